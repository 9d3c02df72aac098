/*
 * Holds one map layer of parkings, built either from a network SwgLayer whose GeoJSON content is
 * converted feature by feature, or from a stored LayerModel whose parking records are copied. The
 * network path serialises the content with Gson, reparses that text with Checks.parse, and keeps
 * only the features that yield a VlgParking with a non-null id.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.google.gson.JsonElement;
import com.melrivio.carshare.sdk.model.swg.SwgLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.Checks;
import app.core.Feature;
import app.core.FeatureCollection;
import app.core.GeoJsonObject;
import com.google.gson.Gson;
import app.core.LayerModel;
import app.core.ParkingModel;

import org.json.JSONException;

public class VlgLayer {
    public String id = null;
    public String serviceId = null;
    public String serviceType = null;
    /**
     * The SwgLayer constructor always sets a list here, possibly empty; the LayerModel constructor
     * leaves it null when the model has no content.
     */
    public List<VlgParking> content = null;

    public VlgLayer() {

    }

    public VlgLayer(SwgLayer layer) {
        super();
        this.id = layer.getId();
        this.serviceId = layer.getServiceId();
        this.serviceType = layer.getServiceType();
        // Going to a Gson tree and back to JSON text lets Checks.parse read the content as
        // GeoJSON.
        JsonElement jsonObject = new Gson().toJsonTree(layer.getContent()).getAsJsonObject();
        GeoJsonObject geoJsonObject = null;
        try {
            geoJsonObject = Checks.parse(jsonObject.toString());
        } catch (JSONException e) {
            Object[] objArr = new Object[1];
            objArr[0] = e.getMessage();
        }
        List<VlgParking> parkings = new ArrayList<>();
        // Only a FeatureCollection yields parkings. Any other GeoJSON type, or a parse that threw
        // JSONException and left geoJsonObject null, gives an empty list.
        if (geoJsonObject != null && geoJsonObject.getType().contentEquals("FeatureCollection")) {
            for (Feature f : ((FeatureCollection) geoJsonObject).features) {
                VlgParking parking = new VlgParking(f);
                // VlgParking leaves id null when reading a feature's coordinates throws
                // JSONException, so such features are dropped here. A feature that only lacks
                // poiId gets an empty id and is kept.
                if (parking.getId() != null)
                    parkings.add(parking);
            }
        }
        this.content = parkings;
    }

    public VlgLayer(LayerModel model) {
        super();
        this.id = model.getId();
        this.serviceId = model.getServiceId();
        this.serviceType = model.getServiceType();
        if (model.getContent() != null) {
            Iterator<ParkingModel> parkIterator = model.getContent().iterator();
            this.content = new ArrayList<>();
            while (parkIterator.hasNext())
                this.content.add(new VlgParking(parkIterator.next()));
        }
    }

    public  List<VlgParking>  getContent() {
        return this.content;
    }

    public  String  getId() {
        return this.id;
    }

    public  String  getServiceId() {
        return this.serviceId;
    }

    public  String  getServiceType() {
        return this.serviceType;
    }

    public void setContent(List<VlgParking> content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Indents every line after the first by four spaces, so a nested object's multi-line text sits
     * inside this object's braces; null prints as the text null.
     */
    public final String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a VlgLayer.
        if (o == null || VlgLayer.class != o.getClass()) {
            return false;
        }
        VlgLayer vlgLayer = (VlgLayer) o;
        return Objects.equals(this.id, vlgLayer.id) && Objects.equals(this.serviceId, vlgLayer.serviceId) && Objects.equals(this.serviceType, vlgLayer.serviceType) && Objects.equals(this.content, vlgLayer.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.id, this.serviceId, this.serviceType, this.content});
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("class VlgLayer {\n").append("    id: ").append(toIndentedString(this.id)).append("\n").append("    serviceId: ").append(toIndentedString(this.serviceId)).append("\n").append("    serviceType: ").append(toIndentedString(this.serviceType)).append("\n").append("    content: ");
        List<VlgParking> list = this.content;
        return append.append(toIndentedString(list)).append("\n").append("}").toString();
    }
}
