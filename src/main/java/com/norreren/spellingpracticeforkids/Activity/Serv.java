/*
 * Plays the bundled happyplace sound once while PrefsManager reports background sound on, and
 * otherwise stops the sound and the service itself.
 */
package com.norreren.spellingpracticeforkids.Activity;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.norreren.spellingpracticeforkids.R;

import prefs.PrefsManager;

public class Serv extends Service {
    public MediaPlayer player;
    public PrefsManager settings;

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        settings = new PrefsManager(this);
        player = MediaPlayer.create(this, R.raw.happyplace);
        // Looping is off, so each start plays the sound through once.
        player.setLooping(false);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (settings.isBgSoundOn()) {
            player.start();
        } else {
            if (player.isPlaying()) player.pause();
            stopSelf();
        }
        // START_NOT_STICKY means the system will not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        player.release();
        stopSelf();
        super.onDestroy();
    }

    public void onStart(Intent intent, int startid) {
        if (settings.isBgSoundOn()) {
            player.start();
        } else {
            player.stop();
            player.release();
            stopSelf();
        }
    }

}
