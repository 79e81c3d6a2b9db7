package com.beldavio.mfzs.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app's AsyncTasks, held from the time this is made until the test lets them run. */
public final class BackgroundTasks {
    private final List<Runnable> tasks = new ArrayList<>();

    public BackgroundTasks() {
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    /** Runs the app's background tasks, one after the other, and what they post until nothing is left. */
    public void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (!tasks.isEmpty()) {
                tasks.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!tasks.isEmpty());
    }
}
