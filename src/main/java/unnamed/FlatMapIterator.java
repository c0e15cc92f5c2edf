/*
 * Flattens a source iterator into one long sequence by mapping each item to a LongStream and
 * draining that stream before taking the next item. It fills the next and hasNext fields inherited
 * from PrimitiveExtIterator.OfLong. currentInner is the only state kept between calls.
 */
package unnamed;

import com.annimon.stream.LongStream;
import com.annimon.stream.function.Function;
import com.annimon.stream.iterator.PrimitiveExtIterator;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.Iterator;

public class FlatMapIterator<T> extends PrimitiveExtIterator.OfLong {
    private final Iterator<? extends T> sourceIterator;
    private final Function<? super T, ? extends LongStream> mapper;
    private PrimitiveIterator.OfLong currentInner;

    public FlatMapIterator(
            Iterator<? extends T> sourceIterator,
            Function<? super T, ? extends LongStream> mapper
    ) {
        this.sourceIterator = sourceIterator;
        this.mapper = mapper;
    }

    @Override
    public void nextIteration() {
        // The rest of the current inner stream is served before the source is touched.
        if (currentInner != null && currentInner.hasNext()) {
            next = currentInner.next();
            hasNext = true;
            return;
        }
        while (sourceIterator.hasNext()) {
            // An item whose mapper returns null, or whose stream is empty, yields nothing, and the
            // loop moves on to the next source item.
            if (currentInner == null || !currentInner.hasNext()) {
                T item = sourceIterator.next();
                LongStream mapped = mapper.apply(item);
                if (mapped != null) {
                    currentInner = mapped.iterator();
                }
            }
            if (currentInner != null && currentInner.hasNext()) {
                next = currentInner.next();
                hasNext = true;
                return;
            }
        }
        // Reached once the source has no items left and the last inner iterator is empty.
        hasNext = false;
    }
}
