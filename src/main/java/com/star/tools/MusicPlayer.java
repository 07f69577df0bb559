/*
 * Plays app sounds through static MediaPlayer fields shared by every caller: looping effects kept
 * in a list, one background track, and one looping eraser sound. Each play method first reads the
 * IsMute flag from MySession and does nothing when it is set; setMute flips that flag and the
 * icon. Each stop method stops a player that is still playing, releases it and drops its
 * reference, so the matching play method builds a new player next time.
 */
package com.star.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.star.kids.R;
import com.star.utils.MySession;

import java.util.ArrayList;

public class MusicPlayer {

    /**
     * Holds at most one eraser player; playEraser replaces it and stopEraser clears it.
     */
    static MediaPlayer mPlayerEraser;

    /**
     * Toggles the stored flag and returns the new sound state. When IsMute was set, "0" is
     * written, the sound icon is shown and true is returned; otherwise "1" is written, the muted
     * icon is shown and false is returned. Players already sounding are left alone.
     */
    public static boolean setMute(Context activity, ImageView imgMute) {
        boolean isMute = MySession.getB(activity, "IsMute");
        if (isMute) {
            MySession.set(activity, "0", "IsMute");
            imgMute.setImageResource(R.drawable.sound_icon);
            return true;
        } else {
            MySession.set(activity, "1", "IsMute");
            imgMute.setImageResource(R.drawable.sound_icon_mute);
            return false;
        }
    }

    /**
     * Non-looping sounds are not tracked and release themselves on completion; looping ones never
     * complete, so they are added to playerArray for stop() to end.
     */
    public static void play(Context activity, int audioResourceId, boolean loop) {
        boolean mute = MySession.getB(activity, "IsMute");
        if (!mute) {
            try {
                MediaPlayer mPlayer = MediaPlayer.create(activity, audioResourceId);
                mPlayer.setScreenOnWhilePlaying(true);
                if (loop) {
                    mPlayer.setLooping(true);
                    playerArray.add(mPlayer);
                }
                // Left and right channels both play at 0.09 of full volume.
                mPlayer.setVolume(0.09f, 0.09f);
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Media Error", "-" + e.toString());
            }
        }
    }

    /**
     * Single background player; null means none exists, and playBG checks this to avoid starting a
     * second copy.
     */
    public static MediaPlayer mPlayerBG;

    /**
     * Creates and starts the background track only when sound is on and no player exists, so
     * repeated calls while it plays do nothing.
     */
    public static void playBG(Context activity) {
        boolean mute = MySession.getB(activity, "IsMute");
        if (!mute) {
            if (mPlayerBG == null) {
                try {
                    mPlayerBG = MediaPlayer.create(activity, R.raw.bg_1);
                    mPlayerBG.setScreenOnWhilePlaying(true);
                    mPlayerBG.setLooping(true);
                    mPlayerBG.setVolume(0.09f, 0.09f);
                    mPlayerBG.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mPlayerBG.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mPlayerBG.start();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Media Error", "-" + e.toString());
                }
            }
        }
    }

    /**
     * The field is set to null even when it was already null, so the next playBG builds a fresh
     * player. An IllegalStateException from stop or release is only printed and leaves the field
     * as it was.
     */
    public static void stopBG() {
        try {
            if (mPlayerBG != null) {
                if (mPlayerBG.isPlaying()) {
                    mPlayerBG.stop();
                }
                mPlayerBG.release();
            }
            mPlayerBG = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike play, the eraser sound loops at the player's default volume until stopEraser is
     * called.
     */
    public static void playEraser(Context activity) {
        boolean mute = MySession.getB(activity, "IsMute");
        if (!mute) {
            try {
                // A sound left from a touch that never came up is stopped first.
                stopEraser();
                mPlayerEraser = MediaPlayer.create(activity, R.raw.eraser);
                mPlayerEraser.setScreenOnWhilePlaying(true);
                mPlayerEraser.setLooping(true);
                mPlayerEraser.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mPlayerEraser.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mPlayerEraser.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopEraser() {
        try {
            if (mPlayerEraser != null) {
                if (mPlayerEraser.isPlaying()) {
                    mPlayerEraser.stop();
                }
                mPlayerEraser.release();
            }
            mPlayerEraser = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looping players started by play, kept for stop() to end.
     */
    public static ArrayList<MediaPlayer> playerArray = new ArrayList<>();
    /**
     * Each player is stopped only if it is playing but is released in every case. A fresh list
     * then replaces the old one, so released players are never touched again.
     */
    public static void stop() {
        try {
            if (playerArray != null){
                for (MediaPlayer player: playerArray) {
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        player.release();
                    }
                }
            }
            playerArray = new ArrayList<>();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
