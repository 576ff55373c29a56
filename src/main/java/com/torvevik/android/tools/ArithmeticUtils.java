package com.torvevik.android.tools;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on amounts given as strings; results are rounded half-up.
 */
public class ArithmeticUtils {

    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String mul(String v1, String v2, String v3, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).multiply(new BigDecimal(v3))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The amount left after an early delivery: endPrice x num minus confirmTotal (the delivered
     * part, endPrice x proportion x num), to two places. Without confirmTotal it is worked out
     * from proportion.
     */
    public static String min(String endPrice, int num, String proportion, String confirmTotal) {
        BigDecimal total = new BigDecimal(endPrice).multiply(new BigDecimal(num));
        String delivered = confirmTotal != null && !confirmTotal.isEmpty()
                ? confirmTotal : mul(endPrice, proportion, String.valueOf(num), 2);
        return total.subtract(new BigDecimal(delivered)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
