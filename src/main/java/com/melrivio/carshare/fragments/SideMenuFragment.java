/*
 * Hosts the navigation drawer. It shows a version line and an optional powered-by view, and swaps
 * a signed-in or signed-out menu fragment into drawerContent. refreshContent picks the child by
 * authentication state, and showFragment either rebuilds the current child of the same class or
 * replaces it. onResume calls reloadContent, which forgets the active child first, so each resume
 * installs a new child instance.
 */
package com.melrivio.carshare.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

public class SideMenuFragment extends Fragment {

  /**
   * Child last placed by showFragment; reloadContent resets it to force a replace.
   */
  public Fragment activeFragment = null;

  public FrameLayout drawerContent;
  public AppCompatTextView versionText;
  public View poweredBy;

  public SideMenuFragment() {
  }

  public void showFragment(Fragment fragment) {
    // Returns early when the fragment is not added, since the child fragment manager needs an
    // attached host.
    if (!this.isAdded()) return;
    FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();

    // When the new fragment has the current child's class, it is discarded, and detaching then
    // attaching the existing child rebuilds its view.
    if (activeFragment != null && activeFragment.getClass().equals(fragment.getClass())) {
      beginTransaction.detach(activeFragment);
      beginTransaction.attach(activeFragment);
    } else {
      beginTransaction.replace(drawerContent.getId(), fragment);
      activeFragment = fragment;
    }

    // Allowed after state is saved, so the change may be lost if the state is later restored.
    beginTransaction.commitAllowingStateLoss();
  }

  public void refreshContent() {

    if (!this.isAdded()) return;
    if (MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser()) {
      showFragment(new SideMenuConnectedFragment());
    } else {
      showFragment(new SideMenuDisconnectedFragment());
    }
  }

  public void reloadContent() {
    activeFragment = null;
    refreshContent();
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.drawer_fragment, container, false);

    ButterKnife.bind(this, view);

    String appVersion = "8.0.2";
    Integer appVersionCode = Integer.valueOf(1576780883);
    String appEnvTag = BuildConfigurationUtils.getConfiguration().getVersion();
    // Builds the text as v, the version name, b, the version code, then the configured environment
    // tag in parentheses.
    versionText
        .setText(String.format("v%1$s b%2$s (%3$s)", appVersion, appVersionCode, appEnvTag));

    Configuration config = BuildConfigurationUtils.getConfiguration();
    // The powered-by view is shown or hidden by a UI flag in the build configuration.
    poweredBy.setVisibility(config.getUi().getPoweredByVisible() ? VISIBLE : GONE);

    return view;
  }

  @Override public void onResume() {
    super.onResume();

    reloadContent();
  }
}
