/*
 * Binds a single element with one Uid attribute to XML, using the default "" when the attribute is
 * missing. The getter resolves a null field to that default and, when the package-wide flag is on,
 * passes it through the inherited conversion. Equality and cloning both go through the getter, so
 * they work on the resolved value rather than the raw field.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class AuthorizedLDAPMember_Element
    extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;

    //
    // Default ctor
    public AuthorizedLDAPMember_Element()
    {

    }

    //
    // FOR IMPLEMENTATION PURPOSE ONLY - Allow automatic debugging 
    public AuthorizedLDAPMember_Element(boolean isTest)
    {
        //
        //Test Constructor.
        if (isTest == true)
        {
            // Do nothing at the moment
        } else
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean() == true)
        {
            // The uid is filled only when nextBoolean succeeds; otherwise it stays null.
            m_Uid = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

   
    //
    // Redefinition of equals operation
    public boolean equals(java.lang.Object other)
    {
        if (!(other instanceof AuthorizedLDAPMember_Element))
        {
            return false;
        }
        AuthorizedLDAPMember_Element otherElement = (AuthorizedLDAPMember_Element)other;
        // Compares resolved values, so an unset uid equals one explicitly set to the default.
        return (
            getUid().equals(otherElement.getUid())
                && true);
    }

    //
    // Clone operation
    public AuthorizedLDAPMember_Element clone(boolean isDeep)
    {
        AuthorizedLDAPMember_Element out = new AuthorizedLDAPMember_Element();
        // Copies the resolved value, so a null field in the source becomes the default in the
        // clone.
        out.setUid(getUid());

        return out;

    }

    //
    // Method is called when serialization starts
    public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
    {
        // Passes the raw field together with the default, not the converted getter value.
        serializationHandler.writeStringAttribute("Uid", m_Uid, "");
    }

    //
    // Method is called when deserialization starts
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        m_Uid = deserializationHandler.readStringAttribute("Uid", "");
    }

    //
    // Display method
    public String toString(int depth)
    {

        StringBuffer stringBuf = new StringBuffer();

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("AuthorizedLDAPMember\n");
        depth++;

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Uid = " + getUid() + "\n");

        return stringBuf.toString();
    }

    // attribute Uid

    public static final String ATT_DEF_VALUES_TABLE_Uid = "";
    /**
     * Null means unset; the getter resolves it to the default.
     */
    private String m_Uid = null;

    // non-converted get method
    public String ___getRealUidValue()
    {
        // Returns a literal with the same value as ATT_DEF_VALUES_TABLE_Uid instead of the
        // constant itself.
        if (m_Uid == null)
        {
            return "";
        }
        return m_Uid;
    }

    // conversion dependent get method
    public String getUid()
    {
        // The flag is checked on every call, so the result can change when the flag changes.
        if (com.norsaro.core_tech.config.element.__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealUidValue());
        }
        return ___getRealUidValue();
    }

    public void setUid(String Uid)
    {
        m_Uid = Uid;
    }

    //
    // XML tag name.
    private static String m__classname = "AuthorizedLDAPMember";
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    //
    // Content composite get method name.
    private static java.util.Vector m_contentGetMethods = new java.util.Vector();

    //
    // Access to content get method name.
    public java.util.Enumeration ___getContentGetMethods()
    {
        // Nothing in this class adds to the vector, so the enumeration is empty and the element
        // has no content getters.
        return m_contentGetMethods.elements();
    }
}
