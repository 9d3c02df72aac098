package app.core;

/**
 * Compile-only stand-in for the native-ABI info type of an unidentified library (not served), used
 * only by the unreached orphan AbiSwitchMap. Members are the ones its callers use; nothing in the
 * app reaches it.
 */
public class AbiInfo {
  /** The native ABIs. */
  public enum Abi {
    ARM64,
    ARMV7,
    ARMEABI,
    X86_64,
    X86
  }
}
