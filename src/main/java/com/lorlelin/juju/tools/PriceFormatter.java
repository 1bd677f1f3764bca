package com.lorlelin.juju.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money texts. The value may be a number or a numeric String; amounts get two decimals
 * (9.9 → "9.90"), prices also the "¥" sign ("¥9.90"). A value that is not a number is shown as it is.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** Two decimals, no sign: 9.9 → "9.90". */
    public static String format(Object value) {
        BigDecimal number = toNumber(value);
        return number == null ? (value == null ? "0.00" : String.valueOf(value)) : number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Price per unit: (9.9, "盒") → "¥9.90/盒". */
    public static String format(Object price, Object unit) {
        return formatPriceWithUnit(price, unit);
    }

    public static String formatAmount(Object value) {
        return format(value);
    }

    public static String formatPrice(Object value) {
        BigDecimal number = toNumber(value);
        return number == null ? (value == null ? "" : String.valueOf(value)) : "¥" + format(number);
    }

    public static String formatMoney(Object value) {
        return formatPrice(value);
    }

    public static String formatOriginal(Object value) {
        return formatPrice(value);
    }

    public static String formatPriceText(Object value) {
        return formatPrice(value);
    }

    /** A description next to a price: the text itself, "" for null. */
    public static String formatDesc(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatPriceWithUnit(Object price, Object unit) {
        return formatPrice(price) + (unit == null || "".equals(unit) ? "" : "/" + unit);
    }

    private static BigDecimal toNumber(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
