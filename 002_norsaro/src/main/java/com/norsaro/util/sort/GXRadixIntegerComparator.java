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
        // Negative values give a high first byte, so they order after positives by byte.
        return (loTheInt.intValue() >> (BITS_IN_BYTE * (INTEGER_LENGTH - pOffset - 1))) & 0xFF;
    }

    @Override
    public final int compare(final Object pOneLeft, final Object pOneRight) {
        // The subtraction can overflow for values far apart and then give the wrong sign.
        return ((Integer) pOneLeft).intValue() - (((Integer) pOneRight).intValue());
    }

    /**
     * Compares references, not values.
     */
    public final boolean equals(final Object pOneString, final Object pAnotherString) {
        return (pOneString == pAnotherString);
    }

}
