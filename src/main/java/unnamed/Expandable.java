package unnamed;

/**
 * Something that gives its long values as an iterator.
 */
public interface Expandable {
    PrimitiveIterators.OfLong iterator();
}
