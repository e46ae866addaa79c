/*
 * Binds the XML element Include to a Java object with three attributes: a mandatory string File,
 * an int Version defaulting to -1 and a boolean OnlyImport defaulting to false. Values arrive
 * either from the binding framework's deserialization handler, which is given the
 * ATT_DEF_VALUES_TABLE_ constants, or from Java externalization, and they go out the same two
 * ways. writeExternal and readExternal must keep the order File, Version, OnlyImport, because the
 * stream carries no attribute names. Only File is read through a converting getter. equals, clone
 * and toString use the getters, so when the package flag is on, File is compared and copied in its
 * converted form.
 */
package com.norsaro.xmldatabind.generation.rules;

/**
 * @xmldatabind.xmlname Include
 **/
public class Include_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
        implements java.io.Externalizable {

    private static final long serialVersionUID = 3;
    private static java.lang.String m__classname = "Include";
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();

    /**
     * Default ctor
     **/
    public Include_Element() {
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
    public Include_Element(boolean isTest) {
        if (false == isTest) {
            throw new java.lang.IllegalArgumentException(
                    "Called debug ctor not in test context!");
        }
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom
                .instance();
        // Each attribute is set only on a random coin flip, so test instances mix chosen values
        // with the field defaults: null File, Version -1 and OnlyImport false.
        if (randomizer.nextBoolean()) {
            m_File = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            // Any int may be chosen here, including -1, which then looks the same as the default.
            m_Version = randomizer.nextInt();
        }
        if (randomizer.nextBoolean()) {
            // The switch acts only on 1 or 2; any other value from the randomizer leaves
            // OnlyImport at its current value.
            switch (randomizer.nextInt(2) + 1) {
            case 1:
                m_OnlyImport = true;
                break;
            case 2:
                m_OnlyImport = false;
                break;
            }
        }
    }

    public boolean equals(Object other) {
        if (false == (other instanceof Include_Element)) {
            return false;
        }
        Include_Element otherElement = (Include_Element) other;
        // getFile never returns null, so this cannot fail on an unset File; Version and OnlyImport
        // are primitives and are compared by value.
        return getFile().equals(otherElement.getFile())
                && getVersion() == otherElement.getVersion()
                && getOnlyImport() == otherElement.getOnlyImport();
    }

    /**
     * All three attributes are immutable values, so isDeep changes nothing. File is copied through
     * getFile and so lands converted and non-null.
     */
    public Include_Element clone(boolean isDeep) {
        Include_Element out = new Include_Element();
        out.setFile(getFile());
        out.setVersion(getVersion());
        out.setOnlyImport(getOnlyImport());
        return out;
    }

    // externalization:
    public void writeObjectData(
            com.norsaro.xmldatabind.GXISerializationHandler serializationHandler)
            throws java.io.IOException {
        serializationHandler.writeStringAttribute("File", m_File,
                ATT_DEF_VALUES_TABLE_File);
        // Version is written without a default table, unlike File, and OnlyImport is handed over
        // as the text true or false rather than as a boolean.
        serializationHandler.writeIntAttribute("Version", m_Version);
        serializationHandler.writeBooleanAttribute("OnlyImport",
                (m_OnlyImport) ? "true" : "false");
    }

    public void writeExternal(java.io.ObjectOutput outStream)
            throws java.io.IOException {
        // Stream layout is File through safeWriteString, then a four-byte int, then a one-byte
        // boolean; readExternal reads them back in this same order.
        safeWriteString(outStream, m_File);

        outStream.writeInt(m_Version);

        outStream.writeBoolean(m_OnlyImport);
    }

    public void readObjectData(
            com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
            throws java.io.IOException {
        m_File = deserializationHandler.readStringAttribute("File",
                ATT_DEF_VALUES_TABLE_File);
        // Each read gets the matching ATT_DEF_VALUES_TABLE_ constant, whose values equal the field
        // initializers, -1 and false.
        m_Version = deserializationHandler.readIntAttribute("Version",
                ATT_DEF_VALUES_TABLE_Version);
        m_OnlyImport = deserializationHandler.readBooleanAttribute(
                "OnlyImport", ATT_DEF_VALUES_TABLE_OnlyImport);
    }

    public void readExternal(java.io.ObjectInput inStream)
            throws java.io.IOException, java.lang.ClassNotFoundException {
        m_File = safeReadString(inStream);
        m_Version = inStream.readInt();
        m_OnlyImport = inStream.readBoolean();
    }

    /**
     * The element name goes at depth tabs and each attribute on its own line one tab deeper, so
     * depth 0 yields Include followed by three lines, each starting with one tab.
     */
    public java.lang.String toString(int depth) {
        java.lang.StringBuffer stringBuf = new java.lang.StringBuffer();

        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Include\n");

        ++depth;

        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("File = " + getFile() + "\n");

        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("Version = " + getVersion() + "\n");

        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("OnlyImport = " + getOnlyImport() + "\n");

        return stringBuf.toString();
    }

    /**
     * @xmldatabind.attribute
     * @xmldatabind.aritytype mandatory
     **/
    private java.lang.String m_File = null;

    public java.lang.String ___getRealFileValue() {
        if (m_File == null)
            return "";
        return m_File;
    }

    public java.lang.String getFile() {
        if (com.norsaro.xmldatabind.generation.rules.__PackageStaticHandler
                .___isConvertPropertiesFlagOn()) {
            return ___convertStringWithSystemPropertiesVariables(___getRealFileValue());
        }
        return ___getRealFileValue();
    }

    public void setFile(java.lang.String File) {
        m_File = File;
    }

    static public final java.lang.String ATT_DEF_VALUES_TABLE_File = "";

    /**
     * @xmldatabind.attribute
     * @xmldatabind.aritytype defaulted
     * @xmldatabind.default -1
     **/
    private int m_Version = -1;

    public int getVersion() {
        return m_Version;
    }

    public void setVersion(int Version) {
        m_Version = Version;
    }

    static public final int ATT_DEF_VALUES_TABLE_Version = -1;

    /**
     * @xmldatabind.attribute
     * @xmldatabind.aritytype defaulted
     * @xmldatabind.default false
     **/
    private boolean m_OnlyImport = false;

    /**
     * Constants name the two legal OnlyImport values in boolean and string form; the string forms
     * match the text that writeObjectData emits.
     */
    static public final boolean ATT_OnlyImport_true = true;
    static public final boolean ATT_OnlyImport_false = false;
    static public final java.lang.String OnlyImport_string_true = "true";
    static public final java.lang.String OnlyImport_string_false = "false";
    static public final boolean OnlyImport_boolean_true = true;
    static public final boolean OnlyImport_boolean_false = false;

    public boolean getOnlyImport() {
        return m_OnlyImport;
    }

    public void setOnlyImport(boolean OnlyImport) {
        m_OnlyImport = OnlyImport;
    }

    static public final boolean ATT_DEF_VALUES_TABLE_OnlyImport = false;

    public java.lang.String ___get_XmlElementName() {
        return m__classname;
    }

    public java.util.Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
