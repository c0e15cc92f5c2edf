package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleExtensionsKt {
   public static final ScheduledFuture scheduleCallable(TaskScheduler $this$scheduleCallable, Callable callable, long delay, TimeUnit unit) {
      ScheduledFuture future = $this$scheduleCallable.scheduleCallableTask(callable, delay, unit);
      return future;
   }

   public static final ScheduledFuture scheduleWithFixedDelay(TaskScheduler $this$scheduleWithFixedDelay, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
      ScheduledFuture future = $this$scheduleWithFixedDelay.scheduleTaskWithFixedDelay(runnable, initialDelay, delay, unit);
      return future;
   }

   public static final ScheduledFuture scheduleAtFixedRate(TaskScheduler $this$scheduleAtFixedRate, Runnable runnable, long initialDelay, long period, TimeUnit unit) {
      ScheduledFuture future = $this$scheduleAtFixedRate.scheduleTaskAtFixedRate(runnable, initialDelay, period, unit);
      return future;
   }

   public static final ScheduledFuture scheduleRunnable(TaskScheduler $this$scheduleRunnable, Runnable runnable, long delay, TimeUnit unit) {
      ScheduledFuture future = $this$scheduleRunnable.scheduleRunnableTask(runnable, delay, unit);
      return future;
   }
}
