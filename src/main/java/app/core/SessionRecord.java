/*
 * Holds one session's id, start time and user, plus atomic counters and flags that can be changed
 * safely from several threads. One constructor starts a live session with a chosen active flag.
 * The other rebuilds a finished, inactive session from saved attempt and failure counts, and copy
 * uses it for snapshots. Only id, start time and user are written out as JSON.
 */
package app.core;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionRecord implements JsonStreamWriter.JsonWritable {
    public final AtomicBoolean active;
    public AtomicInteger attempts = new AtomicInteger();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public AtomicInteger failures = new AtomicInteger();
    public AtomicBoolean finished = new AtomicBoolean(false);
    public final String sessionId;
    public final Date startedAt;
    public final User user;

    public SessionRecord(String str, Date date, User user, boolean z) {
        this.sessionId = str;
        // The date is copied, so later changes to the caller's Date do not alter the record;
        // getStartedAt likewise returns a copy.
        this.startedAt = new Date(date.getTime());
        this.user = user;
        this.active = new AtomicBoolean(z);
    }

    /**
     * Restoring constructor: the session is always inactive and finished, with the given attempt
     * and failure counts.
     */
    public SessionRecord(String str, Date date, User user, int i, int i2) {
        this.sessionId = str;
        this.startedAt = new Date(date.getTime());
        this.user = user;
        this.active = new AtomicBoolean(false);
        this.attempts = new AtomicInteger(i);
        this.failures = new AtomicInteger(i2);
        this.finished = new AtomicBoolean(true);
    }

    public boolean isActive() {
        return this.active.get();
    }

    /**
     * Writes id and formatted startedAt, plus user only when present; counters and flags are never
     * serialized.
     */
    public void toStream(JsonStreamWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("id");
        jsonWriter.value(this.sessionId);
        jsonWriter.name("startedAt");
        jsonWriter.value(DateFormatter.format(this.startedAt));
        if (this.user != null) {
            jsonWriter.key("user");
            jsonWriter.writeObject(this.user);
        }
        jsonWriter.endObject();
    }

    public Date getStartedAt() {
        return new Date(this.startedAt.getTime());
    }

    /**
     * Snapshot with its own atomic objects, built through the restoring constructor; finished and
     * active are then overwritten with the source's values. The user object is shared, not copied.
     */
    public static SessionRecord copy(SessionRecord sessionRecord) {
        SessionRecord sessionRecord2 = new SessionRecord(sessionRecord.sessionId, sessionRecord.startedAt, sessionRecord.user, sessionRecord.attempts.get(), sessionRecord.failures.get());
        sessionRecord2.finished.set(sessionRecord.finished.get());
        sessionRecord2.active.set(sessionRecord.isActive());
        return sessionRecord2;
    }
}
