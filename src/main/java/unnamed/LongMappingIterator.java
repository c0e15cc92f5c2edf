package unnamed;

public class LongMappingIterator extends PrimitiveIterators.OfLong {
    private final LongMapper mapper;
    private final PrimitiveIterators.OfLong source;

    public LongMappingIterator(
            PrimitiveIterators.OfLong source,
            LongMapper mapper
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
