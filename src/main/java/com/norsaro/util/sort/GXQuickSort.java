package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

/**
 * Not stable; returns at once when the input is already ordered.
 */
public class GXQuickSort extends GXAbstractSorter {

    @Override
    public void sort(final Object[] pArray, final GXIComparator pComparator) {
        this.userArray = pArray;
        this.comparator = pComparator;

        if (this.isAlreadySorted()) {
            return;
        }
        // Empty arrays reach here as quicksort(0, -1), which does nothing.
        quicksort(0, pArray.length - 1);
    }

    @Override
    public void sort(final Object pPrimitiveArray) {
        final Float[] array = convertPrimitiveArrayToFloatArray(pPrimitiveArray);
        this.sort(array, new GXNumericComparator());
        copyFloatArrayToPrimitiveArray(array, pPrimitiveArray);
    }

    private void quicksort(final int p, final int r) {
        if (p < r) {
            int q = partition(p, r);
            // Keeps the left call smaller than the range when the partition ends at pHi, so
            // recursion always progresses.
            if (q == r) {
                q--;
            }
            quicksort(p, q);
            quicksort(q + 1, r);
        }
    }

    private int partition(int pLo, int pHi) {
        // Taking the first element as pivot makes reverse-sorted input cost quadratic time and
        // deep recursion.
        final Object loPivot = this.userArray[pLo];
        Object T;

        while (true) {
            while (this.comparator.compare(this.userArray[pHi], loPivot) >= 0 && pLo < pHi) {
                pHi--; // From the right, pick the first element that's lower
            }
            // than the pivot
            while (this.comparator.compare(this.userArray[pLo], loPivot) < 0 && pLo < pHi) {
                pLo++; // From the left, pick the first element that's greater
            }
            // than the pivot

            if (pLo >= pHi) {
                break;// nothing on the right side is smaller than pivot AND
            } else {
                // nothing on the left side is greater than pivot.
                T = this.userArray[pLo];
                this.userArray[pLo] = this.userArray[pHi];
                this.userArray[pHi] = T;
            }
        }

        return pHi;
    }

}
