/*
 * Orders two boxed numbers or numeric strings by value, picking the branch from the first
 * argument's type and reading the second argument as that same type.
 */
package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

public class GXNumericComparator implements GXIComparator {

    @Override
    public int compare(final Object pO1, final Object pO2) {
        // Both stay zero when the first argument is null or of another type, so such pairs compare
        // as equal.
        float n1 = 0, n2 = 0;
        if (pO1 instanceof Float) {
            n1 = ((Float) pO1).floatValue();
            // The second argument is cast to the first one's type, so mixing types throws
            // ClassCastException.
            n2 = ((Float) pO2).floatValue();
        } else if (pO1 instanceof Integer) {
            n1 = ((Integer) pO1).intValue();
            n2 = ((Integer) pO2).intValue();
        } else if (pO1 instanceof Long) {
            final long l1 = ((Long) pO1).longValue();
            final long l2 = ((Long) pO2).longValue();
            // Longs are compared directly rather than through float, which keeps their full
            // precision.
            return l1 == l2 ? 0 : (l1 > l2 ? 1 : -1);
        } else if (pO1 instanceof String) {
            final String s1 = (String) pO1;
            final String s2 = (String) pO2;

            // Null or blank strings count as zero; strings that are not numbers throw
            // NumberFormatException.
            if (s1 == null || s1.trim().length() == 0) {
                n1 = 0;
            } else {
                n1 = Float.valueOf(s1).floatValue();
            }
            if (s2 == null || s2.trim().length() == 0) {
                n2 = 0;
            } else {
                n2 = Float.valueOf(s2).floatValue();
            }
        }

        // NaN is neither equal nor greater, so it compares below every value.
        if (n1 == n2) {
            return 0;
        } else if (n1 > n2) {
            return 1;
        } else {
            return -1;
        }
    }

}
