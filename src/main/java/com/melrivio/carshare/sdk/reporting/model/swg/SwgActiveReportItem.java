package com.melrivio.carshare.sdk.reporting.model.swg;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.joda.time.DateTime;

/**
 * A damage still open on a vehicle, whichever trip reported it.
 */
public class SwgActiveReportItem {

  @SerializedName("id")
  public String id = null;

  @SerializedName("area")
  public SwgItemArea area = null;

  @SerializedName("creationDate")
  public DateTime creationDate = null;

  @SerializedName("fileUrl")
  public String fileUrl = null;

  @SerializedName("severity")
  public int severity;

  @SerializedName("comments")
  public List<SwgItemComments> swgItemComments = null;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public SwgItemArea getArea() {
    return area;
  }

  public void setArea(SwgItemArea area) {
    this.area = area;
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

  public int getSeverity() {
    return severity;
  }

  public void setSeverity(int severity) {
    this.severity = severity;
  }

  public List<SwgItemComments> getSwgItemComments() {
    return swgItemComments;
  }

  public void setSwgItemComments(List<SwgItemComments> swgItemComments) {
    this.swgItemComments = swgItemComments;
  }
}
