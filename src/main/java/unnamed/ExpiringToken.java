/*
 * Holds a refresh token, the access token obtained with it, a status code and an expiry time in
 * epoch milliseconds. The token is valid only while that time is still in the future.
 */
package unnamed;

public class ExpiringToken {
    public String refreshToken;
    public String accessToken;
    /**
     * Starts at 0, so a new token is invalid until setExpiresAt is called.
     */
    public long expiresAt;
    public int status;

    public ExpiringToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public boolean isValid() {
        return expiresAt > System.currentTimeMillis();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void expire() {
        this.expiresAt = 0;
    }
}
