package app.core;

/**
 * Accessors of the stored VehicleOption entity.
 */
public interface VehicleOptionRealmProxyInterface {
    Integer getId();

    void setId(Integer id);

    String getName();

    void setName(String name);

    String getIconUrl();

    void setIconUrl(String iconUrl);
}
