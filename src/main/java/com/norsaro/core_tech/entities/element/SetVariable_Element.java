/*
 * Holds one variable assignment as an XML-bound element: a name, a value string, an integer
 * parsing mode, a numeric flag and an optional FieldInstance_Element child. The serialization
 * handler drives writeObjectData and readObjectData, which map each field to a named attribute or
 * child and supply defaults for absent attributes. copyInto and clone rebuild the state through
 * the public getters. The FieldInstance pass-through accessors reach into the child and create it
 * on demand, so reading a nested attribute can leave the element with a child it did not have
 * before.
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

public class SetVariable_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private static final long serialVersionUID = 12L;	
	private static String m__classname = "SetVariable";
	/**
	 * Reflective getters for child content, exposed through ___getContentGetMethods and filled
	 * once by the static block below with getFieldInstance; any exception there is swallowed,
	 * leaving the list empty instead of failing class loading.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static {
	// *** init m_contentGetMethods
		try {
			// List children getter
			m_contentGetMethods.addElement(SetVariable_Element.class.getMethod("getFieldInstance"));	        
		} catch (Exception E) { /* Nothing to do. */ }
	}

	/*
	 * Ctor
	 */
	public SetVariable_Element() {}

	/**
	 * Test-only constructor: it throws unless isTest is true, then sets each attribute and the
	 * child on independent coin flips, leaving the field default otherwise. The child is built
	 * with its own test constructor, so random data nests one level down.
	 */
	public SetVariable_Element( boolean isTest ) {
		if( !isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

	    // Use randomizer to populate test data
	    GXRandom randomizer = GXRandom.instance();
	    if( randomizer.nextBoolean()) {
	    	m_Name = randomizer.nextPrintableString(randomizer.nextInt( 50));
	    }
	    if( randomizer.nextBoolean()) {
	      // The +1 shifts the random index onto the 1-based case labels, and each label assigns
	      // one of the Value constants.
	      switch( randomizer.nextInt(3) + 1) {
	        case 1: m_Value = ATT_Value_ROW; break;
	        case 2: m_Value = ATT_Value_COLUMN; break;
	        case 3: m_Value = ATT_Value_POSITION; break;
	      }
	    }
	    if( randomizer.nextBoolean()) {
	      switch( randomizer.nextInt(4) + 1) {
	        case 1: m_ParsingType = ATT_ParsingType_EXPRESSION; break;
	        case 2: m_ParsingType = ATT_ParsingType_APPFIELD; break;
	        case 3: m_ParsingType = ATT_ParsingType_CURSOR; break;
	        case 4: m_ParsingType = ATT_ParsingType_SCREEN_BUFFER; break;
	      }
	    }
	    if( randomizer.nextBoolean()) {
	      switch( randomizer.nextInt(2) + 1) {
	        case 1: m_IsNumeric = IsNumeric_boolean_true; break;
	        case 2: m_IsNumeric = IsNumeric_boolean_false; break;
	      }
	    }
	    if( randomizer.nextBoolean()) {
	    	m_FieldInstance = new FieldInstance_Element( true);
	    }
	  }

  /*
   *  Methods for supporting serializing, deserializing and fabricating clones
   */
  public void copyInto(java.lang.Object objCopy) {
	  // Copies through the getters, so a null or empty Name or Value here arrives in the target as
	  // the default constant instead of null.
	  SetVariable_Element castObj = (SetVariable_Element)objCopy;
	  castObj.setName(getName());
	  castObj.setValue(getValue());
	  castObj.setParsingType(getParsingType());
	  castObj.setIsNumeric(getIsNumeric());
	  // The child is deep-copied with clone(true); when this object has none, the target's
	  // existing child is cleared, so no stale FieldInstance survives the copy.
	  if(m_FieldInstance != null) 
		  castObj.setFieldInstance(m_FieldInstance.clone(true));
	  else 
		  castObj.setFieldInstance(null);
  }

  
  /**
   * Attributes are copied through the getters as in copyInto. With clone true the child is
   * deep-copied; with false the new element shares the very same FieldInstance_Element object, so
   * edits to it show through both.
   */
  public SetVariable_Element clone(boolean clone) {
	  SetVariable_Element castObj = new SetVariable_Element();
	  castObj.setName(getName());
	  castObj.setValue(getValue());
	  castObj.setParsingType(getParsingType());
	  castObj.setIsNumeric(getIsNumeric());
	  if(clone) {
		  if(m_FieldInstance != null) 
			  castObj.setFieldInstance(m_FieldInstance.clone(true));
	  } else
		  castObj.setFieldInstance(m_FieldInstance);
	  
    return castObj;
  }

public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException {
	
		// Name and Value are written with their default tables; ParsingType goes out as a raw int,
		// and IsNumeric is turned into its string constant before writing.
		serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
		serializationHandler.writeStringAttribute("Value", m_Value, ATT_DEF_VALUES_TABLE_Value);
		serializationHandler.writeIntAttribute("ParsingType", m_ParsingType);
		serializationHandler.writeBooleanAttribute( "IsNumeric", (m_IsNumeric ? IsNumeric_string_true : IsNumeric_string_false));
 	    serializationHandler.writeChildObject("FieldInstance", m_FieldInstance);

}

public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
		// Each attribute falls back to its declared default when absent, and IsNumeric falls back
		// to false. The child field is replaced by whatever readChildObject returns for the
		// FieldInstance tag.
		m_Name  = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
		m_Value  = deserializationHandler.readStringAttribute("Value", ATT_DEF_VALUES_TABLE_Value);
		m_ParsingType = deserializationHandler.readIntAttribute("ParsingType", ATT_DEF_VALUES_TABLE_ParsingType);
		m_IsNumeric = deserializationHandler.readBooleanAttribute( "IsNumeric", false);
	    m_FieldInstance = (FieldInstance_Element)deserializationHandler.readChildObject("FieldInstance", FieldInstance_Element.class);
}
    /*
     *  Serving a String representation of this class
     */

    public String toString( int depth) {
      // Writes the header at depth tabs and each attribute one tab deeper; the child gets the
      // raised depth, so it nests under the attributes. Example: depth 1 gives one tab before
      // SetVariable and two tabs before Name = ... .
      StringBuffer stringBuf = new StringBuffer();

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("SetVariable\n");
      ++depth;

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("Name = " + getName() + "\n");

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("Value = " + getValue() + "\n");

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("ParsingType = " + getParsingType() + "\n");

      for(int i = 0; i < depth; i++)
	  stringBuf.append("\t");
      stringBuf.append("IsNumeric = " + getIsNumeric() + "\n");

      if(getFieldInstance() != null)
	  stringBuf.append(getFieldInstance().toString(depth));
      return stringBuf.toString();

    }
  
  
	    /*
	     *  Implementation of attributes and children
	     */
	    // attributes
	    private String m_Name = null;
	    public static final String ATT_DEF_VALUES_TABLE_Name = "";
	    /**
	     * A null or empty stored name reads back as the default, so getName never returns null.
	     */
	    public String getName() { return m_Name == null || m_Name.length() == 0 ? ATT_DEF_VALUES_TABLE_Name : m_Name; }
	    public void setName(String Name) { m_Name = Name; }

	    private String m_Value = null;
	    public static final String ATT_Value_ROW = "Row";
	    public static final String ATT_Value_COLUMN = "Column";
	    public static final String ATT_Value_POSITION = "Position";
	    public static final String ATT_DEF_VALUES_TABLE_Value = "";
	    /**
	     * Same null-or-empty fallback as getName; the three constants are the values the test
	     * constructor picks from, but setValue stores any string.
	     */
	    public String getValue() { return m_Value == null || m_Value.length() == 0 ? ATT_DEF_VALUES_TABLE_Value : m_Value; }
	    public void setValue(String Value) { m_Value = Value; }

	    /**
	     * Parsing mode codes run from 0 to 3, and the default 0 equals ATT_ParsingType_EXPRESSION;
	     * setParsingType stores any int without a check.
	     */
	    private int m_ParsingType = ATT_DEF_VALUES_TABLE_ParsingType;
	    public static final int ATT_ParsingType_EXPRESSION = 0;
	    public static final int ATT_ParsingType_APPFIELD = 1;
	    public static final int ATT_ParsingType_CURSOR = 2;
	    public static final int ATT_ParsingType_SCREEN_BUFFER = 3;
	    public static final int ATT_DEF_VALUES_TABLE_ParsingType = 0;
	    public int getParsingType() { return m_ParsingType; }
	    public void setParsingType(int ParsingType) { m_ParsingType = ParsingType; }

	    private boolean m_IsNumeric = ATT_DEF_VALUES_TABLE_IsNumeric;
	    public static final String IsNumeric_string_true = "true";
	    public static final String IsNumeric_string_false = "false";
	    public static final boolean IsNumeric_boolean_true = true;
	    public static final boolean IsNumeric_boolean_false = false;
	    public static final boolean ATT_DEF_VALUES_TABLE_IsNumeric = false;
	    public boolean getIsNumeric() { return m_IsNumeric; }
	    public void setIsNumeric(boolean IsNumeric) { m_IsNumeric = IsNumeric; }

	    // contained elements
	    private FieldInstance_Element m_FieldInstance;
	    public void setFieldInstance(FieldInstance_Element FieldInstance) { m_FieldInstance = FieldInstance; }
	    public FieldInstance_Element getFieldInstance() { /* Optional Element */ return m_FieldInstance; }
	    /**
	     * Returns the child, first creating an empty FieldInstance_Element when none exists; every
	     * nested accessor below except getFieldInstanceCore goes through this.
	     */
	    public FieldInstance_Element addFieldInstance() {
		if(getFieldInstance() == null)
		    setFieldInstance(new FieldInstance_Element());
		return m_FieldInstance;
	    }
	 
		// nested attribute access methods, if child is contained
		public void setFieldInstanceFieldIndex(String FieldIndex) { addFieldInstance().setFieldIndex(FieldIndex); }
		public String getFieldInstanceFieldIndex() { return addFieldInstance().getFieldIndex(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceId(int Id) { addFieldInstanceCore().setId(Id); }
		public int getFieldInstanceId() { return addFieldInstanceCore().getId(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceName(String Name) { addFieldInstanceCore().setName(Name); }
		public String getFieldInstanceName() { return addFieldInstanceCore().getName(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceType(int Type) { addFieldInstanceCore().setType(Type); }
		public int getFieldInstanceType() { return addFieldInstanceCore().getType(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceParentIndex(int ParentIndex) { addFieldInstanceCore().setParentIndex(ParentIndex); }
		public int getFieldInstanceParentIndex() { return addFieldInstanceCore().getParentIndex(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceGuid(String Guid) { addFieldInstanceCore().setGuid(Guid); }
		public String getFieldInstanceGuid() { return addFieldInstanceCore().getGuid(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceParentGuid(String ParentGuid) { addFieldInstanceCore().setParentGuid(ParentGuid); }
		public String getFieldInstanceParentGuid() { return addFieldInstanceCore().getParentGuid(); }

		// nested attribute access methods, if child is contained
		public void setFieldInstanceVisibility(int Visibility) { addFieldInstanceCore().setVisibility(Visibility); }
		public int getFieldInstanceVisibility() { return addFieldInstanceCore().getVisibility(); }
	    
		// nested attribute access methods, if child is contained
		public void setFieldInstanceCore(Core_Element Core) { addFieldInstance().setCore(Core); }
		/**
		 * Unlike the other nested accessors, this one creates nothing: it returns null when there
		 * is no child.
		 */
		public Core_Element getFieldInstanceCore() {
			FieldInstance_Element FieldInstance = getFieldInstance();
			return FieldInstance != null ? FieldInstance.getCore() : null;
		}
	  
		
		// nested attribute access methods, if child is contained
		public Core_Element addFieldInstanceCore() { return addFieldInstance().addCore(); }

	    /*
	     * Public fixed getter methods for enumeration
	     */
	    public String ___get_XmlElementName() { return m__classname; }
	    /**
	     * Each call returns a fresh enumeration over the shared static list, so every instance
	     * reports the same getters.
	     */
	    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
