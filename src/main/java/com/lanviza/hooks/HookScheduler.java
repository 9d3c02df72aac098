package com.lanviza.hooks;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the session's samplers on every tick of the session timer, unless paused or stopped.
 */
public class HookScheduler extends TimerTask {
    public final List<Runnable> hooks = new CopyOnWriteArrayList<Runnable>();
    public volatile boolean paused = false;
    public volatile boolean stopped = false;

    public void add(Runnable hook) {
        hooks.add(hook);
    }

    @Override
    public void run() {
        if (paused || stopped) {
            return;
        }
        for (Runnable hook : hooks) {
            try {
                hook.run();
            } catch (Throwable t) {
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        stopped = true;
        cancel();
    }
}
