/*
 * Static helpers that forward each call unchanged to the matching TaskScheduler method and return
 * its ScheduledFuture. They cover a one-shot Callable or Runnable after a delay, and a Runnable
 * repeated either with a fixed delay or at a fixed rate after an initial delay.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleExtensionsKt {
   public static final ScheduledFuture scheduleCallable(TaskScheduler scheduler, Callable callable, long delay, TimeUnit unit) {
      return scheduler.scheduleCallableTask(callable, delay, unit);
   }

   public static final ScheduledFuture scheduleWithFixedDelay(TaskScheduler scheduler, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
      return scheduler.scheduleTaskWithFixedDelay(runnable, initialDelay, delay, unit);
   }

   public static final ScheduledFuture scheduleAtFixedRate(TaskScheduler scheduler, Runnable runnable, long initialDelay, long period, TimeUnit unit) {
      return scheduler.scheduleTaskAtFixedRate(runnable, initialDelay, period, unit);
   }

   public static final ScheduledFuture scheduleRunnable(TaskScheduler scheduler, Runnable runnable, long delay, TimeUnit unit) {
      return scheduler.scheduleRunnableTask(runnable, delay, unit);
   }
}
