/*
 * Rebuilds SettingsData from a Parcel in the SafeParcel layout by reading fields by id until it
 * reaches the end position given by the header. It also creates typed arrays for the Parcelable
 * framework.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsCreator implements Parcelable.Creator<SettingsData> {
  @Override
  public final SettingsData createFromParcel(Parcel parcel) {
    int header = Asserts.readHeader(parcel);
    // Defaults used when a field is absent: -1 for both millisecond values, and 1 for weight and
    // maxLatency.
    long minScoreMillis = -1;
    int weight = 1;
    long minSampleMillis = -1;
    int maxLatency = 1;
    while (parcel.dataPosition() < header) {
      int param = parcel.readInt();
      // The low 16 bits of each field header select the field: ids 1 to 4 map to maxLatency,
      // weight, minScoreMillis and minSampleMillis. Any other id is skipped, so extra fields do
      // not stop the read.
      switch (65535 & param) {
        case 1:
          maxLatency = Asserts.readInt(parcel, param);
          break;
        case 2:
          weight = Asserts.readInt(parcel, param);
          break;
        case 3:
          minScoreMillis = Asserts.readLong(parcel, param);
          break;
        case 4:
          minSampleMillis = Asserts.readLong(parcel, param);
          break;
        default:
          Asserts.skipField(parcel, param);
          break;
      }
    }
    Asserts.finishRead(parcel, header);
    // The argument order is maxLatency, weight and then the two millisecond values, which differs
    // from the variable declaration order above.
    return new SettingsData(maxLatency, weight, minScoreMillis, minSampleMillis);
  }

  @Override
  public final SettingsData[] newArray(int size) {
    return new SettingsData[size];
  }
}
