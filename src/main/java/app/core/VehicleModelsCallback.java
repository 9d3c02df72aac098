package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;

import java.util.List;

/**
 * Step of the startup load: the vehicle models (stored by the API call itself).
 */
public class VehicleModelsCallback implements ApiCallback<List<VlgVehicleModel>> {
    public final MelrivioDataLoader owner;

    public VehicleModelsCallback(MelrivioDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<VlgVehicleModel> models) {
        MelrivioDataLoader.onCitiesLoaded(owner, true);
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        MelrivioDataLoader.onCitiesLoaded(owner, false);
    }
}
