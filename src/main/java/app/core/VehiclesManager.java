package app.core;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Vehicle models, options and the vehicles available now, kept in the local store.
 */
public class VehiclesManager {
    public static final VehiclesManager instance = new VehiclesManager();

    public static VehiclesManager getInstance() {
        return instance;
    }

    public void init() {
    }

    /** Replaces the models, then lets the filters take the lowest seat count from them again. */
    public void storeVehicleModels(List<VlgVehicleModel> models) {
        List<VehicleModel> rows = new ArrayList<>();
        for (VlgVehicleModel model : models) {
            rows.add(VehicleEntity.toModel(model));
        }
        replace(VehicleModel.class, rows);
        MelrivioSdkManager.VehiclesFilter_Mgr.init();
    }

    public void storeVehicleOptions(List<VlgVehicleOption> options) {
        List<VehicleOption> rows = new ArrayList<>();
        for (VlgVehicleOption option : options) {
            rows.add(VehicleEntity.toOption(option));
        }
        replace(VehicleOption.class, rows);
    }

    /** Replaces the available vehicles, then runs the filters over them. */
    public void storeAvailableVehicles(List<VlgVehicle> vehicles) {
        List<VehicleEntity> rows = new ArrayList<>();
        for (VlgVehicle vehicle : vehicles) {
            rows.add(new VehicleEntity(vehicle));
        }
        replace(VehicleEntity.class, rows);
        MelrivioSdkManager.VehiclesFilter_Mgr.applyFilters();
    }

    public List<VlgVehicleModel> getVehicleModels() {
        List<VlgVehicleModel> models = new ArrayList<>();
        for (VehicleModel model : AppUtils.findAll(VehicleModel.class)) {
            models.add(new VlgVehicleModel(model));
        }
        return models;
    }

    public VlgVehicleModel getVehicleModelById(Integer id) {
        for (VlgVehicleModel model : getVehicleModels()) {
            if (Objects.equals(model.getId(), id)) {
                return model;
            }
        }
        return null;
    }

    public List<VlgVehicleOption> getVehicleOptions() {
        List<VlgVehicleOption> options = new ArrayList<>();
        for (VehicleOption option : AppUtils.findAll(VehicleOption.class)) {
            options.add(new VlgVehicleOption(option));
        }
        return options;
    }

    public VlgVehicleOption getVehicleOptionById(Integer id) {
        for (VlgVehicleOption option : getVehicleOptions()) {
            if (Objects.equals(option.getId(), id)) {
                return option;
            }
        }
        return null;
    }

    public List<VlgVehicle> getAvailableVehicles() {
        List<VlgVehicle> vehicles = new ArrayList<>();
        for (VehicleEntity vehicle : AppUtils.findAll(VehicleEntity.class)) {
            vehicles.add(new VlgVehicle(vehicle));
        }
        return vehicles;
    }

    public VlgVehicle getAvailableVehicleFromId(String id) {
        VehicleEntity vehicle = AppUtils.findFirst(VehicleEntity.class, "id", id);
        return vehicle == null ? null : new VlgVehicle(vehicle);
    }

    static void replace(final Class<?> type, final List<?> rows) {
        LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.executeTransaction(new LocalDatabase.Transaction() {
            @Override
            public void execute(LocalDatabase realm) {
                realm.delete(type);
                realm.insert(rows);
            }
        });
        realm.close();
    }
}
