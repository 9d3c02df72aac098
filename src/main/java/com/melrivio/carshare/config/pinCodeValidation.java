package com.melrivio.carshare.config;

import app.core.ApiField;
import app.core.ApiName;

public class pinCodeValidation {

  /**
   * Boxed Boolean, so the setter accepts null and the getter can then return null.
   */
  @ApiField
  @ApiName("afterLoginEnabled")
  public Boolean afterLoginEnabled = false;

  public Boolean getAfterLoginEnabled() {
    return afterLoginEnabled;
  }

  public void setAfterLoginEnabled(Boolean afterLoginEnabled) {
    this.afterLoginEnabled = afterLoginEnabled;
  }

  @ApiField
  @ApiName("afterResendDelayInSeconds")
  public int afterResendDelayInSeconds;

  public int getAfterResendDelayInSeconds() {
    return afterResendDelayInSeconds;
  }

  public void setAfterResendDelayInSeconds(int afterResendDelayInSeconds) {
    this.afterResendDelayInSeconds = afterResendDelayInSeconds;
  }

  @ApiField
  @ApiName("maxCodeInputs")
  public int maxCodeInputs;

  public int getMaxCodeInputs() {
    return maxCodeInputs;
  }

  public void setMaxCodeInputs(int maxCodeInputs) {
    this.maxCodeInputs = maxCodeInputs;
  }

  @ApiField
  @ApiName("maxNumberOfPinRequests")
  public int maxNumberOfPinRequests;

  public int getMaxNumberOfPinRequests() {
    return maxNumberOfPinRequests;
  }

  public void setMaxNumberOfPinRequests(int maxNumberOfPinRequests) {
    this.maxNumberOfPinRequests = maxNumberOfPinRequests;
  }

}
