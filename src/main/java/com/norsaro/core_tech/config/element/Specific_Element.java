/*
 * Holds the six attributes of a "Specific" XML element: HostPort, HostAddress, TraceFileName and
 * ReplayFileName as strings, and HostDelay as a long. It moves them between fields and the
 * xmldatabind handlers. String fields stay null until set or read. Each string getter first puts
 * the attribute's default in place of null. When
 * __PackageStaticHandler.___isConvertPropertiesFlagOn() is true, the getter then passes the value
 * through ___convertStringWithSystemPropertiesVariables. equals, clone and toString all read
 * through those getters, while writeObjectData and readObjectData use the raw fields.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Specific_Element extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;
    /**
     * Static, so every instance shares it; ___get_XmlElementName returns it.
     */
    private static String m__classname = "Specific" ;
    /**
     * Static and shared by every instance; this class never adds entries to it, and
     * ___getContentGetMethods enumerates its current contents.
     */
    private static Vector m_contentGetMethods = new Vector();

    public Specific_Element ()
    {
    }

    // for automatic testing purposes only
    public Specific_Element (boolean isTest)
    {
        // Rejects false so the randomising constructor cannot run by mistake; the no-argument
        // constructor is the normal path.
        if (!isTest)
            throw new IllegalArgumentException ("Called debug ctor not in test context!");

        GXRandom randomizer = GXRandom.instance ();

// Each attribute is set on its own coin flip; attributes left unset stay null (or 0 for HostDelay)
// and so read back as their defaults. String lengths come from randomizer.nextInt(50).
if (randomizer.nextBoolean ()) {
m_HostPort = randomizer.nextPrintableString (randomizer.nextInt (50));
}

if (randomizer.nextBoolean ()) {
m_TraceFileName = randomizer.nextPrintableString (randomizer.nextInt (50));
}

if (randomizer.nextBoolean ()) {
m_HostAddress = randomizer.nextPrintableString (randomizer.nextInt (50));
}

if (randomizer.nextBoolean ()) {
m_HostDelay = randomizer.nextLong ();
}

if (randomizer.nextBoolean ()) {
m_ReplayFileName = randomizer.nextPrintableString (randomizer.nextInt (50));
}

        
    }

    public boolean equals (Object other)
    {
        // Also returns false for null, since instanceof is false for null.
        if (!(other instanceof Specific_Element))
            return false;
        Specific_Element otherElement = (Specific_Element) other;
        // Compares getter results, not raw fields, so a null HostPort equals an explicit ""
        // because both resolve to the default "". When the conversion flag is on, the converted
        // values are compared. The ___getReal…Value step never yields null, since each default is
        // a non-null constant.
        return
(getHostPort ().equals (otherElement.getHostPort ()))  &&
(getTraceFileName ().equals (otherElement.getTraceFileName ()))  &&
(getHostAddress ().equals (otherElement.getHostAddress ()))  &&
(getHostDelay () == otherElement.getHostDelay ())  &&
(getReplayFileName ().equals (otherElement.getReplayFileName ()));
    }

    public Specific_Element clone (boolean isDeep)
    {
        // Copies getter values, so the clone explicitly holds defaults (or converted strings when
        // the flag is on) where the source held null. For example, a source with a null
        // TraceFileName gives a clone whose m_TraceFileName is "trace.gct".
        Specific_Element out = new Specific_Element ();
out.setHostPort (getHostPort ());
out.setTraceFileName (getTraceFileName ());
out.setHostAddress (getHostAddress ());
out.setHostDelay (getHostDelay ());
out.setReplayFileName (getReplayFileName ());

        return out;
    }

    public void writeObjectData (GXISerializationHandler serializationHandler)
        throws IOException
    {
// Writes raw fields, which may be null, each with its default table value; HostDelay is written
// without a default argument.
serializationHandler.writeStringAttribute("HostPort",m_HostPort ,ATT_DEF_VALUES_TABLE_HostPort);
serializationHandler.writeStringAttribute("TraceFileName",m_TraceFileName ,ATT_DEF_VALUES_TABLE_TraceFileName);
serializationHandler.writeStringAttribute("HostAddress",m_HostAddress ,ATT_DEF_VALUES_TABLE_HostAddress);
serializationHandler.writeLongAttribute("HostDelay",m_HostDelay);
serializationHandler.writeStringAttribute("ReplayFileName",m_ReplayFileName ,ATT_DEF_VALUES_TABLE_ReplayFileName);
    }

    public void readObjectData (GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
// Each read passes the same default constant that the matching write uses.
m_HostPort = deserializationHandler.readStringAttribute("HostPort", ATT_DEF_VALUES_TABLE_HostPort);
m_TraceFileName = deserializationHandler.readStringAttribute("TraceFileName", ATT_DEF_VALUES_TABLE_TraceFileName);
m_HostAddress = deserializationHandler.readStringAttribute("HostAddress", ATT_DEF_VALUES_TABLE_HostAddress);
m_HostDelay = deserializationHandler.readLongAttribute("HostDelay", ATT_DEF_VALUES_TABLE_HostDelay);
m_ReplayFileName = deserializationHandler.readStringAttribute("ReplayFileName", ATT_DEF_VALUES_TABLE_ReplayFileName);
    }

/**
 * Indents the "Specific" header by depth tabs and each attribute line by depth+1. For depth 1 the
 * first two lines are "\tSpecific" and "\t\tHostPort = <value>". Values come from the getters, so
 * defaults and conversion show in the output.
 */
public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("Specific\n");
    depth++;
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("HostPort = "
                     +getHostPort()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("TraceFileName = "
                     +getTraceFileName()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("HostAddress = "
                     +getHostAddress()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("HostDelay = "
                     +getHostDelay()
                     +"\n");
    for (int i=0 ; i<depth ; i++) {
        stringBuf.append("\t");
    }
    stringBuf.append("ReplayFileName = "
                     +getReplayFileName()
                     +"\n");
    return stringBuf.toString();
}

/**
 * Null means unset; the getters put ATT_DEF_VALUES_TABLE_HostPort in its place.
 */
private String m_HostPort = null ; //string
public static final String ATT_DEF_VALUES_TABLE_HostPort = "";

/**
 * Returns the stored value, or the default "" when none is stored; it skips the conversion step
 * that getHostPort adds.
 */
public String ___getRealHostPortValue () {
    if (m_HostPort == null) {
        return ATT_DEF_VALUES_TABLE_HostPort;
    } else {
        return m_HostPort;
    }
}

    public String getHostPort () 
    {
        // The flag is checked on every call, so one instance can return different strings if the
        // flag changes between calls.
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealHostPortValue());
        }
        else
            return ___getRealHostPortValue();
    }

    public void setHostPort (String HostPort)
    {
         m_HostPort = HostPort;
    }

private String m_TraceFileName = null ; //string
/**
 * Used whenever m_TraceFileName is null; it is the only non-empty string default in this class.
 */
public static final String ATT_DEF_VALUES_TABLE_TraceFileName = "trace.gct";

public String ___getRealTraceFileNameValue () {
    if (m_TraceFileName == null) {
        return ATT_DEF_VALUES_TABLE_TraceFileName;
    } else {
        return m_TraceFileName;
    }
}

    public String getTraceFileName () 
    {
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealTraceFileNameValue());
        }
        else
            return ___getRealTraceFileNameValue();
    }

    public void setTraceFileName (String TraceFileName)
    {
         m_TraceFileName = TraceFileName;
    }

private String m_HostAddress = null ; //string
public static final String ATT_DEF_VALUES_TABLE_HostAddress = "";

public String ___getRealHostAddressValue () {
    if (m_HostAddress == null) {
        return ATT_DEF_VALUES_TABLE_HostAddress;
    } else {
        return m_HostAddress;
    }
}

    public String getHostAddress () 
    {
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealHostAddressValue());
        }
        else
            return ___getRealHostAddressValue();
    }

    public void setHostAddress (String HostAddress)
    {
         m_HostAddress = HostAddress;
    }

/**
 * A primitive with no null state, so getHostDelay does no default substitution or conversion; the
 * default constant below is used only when reading.
 */
private long m_HostDelay = 0L ; //long
public static final long ATT_DEF_VALUES_TABLE_HostDelay = 0L;

    public long getHostDelay () 
    {
        return m_HostDelay;
    }

    public void setHostDelay (long HostDelay)
    {
         m_HostDelay = HostDelay;
    }

private String m_ReplayFileName = null ; //string
public static final String ATT_DEF_VALUES_TABLE_ReplayFileName = "";

public String ___getRealReplayFileNameValue () {
    if (m_ReplayFileName == null) {
        return ATT_DEF_VALUES_TABLE_ReplayFileName;
    } else {
        return m_ReplayFileName;
    }
}

    public String getReplayFileName () 
    {
        if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealReplayFileNameValue());
        }
        else
            return ___getRealReplayFileNameValue();
    }

    public void setReplayFileName (String ReplayFileName)
    {
         m_ReplayFileName = ReplayFileName;
    }

        
    /**
     * Returns the static name "Specific", the same word toString prints as its header.
     */
    public String ___get_XmlElementName ()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods ()
    {
        return m_contentGetMethods.elements();
    }

   
}
