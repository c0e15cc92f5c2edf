/*
 * Applies a long-to-long function lazily to each value of a source iterator, one element at a
 * time, so it ends exactly when the source ends.
 */
package unnamed;

import com.annimon.stream.function.LongUnaryOperator;
import com.annimon.stream.iterator.PrimitiveIterator;

public class LongMappingIterator extends PrimitiveIterator.OfLong {
    private final LongUnaryOperator mapper;
    private final PrimitiveIterator.OfLong source;

    public LongMappingIterator(
            PrimitiveIterator.OfLong source,
            LongUnaryOperator mapper
    ) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public long nextLong() {
        return mapper.applyAsLong(source.nextLong());
    }
}
