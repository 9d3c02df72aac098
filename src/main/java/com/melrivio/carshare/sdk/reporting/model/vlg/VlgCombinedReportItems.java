package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.List;
import java.util.Map;

/**
 * Items of the trip report and open items of the vehicle, each grouped by area id.
 */
public class VlgCombinedReportItems {

	public Map<String, List<VlgReportItem>> reportItems = null;

	public Map<String, List<VlgReportItem>> vehicleHistoryItems = null;

	public Map<String, List<VlgReportItem>> getReportItems() {
		return reportItems;
	}

	public void setReportItems(Map<String, List<VlgReportItem>> reportItems) {
		this.reportItems = reportItems;
	}

	public Map<String, List<VlgReportItem>> getVehicleHistoryItems() {
		return vehicleHistoryItems;
	}

	public void setVehicleHistoryItems(Map<String, List<VlgReportItem>> vehicleHistoryItems) {
		this.vehicleHistoryItems = vehicleHistoryItems;
	}
}
