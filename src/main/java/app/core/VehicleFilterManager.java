/*
 * Process-wide holder of the current vehicle filter. It applies the filter to the available
 * vehicles and publishes three things on BehaviorSubjects: the resulting list, its size and the
 * number of active criteria. It also saves the filter as JSON in shared preferences under
 * "active_filters". init must run before any apply method, because it loads the saved filter or
 * creates an empty one. Every apply method and setSelectedFilters reruns the whole filter pass,
 * and getNearestAvailableVehicle searches the list from the latest pass.
 */
package app.core;

import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgFilter;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class VehicleFilterManager {
    public static final VehicleFilterManager instance = new VehicleFilterManager();
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a listener that
     * subscribes late still gets the current list.
     */
    public final BehaviorSubject<List<VlgVehicle>> vehiclesLiveData  = BehaviorSubject.create();
    public final BehaviorSubject<Integer> filteredCountLiveData = BehaviorSubject.create();
    public final BehaviorSubject<Integer> activeFiltersCountLiveData = BehaviorSubject.create();
    /**
     * Null until init or setSelectedFilters assigns it, and the apply methods dereference it.
     */
    public VlgFilter filter;
    /**
     * Smallest seat count among the vehicle models; a seat filter counts only when it asks for
     * more than this. With models of 2, 4 and 5 seats, minSeats is 2, so choosing 2 adds no
     * filter, while choosing 4 keeps only the 4- and 5-seat models.
     */
    public int minSeats = 0;
    /**
     * Result of the latest applyFilters pass; empty before the first pass.
     */
    public List<VlgVehicle> filteredVehicles = new ArrayList<>();

    public static VehicleFilterManager getInstance() {
        return instance;
    }

    /**
     * Only recomputes minSeats and loads the filter; nothing is published until an apply method
     * runs.
     */
    public void init() {
        // With no vehicle models, minSeats stays Integer.MAX_VALUE, so the seat filter can't become
        // active until storing the models runs init again.
        int lowestSeats = Integer.MAX_VALUE;
        for (VlgVehicleModel model : MelrivioSdkManager.Vehicles_Mgr.getVehicleModels()) {
            if (lowestSeats > model.getSeats()) {
                lowestSeats = model.getSeats();
            }
        }
        minSeats = lowestSeats;
        VlgFilter vlgFilter = new VlgFilter();
        String s = AppUtils.preferences.getString("active_filters", "");
        // A filter saved by an earlier applyFilters is restored; otherwise a new empty VlgFilter
        // is used.
        if (!TextUtils.isEmpty(s)) {
            Gson jsonConverter = new Gson();
            filter =  jsonConverter.fromJson(s, VlgFilter.class);
        } else {
            filter = vlgFilter;
        }

    }


    /**
     * Each of these apply methods replaces its whole group of criteria and then reruns
     * applyFilters, so calling one with no arguments clears that group.
     */
    public void applyModels(VlgVehicleModel... models) {
        filter.clearModelsId();
        for (VlgVehicleModel model : models) {
            filter.addModelId(model.getId());
        }
        applyFilters();
    }

    public void applyOptions(VlgVehicleOption... options) {
        filter.clearOptionsId();
        for (VlgVehicleOption option : options) {
            filter.addOptionId(option.getId());
        }
        applyFilters();
    }

    public void applyEnergyType(VlgEnergyTypeEnum... energyTypes) {
        filter.clearEnergyTypes();
        for (VlgEnergyTypeEnum energyType : energyTypes) {
            filter.addEnergyType(energyType);
        }
        applyFilters();
    }

    public void applyEnergyLevel(int selectedEnergyLevel) {
        filter.setMinEnergyLevel(selectedEnergyLevel);
        applyFilters();
    }

    public void applySeats(int selectedSeats) {
        filter.setMinSeats(selectedSeats);
        applyFilters();
    }

    public void applyFilters() {
        // Each pass starts again from the full list of available vehicles, so earlier results are
        // never narrowed further.
        VehicleStream stream = VehicleStream
                .of(MelrivioSdkManager.Vehicles_Mgr.getAvailableVehicles());
        int activeFilters = 0;
        // Each selected model id adds 1 to activeFilters, but all of them share one test: a
        // vehicle passes if its model id matches any of them.
        if (!filter.getModelsId().isEmpty()) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i<filter.getModelsId().size(); i++){
                list.add(filter.getModelsId().get(i));
                activeFilters++;
            }
            stream = stream.filter((VehiclePredicate<VlgVehicle>) vehicle -> list.contains(vehicle.getModel().getId()));
        }
        if (!filter.getOptionsId().isEmpty()) {
            // Each option gets its own filter, so a vehicle must carry every selected option,
            // unlike models and energy types, where any match is enough. With two options, one
            // energy type and a minimum level of 50, activeFilters is 4.
            for (Integer option : filter.getOptionsId()) {
                stream = stream.filter((VehiclePredicate<VlgVehicle>) vehicle -> vehicle.getOptions() != null && VehicleStream.of(vehicle.getOptions()).filter((VehiclePredicate<VlgVehicleOption>) o -> o != null && Objects.equals(o.getId(), option)).toList().size() > 0);
                activeFilters++;
            }
        }
        if (!filter.getEnergyTypes().isEmpty()) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i<filter.getEnergyTypes().size(); i++){
                list.add(filter.getEnergyTypes().get(i).getValue());
                activeFilters++;
            }
            // Energy types are compared by their string values, and vehicles with no model or no
            // energy type are dropped.
            stream = stream.filter((VehiclePredicate<VlgVehicle>) vehicle -> vehicle.getModel() != null && vehicle.getModel().getEnergyType() != null && list.contains(vehicle.getModel().getEnergyType().getValue()));
        }
        if (filter.getMinEnergyLevel() > 0) {
            // Vehicles that report no energy level fail this test.
            stream = stream.filter((VehiclePredicate<VlgVehicle>) vehicle -> vehicle.getEnergyLevel() != null && vehicle.getEnergyLevel() >= filter.getMinEnergyLevel());
            activeFilters++;
        }
        if (filter.getMinSeats() > minSeats) {
            stream = stream.filter((VehiclePredicate<VlgVehicle>) vehicle -> vehicle.getModel() != null && vehicle.getModel().getSeats() != null && vehicle.getModel().getSeats() >= filter.getMinSeats());
            activeFilters++;
        }
        List<VlgVehicle> filteredSet = stream.toList();
        // Publishes the active-filter count first, then the list, then its size.
        activeFiltersCountLiveData.onNext(activeFilters);
        vehiclesLiveData.onNext(filteredSet);
        filteredCountLiveData.onNext(filteredSet.size());

        //Save on shared preferences
        VlgFilter objectToSave = filter;
        // The filter is saved on every pass, so the next init restores these choices.
        Gson jsonConverter = new Gson();
        String jsonString = jsonConverter.toJson(objectToSave);
        SharedPreferences.Editor editor = AppUtils.preferences.edit();
        editor.putString("active_filters", jsonString);
        editor.apply();

        filteredVehicles = filteredSet;
    }

    /**
     * Replaces the filter outright and reapplies it; the given filter becomes the persisted one.
     */
    public void setSelectedFilters(VlgFilter vlgFilter) {
        filter = vlgFilter;
        applyFilters();
    }

    public VlgFilter getSelectedFilters() {
        return filter;
    }

    /**
     * Searches only the latest filtered list and returns null when that list is empty. distanceTo
     * gives metres, and the strict comparison keeps the first vehicle found when two are at equal
     * distance.
     */
    public VlgVehicle getNearestAvailableVehicle(Double lat, Double lng) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        VlgVehicle choosedVehicle = null;
        double distance = Double.MAX_VALUE;
        for (VlgVehicle vehicle : filteredVehicles) {
            Location vehicleLocation = new Location("");
            vehicleLocation.setLatitude(vehicle.getLat());
            vehicleLocation.setLongitude(vehicle.getLon());
            double distanceAux = vehicleLocation.distanceTo(location);
            if (distance > distanceAux) {
                distance = distanceAux;
                choosedVehicle = vehicle;
            }
        }
        return choosedVehicle;
    }

    /**
     * Each listener receives values on the Android main thread and keeps only the newest value if
     * it falls behind. The caller must dispose the returned Disposable to stop listening.
     */
    public Disposable listenFilteredVehicles(Consumer<List<VlgVehicle>> consumer) {
        return vehiclesLiveData.observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.LATEST).subscribe(consumer);
    }

    public Disposable listenFilteredVehiclesCount(Consumer<Integer> consumer) {
        return filteredCountLiveData.observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.LATEST).subscribe(consumer);
    }

    public Disposable listenActiveFiltersNumber(Consumer<Integer> consumer) {
        return activeFiltersCountLiveData.observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.LATEST).subscribe(consumer);
    }


}
