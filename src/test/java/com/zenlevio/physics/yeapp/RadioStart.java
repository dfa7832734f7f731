/*
 * Runs the app's t_url activity under Robolectric on the URL from the url property and prints the
 * page it loaded. If the activity registered AC24RadioBridge, the bridge is sent play, pause and
 * stop in turn. Each call is followed by running the requested service start and printing
 * getState.
 */
package com.zenlevio.physics.yeapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// Starts the app under Robolectric on the page given as -Durl=..., then plays the page's part
// (play a station, pause, stop, reading the state after each) and the system's part.
// Run: mvn -q test -Dtest=RadioStart -Durl='https://radio.example.com/ac24_plugins/render.php?instance_id=7'
@RunWith(RobolectricTestRunner.class)
public class RadioStart {
    private t_url activity;
    private ServiceController<s_mediaplayer_exo> service;

    @Test
    public void start() throws Exception {
        // Both properties default to the same page and stream the unit tests use.
        String url = System.getProperty("url", "https://radio.example.com/ac24_plugins/render.php?instance_id=7");
        String stream = System.getProperty("stream", "https://stream.example.com/live.mp3");
        // Registers an hour-long media with no preparation delay for the stream so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        activity = Robolectric.buildActivity(t_url.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        System.out.println("page: " + shadowOf(activity.webview).getLastLoadedUrl());
        AC24RadioBridge bridge = (AC24RadioBridge) shadowOf(activity.webview).getJavascriptInterface("AC24RadioBridge");
        if (bridge == null) {
            System.out.println("no AC24RadioBridge: the page is no ac24_plugins/render.php page");
            return;
        }
        // instance_id is copied from the page URL's query, so the payload names the page's own
        // instance.
        bridge.play(new JSONObject().put("instance_id", Uri.parse(url).getQueryParameter("instance_id"))
                .put("station_name", "Radio Uno").put("stream_url", stream).put("image_url", "").toString());
        runStartedService();
        System.out.println("after play:  " + bridge.getState());
        bridge.pause();
        runStartedService();
        System.out.println("after pause: " + bridge.getState());
        bridge.stop();
        runStartedService();
        System.out.println("after stop:  " + bridge.getState());
    }

    // The system's part: starts the service that the bridge asked for and lets the player prepare.
    private void runStartedService() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedService();
        if (intent != null) {
            // Prints the started service's short class name and its accion extra before delivering
            // the intent.
            System.out.println("service " + intent.getComponent().getShortClassName() + ": accion=" + intent.getStringExtra("accion"));
            // The controller is created on the first start and reused after that, so pause and
            // stop reach the same service.
            service = service == null ? Robolectric.buildService(s_mediaplayer_exo.class, intent).create()
                    : service.withIntent(intent);
            service.startCommand(0, 1);
        }
        // This idle runs even when nothing was started, so work queued by the bridge call settles
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
