package com.star;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

/**
 * What the device gives the app under Robolectric: a media player for the placeholder sounds, the
 * passing of time on the main thread, and what the speech engine was asked to say.
 */
public class Device {

    public static void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Everything spoken by the speech engine the app started last.
     */
    public static java.util.List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }
}
