/*
 * Holds a row and column pair as two int attributes of an XML-bound element, and moves them
 * between instances, an XML serialization handler and an indented text dump. writeObjectData and
 * readObjectData use the same attribute names, so a written pair reads back unchanged, and an
 * absent attribute reads back as 0.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;

public class AdditionalPositions_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 1L;
    private static String m__classname = "AdditionalPositions";
    /**
     * Only this class can reach this private list, and nothing here adds to it, so
     * ___getContentGetMethods always yields an empty enumeration; the element has attributes but
     * no children.
     */
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();
    public static final int ATT_DEF_VALUES_TABLE_Row = 0;

    // attributes members
    private int m_Row = 0;
    public static final int ATT_DEF_VALUES_TABLE_Column = 0;

    private int m_Column = 0;

    // default ctor
    public AdditionalPositions_Element() { }

    // debug ctor
    public AdditionalPositions_Element(boolean isTest) {
        // Random data is produced only when the caller passes true; false throws. Each field is
        // set only when its coin flip comes up true and otherwise keeps 0.
        if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) this.m_Row = randomizer.nextInt();
        if (randomizer.nextBoolean()) this.m_Column = randomizer.nextInt();
    }

    public void copyInto (Object target) {
        // Throws ClassCastException if target is not an AdditionalPositions_Element; both ints on
        // the target are overwritten, and no other state is touched.
        AdditionalPositions_Element out = (AdditionalPositions_Element)target;
        out.setRow(this.getRow());
        out.setColumn(this.getColumn());
    }

    // clone function
    public AdditionalPositions_Element clone(boolean isDeep) {
        AdditionalPositions_Element out = new AdditionalPositions_Element();
        out.setRow(this.getRow());
        out.setColumn(this.getColumn());
        
        return out;
    }
    
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler )
        throws java.io.IOException
    {
        // writing attributes
        serializationHandler.writeIntAttribute("Row",   m_Row);
        serializationHandler.writeIntAttribute("Column",   m_Column);
    }

    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
        throws java.io.IOException
    {
        // reading attributes, if there is no value default value will be used
        this.m_Row = deserializationHandler.readIntAttribute("Row", 0);
        this.m_Column = deserializationHandler.readIntAttribute("Column", 0);
    }

    // default toString() function
    public String toString(int depth) {
        int i;
        StringBuffer stringBuf = new StringBuffer();
        // The header is indented by depth tabs and each attribute by one tab more. For depth 1 and
        // default values the result is "\tAdditionalPositions\n\t\tRow = 0\n\t\tColumn = 0\n".
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("AdditionalPositions"+"\n");
        depth++;

        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Row = "+this.getRow()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Column = "+this.getColumn()+"\n");
    
        return stringBuf.toString();
    }

    // attributes accessors
    // public getter for Row attribute
    public int getRow() {
        return m_Row;
    }
    // public setter for Row attribute
    public void setRow(int Row) {
        m_Row = Row;
    }
    // public getter for Column attribute
    public int getColumn() {
        return m_Column;
    }
    // public setter for Column attribute
    public void setColumn(int Column) {
        m_Column = Column;
    }
    // class reflection related functions, all functions below are used for
    // serialization purposes
    public String ___get_XmlElementName() {
        return m__classname;
    }
    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
