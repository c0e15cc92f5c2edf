package unnamed;

/**
 * An interface with no methods, so implementing it requires nothing.
 */
public interface WxUserInfoCallback {
}
