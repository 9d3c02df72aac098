package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgLayer;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The parking layers and their parkings, with the occupancy last fetched.
 */
public class ParkingsManager {
    public static final ParkingsManager instance = new ParkingsManager();
    public final BehaviorSubject<List<VlgParking>> parkingsSubject = BehaviorSubject.create();
    public volatile List<VlgLayer> layers = new ArrayList<>();

    public static ParkingsManager getInstance() {
        return instance;
    }

    /** Starts from the layers stored by the last run. */
    public void init() {
        List<VlgLayer> stored = new ArrayList<>();
        for (LayerModel model : AppUtils.findAll(LayerModel.class)) {
            stored.add(new VlgLayer(model));
        }
        publish(stored);
    }

    public void storeLayers(List<VlgLayer> newLayers) {
        List<LayerModel> rows = new ArrayList<>();
        for (VlgLayer layer : newLayers) {
            rows.add(new LayerModel(layer));
        }
        VehiclesManager.replace(LayerModel.class, rows);
        publish(newLayers);
    }

    final void publish(List<VlgLayer> newLayers) {
        layers = new ArrayList<>(newLayers);
        List<VlgParking> parkings = new ArrayList<>();
        for (VlgLayer layer : newLayers) {
            if (layer.getContent() != null) {
                parkings.addAll(layer.getContent());
            }
        }
        parkingsSubject.onNext(parkings);
    }

    public List<VlgParking> getLastParkingList() {
        List<VlgParking> parkings = parkingsSubject.getValue();
        return parkings == null ? new ArrayList<VlgParking>() : parkings;
    }

    /** The parkings keep their layers; the list carries new occupancy. */
    public void updateParkings(List<VlgParking> parkings) {
        parkingsSubject.onNext(parkings);
    }

    public Disposable listenParkings(Consumer<List<VlgParking>> consumer) {
        return parkingsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public VlgParking getParkingFromId(String id) {
        for (VlgParking parking : getLastParkingList()) {
            if (parking.getId() != null && parking.getId().equals(id)) {
                return parking;
            }
        }
        return null;
    }

    public List<VlgParking> getParkingsFromServiceId(String serviceId) {
        List<VlgParking> found = new ArrayList<>();
        for (VlgLayer layer : layers) {
            if (layer.getServiceId() != null && layer.getServiceId().equals(serviceId) && layer.getContent() != null) {
                for (VlgParking parking : layer.getContent()) {
                    VlgParking current = getParkingFromId(parking.getId());
                    found.add(current == null ? parking : current);
                }
            }
        }
        return found;
    }

    /** Whether the vehicle stands in one of the parkings. */
    public boolean containsVehicle(String vehicleId) {
        for (VlgParking parking : getLastParkingList()) {
            if (parking.getVehicleIds() != null && parking.getVehicleIds().contains(vehicleId)) {
                return true;
            }
        }
        return false;
    }
}
