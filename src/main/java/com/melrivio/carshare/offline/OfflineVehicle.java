/*
 * Holds vehicle data kept for offline use: three Bluetooth values that a connection needs, and
 * three display strings for the model, the plate and the picture. Instances compare and hash by
 * all six fields. isValid reports whether the three Bluetooth values are all present. The
 * no-argument constructor leaves the Bluetooth values null and the display strings empty, so a
 * default instance is never valid but can still be displayed.
 */
package com.melrivio.carshare.offline;

import android.text.TextUtils;

import java.util.Objects;

/**
 * Offline vehicle data
 */
public class OfflineVehicle {

	/**
	 * Null until it is set; isValid treats null and "" the same way.
	 */
	private String bleDeviceName = null;

	private String bleSessionKey = null;

	private String bleToken = null;

	/**
	 * Defaults to empty rather than null, but the six-argument constructor and the setters can
	 * still store null.
	 */
	private String modelName = "";

	private String plateNumber = "";

	private String imageUrl = "";

	@SuppressWarnings("unused")
	public OfflineVehicle() {
	}

	public OfflineVehicle(String bleDeviceName, String bleSessionKey, String bleToken, String modelName, String plateNumber, String imageUrl) {
		this.bleDeviceName = bleDeviceName;
		this.bleSessionKey = bleSessionKey;
		this.bleToken = bleToken;
		this.modelName = modelName;
		this.plateNumber = plateNumber;
		this.imageUrl = imageUrl;
	}

	/**
	 * Get bleDeviceName
	 *
	 * @return bleDeviceName
	 */
	public String getBleDeviceName() {
		return bleDeviceName;
	}

	public void setBleDeviceName(String bleDeviceName) {
		this.bleDeviceName = bleDeviceName;
	}

	/**
	 * Get bleSessionKey
	 *
	 * @return bleSessionKey
	 */
	public String getBleSessionKey() {
		return bleSessionKey;
	}

	public void setBleSessionKey(String bleSessionKey) {
		this.bleSessionKey = bleSessionKey;
	}

	/**
	 * Get bleToken
	 *
	 * @return bleToken
	 */
	public String getBleToken() {
		return bleToken;
	}

	/**
	 * True only when all three Bluetooth strings are non-null and non-empty; the display fields
	 * play no part. For example, a vehicle with a device name and a session key but a token of ""
	 * is not valid, and connectBluetooth in OfflineWithBookingFragment then stops without
	 * connecting.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(bleDeviceName) && !TextUtils.isEmpty(bleSessionKey) && !TextUtils.isEmpty(bleToken);
	}

	public void setBleToken(String bleToken) {
		this.bleToken = bleToken;
	}

	/**
	 * Get modelName
	 *
	 * @return modelName
	 */
	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * Get plateNumber
	 *
	 * @return plateNumber
	 */
	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	/**
	 * Get imageUrl
	 *
	 * @return imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		OfflineVehicle offlineVehicle = (OfflineVehicle) o;
		// Objects.equals treats two nulls as equal, so two default instances are equal.
		return Objects.equals(bleDeviceName, offlineVehicle.bleDeviceName)
				&& Objects.equals(bleSessionKey, offlineVehicle.bleSessionKey)
				&& Objects.equals(bleToken, offlineVehicle.bleToken)
				&& Objects.equals(modelName, offlineVehicle.modelName)
				&& Objects.equals(plateNumber, offlineVehicle.plateNumber)
				&& Objects.equals(imageUrl, offlineVehicle.imageUrl);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal objects always have equal
		// hashes.
		return Objects.hash(bleDeviceName, bleSessionKey, bleToken, modelName, plateNumber, imageUrl);
	}

	@SuppressWarnings("StringBufferReplaceableByString")
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("class OfflineVehicle {\n");

		// Each value goes through toIndentedString, which prints null as "null" and indents
		// embedded line breaks so multi-line values stay inside the block.
		sb.append("    bleDeviceName: ").append(toIndentedString(bleDeviceName)).append("\n");
		sb.append("    bleSessionKey: ").append(toIndentedString(bleSessionKey)).append("\n");
		sb.append("    bleToken: ").append(toIndentedString(bleToken)).append("\n");
		sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
		sb.append("    plateNumber: ").append(toIndentedString(plateNumber)).append("\n");
		sb.append("    imageUrl: ").append(toIndentedString(imageUrl)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(Object o) {
		if (o == null) {
			return "null";
		}
		// For example, "a\nb" becomes "a\n    b".
		return o.toString().replace("\n", "\n    ");
	}
}
