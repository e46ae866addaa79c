/*
 * Maps a named setting plus its old textual value to the integer used in messages. The lookup
 * table is static, keyed "name&value", and filled once when the class loads. One lookup returns
 * the mapped integer or -1; the other returns true only for a non-zero mapping.
 */
package com.norsaro.ci;

import java.util.Hashtable;

public class GXVariableDictionary {
	/**
	 * Keys join name and value with '&', and matching is exact and case-sensitive, so
	 * "TrimFields&All" finds nothing.
	 */
	private static Hashtable m_oldValueDictionary2Message = new Hashtable();
	static {
		m_oldValueDictionary2Message.put("RemoveUnderline&AllFields",
				new Integer(2));
		m_oldValueDictionary2Message.put("RemoveUnderline&None",
				new Integer(0));
		m_oldValueDictionary2Message.put("RemoveUnderline&UnprotectedOnly",
				new Integer(1));		
		
		m_oldValueDictionary2Message.put("RemoveCharBothSides&all",
				new Integer(2));
		m_oldValueDictionary2Message.put("RemoveCharBothSides&numeric",
				new Integer(1));

		m_oldValueDictionary2Message.put("TrimFields&all",
				new Integer(3));
		m_oldValueDictionary2Message.put("TrimFields&input",
				new Integer(1));
		m_oldValueDictionary2Message.put("TrimFields&input+both",
				new Integer(2));
		m_oldValueDictionary2Message.put("TrimFields&none",
				new Integer(0));

		m_oldValueDictionary2Message.put("TrimMode&default",
				new Integer(1));
		m_oldValueDictionary2Message.put("TrimMode&BothSides",
				new Integer(2));

		m_oldValueDictionary2Message.put("ShowHiddenFields&true",
				new Integer(1));
		m_oldValueDictionary2Message.put("ShowHiddenFields&false",
				new Integer(0));
	}

	/**
	 * Example: ("TrimFields", "input+both") builds the key "TrimFields&input+both" and returns 2.
	 * An unmapped pair returns -1, a value that no entry uses.
	 */
	public static int getMessageIntegerOfOldBOValue(String name, String value) {
		Object retValue = m_oldValueDictionary2Message.get(new String(name + "&" + value));
		if (retValue != null && retValue instanceof Integer) {
			return ((Integer)retValue).intValue();
		}
		else {
			return -1;
		}
	}
	
	/**
	 * ("ShowHiddenFields", "true") maps to 1 and gives true. Unmapped pairs and pairs mapped to 0,
	 * such as ("RemoveUnderline", "None"), both give false.
	 */
	public static boolean getMessageBooleanOfOldBOValue(String name, String value) {
		Object retValue = m_oldValueDictionary2Message.get(new String(name + "&" + value));
		if (retValue != null && retValue instanceof Integer) {
			int i = ((Integer)retValue).intValue();
			if (i != 0) {
				return true;
			}
		}
		return false;
	}
}
