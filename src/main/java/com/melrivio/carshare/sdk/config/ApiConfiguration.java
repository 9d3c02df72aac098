package com.melrivio.carshare.sdk.config;

/**
 * Where the SDK signs in and which API it calls, for guests and for customers.
 */
public class ApiConfiguration {
    private final String oauth2ProviderBaseUrl;
    private final String guestClientId;
    private final String guestClientSecret;
    private final String guestScope;
    private final String guestApiBaseUrl;
    private final String guestApiKey;
    private final String customerClientId;
    private final String customerClientSecret;
    private final String customerScope;
    private final String customerApiBaseUrl;
    private final String customerApiKey;

    private ApiConfiguration(Builder builder) {
        this.oauth2ProviderBaseUrl = builder.oauth2ProviderBaseUrl;
        this.guestClientId = builder.guestClientId;
        this.guestClientSecret = builder.guestClientSecret;
        this.guestScope = builder.guestScope;
        this.guestApiBaseUrl = builder.guestApiBaseUrl;
        this.guestApiKey = builder.guestApiKey;
        this.customerClientId = builder.customerClientId;
        this.customerClientSecret = builder.customerClientSecret;
        this.customerScope = builder.customerScope;
        this.customerApiBaseUrl = builder.customerApiBaseUrl;
        this.customerApiKey = builder.customerApiKey;
    }

    public String getOauth2ProviderBaseUrl() {
        return oauth2ProviderBaseUrl;
    }

    public String getGuestClientId() {
        return guestClientId;
    }

    public String getGuestClientSecret() {
        return guestClientSecret;
    }

    public String getGuestScope() {
        return guestScope;
    }

    public String getGuestApiBaseUrl() {
        return guestApiBaseUrl;
    }

    public String getGuestApiKey() {
        return guestApiKey;
    }

    public String getCustomerClientId() {
        return customerClientId;
    }

    public String getCustomerClientSecret() {
        return customerClientSecret;
    }

    public String getCustomerScope() {
        return customerScope;
    }

    public String getCustomerApiBaseUrl() {
        return customerApiBaseUrl;
    }

    public String getCustomerApiKey() {
        return customerApiKey;
    }

    public static class Builder {
        private String oauth2ProviderBaseUrl;
        private String guestClientId;
        private String guestClientSecret;
        private String guestScope;
        private String guestApiBaseUrl;
        private String guestApiKey;
        private String customerClientId;
        private String customerClientSecret;
        private String customerScope;
        private String customerApiBaseUrl;
        private String customerApiKey;

        public Builder oauth2ProviderBaseUrl(String oauth2ProviderBaseUrl) {
            this.oauth2ProviderBaseUrl = oauth2ProviderBaseUrl;
            return this;
        }

        public Builder guestClientId(String guestClientId) {
            this.guestClientId = guestClientId;
            return this;
        }

        public Builder guestClientSecret(String guestClientSecret) {
            this.guestClientSecret = guestClientSecret;
            return this;
        }

        public Builder guestScope(String guestScope) {
            this.guestScope = guestScope;
            return this;
        }

        public Builder guestApiBaseUrl(String guestApiBaseUrl) {
            this.guestApiBaseUrl = guestApiBaseUrl;
            return this;
        }

        public Builder guestApiKey(String guestApiKey) {
            this.guestApiKey = guestApiKey;
            return this;
        }

        public Builder customerClientId(String customerClientId) {
            this.customerClientId = customerClientId;
            return this;
        }

        public Builder customerClientSecret(String customerClientSecret) {
            this.customerClientSecret = customerClientSecret;
            return this;
        }

        public Builder customerScope(String customerScope) {
            this.customerScope = customerScope;
            return this;
        }

        public Builder customerApiBaseUrl(String customerApiBaseUrl) {
            this.customerApiBaseUrl = customerApiBaseUrl;
            return this;
        }

        public Builder customerApiKey(String customerApiKey) {
            this.customerApiKey = customerApiKey;
            return this;
        }

        public ApiConfiguration build() {
            return new ApiConfiguration(this);
        }
    }
}
