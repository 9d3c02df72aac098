package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCity;

import java.util.ArrayList;
import java.util.List;

public class CityRepository {
    public final static CityRepository INSTANCE = new CityRepository();
    public final ValueSubject<List<VlgCity>> citiesSubject = new ValueSubject<>();

    public static CityRepository getInstance() {
        return INSTANCE;
    }

    public List<VlgCity> getCities() {
        final List<CityEntity> realmData = AppUtils.queryAll(CityEntity.class);
        final List<VlgCity> cities = new ArrayList<>();
        // A null query result gives an empty list, never null.
        if (realmData != null) {
            for (CityEntity real : realmData) {
                cities.add(new VlgCity(real));
            }
        }
        return cities;
    }

    public VlgCity getCityFromId(final String cityId) {
        final CityEntity city = AppUtils.queryFirst(CityEntity.class, "id", cityId);
        // Null when no stored city has this id.
        return city == null ? null : new VlgCity(city);
    }

    public void init() {
        citiesSubject.emit(getCities());
    }

    public CancelHandle listenAvailableCities(final ErrorConsumer<List<VlgCity>> onNext) {
        // Callbacks run on the default scheduler, not the caller's thread.
        return citiesSubject.observeOn(SchedulerProvider.defaultScheduler()).subscribe(onNext);
    }

    public void storeCities(final List<VlgCity> cities) {
        final List<CityEntity> realmCities = new ArrayList<>();
        for (VlgCity city : cities) {
            realmCities.add(new CityEntity(city));
        }
        final RealmInstance realm = RealmInstance.getInstance();
        realm.executeTransaction(new RealmInstance.Transaction() {
            @Override
            public void execute(final RealmInstance realm) {
                // Replace all stored cities, then publish the new list
                realm.delete(CityEntity.class);
                realm.insert(realmCities, new InsertFlag[0]);
                // Subscribers receive the list passed in, not a fresh read from storage.
                citiesSubject.emit(cities);
            }
        });
        // Closed only after the transaction has finished, including the emit.
        realm.close();
    }
}
