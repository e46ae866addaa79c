/*
 * Static helpers over GXIList: binary search by a GXIComparable item or by a separate
 * GXIComparator, an in-place exchange sort, and a copy of Vector elements through GXICopyable. The
 * searches need the list sorted ascending by the same ordering they use.
 */
package com.norsaro.util.collections;

import com.norsaro.util.GXICopyable;

import java.util.Vector;

public class GXListUtils {

	public static int binarySearch(com.norsaro.util.collections.GXIList list, com.norsaro.util.collections.GXIComparable item) {
		return binarySearchInternal(list, item, 0, list.size() - 1);
	}

	public static int binarySearch(com.norsaro.util.collections.GXIList list, Object item, com.norsaro.util.collections.GXIComparator comparer) {
		return binarySearchInternal(list, item, 0, list.size() - 1, comparer);
	}

	public static int binarySearch(com.norsaro.util.collections.GXIList list, com.norsaro.util.collections.GXIComparable item, int index, int length) {
		// index and length give a range, so the inclusive upper bound is index + length - 1; a
		// length of 0 puts high below low and returns -(index + 1).
		return binarySearchInternal(list, item, index, index + length - 1);
	}

	public static int binarySearch(com.norsaro.util.collections.GXIList list, Object item, int index, int length, com.norsaro.util.collections.GXIComparator comparer) {
		return binarySearchInternal(list, item, index, index + length - 1, comparer);
	}

	private static int binarySearchInternal(com.norsaro.util.collections.GXIList list, Object item, int low, int high, com.norsaro.util.collections.GXIComparator comparer) {
		while(low <= high) {
			int middle = (low + high) / 2;
			int compareResult = comparer.compare(item, list.get(middle));
			// A positive result means the item sorts after middle, so search the upper half; zero
			// is a match; negative searches the lower half.
			if(compareResult > 0)
				low = middle + 1;
			else if(compareResult >= 0)
				return middle;
			else
				high = middle - 1;
		}
		// Not found gives -(insertion point + 1), always negative. For example, 5 in [1,3,7]:
		// middle 1 (3) moves low to 2, middle 2 (7) moves high to 1, giving -3. An empty list
		// gives -1.
		return -(low + 1);
	}

	private static int binarySearchInternal(com.norsaro.util.collections.GXIList list, com.norsaro.util.collections.GXIComparable item, int low, int high) {
		while(low <= high) {
			int middle = (low + high) / 2;
			int compareResult = item.compareTo(list.get(middle));
			if(compareResult > 0)
				low = middle + 1;
			else if(compareResult >= 0)
				return middle;
			else
				high = middle - 1;
		}
		return -(low + 1);
	}

	/**
	 * Compares slot i with every later slot j and swaps when i's element orders after j's, so each
	 * outer pass leaves the smallest remaining element at i; about n*n/2 comparisons.
	 */
	public static void bubbleSort(com.norsaro.util.collections.GXIList list, com.norsaro.util.collections.GXIComparator comparer) {
		for(int i = 0; i < list.size(); i++) {
			for(int j = i + 1; j < list.size(); j++) {
				if(comparer.compare(list.get(i), list.get(j)) > 0) {
					Object tempElement = list.get(i);
					// The inner set stores the old i element at j and returns the old j element,
					// which the outer set writes into i.
					list.set(i, list.set(j, tempElement));
				}
			}
		}
	}

	/**
	 * Appends to targetVector a new instance of each source element's class, filled by copyInto;
	 * each class needs a no-argument constructor that newInstance can call.
	 */
	public static boolean copyVector(Vector sourceVector, Vector targetVector) {
		boolean result = true;
		for(int i = 0; i < sourceVector.size(); i++) {
			// This cast sits outside the try, so a non-GXICopyable element throws and ends the
			// method, leaving earlier copies already appended.
			GXICopyable source = (GXICopyable) sourceVector.elementAt(i);
			try {
				Object target = source.getClass().newInstance();
				source.copyInto(target);
				targetVector.addElement(target);
			} catch (Exception ex) {
				// The failed element is skipped and the loop goes on; false tells the caller at
				// least one copy is missing.
				result = false;
			}
		}
		return result;
	}

}
