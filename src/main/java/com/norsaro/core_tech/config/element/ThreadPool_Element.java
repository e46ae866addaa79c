/*
 * Holds the single Capacity string attribute of a "ThreadPool" XML element and passes it to and
 * from the xmldatabind handlers. The field stays null until set or read. getCapacity falls back to
 * the empty default and, when the package conversion flag is on, passes the value through
 * ___convertStringWithSystemPropertiesVariables. equals, clone and toString use that getter, while
 * serialization uses the raw field.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ThreadPool_Element extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;
    private static String m__classname = "ThreadPool" ;
    private static Vector m_contentGetMethods = new Vector();

    public ThreadPool_Element ()
    {
    }

    // for automatic testing purposes only
    public ThreadPool_Element (boolean isTest)
    {
        if (!isTest)
            throw new IllegalArgumentException ("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance ();

// On a coin flip, Capacity is set to a random printable string rather than a number; otherwise it
// stays null and reads as "".
if (randomizer.nextBoolean ()) {
m_Capacity = randomizer.nextPrintableString (randomizer.nextInt (50));
}

        
    }

    public boolean equals (Object other)
    {
        if (!(other instanceof ThreadPool_Element))
            return false;
        ThreadPool_Element otherElement = (ThreadPool_Element) other;
        // A null field and "" compare equal, because the getter resolves both to the default "".
        return
(getCapacity ().equals (otherElement.getCapacity ()));
    }

    public ThreadPool_Element clone (boolean isDeep)
    {
        ThreadPool_Element out = new ThreadPool_Element ();
// The clone receives the resolved value, so a null source field becomes an explicit "" (or the
// converted string when the flag is on).
out.setCapacity (getCapacity ());

        return out;
    }

    public void writeObjectData (GXISerializationHandler serializationHandler)
        throws IOException
    {
// Writes the raw field, which may be null, together with its default.
serializationHandler.writeStringAttribute("Capacity",m_Capacity ,ATT_DEF_VALUES_TABLE_Capacity);
    }

    public void readObjectData (GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
m_Capacity = deserializationHandler.readStringAttribute("Capacity", ATT_DEF_VALUES_TABLE_Capacity);
    }

public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("ThreadPool\n");
    depth++;
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    // With depth 0 the whole result is "ThreadPool\n\tCapacity = <value>\n".
    stringBuf.append("Capacity = "
                     +getCapacity()
                     +"\n");
    return stringBuf.toString();
}

private String m_Capacity = null ; //string
public static final String ATT_DEF_VALUES_TABLE_Capacity = "";

/**
 * Falls back to ATT_DEF_VALUES_TABLE_Capacity when nothing is stored; no conversion happens here.
 */
public String ___getRealCapacityValue () {
    if (m_Capacity == null) {
        return ATT_DEF_VALUES_TABLE_Capacity;
    } else {
        return m_Capacity;
    }
}

    public String getCapacity () 
    {
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealCapacityValue());
        }
        else
            return ___getRealCapacityValue();
    }

    public void setCapacity (String Capacity)
    {
         m_Capacity = Capacity;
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
