package app.core;

/**
 * Seven independent boolean setters. No getters are declared.
 */
public interface FlagSettings {
    void setFlagOne(boolean z);

    void setFlagThree(boolean z);

    void setFlagTwo(boolean z);

    void setFlagFour(boolean z);

    void setFlagFive(boolean z);

    void setFlagSix(boolean z);

    void setFlagSeven(boolean z);
}
