/*
 * Narrows SettingBase to Boolean values, passing the key and default through unchanged.
 */
package app.core;

public final class BooleanSetting extends SettingBase<Boolean> {
    
    public BooleanSetting(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }
}
