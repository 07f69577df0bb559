/*
 * Keeps one app-wide TextToSpeech engine behind a lazily created singleton. init stores the
 * activity and callback, releases any earlier engine through destroy, and then builds a new
 * engine. Once that engine reports it did not fail, the listener sets the default locale and turns
 * the music stream up to its maximum volume. speak only produces sound between init and destroy,
 * because destroy stops the engine, shuts it down and clears the reference.
 */
package com.star.tools;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.star.utils.MySession;

import java.util.Locale;

public class TTP {

    private static TTP instance = null;

    private TTP() {
    }

    /**
     * The null check is repeated inside the class lock, so two threads that both pass the first
     * check construct only one instance.
     */
    public static TTP get() {
        if (instance == null) {
            synchronized (TTP.class) {
                if (instance == null) {
                    instance = new TTP();
                }
            }
        }
        return instance;
    }

    public void init(Callback cb, Activity context) {
        mActivity = context;
        callback = cb;
        // Releasing the previous engine first means a repeated init does not leave an older engine
        // running alongside the new one.
        destroy();
        mTTS = new TextToSpeech(mActivity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Only ERROR is rejected, so locale and volume are changed when initialisation
                // reports success.
                if (status != TextToSpeech.ERROR) {
                    mTTS.setLanguage(Locale.getDefault());
                    AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
                    am.setStreamVolume(AudioManager.STREAM_MUSIC,
                            am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                }
            }
        });
    }

    public void destroy() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
        mTTS = null;
    }

    public interface Callback {

    }

    /**
     * This is null before the first init and after destroy, and speak checks for that.
     */
    TextToSpeech mTTS = null;

    public void speak(final Context context, final String s) {
        // Nothing is spoken once destroy has released the engine, or while the "IsMute" session
        // flag is set; QUEUE_FLUSH drops any utterance still queued or playing.
        if (mTTS != null && !MySession.getB(context,"IsMute")) {
            mTTS.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    Activity mActivity;

    private Callback callback;
}
