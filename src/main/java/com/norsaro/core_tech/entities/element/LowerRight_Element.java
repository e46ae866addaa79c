/*
 * Holds a Row and a Column int, both starting at 0, and maps them to the "Row" and "Column"
 * attributes of an XML element through the GXXmlbindAbstractElement handlers. clone and copyInto
 * copy the two values, the test constructor may randomize them, and toString lists them indented
 * under the element name. No code in the class adds to its static content-method vector, so
 * ___getContentGetMethods returns an empty enumeration.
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

public class LowerRight_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable {

    private static final long serialVersionUID = 1L;
    private static String m__classname = "LowerRight";
    private static Vector m_contentGetMethods = new Vector();
    /**
     * Value 0, the same number readObjectData passes with the "Row" attribute name.
     */
    public static final int   ATT_DEF_VALUES_TABLE_Row    = 0;
    public LowerRight_Element() {
        super();
    }

    /**
     * Throws IllegalArgumentException when isTest is false; otherwise each field gets its own coin
     * flip and takes a random int only when the flip succeeds, keeping 0 if not.
     */
    public LowerRight_Element(boolean isTest) {
        super();
        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        {
            if (randomizer.nextBoolean() == true) {
            m_Row = randomizer.nextInt();
            }
        }
        {
            if (randomizer.nextBoolean() == true) {
            m_Column = randomizer.nextInt();
            }
        }
    }

    /**
     * Copies both ints into the target, which must be a LowerRight_Element or the cast throws
     * ClassCastException.
     */
    public void copyInto(Object target) {
        LowerRight_Element out = (LowerRight_Element) target;
        {
            {
                out.setRow(getRow());
            }
        }
        {
            {
                out.setColumn(getColumn());
            }
        }
    }

    /**
     * isDeep is never read: both fields are primitives, so shallow and deep copies come out the
     * same.
     */
    public LowerRight_Element clone(boolean isDeep) {
        LowerRight_Element out = new LowerRight_Element();
        {
            {
                out.setRow(getRow());
            }
        }
        {
            {
                out.setColumn(getColumn());
            }
        }
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws
            IOException {
            {
                serializationHandler.writeIntAttribute("Row",
                    m_Row);
            }
            {
                serializationHandler.writeIntAttribute("Column",
                    m_Column);
            }
    }

    /**
     * Each attribute is read with 0 as the second argument, matching the fields' initial value.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws
            IOException {
            {
                m_Row = deserializationHandler.readIntAttribute("Row",
                        0);
            }
            {
                m_Column = deserializationHandler.readIntAttribute("Column",
                        0);
            }
    }

    /**
     * With depth 1, Row 3 and Column 5 the result is "\tLowerRight\n\t\tRow = 3\n\t\tColumn =
     * 5\n": the name sits at depth tabs and each attribute line at depth + 1.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        // Indent depth times
        {
            for (int i = 0; i < depth; i++) {
                stringBuf.append ("\t");
            }
        }
        // Add class name
        stringBuf.append ("LowerRight\n");
        // Increase depth by 1
        ++depth;

        // Add attributes
                                        {
            for (int i = 0; i < depth; i++) {
                stringBuf.append ("\t");
            }
        }
        stringBuf.append ("Row = " + getRow ()  +  "\n");
                                {
            for (int i = 0; i < depth; i++) {
                stringBuf.append ("\t");
            }
        }
        stringBuf.append ("Column = " + getColumn ()  +  "\n");
        return stringBuf.toString();
    }

    private                             int                  m_Row                  = 0;
    public static final int   ATT_DEF_VALUES_TABLE_Column = 0;
    public int                                        getRow() {
        return m_Row;
    }
    public void                                       setRow(int        Row) {
        m_Row                  =                    Row;
    }

    private                             int                  m_Column               = 0;
    public int                                        getColumn() {
        return m_Column;
    }
    public void                                       setColumn(int        Column) {
        m_Column               =                    Column;
    }

    // Returns the xml element name
    public String ___get_XmlElementName() {
        return m__classname;
    }

    // Returns all "get" methods that return content of this entity
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
