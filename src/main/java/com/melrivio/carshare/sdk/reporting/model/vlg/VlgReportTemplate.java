/*
 * Holds one report template as a plain data object: an id, a name, a model id, a base URL and a
 * list of item areas. Each of these is readable and writable both as a public field and through a
 * getter and setter. Equality and hashing compare all five fields, so two templates built
 * separately with the same contents count as equal. toString prints the same five fields, one per
 * line.
 */
package com.melrivio.carshare.sdk.reporting.model.vlg;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VlgReportTemplate {
	public String id = null;
	public String name = null;
	public String modelId = null;
	public String baseUrl = null;
	/**
	 * Starts as an empty list so a template made with the no-argument constructor has a list to
	 * add to; setAreas and the full constructor can replace it with null.
	 */
	public List<VlgReportItemArea> areas = new ArrayList<>();

	public VlgReportTemplate() { }

	/**
	 * Retrieve areas
	 *
	 * @return areas
	 */
	public List<VlgReportItemArea> getAreas() { return areas; }

	/**
	 * Retrieve baseUrl
	 *
	 * @return baseUrl
	 */
	public String getBaseUrl() { return baseUrl; }

	/**
	 * Retrieve id
	 *
	 * @return id
	 */
	public String getId() { return id; }

	/**
	 * Retrieve modelId
	 *
	 * @return modelId
	 */
	public String getModelId() { return modelId; }

	/**
	 * Retrieve name
	 *
	 * @return name
	 */
	public String getName() { return name; }

	/**
	 * Set areas
	 *
	 * @param areas value to set
	 */
	public void setAreas(List<VlgReportItemArea> areas) { this.areas = areas; }

	/**
	 * Set baseUrl
	 *
	 * @param baseUrl value to set
	 */
	public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

	/**
	 * Set id
	 *
	 * @param id value to set
	 */
	public void setId(String id) { this.id = id; }

	/**
	 * Set modelId
	 *
	 * @param modelId value to set
	 */
	public void setModelId(String modelId) { this.modelId = modelId; }

	/**
	 * Set name
	 *
	 * @param name value to set
	 */
	public void setName(String name) { this.name = name; }

	/**
	 * The second argument is not stored; only id, name, modelId, baseUrl and areas are assigned,
	 * and the areas list is kept by reference.
	 */
	public VlgReportTemplate(String id, String _id, String name, String modelId, String baseUrl, List<VlgReportItemArea> areas) {
		this.id = id;
		this.name = name;
		this.modelId = modelId;
		this.baseUrl = baseUrl;
		this.areas = areas;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class VlgReportTemplate {\n");

		sb.append("  id: ").append(id).append("\n");
		sb.append("  name: ").append(name).append("\n");
		sb.append("  modelId: ").append(modelId).append("\n");
		sb.append("  baseUrl: ").append(baseUrl).append("\n");
		sb.append("  areas: ").append(areas).append("\n");
		sb.append("}\n");
		return sb.toString();
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Compares exact runtime classes rather than using instanceof, so a subclass instance is
		// never equal to a plain template even when the fields match.
		if ((o == null) || (VlgReportTemplate.class != o.getClass())) {
			return false;
		}
		VlgReportTemplate baseVlgReportTemplate = (VlgReportTemplate) o;
		return Objects.equals(id, baseVlgReportTemplate.id) && Objects.equals(name, baseVlgReportTemplate.name) && Objects.equals(modelId, baseVlgReportTemplate.modelId) && Objects
			.equals(baseUrl, baseVlgReportTemplate.baseUrl) && Objects.equals(areas, baseVlgReportTemplate.areas);
	}

	@Override
	public int hashCode() {
		// Starts at 17 and folds in each field as result = 31 * result + field hash, in the same
		// order equals compares them, with null fields counting as 0; for example all-null fields
		// give 17 * 31^5 = 486695567.
		int result = 17;
		result = 31 * result + (id == null ? 0 : id.hashCode());
		result = 31 * result + (name == null ? 0 : name.hashCode());
		result = 31 * result + (modelId == null ? 0 : modelId.hashCode());
		result = 31 * result + (baseUrl == null ? 0 : baseUrl.hashCode());
		result = 31 * result + (areas == null ? 0 : areas.hashCode());
		return result;
	}

}
