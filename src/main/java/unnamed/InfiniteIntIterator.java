/*
 * Yields an endless sequence of ints, each from a fresh supplier call; hasNext always returns
 * true, so a caller has to limit how many it takes.
 */
package unnamed;

import com.annimon.stream.function.IntSupplier;
import com.annimon.stream.iterator.PrimitiveIterator;

public class InfiniteIntIterator extends PrimitiveIterator.OfInt {
    private final IntSupplier source;

    public InfiniteIntIterator(IntSupplier source) {
        this.source = source;
    }

    @Override
    public int nextInt() {
        return source.getAsInt();
    }

    @Override
    public boolean hasNext() {
        return true;
    }
}
