/*
 * Runs when a service connection arrives after a timeout, and completes it only if the service is
 * not already connected.
 */
package app.core;

/**
 * Completes the service connection when it arrives after a timeout.
 */
public final class ReconnectTask implements Runnable {

    public ServiceConnector client;

    public ServiceInterface request;

    public ReconnectTask(ServiceConnector client, ServiceInterface request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        // This check stops onConnected from running a second time when the normal connection path
        // has already finished.
        if (!client.service.isConnected()) {
            client.service.log(3, "Connected to service after a timeout", null, null, null);
            client.service.onConnected(request);
        }
    }

}
