/*
 * Holds three XML-bound attributes of a DBSynchronization element: two booleans and a report
 * string. The serialization handler drives persistence by calling writeObjectData and
 * readObjectData, which move each field to and from a named attribute. The string getter turns
 * null or empty into the default "", and copyInto, clone and toString all read through the
 * getters. A random-filling constructor exists for tests only. The element declares no child
 * objects, so the content-method list stays empty.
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

public class DBSynchronization_Element extends GXXmlbindAbstractElement
    implements GXICopyable
{
    private static final long serialVersionUID = 1L;
    /**
     * XML element name returned by ___get_XmlElementName; it never varies with object state.
     */
    private static String m__classname = "DBSynchronization";
    /**
     * No static block fills this vector, so ___getContentGetMethods yields an empty enumeration
     * and the element has no child objects.
     */
    private static Vector m_contentGetMethods =
        new Vector();
    public DBSynchronization_Element()
    {
    }
    /**
     * Test-only constructor that fills a random subset of attributes; any attribute whose coin
     * flip fails keeps its field default.
     */
    public DBSynchronization_Element(boolean isTest)
    {
        super();
        if(! isTest)
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if(randomizer.nextBoolean())
        {
            // Case 1 sets true and case 2 sets false; any other draw leaves the default false.
            switch(randomizer.nextInt(2) + 1)
            {
            case 1: 
                m_Synchronized = true;
                break;
            case 2: 
                m_Synchronized = false;
                break;
            }
        }
        if(randomizer.nextBoolean())
        {
            // The report length comes from nextInt(50), so a zero length gives an empty report
            // that getReport reports as "".
            m_Report = randomizer.nextPrintableString(randomizer.nextInt(50)); 
        }
        if(randomizer.nextBoolean())
        {
            switch(randomizer.nextInt(2) + 1)
            {
            case 1: 
                m_LatestVersion = true;
                break;
            case 2: 
                m_LatestVersion = false;
                break;
            }
        }
    }
    //
    // GXICopyable INTERFACE METHODS
    //
    public void copyInto(Object target)
    {
        // Throws ClassCastException unless target is a DBSynchronization_Element; copying through
        // getReport turns a null report into "" on the target.
        DBSynchronization_Element out = (DBSynchronization_Element)target;
        out.setSynchronized(getSynchronized());
        out.setReport(getReport());
        out.setLatestVersion(getLatestVersion());
    }
    /**
     * isDeep is ignored because every field is a primitive or an immutable String, so shallow and
     * deep copies match.
     */
    public DBSynchronization_Element clone(boolean isDeep)
    {
        DBSynchronization_Element out = new DBSynchronization_Element();
        out.setSynchronized(getSynchronized());
        out.setReport(getReport());
        out.setLatestVersion(getLatestVersion());
        return out;
    }
    //
    // SERIALIZATION/DESERIALIZATION METHODS
    //
    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException
    {
        // Booleans are written as the literal strings "true"/"false", and no default is passed for
        // them.
        serializationHandler.writeBooleanAttribute("Synchronized", 
                                              m_Synchronized?"true":"false");
        // Writes the raw field, which may be null, rather than the normalized getter value; the
        // default "" goes alongside.
        serializationHandler.writeStringAttribute("Report", m_Report, ATT_DEF_VALUES_TABLE_Report);
        serializationHandler.writeBooleanAttribute("LatestVersion", 
                                              m_LatestVersion?"true":"false");
    }
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
        // Each read passes the matching default table so the handler has a fallback value for the
        // attribute.
        m_Synchronized = deserializationHandler.readBooleanAttribute("Synchronized",
                                                     ATT_DEF_VALUES_TABLE_Synchronized);
        m_Report = deserializationHandler.readStringAttribute("Report", ATT_DEF_VALUES_TABLE_Report);
        m_LatestVersion = deserializationHandler.readBooleanAttribute("LatestVersion",
                                                     ATT_DEF_VALUES_TABLE_LatestVersion);
    }
    //
    // DEBUG
    //
    public String toString(int depth)
    {
        // Indents the header by depth tabs and each attribute by one more; for depth 1 the output
        // starts "\tDBSynchronization\n\t\tSynchronized = false\n".
        StringBuffer stringBuf = new StringBuffer();
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("DBSynchronization\n");
        depth ++;
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Synchronized = " + getSynchronized() + "\n");
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Report = " + getReport() + "\n");
        for(int i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("LatestVersion = " + getLatestVersion() + "\n");
        return stringBuf.toString();
    }
    //
    // ATTRIBUTE: "Synchronized"
    //
 
    private boolean m_Synchronized = ATT_DEF_VALUES_TABLE_Synchronized;
    public static final String Synchronized_string_true = "true";
    public static final String Synchronized_string_false = "false";
    public static final boolean Synchronized_boolean_true = true;
    public static final boolean Synchronized_boolean_false = false;
    /*
      * default value: ATT_DEF_VALUES_TABLE_Synchronized
      */
    /**
     * Get the value of the "Synchronized" attribute.
     *
     * @return boolean
     */
    public boolean getSynchronized()
    {
        return m_Synchronized;
    }
    /**
     * Set the value of the "Synchronized" attribute.
     *
     */
    public void setSynchronized(boolean Synchronized)
    {
        m_Synchronized = Synchronized;
    }
    /**
     * Compile-time constant, so the field initializer above it already sees false despite the
     * later declaration.
     */
    public static final boolean ATT_DEF_VALUES_TABLE_Synchronized = false;
    //
    // ATTRIBUTE: "Report"
    //
 
    private String m_Report = null;
 
    /**
     * Used both as the serialization default and as the value getReport substitutes for null or
     * empty.
     */
    public static final String ATT_DEF_VALUES_TABLE_Report = "";
    /*
      * default value: ""
      */
    /**
     * Get the value of the "Report" attribute.
     *
     * @return String
     */
    public String getReport()
    {
        // A null field and an empty field give the same result, so callers never receive null.
        if( m_Report == null || m_Report.length() == 0)
         return ATT_DEF_VALUES_TABLE_Report;
        return m_Report;
    }
    /**
     * Set the value of the "Report" attribute.
     *
     */
    public void setReport(String Report)
    {
        // Stores the argument unchanged, including null; only the getter normalizes it.
        m_Report = Report;
    }
    //
    // ATTRIBUTE: "LatestVersion"
    //
 
    private boolean m_LatestVersion = ATT_DEF_VALUES_TABLE_LatestVersion;
    public static final String LatestVersion_string_true = "true";
    public static final String LatestVersion_string_false = "false";
    public static final boolean LatestVersion_boolean_true = true;
    public static final boolean LatestVersion_boolean_false = false;
    /*
      * default value: ATT_DEF_VALUES_TABLE_LatestVersion
      */
    /**
     * Get the value of the "LatestVersion" attribute.
     *
     * @return boolean
     */
    public boolean getLatestVersion()
    {
        return m_LatestVersion;
    }
    /**
     * Set the value of the "LatestVersion" attribute.
     *
     */
    public void setLatestVersion(boolean LatestVersion)
    {
        m_LatestVersion = LatestVersion;
    }
    public static final boolean ATT_DEF_VALUES_TABLE_LatestVersion = false;
    /**
     * Return the XML element name that is associated 
     * with this object. The returned value 
     * may depend on current status of the object.
     *
     * @return String	The XML element name that is 
     *          associated with this object.
     */
    public String ___get_XmlElementName()
    {
        return m__classname;
    }
    /**
     * Return a enumeration of all get methods for 
     * all contained/childs objects.
     *
     * @return Enumeration	An enumeration of all get 
     *          methods for all contained/child objects.
     */
    public Enumeration ___getContentGetMethods()
    {
        // Returns a fresh enumeration over the shared static vector, which here is always empty.
        return m_contentGetMethods.elements();
    }
}
