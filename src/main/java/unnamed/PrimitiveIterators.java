package unnamed;

import java.util.Iterator;

/**
 * Iterators over primitive values; next() boxes what the primitive method gives.
 */
public final class PrimitiveIterators {
    private PrimitiveIterators() {
    }

    public abstract static class OfInt implements Iterator<Integer> {
        public abstract int nextInt();

        @Override
        public Integer next() {
            return nextInt();
        }
    }

    public abstract static class OfLong implements Iterator<Long> {
        public abstract long nextLong();

        @Override
        public Long next() {
            return nextLong();
        }
    }

    public abstract static class OfDouble implements Iterator<Double> {
        public abstract double nextDouble();

        @Override
        public Double next() {
            return nextDouble();
        }
    }
}
