package com.norsaro.util.sort;

/**
 * sort factory.
 *
 */
public class GXSortFactory {

	//=========================================================================
	//	constants
	//=========================================================================

	public static final int HEAP_SORT = 0;
	public static final int QUICK_SORT = 1;
	public static final int RADIX_SORT = 2;
	public static final int INPLACE_SORT = 3;	
	
	//=========================================================================
	//	construct / destroy
	//=========================================================================

	/**
	 * creates a sorter for the given sorter code; unknown codes give a heap sort.
	 */
	public static GXAbstractSorter instance(int sorterCode) {
		switch (sorterCode) {
		case QUICK_SORT:
			return new GXQuickSort();
		case RADIX_SORT:
			return new GXRadixSort();
		case INPLACE_SORT:
			return new GXInPlaceSort();
		case HEAP_SORT:
		default:
			return new GXHeapSort();
		}
	}
	
	/**
	 * convenience instance creator for a GXHeapSort.
	 */
	public static GXHeapSort instance() {
		return new GXHeapSort();
	}
} // end: class GXSortFactory
