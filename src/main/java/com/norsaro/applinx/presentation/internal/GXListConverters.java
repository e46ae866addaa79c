/*
 * Turns a list of option pairs into a GXTextValueList, adding each pair's key and value in list
 * order.
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.util.collections.GXTextValueList;

import java.util.Iterator;
import java.util.List;

public class GXListConverters 
{
	/**
	 * Converts a <code>List</code> of <code>GXPair</code>s to a <code>GXTextValueList</code>
	 * 
	 * @param pairList - a <code>List</code> of <code>GXPair</code>s
	 * @return <code>GXTextValueList</code>
	 */
	public static GXTextValueList convertEntryListToTextValueList(List pairList)
	{
		GXTextValueList textValueList = new GXTextValueList();
		
		// A null list yields an empty result rather than null.
		if (pairList != null)
		{
		    
			for (Iterator it = pairList.iterator(); it.hasNext();)
            {
            	// Every element must be a GXPair; any other object makes the cast throw
            	// ClassCastException.
            	GXMultipleOptionsTransformData.GXPair pair = (GXMultipleOptionsTransformData.GXPair)it.next();
                textValueList.add(pair.getKey(), pair.getValue());
            }
		}
		
		return textValueList;
	}
}
