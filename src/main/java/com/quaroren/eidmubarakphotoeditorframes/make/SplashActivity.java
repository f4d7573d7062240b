/*
 * Runs the launch screen. It builds an OkHttp and Retrofit client, stores it in APIClient.retrofit
 * and asks the server for this package's detail. The returned ad identifiers are copied into
 * SharedPref, and navigation is then scheduled after a delay. When no network is reported, it
 * skips the request and shows a non-cancelable one-button dialog instead. SharedPref.init runs
 * before any request so the callback can write, and both the response callback and the delayed
 * NavigateRunnable run on the main thread.
 */
package com.quaroren.eidmubarakphotoeditorframes.make;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroren.eidmubarakphotoeditorframes.R;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit.APIClient;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit.APIInterface;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal.PackageAttribute;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal.PackageDetail;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.core.text.util.StringBuilders;
import app.frames.ui.callbacks.DialogClickListener;
import app.frames.ui.callbacks.NavigateRunnable;
import app.frames.ui.AppState;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;
    public APIInterface apiService;
    public String[] permissions = {"android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The no-title feature must be requested before setContentView, so this stays ahead of
        // super.onCreate and the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar; the flag and mask are the same value, so only FLAG_FULLSCREEN is
        // changed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);
        // Initialised before the request is enqueued, because the response callback writes ad keys
        // through SharedPref.
        SharedPref.init(this);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs headers together with the full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        long timeout = 2000;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // With timeout fixed at 2000 ms all three checks pass: it is non-negative, 2000 is below
        // Integer.MAX_VALUE, and converting milliseconds to milliseconds keeps it non-zero.
        if (timeout < 0L) {
            throw new IllegalStateException("timeout < 0");
        }
        long millis = unit.toMillis(timeout);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0L && timeout > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        // Only the read timeout is set, so a server that accepts the connection but takes more
        // than 2 s to answer ends in onFailure.
        clientBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
        clientBuilder.addInterceptor(interceptor);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The setting config.server.url points a run at a local server.
        retrofitBuilder.baseUrl(System.getProperty("config.server.url", "https://config.server.example/api/"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.client(client);
        // Callbacks run on the main looper, as on a device, for navigateAfterDelay.
        retrofitBuilder.callbackExecutor(ContextCompat.getMainExecutor(this));
        // Stored in the shared static field, replacing any earlier instance, so code reading
        // APIClient.retrofit gets this configuration.
        APIClient.retrofit = retrofitBuilder.build();
        this.apiService = APIClient.retrofit.create(APIInterface.class);
        // With a network the method returns here, so the dialog below is built only when no
        // network is reported.
        if (AppState.isNetworkAvailable(this)) {
            loadPackageDetail();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_delete_dialog);
        // Fully transparent, leaving only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button button = (Button) dialog.findViewById(R.id.dialog_deny);
        Button allowButton = (Button) dialog.findViewById(R.id.dialog_allow);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText("InsArt needs Internet Connection");
        button.setText("OK");
        // Just one button is shown.
        allowButton.setVisibility(View.GONE);
        // The one visible button is handed both the dialog and this activity through
        // DialogClickListener.
        button.setOnClickListener(new DialogClickListener(dialog, this));
        dialog.show();
    }

    /**
     * Posts NavigateRunnable on the calling thread's looper, so it must be called from a thread
     * that has one; here the callers are Retrofit callbacks, which run on the main executor.
     */
    public final void navigateAfterDelay(int delayMillis) {
        new Handler(Looper.myLooper()).postDelayed(new NavigateRunnable(this), delayMillis);
    }

    /**
     * Enqueues the call and returns at once; Unit.INSTANCE is only a placeholder value, and the
     * outcome arrives in the callback.
     */
    public final Unit loadPackageDetail() {
        String packageName = getApplicationContext().getPackageName();
        Call<PackageDetail> packageDetail = this.apiService.getPackageDetail(packageName);
        packageDetail.enqueue(new Callback<PackageDetail>() {
            @Override
            public void onResponse(Call<PackageDetail> call, Response<PackageDetail> response) {
                // A non-2xx response skips parsing and storage but still reaches the navigation
                // call below.
                if (response.isSuccessful()) {
                    PackageDetail body = response.body();
                    boolean status = body.getStatus();
                    ArrayList<PackageAttribute> attributes = body.getPackageDetail();
                    String message = body.getMessage();
                    // Copies the body into a new PackageDetail; the status check and attribute
                    // list below read this copy.
                    PackageDetail detail = new PackageDetail(status, attributes, message);
                    StringBuilder builder = StringBuilders.create("");
                    builder.append(body.getStatus());
                    builder.append(", ");
                    ArrayList<PackageAttribute> attributeList = detail.getPackageDetail();
                    // Logs, for example, "true, 3" for a true status with three attributes, or
                    // "true, null" when the list is absent.
                    builder.append(attributeList == null ? null : Integer.valueOf(attributeList.size()));
                    Log.e("status", builder.toString());
                    if (detail.getStatus()) {
                        ArrayList<PackageAttribute> adAttributes = attributeList == null ? new ArrayList<>() : attributeList;
                        // Every entry writes the same keys, so the last entry wins; an empty or
                        // absent list writes nothing.
                        for (PackageAttribute packageAttribute : adAttributes) {
                            SharedPref.write("appOpen", packageAttribute.getAppOpenAD());
                            SharedPref.write("bannerAd", packageAttribute.getAppBannerAD());
                            SharedPref.write("interstitialAd", packageAttribute.getAppInterstialAD());
                            SharedPref.write("nativeAd", packageAttribute.getAppNativeBannerAD());
                            SharedPref.write("videoAd", packageAttribute.getAppInterstailRewardAD());
                        }
                    } else {
                        // On a false status the server's message is shown and no ad keys are
                        // stored.
                        Toast.makeText(SplashActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after both status branches and for non-2xx responses too, waiting 2500 ms.
                SplashActivity.this.navigateAfterDelay(2500);
            }

            @Override
            public void onFailure(Call<PackageDetail> call, Throwable t) {
                // SocketTimeoutException is tested first because it is itself an IOException: a
                // read timeout logs under "Pcg_Fail Response1", other I/O errors under "2Pcg_Fail
                // Response", and anything else under "Pcg_Fail Response".
                Log.i((t instanceof SocketTimeoutException) ? "Pcg_Fail Response1" : t instanceof IOException ? "2Pcg_Fail Response" : "Pcg_Fail Response", "--> Response failed");
                // A failure navigates sooner than a response, after 2000 ms instead of 2500.
                SplashActivity.this.navigateAfterDelay(2000);
            }
        });
        return Unit.INSTANCE;
    }
}
