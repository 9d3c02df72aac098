package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgUserService;

/**
 * Stored service entry of a user profile.
 */
public class UserServiceModel extends RealmObject {
    public String id;
    public String status;

    public UserServiceModel() {
    }

    public UserServiceModel(VlgUserService service) {
        this.id = service.getId();
        this.status = service.getStatus() == null ? null : service.getStatus().getValue();
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
