package com.melrivio.carshare.sdk.config;

/**
 * App-side settings of the SDK: the position used while no location is known.
 */
public class ClientConfiguration {
    private final Double defaultLat;
    private final Double defaultLon;

    private ClientConfiguration(Builder builder) {
        this.defaultLat = builder.defaultLat;
        this.defaultLon = builder.defaultLon;
    }

    public Double getDefaultLat() {
        return defaultLat;
    }

    public Double getDefaultLon() {
        return defaultLon;
    }

    public static class Builder {
        private Double defaultLat;
        private Double defaultLon;

        public Builder defaultLat(Double defaultLat) {
            this.defaultLat = defaultLat;
            return this;
        }

        public Builder defaultLon(Double defaultLon) {
            this.defaultLon = defaultLon;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
