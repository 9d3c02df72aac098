/*
 * Settings entry preset with name android_sdk, version 2, no flags.
 */
package app.core;

public class AndroidSdkSettings extends SettingsEntry {

  public AndroidSdkSettings() {
    super();
    this.name = "android_sdk";
    this.version = 2;
    this.flags = 0;
  }
}
