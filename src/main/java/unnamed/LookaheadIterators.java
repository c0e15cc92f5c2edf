package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterators whose subclasses compute the next value ahead: computeNext() sets nextValue and
 * hasNextValue, and is called lazily, once per value.
 */
public final class LookaheadIterators {
    private LookaheadIterators() {
    }

    public abstract static class OfLong extends PrimitiveIterators.OfLong {
        protected long nextValue;
        protected boolean hasNextValue;
        private boolean computed;

        protected abstract void computeNext();

        @Override
        public boolean hasNext() {
            if (!computed) {
                computeNext();
                computed = true;
            }
            return hasNextValue;
        }

        @Override
        public long nextLong() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            computed = false;
            return nextValue;
        }
    }
}
