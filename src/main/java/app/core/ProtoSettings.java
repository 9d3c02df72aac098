/*
 * Protocol buffer message with four optional fields, each null when absent. mergeFrom reads tagged
 * fields from a ProtoReader, and writeTo emits only the non-null ones. computeSize must count
 * exactly the bytes writeTo produces, so the three methods have to change together. Unrecognized
 * fields are handled by the superclass and also take part in equals and hashCode.
 */
package app.core;

import java.io.IOException;

public final class ProtoSettings extends ExtendableMessage<ProtoSettings> {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so a thread that sees it
     * non-null also sees it fully built.
     */
    public static volatile ProtoSettings[] emptyCache;
  public String name;
  public Boolean enabled;
  public Boolean active;
  public Integer count;

  public ProtoSettings()
  {
    this.name = null;
    this.enabled = null;
    this.active = null;
    this.count = null;
    this.unknownFields = null;
    this.cachedSize = -1;
  }

  public static ProtoSettings[] emptyArray()
  {
    if (emptyCache == null)
    {
      synchronized (ProtoLocks.LAZY_INIT_LOCK)
      {
        if (emptyCache == null) {
          emptyCache = new ProtoSettings[0];
        }
      }
    }
    return emptyCache;
  }

  @Override
  public final ProtoMessage mergeFrom(ProtoReader reader)
    throws IOException
  {
    while (true)
    {
      // Each tag is field number times eight plus wire type: 10 is field 1 length-delimited, and
      // 16, 24 and 32 are fields 2 to 4 as varints.
      int tag = reader.readTag();
      // Tag 0 marks the end of input.
      if (tag == 0) {
        return this;
      }
      if (tag == 10) {
        name = reader.readString();
      } else if (tag == 16) {
        enabled = reader.readBool();
      } else if (tag == 24) {
        active = reader.readBool();
      } else if (tag == 32) {
        count = reader.readInt();
      } else if (!super.parseUnknownField(reader, tag)) {
        return this;
      }
    }
  }

  @Override
  public final void writeTo(ProtoWriter writer)
    throws IOException
  {
    if (name != null) {
      writer.writeString(1, name);
    }
    if (enabled != null) {
      writer.writeBool(2, enabled.booleanValue());
    }
    if (active != null) {
      writer.writeBool(3, active.booleanValue());
    }
    if (count != null) {
      writer.writeInt(4, count.intValue());
    }
    super.writeTo(writer);
  }

  @Override
  public final int computeSize()
  {
    int j = super.computeSize();
    if (name != null) {
      j += ProtoWriter.computeStringSize(1, name);
    }
    if (enabled != null) {
      // A bool is one varint byte after its tag.
      j += ProtoWriter.computeTagSize(2) + 1;
    }
    if (active != null) {
      j += ProtoWriter.computeTagSize(3) + 1;
    }
    if (count != null) {
      j += ProtoWriter.computeIntSize(4, count.intValue());
    }
    return j;
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof ProtoSettings)) {
      return false;
    }
    ProtoSettings other = (ProtoSettings) paramObject;
    if (name == null)
    {
      if (other.name != null) {
        return false;
      }
    }
    else if (!name.equals(other.name)) {
      return false;
    }
    if (enabled == null)
    {
      if (other.enabled != null) {
        return false;
      }
    }
    else if (!enabled.equals(other.enabled)) {
      return false;
    }
    if (active == null)
    {
      if (other.active != null) {
        return false;
      }
    }
    else if (!active.equals(other.active)) {
      return false;
    }
    if (count == null)
    {
      if (other.count != null) {
        return false;
      }
    }
    else if (!count.equals(other.count)) {
      return false;
    }
    // A null and an empty unknownFields are treated as equal on both sides.
    if (unknownFields != null && !unknownFields.isEmpty()) {
      return unknownFields.equals(other.unknownFields);
    }
    return other.unknownFields == null || other.unknownFields.isEmpty();
  }

  @Override
  public final int hashCode()
  {
    // Same field order as equals; unknownFields only contributes when non-empty, matching how
    // equals treats null and empty.
    int i = (ProtoSettings.class.getName().hashCode() + 527) * 31;
    i = (i + (name == null ? 0 : name.hashCode())) * 31;
    i = (i + (enabled == null ? 0 : enabled.hashCode())) * 31;
    i = (i + (active == null ? 0 : active.hashCode())) * 31;
    i = (i + (count == null ? 0 : count.hashCode())) * 31;
    return i + (unknownFields != null && !unknownFields.isEmpty() ? unknownFields.hashCode() : 0);
  }
}
