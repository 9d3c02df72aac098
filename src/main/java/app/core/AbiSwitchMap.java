/*
 * Builds a lookup from each AbiInfo.Abi constant's ordinal to a fixed case number from 1 to 5, so
 * code can switch on small integers; any constant not listed keeps 0.
 */
package app.core;

// Maps each ABI constant to its case index in switch statements.
public class AbiSwitchMap {
    public static final int[] $SwitchMap$app$core$AbiInfo$Abi = new int[AbiInfo.Abi.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time leaves
        // its slot at 0 and doesn't stop the rest.
        try {
            $SwitchMap$app$core$AbiInfo$Abi[AbiInfo.Abi.ARM64.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$AbiInfo$Abi[AbiInfo.Abi.ARMV7.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$AbiInfo$Abi[AbiInfo.Abi.ARMEABI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$AbiInfo$Abi[AbiInfo.Abi.X86_64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$AbiInfo$Abi[AbiInfo.Abi.X86.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
