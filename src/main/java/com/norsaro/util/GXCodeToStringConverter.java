package com.norsaro.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * GXCodeToStringConverter.java
 * Converts from codes to strings and vice versa efficiently.
 * . put(code,str) to put now a code to a string mapping.
 * . getCode(str, default) to get from a string its associated code.
 * . getString(code, default) to get from a code its associated string.
 * . removeCode(code) to remove a code to string mapping.
 * . removeString(str)to remove a code to a string mapping.
 * . size() the number of code to string mappings.
 */
public class GXCodeToStringConverter
{
    /** Code to string */
    // o code:int -> value:String
    private GXNumericHashtable m_codeToString;

    /** String to code */
    // o String -> Integer
    private Hashtable m_stringToCode;

    /** Saves a list of all the strings */
    private Vector m_stringList;

 
    public GXCodeToStringConverter()
    {
        m_codeToString = new GXNumericHashtable();
        m_stringToCode = new Hashtable();
        m_stringList = new Vector();
    }
    
    /**
     * Associates a specified code with the specified value in the hashtable.
     * If the code already exists in the hashtable, its old value gets replaced.
     */
    public void put(int code, String str)
    {
        if (m_codeToString.containsKey(code))
        {
            // Replacing a code swaps its old string in place, so the list keeps its order and has
            // no duplicate entry for that code.
            Object oldStr = m_codeToString.get(code);
            int idx = m_stringList.indexOf(oldStr);
            m_stringList.setElementAt(str, idx);
            if (new Integer(code).equals(m_stringToCode.get(oldStr)))
                m_stringToCode.remove(oldStr);
        } else
        {
            m_stringList.addElement(str);
        }

        m_codeToString.put(code, str);
        // The old string of a replaced code was dropped above, so only the new string maps to
        // this code.
        m_stringToCode.put(str, new Integer(code));
    }

    /**
     * Removes code from the converter.
     * @param code the code to be removed from the converter.
     * @return the string associated with the given code.
     */
    public String removeCode(int code)
    {
        String str = (String) m_codeToString.remove(code);
        
        if (str != null)
        {
            m_stringToCode.remove(str);
            // Vector.removeElement drops only the first equal element, so with two codes mapped to
            // the same string only one list entry goes.
            m_stringList.removeElement(str);
        }
        return str;
    }

    /**
     * Removes str from the converter.
     * @param str the string to be removed from the converter.
     * @return the code associated with the given string.
     */
    public int removeString(String str)
    {
        // Returns 0 when the string is unknown, which cannot be told apart from a real code 0.
        int intCode = 0;
        m_stringList.removeElement(str);
        
        Integer code = (Integer) m_stringToCode.remove(str);
        if (code != null)
        {
            intCode = code.intValue();
            m_codeToString.remove(intCode);
        }
        return intCode;
    }

	/*
     * Returns the number of mappings in this converter.
	 * return the number of mappings in this converter.
	 */
    public int size()
    {
        // Counts the string side, so two codes sharing one string count as one mapping.
        return m_stringToCode.size();
    }

    /**
     * Returns the string associated witch code. If not found, returns null.
     */
    public String getString(int code)
    {
        return (String) m_codeToString.get(code);
    }
    
    public String getString(int code, String defualtString)
    {
    	String str = getString(code);
    	return str != null ? str : defualtString;
    }
    
    public int getCode (String str, int defaultCode)
    {
    	Integer code = null;
    	// A null string has no lookup and gets the default.
    	if(str != null)
    		code = (Integer)m_stringToCode.get(str);
    	return code != null ? code.intValue() : defaultCode;
    }
    
    public Enumeration getStringList()
    {
    	return m_stringList.elements();
    }
    
}
