package unnamed;

import java.util.Iterator;

public class FlatMapIterator<T> extends LookaheadIterators.OfLong {
    private final Iterator<? extends T> sourceIterator;
    private final Mapper<? super T, ? extends Expandable> mapper;
    private PrimitiveIterators.OfLong currentInner;

    public FlatMapIterator(
            Iterator<? extends T> sourceIterator,
            Mapper<? super T, ? extends Expandable> mapper
    ) {
        this.sourceIterator = sourceIterator;
        this.mapper = mapper;
    }

    @Override
    public void computeNext() {
        if (currentInner != null && currentInner.hasNext()) {
            nextValue = currentInner.next();
            hasNextValue = true;
            return;
        }
        while (sourceIterator.hasNext()) {
            if (currentInner == null || !currentInner.hasNext()) {
                T item = sourceIterator.next();
                Expandable mapped = mapper.apply(item);
                if (mapped != null) {
                    currentInner = mapped.iterator();
                }
            }
            if (currentInner != null && currentInner.hasNext()) {
                nextValue = currentInner.next();
                hasNextValue = true;
                return;
            }
        }
        hasNextValue = false;
    }
}
