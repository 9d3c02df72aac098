/*
 * Models a business error returned by a booking call: a code from a fixed set of camelCase strings
 * and a free-text message. The nested CodeEnum carries its wire string. Its Gson TypeAdapter,
 * bound through @JsonAdapter, reads a JSON string into the matching constant through fromValue and
 * writes a constant back as that string. An unknown code string therefore deserializes to a null
 * code rather than failing. equals, hashCode and toString combine code and message.
 */
package com.melrivio.carshare.sdk.model.swg;

import java.io.IOException;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.core.Logger;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class SwgBookingBusinessApiError {

  public SwgBookingBusinessApiError() {}
  /**
   * Annotating the enum itself makes Gson use Adapter wherever a CodeEnum appears, replacing its
   * default enum handling by constant name.
   */
  @JsonAdapter(CodeEnum.Adapter.class)
  public static enum CodeEnum {
    MISSINGPARAMETER("missingParameter"), NOTAUTHORIZED("notAuthorized"), UNKNOWNERROR(
        "unknownError"), CUSTOMERSERVICEIDNOTFOUND("customerServiceIdNotFound"), INVALIDTRIPUSESTATE(
            "invalidTripUseState"), CARDMISSING("cardMissing"), KEYMISSING(
                "keyMissing"),DOORSORWINDOWSNOTCLOSED("doorsOrWindowsNotClosed"),VEHICLENOTINZONE("vehicleNotInZone"),
    VEHICLENOTFREEORBADRFID("vehicleNotFreeOrBadRFID"),SLEEPINGVEHICLE("sleepingVehicle"),NOTREACHABLEVEHICLE("notReachableVehicle"),
    VEHICLEALREADYBOOKFORTHISCUSTOMER("vehicleAlreadyBookForThisCustomer"),VEHICLEBOOKINGREFUSEDFOREXCESSIVEUSE("vehicleBookingRefusedForExcessiveUse"),
    PROXIMITYCONTROLNOTINRANGE("proximityControlNotInRange"),
    CUSTOMERHASNORFID("customerHasNoRfid"),FLEETSERVICEBOOKFAILED("fleetServiceBookFailed"),
    INVALIDUSERSTATECOMPOSITE("invalidUserStateComposite"),UNEXPECTEDERROR("unexpectedError");
    
    public String value;
    
    CodeEnum(String value) {
      this.value = value;
    }
    
    public
    String getValue() {
      return value;
    }
    
    /**
     * Returns the wire string rather than the constant name, so the outer object's toString shows
     * "cardMissing" instead of CARDMISSING.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }
    
    /**
     * Linear scan over all constants, comparing wire strings exactly and case-sensitively.
     * "keyMissing" gives KEYMISSING, while "KeyMissing", null or any unlisted string gives null.
     */
    public static CodeEnum fromValue(String value) {
      for (CodeEnum b : CodeEnum.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<CodeEnum> {
      
      /**
       * nextString also accepts a JSON number token and returns its text, which then matches no
       * constant and yields null. A JSON null or a non-scalar token makes nextString throw
       * IllegalStateException.
       */
      @Override
      public CodeEnum read(JsonReader src) throws IOException {
        return CodeEnum.fromValue(String.valueOf(src.nextString()));
      }
      
      @Override
      public void write(JsonWriter dest, CodeEnum src) throws IOException {
        dest.value(src.getValue());
      }
      
    }
    
  }
  
  @SerializedName(value="code")
  public CodeEnum code = null;
  
  @SerializedName(value="message")
  public String message = null;
  
  public SwgBookingBusinessApiError code(CodeEnum code) {
    this.code = code;
    return this;
  }
  
  public CodeEnum getCode() {
    return code;
  }
  
  public void setCode(CodeEnum code) {
    this.code = code;
  }
  
  public SwgBookingBusinessApiError message(String message) {
    this.message = message;
    return this;
  }
  
  public String getMessage() {
    return message;
  }
  
  public void setMessage(String message) {
    this.message = message;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SwgBookingBusinessApiError.class != o.getClass()) {
      return false;
    }
    SwgBookingBusinessApiError bookingBusinessApiError = (SwgBookingBusinessApiError) o;
    return Objects.equals(this.code, bookingBusinessApiError.code) &&
        Objects.equals(this.message, bookingBusinessApiError.message);
  }
  
  @Override
  public int hashCode() {
    return Objects.hash(code, message);
  }
  
  @Override
  public String toString() {
    StringBuilder sb = Logger.begin("class SwgBookingBusinessApiError {\n", "    code: ");
    
    Logger.append(sb, toIndentedString(code), "\n", "    message: ");
    
    return Logger.end(sb, toIndentedString(message), "\n", "}");
  }
  
  /**
   * Null becomes "null"; newlines inside a value get four spaces after them so nested text stays
   * indented.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
