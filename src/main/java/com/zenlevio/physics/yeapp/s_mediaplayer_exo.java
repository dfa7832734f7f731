/*
 * Foreground service that streams one URL with MediaPlayer, steered by the "accion" extra of each
 * start intent, and mirrors whether playback runs into the "isPlaying" flag of the "sh_mp"
 * preferences. Starting shows an ongoing notification, drops any earlier player and prepares a new
 * one asynchronously, and onPrepared then starts it. Pause keeps the player, stop releases it and
 * ends the service, and an error or destruction releases it too.
 */
package com.zenlevio.physics.yeapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import java.util.HashMap;

// The app's media service: plays, pauses and stops a stream as the extra "accion" says.
public class s_mediaplayer_exo extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String CANAL = "radio";
    private static final int ID_NOTIF = 1;
    MediaPlayer mp;
    SharedPreferences sh_mp;

    @Override
    public void onCreate() {
        super.onCreate();
        sh_mp = getSharedPreferences("sh_mp", MODE_PRIVATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any action other than the three handled ones leaves the service as it is and only
        // returns START_NOT_STICKY.
        String accion = intent.getStringExtra("accion");
        if ("iniciar".equals(accion)) {
            iniciar(intent);
        } else if ("pause".equals(accion)) {
            if (mp != null) {
                mp.pause();
            }
            // Pausing writes false even when no player exists.
            guardar_playing(false);
        } else if ("stop".equals(accion)) {
            liberar();
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void iniciar(Intent intent) {
        // The notification goes up first, so the failure path below has a foreground notification
        // to remove.
        mostrar_notif(intent.getStringExtra("secc_tit"));
        // Releasing first lets a new start replace a stream that is already playing, and each
        // start ends with exactly one player.
        liberar();
        HashMap<String, String> headers = new HashMap<>();
        String ua = intent.getStringExtra("ua");
        // A missing or empty ua sends no User-Agent header, so MediaPlayer uses its own.
        if (ua != null && ua.length() > 0) {
            headers.put("User-Agent", ua);
        }
        mp = new MediaPlayer();
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        try {
            mp.setDataSource(this, Uri.parse(intent.getStringExtra("url")), headers);
            // prepareAsync returns at once: playback begins in onPrepared, and failures after this
            // point arrive in onError rather than in the catch.
            mp.prepareAsync();
        } catch (Exception e) {
            liberar();
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
        }
    }

    private void mostrar_notif(String titulo) {
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating a channel that already exists
        // changes nothing, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CANAL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CANAL);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notif = builder.setContentTitle(titulo)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setOngoing(true)
                .build();
        // From Android Q the foreground service type is passed as well, here media playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(ID_NOTIF, notif, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(ID_NOTIF, notif);
        }
    }

    private void liberar() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        guardar_playing(false);
    }

    private void guardar_playing(boolean playing) {
        sh_mp.edit().putBoolean("isPlaying", playing).apply();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        // Stores the state the player reports after start instead of assuming true.
        guardar_playing(player.isPlaying());
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        guardar_playing(false);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        liberar();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onDestroy() {
        liberar();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
