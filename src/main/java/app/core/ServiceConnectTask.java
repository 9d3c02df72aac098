/*
 * Runnable that installs a newly bound remote service on the dispatcher, holding the connection's
 * lock throughout.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceConnectTask implements Runnable {

  public RemoteConnection connection;
  public IMeasurementService pending;

  public ServiceConnectTask(RemoteConnection conn, IMeasurementService service) {
    this.connection = conn;
    this.pending = service;
  }

  @Override
  public final void run() {
    synchronized (this.connection) {
      // The connecting flag is cleared in every case; when the dispatcher is already connected,
      // the pending service is left unused and no callbacks run.
      this.connection.connecting = false;
      if (!this.connection.dispatcher.isConnected()) {
        this.connection.dispatcher.getLog().verbose.log("Connected to remote service");
        EventDispatcher dispatcher = this.connection.dispatcher;
        IMeasurementService service = this.pending;
        dispatcher.checkThread();
        Preconditions.checkNotNull(service);
        dispatcher.service = service;
        dispatcher.onConnected();
        dispatcher.runPending();
      }
    }
  }
}
