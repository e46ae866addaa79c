package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

import java.util.List;

/**
 * radix sort.<br>
 * Sorts by the key bytes supplied by a GXIRadixComparator, one column
 * at a time, from the last key byte to the first.
 *
 */
public class GXRadixSort extends GXAbstractSorter {
	
	/** the default size for the key length **/
	protected static final int DEFAULT_KEY_LENGTH = 64;
	
	/** the current source array; initially points to user array **/
	private Object[] sourceArray;
	
	/** the target array **/
	private Object[] targetArray;
	
	/** the length of the key **/
	private int keyLength;
	
	/** counts for each byte value **/
	private int[] counts;
	
	
	/**
	 * set the comparator to use and the key length before sorting.
	 * @param keyLength the length of the key. must not be negative.
	 */
	public void sort(Object[] userArray, GXIRadixComparator comparator, int keyLength) {
		this.comparator = comparator;
		this.userArray = userArray;
		this.keyLength = keyLength;
		
		// preliminary checks
		if (isAlreadySorted())
			return;
		
		radixSort();
	}
	
	/** 
	* sorts an array with the given comparator, which must be a GXIRadixComparator.
	* the key length is the DEFAULT_KEY_LENGTH.
	*/
	public void sort(Object[] userArray, GXIComparator comp) {
		this.sort(userArray, (GXIRadixComparator)comp, DEFAULT_KEY_LENGTH);
	}
	
	/**
	* see sort(Object[] userArray, GXIRadixComparator comparator, int keyLength).
	*/
	public void sort(List userList, GXIRadixComparator comparator,int keyLength) {
		Object[] array= convertListToArray(userList);
		this.sort(array, comparator, keyLength);
		copyArrayToList(array,userList);
	}

	/**
	* sorts an int array. 
	* This just delegates to sort(Object[] array, comparator, keyLength). 
	*/
	public void sort(Object userArray, GXIRadixComparator comparator,int keyLength) {
		Integer[] array= convertIntArrayToIntegerArray((int[])userArray);
		this.sort(array, comparator, keyLength);
		copyIntegerArrayToIntArray(array,(int[])userArray);
	}

	/**
	* sorts an integer array. this is handled by delegating to the
	* sort(Object userArray, comparator, keyLength) method.
	*/
	public void sort(Object userArray) {
		this.sort(userArray, new GXRadixIntegerComparator(), DEFAULT_KEY_LENGTH);
	}

    //=========================================================================
	// implementation
	//=========================================================================

	private void radixSort() {
		counts = new int[256];
		sourceArray = userArray;
		targetArray = new Object[userArray.length];
		
		for (int col = keyLength - 1; col >= 0; col--) {
			sortCol(col);
			Object[] temp = sourceArray;
			sourceArray = targetArray;
			targetArray = temp;
		}
		
		if (sourceArray != userArray) 
			System.arraycopy(sourceArray, 0, userArray, 0, sourceArray.length);
	}
	
	/**
	 * sorts the array by the given column position.
	 */
	private void sortCol(int col) {
		// clear counts
		for (int i = 0; i < counts.length; i++) 
			counts[i] = 0;
		
		// get counts from array
		for (int i = 0; i < sourceArray.length; i++) 
			counts[((GXIRadixComparator) comparator).getKeyByteAt(sourceArray[i], col)]++;
			
		// calculate cumulative counts
		int soFar = 0;
		for (int i = 0; i < counts.length; i++) {
			int temp = counts[i];
			counts[i] = soFar;
			soFar += temp;
		}
		
		// do the sort into the target array
		for (int from = 0; from < sourceArray.length; from++) {
			int keyByte = ((GXIRadixComparator) comparator).getKeyByteAt(sourceArray[from], col);
			int to = counts[keyByte]++;
			targetArray[to] = sourceArray[from];
		}
	}
	
	
}
