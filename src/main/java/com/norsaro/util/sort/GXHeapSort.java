/*
 * Sorts an object array in place, ascending by the comparator: the array and comparator are stored
 * in fields that siftDown and swap share, a max-heap is built, then the largest item is swapped to
 * the end repeatedly. A primitive array is turned into Float objects, sorted with the numeric
 * comparator and copied back.
 */
package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

/**
 * Heap sort: not stable, O(n log n) in every case; returns at once when the input is already
 * ordered.
 */
public class GXHeapSort extends GXAbstractSorter {

    @Override
    public void sort(final Object[] pArray, final GXIComparator pComparator) {
        this.userArray = pArray;
        this.comparator = pComparator;

        if (this.isAlreadySorted()) {
            return;
        }
        final int loLength = pArray.length;
        // build a max-heap
        for (int i = loLength / 2 - 1; i >= 0; i--) {
            siftDown(i, loLength);
        }
        // move the largest item to the end, one at a time
        for (int end = loLength - 1; end > 0; end--) {
            // The root is the largest of the first end + 1 items; the heap then shrinks to end
            // items.
            swap(0, end);
            siftDown(0, end);
        }
    }

    @Override
    public void sort(final Object pPrimitiveArray) {
        final Float[] array = convertPrimitiveArrayToFloatArray(pPrimitiveArray);
        this.sort(array, new GXNumericComparator());
        copyFloatArrayToPrimitiveArray(array, pPrimitiveArray);
    }

    private void siftDown(int pRoot, final int pSize) {
        while (true) {
            int loChild = 2 * pRoot + 1;
            if (loChild >= pSize) {
                return;
            }
            // The larger child is chosen so the parent stays no smaller than both children.
            if (loChild + 1 < pSize && this.comparator.compare(this.userArray[loChild + 1], this.userArray[loChild]) > 0) {
                loChild++;
            }
            // Equal items are not swapped, so the loop stops there.
            if (this.comparator.compare(this.userArray[loChild], this.userArray[pRoot]) <= 0) {
                return;
            }
            swap(pRoot, loChild);
            pRoot = loChild;
        }
    }

    private void swap(final int pI, final int pJ) {
        final Object loTemp = this.userArray[pI];
        this.userArray[pI] = this.userArray[pJ];
        this.userArray[pJ] = loTemp;
    }
}
