package app.core;

/**
 * Told when the user drops the damage being added.
 */
public interface DamageDropListener {

    void onDamageDropped();
}
