package com.norsaro.util.sort;

public class GXRadixIntegerComparator implements GXIRadixComparator {

    private static final int INTEGER_LENGTH = 4;
    private static final int BITS_IN_BYTE = 8;

    @Override
    public final int getKeyByteAt(final Object pOneValue, final int pOffset) {
        final Integer loTheInt = (Integer) pOneValue;
        if (pOffset >= INTEGER_LENGTH) {
            return 0;
        }
        // The sign bit is flipped so negative values order before positives by byte.
        return ((loTheInt.intValue() ^ Integer.MIN_VALUE) >>> (BITS_IN_BYTE * (INTEGER_LENGTH - pOffset - 1))) & 0xFF;
    }

    @Override
    public final int compare(final Object pOneLeft, final Object pOneRight) {
        // Compares the int values directly, so values far apart keep the right sign.
        return Integer.compare(((Integer) pOneLeft).intValue(), ((Integer) pOneRight).intValue());
    }

    /**
     * Compares references, not values.
     */
    public final boolean equals(final Object pOneString, final Object pAnotherString) {
        return (pOneString == pAnotherString);
    }

}
