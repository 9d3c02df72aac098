/*
 * Runnable that passes a connected component's name, along with the owner's dispatcher, to the
 * event dispatcher's static handler.
 */
package app.core;

import android.content.ComponentName;

public final class ServiceConnectedTask implements Runnable {
  public ServiceConnector owner;
  public ComponentName name;

  public ServiceConnectedTask(ServiceConnector owner, ComponentName name) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public final void run() {
    EventDispatcher.handleServiceConnected(owner.dispatcher, name);
  }
}
