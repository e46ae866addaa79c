/*
 * Holds the four attributes of a "Trace" XML element: a file name, an Active flag kept as a
 * string, and two booleans. It moves them between fields and the xmldatabind handlers. The strings
 * are null until set or read. Their getters put a default in place of null ("" for Filename, "N"
 * for Active). When __PackageStaticHandler.___isConvertPropertiesFlagOn() is true, the getters
 * then pass the value through ___convertStringWithSystemPropertiesVariables. The booleans are
 * plain primitives returned as stored; equals, clone and toString read through the getters, while
 * writeObjectData and readObjectData use the raw fields.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Trace_Element extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;
    private static String m__classname = "Trace" ;
    private static Vector m_contentGetMethods = new Vector();

    public Trace_Element ()
    {
    }

    // for automatic testing purposes only
    public Trace_Element (boolean isTest)
    {
        if (!isTest)
            throw new IllegalArgumentException ("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance ();

if (randomizer.nextBoolean ()) {
m_Filename = randomizer.nextPrintableString (randomizer.nextInt (50));
}

if (randomizer.nextBoolean ()) {
// Maps randomizer.nextInt(2) + 1 onto case 1 ("Y") or case 2 ("N"); any other value leaves the
// field null. Active itself accepts any string.
switch (randomizer.nextInt (2) + 1) {

case 1:
m_Active = "Y";
break;

case 2:
m_Active = "N";
break;

}
}

if (randomizer.nextBoolean ()) {
// Chooses between the SuppressHiddenFields_boolean_true and _false constants, which are simply
// true and false.
switch (randomizer.nextInt (2) + 1) {

case 1:
m_SuppressHiddenFields = SuppressHiddenFields_boolean_true;
break;

case 2:
m_SuppressHiddenFields = SuppressHiddenFields_boolean_false;
break;

}
}

if (randomizer.nextBoolean ()) {
switch (randomizer.nextInt (2) + 1) {

case 1:
m_WriteHostBuffer = WriteHostBuffer_boolean_true;
break;

case 2:
m_WriteHostBuffer = WriteHostBuffer_boolean_false;
break;

}
}

        
    }

    public boolean equals (Object other)
    {
        if (!(other instanceof Trace_Element))
            return false;
        Trace_Element otherElement = (Trace_Element) other;
        // Strings are compared through the getters, so a null Filename equals "" and a null Active
        // equals "N"; booleans are compared with ==.
        return
(getFilename ().equals (otherElement.getFilename ()))  &&
(getActive ().equals (otherElement.getActive ()))  &&
(getSuppressHiddenFields () == otherElement.getSuppressHiddenFields ())  &&
(getWriteHostBuffer () == otherElement.getWriteHostBuffer ());
    }

    public Trace_Element clone (boolean isDeep)
    {
        // Copies resolved getter values, so a source with a null Active gives a clone that
        // explicitly holds "N".
        Trace_Element out = new Trace_Element ();
out.setFilename (getFilename ());
out.setActive (getActive ());
out.setSuppressHiddenFields (getSuppressHiddenFields ());
out.setWriteHostBuffer (getWriteHostBuffer ());

        return out;
    }

    public void writeObjectData (GXISerializationHandler serializationHandler)
        throws IOException
    {
serializationHandler.writeStringAttribute("Filename",m_Filename ,ATT_DEF_VALUES_TABLE_Filename);
serializationHandler.writeStringAttribute("Active",m_Active ,ATT_DEF_VALUES_TABLE_Active);
// Booleans are written as the strings "true" or "false" through writeBooleanAttribute, with no
// default argument, unlike the string attributes.
serializationHandler.writeBooleanAttribute("SuppressHiddenFields",m_SuppressHiddenFields?"true":"false");
serializationHandler.writeBooleanAttribute("WriteHostBuffer",m_WriteHostBuffer?"true":"false");
    }

    public void readObjectData (GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
m_Filename = deserializationHandler.readStringAttribute("Filename", ATT_DEF_VALUES_TABLE_Filename);
m_Active = deserializationHandler.readStringAttribute("Active", ATT_DEF_VALUES_TABLE_Active);
// Reads each boolean with false as its default constant.
m_SuppressHiddenFields = deserializationHandler.readBooleanAttribute("SuppressHiddenFields", ATT_DEF_VALUES_TABLE_SuppressHiddenFields);
m_WriteHostBuffer = deserializationHandler.readBooleanAttribute("WriteHostBuffer", ATT_DEF_VALUES_TABLE_WriteHostBuffer);
    }

/**
 * Header at depth tabs and attributes at depth+1; booleans print as true or false through string
 * concatenation.
 */
public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("Trace\n");
    depth++;
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("Filename = "
                     +getFilename()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("Active = "
                     +getActive()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("SuppressHiddenFields = "
                     +getSuppressHiddenFields()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("WriteHostBuffer = "
                     +getWriteHostBuffer()
                     +"\n");
    return stringBuf.toString();
}

private String m_Filename = null ; //string
public static final String ATT_DEF_VALUES_TABLE_Filename = "";

public String ___getRealFilenameValue () {
    if (m_Filename == null) {
        return ATT_DEF_VALUES_TABLE_Filename;
    } else {
        return m_Filename;
    }
}

    public String getFilename () 
    {
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealFilenameValue());
        }
        else
            return ___getRealFilenameValue();
    }

    public void setFilename (String Filename)
    {
         m_Filename = Filename;
    }

private String m_Active = null ; //string
/**
 * Returned by getActive when m_Active is null, so a fresh Trace_Element reports Active = N.
 */
public static final String ATT_DEF_VALUES_TABLE_Active = "N";

public String ___getRealActiveValue () {
    if (m_Active == null) {
        return ATT_DEF_VALUES_TABLE_Active;
    } else {
        return m_Active;
    }
}

    public String getActive () 
    {
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealActiveValue());
        }
        else
            return ___getRealActiveValue();
    }

    public void setActive (String Active)
    {
         m_Active = Active;
    }

/**
 * A primitive, so it has no null state and its getter does no default substitution or conversion.
 */
private boolean m_SuppressHiddenFields = false; // boolean
public static final boolean ATT_SuppressHiddenFields_true = true;
public static final boolean ATT_SuppressHiddenFields_false = false;
public static final String SuppressHiddenFields_string_true = "true";
public static final String SuppressHiddenFields_string_false = "false";
public static final boolean SuppressHiddenFields_boolean_true = true;
public static final boolean SuppressHiddenFields_boolean_false = false;
/**
 * Equals false, the same as the field's starting value; it is passed as the default when reading.
 */
public static final boolean ATT_DEF_VALUES_TABLE_SuppressHiddenFields = ATT_SuppressHiddenFields_false;

    public boolean getSuppressHiddenFields () 
    {
        return m_SuppressHiddenFields;
    }

    public void setSuppressHiddenFields (boolean SuppressHiddenFields)
    {
         m_SuppressHiddenFields = SuppressHiddenFields;
    }

/**
 * Follows the same pattern as SuppressHiddenFields: a primitive that starts false and reads with a
 * false default.
 */
private boolean m_WriteHostBuffer = false; // boolean
public static final boolean ATT_WriteHostBuffer_true = true;
public static final boolean ATT_WriteHostBuffer_false = false;
public static final String WriteHostBuffer_string_true = "true";
public static final String WriteHostBuffer_string_false = "false";
public static final boolean WriteHostBuffer_boolean_true = true;
public static final boolean WriteHostBuffer_boolean_false = false;
public static final boolean ATT_DEF_VALUES_TABLE_WriteHostBuffer = ATT_WriteHostBuffer_false;

    public boolean getWriteHostBuffer () 
    {
        return m_WriteHostBuffer;
    }

    public void setWriteHostBuffer (boolean WriteHostBuffer)
    {
         m_WriteHostBuffer = WriteHostBuffer;
    }

        
    public String ___get_XmlElementName ()
    {
        return m__classname;
    }

    /**
     * Enumerates the shared static vector; this class adds nothing to it.
     */
    public Enumeration ___getContentGetMethods ()
    {
        return m_contentGetMethods.elements();
    }

   
}
