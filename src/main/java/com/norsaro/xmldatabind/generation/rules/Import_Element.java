/*
 * Binds the XML element Import, which carries one mandatory string attribute, Name, to a Java
 * object. The field is filled either by the binding framework's deserialization handler through
 * readObjectData or by Java externalization through readExternal, and it goes out the same two
 * ways. Each write/read pair must keep the same field layout. Reads go through getName, which
 * turns a null field into an empty string and, when the package's convert flag is on, passes the
 * text through the inherited ___convertStringWithSystemPropertiesVariables. equals, clone and
 * toString all read through getName, so they see the converted value.
 */
package com.norsaro.xmldatabind.generation.rules;

/**
 * @xmldatabind.xmlname Import
 **/
public class Import_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
        implements java.io.Externalizable {

    private static final long serialVersionUID = 2;
    private static java.lang.String m__classname = "Import";
    /**
     * Shared by all instances; nothing in this class adds to it, so ___getContentGetMethods
     * enumerates no entries for Import.
     */
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();

    /**
     * Default ctor
     **/
    public Import_Element() {
        super();
    }

    /**
     * Ctor (ONLY to be called by classes' test framework)
     *
     * @param isTest
     *            must be true
     * @exception java.lang.IllegalArgumentException
     *                if attempt to call with value other than true the exception
     *                is thrown
     **/
    public Import_Element(boolean isTest) {
        if (false == isTest) {
            throw new java.lang.IllegalArgumentException(
                    "Called debug ctor not in test context!");
        }
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom
                .instance();
        // Name is set only on a random coin flip, so test instances also cover the unset case,
        // where the field stays null and getName reports an empty string.
        if (randomizer.nextBoolean()) {
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

    public boolean equals(Object other) {
        if (false == (other instanceof Import_Element)) {
            return false;
        }
        Import_Element otherElement = (Import_Element) other;
        // Cannot fail on a null field on either side, because getName maps null to an empty
        // string; a null Name and an empty Name therefore compare equal.
        return getName().equals(otherElement.getName());
    }

    /**
     * isDeep has no effect because the only state is a String. The copy takes getName(), so with
     * the convert flag on it holds the converted text, and a null Name arrives as an empty string.
     */
    public Import_Element clone(boolean isDeep) {
        Import_Element out = new Import_Element();
        out.setName(getName());
        return out;
    }

    // externalization:
    public void writeObjectData(
            com.norsaro.xmldatabind.GXISerializationHandler serializationHandler)
            throws java.io.IOException {
        // Writes the raw field, not getName(), so property conversion never reaches the output;
        // ATT_DEF_VALUES_TABLE_Name is passed along as the attribute's default.
        serializationHandler.writeStringAttribute("Name", m_Name,
                ATT_DEF_VALUES_TABLE_Name);
    }

    public void writeExternal(java.io.ObjectOutput outStream)
            throws java.io.IOException {
        safeWriteString(outStream, m_Name);
    }

    public void readObjectData(
            com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
            throws java.io.IOException {
        m_Name = deserializationHandler.readStringAttribute("Name",
                ATT_DEF_VALUES_TABLE_Name);
    }

    public void readExternal(java.io.ObjectInput inStream)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        m_Name = safeReadString(inStream);
    }

    /**
     * Indents the element line by depth tabs and its attribute one tab deeper: depth 1 with Name a
     * gives one tab plus Import, a newline, then two tabs plus Name = a and a newline.
     */
    public java.lang.String toString(int depth) {
        java.lang.StringBuffer stringBuf = new java.lang.StringBuffer();

        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Import\n");

        ++depth;

        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Name = " + getName() + "\n");

        return stringBuf.toString();
    }

    /**
     * @xmldatabind.attribute
     * @xmldatabind.aritytype mandatory
     **/
    private java.lang.String m_Name = null;

    public java.lang.String ___getRealNameValue() {
        if (m_Name == null)
            return "";
        return m_Name;
    }

    public java.lang.String getName() {
        if (com.norsaro.xmldatabind.generation.rules.__PackageStaticHandler
                .___isConvertPropertiesFlagOn()) {
            return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
        }
        return ___getRealNameValue();
    }

    public void setName(java.lang.String Name) {
        m_Name = Name;
    }

    static public final java.lang.String ATT_DEF_VALUES_TABLE_Name = "";

    public java.lang.String ___get_XmlElementName() {
        return m__classname;
    }

    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
