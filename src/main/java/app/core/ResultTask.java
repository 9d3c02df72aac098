package app.core;

public class ResultTask implements Runnable {
    public final RequestExecutor executor;
    public final PendingRequest request;
    public final RequestCallback callback;

    public ResultTask(final RequestExecutor executor, final PendingRequest request, final RequestCallback callback) {
        this.executor = executor;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The request is handled only when this runnable runs, on whichever thread runs it.
        executor.handleAvailableVehicles(request, callback);
    }
}
