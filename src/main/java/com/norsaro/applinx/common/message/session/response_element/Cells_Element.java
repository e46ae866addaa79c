/*
 * Holds an ordered list of Cell_Element children and moves it between XML, Java object streams and
 * an indented text dump. On the XML path, writeObjectData and readObjectData hand the whole list
 * to the serialization handler under the child name "Cell". writeExternal and readExternal do the
 * same for object streams, and both readers replace m_Cell_List rather than appending to it. The
 * accessors are thin wrappers over a Vector, so indexes are 0-based and a bad index throws
 * ArrayIndexOutOfBoundsException.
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

public class Cells_Element extends GXXmlbindAbstractElement implements Externalizable  {

    private static final long serialVersionUID = 1L;


    private static String m__classname = "Cells";

    private static Vector m_contentGetMethods = new Vector();



    public Cells_Element() {
        super();
    }

    /**
    Random elements constructor
    */
    public Cells_Element(boolean isTest)
    {
        super();
        // Only a caller that passes true can build random content; passing false fails at once.
        if(!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance();

        boolean b;
        int count;

        b=randomizer.nextBoolean();
        // When the flip is false the list stays empty. Otherwise nextInt(4)+1 random cells are
        // added, and the +1 keeps this branch from adding zero cells as long as nextInt returns a
        // non-negative value.
        if(b) {
            count = randomizer.nextInt(4)+1;
            for(int i=0; i<count; i++) {
                addCell(new com.norsaro.applinx.common.message.session.response_element.Cell_Element(true));
            }
        }

    }

    public boolean equals(Object anotherObject)
    {
        if(!(anotherObject instanceof Cells_Element))
            return false;
          
        Cells_Element another = (Cells_Element)anotherObject;
         
        // Equality checks size first, then position by position with each cell's own equals, so
        // the same cells in a different order are unequal.
        if(this.m_Cell_List.size() != another.m_Cell_List.size())
            return false;
         
        Enumeration e1;
        
        e1 = this.m_Cell_List.elements();
        Enumeration e2 = another.m_Cell_List.elements();
        
        while(e1.hasMoreElements()) {
            Object el1 = e1.nextElement();
            Object el2 = e2.nextElement();
            if(!el1.equals(el2)) return false;
        }
        return true;
    }

    public Cells_Element clone(boolean isDeep)
    {
        Cells_Element out = new Cells_Element();
         
         // Null entries are skipped, so the copy can be shorter than the source. A shallow copy
         // shares the same Cell_Element objects, so a change to a cell shows in both lists; a deep
         // copy clones each cell.
         if(this.m_Cell_List != null) {
             Enumeration Cell = this.m_Cell_List.elements();
             while(Cell.hasMoreElements()) {
                 Cell_Element curr = (Cell_Element)(Cell.nextElement());
                 if(curr != null) {
                     if(isDeep)
                        out.addCell(curr.clone(true));
                     else
                        out.addCell(curr);
                 }
             }
          }
          return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler) 
            throws java.io.IOException  {

        serializationHandler.writeChildrenVector("Cell", this.m_Cell_List);

    }
    
    public void writeExternal(ObjectOutput outStream) 
          throws java.io.IOException
    {
        safeWriteElementList(outStream, m_Cell_List);
    }


    public void readObjectData(GXIDeserializationHandler deserializationHandler) 
        throws java.io.IOException {
        

        // Assigns the vector built by the handler, discarding any cells already held.
        this.m_Cell_List = 
              deserializationHandler.readChildrenVector(
                      "Cell", com.norsaro.applinx.common.message.session.response_element.Cell_Element.class);

    }

    public void readExternal(ObjectInput inStream) 
          throws java.io.IOException, java.lang.ClassNotFoundException
    {
        // Must read the same list format that writeExternal writes with safeWriteElementList.
        m_Cell_List = safeReadElementList(inStream, Cell_Element.class);
    }

    public String toString(int indent)
    {
        StringBuffer stringBuf = new StringBuffer();
        int i;
        // Example: indent 1 gives "\tCells\n", and each child then renders itself at indent 2.
        for(i=0;i<indent;i++) stringBuf.append("\t");
        stringBuf.append("Cells\n");
        indent ++;
        
        Enumeration elementsEnumeration =  m_Cell_List.elements();
        while(elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement;
            innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(indent));
        }
        return stringBuf.toString();
    }



    private Vector m_Cell_List = new Vector();



    


    static {
        try {
            // Registers getCell_List as the reflective content getter that every instance exposes
            // through ___getContentGetMethods; if the lookup throws, the exception is swallowed
            // and the list stays empty.
            m_contentGetMethods.addElement(Cells_Element.class.getMethod("getCell_List"));
            
        }
        catch(Exception e) {}
    }

// property Cell
    public Enumeration getCell_List()
    {
        return m_Cell_List.elements();
    }

    public Cell_Element getCellAt(int i)
    {
        return (Cell_Element)m_Cell_List.elementAt(i);
    }

    public void removeCellAt(int i)
    {
        m_Cell_List.removeElementAt(i);
    }


    public void removeAllCell()
    {
        m_Cell_List.removeAllElements();
    }


    public void setCellAt(int i, Cell_Element cell)
    {
         m_Cell_List.setElementAt(cell, i);
    }

    public void insertCellAt(int i, Cell_Element cell)
    {
        m_Cell_List.insertElementAt(cell, i);
    }

    public int addCell(Cell_Element cell)
    {
        // Returns the size after the append; adding to a list of 3 cells returns 4.
        m_Cell_List.addElement(cell);
        return getCellCount();
    }

    public int getCellCount()
    {
        return m_Cell_List.size();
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
