/*
 * Sets click listeners on the FAQ, contact and registration entries of the signed-out drawer,
 * forwarding each tap to SideMenuDisconnectedFragment.onItemSelected. All three are looked up with
 * findViewById, so an entry missing from the layout simply gets no listener. No fields are
 * assigned and unbind does nothing.
 */
package com.melrivio.carshare.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;

public class SideMenuDisconnectedFragment_ViewBinding implements Unbinder {

  public SideMenuDisconnectedFragment_ViewBinding(
      final SideMenuDisconnectedFragment sideMenuDisconnectedFragment,
      View view) {
    View faqView;
    faqView = view.findViewById(R.id.nav_faq);
    if (faqView != null) {
      // Debounced, so a quick double tap on an entry runs its action only once.
      faqView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          sideMenuDisconnectedFragment.onItemSelected(v);
        }
      });
    }
    View contactUsView;
    contactUsView = view.findViewById(R.id.nav_contact_us);
    if (contactUsView != null) {
      contactUsView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          sideMenuDisconnectedFragment.onItemSelected(v);
        }
      });
    }
    View registrationView;
    registrationView = view.findViewById(R.id.nav_registration);
    if (registrationView != null) {
      registrationView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          sideMenuDisconnectedFragment.onItemSelected(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
