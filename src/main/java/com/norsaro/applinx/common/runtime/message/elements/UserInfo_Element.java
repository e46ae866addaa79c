/*
 * Holds one user record (an integer type plus id, description and password strings) as an
 * XML-bound element named "UserInfo". writeObjectData and readObjectData carry the four values as
 * attributes of the same names, each paired with its default constant. The string getters turn
 * null or empty fields into the default "", and equals, clone and toString all read through those
 * getters, so they see the normalized values. toString masks the password, and the element reports
 * no content get methods.
 */
package com.norsaro.applinx.common.runtime.message.elements;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class UserInfo_Element extends GXXmlbindAbstractElement {
    private static final long serialVersionUID = 1L;


    /**
     * Default constructor
     */
    public UserInfo_Element() {
    }

    /**
     * Debug constructor
     *
     * @param isTest should be true
     */
    public UserInfo_Element(boolean isTest) {
        // Only a true argument is accepted, which keeps random data out of ordinary construction.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        // Each field is set on its own coin flip, so any mix of fields may stay at its default
        // (Type 0, strings null).
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            m_Type = randomizer.nextInt();
        }

        if (randomizer.nextBoolean()) {
            m_Id = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            m_Description = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
            m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (!(other instanceof UserInfo_Element)) {
            return false;
        }
        UserInfo_Element otherElement = (UserInfo_Element) other;

        // Comparison goes through the getters, so a null field and an empty one count as equal;
        // for example, an element with m_Id null equals one whose id was set to "".
        return (getType() == otherElement.getType())
            && getId().equals(otherElement.getId())
            && getDescription().equals(otherElement.getDescription())
            && getPassword().equals(otherElement.getPassword())
        	;
    }

    /**
     * Clone this Element
     *
     * @param isDeep ignored for this element
     * @return a clone of this Element
     */
    public UserInfo_Element clone(boolean isDeep) {
        // Copying through the getters turns null strings into "" in the clone, while equals still
        // matches the original. Strings are immutable, so there is nothing deeper to copy and
        // isDeep makes no difference.
        UserInfo_Element out = new UserInfo_Element();
        out.setType(getType());
        out.setId(getId());
        out.setDescription(getDescription());
        out.setPassword(getPassword());
        
        return out;
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler)
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        serializationHandler.writeIntAttribute("Type",m_Type);

        // The raw field, possibly null, is handed over together with its default, not the
        // normalized getter value.
        serializationHandler.writeStringAttribute("Id", m_Id, ATT_DEF_VALUES_TABLE_Id);

        serializationHandler.writeStringAttribute("Description", m_Description, ATT_DEF_VALUES_TABLE_Description);

        serializationHandler.writeStringAttribute("Password", m_Password, ATT_DEF_VALUES_TABLE_Password);
    }

    /*
     * (non-Javadoc)
     * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler)
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Each attribute is read with its default constant, and the result overwrites the field
        // whatever it held before.
        m_Type =
            deserializationHandler.readIntAttribute("Type", ATT_DEF_VALUES_TABLE_Type);

        m_Id =
            deserializationHandler.readStringAttribute("Id", ATT_DEF_VALUES_TABLE_Id);

        m_Description =
            deserializationHandler.readStringAttribute("Description", ATT_DEF_VALUES_TABLE_Description);

        m_Password =
            deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password);
    }

    /**
     * Create {@link StringBuffer} representation of this element in XML style
     *
     * @param depth zero means top level element
     * @return String representation of this element in XML style
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        // Indentation is one tab per depth level, with the header at depth and each field one
        // level deeper; at depth 1 this gives "\tUserInfo\n" followed by "\t\tType = 0\n" for a
        // fresh element.
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("UserInfo\n");
        depth++;
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Type = " + getType() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Id = " + getId() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Description = " + getDescription() + "\n");

        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        // A non-empty password always prints as eight asterisks whatever its length, and an empty
        // or null one prints nothing.
        stringBuf.append("Password = " + (getPassword().length() == 0 ? "" : "********") + "\n");

        return stringBuf.toString();
    }


    private int m_Type = ATT_DEF_VALUES_TABLE_Type;
    public static final int ATT_DEF_VALUES_TABLE_Type = 0;

    public int getType()
    { return m_Type; }

    public void setType(int Type)
    { m_Type = Type; }

    private String m_Id = null;
    public static final String ATT_DEF_VALUES_TABLE_Id = "";

    /**
     * Null and "" both come back as the default, so callers never get null from this getter; the
     * same rule holds for description and password.
     */
    public String getId()
    { if ((m_Id == null) || (m_Id.length() == 0)) {
        return ATT_DEF_VALUES_TABLE_Id; } else { return m_Id; } }

    public void setId(String Id)
    { m_Id = Id; }

    private String m_Description = null;
    public static final String ATT_DEF_VALUES_TABLE_Description = "";

    public String getDescription()
    { if ((m_Description == null) || (m_Description.length() == 0)) {
        return ATT_DEF_VALUES_TABLE_Description; } else { return m_Description; } }

    public void setDescription(String Description)
    { m_Description = Description; }

    private String m_Password = null;
    public static final String ATT_DEF_VALUES_TABLE_Password = "";

    public String getPassword()
    { if ((m_Password == null) || (m_Password.length() == 0)) {
        return ATT_DEF_VALUES_TABLE_Password; } else { return m_Password; } }

    public void setPassword(String Password)
    { m_Password = Password; }


    /*
     * (non-Javadoc)
     * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
     * #___get_XmlElementName()
     */
    public String ___get_XmlElementName()
    {
        // Returns the static name "UserInfo", which is shared by all instances.
        return m__classname;
    }
    private static String m__classname = "UserInfo";

    /**
     * Static and shared by every instance; nothing in this class adds to it, so the enumeration
     * below is empty.
     */
    private static Vector m_contentGetMethods = new Vector();


    /*
     * (non-Javadoc)
     * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
     * #___getContentGetMethods()
     */
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
