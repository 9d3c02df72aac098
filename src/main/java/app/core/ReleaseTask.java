/*
 * Clears the dispatcher's remote service reference, then lets the dispatcher handle the
 * disconnect.
 */
package app.core;

public final class ReleaseTask implements Runnable {

   public DispatcherConnection owner;

   public ReleaseTask(DispatcherConnection owner) {
      this.owner = owner;
   }

   public final void run() {
      EventDispatcher dispatcher = this.owner.dispatcher;
      // Cleared first, so handleDisconnect runs with no remote service still attached.
      dispatcher.remoteService = null;
      dispatcher.handleDisconnect();
   }
}
