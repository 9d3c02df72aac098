package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.joda.time.DateTime;

/**
 * One damage or cleanliness item of a report. The photo is uploaded to uploadUrl and then served
 * from fileUrl.
 */
public class SwgItem {

  /**
   * toString gives the wire value, which the app's own enum reads back.
   */
  public enum ReportTypeEnum {
    @SerializedName("damage")
    DAMAGE("damage"),
    @SerializedName("cleanliness")
    CLEANLINESS("cleanliness");

    public final String value;

    ReportTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }

    /**
     * Null when no constant has this wire value.
     */
    public static ReportTypeEnum fromValue(String value) {
      for (ReportTypeEnum t : values()) {
        if (t.value.equals(value)) {
          return t;
        }
      }
      return null;
    }
  }

  @SerializedName("id")
  public String id = null;

  @SerializedName("severity")
  public int severity;

  @SerializedName("reportType")
  public ReportTypeEnum reportType = null;

  @SerializedName("area")
  public SwgItemArea area = null;

  @SerializedName("comments")
  public List<SwgItemComments> swgItemComments = null;

  @SerializedName("creationDate")
  public DateTime creationDate = null;

  @SerializedName("fileUrl")
  public String fileUrl = null;

  @SerializedName("uploadUrl")
  public String uploadUrl = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getSeverity() {
    return severity;
  }

  public void setSeverity(int severity) {
    this.severity = severity;
  }

  public ReportTypeEnum getReportType() {
    return reportType;
  }

  public void setReportType(ReportTypeEnum reportType) {
    this.reportType = reportType;
  }

  public SwgItemArea getArea() {
    return area;
  }

  public void setArea(SwgItemArea area) {
    this.area = area;
  }

  public List<SwgItemComments> getSwgItemComments() {
    return swgItemComments;
  }

  public void setSwgItemComments(List<SwgItemComments> swgItemComments) {
    this.swgItemComments = swgItemComments;
  }

  public DateTime getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(DateTime creationDate) {
    this.creationDate = creationDate;
  }

  public String getFileUrl() {
    return fileUrl;
  }

  public void setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
  }

  public String getUploadUrl() {
    return uploadUrl;
  }

  public void setUploadUrl(String uploadUrl) {
    this.uploadUrl = uploadUrl;
  }
}
