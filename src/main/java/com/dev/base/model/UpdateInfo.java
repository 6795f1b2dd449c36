/*
 * Holds update details that Gson's SerializedName maps from the JSON keys title, version, url,
 * isupdate, description and force, all kept as strings. The two flags are exposed as booleans that
 * are true only when the raw string is exactly "1"; any other value, including null, "true" or
 * "01", reads as false. Their setters still take the raw string, so code building an instance must
 * pass "1" to turn a flag on.
 */
package com.dev.base.model;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    @SerializedName("title")
    private String title;
    @SerializedName("version")
    private String version;
    @SerializedName("url")
    private String url;
    @SerializedName("isupdate")
    private String isUpdate;
    @SerializedName("description")
    private String description;
    @SerializedName("force")
    private String force;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUpdate() {
        return "1".equals(isUpdate);
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isForce() {
        return "1".equals(force);
    }

    public void setForce(String force) {
        this.force = force;
    }
}
