/*
 * Stores a user profile as a Realm object, built empty or copied from an SDK profile, with each
 * service converted into a UserServiceModel entry. Equality, hashing and the text form all use the
 * same five fields, read through the getters.
 */
package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;
import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

import java.util.Arrays;
import java.util.Iterator;

public class UserProfileModel extends RealmObject implements UserProfileFields {
    public String id;
    public String phoneNumber;
    public RealmList<UserServiceModel> services;
    public String status;
    public String type;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String str) {
        this.id = str;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void setType(String str) {
        this.type = str;
    }

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public void setStatus(String str) {
        this.status = str;
    }

    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    @Override
    public RealmList<UserServiceModel> getServices() {
        return this.services;
    }

    @Override
    public void setServices(RealmList<UserServiceModel> serviceList) {
        this.services = serviceList;
    }

    public UserProfileModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        // Services start as null rather than as an empty list.
        setServices(null);
    }

    public UserProfileModel(VlgUserProfile vlgUserProfile) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        setServices(null);
        setId(vlgUserProfile.getId());
        setType(vlgUserProfile.getType());
        // The status is stored as its value text, so the SDK profile must carry a non-null status
        // or this line throws.
        setStatus(vlgUserProfile.getStatus().getValue());
        setPhoneNumber(vlgUserProfile.getPhoneNumber());
        // A null service list leaves services null; otherwise a fresh list receives one converted
        // entry per source service, in iteration order.
        if (vlgUserProfile.getServices() != null) {
            Iterator it = vlgUserProfile.getServices().iterator();
            setServices(new RealmList<UserServiceModel>());
            while (it.hasNext()) {
                getServices().add(new UserServiceModel((VlgUserService) it.next()));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because runtime classes are compared, an instance of any subclass never equals a plain
        // instance, even with identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserProfileModel rlmUserProfile = (UserProfileModel) obj;
        if (Asserts.equal(getId(), rlmUserProfile.getId()) && Asserts.equal(getType(), rlmUserProfile.getType()) && Asserts.equal(getStatus(), rlmUserProfile.getStatus()) && Asserts.equal(getPhoneNumber(), rlmUserProfile.getPhoneNumber()) && Asserts.equal(getServices(), rlmUserProfile.getServices())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal profiles share a hash;
        // Arrays.hashCode accepts null fields.
        return Arrays.hashCode(new Object[]{getId(), getType(), getStatus(), getPhoneNumber(), getServices()});
    }

    @Override
    public String toString() {
        StringBuilder builder = Logger.join("class RlmUserProfile {\n", "    id: ");
        builder.append(indent(getId()));
        builder.append("\n");
        builder.append("    type: ");
        builder.append(indent(getType()));
        builder.append("\n");
        builder.append("    status: ");
        builder.append(indent(getStatus()));
        builder.append("\n");
        builder.append("    phoneNumber: ");
        builder.append(indent(getPhoneNumber()));
        builder.append("\n");
        builder.append("    services: ");
        builder.append(indent(getServices()));
        builder.append("\n");
        builder.append("}");
        return builder.toString();
    }

    /**
     * Indents continuation lines so nested values line up under their field: "a\nb" becomes a, a
     * newline, four spaces, then b. A null value prints as null.
     */
    public final String indent(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
