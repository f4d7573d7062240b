package com.quaroren.eidmubarakphotoeditorframes.make;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroren.eidmubarakphotoeditorframes.R;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit.APIClient;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit.APIInterface;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal.PackageAttribute;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofitModal.PackageDetail;

import h.b.c.j_2;

import i.c.d.i_2;
import app.core.text.util.StringBuilders;
import app.frames.ui.callbacks.DialogClickListener;
import app.frames.ui.callbacks.NavigateRunnable;
import app.frames.ui.AppState;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.a0;

import m.b0;
import m.e0;
import m.f;
import m.f0;
import m.g0;
import m.m_2;
import m.x;

public final class SplashActivity extends j_2 {
    public static final int DEFAULT_CODE;
    public APIInterface apiService;
    public String[] permissions = {"android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Feature 1 (no title) must be requested before setContentView, so this stays ahead of
        // super.onCreate and the layout inflation; 1024 is the fullscreen window flag.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);
        // SharedPref must be initialised here, before the request callback can write the ad keys.
        SharedPref.init(this);
        k.m0.a interceptor = new k.m0.a(null, 1);
        k.m0.a.a_2 level = k.m0.a.a_2.BODY;
        interceptor.b_3 = level;
        a0.a clientBuilder = new a0.a();
        // The three checks reject a negative timeout, one above Integer.MAX_VALUE ms, and a
        // positive one that truncates to 0 ms. At 2000 ms, millis is 2000 and all three pass.
        long timeout = 2000;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        byte[] emptyBytes = k.l0.c.a;
        if (timeout < 0L) {
            throw new IllegalStateException("timeout < 0".toString());
        }
        long millis = unit.toMillis(timeout);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.".toString());
        }
        if (millis == 0L && timeout > 0L) {
            throw new IllegalArgumentException("timeout too small.".toString());
        }
        // The int cast cannot overflow because larger values were rejected above.
        clientBuilder.r_2 = (int) millis;
        clientBuilder.c_3.add(interceptor);
        a0 client = new a0(clientBuilder);
        g0.a retrofitBuilder = new g0.a();
        retrofitBuilder.b("https://config.server.example/api/");
        i_2 serializer = new i_2();
        retrofitBuilder.a(new m.l0.a.a(serializer));
        retrofitBuilder.e(client);
        // Fails fast when the builder recorded no base URL.
        if (retrofitBuilder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        k.e.a configuredFactory = retrofitBuilder.b;
        // If field b is null, a fresh client built with default settings is used, without the
        // interceptor and timeout set above.
        k.e.a callFactory = configuredFactory == null ? new a0(new a0.a()) : configuredFactory;
        Executor executor = retrofitBuilder.a.a();
        ArrayList adapterFactories = new ArrayList<>(retrofitBuilder.e);
        b0 platform = retrofitBuilder.a;
        m_2 defaultAdapterFactory = new m_2(executor);
        // Configured adapter factories keep their place first, and the defaults are appended after
        // them.
        adapterFactories.addAll(platform.a ? Arrays.asList(new m.e.a[]{m.i_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
        // Capacity covers the configured converters, the one added first, and x.a when platform.a
        // is set. Resulting order: m.c, configured factories, then x.a.
        ArrayList converterFactories = new ArrayList<>(retrofitBuilder.d.size() + 1 + (retrofitBuilder.a.a ? 1 : 0));
        converterFactories.add(new m.c());
        converterFactories.addAll(retrofitBuilder.d);
        converterFactories.addAll(retrofitBuilder.a.a ? Collections.singletonList(x.a) : Collections.emptyList());
        // The lists are wrapped as unmodifiable, so later edits to the builder cannot change this
        // instance.
        APIClient.retrofit = new g0(callFactory, retrofitBuilder.c, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(adapterFactories), executor, false);
        g0 retrofit = APIClient.retrofit;
        if (!APIInterface.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The service interface and all of its super-interfaces must be free of type parameters.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(APIInterface.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != APIInterface.class) {
                    builder.append(" which is an interface of ");
                    builder.append(APIInterface.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            // Super-interfaces are queued so the whole hierarchy is checked breadth-first. The
            // loop ends because interface hierarchies cannot be cyclic.
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // When retrofit.g is set, every non-static method is processed up front. Default methods
        // are skipped when the runtime platform's a flag is set.
        if (retrofit.g) {
            b0 runtimePlatform = b0.b;
            Method[] declaredMethods = APIInterface.class.getDeclaredMethods();
            int length = declaredMethods.length;
            int index = 0;
            while (index < length) {
                Method method = declaredMethods[index];
                index++;
                if (!runtimePlatform.a || !method.isDefault()) {
                    if (!Modifier.isStatic(method.getModifiers())) {
                        retrofit.a(method);
                    }
                }
            }
        }
        // Every call on apiService is routed through the f0 handler.
        this.apiService = (APIInterface) Proxy.newProxyInstance(APIInterface.class.getClassLoader(), new Class[]{APIInterface.class}, new f0(retrofit, APIInterface.class));
        // Without a network, nothing here schedules navigation; the dialog is the only way onward.
        if (AppState.isNetworkAvailable(this)) {
            loadPackageDetail();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        // Not cancelable, so back or outside taps cannot dismiss it; only the OK button can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.confirm_delete_dialog);
        Window dialogWindow = dialog.getWindow();
        // Colour 0 is fully transparent, leaving only the layout's own background visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        Button button = (Button) dialog.findViewById(R.id.dialog_deny);
        Button allowButton = (Button) dialog.findViewById(R.id.dialog_allow);
        ((TextView) dialog.findViewById(R.id.dialog_text)).setText("InsArt needs Internet Connection");
        button.setText("OK");
        // 8 is GONE, so just one button is shown.
        allowButton.setVisibility(8);
        button.setOnClickListener(new DialogClickListener(dialog, this));
        dialog.show();
    }

    /**
     * Must run on a thread with a Looper, since myLooper() returns null otherwise.
     */
    public final void navigateAfterDelay(int delayMillis) {
        Looper myLooper = Looper.myLooper();
        new Handler(myLooper).postDelayed(new NavigateRunnable(this), delayMillis);
    }

    public final j.i_2 loadPackageDetail() {
        String packageName = getApplicationContext().getPackageName();
        APIInterface api = this.apiService;
        m.d<PackageDetail> packageDetail = api.getPackageDetail(packageName);
        // Asynchronous. Both the response and the failure path schedule navigation, so the splash
        // always moves on: 2500 ms after any response, 2000 ms after a failure.
        packageDetail.y(new f<PackageDetail>() {
            @Override // m.f
            public void a(m.d<PackageDetail> call, e0<PackageDetail> response) {
                // Non-success HTTP responses skip parsing but still navigate below.
                if (response.b()) {
                    PackageDetail body = response.b;
                    boolean status = body.getStatus();
                    ArrayList<PackageAttribute> attributes = body.getPackageDetail();
                    String message = body.getMessage();
                    PackageDetail detail = new PackageDetail(status, attributes, message);
                    StringBuilder builder = StringBuilders.create("");
                    builder.append(body.getStatus());
                    builder.append(", ");
                    ArrayList<PackageAttribute> attributeList = detail.getPackageDetail();
                    // Logs e.g. "true, 1", or "false, null" when the list is absent.
                    builder.append(attributeList == null ? null : Integer.valueOf(attributeList.size()));
                    Log.e("status", builder.toString());
                    if (detail.getStatus()) {
                        ArrayList<PackageAttribute> adAttributes = detail.getPackageDetail();
                        // Every entry writes the same keys, so the last entry wins; an empty list
                        // writes nothing.
                        for (PackageAttribute packageAttribute : adAttributes) {
                            SharedPref.write("appOpen", packageAttribute.getAppOpenAD());
                            SharedPref.write("bannerAd", packageAttribute.getAppBannerAD());
                            SharedPref.write("interstitialAd", packageAttribute.getAppInterstialAD());
                            SharedPref.write("nativeAd", packageAttribute.getAppNativeBannerAD());
                            SharedPref.write("videoAd", packageAttribute.getAppInterstailRewardAD());
                        }
                    } else {
                        SplashActivity splashActivity = SplashActivity.this;
                        PackageDetail failedDetail = response.b;
                        // 0 is the short toast duration.
                        Toast.makeText(splashActivity, failedDetail.getMessage(), 0).show();
                    }
                }
                SplashActivity.this.navigateAfterDelay(2500);
            }

            @Override // m.f
            public void b(m.d<PackageDetail> call, Throwable t) {
                // The timeout test must come first, because SocketTimeoutException is also an
                // IOException.
                Log.i((t instanceof SocketTimeoutException) ? "Pcg_Fail Response1" : t instanceof IOException ? "2Pcg_Fail Response" : "Pcg_Fail Response", "--> Response failed");
                SplashActivity.this.navigateAfterDelay(2000);
            }
        });
        return j.i_2.a;
    }
}
