/*
 * Provides the drawer content for a user who is not signed in: it inflates and binds its layout,
 * and taps forwarded by the view binding reach onItemSelected. The FAQ and contact entries open
 * configured pages in the activity's language. The registration entry starts the sign-in activity
 * for a result. The drawer closes after every tap.
 */
package com.melrivio.carshare.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Urls;

public class SideMenuDisconnectedFragment extends Fragment {

  public SideMenuDisconnectedFragment() {
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.drawer_disconnected_fragment, container, false);

    ButterKnife.bind(this, view);

    return view;
  }

  @Optional
  public void onItemSelected(View item) {
    // Ignored unless attached to a MainActivity, since the actions and the drawer closing are
    // MainActivity methods.
    if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
      return;
    }
    MainActivity activity = (MainActivity) getActivity();
    Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();

    switch (item.getId()) {
      case R.id.nav_faq:
        activity.openPage(urls.getFaq(), activity.getLanguage());
        break;
      case R.id.nav_contact_us:
        activity.openPage(urls.getContact(), activity.getLanguage());
        break;
      case R.id.nav_registration:
        // Started from the activity rather than the fragment, so the result arrives in
        // MainActivity's onActivityResult under this request code.
        activity.startActivityForResult(new Intent(getActivity(), SignInActivity.class), 65123);
        break;
      default:
        break;
    }

    activity.closeDrawerIfOpen();
  }
}
