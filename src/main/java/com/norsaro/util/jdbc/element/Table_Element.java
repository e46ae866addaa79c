/*
 * Models one table as three string attributes, a name, a modification date and a Guid, plus an
 * ordered list of Column_Element children, bound to a Table XML element. Serialization writes the
 * attributes and then the columns under the child name "Column". Deserialization reads them back
 * in the same order and swaps in the vector the handler builds for Column_Element. getColumn_List
 * is registered by reflection in a static list, so the columns can be reached through
 * ___getContentGetMethods. Equality and the text dump always descend into the columns, and cloning
 * does so when deep.
 */
package com.norsaro.util.jdbc.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Simple class implementing serialization of <Table> element.
 *
 */
public class Table_Element  extends GXXmlbindAbstractElement {

    public Table_Element() {
    } // empty ctor

    /**
     * Test-only random builder. Each attribute is set only on a successful coin flip, and the
     * columns come from Column_Element's test constructor.
     */
    public Table_Element(boolean isTest) {
	// Handle test ctor
	if (!isTest) {
	    throw new IllegalArgumentException("Called debug ctor not in test context!");
	}

        GXRandom randomizer = GXRandom.instance();

        // Attributes
        if(randomizer.nextBoolean()) {
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if(randomizer.nextBoolean()) {
            m_ModificationDate = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if(randomizer.nextBoolean()) {
            m_Guid = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        // Children elements
        if(randomizer.nextBoolean()) {
            // Children vector
            int count = randomizer.nextInt(4) + 1;
            // count adds one to nextInt(4), so whenever this branch runs with a non-negative draw,
            // at least one column is added.
            for(int i = 0; i < count; i++) {
                addColumn(new Column_Element(true));
            }
        }
    }

    /**
     * Columns are compared pairwise in list order before the three attributes, so reordered
     * columns make two tables unequal. The attribute comparison goes through the getters, where
     * null and empty strings match.
     */
    public boolean equals(Object other) {
	if (!(other instanceof Table_Element)) {
	    return false;
	}
	
	Table_Element otherElement = (Table_Element) other;
	// check for all children on parent objects
	if(this.m_Column_List.size() != otherElement.m_Column_List.size()) {
	    return false;
	}
	Enumeration elementsEnumeration = m_Column_List.elements();
	Enumeration otherElementsEnumeration = otherElement.m_Column_List.elements();
	while (elementsEnumeration.hasMoreElements()) {
	    if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) {
		return false;
	    }
	}
	return this.getName().equals(otherElement.getName()) &&
               this.getModificationDate().equals(otherElement.getModificationDate()) &&
               this.getGuid().equals(otherElement.getGuid());
    }

    /**
     * A deep copy calls Column_Element.clone for each column, building new column objects. A
     * shallow copy puts the same column objects into the new list, so the two tables share them.
     * Null entries are skipped, and null strings come back as empty through the getters.
     */
    public Table_Element clone(boolean isDeep) {
        Table_Element out = new Table_Element();
        out.setName(this.getName());
        out.setModificationDate(this.getModificationDate());
        out.setGuid(this.getGuid());
        if(m_Column_List != null) {
            Enumeration Column = m_Column_List.elements();
            while(Column.hasMoreElements()) {
                Column_Element curr = (Column_Element) Column.nextElement();
                if(curr == null) {
                    continue;
                }
                if(isDeep) {
                    out.addColumn(curr.clone(true));
                }
                else {
                    out.addColumn(curr);
                }
            }
        }
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        /// Defaultable/nullable types handling.
        // Write normal attributes
        serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
        serializationHandler.writeStringAttribute("ModificationDate", m_ModificationDate, ATT_DEF_VALUES_TABLE_ModificationDate);
        serializationHandler.writeStringAttribute("Guid", m_Guid, ATT_DEF_VALUES_TABLE_Guid);
        // Columns follow the attributes, written under the child name "Column" in list order.
        serializationHandler.writeChildrenVector("Column", m_Column_List);
    }

    /**
     * The column list is replaced by the handler's vector, not appended to, so earlier columns are
     * lost.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	    // Read normal attributes
        m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
        m_ModificationDate = deserializationHandler.readStringAttribute("ModificationDate", ATT_DEF_VALUES_TABLE_ModificationDate);
        m_Guid = deserializationHandler.readStringAttribute("Guid", ATT_DEF_VALUES_TABLE_Guid);

        // Add implicitly set children
        m_Column_List = deserializationHandler.readChildrenVector("Column", Column_Element.class);
    }

    /**
     * Produces an indented dump. At depth 1 it prints a "Table" header with one tab, each
     * attribute with two tabs, and then every column, whose header takes two tabs and whose
     * attributes take three.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Table\n");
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
            stringBuf.append("ModificationDate = " + this.getModificationDate() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("Guid = " + this.getGuid() + "\n");
        }


        Enumeration elementsEnumeration = m_Column_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

    private static String m__classname = "Table";
    
    /**
     * Static getter list, filled below with getColumn_List when the reflective lookup succeeds.
     */
    private static Vector m_contentGetMethods = new Vector();

    // declarations
	    // Attribute declaration
    private String m_Name = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_Name = "";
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
    private String m_ModificationDate = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_ModificationDate = "";
    public String getModificationDate() {
        
        if(m_ModificationDate == null || m_ModificationDate.length() == 0) {
            return ATT_DEF_VALUES_TABLE_ModificationDate;
        }
        return m_ModificationDate;
    }
    public void setModificationDate(String ModificationDate) {
        m_ModificationDate = ModificationDate;
    }

	    // Attribute declaration
    private String m_Guid = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_Guid = "";
    public String getGuid() {
        
        if(m_Guid == null || m_Guid.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Guid;
        }
        return m_Guid;
    }
    public void setGuid(String Guid) {
        m_Guid = Guid;
    }

	      // Container member vector declaration
    private Vector m_Column_List = new Vector();
	    static {
	        try {
                // Resolves the public no-argument getColumn_List once, at class load; null as the
                // parameter types means no parameters.
                m_contentGetMethods.addElement(Table_Element.class.getMethod("getColumn_List", null));
            } catch(Exception e) {
                // Lookup failure leaves no content getter registered.
            }
	    }

    /**
     * The Enumeration reads the live column list, not a snapshot, so later changes show up in it.
     */
    public Enumeration getColumn_List() {
        return m_Column_List.elements();
    }
    /**
     * Indexed access goes straight to Vector, which throws ArrayIndexOutOfBoundsException for an
     * index outside the list.
     */
    public Column_Element getColumnAt(int index) {
        return (Column_Element)m_Column_List.elementAt(index);
    }
    public void removeColumnAt(int index) {
        m_Column_List.removeElementAt(index);
    }
    public void removeAllColumn() {
        m_Column_List.removeAllElements();
    }
    public void setColumnAt(int index, Column_Element Column) {
        m_Column_List.setElementAt(Column, index);
    }
    public void insertColumnAt(int index, Column_Element Column) {
        m_Column_List.insertElementAt(Column, index);
    }
    /**
     * Appends the column and returns the new count, for example 3 after adding to a table with two
     * columns. Null and duplicate entries are accepted.
     */
    public int addColumn(Column_Element Column) {
        m_Column_List.addElement(Column);
        return getColumnCount();
    }
	public int getColumnCount() {
	    return m_Column_List.size();
        }

	    /**
	     * Returns "Table" as the XML element name.
	     */
	    public String ___get_XmlElementName() {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

    private static final long serialVersionUID = 2L;
}
