/*
 * Base for sorters: subclasses sort Object arrays with a GXIComparator, and this class adapts
 * lists and primitive arrays to that call. A list is copied to an array, sorted, and written back
 * by index with set. An int, long or float array is boxed to Float, sorted, and unboxed into the
 * same array. The userArray and comparator fields are state for subclasses that set them before
 * calling isAlreadySorted.
 */
package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

import java.util.List;

public abstract class GXAbstractSorter {

    /**
     * Read only by isAlreadySorted, so both must be set before it is called.
     */
    protected Object[] userArray;
    protected GXIComparator comparator;

    public abstract void sort(final Object[] pArray, final GXIComparator pComparator);

    /**
     * The list is sorted in place through set, so it must allow set; its size is never changed.
     */
    public void sort(final List pList, final GXIComparator pComparator) {
        final Object[] loArray = GXAbstractSorter.convertListToArray(pList);
        this.sort(loArray, pComparator);
        GXAbstractSorter.copyArrayToList(loArray, pList);
    }

    public abstract void sort(final Object pPrimitiveArray) throws IllegalArgumentException;

    protected boolean isAlreadySorted() {
        // Stops at the first element that compares below its predecessor. An array of length 0 or
        // 1 counts as sorted.
        for (int i = 1; i < this.userArray.length; i++) {
            if (this.comparator.compare(this.userArray[i], this.userArray[i - 1]) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any other array type, including double[] and Integer[], throws IllegalArgumentException.
     */
    protected static Float[] convertPrimitiveArrayToFloatArray(final Object pPrimitiveArray) {
        Float[] loResult = null;
        int i = 0;
        int loLength;
        if (pPrimitiveArray instanceof int[]) {
            final int[] loArray = (int[]) pPrimitiveArray;
            loLength = loArray.length;
            loResult = new Float[loLength];
            for (; i < loLength; i++) {
                loResult[i] = new Float(loArray[i]);
            }
        } else if (pPrimitiveArray instanceof float[]) {
            final float[] loArray = (float[]) pPrimitiveArray;
            loLength = loArray.length;
            loResult = new Float[loLength];
            for (; i < loLength; i++) {
                loResult[i] = new Float(loArray[i]);
            }
        } else if (pPrimitiveArray instanceof long[]) {
            final long[] loArray = (long[]) pPrimitiveArray;
            loLength = loArray.length;
            loResult = new Float[loLength];
            for (; i < loLength; i++) {
                loResult[i] = new Float(loArray[i]);
            }
        }
        else {
            throw new IllegalArgumentException();
        }
        return loResult;
    }

    /**
     * Writes as many slots as the target holds, so pFloatArray must be at least that long. A
     * target of any other type is left untouched.
     */
    protected static void copyFloatArrayToPrimitiveArray(final Float[] pFloatArray, final Object pPrimitiveArray) {
        int loLength = 0;
        if (pPrimitiveArray instanceof int[]) {
            final int[] loPrimitiveArray = (int[]) pPrimitiveArray;
            loLength = loPrimitiveArray.length;
            for (int i = 0; i < loLength; i++) {
                loPrimitiveArray[i] = pFloatArray[i].intValue();
            }
        } else if (pPrimitiveArray instanceof float[]) {
            final float[] loPrimitiveArray = (float[]) pPrimitiveArray;
            loLength = loPrimitiveArray.length;
            for (int i = 0; i < loLength; i++) {
                loPrimitiveArray[i] = pFloatArray[i].floatValue();
            }
        } else if (pPrimitiveArray instanceof long[]) {
            final long[] loPrimitiveArray = (long[]) pPrimitiveArray;
            loLength = loPrimitiveArray.length;
            for (int i = 0; i < loLength; i++) {
                loPrimitiveArray[i] = pFloatArray[i].longValue();
            }
        } 
    }

    protected static Integer[] convertIntArrayToIntegerArray(final int[] pArray) {
        final int loLength = pArray.length;
        final Integer[] loResult = new Integer[loLength];
        for (int i = 0; i < loLength; i++) {
            loResult[i] = new Integer(pArray[i]);
        }
        return loResult;
    }

    /**
     * Walks the source length, so pIntArray must be at least as long as pIntegerArray.
     */
    protected static void copyIntegerArrayToIntArray(final Integer[] pIntegerArray, final int[] pIntArray) {
        final int loLength = pIntegerArray.length;
        for (int i = 0; i < loLength; i++) {
            pIntArray[i] = pIntegerArray[i].intValue();
        }
    }

    protected static Object[] convertListToArray(final List pList) {
        return pList.toArray();
    }

    /**
     * Overwrites positions 0 to pArray.length-1 of pList and returns the same list.
     */
    protected static List copyArrayToList(final Object[] pArray, final List pList) {
        final int loLength = pArray.length;
        for (int i = 0; i < loLength; i++) {
            pList.set(i, pArray[i]);
        }
        return pList;
    }

}
