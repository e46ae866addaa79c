package com.norsaro.applinx.common.designtime.model.compare;

import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.GXLog;

import java.util.Collection;
import java.util.Comparator;

/**
 * A comparator for objects that should be compared in order to set their new ordering after reading them from the input stream. Instances of this class
 * decide whether they should be compared and perform the comparison (if necessary).
 *
 */
public class GXConverterComparator implements Comparator<GXIConverterCompareBy>
{

	/**
	 * Returns true if the collection has at least two elements and its first element is a GXIConverterCompareBy
	 */
	public static boolean shouldConvert(Collection<?> c)
	{
		if (c != null && c.size()>=2)
			return (c.iterator().next() instanceof GXIConverterCompareBy);
		else	
			return false;
	}
	
	
	/**
	 * Compares two instances of GXIConverterCompareBy
	 */
	@Override
	public int compare(GXIConverterCompareBy o1, GXIConverterCompareBy o2)
	{
		// Ordering is first by class name, then by the compareBy value with null sorted first,
		// then by hash code (compared, not subtracted, so that no overflow flips the sign);
		// unequal objects with equal hash codes still compare as 0.
		int res = 0;
		if (o1!= null && o2!=null)
		{
			// first step is to compare the 2 objects by type
			String cz1 = o1.getClass().getName();
			String cz2 = o2.getClass().getName();
			
			if (!cz1.equals(cz2))
			{
				GXLog.debug(this, "Comparing objects with different type ["+cz1+", "+ cz2 + "]");				
				return cz1.compareTo(cz2);
			}
			
			 // second step is to get the compare values from each object
			String n1 = o1.compareBy();
			String n2 = o2.compareBy();
			
			// compare the names and take care of null values
			if (n1==n2)
				res = 0;
			else if (n1==null)
				res = -1;
			else if (n2==null)
				res = 1;
			else
			{
				res = n1.compareTo(n2);
				
				// last - if names are same, make sure the same names are returned on all iterations of the comparator
				if (res==0)
				{
					res = Integer.compare(o1.hashCode(), o2.hashCode());
				}
			}
		}
		else
			throw new NullPointerException("Unable to compare with 'null' object....");
			
		return res;
	}	

}
