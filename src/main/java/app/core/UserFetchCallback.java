/*
 * Adapts a user-fetch API callback to MelrivioDataLoader. Success and failure both go to
 * onUserCallback as true or false, and the fetched user and the error value are dropped.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

public class UserFetchCallback implements ApiCallback<VlgUser> {
   public final MelrivioDataLoader owner;

   public UserFetchCallback(MelrivioDataLoader loader) {
      super();
      this.owner = loader;
   }

   @Override
   public void onFailure(VlgErrorsEnum errors) {
      MelrivioDataLoader.onUserCallback(this.owner, false);
   }

   @Override
   public void onSuccess(VlgUser user) {
      MelrivioDataLoader.onUserCallback(this.owner, true);
   }
}
