package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgLayer;

import java.util.List;

/**
 * Step of the startup load: once the layers are in, the home zones (and after them the cities)
 * are loaded. A failure counts the layers and the two loads that then never run.
 */
public class LayersCallback implements ApiCallback<List<VlgLayer>> {
    public final MelrivioDataLoader owner;

    public LayersCallback(MelrivioDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<VlgLayer> layers) {
        MelrivioDataLoader.onCitiesLoaded(owner, true);
        owner.loadHomeZones();
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        MelrivioDataLoader.onCitiesLoaded(owner, false);
        MelrivioDataLoader.onCitiesLoaded(owner, false);
        MelrivioDataLoader.onCitiesLoaded(owner, false);
    }
}
