/*
 * Wraps a double iterator and yields only the values the predicate accepts, looking one element
 * ahead. hasNext pulls from the source until it finds a match and caches it. nextDouble then hands
 * out the cached value and clears the peek flag, so the following hasNext searches again.
 */
package unnamed;

import com.annimon.stream.function.DoublePredicate;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.NoSuchElementException;

public class FilteringDoubleIterator extends PrimitiveIterator.OfDouble {
    private final DoublePredicate predicate;
    private final PrimitiveIterator.OfDouble source;
    private boolean hasPeeked;
    private boolean nextAvailable;
    private double nextValue;

    public FilteringDoubleIterator(
            PrimitiveIterator.OfDouble source,
            DoublePredicate predicate
    ) {
        this.source = source;
        this.predicate = predicate;
    }

    /**
     * Each pulled value is stored in nextValue before it is tested, and nextAvailable records
     * whether that stored value passed.
     */
    private void advance() {
        while (source.hasNext()) {
            double value = nextValue = source.nextDouble();
            if (predicate.test(value)) {
                nextAvailable = true;
                return;
            }
        }
        nextAvailable = false;
    }

    @Override
    public boolean hasNext() {
        // The peek flag stops repeated hasNext calls from consuming more source values.
        if (!hasPeeked) {
            advance();
            hasPeeked = true;
        }
        return nextAvailable;
    }

    @Override
    public double nextDouble() {
        if (!hasPeeked) {
            // This lets nextDouble be called without a prior hasNext.
            nextAvailable = hasNext();
        }
        if (!nextAvailable) {
            throw new NoSuchElementException();
        }
        hasPeeked = false;
        return nextValue;
    }
}
