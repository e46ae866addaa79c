/*
 * Merge sort with no extra buffer: the range is halved recursively, and each pair of sorted halves
 * is merged in place. A merge cuts one run, finds the matching cut in the other by binary search,
 * rotates the blocks between the cuts, and merges the two smaller pieces. rotate moves blocks
 * along gcd-many cycles. These static helpers do not use the base class fields.
 */
package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

public class GXInPlaceSort extends GXAbstractSorter {
  
  
    /**
     * In a sorted range [pFromIndex, pToIndex), returns the first index whose element is not less
     * than pArray[pVal]. With 1,3,3,5 and value 3 it gives the index of the first 3.
     */
    private static int lower(final Object[] pArray, final GXIComparator pComparator, int pFromIndex, final int pToIndex, final int pVal) {
        int loLength = pToIndex - pFromIndex, loHalf;
        int loMiddle;
    
        while (loLength > 0) {
            loHalf = loLength / 2;
            loMiddle = pFromIndex + loHalf;
            if (pComparator.compare(pArray[loMiddle], pArray[pVal]) < 0) {
                pFromIndex = loMiddle + 1;
                loLength -= loHalf + 1;
            } else {
                loLength = loHalf;
            }
        }
    
        return pFromIndex;
    }

    /**
     * Returns the first index whose element is greater than pArray[pVal], past any equal run. With
     * 1,3,3,5 and value 3 it gives the index of 5.
     */
    private static int upper(final Object[] pArray, final GXIComparator pComparator, int pFromIndex, final int pToIndex, final int pVal) {
        int loLength = pToIndex - pFromIndex, loHalf;
        int loMiddle;
    
        while (loLength > 0) {
            loHalf = loLength / 2;
            loMiddle = pFromIndex + loHalf;
            if (pComparator.compare(pArray[pVal], pArray[loMiddle]) < 0) {
                loLength = loHalf;
            } else {
                pFromIndex = loMiddle + 1;
                loLength -= loHalf + 1;
            }
        }
    
        return pFromIndex;
    }

  
  
    private static int gcd(int m, int n) {
        while (n != 0) {
            int loTemp = m % n;
            m = n;
            n = loTemp;
        }
        return m;
    }

    private static void reverse(final Object[] pArray, int p, int q) {
        while (p < q) {
            exchange(pArray, p++, q--);
        }
    }

    /**
     * Moves [pMiddle, pEnd) in front of [i, pMiddle) without extra space. Five elements with a
     * left block of 2 give gcd(5,2)=1 cycle, turning a,b,c,d,e into c,d,e,a,b.
     */
    private static void rotate(final Object[] pArray, final GXIComparator pComparator, final int i, final int pMiddle, final int pEnd) {
        if (i == pMiddle || pMiddle == pEnd) {
            return;
        }

        final int loPrime = gcd(pEnd - i, pMiddle - i);
        for (int p = loPrime; p-- != 0;) {
            final Object val = pArray[i + p];
            final int shift = pMiddle - i;
            int q = i + p;
            int loNext = i + p + shift;
            // Follow the cycle, wrapping around the end of the range.
            while (loNext != i + p) {
                pArray[q] = pArray[loNext];
                q = loNext;
                if (pEnd - loNext > shift) {
                    loNext += shift;
                } else {
                    loNext = i + (shift - (pEnd - loNext));
                }
            }
            pArray[q] = val;
        }
    }

    /**
     * pLen1 and pLen2 are the lengths of the sorted runs [pFirst,pMiddle) and [pMiddle,pLast). The
     * longer run is cut at its midpoint and the other at the matching bound, so after rotation
     * everything before loNewMiddle belongs before everything after it.
     */
    private static void merge(final Object[] pArray, final GXIComparator pComparator, final int pFirst, final int pMiddle, final int pLast, int pLen1, int pLen2) {
        if (pLen1 == 0 || pLen2 == 0) {
            return;
        }
        // Two single elements are swapped only when the second is strictly smaller.
        if (pLen1 + pLen2 == 2) {
            if (pComparator.compare(pArray[pMiddle], pArray[pFirst]) < 0) {
                exchange(pArray, pMiddle, pFirst);
            }
            return;
        }
        int loLength11, loLength22, loFirstCut, loSecondCut;
        if (pLen1 > pLen2) {
            loLength11 = pLen1 / 2;
            loFirstCut = pFirst + loLength11;
            loSecondCut = lower(pArray, pComparator, pMiddle, pLast, loFirstCut);
            loLength22 = loSecondCut - pMiddle;
        } else {
            loLength22 = pLen2 / 2;
            loSecondCut = pMiddle + loLength22;
            loFirstCut = upper(pArray, pComparator, pFirst, pMiddle, loSecondCut);
            loLength11 = loFirstCut - pFirst;
        }
        rotate(pArray, pComparator, loFirstCut, pMiddle, loSecondCut);
        final int loNewMiddle = loFirstCut + loLength22;
        merge(pArray, pComparator, pFirst, loFirstCut, loNewMiddle, loLength11, loLength22);
        merge(pArray, pComparator, loNewMiddle, loSecondCut, pLast, pLen1 - loLength11, pLen2 - loLength22);
    }

    private static void exchange(final Object[] pArray, final int pIndexA, final int pIndexB) {
        final Object loTemp = pArray[pIndexA];
        pArray[pIndexA] = pArray[pIndexB];
        pArray[pIndexB] = loTemp;
    }

    /**
     * Recursion stops below two elements: for a length of 0 or 1 the midpoint equals pBegin.
     */
    private static void sort(final Object[] pArray, final GXIComparator pComparator, final int pBegin, final int pEnd) {
        final int loMiddle = (pBegin + pEnd) / 2;

        if (pBegin == loMiddle || pEnd == loMiddle) {
            return;
        }
        sort(pArray, pComparator, pBegin, loMiddle);
        sort(pArray, pComparator, loMiddle, pEnd);
        merge(pArray, pComparator, pBegin, loMiddle, pEnd, loMiddle - pBegin, pEnd - loMiddle);
    }

    @Override
    public void sort(final Object[] pArray, final GXIComparator pComparator) {
        sort(pArray, pComparator, 0, pArray.length);
    }

    @Override
    public void sort(final Object pPrimitiveArray) {
        final Float[] array = convertPrimitiveArrayToFloatArray(pPrimitiveArray);
        this.sort(array, new GXNumericComparator());
        copyFloatArrayToPrimitiveArray(array, pPrimitiveArray);
    }

}
