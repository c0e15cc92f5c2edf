package unnamed;

public interface IntSource {
    int next();
}
