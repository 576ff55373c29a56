package com.torvevik.android.helper;

import java.math.BigDecimal;

public class ConvertHelper {

    /**
     * Amounts from the server are in fen (cents): 1234 gives "12.34".
     */
    public static String formatFen2Yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * The order code shown to users is the id plus 10000000, as in EntityHelper.
     */
    public static String getOrderId(int id) {
        return String.valueOf(id + 10000000);
    }
}
