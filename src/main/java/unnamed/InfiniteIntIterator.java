package unnamed;

public class InfiniteIntIterator extends PrimitiveIterators.OfInt {
    private final IntSource source;

    public InfiniteIntIterator(IntSource source) {
        this.source = source;
    }

    @Override
    public int nextInt() {
        return source.next();
    }

    @Override
    public boolean hasNext() {
        return true;
    }
}
