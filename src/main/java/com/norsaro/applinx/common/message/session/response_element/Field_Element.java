package com.norsaro.applinx.common.message.session.response_element;

/**
 * Class Field_Element
 */
public class Field_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable {
    //********************************************************
    // Externalisable Implementation
    //********************************************************
    /**
     * serialVersionUID
     *
     * @attribute static private long serialVersionUID
     */
    private static final long serialVersionUID = 1;

    //********************************************************
    // Members
    //********************************************************

    /**
     * m__classname
     *
     * @attribute static private String m__classname
     */
    static private String m__classname = "Field";
    /**
     * m_contentGetMethods
     *
     * @attribute static private java.util.Vector m_contentGetMethods
     */
    static private java.util.Vector m_contentGetMethods = new java.util.Vector();

    /**
     * ATT_DEF_VALUES_TABLE_Translation
     *
     * @attribute
     */
    static public final String ATT_DEF_VALUES_TABLE_Translation = "";
    /**
     * m_Translation
     *
     * @attribute private String m_Translation
     */
    private String m_Translation = null;

    /**
     * ATT_DEF_VALUES_TABLE_DataType
     *
     * @attribute
     */
    static public final int ATT_DEF_VALUES_TABLE_DataType = 0;
    /**
     * m_DataType
     *
     * @attribute private int m_DataType
     */
    private int m_DataType = 0;

    /**
     * ATT_DEF_VALUES_TABLE_Length
     *
     * @attribute
     */
    static public final int ATT_DEF_VALUES_TABLE_Length = 0;
    /**
     * m_Length
     *
     * @attribute private int m_Length
     */
    private int m_Length = 0;

    /**
     * ATT_DEF_VALUES_TABLE_Protected
     *
     * @attribute
     */
    static public final int ATT_DEF_VALUES_TABLE_Protected = 1;
    /**
     * m_Protected
     *
     * @attribute private int m_Protected
     */
    private int m_Protected = 1;

    /**
     * ATT_DEF_VALUES_TABLE_Position
     *
     * @attribute
     */
    static public final int ATT_DEF_VALUES_TABLE_Position = 0;
    /**
     * m_Position
     *
     * @attribute private int m_Position
     */
    private int m_Position = 0;

    /**
     * m_Content
     *
     * @attribute private Content_Element m_Content
     */
    private Content_Element m_Content;

    //********************************************************
    // Constructors
    //********************************************************

    /**
     * Class Field_Element Default Constructor
     *
     * @constructor public
     */
    public Field_Element() {
    }

    /**
     * Instantiate a new Field_Element with randomly created values for the attributes.
     * Throws IllegalArgumentException if isTest is false.
     *
     * @constructor public
     */
    public Field_Element(boolean isTest) {
        // Only callers that pass true may use this constructor. Any other caller gets an
        // IllegalArgumentException before any field is touched.
        if (!isTest) {
            throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
        }

        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        if (randomizer.nextBoolean()) {
            // The string length is drawn from 0 to 49. A length of 0 gives an empty Translation,
            // which getTranslation reports the same as null.
            m_Translation = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            // Picks one of nine branches, 1 to 9, and maps them onto the values 0 and 2 through 9,
            // so the test constructor never produces a DataType of 1.
            switch(randomizer.nextInt(9) + 1) {
                case 1:
                    m_DataType = 0;
                    break;

                case 2:
                    m_DataType = 2;
                    break;

                case 3:
                    m_DataType = 3;
                    break;

                case 4:
                    m_DataType = 4;
                    break;

                case 5:
                    m_DataType = 5;
                    break;

                case 6:
                    m_DataType = 6;
                    break;

                case 7:
                    m_DataType = 7;
                    break;

                case 8:
                    m_DataType = 8;
                    break;

                case 9:
                    m_DataType = 9;
                    break;
            }
        }

        // Length is left at its default of 0 unless this draw succeeds. When it does, it can be
        // any int, including negative values.
        if (randomizer.nextBoolean()) {
            m_Length = randomizer.nextInt();
        }

        if (randomizer.nextBoolean()) {
            // Protected is drawn only from 0, 1 and 2. If the draw is skipped, it keeps its
            // default of 1.
            switch(randomizer.nextInt(3) + 1) {
                case 1:
                    m_Protected = 0;
                    break;

                case 2:
                    m_Protected = 1;
                    break;

                case 3:
                    m_Protected = 2;
                    break;
            }
        }

        // Position can likewise be any int when drawn, including a negative value.
        if (randomizer.nextBoolean()) {
            m_Position = randomizer.nextInt();
        }

        // The Content child is built recursively in test mode, or else left null.
        if (randomizer.nextBoolean()) {
            m_Content = new Content_Element(true);
        }

    }

    /**
     * equals
     *
     * @param value Object - Item to compare to.
     * @return boolean true - if the two items contain the same values or are the same object.
     * @implementation public
     */
    public boolean equals(Object value) {
        if (!(value instanceof Field_Element)) {
            return false;
        }

        Field_Element newValue = (Field_Element) value;
        // Translation is compared through getTranslation, so a null and an empty Translation count
        // as equal. Content is compared by value, and two null Contents also count as equal.
        return (getTranslation().equals(newValue.getTranslation())) && (getDataType() == newValue.getDataType()) && (getLength() == newValue.getLength()) && (getProtected() == newValue.getProtected()) && (getPosition() == newValue.getPosition()) && (getContent() == null ? newValue.getContent() == null : getContent().equals(newValue.getContent()));
    }

    //********************************************************
    // Clone Generation
    //********************************************************

    /**
     * clone
     *
     * @param isDeep boolean
     * @return Field_Element - Returns the cloned object.
     * @implementation public
     */
    public Field_Element clone(boolean isDeep) {
        Field_Element newValue = new Field_Element();
        // This copies through the getter, so a null Translation becomes "" in the clone. The
        // clone's value still reads back the same.
        newValue.setTranslation(getTranslation());

        newValue.setDataType(getDataType());

        newValue.setLength(getLength());

        newValue.setProtected(getProtected());

        newValue.setPosition(getPosition());

        // A deep clone copies Content recursively, and leaves it null when the source has none. A
        // shallow clone shares the same Content instance, so edits to it show up in both objects.
        if (isDeep) {
            if (m_Content != null) {
                newValue.setContent(m_Content.clone(true));
            }
        } else {
            newValue.setContent(m_Content);
        }

        return newValue;
    }

    /**
     * Description : a small description of the field(optional). Default Value : "".
     *
     * @variable Translation
     * @type string
     */
    public void setTranslation(String Translation) {
        m_Translation = Translation;
    }

    /**
     * Description : a small description of the field(optional). Default Value : "".
     *
     * @variable Translation
     * @type string
     */
    public String getTranslation() {
        // Null and empty both read back as "", so callers never get null from this getter.
        return (m_Translation == null || m_Translation.length() == 0) ? "" : m_Translation;
    }

    /**
     * Description : attribute field type. Default Value : 0.
     *
     * @variable DataType
     * @type int
     */
    public void setDataType(int DataType) {
        m_DataType = DataType;
    }

    /**
     * Description : attribute field type. Default Value : 0.
     *
     * @variable DataType
     * @type int
     */
    public int getDataType() {
        return m_DataType;
    }

    /**
     * Description : field length(optional). Default Value : 0.
     *
     * @variable Length
     * @type int
     */
    public void setLength(int Length) {
        m_Length = Length;
    }

    /**
     * Description : field length(optional). Default Value : 0.
     *
     * @variable Length
     * @type int
     */
    public int getLength() {
        return m_Length;
    }

    /**
     * Description : attribute protected type. Default Value : 1.
     *
     * @variable Protected
     * @type int
     */
    public void setProtected(int Protected) {
        m_Protected = Protected;
    }

    /**
     * Description : attribute protected type. Default Value : 1.
     *
     * @variable Protected
     * @type int
     */
    public int getProtected() {
        return m_Protected;
    }

    /**
     * Description : field position(optional). Default Value : 0.
     *
     * @variable Position
     * @type int
     */
    public void setPosition(int Position) {
        m_Position = Position;
    }

    /**
     * Description : field position(optional). Default Value : 0.
     *
     * @variable Position
     * @type int
     */
    public int getPosition() {
        return m_Position;
    }

    /**
     * addContent
     *
     * @return Content_Element
     * @implementation public
     */
    public Content_Element addContent() {
        // Creates the Content child on first use, so both the text-data getter and the text-data
        // setter always have a target.
        if (getContent() == null) {
            setContent(new Content_Element());
        }
        return m_Content;
    }


    /**
     * set - the part Content object.
     *
     * @variable Content
     * @type element
     */
    public void setContent(Content_Element Content) {
        m_Content = Content;
    }

    /**
     * get - the part Content object.
     *
     * @variable Content
     * @type element
     */
    public Content_Element getContent() {
        return m_Content;
    }

    /**
     * get the data from Content.
     *
     * @attribute Content.**DATA**
     */
    public String getContentTextData() {
        // Even a read creates an empty Content when none exists. After that, getContent no longer
        // returns null, and the new Content is included in equals and in serialization.
        return addContent().getTextData();
    }

    /**
     * set the data for Content.
     *
     * @attribute Content.**DATA**
     */
    public void setContentTextData(String data) {
        addContent().setTextData(data);
    }

    //********************************************************
    // Writing methods
    //********************************************************

    /**
     * writeObjectData
     *
     * @param stream GXISerializationHandler - The serialize handler that used
     * @throws java.io.IOException - thrown by the serialize handler if recived and error.
     * @implementation public
     */
    public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler stream) throws java.io.IOException {
        // The third argument "" is passed as the default value for Translation. It matches the
        // default that readObjectData uses.
        stream.writeStringAttribute("Translation", m_Translation, "");
        stream.writeIntAttribute("DataType", m_DataType);
        stream.writeIntAttribute("Length", m_Length);
        stream.writeIntAttribute("Protected", m_Protected);
        stream.writeIntAttribute("Position", m_Position);
        stream.writeChildObject("Content", m_Content);
    }

    /**
     * writeExternal
     *
     * @param out ObjectOutput
     * @throws IOException
     * @implementation public
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // The fields are read back by readExternal in exactly this order. Any change to the order
        // or the set of fields must be made in both methods.
        safeWriteString(out, m_Translation);
        out.writeInt(m_DataType);
        out.writeInt(m_Length);
        out.writeInt(m_Protected);
        out.writeInt(m_Position);
        safeWriteElement(out, m_Content);
    }

//********************************************************
// Reading methods
//********************************************************

    /**
     * readObjectData
     *
     * @param stream GXIDeserializationHandler - The serialize handler that used
     * @throws java.io.IOException - thrown by the deserialize handler if recived and error.
     * @implementation public
     */
    public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler stream) throws java.io.IOException {
        // The defaults here, "" for Translation and 0, 0, 1, 0 for the int attributes, mirror the
        // ATT_DEF_VALUES_TABLE constants.
        m_Translation = stream.readStringAttribute("Translation", "");
        m_DataType = stream.readIntAttribute("DataType", 0);
        m_Length = stream.readIntAttribute("Length", 0);
        m_Protected = stream.readIntAttribute("Protected", 1);
        m_Position = stream.readIntAttribute("Position", 0);
        m_Content = (Content_Element) stream.readChildObject("Content", Content_Element.class);
    }

    /**
     * readExternal
     *
     * @param in ObjectInput
     * @throws IOException
     * @throws ClassNotFoundException
     * @implementation public
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // The read order must match writeExternal field for field, or the ints will be assigned to
        // the wrong attributes.
        m_Translation = safeReadString(in);
        m_DataType = in.readInt();
        m_Length = in.readInt();
        m_Protected = in.readInt();
        m_Position = in.readInt();
        m_Content = (Content_Element) safeReadElement(in, Content_Element.class);
    }

    /**
     * toString
     *
     * @param identOffset int
     * @return String
     * @implementation public
     */
    public String toString(int identOffset) {
        StringBuffer stringBuf = new StringBuffer();
        int i = 0;

        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("Field\n");
        // Attributes and children are indented one tab deeper than the "Field" header. For
        // example, an offset of 1 puts one tab before "Field" and two tabs before each attribute.
        identOffset++;

        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("Translation = " + getTranslation() + "\n");
        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("DataType = " + getDataType() + "\n");
        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("Length = " + getLength() + "\n");
        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("Protected = " + getProtected() + "\n");
        for (i = 0; i < identOffset; ++i) {
            stringBuf.append("\t");
        }

        stringBuf.append("Position = " + getPosition() + "\n");
        // The child Content prints at the deeper offset and adds its own header there.
        if (getContent() != null)
            stringBuf.append(getContent().toString(identOffset));

        return stringBuf.toString();
    }

    // Registers the child element getters used by the XML binding.
    static {
        try {
            // Any failure to look up the method is ignored. In that case the getter list used by
            // the XML binding is simply left without this entry.
            m_contentGetMethods.addElement(Field_Element.class.getMethod("getContent", new Class[0]));
        } catch (Exception e) {
        }
    }

    //********************************************************
    // ___getContentGetMethods()
    //********************************************************

    /**
     * ___get_XmlElementName()
     *
     * @return String
     * @implementation public
     */
    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * ___getContentGetMethods()
     *
     * @return java.util.Enumeration
     * @implementation public
     */
    public java.util.Enumeration ___getContentGetMethods() {
        // Each call returns a fresh enumeration over the shared static list of getters.
        return m_contentGetMethods.elements();
    }
}
