package app.core;

import java.io.IOException;

/**
 * Protobuf message with two string fields.
 * 
 * Extends [ExtendableWireMessage] base class for serialization.
 */
public final class KeyValueMessage extends ExtendableWireMessage<KeyValueMessage> {
    /**
     * Volatile is required so the double-checked lock publishes a fully built array.
     */
    public static volatile KeyValueMessage[] emptyCache;

    /**
     * The key string
     */
    public String name = null;
    
    /**
     * The value string
     */
    public String value = null;

    public KeyValueMessage() {
        this.unknownFields = null;  // Unknown fields storage
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;    // Cached size
    }

    /**
     * Returns the cached empty array instance, creating it if needed.
     * Uses double-checked locking for thread safety.
     */
    public static KeyValueMessage[] getEmptyArray() {
        // Only synchronize if cache is empty
        if (emptyCache == null) {
            synchronized (WireInternal.LAZY_INIT_LOCK) {
                // Double check in case another thread created it
                if (emptyCache == null) {
                    emptyCache = new KeyValueMessage[0];
                }
            }
        }
        return emptyCache;
    }

    /**
     * Parses wire format input into this message.
     * Handles field 1 (name) and field 2 (value) as strings.
     */
    @Override
    public final WireMessage mergeFrom(WireReader input) throws IOException {
        while(true) {
            int tag = input.readTag();
            // Tag 0 signals end of input.
            if (tag == 0) {
                return this;
            }

            // A tag is (field number << 3) | wire type. Length-delimited type 2 gives 1<<3|2 = 10
            // for name and 2<<3|2 = 18 for value.
            if (tag != 10) {
                if (tag != 18) {
                    // Handle unknown fields
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
                }

                // Field 2: value
                this.value = input.readString();
                continue;
            }

            // Field 1: name
            this.name = input.readString();
        }
    }

    /**
     * Writes this message to the wire format output.
     */
    @Override
    public final void writeTo(WireWriter output) throws IOException {
        if (this.name != null) {
            output.writeString(1, this.name);
        }
        if (this.value != null) {
            output.writeString(2, this.value);
        }
        // Unknown fields are written after known ones, so they survive a parse and rewrite.
        super.writeTo(output);
    }

    /**
     * Calculates and returns the serialized size in bytes.
     */
    @Override
    public final int getSerializedSize() {
        // Null fields add nothing to the size, matching writeTo, which skips them.
        int size = super.getSerializedSize();
        if (this.name != null) {
            size += WireWriter.computeStringSize(1, this.name);
        }
        if (this.value != null) {
            size += WireWriter.computeStringSize(2, this.value);
        }
        return size;
    }

    /**
     * Compares this message with another object for equality.
     * Checks all fields and unknown fields.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof KeyValueMessage)) {
                return false;
            } else {
                KeyValueMessage other = (KeyValueMessage)obj;
                
                // Check name field
                if (this.name == null) {
                    if (other.name != null) {
                        return false;
                    }
                } else if (!this.name.equals(other.name)) {
                    return false;
                }
                
                // Check value field
                if (this.value == null) {
                    if (other.value != null) {
                        return false;
                    }
                } else if (!this.value.equals(other.value)) {
                    return false;
                }
                
                // Check unknown fields
                if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
                    return this.unknownFields.equals(other.unknownFields);
                } else {
                    return other.unknownFields == null || other.unknownFields.isEmpty();
                }
            }
        }
    }

    /**
     * Computes a hash code for this message.
     * Includes all fields and unknown fields.
     */
    @Override
    public final int hashCode() {
        int result = 17;
        result = 31 * result + KeyValueMessage.class.getName().hashCode();
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        // Null and empty unknown fields both hash to 0, consistent with equals.
        return 31 * result + (this.unknownFields != null && !this.unknownFields.isEmpty() ? this.unknownFields.hashCode() : 0);
    }
}
