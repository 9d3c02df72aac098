package app.core;

/**
 * Accessors of the stored Agreement entity.
 */
public interface AgreementFields {
    String getCityId();

    void setCityId(String cityId);

    String getDate();

    void setDate(String date);
}
