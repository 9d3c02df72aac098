package app.core;

/**
 * Accessors of the stored VehicleModel entity.
 */
public interface IVehicleModel {
    Integer getId();

    void setId(Integer id);

    String getName();

    void setName(String name);

    String getEnergyType();

    void setEnergyType(String energyType);

    Integer getAutonomy();

    void setAutonomy(Integer autonomy);

    Integer getSeats();

    void setSeats(Integer seats);

    String getIconUrl();

    void setIconUrl(String iconUrl);
}
