package com.melrivio.carshare.sdk.reporting.model.vlg;

public class VlgReportItemComment {

	public String id = null;

	public String description = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
