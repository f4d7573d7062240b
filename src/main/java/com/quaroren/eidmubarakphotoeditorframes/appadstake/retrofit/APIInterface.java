/*
 * Declares one Retrofit call that POSTs to app_get_ads.php, sends the package name as the pcgName
 * query parameter, and decodes the reply into PackageDetail.
 */
package com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit;

import androidx.annotation.Keep;

import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal.PackageDetail;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
public interface APIInterface {
   @POST("app_get_ads.php")
   Call<PackageDetail> getPackageDetail(@Query("pcgName") String packageName);
}
