/*
 * One static flag, false from class load until setVip changes it; isVip reads it, and
 * @VisibleForTesting marks the setter for test access.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

/**
 * Billing/VIP stand-in (no billing service here): the user is never a paying member. Only a test
 * sets the flag, to reach the member branches.
 */
public final class VipHelper {

    private static boolean vip;

    private VipHelper() {
    }

    public static boolean isVip() {
        return vip;
    }

    @VisibleForTesting
    public static void setVip(boolean value) {
        vip = value;
    }
}
