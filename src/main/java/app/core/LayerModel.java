package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgLayer;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;

/**
 * Stored map layer with its parkings.
 */
public class LayerModel extends RealmObject {
    public String id;
    public String serviceId;
    public String serviceType;
    public RealmList<ParkingModel> content;

    public LayerModel() {
    }

    public LayerModel(VlgLayer layer) {
        this.id = layer.getId();
        this.serviceId = layer.getServiceId();
        this.serviceType = layer.getServiceType();
        if (layer.getContent() != null) {
            this.content = new RealmList<>();
            for (VlgParking parking : layer.getContent()) {
                this.content.add(new ParkingModel(parking));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public RealmList<ParkingModel> getContent() {
        return content;
    }
}
