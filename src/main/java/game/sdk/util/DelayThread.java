package game.sdk.util;

/**
 * Sleeps for the delay, then runs the task on this thread.
 */
public class DelayThread extends Thread {
    private final long delayMs;
    private final Runnable task;

    public DelayThread(long delayMs, Runnable task) {
        this.delayMs = delayMs;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            sleep(delayMs);
        } catch (InterruptedException e) {
            return;
        }
        task.run();
    }
}
