package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgAgreement;

import java.util.Objects;

import org.joda.time.DateTime;

import app.core.Agreement;

/**
 * The date the user accepted a city's terms of use.
 */
public class VlgAgreement {
    public String cityId = null;
    public DateTime date = null;

    public VlgAgreement(SwgAgreement agreement) {
        this.cityId = agreement.getCityId();
        this.date = agreement.getDate();
    }

    /**
     * The store keeps the date as ISO text.
     */
    public VlgAgreement(Agreement agreement) {
        this.cityId = agreement.getCityId();
        this.date = agreement.getDate() == null ? null : DateTime.parse(agreement.getDate());
    }

    public String getCityId() {
        return cityId;
    }

    public DateTime getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgAgreement.class != o.getClass()) {
            return false;
        }
        VlgAgreement that = (VlgAgreement) o;
        return Objects.equals(cityId, that.cityId) && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityId, date);
    }
}
