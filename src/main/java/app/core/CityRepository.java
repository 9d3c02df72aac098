/*
 * Keeps the city list in the local database and publishes it through a behavior subject that
 * replays the latest list to each new listener. init loads the stored cities and pushes them;
 * storeCities replaces the stored set and pushes the new list; listeners receive updates on the
 * Android main thread.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgCity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class CityRepository {
    public final static CityRepository INSTANCE = new CityRepository();
    public final BehaviorSubject<List<VlgCity>> citiesSubject = BehaviorSubject.create();

    public static CityRepository getInstance() {
        return INSTANCE;
    }

    public List<VlgCity> getCities() {
        final List<CityEntity> realmData = AppUtils.findAll(CityEntity.class);
        final List<VlgCity> cities = new ArrayList<>();
        // A null query result yields an empty list rather than null.
        if (realmData != null) {
            for (CityEntity real : realmData) {
                cities.add(new VlgCity(real));
            }
        }
        return cities;
    }

    public VlgCity getCityFromId(final String cityId) {
        final CityEntity city = AppUtils.findFirst(CityEntity.class, "id", cityId);
        // Returns null when no stored city has the given id.
        return city == null ? null : new VlgCity(city);
    }

    public void init() {
        citiesSubject.onNext(getCities());
    }

    public Disposable listenAvailableCities(final Consumer<List<VlgCity>> onNext) {
        return citiesSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    public void storeCities(final List<VlgCity> cities) {
        // Entities are built before the database is opened, so a conversion failure leaves the
        // store untouched.
        final List<CityEntity> realmCities = new ArrayList<>();
        for (VlgCity city : cities) {
            realmCities.add(new CityEntity(city));
        }
        final LocalDatabase realm = LocalDatabase.getDefaultInstance();
        realm.executeTransaction(new LocalDatabase.Transaction() {
            @Override
            public void execute(final LocalDatabase realm) {
                // Replace all stored cities, then publish the new list
                realm.delete(CityEntity.class);
                realm.insert(realmCities, new ImportFlag[0]);
                // The new list is emitted from inside the transaction callback, so listeners hear
                // of it before the transaction finishes.
                citiesSubject.onNext(cities);
            }
        });
        realm.close();
    }
}
