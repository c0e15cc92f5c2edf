/*
 * Hands runnables to a TaskHandler created from the class supplied by Configuration and kept in a
 * static field for reuse. Returns false for a null runnable or when no handler exists; otherwise
 * returns the handler's own result.
 */
package unnamed;

public class RunnableDispatcher {
    private static TaskHandler<Runnable> dispatcher;

    public static boolean enqueue(Runnable runnable) {
        if (runnable == null) {
            return false;
        }

        // Create the handler lazily from the configured class.
        if (dispatcher == null) {
            if (Configuration.getInstance() != null && Configuration.getInstance().getHandlerClass() != null) {
                try {
                    dispatcher = (TaskHandler<Runnable>) Configuration.getInstance().getHandlerClass().newInstance();
                } catch (Exception e) {
                }
            }
        }

        if (dispatcher != null) {
            return dispatcher.handle(runnable);
        }

        return false;
    }
}
