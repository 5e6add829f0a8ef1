package com.dradera.cier.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums of money amounts given as text.
 */
public class Arith {

    /** a + b, where both are decimal numbers as text (e.g. "12.30" + "4.5" gives 16.8). */
    public static double addString(String a, String b) {
        return new BigDecimal(a.trim()).add(new BigDecimal(b.trim())).doubleValue();
    }
}
