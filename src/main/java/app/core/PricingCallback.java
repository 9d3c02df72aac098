/*
 * Shows the per-minute driving price in a trip bottom sheet. It looks for a MINUTE entry in the
 * response, formats it in the currency of the city whose id StatusStore holds, and shows or hides
 * the price layout according to configuration.
 */
package app.core;

import android.view.View;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.fragments.BottomSheetTripFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;

import java.text.NumberFormat;
import java.util.Currency;

public class PricingCallback implements ApiCallback<VlgPricing> {
  public final BottomSheetTripFragment fragment;

  public PricingCallback(BottomSheetTripFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(final VlgPricing response) {
    // Once the fragment has no context, as after it is detached, no views are touched.
    if (fragment.getContext() != null) {
      if ((response != null) && (response.getDrivingPrice() != null)) {

        for (final VlgUnitPrice arUn : response.getDrivingPrice()) {
          if (arUn.getUnit() == VlgUnitPriceEnum.MINUTE) {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            VlgCity city = MelrivioSdkManager.Cities_Mgr.getCityFromId(StatusStore.INSTANCE.getValue());
            if (city != null) {

              String prTest = city.getCurrencyCode();
              if (prTest != null) {
                format.setCurrency(Currency.getInstance(prTest));
                // For example, a price of 0.5 with code EUR is formatted by the default locale's
                // currency format, then " / " and the short minute unit are added.
                fragment.vehiclePricingText.setText(format.format(arUn.getPrice()) + " / " + fragment.getString(R.string.Unit_minute_short));
                fragment.priceLayout.setVisibility(BuildConfigurationUtils.getConfiguration().getUi().getPricingVisible() ? View.VISIBLE : View.GONE);
                // Only the first MINUTE entry that can be shown is used; entries with no city or
                // no currency code move on to the next one.
                return;
              }
            }
          }
        }
      }
    }
  }

  /**
   * A failure leaves the pricing views unchanged.
   */
  @Override
  public void onFailure(VlgErrorsEnum vlgErrorsEnum) {

  }
}
