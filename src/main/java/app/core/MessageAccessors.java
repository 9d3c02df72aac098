package app.core;

/**
 * Accessors of the stored MessageModel entity.
 */
public interface MessageAccessors {
    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    long getTimeStamp();

    void setTimeStamp(long timeStamp);

    boolean isRead();

    void setRead(boolean read);
}
