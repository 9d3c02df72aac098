package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

/**
 * The signed-in user as last fetched. There is one row: every store replaces it.
 */
public class StoredUser extends RealmObject {
    public String id = "current";
    public String locale;
    public String firstName;
    public String lastName;
    public RealmList<Agreement> agreements;
    public RealmList<UserProfileModel> profiles;

    public StoredUser() {
    }

    public StoredUser(VlgUser user) {
        this.locale = user.getLocale();
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        if (user.getAgreements() != null) {
            this.agreements = new RealmList<>();
            for (VlgAgreement agreement : user.getAgreements()) {
                this.agreements.add(new Agreement(agreement));
            }
        }
        if (user.getProfiles() != null) {
            this.profiles = new RealmList<>();
            for (VlgUserProfile profile : user.getProfiles()) {
                this.profiles.add(new UserProfileModel(profile));
            }
        }
    }

    public String getLocale() {
        return locale;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public RealmList<Agreement> getAgreements() {
        return agreements;
    }

    public RealmList<UserProfileModel> getProfiles() {
        return profiles;
    }
}
