package unnamed;

public interface LoadRequest {
    void begin();

    void clear();

    boolean isCleared();
}
