/*
 * Models the whole reply of the ad-settings call: a status flag, the PackageAttribute entries
 * under the Json key, and a message.
 */
package com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class PackageDetail {
    @SerializedName("status")
    private boolean status;
    /**
     * Null when the reply has no Json key, so check for null before iterating.
     */
    @SerializedName("Json")
    private ArrayList<PackageAttribute> packageDetail;
    @SerializedName("message")
    private String message;
    
    public final boolean getStatus() {
        return this.status;
    }
    
    public final void setStatus(boolean status) {
        this.status= status;
    }
    
    public final ArrayList<PackageAttribute> getPackageDetail() {
        return this.packageDetail;
    }
    
    public final void setPackageDetail(ArrayList<PackageAttribute> packageDetail) {
        this.packageDetail= packageDetail;
    }
    
    public final String getMessage() {
        return this.message;
    }
    
    public final void setMessage(String message) {
        this.message= message;
    }
    
    /**
     * Builds a reply directly; the list is stored as passed, not copied.
     */
    public PackageDetail(boolean status, ArrayList<PackageAttribute> packageDetail, String message) {
        this.status= status;
        this.packageDetail= packageDetail;
        this.message= message;
    }
}
