package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.List;
import org.joda.time.DateTime;

/**
 * One damage or cleanliness item of a report.
 */
public class VlgReportItem {

	/**
	 * toString gives the wire value shared with the API's item type.
	 */
	public enum ReportTypeEnum {
		DAMAGE("damage"), CLEANLINESS("cleanliness");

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

	/**
	 * The value is the severity sent to the server; a server severity is bucketed by these
	 * values, so they rise with the severity.
	 */
	public enum SeverityEnum {
		UNKNOWN(0), LIGHT(1), MEDIUM(2), HIGH(3);

		public final int value;

		SeverityEnum(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String id = null;

	public VlgReportItemArea area = null;

	public DateTime creationDate = null;

	public String fileUrl = null;

	public String uploadUrl = null;

	public ReportTypeEnum type = null;

	public SeverityEnum severity = null;

	public List<VlgReportItemComment> vlgItemComments = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public VlgReportItemArea getArea() {
		return area;
	}

	public void setArea(VlgReportItemArea area) {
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

	public String getUploadUrl() {
		return uploadUrl;
	}

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public ReportTypeEnum getType() {
		return type;
	}

	public void setType(ReportTypeEnum type) {
		this.type = type;
	}

	public SeverityEnum getSeverity() {
		return severity;
	}

	public void setSeverity(SeverityEnum severity) {
		this.severity = severity;
	}

	public List<VlgReportItemComment> getVlgItemComments() {
		return vlgItemComments;
	}

	public void setVlgItemComments(List<VlgReportItemComment> vlgItemComments) {
		this.vlgItemComments = vlgItemComments;
	}
}
