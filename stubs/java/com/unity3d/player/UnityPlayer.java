package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Unity's player view (the engine cannot be had here): a plain dark view that takes
 * the game's input and runs queued events on its own game thread, in order.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "UnityGLThread");
        thread.setDaemon(true);
        return thread;
    });
    public KeyEvent lastEvent;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
    }

    /**
     * Only logs the event, keeps it in lastEvent and always returns true; Unity's player hands the
     * event on to its engine.
     */
    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent " + event);
        lastEvent = event;
        return true;
    }

    // Declared here, not inherited: the game finds it with getDeclaredMethod.
    public void queueGLThreadEvent(Runnable runnable) {
        glThread.execute(runnable);
    }
}
