/*
 * Comparator that also yields a sort key one byte at a time.
 */
package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

public interface GXIRadixComparator extends GXIComparator {
  public abstract int getKeyByteAt(Object o1, int index);
}
