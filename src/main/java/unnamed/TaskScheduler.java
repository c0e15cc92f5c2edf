/*
 * Contract for four ways to schedule work after a delay in a given TimeUnit, each returning a
 * ScheduledFuture for the scheduled task.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public interface TaskScheduler {
    /**
     * Callable and ScheduledFuture are raw types, so results come back untyped and callers must
     * cast them.
     */
    ScheduledFuture scheduleCallableTask(Callable callable, long delay, TimeUnit unit);

    ScheduledFuture scheduleRunnableTask(Runnable runnable, long delay, TimeUnit unit);

    ScheduledFuture scheduleTaskWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit);

    ScheduledFuture scheduleTaskAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit);
}
