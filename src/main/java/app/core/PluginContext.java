/*
 * Pairs an Android Context with a name and acts as a CallbackHost callback.
 */
package app.core;

import android.content.Context;

public class PluginContext implements CallbackHost.Callback {
  public final Context context;
  public final String name;

  public PluginContext(Context context, String name) {
    this.context = context;
    this.name = name;
  }
}
