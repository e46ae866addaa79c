/*
 * Holds an ordered list of Column_Element children and adds lookup and removal by name on top of
 * plain index access. It also moves the list between XML, Java object streams and an indented text
 * dump. Name lookups scan getColumn_List from the start and stop at the first match, so with
 * duplicate names only the first is found or removed. The by-name getters and removers route
 * through the two getIndexOf methods and then the index accessors, so all share the same 0-based
 * positions. Deserializing replaces the list rather than merging into it.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class Columns_Element extends GXXmlbindAbstractElement implements Externalizable  {

    private static final long serialVersionUID = 1L;


    private static String m__classname = "Columns";

    private static Vector m_contentGetMethods = new Vector();



    public Columns_Element() {
        super();
    }

    /**
    Random elements constructor
    */
    public Columns_Element(boolean isTest)
    {
        super();
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance();

        boolean b;
        int count;

        b=randomizer.nextBoolean();
        // When the flip is false the list stays empty. Otherwise nextInt(4)+1 random columns are
        // added, each with its own random attributes.
        if(b) {
            count = randomizer.nextInt(4)+1;
            for(int i=0; i<count; i++) {
                addColumn(new com.norsaro.applinx.common.message.session.response_element.Column_Element(true));
            }
        }

    }

    public boolean equals(Object anotherObject)
    {
        if(!(anotherObject instanceof Columns_Element))
            return false;
          
        Columns_Element another = (Columns_Element)anotherObject;
         
        // Equality checks size first, then position by position with Column_Element.equals, so
        // reordering columns makes two lists unequal.
        if(this.m_Column_List.size() != another.m_Column_List.size())
            return false;
         
        Enumeration e1;
        
        e1 = this.m_Column_List.elements();
        Enumeration e2 = another.m_Column_List.elements();
        
        while(e1.hasMoreElements()) {
            Object el1 = e1.nextElement();
            Object el2 = e2.nextElement();
            if(!el1.equals(el2)) return false;
        }
        return true;
    }

    public Columns_Element clone(boolean isDeep)
    {
        Columns_Element out = new Columns_Element();
         
         // Null entries are skipped, so the copy can be shorter. A shallow copy shares the same
         // Column_Element objects, so renaming a column through one list shows in the other; a
         // deep copy clones each column.
         if(this.m_Column_List != null) {
             Enumeration Column = this.m_Column_List.elements();
             while(Column.hasMoreElements()) {
                 Column_Element curr = (Column_Element)(Column.nextElement());
                 if(curr != null) {
                     if(isDeep)
                        out.addColumn(curr.clone(true));
                     else
                        out.addColumn(curr);
                 }
             }
          }
          return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler) 
            throws java.io.IOException  {

        serializationHandler.writeChildrenVector("Column", this.m_Column_List);

    }
    
    public void writeExternal(ObjectOutput outStream) 
          throws java.io.IOException
    {
        safeWriteElementList(outStream, m_Column_List);
    }


    public void readObjectData(GXIDeserializationHandler deserializationHandler) 
        throws java.io.IOException {
        

        // Assigns the vector built by the handler, discarding any columns already held.
        this.m_Column_List = 
              deserializationHandler.readChildrenVector(
                      "Column", com.norsaro.applinx.common.message.session.response_element.Column_Element.class);

    }

    public void readExternal(ObjectInput inStream) 
          throws java.io.IOException, java.lang.ClassNotFoundException
    {
        // Must read the same list format that writeExternal writes with safeWriteElementList.
        m_Column_List = safeReadElementList(inStream, Column_Element.class);
    }

    public String toString(int indent)
    {
        StringBuffer stringBuf = new StringBuffer();
        int i;
        // Example: indent 0 gives "Columns\n", and each column then prints itself at indent 1.
        for(i=0;i<indent;i++) stringBuf.append("\t");
        stringBuf.append("Columns\n");
        indent ++;
        
        Enumeration elementsEnumeration =  m_Column_List.elements();
        while(elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement;
            innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(indent));
        }
        return stringBuf.toString();
    }



    private Vector m_Column_List = new Vector();



    


    static {
        try {
            // Registers getColumn_List as the reflective content getter shared by all instances;
            // if the lookup throws, the exception is swallowed and the list stays empty.
            m_contentGetMethods.addElement(Columns_Element.class.getMethod("getColumn_List"));
            
        }
        catch(Exception e) {}
    }

    //-----------------------------------------------------------
    // Helper function that returns the column's Element object
    //
    // - if not found returns null
    //-----------------------------------------------------------
    
    public Column_Element getColumnByName(String columnName) {
        
        // A null result means no match. Otherwise the caller gets the live list entry, so changes
        // to it affect this list.
        int i = getIndexOfColumnByName(columnName);
        
        if(i >= 0) return getColumnAt(i);
        else return null;
    }
    
    //-----------------------------------------------------------
    // Helper function that returns the column's index by name
    //
    // - if not found returns -1
    //-----------------------------------------------------------
    
    public int getIndexOfColumnByName(String columnName) {
        
        Enumeration elements = getColumn_List();
        // i starts at -1 and is bumped before each test, so the first column is index 0. Example:
        // for names A and B, searching B fails at 0 and returns 1. Because getName maps a null
        // name to "", searching "" finds a nameless column, while searching null never matches and
        // returns -1.
        int i=-1;
        
        while(elements.hasMoreElements()) {
            ++i;
            
            Column_Element column = (Column_Element)elements.nextElement();
            if(column.getName().equals(columnName)) return i;
        }
        
        return -1;
    }
    
    //-----------------------------------------------------------
    // Helper function for removing a Column (by name)
    //-----------------------------------------------------------
    
    public void removeColumnByName(String name) {
        
        // Removes only the first column with that name and does nothing when none matches.
        int i = getIndexOfColumnByName(name);
        
        if(i>=0) removeColumnAt(i);
    }
    
    
  
    //-----------------------------------------------------------
    // Helper function that returns the column's Element object
    // (ignore case)
    //
    // - if not found returns null
    //-----------------------------------------------------------
    
    public Column_Element getColumnByNameIgnoreCase(String columnName) {
        
        // Same null-on-miss rule as getColumnByName, but matching ignores case.
        int i = getIndexOfColumnByNameIgnoreCase(columnName);
        
        if(i >= 0) return getColumnAt(i);
        else return null;
    }
    
    //-----------------------------------------------------------
    // Helper function that returns the column's index by name
    // (ignore case)
    //
    // - if not found returns -1
    //-----------------------------------------------------------
    
    public int getIndexOfColumnByNameIgnoreCase(String columnName) {
        
        Enumeration elements = getColumn_List();
        int i=-1;
        
        while(elements.hasMoreElements()) {
            ++i;
            
            Column_Element column = (Column_Element)elements.nextElement();
            // equalsIgnoreCase lets "id" find a column named ID; a null argument still yields -1.
            if(column.getName().equalsIgnoreCase(columnName)) return i;
        }
        
        return -1;
    }
    
    //-----------------------------------------------------------
    // Helper function for removing a Column (by name)
    // (ignore case)
    //-----------------------------------------------------------
    
    public void removeColumnByNameIgnoreCase(String name) {
        
        // Removes only the first case-insensitive match, so it may remove a different column than
        // removeColumnByName would for the same argument.
        int i = getIndexOfColumnByNameIgnoreCase(name);
        
        if(i>=0) removeColumnAt(i);
    }















// property Column
    public Enumeration getColumn_List()
    {
        return m_Column_List.elements();
    }

    public Column_Element getColumnAt(int i)
    {
        // The cast holds only while every entry is a Column_Element, and an index outside 0 to
        // count-1 throws.
        return (Column_Element)m_Column_List.elementAt(i);
    }

    public void removeColumnAt(int i)
    {
        m_Column_List.removeElementAt(i);
    }


    public void removeAllColumn()
    {
        m_Column_List.removeAllElements();
    }


    public void setColumnAt(int i, Column_Element column)
    {
         // Vector.setElementAt takes the element first and the index second, the reverse of this
         // method's parameters.
         m_Column_List.setElementAt(column, i);
    }

    public void insertColumnAt(int i, Column_Element column)
    {
        // Shifts the column at i and all later ones up by one, so indexes found earlier by name no
        // longer point at the same columns.
        m_Column_List.insertElementAt(column, i);
    }

    public int addColumn(Column_Element column)
    {
        // Returns the size after the append, which is also the new column's index plus one.
        m_Column_List.addElement(column);
        return getColumnCount();
    }

    public int getColumnCount()
    {
        return m_Column_List.size();
    }


    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }


}
