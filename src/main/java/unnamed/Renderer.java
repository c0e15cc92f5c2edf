/*
 * An interface with no methods, so any class can implement it without extra code.
 */
package unnamed;

public interface Renderer {
}
