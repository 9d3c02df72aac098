/*
 * Holds PIN-code validation settings that Gson fills from JSON, with each field mapped to the JSON
 * key named in its @SerializedName. The getters and setters only read and write the public fields.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class pinCodeValidation {

  @Expose
  @SerializedName("afterLoginEnabled")
  public Boolean afterLoginEnabled = false;

  public Boolean getAfterLoginEnabled() {
    return afterLoginEnabled;
  }

  public void setAfterLoginEnabled(Boolean afterLoginEnabled) {
    this.afterLoginEnabled = afterLoginEnabled;
  }

  /**
   * Like the other int settings, this stays 0 when the JSON has no such key.
   */
  @Expose
  @SerializedName("afterResendDelayInSeconds")
  public int afterResendDelayInSeconds;

  public int getAfterResendDelayInSeconds() {
    return afterResendDelayInSeconds;
  }

  public void setAfterResendDelayInSeconds(int afterResendDelayInSeconds) {
    this.afterResendDelayInSeconds = afterResendDelayInSeconds;
  }

  @Expose
  @SerializedName("maxCodeInputs")
  public int maxCodeInputs;

  public int getMaxCodeInputs() {
    return maxCodeInputs;
  }

  public void setMaxCodeInputs(int maxCodeInputs) {
    this.maxCodeInputs = maxCodeInputs;
  }

  @Expose
  @SerializedName("maxNumberOfPinRequests")
  public int maxNumberOfPinRequests;

  public int getMaxNumberOfPinRequests() {
    return maxNumberOfPinRequests;
  }

  public void setMaxNumberOfPinRequests(int maxNumberOfPinRequests) {
    this.maxNumberOfPinRequests = maxNumberOfPinRequests;
  }

}
