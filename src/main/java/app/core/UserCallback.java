package app.core;

import android.app.Activity;
import android.view.View;

import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

/**
 * Fetches the signed-in user after login: success closes the sign-in screen with RESULT_OK,
 * failure shows the error dialog. From the vehicle sheet it shows the booking profile (the saved
 * current profile id, else the first profile) and saves it as the current profile.
 */
public class UserCallback implements ApiCallback<VlgUser> {

  public final SignInActivity activity;
  public final BottomSheetVehicleFragment fragment;

  public UserCallback(SignInActivity activity) {
    this.activity = activity;
    this.fragment = null;
  }

  public UserCallback(BottomSheetVehicleFragment fragment) {
    this.activity = null;
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(VlgUser user) {
    if (fragment != null) {
      showProfile(user);
      return;
    }
    AppUtils.dismissDialog(activity, "waiting_dlg");
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  @Override
  public void onFailure(VlgErrorsEnum error) {
    if (fragment != null) {
      return;
    }
    activity.showErrorDialog(error);
  }

  /**
   * The selector and its divider are shown only to an authenticated user with a profile.
   */
  public final void showProfile(VlgUser user) {
    if (!fragment.isAdded() || fragment.mProfileSelectorLayout == null) {
      return;
    }
    VlgUserProfile profile = null;
    if (user != null && user.getProfiles() != null && !user.getProfiles().isEmpty()) {
      String currentId = AppUtils.getCurrentProfileId();
      for (VlgUserProfile p : user.getProfiles()) {
        if (p.getId().equals(currentId)) {
          profile = p;
        }
      }
      if (profile == null) {
        profile = user.getProfiles().get(0);
      }
    }
    boolean visible = profile != null && MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser();
    fragment.mProfileSelectorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    fragment.mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (profile != null) {
      AppUtils.saveCurrentProfileId(profile.getId());
      fragment.showProfile(profile);
    }
  }
}
