/*
 * Carries one message with a title, a description, a timestamp and a read flag, built either from
 * raw values or by copying a stored MessageModel. Equality, hashing and the text form all cover
 * the same four fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import java.util.Objects;

import app.core.MessageModel;

public class VlgMessage {
    public String title;
    public String description;
    public long timeStamp = 0;
    /**
     * Starts false and the three-argument constructor keeps it false, so only the MessageModel
     * constructor or setRead can mark a message as read.
     */
    public boolean read = false;

    public VlgMessage() {

    }

    public VlgMessage(String title, String description, long timeStamp) {
        super();
        this.title = title;
        this.description = description;
        this.timeStamp = timeStamp;
    }

    /**
     * Copies all four fields from the model, including the read flag.
     */
    public VlgMessage(MessageModel model) {
        this.title = model.getTitle();
        this.description = model.getDescription();
        this.timeStamp = model.getTimeStamp();
        this.read = model.isRead();
    }

    public String getDescription() {
        return this.description;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public final String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgMessage.class != o.getClass()) {
            return false;
        }
        VlgMessage vlgMessage = (VlgMessage) o;
        // The primitives are boxed only to reuse Objects.equals; the result is the same as
        // comparing them with ==.
        return Objects.equals(this.title, vlgMessage.title) && Objects.equals(this.description, vlgMessage.description) && Objects.equals(Long.valueOf(this.timeStamp), Long.valueOf(vlgMessage.timeStamp)) && Objects.equals(Boolean.valueOf(this.read), Boolean.valueOf(vlgMessage.read));
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.title, this.description, Long.valueOf(this.timeStamp), Boolean.valueOf(this.read)});
    }

    @Override
    public String toString() {
        // The read flag is labelled isRead in this output, not by its field name.
        return new StringBuilder().append("class VlgMessage {\n").append("    title: ").append(toIndentedString(this.title)).append("\n").append("    description: ").append(toIndentedString(this.description)).append("\n").append("    timeStamp: ").append(toIndentedString(Long.valueOf(this.timeStamp))).append("\n").append("    isRead: ").append(toIndentedString(Boolean.valueOf(this.read))).append("\n").append("}").toString();
    }
}
