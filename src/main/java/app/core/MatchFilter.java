/*
 * Reads, writes, sizes and compares a protocol-buffer message with four optional fields: a match
 * type, a text, an enabled flag and a repeated list of strings. mergeFrom decodes tags from a
 * WireReader and can be called more than once. Repeated strings are appended to those already
 * held, and a match type outside 0 to 6 is kept as an unknown field. computeSerializedSize and
 * writeTo skip null fields and null list entries in the same way, so the computed size matches the
 * bytes written. equals and hashCode treat a null set of unknown fields and an empty one as the
 * same.
 */
package app.core;

import java.io.IOException;

public final class MatchFilter extends ExtendableMessage<MatchFilter> {
    /**
     * Null means the field is absent; only the values 0 to 6 are accepted when reading.
     */
    public Integer matchType;
    public String text;
    public Boolean enabled;
    public String[] values;

    @Override
    public final Message mergeFrom(WireReader wireReader) throws IOException {
        loop:
        while (true) {
            // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 18
            // is field 2 length-delimited, 24 is field 3 as a varint, and 34 is field 4
            // length-delimited. Tag 0 marks the end of input.
            int readTag = wireReader.readTag();
            if (readTag == 0) {
                return this;
            }
            switch (readTag) {
                case 8:
                    // The position is saved so that an invalid value can be rewound and stored
                    // whole as an unknown field.
                    int mark = wireReader.mark();
                    try {
                        int value = wireReader.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                this.matchType = Integer.valueOf(value);
                                continue;
                            default:
                                StringBuilder sb = new StringBuilder(41);
                                sb.append(value);
                                sb.append(" is not a valid enum MatchType");
                                throw new IllegalArgumentException(sb.toString());
                        }
                    } catch (IllegalArgumentException invalidEnum) {
                        // Unknown enum values are kept as unknown fields
                        wireReader.rewind(mark, wireReader.fallback);
                        storeUnknownField(wireReader, readTag);
                        // This break leaves only the switch, so parsing goes on with the next tag.
                        break;
                    }
                case 18:
                    this.text = wireReader.readString();
                    continue;
                case 24:
                    this.enabled = Boolean.valueOf(wireReader.readBool());
                    continue;
                case 34:
                    // countRepeated gives the number of consecutive field-4 entries, and all of
                    // them are read in one pass.
                    int countRepeated = WireFieldUtil.countRepeated(wireReader, 34);
                    String[] oldValues = this.values;
                    int length = oldValues == null ? 0 : oldValues.length;
                    String[] newValues = new String[(countRepeated + length)];
                    if (length != 0) {
                        System.arraycopy(this.values, 0, newValues, 0, length);
                    }
                    // Reads every new entry except the last and consumes the tag that follows each
                    // one. The last entry is read on its own, so the tag after the run is left for
                    // the main loop. With 2 strings held and 3 new ones, the array has 5 slots:
                    // indices 2 and 3 are filled here and index 4 after the loop.
                    while (length < newValues.length - 1) {
                        newValues[length] = wireReader.readString();
                        wireReader.readTag();
                        length++;
                    }
                    newValues[length] = wireReader.readString();
                    this.values = newValues;
                    continue;
                default:
                    // A false result ends parsing and returns the fields read so far.
                    if (!storeUnknownField(wireReader, readTag)) {
                        break loop;
                    } else {
                        continue;
                    }
            }
        }
        return this;
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the size that the superclass counts for unknown fields.
        int size = super.computeSerializedSize();
        Integer ownMatchType = this.matchType;
        if (ownMatchType != null) {
            size += WireWriter.computeInt32Size(1, ownMatchType.intValue());
        }
        String ownText = this.text;
        if (ownText != null) {
            size += WireWriter.computeStringSize(2, ownText);
        }
        Boolean ownEnabled = this.enabled;
        if (ownEnabled != null) {
            ownEnabled.booleanValue();
            // A bool always takes one byte after its tag.
            size += WireWriter.computeTagSize(3) + 1;
        }
        String[] ownValues = this.values;
        if (ownValues != null && ownValues.length > 0) {
            int index = 0;
            int count = 0;
            int dataSize = 0;
            while (true) {
                String[] currentValues = this.values;
                if (index >= currentValues.length) {
                    break;
                }
                String value = currentValues[index];
                if (value != null) {
                    count++;
                    int utf8Length = WireWriter.utf8Length(value);
                    // Each string costs a varint length prefix plus its UTF-8 bytes. For example,
                    // "ab" is 1 + 2 bytes, which becomes 4 once the tag byte below is added.
                    dataSize += WireWriter.computeVarintSize(utf8Length) + utf8Length;
                }
                index++;
            }
            // each element adds a one-byte tag
            size += dataSize + (count * 1);
        }
        return size;
    }

    public MatchFilter() {
        this.unknownFields = null;
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
        this.matchType = null;
        this.text = null;
        this.enabled = null;
        // Starts as the shared empty array rather than null, so the first merge has nothing to
        // copy.
        this.values = WireFieldUtil.EMPTY_STRINGS;
    }

    @Override
    public final void writeTo(WireWriter wireWriter) throws IOException {
        Integer ownMatchType = this.matchType;
        if (ownMatchType != null) {
            wireWriter.writeInt32(1, ownMatchType.intValue());
        }
        String ownText = this.text;
        if (ownText != null) {
            wireWriter.writeString(2, ownText);
        }
        Boolean ownEnabled = this.enabled;
        if (ownEnabled != null) {
            wireWriter.writeBool(3, ownEnabled.booleanValue());
        }
        String[] ownValues = this.values;
        if (ownValues != null && ownValues.length > 0) {
            int index = 0;
            while (true) {
                String[] currentValues = this.values;
                if (index >= currentValues.length) {
                    break;
                }
                String value = currentValues[index];
                if (value != null) {
                    // Null entries are skipped here, as they are in computeSerializedSize.
                    wireWriter.writeString(4, value);
                }
                index++;
            }
        }
        // Unknown fields are written after all the known ones.
        super.writeTo(wireWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MatchFilter)) {
            return false;
        }
        MatchFilter matchFilter = (MatchFilter) obj;
        Integer ownMatchType = this.matchType;
        if (ownMatchType == null) {
            if (matchFilter.matchType != null) {
                return false;
            }
        } else if (!ownMatchType.equals(matchFilter.matchType)) {
            return false;
        }
        String ownText = this.text;
        if (ownText == null) {
            if (matchFilter.text != null) {
                return false;
            }
        } else if (!ownText.equals(matchFilter.text)) {
            return false;
        }
        Boolean ownEnabled = this.enabled;
        if (ownEnabled == null) {
            if (matchFilter.enabled != null) {
                return false;
            }
        } else if (!ownEnabled.equals(matchFilter.enabled)) {
            return false;
        }
        if (!RepeatedFields.equals(this.values, matchFilter.values)) {
            return false;
        }
        UnknownFields unknownFields = this.unknownFields;
        // A null unknown-field set and an empty one compare as equal.
        if (unknownFields == null || unknownFields.isEmpty()) {
            UnknownFields otherUnknownFields = matchFilter.unknownFields;
            return otherUnknownFields == null || otherUnknownFields.isEmpty();
        }
        return this.unknownFields.equals(matchFilter.unknownFields);
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the multiply-by-31 pattern, starting from the class name's
        // hash; an absent field adds 0.
        int typeHash = (((MatchFilter.class.getName().hashCode() + 527) * 31) + (this.matchType == null ? 0 : this.matchType.intValue())) * 31;
        String ownText = this.text;
        int unknownHash = 0;
        int textHash = (typeHash + (ownText == null ? 0 : ownText.hashCode())) * 31;
        Boolean ownEnabled = this.enabled;
        int valuesHash = (((textHash + (ownEnabled == null ? 0 : ownEnabled.hashCode())) * 31) + RepeatedFields.hashCode(this.values)) * 31;
        UnknownFields unknownFields = this.unknownFields;
        // Unknown fields add to the hash only when non-empty, which matches how equals treats
        // them.
        if (unknownFields != null && !unknownFields.isEmpty()) {
            unknownHash = this.unknownFields.hashCode();
        }
        return valuesHash + unknownHash;
    }
}
