package com.dradera.cier.utils;

import java.math.BigDecimal;

/**
 * Compares a price with what is there to pay it: 1 when the second value is larger, 0 when both
 * are equal, -1 when the first is larger (callers read ">= 0" as "affordable").
 */
public class DoubleCompare {

    public static int compare(BigDecimal price, BigDecimal balance) {
        return balance.compareTo(price);
    }
}
