/*
 * Reads and writes tagged fields of a Parcel between a start and an end offset. Each field starts
 * with an int size, which counts the header and the body, followed by an int tag.
 */
package app.core;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

public class ParcelVersionedParcel extends VersionedParcel {
  public final SparseIntArray positions;
  public final int startPosition;
  public final int endPosition;
  public int position;
  public final String indent;
  public final Parcel parcel;
  public int currentTag;

  public ParcelVersionedParcel(Parcel p, int start, int end, String indent) {
    this.positions = new SparseIntArray();
    this.currentTag = -1;
    this.position = 0;
    parcel = p;
    startPosition = start;
    endPosition = end;
    position = startPosition;
    this.indent = indent;
  }

  /**
   * Scans headers from position, adding each size to it; on a match the parcel sits just after
   * that header and position marks the end of the field.
   */
  @Override
  public boolean a(int tag) {
    int at;
    while (position < endPosition) {
      parcel.setDataPosition(position);
      int size = parcel.readInt();
      at = parcel.readInt();
      position += size;
      if (at == tag) {
        int pos = parcel.dataPosition();
        parcel.setDataPosition(pos);
        return true;
      }
    }
    return false;
  }

  @Override
  public void b(int tag) {
    // Closes any open field, records where this one starts, then writes a placeholder size of 0
    // and the tag.
    a();
    currentTag = tag;
    positions.put(tag, parcel.dataPosition());
    parcel.writeInt(0);
    parcel.writeInt(tag);
  }

  @Override
  public String c() {
    return parcel.readString();
  }

  @Override
  public VersionedParcel b() {
    // The child starts at the current data position and ends at this reader's end if no field was
    // scanned yet, otherwise at the end of the current field.
    return new ParcelVersionedParcel(parcel, parcel.dataPosition(), position == startPosition ? endPosition : position, indent + "  ");
  }

  @Override
  public void a() {
    // Fills in the size of the open field: begun at 100 and now at 140, it stores 40 and moves
    // back to 140.
    if (currentTag >= 0) {
      int i = positions.get(currentTag);
      int p = parcel.dataPosition();
      parcel.setDataPosition(i);
      parcel.writeInt(p - i);
      parcel.setDataPosition(p);
    }
  }
}
