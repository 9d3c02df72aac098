/*
 * Records one named event through the host app's tracker, with origin, user id and timestamp
 * attached in an AppMeasurementInfo.
 */
package app.core;

public final class MeasurementEventTask implements Runnable {
    public String origin;
    public MeasurementHost host;
    public long timestamp;
    public String eventName;
    public String userId;

    public MeasurementEventTask(MeasurementHost measurementHost, String str, String str2, String str3, long j) {
        this.host = measurementHost;
        this.userId = str;
        this.eventName = str2;
        this.origin = str3;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // With a null userId, the event is recorded with no info object, so origin and timestamp
        // are dropped.
        if (this.userId == null) {
            this.host.app.getTracker().record(this.eventName, null);
            return;
        }
        AppMeasurementInfo gVar = new AppMeasurementInfo();
        gVar.a = this.origin;
        gVar.b = this.userId;
        gVar.c = this.timestamp;
        this.host.app.getTracker().record(this.eventName, gVar);
    }
}
