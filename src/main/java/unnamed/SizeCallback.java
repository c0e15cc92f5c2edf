package unnamed;

public interface SizeCallback {
    void onSizeReady(int width, int height);
}
