/*
 * Sorts arrays in place with a comparator. The object overload stores the array and comparator in
 * inherited fields and runs bubblesort. The single-argument overload converts a primitive array to
 * Float[], sorts it with GXNumericComparator and writes the results back.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXAbstractSorter;
import com.norsaro.util.sort.GXNumericComparator;

/** GXBubbleSortEx sorts an array of objects.  A comparator class
    decides the order of each compared pair of items. 
**/

class GXBubbleSortEx extends GXAbstractSorter{

public void sort(Object userArray[], GXIComparator comp){
    this.userArray = userArray;
    this.comparator = comp; 
    bubblesort();
  }
  
    public void sort(Object userVectorToSort)
    {
        Float[] newArr = convertPrimitiveArrayToFloatArray(userVectorToSort);
          
        sort(newArr, new GXNumericComparator());        
        
        copyFloatArrayToPrimitiveArray(newArr, userVectorToSort);
    }

  private void bubblesort(){
        // Arrays of length 0 or 1 skip every loop.
        for(int count = userArray.length-1; count > 0; count--){
            for(int index = 0; index < userArray.length - 1; index++){
                for(int j = index + 1; j < userArray.length; j++){
                    // A swap happens when compare returns below 0, which puts the item the
                    // comparator ranks higher first and gives descending order. Example: 1, 3, 2
                    // becomes 3, 2, 1.
                    if(comparator.compare(userArray[index],userArray[j])<0)  {
                        Object Temp  = userArray[index];
                        userArray[index] = userArray[j];
                        userArray[j] = Temp;
                    }
                }
            }
        }
    }
}
