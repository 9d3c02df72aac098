package com.melrivio.carshare.sdk.model.swg;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Error body of the journey calls (403). CarshareApi matches some codes by ordinal (1, 3, 5, 13,
 * 20, 22), so new constants go at the end.
 */
public class SwgJourneyApiError {

  @JsonAdapter(CodeEnum.Adapter.class)
  public enum CodeEnum {
    MISSINGPARAMETER("missingParameter"),
    ENGINEON("engineOn"),
    UNKNOWNERROR("unknownError"),
    DOORSORWINDOWSNOTCLOSED("doorsOrWindowsNotClosed"),
    INVALIDTRIPUSESTATE("invalidTripUseState"),
    KEYMISSING("keyMissing"),
    CARDMISSING("cardMissing"),
    NOTAUTHORIZED("notAuthorized"),
    CUSTOMERSERVICEIDNOTFOUND("customerServiceIdNotFound"),
    JOURNEYNOTFOUND("journeyNotFound"),
    VEHICLENOTFOUND("vehicleNotFound"),
    BOOKINGEXPIRED("bookingExpired"),
    SLEEPINGVEHICLE("sleepingVehicle"),
    VEHICLENOTINZONE("vehicleNotInZone"),
    VEHICLEALREADYBOOKED("vehicleAlreadyBooked"),
    INVALIDJOURNEYSTATE("invalidJourneyState"),
    TRIPALREADYSTARTED("tripAlreadyStarted"),
    TRIPNOTSTARTED("tripNotStarted"),
    TRIPALREADYPAUSED("tripAlreadyPaused"),
    TRIPNOTPAUSED("tripNotPaused"),
    NOTREACHABLEVEHICLE("notReachableVehicle"),
    UNEXPECTEDERROR("unexpectedError"),
    PROXIMITYCONTROLNOTINRANGE("proximityControlNotInRange");

    public final String value;

    CodeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return value;
    }

    /**
     * Null when no constant has this wire value.
     */
    public static CodeEnum fromValue(String value) {
      for (CodeEnum b : CodeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<CodeEnum> {

      @Override
      public void write(JsonWriter out, CodeEnum value) throws IOException {
        if (value == null) {
          out.nullValue();
        } else {
          out.value(value.getValue());
        }
      }

      @Override
      public CodeEnum read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          return null;
        }
        return CodeEnum.fromValue(in.nextString());
      }
    }
  }

  @SerializedName("code")
  public CodeEnum code = null;

  @SerializedName("message")
  public String message = null;

  public CodeEnum getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
