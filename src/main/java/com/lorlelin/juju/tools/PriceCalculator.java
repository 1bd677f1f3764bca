/*
 * Adds, multiplies, divides and prices amounts through BigDecimal, returning doubles or a
 * two-decimal text.
 */
package com.lorlelin.juju.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimals, so 0.1 + 0.2 gives 0.3.
 */
public final class PriceCalculator {

    private PriceCalculator() {
    }

    public static double add(double a, double b) {
        // BigDecimal.valueOf goes through the double's shortest text, so 0.1 counts as exactly
        // 0.1.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double divide(double a, double b, int scale) throws IllegalAccessException {
        // Rounds half up at scale digits: 2 / 3 at scale 2 gives 0.67; a b of 0 throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Total of count items at price, with two decimals: (3, 1.1) → "3.30". */
    public static String calculate(double count, double price) {
        return BigDecimal.valueOf(count).multiply(BigDecimal.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
