package com.bratatra.cliente.util;

import com.badlogic.gdx.utils.Timer;

/**
 * Runs a task once after a delay, on libGDX's Timer.
 */
public class TaskScheduler {
    public static void schedule(long delayMs, Runnable task) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                task.run();
            }
        }, delayMs / 1000f);
    }
}
