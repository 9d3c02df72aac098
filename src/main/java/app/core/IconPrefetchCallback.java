/*
 * SDK callback for the vehicle-option list. On success, each option's icon URL is used as a format
 * pattern with one argument: first the small filter-option path, then the normal one. Both
 * resulting URLs are preloaded through Glide, and the owner is told onCitiesLoaded with true. On
 * failure, nothing is preloaded and the owner is told false.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;
import com.melrivio.carshare.sdk.utils.RemoteIconsPathUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class IconPrefetchCallback implements ApiCallback<List<VlgVehicleOption>> {
    public final MelrivioDataLoader owner;

    public IconPrefetchCallback(MelrivioDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(VlgErrorsEnum errorsEnum) {
        MelrivioDataLoader.onCitiesLoaded(owner, false);
    }

    @Override
    public void onSuccess(List<VlgVehicleOption> result) {
        for (VlgVehicleOption option : result) {
            String iconUrl = String.format(option.getIconUrl(), RemoteIconsPathUtils.getFilterOptionSmall(owner.context));
            Glide.with(owner.context).load((Object) iconUrl).preload();
            iconUrl = String.format(option.getIconUrl(), RemoteIconsPathUtils.getFilterOptionNormal(owner.context));
            Glide.with(owner.context).load((Object) iconUrl).preload();
        }
        MelrivioDataLoader.onCitiesLoaded(owner, true);
    }
}
