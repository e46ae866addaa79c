/*
 * Holds one column's attributes and maps them to and from the attributes of a Column XML element
 * through the xmldatabind handlers. The nine attributes are a name, a type, a length, four flags,
 * a referenced table and an inner database type. writeObjectData and readObjectData visit the same
 * nine attributes in the same order, each paired with the default constant declared beside its
 * field. Unset strings stay null inside the object, but the four string getters report null and
 * empty alike as the empty default, and equals, clone and toString all read through those getters.
 * A column has no child elements, so its static content-getter list stays empty.
 */
package com.norsaro.util.jdbc.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Simple class implementing serialization of <Column> element.
 *
 */
public class Column_Element  extends GXXmlbindAbstractElement {

    /**
     * Leaves every attribute at its declared default: null for the four strings, 0 for Length and
     * false for the four flags.
     */
    public Column_Element() {
    } // empty ctor

    /**
     * Builds a randomly filled column for tests. Passing false throws before any field is touched.
     * Each attribute is set only when its coin flip succeeds, so some stay at their defaults,
     * which exercises the null-versus-empty handling in the getters and in writeObjectData.
     */
    public Column_Element(boolean isTest) {
	// Handle test ctor
	if (!isTest) {
	    throw new IllegalArgumentException("Called debug ctor not in test context!");
	}

        GXRandom randomizer = GXRandom.instance();

        // Attributes
        if(randomizer.nextBoolean()) {
            // The length comes from nextInt(50). If that draw is 0, an empty string is stored, and
            // getName reports it the same as an unset name.
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if(randomizer.nextBoolean()) {
            m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if(randomizer.nextBoolean()) {
            // Unbounded draw, so Length may end up negative or zero; nothing in this class
            // restricts its range.
            m_Length = randomizer.nextInt();
        }
        if(randomizer.nextBoolean()) {
            // The selector nextInt(2)+1 picks between the true and false constants. When the outer
            // coin flip fails, the flag keeps its default of false.
            switch(randomizer.nextInt(2)+1) {
            	case 1:
                    m_IsPrimaryKey = IsPrimaryKey_boolean_true;
                    break;
                case 2:
                    m_IsPrimaryKey = IsPrimaryKey_boolean_false;
                    break;
            	case 3:
            		break;
            }
        }
        if(randomizer.nextBoolean()) {
            switch(randomizer.nextInt(2)+1) {
            	case 1:
                    m_IsIndexed = IsIndexed_boolean_true;
                    break;
                case 2:
                    m_IsIndexed = IsIndexed_boolean_false;
                    break;
            	case 3:
            		break;
            }
        }
        if(randomizer.nextBoolean()) {
            switch(randomizer.nextInt(2)+1) {
            	case 1:
                    m_IsArray = IsArray_boolean_true;
                    break;
                case 2:
                    m_IsArray = IsArray_boolean_false;
                    break;
            	case 3:
            		break;
            }
        }
        if(randomizer.nextBoolean()) {
            // Same two-way choice as the other flags, applied to IsReference.
            switch(randomizer.nextInt(2)+1) {
            	case 1:
                    m_IsReference = IsReference_boolean_true;
                    break;
                case 2:
                    m_IsReference = IsReference_boolean_false;
                    break;
            	case 3:
            		break;
            }
        }
        if(randomizer.nextBoolean()) {
            m_RefTable = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if(randomizer.nextBoolean()) {
            m_InnerDBType = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

    /**
     * Two columns are equal when all nine attributes match through their getters, so a null string
     * and an empty one compare equal. For example, a column whose m_Name is null equals one whose
     * m_Name is "". Anything that is not a Column_Element, including null, fails the instanceof
     * test and gives false.
     */
    public boolean equals(Object other) {
	if (!(other instanceof Column_Element)) {
	    return false;
	}
	
	Column_Element otherElement = (Column_Element) other;
	return this.getName().equals(otherElement.getName()) &&
               this.getType().equals(otherElement.getType()) &&
               this.getLength() == otherElement.getLength() &&
               this.getIsPrimaryKey() == otherElement.getIsPrimaryKey() &&
               this.getIsIndexed() == otherElement.getIsIndexed() &&
               this.getIsArray() == otherElement.getIsArray() &&
               this.getIsReference() == otherElement.getIsReference() &&
               this.getRefTable().equals(otherElement.getRefTable()) &&
               this.getInnerDBType().equals(otherElement.getInnerDBType());
    }

    /**
     * Copies each attribute through its getter and setter. Because the string getters normalize, a
     * null field on this object becomes an empty string on the copy. A column holds no child
     * elements, so the copy is complete whichever isDeep is passed.
     */
    public Column_Element clone(boolean isDeep) {
        Column_Element out = new Column_Element();
        out.setName(this.getName());
        out.setType(this.getType());
        out.setLength(this.getLength());
        out.setIsPrimaryKey(this.getIsPrimaryKey());
        out.setIsIndexed(this.getIsIndexed());
        out.setIsArray(this.getIsArray());
        out.setIsReference(this.getIsReference());
        out.setRefTable(this.getRefTable());
        out.setInnerDBType(this.getInnerDBType());
        return out;
    }

    /**
     * Emits the nine attributes in the order readObjectData reads them. Each string attribute is
     * handed over as the raw, possibly null field together with its default constant. Length goes
     * out as a plain int, and each flag is first turned into its "true" or "false" string
     * constant.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        /// Defaultable/nullable types handling.
        // Write normal attributes
        serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
        serializationHandler.writeStringAttribute("Type", m_Type, ATT_DEF_VALUES_TABLE_Type);
        serializationHandler.writeIntAttribute("Length", m_Length);
        // Booleans are passed as text: true selects IsPrimaryKey_string_true and false selects
        // IsPrimaryKey_string_false; the next three lines follow the same pattern.
        serializationHandler.writeBooleanAttribute("IsPrimaryKey", (m_IsPrimaryKey?IsPrimaryKey_string_true:IsPrimaryKey_string_false));
        serializationHandler.writeBooleanAttribute("IsIndexed", (m_IsIndexed?IsIndexed_string_true:IsIndexed_string_false));
        serializationHandler.writeBooleanAttribute("IsArray", (m_IsArray?IsArray_string_true:IsArray_string_false));
        serializationHandler.writeBooleanAttribute("IsReference", (m_IsReference?IsReference_string_true:IsReference_string_false));
        serializationHandler.writeStringAttribute("RefTable", m_RefTable, ATT_DEF_VALUES_TABLE_RefTable);
        serializationHandler.writeStringAttribute("InnerDBType", m_InnerDBType, ATT_DEF_VALUES_TABLE_InnerDBType);
    }

    /**
     * Assigns every field from whatever the handler returns, passing each attribute name with its
     * default constant, so all state from before the call is replaced.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	    // Read normal attributes
        m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
        m_Type = deserializationHandler.readStringAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
        m_Length = deserializationHandler.readIntAttribute("Length", ATT_DEF_VALUES_TABLE_Length);
        m_IsPrimaryKey = deserializationHandler.readBooleanAttribute("IsPrimaryKey", ATT_DEF_VALUES_TABLE_IsPrimaryKey);
        m_IsIndexed = deserializationHandler.readBooleanAttribute("IsIndexed", ATT_DEF_VALUES_TABLE_IsIndexed);
        m_IsArray = deserializationHandler.readBooleanAttribute("IsArray", ATT_DEF_VALUES_TABLE_IsArray);
        m_IsReference = deserializationHandler.readBooleanAttribute("IsReference", ATT_DEF_VALUES_TABLE_IsReference);
        m_RefTable = deserializationHandler.readStringAttribute("RefTable", ATT_DEF_VALUES_TABLE_RefTable);
        m_InnerDBType = deserializationHandler.readStringAttribute("InnerDBType", ATT_DEF_VALUES_TABLE_InnerDBType);
    }

    /**
     * Renders the column as indented text. A "Column" header line gets depth tabs, then each
     * attribute gets one "Key = value" line at depth+1 tabs. For depth 1 the output starts with
     * "\tColumn\n\t\tName = ". Values come from the getters, so an unset name prints as "Name = "
     * with nothing after it.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Column\n");
        // Bumping the local copy of depth is what indents the attribute lines one level under the
        // header; the caller's value is unchanged.
        depth++;
        // Write all normal members, one per line
        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("Name = " + this.getName() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("Type = " + this.getType() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("Length = " + this.getLength() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("IsPrimaryKey = " + this.getIsPrimaryKey() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("IsIndexed = " + this.getIsIndexed() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("IsArray = " + this.getIsArray() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("IsReference = " + this.getIsReference() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("RefTable = " + this.getRefTable() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("InnerDBType = " + this.getInnerDBType() + "\n");
        }


        return stringBuf.toString();
    }

    /**
     * XML element name returned by ___get_XmlElementName; static, so it is shared by every column.
     */
    private static String m__classname = "Column";
    
    /**
     * Static list of reflective content getters shared by all columns. Nothing in this class adds
     * to it, so ___getContentGetMethods yields an empty enumeration for columns.
     */
    private static Vector m_contentGetMethods = new Vector();

    // declarations
	    // Attribute declaration
    private String m_Name = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_Name = "";
    /**
     * Falls back to the empty-string default when the field is null or empty, so callers never
     * receive null; the other three string getters work the same way.
     */
    public String getName() {
        
        if(m_Name == null || m_Name.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Name;
        }
        return m_Name;
    }
    public void setName(String Name) {
        m_Name = Name;
    }

	    // Attribute declaration
    private String m_Type = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_Type = "";
    public String getType() {
        
        if(m_Type == null || m_Type.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Type;
        }
        return m_Type;
    }
    public void setType(String Type) {
        m_Type = Type;
    }

	    // Attribute declaration
    private int m_Length = 0;
	    // Default definitions
    public static final int ATT_DEF_VALUES_TABLE_Length = 0;
    public int getLength() {
        
        return m_Length;
    }
    public void setLength(int Length) {
        m_Length = Length;
    }

	    // Attribute declaration
    private boolean m_IsPrimaryKey = false;
	    // Default definitions
    public static final boolean ATT_DEF_VALUES_TABLE_IsPrimaryKey = false;
    /**
     * Text forms of this flag that writeObjectData passes to the handler. The boolean pair below
     * is what the test constructor assigns.
     */
    public static final String IsPrimaryKey_string_true  = "true";
    public static final String IsPrimaryKey_string_false = "false";
    public static final boolean IsPrimaryKey_boolean_true  = true;
    public static final boolean IsPrimaryKey_boolean_false = false;
    public boolean getIsPrimaryKey() {
        
        return m_IsPrimaryKey;
    }
    public void setIsPrimaryKey(boolean IsPrimaryKey) {
        m_IsPrimaryKey = IsPrimaryKey;
    }

	    // Attribute declaration
    private boolean m_IsIndexed = false;
	    // Default definitions
    public static final boolean ATT_DEF_VALUES_TABLE_IsIndexed = false;
    public static final String IsIndexed_string_true  = "true";
    public static final String IsIndexed_string_false = "false";
    public static final boolean IsIndexed_boolean_true  = true;
    public static final boolean IsIndexed_boolean_false = false;
    public boolean getIsIndexed() {
        
        return m_IsIndexed;
    }
    public void setIsIndexed(boolean IsIndexed) {
        m_IsIndexed = IsIndexed;
    }

	    // Attribute declaration
    private boolean m_IsArray = false;
	    // Default definitions
    public static final boolean ATT_DEF_VALUES_TABLE_IsArray = false;
    public static final String IsArray_string_true  = "true";
    public static final String IsArray_string_false = "false";
    public static final boolean IsArray_boolean_true  = true;
    public static final boolean IsArray_boolean_false = false;
    public boolean getIsArray() {
        
        return m_IsArray;
    }
    public void setIsArray(boolean IsArray) {
        m_IsArray = IsArray;
    }

	    // Attribute declaration
    private boolean m_IsReference = false;
	    // Default definitions
    public static final boolean ATT_DEF_VALUES_TABLE_IsReference = false;
    public static final String IsReference_string_true  = "true";
    public static final String IsReference_string_false = "false";
    public static final boolean IsReference_boolean_true  = true;
    public static final boolean IsReference_boolean_false = false;
    public boolean getIsReference() {
        
        return m_IsReference;
    }
    public void setIsReference(boolean IsReference) {
        m_IsReference = IsReference;
    }

	    // Attribute declaration
    private String m_RefTable = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_RefTable = "";
    public String getRefTable() {
        
        if(m_RefTable == null || m_RefTable.length() == 0) {
            return ATT_DEF_VALUES_TABLE_RefTable;
        }
        return m_RefTable;
    }
    public void setRefTable(String RefTable) {
        m_RefTable = RefTable;
    }

	    // Attribute declaration
    private String m_InnerDBType = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_InnerDBType = "";
    public String getInnerDBType() {
        
        if(m_InnerDBType == null || m_InnerDBType.length() == 0) {
            return ATT_DEF_VALUES_TABLE_InnerDBType;
        }
        return m_InnerDBType;
    }
    public void setInnerDBType(String InnerDBType) {
        m_InnerDBType = InnerDBType;
    }

	    /**
	     * Supplies "Column", taken from m__classname, as the element name for the binding layer.
	     */
	    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Wraps the shared getter list in an Enumeration, which for columns has no elements.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

    private static final long serialVersionUID = 2L;
}
