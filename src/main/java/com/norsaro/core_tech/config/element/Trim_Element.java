/*
 * Holds the two int-coded attributes of a "Trim" XML element, BothSides and Fields. It moves them
 * between fields and the xmldatabind handlers as int attributes. Each field starts at its default
 * code, and the getters return it unchanged, with no null state and no conversion step. equals,
 * clone, toString and serialization all work directly on these ints. The setters accept any int
 * without checking it against the named constants.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Trim_Element extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;
    private static String m__classname = "Trim" ;
    private static Vector m_contentGetMethods = new Vector();

    public Trim_Element ()
    {
    }

    // for automatic testing purposes only
    public Trim_Element (boolean isTest)
    {
        if (!isTest)
            throw new IllegalArgumentException ("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance ();

if (randomizer.nextBoolean ()) {
// Case k gives BothSides the code k: case 1 sets ATT_BothSides_NUMERIC_FIELDS (1) and case 2 sets
// ATT_BothSides_ALL (2).
switch (randomizer.nextInt (2) + 1) {

case 1:
m_BothSides = ATT_BothSides_NUMERIC_FIELDS;
break;

case 2:
m_BothSides = ATT_BothSides_ALL;
break;

}
}

if (randomizer.nextBoolean ()) {
// These codes start at zero, so case k sets the constant whose value is k-1: case 1 sets
// ATT_Fields_NONE (0) and case 4 sets ATT_Fields_ALL (3).
switch (randomizer.nextInt (4) + 1) {

case 1:
m_Fields = ATT_Fields_NONE;
break;

case 2:
m_Fields = ATT_Fields_INPUT_FIELDS;
break;

case 3:
m_Fields = ATT_Fields_INPUT_BOTH;
break;

case 4:
m_Fields = ATT_Fields_ALL;
break;

}
}

        
    }

    public boolean equals (Object other)
    {
        if (!(other instanceof Trim_Element))
            return false;
        Trim_Element otherElement = (Trim_Element) other;
        // Compares the int codes with ==, so two elements holding the same pair of codes are
        // equal.
        return
(getBothSides () == otherElement.getBothSides ())  &&
(getFields () == otherElement.getFields ());
    }

    public Trim_Element clone (boolean isDeep)
    {
        Trim_Element out = new Trim_Element ();
out.setBothSides (getBothSides ());
out.setFields (getFields ());

        return out;
    }

    public void writeObjectData (GXISerializationHandler serializationHandler)
        throws IOException
    {
// Writes the raw codes with no default argument; reading supplies the defaults declared below.
serializationHandler.writeIntAttribute("BothSides",m_BothSides);
serializationHandler.writeIntAttribute("Fields",m_Fields);
    }

    public void readObjectData (GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
m_BothSides = deserializationHandler.readIntAttribute("BothSides", ATT_DEF_VALUES_TABLE_BothSides);
m_Fields = deserializationHandler.readIntAttribute("Fields", ATT_DEF_VALUES_TABLE_Fields);
    }

public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("Trim\n");
    depth++;
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("BothSides = "
                     +getBothSides()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    // Codes print as plain numbers, for example "Fields = 1" for a fresh instance.
    stringBuf.append("Fields = "
                     +getFields()
                     +"\n");
    return stringBuf.toString();
}

/**
 * Can use the constant declared below because it is a compile-time constant. Its value equals the
 * read default, so a fresh element and a default read agree.
 */
private int m_BothSides = ATT_BothSides_NUMERIC_FIELDS;
public static final int ATT_BothSides_NUMERIC_FIELDS = 1;
public static final int ATT_BothSides_ALL = 2;
public static final int ATT_DEF_VALUES_TABLE_BothSides = ATT_BothSides_NUMERIC_FIELDS;

    public int getBothSides () 
    {
        return m_BothSides;
    }

    public void setBothSides (int BothSides)
    {
         m_BothSides = BothSides;
    }

/**
 * Starts at INPUT_FIELDS (1), not NONE (0), matching ATT_DEF_VALUES_TABLE_Fields.
 */
private int m_Fields = ATT_Fields_INPUT_FIELDS;
public static final int ATT_Fields_NONE = 0;
public static final int ATT_Fields_INPUT_FIELDS = 1;
public static final int ATT_Fields_INPUT_BOTH = 2;
public static final int ATT_Fields_ALL = 3;
public static final int ATT_DEF_VALUES_TABLE_Fields = ATT_Fields_INPUT_FIELDS;

    public int getFields () 
    {
        return m_Fields;
    }

    public void setFields (int Fields)
    {
         m_Fields = Fields;
    }

        
    public String ___get_XmlElementName ()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods ()
    {
        return m_contentGetMethods.elements();
    }

   
}
