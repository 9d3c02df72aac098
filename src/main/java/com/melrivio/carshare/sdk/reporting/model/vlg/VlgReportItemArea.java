package com.melrivio.carshare.sdk.reporting.model.vlg;

/**
 * An area of the vehicle picture; posX and posY are fractions of the picture size.
 */
public class VlgReportItemArea {

	public String id = null;

	public String name = null;

	public Double posX = null;

	public Double posY = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getPosX() {
		return posX;
	}

	public void setPosX(Double posX) {
		this.posX = posX;
	}

	public Double getPosY() {
		return posY;
	}

	public void setPosY(Double posY) {
		this.posY = posY;
	}
}
