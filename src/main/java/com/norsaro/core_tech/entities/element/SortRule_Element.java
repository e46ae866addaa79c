/*
 * Holds one sort rule as an XML-bound element: an integer column id and a sort direction code,
 * both plain attributes with default 0. It has no child elements, so its content getter list stays
 * empty, and serialization, copyInto and clone only move those two ints.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SortRule_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private static final long serialVersionUID = 1L;	
	private static String m__classname = "SortRule";
	/**
	 * No static initializer fills this list, so ___getContentGetMethods yields an empty
	 * enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/*
	 * Ctor
	 */
	public SortRule_Element() {}

	/**
	 * Test-only constructor: it throws when isTest is false, then on independent coin flips sets
	 * any int as the column id and one of the two direction constants.
	 */
	public SortRule_Element( boolean isTest) {
		if( !isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

	    // Use randomizer to populate test data
	    GXRandom randomizer = GXRandom.instance();
	    if( randomizer.nextBoolean())
	    	m_ColumnId = randomizer.nextInt();
	    if( randomizer.nextBoolean()) {
	      switch( randomizer.nextInt(2) + 1) {
	        case 1: m_SortType = ATT_SortType_ASCENDING; break;
	        case 2: m_SortType = ATT_SortType_DESCENDING; break;
	      }
	    }
	}

  /*
   *  Methods for supporting serializing, deserializing and fabricating clones
   */
  public void copyInto(java.lang.Object objCopy) {
	  // Both fields are ints, so copying them copies the whole state; there is no child to share
	  // or clone.
	  SortRule_Element castObj = (SortRule_Element)objCopy;
	  castObj.setColumnId(getColumnId());
	  castObj.setSortType(getSortType());
  }

  
  public SortRule_Element clone(boolean clone) {
	  SortRule_Element castObj = new SortRule_Element();
	  castObj.setColumnId(getColumnId());
	  castObj.setSortType(getSortType());
    return castObj;
  }

public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException {
	serializationHandler.writeIntAttribute("ColumnId", m_ColumnId);
	serializationHandler.writeIntAttribute("SortType", m_SortType);
		
}

public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
	// Missing attributes fall back to 0 for both, which for SortType is ATT_SortType_ASCENDING.
	m_ColumnId = deserializationHandler.readIntAttribute("ColumnId", ATT_DEF_VALUES_TABLE_ColumnId);
	m_SortType = deserializationHandler.readIntAttribute("SortType", ATT_DEF_VALUES_TABLE_SortType);
		
}
    /*
     *  Serving a String representation of this class
     */

    public String toString( int depth) {
      // Header at depth tabs and each attribute one tab deeper; depth 0 gives SortRule, then a tab
      // before ColumnId = ... .
      StringBuffer stringBuf = new StringBuffer();

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("SortRule\n");
      ++depth;

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("ColumnId = " + getColumnId() + "\n");

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("SortType = " + getSortType() + "\n");
      return stringBuf.toString();

    }
  
  
	    /*
	     *  Implementation of attributes and children
	     */
	    // attributes
	    private int m_ColumnId = ATT_DEF_VALUES_TABLE_ColumnId;
	    public static final int ATT_DEF_VALUES_TABLE_ColumnId = 0;
	    public int getColumnId() { return m_ColumnId; }
	    public void setColumnId(int ColumnId) { m_ColumnId = ColumnId; }

	    private int m_SortType = ATT_DEF_VALUES_TABLE_SortType;
	    /**
	     * Direction codes are 0 for ascending, the default, and 1 for descending; setSortType
	     * stores any int without a check.
	     */
	    public static final int ATT_SortType_ASCENDING = 0;
	    public static final int ATT_SortType_DESCENDING = 1;
	    public static final int ATT_DEF_VALUES_TABLE_SortType = 0;
	    public int getSortType() { return m_SortType; }
	    public void setSortType(int SortType) { m_SortType = SortType; }


	    /*
	     * Public fixed getter methods for enumeration
	     */
	    public String ___get_XmlElementName() { return m__classname; }
	    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
