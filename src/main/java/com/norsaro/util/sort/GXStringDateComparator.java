/*
 * Orders GXStringDate values, placing invalid dates before valid ones and comparing valid dates by
 * year, month, day and then time, through one shared instance created on first request.
 */
package com.norsaro.util.sort;

import com.norsaro.util.GXStringDate;
import com.norsaro.util.collections.GXIComparator;

/**
 * A comparator for GXStringDate objects.
 *
 */
public class GXStringDateComparator implements GXIComparator {
	// singleton
	private static GXStringDateComparator m_comparator = null;

	/**
	 * constructor.
	 */
	private GXStringDateComparator() {
		super();
	}
	
	/**
	 * static instance creator.
	 */
	public static GXStringDateComparator instance() {
    	if (m_comparator == null)
    		m_comparator = new GXStringDateComparator();
    	return m_comparator;
	}
	
	/**
	* @see java.util.Comparator#compare(Object, Object).
	*/
	public int compare(Object first,Object second) {
		GXStringDate date1 = (GXStringDate) first;
		GXStringDate date2 = (GXStringDate) second;
        // Two invalid dates compare as equal (0), and an invalid first date against a valid second
        // one gives -1.
        if (!date1.isValid()) {
            return date2.isValid() ? -1 : 0;
        }
        else if (!date2.isValid()) {
            return 1;
		}
        else {
            // Each field difference decides as soon as it is non-zero; for example, a year
            // difference of 2 returns 2 without the month being read.
            int comp = (date1.getYear() - date2.getYear());
            if (comp != 0)
                return comp;
            comp = date1.getMonth() - date2.getMonth();
               if (comp != 0)
                   return comp;
            comp = date1.getDay() - date2.getDay();
               if (comp != 0)
                   return comp;
            return date1.getTime().compareTo(date2.getTime());
		}
	}
	
}
