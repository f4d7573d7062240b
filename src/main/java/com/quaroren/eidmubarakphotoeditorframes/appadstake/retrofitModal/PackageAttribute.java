/*
 * Holds one entry of the ad-settings response. Gson fills each private field from the JSON key
 * named in its SerializedName, and plain getters and setters expose the fields. Every field is a
 * String and stays null when its key is absent from the JSON.
 */
package com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops shrinking tools from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
public final class PackageAttribute {
    /**
     * Binding goes by the SerializedName values, not the field names, so a field can be renamed as
     * long as its annotation is left as it is.
     */
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("AppName")
    private String appName;
    @SerializedName("AppType")
    private String appType;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    @SerializedName("AppDateTime")
    private String appDateTime;
    /**
     * Each ad format's value arrives as a string under its own key, in the spelling the server
     * uses.
     */
    @SerializedName("AppOpenAD")
    private String appOpenAD;
    @SerializedName("AppBannerAD")
    private String appBannerAD;
    @SerializedName("AppNativeBannerAD")
    private String appNativeBannerAD;
    @SerializedName("AppInterstialAD")
    private String appInterstialAD;
    @SerializedName("AppInterstailRewardAD")
    private String appInterstailRewardAD;

    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Setters only assign; they accept null and do no checking or trimming.
     */
    public final void setPackageName(String packageName) {
        this.packageName= packageName;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(String appName) {
        this.appName= appName;
    }

    public final String getAppType() {
        return this.appType;
    }

    public final void setAppType(String appType) {
        this.appType= appType;
    }

    public final String getAppDateTime() {
        return this.appDateTime;
    }

    public final void setAppDateTime(String appDateTime) {
        this.appDateTime= appDateTime;
    }

    public final String getAppOpenAD() {
        return this.appOpenAD;
    }

    public final void setAppOpenAD(String appOpenAD) {
        this.appOpenAD= appOpenAD;
    }

    public final String getAppBannerAD() {
        return this.appBannerAD;
    }

    public final void setAppBannerAD(String appBannerAD) {
        this.appBannerAD= appBannerAD;
    }

    public final String getAppNativeBannerAD() {
        return this.appNativeBannerAD;
    }

    public final void setAppNativeBannerAD(String appNativeBannerAD) {
        this.appNativeBannerAD= appNativeBannerAD;
    }

    public final String getAppInterstialAD() {
        return this.appInterstialAD;
    }

    public final void setAppInterstialAD(String appInterstialAD) {
        this.appInterstialAD= appInterstialAD;
    }

    public final String getAppInterstailRewardAD() {
        return this.appInterstailRewardAD;
    }

    public final void setAppInterstailRewardAD(String appInterstailRewardAD) {
        this.appInterstailRewardAD= appInterstailRewardAD;
    }
}
