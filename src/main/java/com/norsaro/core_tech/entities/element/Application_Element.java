/*
 * Describes one application as seven string and two int attributes of an XML-bound element, read
 * and written through a serialization handler and printed as indented text. String getters never
 * return null: a null or zero-length field yields its ATT_DEF_VALUES_TABLE constant. copyInto,
 * clone and toString all read through these getters, so an unset string reaches a copy or the
 * printout as that constant rather than as null. readObjectData reassigns every field, so it fully
 * replaces whatever state an instance held before.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;

public class Application_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 3L;
    /**
     * Returned by ___get_XmlElementName as the element name for serialization.
     */
    private static String m__classname = "Application";
    /**
     * Private and never filled in this class, so ___getContentGetMethods returns an empty
     * enumeration; this element has no children.
     */
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();
    /**
     * Returned by getId when m_Id is null or empty; every string attribute has a matching constant
     * used the same way by its getter.
     */
    public static final String ATT_DEF_VALUES_TABLE_Id = "";

    // attributes members
    private String m_Id = null;
    public static final String ATT_DEF_VALUES_TABLE_StartUp = "";

    private String m_StartUp = null;
    public static final String ATT_DEF_VALUES_TABLE_LocalizerLanguage = "";

    private String m_LocalizerLanguage = null;
    public static final int ATT_DEF_VALUES_TABLE_DBVersion = 0;

    private int m_DBVersion = 0;
    public static final String ATT_DEF_VALUES_TABLE_HostName = "";

    private String m_HostName = null;
    public static final String ATT_DEF_VALUES_TABLE_Description = "";

    private String m_Description = null;
    public static final int ATT_DEF_VALUES_TABLE_Language = 0;

    private int m_Language = 0;
    public static final String ATT_DEF_VALUES_TABLE_Guid = "";

    private String m_Guid = null;
    public static final String ATT_DEF_VALUES_TABLE_HostGuid = "";

    private String m_HostGuid = null;

    // default ctor
    public Application_Element() { }

    // debug ctor
    public Application_Element(boolean isTest) {
        // Random data is produced only when the caller passes true; false throws.
        if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        // Each string field whose coin flip is true gets a printable random string with a length
        // taken from randomizer.nextInt(50). Unflipped fields stay null for strings and 0 for
        // ints.
        if (randomizer.nextBoolean()) this.m_Id = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean()) this.m_StartUp = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean()) this.m_LocalizerLanguage = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean()) this.m_DBVersion = randomizer.nextInt();
        if (randomizer.nextBoolean()) this.m_HostName = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean()) this.m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean()) this.m_Language = randomizer.nextInt();
        if (randomizer.nextBoolean()) this.m_Guid = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean()) this.m_HostGuid = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    public void copyInto (Object target) {
        // Throws ClassCastException if target is of another type. Values are taken through the
        // getters, so a null or empty source string arrives on the target as the default constant.
        // String references are shared, which immutability makes harmless.
        Application_Element out = (Application_Element)target;
        out.setId(this.getId());
        out.setStartUp(this.getStartUp());
        out.setLocalizerLanguage(this.getLocalizerLanguage());
        out.setDBVersion(this.getDBVersion());
        out.setHostName(this.getHostName());
        out.setDescription(this.getDescription());
        out.setLanguage(this.getLanguage());
        out.setGuid(this.getGuid());
        out.setHostGuid(this.getHostGuid());
    }

    // clone function
    public Application_Element clone(boolean isDeep) {
        // Builds a fresh instance with the same getter-normalized values. No field holds a mutable
        // object, so later setter calls on either instance do not affect the other.
        Application_Element out = new Application_Element();
        out.setId(this.getId());
        out.setStartUp(this.getStartUp());
        out.setLocalizerLanguage(this.getLocalizerLanguage());
        out.setDBVersion(this.getDBVersion());
        out.setHostName(this.getHostName());
        out.setDescription(this.getDescription());
        out.setLanguage(this.getLanguage());
        out.setGuid(this.getGuid());
        out.setHostGuid(this.getHostGuid());
        
        return out;
    }
    
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler )
        throws java.io.IOException
    {
        // writing attributes
        serializationHandler.writeStringAttribute("Id",   m_Id, "");
        serializationHandler.writeStringAttribute("StartUp",   m_StartUp, "");
        serializationHandler.writeStringAttribute("LocalizerLanguage",   m_LocalizerLanguage, "");
        serializationHandler.writeIntAttribute("DBVersion",   m_DBVersion);
        serializationHandler.writeStringAttribute("HostName",   m_HostName, "");
        serializationHandler.writeStringAttribute("Description",   m_Description, "");
        serializationHandler.writeIntAttribute("Language",   m_Language);
        serializationHandler.writeStringAttribute("Guid",   m_Guid, "");
        serializationHandler.writeStringAttribute("HostGuid",   m_HostGuid, "");
    }

    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
        throws java.io.IOException
    {
        // reading attributes, if there is no value default value will be used
        this.m_Id = deserializationHandler.readStringAttribute("Id", "");
        this.m_StartUp = deserializationHandler.readStringAttribute("StartUp", "");
        this.m_LocalizerLanguage = deserializationHandler.readStringAttribute("LocalizerLanguage", "");
        this.m_DBVersion = deserializationHandler.readIntAttribute("DBVersion", 0);
        this.m_HostName = deserializationHandler.readStringAttribute("HostName", "");
        this.m_Description = deserializationHandler.readStringAttribute("Description", "");
        this.m_Language = deserializationHandler.readIntAttribute("Language", 0);
        this.m_Guid = deserializationHandler.readStringAttribute("Guid", "");
        this.m_HostGuid = deserializationHandler.readStringAttribute("HostGuid", "");
    }

    // default toString() function
    public String toString(int depth) {
        int i;
        StringBuffer stringBuf = new StringBuffer();
        // The header is indented by depth tabs and each attribute line by one tab more, so at
        // depth 0 the lines read "Application" and then "\tId = ...". Values come from the
        // getters, so an unset string prints as its default rather than "null".
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Application"+"\n");
        depth++;

        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Id = "+this.getId()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("StartUp = "+this.getStartUp()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("LocalizerLanguage = "+this.getLocalizerLanguage()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("DBVersion = "+this.getDBVersion()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("HostName = "+this.getHostName()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Description = "+this.getDescription()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Language = "+this.getLanguage()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("Guid = "+this.getGuid()+"\n");
        for (i=0; i<depth; i++) stringBuf.append("\t");
        stringBuf.append("HostGuid = "+this.getHostGuid()+"\n");
    
        return stringBuf.toString();
    }

    // attributes accessors
    // public getter for Id attribute
    public String getId() {
        // A null field and a zero-length field both yield the same default, so callers cannot tell
        // "never set" from "set to empty".
        if (m_Id == null) {
            return ATT_DEF_VALUES_TABLE_Id;
        }
        else if (m_Id.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_Id;
        }
        return m_Id;
    }
    // public setter for Id attribute
    public void setId(String Id) {
        // The value is stored exactly as given, including null; normalization happens only when
        // the getter reads it.
        m_Id = Id;
    }
    // public getter for StartUp attribute
    public String getStartUp() {
        if (m_StartUp == null) {
            return ATT_DEF_VALUES_TABLE_StartUp;
        }
        else if (m_StartUp.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_StartUp;
        }
        return m_StartUp;
    }
    // public setter for StartUp attribute
    public void setStartUp(String StartUp) {
        m_StartUp = StartUp;
    }
    // public getter for LocalizerLanguage attribute
    public String getLocalizerLanguage() {
        if (m_LocalizerLanguage == null) {
            return ATT_DEF_VALUES_TABLE_LocalizerLanguage;
        }
        else if (m_LocalizerLanguage.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_LocalizerLanguage;
        }
        return m_LocalizerLanguage;
    }
    // public setter for LocalizerLanguage attribute
    public void setLocalizerLanguage(String LocalizerLanguage) {
        m_LocalizerLanguage = LocalizerLanguage;
    }
    // public getter for DBVersion attribute
    public int getDBVersion() {
        // Int attributes have no normalization; 0 is both the initial value and the value read
        // back when the attribute is absent.
        return m_DBVersion;
    }
    // public setter for DBVersion attribute
    public void setDBVersion(int DBVersion) {
        m_DBVersion = DBVersion;
    }
    // public getter for HostName attribute
    public String getHostName() {
        if (m_HostName == null) {
            return ATT_DEF_VALUES_TABLE_HostName;
        }
        else if (m_HostName.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_HostName;
        }
        return m_HostName;
    }
    // public setter for HostName attribute
    public void setHostName(String HostName) {
        m_HostName = HostName;
    }
    // public getter for Description attribute
    public String getDescription() {
        if (m_Description == null) {
            return ATT_DEF_VALUES_TABLE_Description;
        }
        else if (m_Description.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_Description;
        }
        return m_Description;
    }
    // public setter for Description attribute
    public void setDescription(String Description) {
        m_Description = Description;
    }
    // public getter for Language attribute
    public int getLanguage() {
        return m_Language;
    }
    // public setter for Language attribute
    public void setLanguage(int Language) {
        m_Language = Language;
    }
    // public getter for Guid attribute
    public String getGuid() {
        if (m_Guid == null) {
            return ATT_DEF_VALUES_TABLE_Guid;
        }
        else if (m_Guid.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_Guid;
        }
        return m_Guid;
    }
    // public setter for Guid attribute
    public void setGuid(String Guid) {
        m_Guid = Guid;
    }
    // public getter for HostGuid attribute
    public String getHostGuid() {
        if (m_HostGuid == null) {
            return ATT_DEF_VALUES_TABLE_HostGuid;
        }
        else if (m_HostGuid.length() == 0 ) {
            return ATT_DEF_VALUES_TABLE_HostGuid;
        }
        return m_HostGuid;
    }
    // public setter for HostGuid attribute
    public void setHostGuid(String HostGuid) {
        m_HostGuid = HostGuid;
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
