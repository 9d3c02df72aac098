/*
 * Handles the user fetched for a terms check. On success it looks for an agreement in cityId that
 * is dated after the city's terms-of-use update. If one is found it does nothing; otherwise it
 * resets StatusStore and shows the terms dialog on the activity with the city's name and id. On
 * failure it only resets StatusStore.
 */
package app.core;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.activities.MainActivity;
import com.melrivio.carshare.dialog.TermsAndConditionsDialog;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

import org.joda.time.DateTime;

public class TermsCheckCallback implements ApiCallback {

    public final MainActivity listener;
    public final String cityId;
    public final VlgCity city;

    public TermsCheckCallback(MainActivity listener, String cityId, VlgCity city) {
        this.listener = listener;
        this.cityId = cityId;
        this.city = city;
    }

    @Override
    public void onSuccess(Object value) {
        // value must be a VlgUser; a null agreements list skips the loop and goes straight to the
        // dialog.
        VlgUser user = (VlgUser) value;
        if (user.getAgreements() != null) {
            for (VlgAgreement agreement : user.getAgreements()) {
                // agreement.getCityId() must be non-null, since equals is called on it. Agreements
                // for other cities are ignored.
                if (agreement.getCityId().equals(cityId)) {
                    DateTime termsOfUseDatetime = city.getTermsOfUseUpdateDatetime();
                    // The check is strict: an agreement one day after the update returns early,
                    // but one at the exact same instant still shows the dialog. Any single
                    // matching agreement is enough.
                    if (agreement.getDate().isAfter(termsOfUseDatetime)) {
                        // user has already accepted terms of use, nothing to do
                        return;
                    }
                }
            }
        }

        // The reset runs before the dialog and on failure, so every path that does not return
        // early clears the store.
        StatusStore.INSTANCE.reset();

        MainActivity mainActivity = listener;

        TermsAndConditionsDialog.Builder termsBuilder = new TermsAndConditionsDialog.Builder();
        termsBuilder.setTitle(R.string.TXT_TANDC_TITLE);
        termsBuilder.setPositiveButton(R.string.TXT_TANDC_ACCEPT_BUTTON);
        termsBuilder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
        // The message is formatted with the city's name as its argument.
        String message = listener.getString(R.string.TXT_TANDC_MESSAGE, city.getName());
        termsBuilder.arguments.putString("agreementMessage", message);
        // The dialog gets city.getId() here, while the loop above matched on the cityId field.
        termsBuilder.arguments.putString("cityId", city.getId());

        // Shown through AppUtils.showDialogSafely under the terms_and_conditions_dlg tag.
        AppUtils.showDialogSafely(mainActivity, termsBuilder.build(), "terms_and_conditions_dlg");
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        StatusStore.INSTANCE.reset();
    }
}
