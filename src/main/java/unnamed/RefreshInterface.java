package unnamed;

public interface RefreshInterface {
}
