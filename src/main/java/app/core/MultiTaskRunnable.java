/*
 * Runs one of several unrelated jobs chosen by kind, casting context and target to suit each job.
 * Kind 0 applies consent from a zzq to the measurement controller and reprocesses the app when
 * consent changed. Kind 1 installs a newly connected remote service on the ServiceBridge and runs
 * pending tasks. Kind 2 loads the admob SharedPreferences into an AdPreferences cache. Kind 3
 * builds a MeasurementApi and hands it to a measurement manager obtained from a binder. Kinds 4
 * and 5 pass a HashMap or JSONObject to the target under a fixed name. Any other kind records a
 * click through TaggingLibraryJsInterface.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;

import com.google.android.gms.internal.ads.Hk;
import com.google.android.gms.internal.ads.Ik;
import com.google.android.gms.internal.ads.Jh;
import com.google.android.gms.internal.ads.Jk;
import com.google.android.gms.internal.ads.O8;
import com.google.android.gms.internal.ads.T4_2;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ck;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.zd;
import com.google.android.gms.internal.measurement.M0_2;
import com.google.android.gms.measurement.internal.zzq;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import adprefs.AdPreferences;
import checks.Checks;
import client.ClientFlags;
import compat.NetworkPolicyCompat;
import measurement.MeasurementApi;
import services.AdsServices;
import signals.TaggingLibraryJsInterface;
import wrapper.RemoteWrapper;

/**
 * Runnable that performs one of several jobs depending on the kind parameter.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind; //kind of task to be run
    public final Object context; //the context of the task
    public final Object target; //the object target to be used in the task

    /**
     * kind selects the branch of run, and context and target must have the types that branch casts
     * them to, or run throws ClassCastException.
     */
    public MultiTaskRunnable(Object context, int kind, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    /**
     * Used for kind 2: binds prefs to the private admob SharedPreferences and its editor, then
     * reloads every cached setting while holding prefs.lock, so code that also locks prefs.lock
     * sees either the old cache or the fully reloaded one.
     */
    private final void applyPreferences() {
        AdPreferences prefs = (AdPreferences) this.target;
        Context appContext = (Context) this.context;
        // getClass throws NullPointerException here if target is null, before any preferences are
        // opened.
        prefs.getClass();

        //load the "admob" preferences
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("admob", Context.MODE_PRIVATE);

        //create a storage editor for sharedPreferences
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Object lock = prefs.lock;
        synchronized (lock) {
            // Initialize our SharedPreferences and editor.
            prefs.preferences = sharedPreferences;
            prefs.editor = editor;

            // Retrieve the values from the shared preferences and store them
            // into
            // our cache for subsequent reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only called on API 23 (M) and up, where NetworkSecurityPolicy exists.
                NetworkPolicyCompat.checkCleartextTraffic(NetworkSecurityPolicy.getInstance());
            }

            // Each read passes the field's current value as the default, so a key missing from the
            // file leaves that cached value unchanged.
            prefs.useHttps = prefs.preferences.getBoolean("use_https", prefs.useHttps);
            prefs.contentUrlOptedOut = prefs.preferences.getBoolean("content_url_opted_out", prefs.contentUrlOptedOut);
            prefs.contentUrlHashes = prefs.preferences.getString("content_url_hashes", prefs.contentUrlHashes);
            prefs.gadIdless = prefs.preferences.getBoolean("gad_idless", prefs.gadIdless);
            prefs.contentVerticalOptedOut = prefs.preferences.getBoolean("content_vertical_opted_out", prefs.contentVerticalOptedOut);
            prefs.contentVerticalHashes = prefs.preferences.getString("content_vertical_hashes", prefs.contentVerticalHashes);
            prefs.versionCode = prefs.preferences.getInt("version_code", prefs.versionCode);
            // The JSON string and the update time are read separately, with the old Jh's e and f
            // as defaults, and then combined into a new Jh.
            String settingsJson = prefs.preferences.getString("app_settings_json", prefs.appSettings.e);
            long lastUpdateMs = prefs.preferences.getLong("app_settings_last_update_ms", prefs.appSettings.f);
            prefs.appSettings = new Jh(settingsJson, lastUpdateMs);
            prefs.appLastBackgroundTimeMs = prefs.preferences.getLong("app_last_background_time_ms", prefs.appLastBackgroundTimeMs);
            prefs.requestInSessionCount = prefs.preferences.getInt("request_in_session_count", prefs.requestInSessionCount);
            prefs.firstAdRequestTimeMs = prefs.preferences.getLong("first_ad_req_time_ms", prefs.firstAdRequestTimeMs);
            prefs.neverPoolSlots = prefs.preferences.getStringSet("never_pool_slots", prefs.neverPoolSlots);
            prefs.displayCutout = prefs.preferences.getString("display_cutout", prefs.displayCutout);
            prefs.appMeasurementNpa = prefs.preferences.getInt("app_measurement_npa", prefs.appMeasurementNpa);
            prefs.sdAppMeasureNpa = prefs.preferences.getInt("sd_app_measure_npa", prefs.sdAppMeasureNpa);
            prefs.sdAppMeasureNpaTimestamp = prefs.preferences.getLong("sd_app_measure_npa_ts", prefs.sdAppMeasureNpaTimestamp);
            prefs.inspectorInfo = prefs.preferences.getString("inspector_info", prefs.inspectorInfo);
            prefs.linkedDevice = prefs.preferences.getBoolean("linked_device", prefs.linkedDevice);
            prefs.linkedAdUnit = prefs.preferences.getString("linked_ad_unit", prefs.linkedAdUnit);
            prefs.gdprApplies = prefs.preferences.getString("IABTCF_gdprApplies", prefs.gdprApplies);
            prefs.purposeConsents = prefs.preferences.getString("IABTCF_PurposeConsents", prefs.purposeConsents);
            prefs.tcString = prefs.preferences.getString("IABTCF_TCString", prefs.tcString);
            prefs.hasConsentForCookies = prefs.preferences.getInt("gad_has_consent_for_cookies", prefs.hasConsentForCookies);

            try {
                // A missing key gives the {} default and so an empty JSONObject, while malformed
                // JSON is logged and leaves nativeAdvancedSettings at its previous value.
                prefs.nativeAdvancedSettings = new JSONObject(prefs.preferences.getString("native_advanced_settings", "{}"));
            } catch (JSONException e) {
                bi.h("Could not convert native advanced settings to json object", e);
            }

            // Called while the lock is still held, after every field above has been loaded.
            prefs.onPreferencesLoaded();
        }
    }

    @Override
    public final void run() {
        Jk manager = null;
        switch (this.kind) {
            // Any kind not listed below, including values above 5, takes this branch: context
            // holds the URL string and target holds the TaggingLibraryJsInterface.
            default: {
                TaggingLibraryJsInterface jsInterface = (TaggingLibraryJsInterface) this.target;
                jsInterface.getClass();
                Uri uri = Uri.parse((String) this.context);

                try {
                    // If appending the click signal throws T4_2, the error is logged and reported
                    // and the unmodified URI is used, so the click is still handled.
                    uri = jsInterface.signalAppender.appendClickSignal(uri, jsInterface.context, jsInterface.view, null);
                } catch (T4_2 e) {
                    bi.c("Failed to append the click signal to URL: ", e);
                    AdsServices.INSTANCE.exceptionReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }

                jsInterface.clickHandler.handle(uri.toString(), null);
                return;
            }
            case 5: {
                ck view = (ck) this.target;
                JSONObject state = (JSONObject) this.context;
                view.W("AFMA_updateActiveView", state);
                return;
            }
            case 4:
                ((rk) this.target).c.v("pubVideoCmd", (HashMap) this.context);
                return;
            // Builds a Bundle from two client flags, gets a MeasurementApi from M0_2.e using the
            // am tag and the app id in context, and passes it to the remote measurement manager.
            case 3: {
                Context appContext = (Context) this.target;
                Y8.a(appContext);
                String appId = (String) this.context;
                Bundle bundle = new Bundle();
                O8 flag = Y8.c0;
                ClientFlags flags = ClientFlags.INSTANCE;
                // measurementEnabled copies the Y8.c0 flag, and when Y8.j0 is on the same bundle
                // also marks ad and analytics storage as denied.
                bundle.putBoolean("measurementEnabled", (Boolean) flags.reader.read(flag));
                flag = Y8.j0;
                if ((Boolean) flags.reader.read(flag)) {
                    bundle.putString("ad_storage", "denied");
                    bundle.putString("analytics_storage", "denied");
                }

                MeasurementApi api = M0_2.e(appContext, "am", appId, bundle).b;

                try {
                    try {
                        // A local Jk from the binder is used directly, and otherwise an Hk proxy
                        // wraps the binder; any exception during the lookup is rethrown as di so
                        // the outer catch logs it.
                        IBinder binder = ei.a(appContext).b("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        int ignored = Ik.c;
                        if (binder != null) {
                            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            if (local instanceof Jk) {
                                manager = (Jk) local;
                            } else {
                                manager = new Hk(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
                            }
                        }
                    } catch (Exception e) {
                        throw new di(e);
                    }

                    // If the binder was null, manager is still null here, so this call throws
                    // NullPointerException, which the catch below logs like the other failures.
                    manager.E0(new RemoteWrapper<>(appContext), new zd(api));
                } catch (di | NullPointerException | RemoteException e) {
                    bi.i("#007 Could not call remote method.", e);
                }

                return;
            }
            case 2:
                this.applyPreferences();
                return;
            case 1:
                // Runs under the ServiceConnectionHandler's monitor and clears connecting first.
                // The service in target is installed only if the bridge is not already connected,
                // so a later connection callback leaves the first service in place.
                synchronized ((ServiceConnectionHandler) this.context) {
                    ServiceConnectionHandler handler = (ServiceConnectionHandler) this.context;
                    handler.connecting = false;
                    if (!handler.bridge.isConnected()) {
                        Logger logger = handler.bridge.runtime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.verbose.log("Connected to service");
                        ServiceBridge bridge = handler.bridge;
                        IMeasurementService remote = (IMeasurementService) this.target;
                        // The thread is checked before remoteService is replaced, and the service
                        // is set and marked active before runPendingTasks, so the queued tasks
                        // find it connected.
                        bridge.assertOnWorkerThread();
                        bridge.remoteService = remote;
                        bridge.markActive();
                        bridge.runPendingTasks();
                    }
                }
                return;
            // Applies the consent in appInfo.x to the package named by appInfo.c, on the
            // controller's worker thread, after prepare and the started check.
            case 0: {
                AppMeasurementOwner owner = (AppMeasurementOwner) this.context;
                owner.controller.prepare();
                MeasurementController controller = owner.controller;
                controller.scheduler().checkOnWorkerThread();
                controller.verifyStarted();
                zzq appInfo = (zzq) this.target;
                Checks.requireNotEmpty(appInfo.c);
                ConsentSettings consent = ConsentSettings.parse(appInfo.x);
                String packageName = appInfo.c;
                // The previous consent is read before setConsent overwrites it, so the two can be
                // compared below.
                ConsentSettings previous = controller.getConsent(packageName);
                Logger logger = controller.logger();
                logger.verbose.logWithTwoArgs(packageName, "Setting consent, package, consent", consent);
                controller.setConsent(packageName, consent);
                // Only the consent types present in the new settings are compared; if any of them
                // differs from the previous settings, the app is reprocessed, and otherwise only
                // the stored consent changes.
                ConsentType[] types = (ConsentType[]) consent.states
                        .keySet().toArray(new ConsentType[0]);
                if (consent.differsFrom(previous, types)) {
                    controller.reprocessApp(appInfo);
                }
                return;
            }
        }
    }

    /**
     * Sets the same three fields as the other constructor, taking target first and kind third.
     */
    public MultiTaskRunnable(Object target, Object context, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }
}
