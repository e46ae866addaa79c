/*
 * Compares strings with String.compareTo. The radix key at each offset is the low eight bits of
 * that char, and 0 past the end.
 */
package com.norsaro.util.sort;

public class GXRadixLatin1Comparator implements GXIRadixComparator {

    @Override
    public final int getKeyByteAt(final Object pOneValue, final int pOffset) {
        final String loTheString = (String) pOneValue;
        if (pOffset >= loTheString.length()) {
            return 0;
        }
        return loTheString.charAt(pOffset) & 0xFF;
    }

    @Override
    public final int compare(final Object pAnOneLeft, final Object pOneAnnother) {
        return ((String) pAnOneLeft).compareTo((String) pOneAnnother);
    }

    /**
     * Tests reference identity, not content.
     */
    public final boolean equals(final Object pOneString, final Object pAnotherString) {
        return (pOneString == pAnotherString);
    }

}
