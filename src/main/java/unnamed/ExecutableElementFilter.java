/*
 * Passes each ExecutableElement to ElementValidator.validate, then returns the same element
 * unchanged, so it can sit in a mapping chain as a check; INSTANCE is a shared instance.
 */
package unnamed;

import java.util.function.Function;

import javax.lang.model.element.ExecutableElement;

public final class ExecutableElementFilter implements Function<ExecutableElement, ExecutableElement> {

  public static final ExecutableElementFilter INSTANCE = new ExecutableElementFilter();

  @Override
  public final ExecutableElement apply(ExecutableElement element) {
    ElementValidator.validate(element);
    return element;
  }
}
