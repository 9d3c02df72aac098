/*
 * Holds an upload target made of a numeric id, a url and a token, taken either from raw values or
 * from a network SwgUploadItem. Equality, hashing and the text form all use the three fields.
 */
package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.carshare.sdk.model.swg.SwgUploadItem;

import java.util.Objects;

public class VlgUploadItem {
    public Long id = null;
    public String url = null;
    public String token = null;

    /**
     * Accepts null for any of the three fields; nothing is checked.
     */
    public VlgUploadItem(Long id, String url, String token) {
        this.id = id;
        this.url = url;
        this.token = token;
    }

    public VlgUploadItem(SwgUploadItem swgUploadItem) {
        super();
        this.id = swgUploadItem.getId();
        this.url = swgUploadItem.getUrl();
        this.token = swgUploadItem.getToken();
    }

    public Long getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Indents every line after the first by four spaces and renders null as the text null.
     */
    public final String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VlgUploadItem.class != o.getClass()) {
            return false;
        }
        VlgUploadItem vlgUploadItem = (VlgUploadItem) o;
        // The id is compared as a boxed Long with Long.equals, so two ids match by value even when
        // they are different Long objects.
        return Objects.equals(this.id, vlgUploadItem.id) && Objects.equals(this.url, vlgUploadItem.url) && Objects.equals(this.token, vlgUploadItem.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.id, this.url, this.token});
    }

    @Override
    public String toString() {
        return new StringBuilder().append("class VlgUploadItem {\n").append("    id: ").append(toIndentedString(this.id)).append("\n").append("    url: ").append(toIndentedString(this.url)).append("\n").append("    token: ").append(toIndentedString(this.token)).append("\n").append("}").toString();
    }
}
