package app.core;

import com.melrivio.carshare.sdk.model.vlg.VlgAgreement;
import com.melrivio.carshare.sdk.utils.CommonUtil;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Stored form of an agreement, built from a {@link VlgAgreement}.
 */
public class Agreement extends RealmObject implements AgreementFields {
    /**
     * city id
     */
    public String cityId;

    /**
     * date
     */
    public String date;

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // Agreement with the same fields.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        Agreement realmAgreement = (Agreement) o;
        // Compares through the getters, so subclass overrides of them decide equality.
        return Objects.equals(this.getCityId(), realmAgreement.getCityId()) &&
                Objects.equals(this.getDate(), realmAgreement.getDate());
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     */
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent.
        return Objects.hash(this.getCityId(), this.getDate());
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class RlmAgreement {\n");

        sb.append("    cityId: ").append(toIndentedString(this.getCityId())).append("\n");
        sb.append("    date: ").append(toIndentedString(this.getDate())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents every line after the first by four spaces; null becomes "null".
     */
    private static String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public Agreement() {
        // realmInit runs before any setter writes a field.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        // Both fields start null, so equals treats two fresh instances as equal.
        this.setCityId(null);
        this.setDate(null);
    }

    /**
     * @param vlgCityDateAgreement VLG Agreement
     */
    public Agreement(VlgAgreement vlgCityDateAgreement) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).o();
        }
        this.setCityId(null);
        this.setDate(null);
        this.setCityId(vlgCityDateAgreement.getCityId());
        // The date is moved to UTC before formatting. A null agreement or a null date throws
        // NullPointerException.
        DateTime dateTime = vlgCityDateAgreement.getDate().withZone(DateTimeZone.UTC);
        // The date is stored as text, so equals and hashCode compare the formatted string.
        setDate(CommonUtil.getApiDateTimeFormatter().print(dateTime));
    }

    /**
     * Returns the value of the {@code date} property.
     *
     * @return {@link String} the value of the property.
     */
    @Override
    public String getDate() {
        return this.date;
    }

    /**
     * Sets the value of the {@code cityId} property.
     *
     * @param cityId city Id
     */
    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    /**
     * Sets the value of the {@code date} property.
     *
     * @param date date
     */
    @Override
    public void setDate(String date) {
        this.date = date;
    }
    /**
     * Returns the value of the {@code cityId} property.
     *
     * @return {@link String} the value of the property.
     */
    @Override
    public String getCityId() {
        return this.cityId;
    }
}
