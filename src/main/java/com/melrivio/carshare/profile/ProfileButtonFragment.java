package com.melrivio.carshare.profile;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melrivio.carshare.sdk.MelrivioSdkManager;

/**
 * Map button that shows the user's payment profiles. The screens reach it only by the tag
 * "profile_button_fragment" and leave it alone when it is not there.
 */
public class ProfileButtonFragment extends Fragment {

  public boolean expanded;

  public void onCollapseButtonClick() {
    expanded = false;
  }

  /**
   * Shown to an authenticated user only.
   */
  public void refreshVisibility() {
    View view = getView();
    if (view != null) {
      view.setVisibility(MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? View.VISIBLE : View.GONE);
    }
  }

  public void hideView() {
    expanded = false;
    View view = getView();
    if (view != null) {
      view.setVisibility(View.GONE);
    }
  }

  public void loadProfiles() {
    refreshVisibility();
  }
}
