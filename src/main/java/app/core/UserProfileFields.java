package app.core;

/**
 * Accessors of the stored UserProfileModel entity.
 */
public interface UserProfileFields {
    String getId();

    void setId(String id);

    String getType();

    void setType(String type);

    String getStatus();

    void setStatus(String status);

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    RealmList<UserServiceModel> getServices();

    void setServices(RealmList<UserServiceModel> services);
}
