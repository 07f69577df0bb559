package com.star.utils;

import android.os.AsyncTask;

public class MyAsync {

    /**
     * Runs the task on the shared thread pool, so it does not wait behind other tasks.
     */
    public static void callAsync(AsyncTask<Void, Void, Void> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
