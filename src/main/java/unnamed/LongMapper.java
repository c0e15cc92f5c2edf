package unnamed;

public interface LongMapper {
    long applyAsLong(long value);
}
