/*
 * Compares two objects by the text of their toString results, either exactly or after lowercasing
 * both, and hands out one shared instance per case mode, which instance() creates on first
 * request.
 */
package com.norsaro.util.sort;

import com.norsaro.util.collections.GXIComparator;

public class GXStringComparator implements GXIComparator {
	
	private static GXStringComparator m_caseSensitiveInstance = null;

	private static GXStringComparator m_caseInsensitiveInstance = null;
	
	private boolean isCaseSensitive;
	
	private GXStringComparator() {
		super();
		isCaseSensitive = false;
	}

	private GXStringComparator(boolean isCaseSensitive) {
		super();
		this.isCaseSensitive = isCaseSensitive;
	}

	public static GXIComparator instance(boolean isCaseSensitive) {
		GXIComparator reply = null;
		if (isCaseSensitive) {
			if (m_caseSensitiveInstance == null)
				m_caseSensitiveInstance = new GXStringComparator(true);
			reply = m_caseSensitiveInstance;
		}
		else {
			if (m_caseInsensitiveInstance == null)
				m_caseInsensitiveInstance = new GXStringComparator(false);
			reply = m_caseInsensitiveInstance;
		}
		return reply;
	}

	// interface implementation
	
	public int compare(Object first,Object second) {
		// Lowercasing is applied to both sides only in case-insensitive mode, so "Apple" and
		// "apple" give 0 there but not in case-sensitive mode; a null argument fails on toString.
		String sa = isCaseSensitive ? first.toString() : first.toString().toLowerCase();
		String sb = isCaseSensitive ? second.toString() : second.toString().toLowerCase();
		return sa.compareTo(sb);
	}	
}
