/*
 * Delivers one event after first trying to flush earlier stored files, sharing the delivery's
 * semaphore, storage and settings with other tasks. Only a task that gets a permit without waiting
 * flushes stored files. A task that gets none skips the flush but still sends its own event.
 */
package app.core;

import com.bugsnag.android.DeliveryFailureException;

import java.io.File;
import java.util.List;

public class EventDeliveryTask implements Runnable {
    public final SessionDelivery delivery;
    public final SessionRecord event;

    public EventDeliveryTask(SessionDelivery delivery2, SessionRecord event2) {
        this.delivery = delivery2;
        this.event = event2;
    }

    @Override
    public void run() {
        // Flush previously stored files first when no other delivery is running.
        if (this.delivery.semaphore.tryAcquire(1)) {
            try {
                List<File> files = this.delivery.storage.findStoredFiles();
                if (!files.isEmpty()) {
                    DeliveryPayload payload = new DeliveryPayload(null, files, this.delivery.metadata.apiKey, this.delivery.metadata.sessionInfo);
                    try {
                        ((DefaultSender) this.delivery.settings.callback).deliver(payload, this.delivery.settings);
                        this.delivery.storage.deleteStoredFiles(files);
                    } catch (DeliveryFailureException e) {
                        // A delivery failure puts the files back for a later attempt, while any
                        // other exception drops them.
                        this.delivery.storage.requeue(files);
                    } catch (Exception e) {
                        this.delivery.storage.deleteStoredFiles(files);
                    }
                }
            } finally {
                this.delivery.semaphore.release(1);
            }
        }
        DeliveryPayload eventPayload = new DeliveryPayload(this.event, null, this.delivery.metadata.apiKey, this.delivery.metadata.sessionInfo);
        try {
            for (DeliveryListener listener : this.delivery.settings.listeners) {
                listener.onDelivery(eventPayload);
            }
            ((DefaultSender) this.delivery.settings.callback).deliver(eventPayload, this.delivery.settings);
        } catch (DeliveryFailureException e) {
            // A failed send stores the event so that a later task's flush can retry it; other
            // exceptions drop the event silently.
            this.delivery.storage.write(this.event);
        } catch (Exception e) {
        }
    }
}
