package unnamed;

/**
 * An empty class, so an instance carries no user data.
 */
public class WxUserInfo {
}
