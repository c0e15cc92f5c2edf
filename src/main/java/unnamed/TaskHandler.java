/*
 * One-method contract, generic so each handler names the type of task it accepts.
 */
package unnamed;

public interface TaskHandler<T> {
    /**
     * @return whether the task was taken
     */
    boolean handle(T task);
}
