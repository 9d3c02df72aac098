/*
 * Stores one message's title, description, timestamp and read flag as a database object, copied
 * field by field from an SDK message. Fields go through getters and setters, and equality, hashing
 * and the text form all use the same four values.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgMessage;

import java.util.Objects;

public class MessageModel extends RealmObject implements MessageAccessors {
    public String title;
    public String description;
    public long timeStamp;
    public boolean read;

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Every field is reset through its setter, giving null text, a zero timestamp and unread.
     */
    public MessageModel() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        setTitle(null);
        setDescription(null);
        setTimeStamp(0);
        setRead(false);
    }

    public MessageModel(VlgMessage message) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        setTitle(null);
        setDescription(null);
        setTimeStamp(0);
        setRead(false);
        // Defaults are set first and then overwritten with the message's values; a null message
        // throws here.
        setTitle(message.getTitle());
        setDescription(message.getDescription());
        setTimeStamp(message.getTimeStamp());
        setRead(message.isRead());
    }

    @Override
    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageModel message = (MessageModel) o;
        // Timestamp and read flag are boxed for Objects.equals, which compares by value, so two
        // messages with identical fields are equal.
        return Objects.equals(getTitle(), message.getTitle())
                && Objects.equals(getDescription(), message.getDescription())
                && Objects.equals(getTimeStamp(), message.getTimeStamp())
                && Objects.equals(isRead(), message.isRead());
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal messages share a hash code.
        return Objects.hash(getTitle(), getDescription(), getTimeStamp(), isRead());
    }

    @Override
    public String toString() {
        // Each value goes through formatValue so that multi-line values stay indented under their
        // label.
        return new StringBuilder().append("class VlgMessage {\n")
                .append("    title: ").append(formatValue(getTitle())).append("\n")
                .append("    description: ").append(formatValue(getDescription())).append("\n")
                .append("    timeStamp: ").append(formatValue(getTimeStamp())).append("\n")
                .append("    isRead: ").append(formatValue(isRead())).append("\n")
                .append("}").toString();
    }

    public final String formatValue(Object value) {
        // Null prints as the word null; otherwise four spaces follow each newline, so "a\nb"
        // becomes "a\n    b".
        if (value == null) {
            return "null";
        } else {
            return value.toString().replace("\n", "\n    ");
        }
    }
}
