/*
 * Models a database description as three string attributes plus an ordered list of Table_Element
 * children, and binds it to a Database XML element. writeObjectData writes the attributes and then
 * the list under the child name "Table". readObjectData reads the attributes back and replaces the
 * list with the vector the handler returns for Table_Element. A static initializer registers
 * getTable_List by reflection, so the tables can be reached through ___getContentGetMethods.
 * equals and toString always descend into the tables and their columns, while clone does so only
 * when asked for a deep copy.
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
 * Simple class implementing serialization of <Database> element.
 *
 */
public class Database_Element  extends GXXmlbindAbstractElement {

    public Database_Element() {
    } // empty ctor

    /**
     * Test-only random builder. Besides the three attributes it may add tables, each made by
     * Table_Element's own test constructor, which may in turn add random columns, so one call can
     * produce a three-level tree.
     */
    public Database_Element(boolean isTest) {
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
            m_Version = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if(randomizer.nextBoolean()) {
            m_ModificationDate = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        // Children elements
        if(randomizer.nextBoolean()) {
            // Children vector
            int count = randomizer.nextInt(4) + 1;
            // count is nextInt(4) plus one, so whenever this branch runs with a non-negative draw,
            // at least one table is added.
            for(int i = 0; i < count; i++) {
                addTable(new Table_Element(true));
            }
        }
    }

    /**
     * Compares the table lists first, element by element in order, then the three attributes
     * through their normalizing getters. The same tables in a different order therefore make two
     * databases unequal.
     */
    public boolean equals(Object other) {
	if (!(other instanceof Database_Element)) {
	    return false;
	}
	
	Database_Element otherElement = (Database_Element) other;
	// check for all children on parent objects
	if(this.m_Table_List.size() != otherElement.m_Table_List.size()) {
	    return false;
	}
	Enumeration elementsEnumeration = m_Table_List.elements();
	Enumeration otherElementsEnumeration = otherElement.m_Table_List.elements();
	while (elementsEnumeration.hasMoreElements()) {
	    if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) {
		return false;
	    }
	}
	return this.getName().equals(otherElement.getName()) &&
               this.getVersion().equals(otherElement.getVersion()) &&
               this.getModificationDate().equals(otherElement.getModificationDate());
    }

    /**
     * Copies the attributes through the getters, so null becomes empty, and rebuilds the table
     * list in the same order. With isDeep true each table is cloned down to its columns. Otherwise
     * the copy holds the same Table_Element instances, so an edit to a table shows in both
     * databases. Null entries are skipped, so the copy can hold fewer tables than the original.
     */
    public Database_Element clone(boolean isDeep) {
        Database_Element out = new Database_Element();
        out.setName(this.getName());
        out.setVersion(this.getVersion());
        out.setModificationDate(this.getModificationDate());
        if(m_Table_List != null) {
            Enumeration Table = m_Table_List.elements();
            while(Table.hasMoreElements()) {
                Table_Element curr = (Table_Element) Table.nextElement();
                if(curr == null) {
                    continue;
                }
                if(isDeep) {
                    out.addTable(curr.clone(true));
                }
                else {
                    out.addTable(curr);
                }
            }
        }
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        /// Defaultable/nullable types handling.
        // Write normal attributes
        serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
        serializationHandler.writeStringAttribute("Version", m_Version, ATT_DEF_VALUES_TABLE_Version);
        serializationHandler.writeStringAttribute("ModificationDate", m_ModificationDate, ATT_DEF_VALUES_TABLE_ModificationDate);
        // Tables are written after the attributes, under the child name "Table", in list order.
        serializationHandler.writeChildrenVector("Table", m_Table_List);
    }

    /**
     * Replaces the table list with the vector the handler returns, so any tables present before
     * the call are dropped rather than merged.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	    // Read normal attributes
        m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
        m_Version = deserializationHandler.readStringAttribute("Version", ATT_DEF_VALUES_TABLE_Version);
        m_ModificationDate = deserializationHandler.readStringAttribute("ModificationDate", ATT_DEF_VALUES_TABLE_ModificationDate);

        // Add implicitly set children
        m_Table_List = deserializationHandler.readChildrenVector("Table", Table_Element.class);
    }

    /**
     * Prints the header and attributes the same way the column does, then gives each table the
     * already incremented depth. At depth 0, a table header therefore starts with one tab, and
     * that table's column headers start with two.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Database\n");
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
            stringBuf.append("Version = " + this.getVersion() + "\n");
        }

        if(true) {
            for(int i = 0; i < depth; i++) {
                stringBuf.append("\t");
            }
            stringBuf.append("ModificationDate = " + this.getModificationDate() + "\n");
        }


        Enumeration elementsEnumeration = m_Table_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

    private static String m__classname = "Database";
    
    /**
     * Static list of reflective getters, filled by the static initializer below with getTable_List
     * when the lookup succeeds.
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
    private String m_Version = null;
	    // Default definitions
    public static final String ATT_DEF_VALUES_TABLE_Version = "";
    public String getVersion() {
        
        if(m_Version == null || m_Version.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Version;
        }
        return m_Version;
    }
    public void setVersion(String Version) {
        m_Version = Version;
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

	      // Container member vector declaration
    private Vector m_Table_List = new Vector();
	    static {
	        // Looks up the public no-argument getTable_List once, when the class loads; passing
	        // null as the parameter types means an empty parameter list.
	        try {
                m_contentGetMethods.addElement(Database_Element.class.getMethod("getTable_List", null));
            } catch(Exception e) {
                // Lookup failure leaves no content getter registered.
            }
	    }

    /**
     * Returns an Enumeration over the live list, not a copy, so later additions and removals are
     * visible through it.
     */
    public Enumeration getTable_List() {
        return m_Table_List.elements();
    }
    /**
     * All index-based accessors here delegate to Vector, which throws
     * ArrayIndexOutOfBoundsException for an index outside the list.
     */
    public Table_Element getTableAt(int index) {
        return (Table_Element)m_Table_List.elementAt(index);
    }
    public void removeTableAt(int index) {
        m_Table_List.removeElementAt(index);
    }
    public void removeAllTable() {
        m_Table_List.removeAllElements();
    }
    public void setTableAt(int index, Table_Element Table) {
        m_Table_List.setElementAt(Table, index);
    }
    public void insertTableAt(int index, Table_Element Table) {
        m_Table_List.insertElementAt(Table, index);
    }
    /**
     * Appends the table and returns the new size, for example 1 after the first add to an empty
     * database. Duplicates and null are stored as given.
     */
    public int addTable(Table_Element Table) {
        m_Table_List.addElement(Table);
        return getTableCount();
    }
	public int getTableCount() {
	    return m_Table_List.size();
        }

	    /**
	     * Reports "Database" as the XML element name.
	     */
	    public String ___get_XmlElementName() {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

    private static final long serialVersionUID = 2L;
}
