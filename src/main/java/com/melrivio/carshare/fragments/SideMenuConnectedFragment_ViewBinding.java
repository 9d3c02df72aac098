/*
 * Binds the signed-in drawer's views to SideMenuConnectedFragment fields and routes each entry's
 * click to its onItemSelected, which switches on the tapped view's id. Seven clickable entries,
 * the message badge and the welcome text are required, and the binding fails if any of them is
 * absent from the layout. The FAQ, contact and helpdesk entries are optional and get a listener
 * only when found. unbind does nothing, so listeners and field references stay in place.
 */
package com.melrivio.carshare.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SideMenuConnectedFragment_ViewBinding implements Unbinder {

  public SideMenuConnectedFragment_ViewBinding(
      final SideMenuConnectedFragment sideMenuConnectedFragment,
      View view) {
    // Required lookups throw with the quoted description if the id is absent, or, for the welcome
    // text, if the view is not a TextView.
    sideMenuConnectedFragment.welcomeTextView = Utils
        .findRequiredViewAsType(view, R.id.welcome_connected_message, "field 'welcomeTextView'", TextView.class);
    View accountView;
    accountView = Utils.findRequiredView(view, R.id.nav_account, "field 'navAccount'");
    sideMenuConnectedFragment.navAccount = accountView;
    // Debounced, so a fast double tap reaches onItemSelected once. The tapped view is passed along
    // so that its id selects the action.
    accountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        sideMenuConnectedFragment.onItemSelected(v);
      }
    });
    View qrCodeView;
    qrCodeView = Utils.findRequiredView(view, R.id.nav_qr_code, "field 'navQrCode'");
    sideMenuConnectedFragment.navQrCode = qrCodeView;
    qrCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        sideMenuConnectedFragment.onItemSelected(v);
      }
    });
    View promoView;
    // The promo entry is stored in the freeMinutes field, which onCreateView shows or hides by the
    // free-minutes flag.
    promoView = Utils.findRequiredView(view, R.id.nav_promo, "field 'freeMinutes'");
    sideMenuConnectedFragment.freeMinutes = promoView;
    promoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        sideMenuConnectedFragment.onItemSelected(v);
      }
    });
    View messagesView;
    messagesView = Utils.findRequiredView(view, R.id.nav_messages, "field 'navMessages'");
    sideMenuConnectedFragment.navMessages = messagesView;
    messagesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        sideMenuConnectedFragment.onItemSelected(v);
      }
    });

    // Bound without a listener; only its visibility changes, driven by the unread-message
    // subscription.
    sideMenuConnectedFragment.messagesBadge = Utils
        .findRequiredView(view, R.id.nav_messages_badge, "field 'messagesBadge'");
    View billingView;
    billingView = Utils.findRequiredView(view, R.id.nav_billing, "field 'navBilling'");
    sideMenuConnectedFragment.navBilling = billingView;
    billingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        sideMenuConnectedFragment.onItemSelected(v);
      }
    });

    View scheduledTripsView;
    scheduledTripsView = Utils.findRequiredView(view, R.id.nav_scheduled_trips, "field 'navScheduledTrip'");
    sideMenuConnectedFragment.navScheduledTrip = scheduledTripsView;
    scheduledTripsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        sideMenuConnectedFragment.onItemSelected(v);
      }
    });

      View referFriendView;
      referFriendView = Utils.findRequiredView(view, R.id.nav_refer_a_friend, "field 'navReferFriendTrip'");
      sideMenuConnectedFragment.navReferFriendTrip = referFriendView;
      referFriendView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              sideMenuConnectedFragment.onItemSelected(v);
          }
      });

    View faqView;
    // Looked up with findViewById, so a layout without this entry still binds. The FAQ case in
    // onItemSelected then cannot be reached by a tap.
    faqView = view.findViewById(R.id.nav_faq);
    if (faqView != null) {
      faqView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          sideMenuConnectedFragment.onItemSelected(v);
        }
      });
    }
    View contactUsView;
    // Optional like the FAQ entry. Its case in onItemSelected acts only when credentials are
    // present.
    contactUsView = view.findViewById(R.id.nav_contact_us);
    if (contactUsView != null) {
      contactUsView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          sideMenuConnectedFragment.onItemSelected(v);
        }
      });
    }
    View helpdeskView;
    // Optional as well. Its case opens the support-call dialog without needing credentials.
    helpdeskView = view.findViewById(R.id.nav_helpdesk);
    if (helpdeskView != null) {
      helpdeskView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          sideMenuConnectedFragment.onItemSelected(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
