/*
 * Exposes a JavaScript object named "AC24RadioBridge" to a WebView so page script can start, pause
 * and stop a streaming media service and read its state back. The bridge is created only when the
 * initial URL contains the plugin render path, and it records that URL's scheme, authority, path
 * and instance_id. onPageStarted re-checks each navigation against these and sets the volatile
 * enabled flag; every script-callable method returns early, or returns empty JSON, while it is
 * false. play checks its payload, stores station details and status flags in the "sh_mp"
 * preferences, then sends an "iniciar" intent to s_mediaplayer_exo from the UI thread. getState
 * reads those same preferences back. The host must call onPageStarted on each navigation and
 * destroy when finished.
 */
package com.zenlevio.physics.yeapp;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONObject;

public final class AC24RadioBridge {
    /**
     * Preference file that play and stop write and getState reads, including the "isPlaying" flag
     * that this class only reads.
     */
    private static final String PREFS = "sh_mp";
    private static final String KEY_ACTIVE = "radio_plugin_active";
    private static final String KEY_ERROR = "radio_plugin_error";
    private static final String KEY_INSTANCE_ID = "radio_plugin_instance_id";
    private static final String KEY_STATION_NAME = "radio_plugin_station_name";
    private static final String KEY_STREAM_URL = "radio_plugin_stream_url";
    private static final String KEY_IMAGE_URL = "radio_plugin_image_url";

    @NonNull
    private final Activity activity;
    private final int sectionId;
    @NonNull
    private final String expectedScheme;
    @NonNull
    private final String expectedAuthority;
    @NonNull
    private final String expectedPath;
    @NonNull
    private final String expectedInstanceId;
    /**
     * Script calls arrive on a WebView background thread, so the flag is volatile to make each
     * call see the latest value set by onPageStarted or destroy.
     */
    private volatile boolean enabled;

    @Nullable
    public static AC24RadioBridge attach(
            @NonNull Activity activity,
            @NonNull WebView webView,
            @Nullable String initialUrl,
            int sectionId
    ) {
        // A URL without the render path gives null here, and then no interface is added to the
        // WebView at all.
        Uri expected = parseTrustedRenderUrl(initialUrl);
        if (expected == null) {
            return null;
        }
        AC24RadioBridge bridge = new AC24RadioBridge(activity, expected, sectionId);
        webView.addJavascriptInterface(bridge, "AC24RadioBridge");
        return bridge;
    }

    private AC24RadioBridge(@NonNull Activity activity, @NonNull Uri expected, int sectionId) {
        this.activity = activity;
        this.sectionId = sectionId;
        // Scheme, authority and instance_id are lowercased so later comparisons ignore case, while
        // the path is compared exactly.
        this.expectedScheme = lower(expected.getScheme());
        this.expectedAuthority = lower(expected.getAuthority());
        this.expectedPath = expected.getPath();
        this.expectedInstanceId = lower(expected.getQueryParameter("instance_id"));
        this.enabled = true;
    }

    void onPageStarted(@Nullable String url) {
        Uri current = parseUri(url);
        // Extra query parameters are ignored. For example, "render.php?instance_id=X7&t=1" on the
        // same host still matches an expected instance_id "x7", but "instance_id=y8" disables the
        // bridge.
        enabled = current != null
                && expectedScheme.equals(lower(current.getScheme()))
                && expectedAuthority.equals(lower(current.getAuthority()))
                && expectedPath.equals(current.getPath())
                && expectedInstanceId.equals(lower(current.getQueryParameter("instance_id")));
    }

    /**
     * The interface stays registered on the WebView, so script calls after this reach the methods
     * and return at the enabled check.
     */
    void destroy() {
        enabled = false;
    }

    /**
     * Checks that the service component is declared and that FOREGROUND_SERVICE is granted on API
     * 28+. On API 34+ it also needs FOREGROUND_SERVICE_MEDIA_PLAYBACK and a manifest service type
     * that includes media playback, because starting a foreground service without these fails on
     * those versions.
     */
    private boolean canStartRadioService() {
        PackageManager packageManager = activity.getPackageManager();
        ComponentName service = new ComponentName(activity, s_mediaplayer_exo.class);
        try {
            packageManager.getServiceInfo(service, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && packageManager.checkPermission(Manifest.permission.FOREGROUND_SERVICE, activity.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (packageManager.checkPermission(
                    Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK,
                    activity.getPackageName()
            ) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            try {
                // The bitwise AND checks only the media playback bit, so a service declared with
                // several types still passes.
                return (packageManager.getServiceInfo(service, PackageManager.GET_META_DATA)
                        .getForegroundServiceType() & ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK) != 0;
            } catch (Exception ignored) {
                return false;
            }
        }
        return true;
    }

    @JavascriptInterface
    public void play(@Nullable String payloadJson) {
        if (!enabled) {
            return;
        }
        try {
            // A null or malformed payload throws here, and the outer catch turns the call into a
            // no-op.
            JSONObject payload = new JSONObject(payloadJson);
            final String instanceId = lower(cleanText(payload.optString("instance_id", ""), 100));
            // "Radio" is used only when the key is absent; an empty string stays empty after
            // trimming.
            final String stationName = cleanText(payload.optString("station_name", "Radio"), 150);
            final String streamUrl = cleanHttpsUrl(payload.optString("stream_url", ""), 2048, true);
            final String imageUrl = cleanHttpsUrl(payload.optString("image_url", ""), 2048, false);
            // For example, a payload instance_id of " X7 " becomes "x7" and matches. A non-https
            // stream_url becomes "" and stops playback here, while a bad image_url only becomes ""
            // and playback goes ahead.
            if (!expectedInstanceId.equals(instanceId) || streamUrl.length() == 0) {
                return;
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed check marks the plugin inactive with an error, so getState reports
                    // error true without any service start being attempted.
                    if (!canStartRadioService()) {
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putBoolean(KEY_ACTIVE, false)
                                .putBoolean(KEY_ERROR, true)
                                .apply();
                        return;
                    }
                    SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(KEY_INSTANCE_ID, instanceId);
                    editor.putString(KEY_STATION_NAME, stationName);
                    editor.putString(KEY_STREAM_URL, streamUrl);
                    editor.putString(KEY_IMAGE_URL, imageUrl);
                    editor.putBoolean(KEY_ACTIVE, true);
                    editor.putBoolean(KEY_ERROR, false);
                    // Preferences are written before the intent is sent, so getState sees the new
                    // station even if the service has not yet reacted.
                    editor.apply();

                    Intent serviceIntent = createServiceIntent("iniciar");
                    serviceIntent.putExtra("url", streamUrl);
                    serviceIntent.putExtra("ua", "");
                    serviceIntent.putExtra("secc_tit", stationName);
                    serviceIntent.putExtra("radio_mostrar", 0);
                    serviceIntent.putExtra("esStream", true);
                    serviceIntent.putExtra("plugin_instance_id", instanceId);
                    serviceIntent.putExtra("plugin_image_url", imageUrl);
                    try {
                        // Android 8.0+ requires startForegroundService for this start. If it
                        // throws, the catch below reverts the flags to inactive with an error.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity.startForegroundService(serviceIntent);
                        } else {
                            activity.startService(serviceIntent);
                        }
                    } catch (Exception ignored) {
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putBoolean(KEY_ACTIVE, false)
                                .putBoolean(KEY_ERROR, true)
                                .apply();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    @JavascriptInterface
    public void pause() {
        if (!enabled) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pause changes no preferences, so getState keeps reporting active true after a
                // pause.
                Intent serviceIntent = createServiceIntent("pause");
                try {
                    activity.startService(serviceIntent);
                } catch (Exception ignored) {
                }
            }
        });
    }

    @JavascriptInterface
    public void stop() {
        if (!enabled) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Active is cleared before the stop intent, so getState reports inactive even if
                // sending the stop intent throws.
                activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(KEY_ACTIVE, false)
                        .apply();
                try {
                    activity.startService(createServiceIntent("stop"));
                } catch (Exception ignored) {
                }
            }
        });
    }

    @JavascriptInterface
    @NonNull
    public String getState() {
        // A disabled bridge returns "{}", so script must treat missing keys as defaults.
        JSONObject state = new JSONObject();
        if (!enabled) {
            return state.toString();
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            state.put("instance_id", prefs.getString(KEY_INSTANCE_ID, ""));
            state.put("stream_url", prefs.getString(KEY_STREAM_URL, ""));
            boolean active = prefs.getBoolean(KEY_ACTIVE, false);
            state.put("active", active);
            // Playing requires both flags. For example, active false with isPlaying true reports
            // playing false.
            state.put("playing", active && prefs.getBoolean("isPlaying", false));
            state.put("error", prefs.getBoolean(KEY_ERROR, false));
        } catch (Exception ignored) {
        }
        return state.toString();
    }

    @NonNull
    private Intent createServiceIntent(@NonNull String accion) {
        Intent serviceIntent = new Intent(activity, s_mediaplayer_exo.class);
        serviceIntent.putExtra("accion", accion);
        // Every intent carries the action and the section id from attach, so the service can tell
        // which section sent it.
        serviceIntent.putExtra("idsecc", sectionId);
        return serviceIntent;
    }

    @Nullable
    private static Uri parseTrustedRenderUrl(@Nullable String url) {
        // The substring may appear anywhere in the URL, including in another parameter's value;
        // the host is not checked here.
        if (url == null || url.indexOf("/ac24_plugins/render.php?instance_id=") < 0) {
            return null;
        }
        return parseUri(url);
    }

    @Nullable
    private static Uri parseUri(@Nullable String value) {
        try {
            return value == null ? null : Uri.parse(value);
        } catch (Exception ignored) {
            return null;
        }
    }

    @NonNull
    private static String cleanText(@Nullable String value, int maxLength) {
        // Null becomes "", and trimming happens before the length cut, so the limit counts only
        // the trimmed characters.
        String cleaned = value == null ? "" : value.trim();
        return cleaned.length() > maxLength ? cleaned.substring(0, maxLength) : cleaned;
    }

    @NonNull
    private static String cleanHttpsUrl(@Nullable String value, int maxLength, boolean required) {
        // Truncation happens before parsing, so a 3000-character URL is cut to 2048 characters and
        // then validated in its shortened form.
        String cleaned = cleanText(value, maxLength);
        if (cleaned.length() == 0) {
            return required ? cleaned : "";
        }
        Uri parsed = parseUri(cleaned);
        // Any URL without an https scheme or without a host, such as "https:relative", is replaced
        // by "".
        if (parsed == null
                || !"https".equals(lower(parsed.getScheme()))
                || parsed.getHost() == null) {
            return "";
        }
        return cleaned;
    }

    @NonNull
    private static String lower(@Nullable String value) {
        // Locale.US keeps case mapping independent of the device language, for example avoiding
        // the Turkish dotless i.
        return value == null ? "" : value.toLowerCase(Locale.US);
    }
}
