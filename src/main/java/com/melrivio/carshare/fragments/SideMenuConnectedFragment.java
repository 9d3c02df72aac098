/*
 * Fills the navigation drawer shown to a signed-in user and handles taps on its entries.
 * onCreateView binds the views, shows or hides entries according to feature flags in the build
 * configuration, and greets the current user by nickname. Taps arrive from the view binding at
 * onItemSelected, which opens a web page, a URL, a dialog or an activity for the tapped id and
 * then closes the drawer; most entries act only while the user is authenticated. onResume
 * subscribes to unread-message updates to toggle the badge and onPause disposes that subscription,
 * so the badge updates only while the fragment is resumed.
 */
package com.melrivio.carshare.fragments;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.config.Configuration;
import com.melrivio.carshare.config.Urls;
import com.melrivio.carshare.dialog.CallSupportDialog;
import com.melrivio.carshare.messages.MessagesActivity;
import com.melrivio.carshare.referral.ReferFriend;
import com.melrivio.carshare.sat.SATActivity;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import app.core.AppUtils;
import app.core.StatusStore;
import app.core.TokenPayload;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SideMenuConnectedFragment extends Fragment {

  public TextView welcomeTextView;
  public View navAccount;
  public View navQrCode;
  public View freeMinutes;
  public View navMessages;
  public View navBilling;
  public View messagesBadge;
  public View navScheduledTrip;

  public View navReferFriendTrip;


  /**
   * Created in onResume, disposed in onPause, and replaced on each resume.
   */
  public Disposable messagesSubscription;

  public SideMenuConnectedFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.drawer_connected_fragment, container, false);

    ButterKnife.bind(this, view);

    Configuration configuration = BuildConfigurationUtils.getConfiguration();
    navQrCode.setVisibility(configuration.getFeatures().getQrCodeEnabled() ? VISIBLE : GONE);
    freeMinutes.setVisibility(configuration.getFeatures().getFreeMinutesEnabled() ? VISIBLE : GONE);
    navBilling.setVisibility(VISIBLE);
    boolean isMessagesVisible =
        configuration.getFeatures().getPushNotificationEnabled() && configuration.getUi()
            .getMyMessagesMenuEntryVisible();
    boolean isScheduledTripsVisible =
            configuration.getFeatures().getScheduleATrip().getEnabled();


    // The referral section may be absent from the configuration, so it is null-checked before its
    // flag is read.
    boolean isReferFriendTripsVisible =
            ((configuration.getFeatures().getReferral() != null) &&
            ( configuration.getFeatures().getReferral().getEnabled()));

    navMessages.setVisibility(isMessagesVisible ? VISIBLE : GONE);
    navScheduledTrip.setVisibility(isScheduledTripsVisible ? VISIBLE : GONE);
    // Without a referral section, the entry keeps the visibility set in the layout instead of
    // being hidden.
    if(configuration.getFeatures().getReferral()!=null)
            navReferFriendTrip.setVisibility(isReferFriendTripsVisible ? VISIBLE : GONE);


    // The nickname comes from the current user. SideMenuFragment shows this fragment only when the
    // user is authenticated.
    welcomeTextView.setText(
        getString(R.string.TXT_MENU_WELCOME_TITLE,
            MelrivioSdkManager.Api_Mgr.getCurrentUser().getNickname())
    );

    return view;
  }

  @Optional
  public void onItemSelected(View item) {
    // Taps are ignored unless the fragment is attached to a MainActivity, whose page-opening and
    // drawer methods are used below.
    if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
      return;
    }
    MainActivity activity = (MainActivity) getActivity();
    Urls urls = BuildConfigurationUtils.getConfiguration().getUrls();
    // Null when the user is not authenticated. Entries that need the access token then do nothing
    // except close the drawer.
    VlgCredentials credentials = MelrivioSdkManager.Credentials_Mgr.isAuthenticatedUser() ? MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials()
        : null;
    // Stays true on every path below, so the drawer closes after every tap, including ids that
    // match no case.
    boolean closeDrawer = true;

    switch (item.getId()) {
      case R.id.nav_account:
        if (credentials != null) {
          activity.openWebPage(urls.getAccount(), credentials.getAccesstoken(), null,
              null, R.drawable.img_menu_logout, false);
        }
        break;

      // The user id for the QR page is taken from the payload of the access token, decoded locally
      // by getTokenPayloadFromJwt.
      case R.id.nav_qr_code:
        if (credentials != null) {
          String qrUrl =
              "https://api.mobility.example/v1/service/qr?user="
                  + getTokenPayloadFromJwt(credentials.getAccesstoken()).userId;
          activity.openWebPage(qrUrl, null, null, null, R.drawable.img_menu_qr_code, false);
        }
        break;
      case R.id.nav_promo:
        if (credentials != null) {
          activity.openUrl(urls.getFreeMinute(), credentials.getAccesstoken());
        }
        break;
      case R.id.nav_billing:
        if (credentials != null) {
          activity.openUrl(urls.getBilling(), credentials.getAccesstoken());
        }
        break;
      case R.id.nav_faq:
        activity.openPage(urls.getFaq(), activity.getLanguage());
        break;
      case R.id.nav_contact_us:
        if (credentials != null) {
          activity.openUrl(urls.getContact(), credentials.getAccesstoken());
        }
        break;
      case R.id.nav_helpdesk:
        // The support number comes from the city whose id is held in StatusStore. If no city
        // matches, an empty number is passed to the dialog builder.
        String phoneNumber = MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue()) != null ? MelrivioSdkManager.Cities_Mgr
            .getCityFromId(StatusStore.INSTANCE.getValue()).getContactPhoneNumber() : "";
        CallSupportDialog.Builder builder = new CallSupportDialog.Builder();
        builder.withPhoneNumber(phoneNumber);
        AppUtils.showDialogSafely(activity, builder.build(), "call_dlg");
        break;
      case R.id.nav_messages:
        startActivity(new Intent(getContext(), MessagesActivity.class));
        break;
      // Unlike the messages entry above, this one opens its activity only when credentials are
      // present.
      case R.id.nav_refer_a_friend:
        if (credentials != null) {
          startActivity(new Intent(getContext(), ReferFriend.class));
        }
        break;
      case R.id.nav_scheduled_trips: {
        if (credentials != null) {
          AppUtils.trackWithProperties("sat", "sat_my_trips_opened_from_menu", null);
          startActivity(new Intent(getContext(), SATActivity.class));
        }
        break;
      }

      default:
        break;
    }

    if (closeDrawer) {
      activity.closeDrawerIfOpen();
    }
  }


  /**
   * Splits the token on dots, decodes the second segment as URL-safe Base64, and parses that JSON
   * into a TokenPayload. For a token of the form header.payload.signature, only the payload part
   * shapes the result. Returns null when the bytes cannot be read as UTF-8 or the JSON does not
   * parse.
   */
  private TokenPayload getTokenPayloadFromJwt(String jwt) {
    TokenPayload tokenPayload = null;
    try {
      String[] split = jwt.split("\\.");
      // The JWT header is decoded but not used
      String headerJSon = new String(Base64.decode(split[0], Base64.URL_SAFE), "UTF-8");

      // The payload carries the user id
      String bodyJSon = new String(Base64.decode(split[1], Base64.URL_SAFE), "UTF-8");
      // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast of the
      // Gson result to TokenPayload.
      tokenPayload = Primitives.wrap(TokenPayload.class)
          .cast(new Gson().fromJson(bodyJSon, (Type) TokenPayload.class));
    } catch (UnsupportedEncodingException | JsonSyntaxException e) {
      // An unreadable token leaves the payload null
    }
    return tokenPayload;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Disposed here so no badge update reaches the view while paused. A fresh subscription is made
    // on the next resume.
    CommonUtil.dispose(messagesSubscription);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each update toggles the badge: true shows it and false hides it.
    messagesSubscription = MelrivioSdkManager.Messages_Mgr.listenUnreadMessageUpdate(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean hasUnreadMessage) throws Exception {
        messagesBadge.setVisibility(hasUnreadMessage ? VISIBLE : GONE);
      }
    });
  }
}
