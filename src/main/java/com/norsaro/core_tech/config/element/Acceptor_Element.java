/*
 * Holds one acceptor's settings as an XML-bound element: port and type strings, secured and
 * enabled flags, and an optional secured-connector child. writeObjectData hands these to the
 * serialization handler as attributes plus one child, and readObjectData refills them with the
 * defaults "2323", "Socket", false and true. The string getters replace a null field with its
 * default and, when the package-wide flag is on, pass the value through the inherited conversion
 * method. The connector and key-store convenience accessors create the child objects on demand, so
 * even their getters can change the element's state.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Acceptor_Element
    extends GXXmlbindAbstractElement
{
    private static final long serialVersionUID = 1L;

    //
    // Default ctor
    public Acceptor_Element()
    {

    }

    //
    // FOR IMPLEMENTATION PURPOSE ONLY - Allow automatic debugging 
    public Acceptor_Element(boolean isTest)
    {
        //
        //Test Constructor.
        if (isTest == true)
        {
            // Do nothing at the moment
        } else
        {
            // The test constructor accepts only true, so it can build nothing but randomized
            // instances; normal code uses the default constructor.
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        // Each field is filled only when its own nextBoolean call succeeds; skipped fields keep
        // their declared initial values, and null strings read back as defaults through the
        // getters.
        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean() == true)
        {
            m_Port = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean() == true)
        {
            m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean() == true)
        {
            // Case 1 sets the flag to true and case 2 to false; any other value leaves the initial
            // value in place.
            switch (randomizer.nextInt(2) + 1)
            {
                case 1:
                    m_IsSecured = true;
                    break;
                case 2:
                    m_IsSecured = false;
                    break;
            }
        }
        if (randomizer.nextBoolean() == true)
        {
            switch (randomizer.nextInt(2) + 1)
            {
                case 1:
                    m_IsEnabled = true;
                    break;
                case 2:
                    m_IsEnabled = false;
                    break;
            }
        }
        if (randomizer.nextBoolean() == true)
        {
            // The child is built with its own test constructor, so randomization continues down
            // the tree.
            m_SecuredConnector = new SecuredConnector_Element(true);
        }
    }

   
    //
    // Redefinition of equals operation
    public boolean equals(java.lang.Object other)
    {
        if (!(other instanceof Acceptor_Element))
        {
            return false;
        }
        Acceptor_Element otherElement = (Acceptor_Element)other;
        // Compares through the getters, so a null port equals an explicit "2323", and converted
        // values are compared when the conversion flag is on; the connector is compared
        // null-safely.
        return (
            getPort().equals(otherElement.getPort())
                && getType().equals(otherElement.getType())
                && getIsSecured() == otherElement.getIsSecured()
                && getIsEnabled() == otherElement.getIsEnabled()
                && ((getSecuredConnector() == null)
                    ? otherElement.getSecuredConnector() == null
                    : getSecuredConnector().equals(otherElement.getSecuredConnector())));
    }

    //
    // Clone operation
    public Acceptor_Element clone(boolean isDeep)
    {
        // Copies through the getters, so the clone stores resolved values: a source with a null
        // port gives a clone whose port field holds "2323".
        Acceptor_Element out = new Acceptor_Element();
        out.setPort(getPort());
        out.setType(getType());
        out.setIsSecured(getIsSecured());
        out.setIsEnabled(getIsEnabled());

        // A deep clone copies the connector; a shallow clone shares the same connector instance,
        // so changes made through either element show in both.
        if (isDeep)
        {
            if (m_SecuredConnector != null)
            {
                out.setSecuredConnector(m_SecuredConnector.clone(true));
            }
        } else
        {
            out.setSecuredConnector(m_SecuredConnector);
        }
        return out;

    }

    //
    // Method is called when serialization starts
    public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
    {
        // Passes the raw field rather than the converted getter value, together with the default,
        // so a null field reaches the handler unresolved.
        serializationHandler.writeStringAttribute("Port", m_Port, "2323");
        serializationHandler.writeStringAttribute("Type", m_Type, "Socket");
        // Booleans are handed over as the strings "true" or "false".
        serializationHandler.writeBooleanAttribute("IsSecured", m_IsSecured ? "true" : "false");
        serializationHandler.writeBooleanAttribute("IsEnabled", m_IsEnabled ? "true" : "false");
        serializationHandler.writeChildObject("SecuredConnector", m_SecuredConnector);
    }

    //
    // Method is called when deserialization starts
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
    {
        m_Port = deserializationHandler.readStringAttribute("Port", "2323");
        m_Type = deserializationHandler.readStringAttribute("Type", "Socket");
        m_IsSecured = deserializationHandler.readBooleanAttribute("IsSecured", false);
        // These read defaults match the field initializers and the ATT_DEF constants below, so a
        // missing attribute and a fresh object agree.
        m_IsEnabled = deserializationHandler.readBooleanAttribute("IsEnabled", true);
        {
            // The cast relies on the handler returning an instance of the requested
            // SecuredConnector_Element class.
            m_SecuredConnector =
                (SecuredConnector_Element)deserializationHandler.readChildObject(
                    "SecuredConnector",
                    SecuredConnector_Element.class);
        }
    }

    //
    // Display method
    public String toString(int depth)
    {

        StringBuffer stringBuf = new StringBuffer();

        // Header at the given depth; depth is then raised so the fields and the child connector
        // print one tab deeper, e.g. depth 0 gives "Acceptor" then "\tPort = 2323".
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Acceptor\n");
        depth++;

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Port = " + getPort() + "\n");

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Type = " + getType() + "\n");

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsSecured = " + getIsSecured() + "\n");

        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("IsEnabled = " + getIsEnabled() + "\n");

        // A null connector is left out of the output entirely.
        if (getSecuredConnector() != null)
        {
            stringBuf.append(getSecuredConnector().toString(depth));
        }

        return stringBuf.toString();
    }

    // attribute Port

    public static final String ATT_DEF_VALUES_TABLE_Port = "2323";
    /**
     * Null means unset; the getters resolve it to ATT_DEF_VALUES_TABLE_Port.
     */
    private String m_Port = null;

    // non-converted get method
    public String ___getRealPortValue()
    {
        if (m_Port == null)
        {
            return ATT_DEF_VALUES_TABLE_Port;
        }
        return m_Port;
    }

    // conversion dependent get method
    public String getPort()
    {
        // The flag is checked on every call, so the same field can return different values if the
        // flag changes between calls.
        if (com.norsaro.core_tech.config.element.__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealPortValue());
        }
        return ___getRealPortValue();
    }

    /**
     * Setting null restores the default as seen through the getters.
     */
    public void setPort(String Port)
    {
        m_Port = Port;
    }

    // attribute Type

    public static final String ATT_DEF_VALUES_TABLE_Type = "Socket";
    private String m_Type = null;

    // non-converted get method
    public String ___getRealTypeValue()
    {
        if (m_Type == null)
        {
            return ATT_DEF_VALUES_TABLE_Type;
        }
        return m_Type;
    }

    // conversion dependent get method
    public String getType()
    {
        if (com.norsaro.core_tech.config.element.__PackageStaticHandler.___isConvertPropertiesFlagOn())
        {
            return ___convertStringWithSystemPropertiesVariables(___getRealTypeValue());
        }
        return ___getRealTypeValue();
    }

    public void setType(String Type)
    {
        m_Type = Type;
    }

    // attribute IsSecured

    public static final boolean ATT_DEF_VALUES_TABLE_IsSecured = false;
    private boolean m_IsSecured = false;
    public static final String IsSecured_string_true = "true";
    public static final String IsSecured_string_false = "false";
    public static final boolean IsSecured_boolean_true = true;
    public static final boolean IsSecured_boolean_false = false;

    public boolean getIsSecured()
    {
        return m_IsSecured;
    }

    public void setIsSecured(boolean IsSecured)
    {
        m_IsSecured = IsSecured;
    }

    // attribute IsEnabled

    public static final boolean ATT_DEF_VALUES_TABLE_IsEnabled = true;
    private boolean m_IsEnabled = true;
    public static final String IsEnabled_string_true = "true";
    public static final String IsEnabled_string_false = "false";
    public static final boolean IsEnabled_boolean_true = true;
    public static final boolean IsEnabled_boolean_false = false;

    public boolean getIsEnabled()
    {
        return m_IsEnabled;
    }

    public void setIsEnabled(boolean IsEnabled)
    {
        m_IsEnabled = IsEnabled;
    }

    // element SecuredConnector

    private SecuredConnector_Element m_SecuredConnector;

    public void setSecuredConnector(SecuredConnector_Element SecuredConnector)
    {
        m_SecuredConnector = SecuredConnector;
    }
    public SecuredConnector_Element getSecuredConnector()
    {
        return m_SecuredConnector;
    }
    public SecuredConnector_Element addSecuredConnector()
    {
        // Creates the connector on first use, so the return value is never null and later calls
        // return the same instance.
        if (this.getSecuredConnector() == null)
        {
            this.setSecuredConnector(new SecuredConnector_Element());
        }
        return m_SecuredConnector;
    }

    public void setSecuredConnectorRequiresClientAuth(boolean RequiresClientAuth)
    {
        this.addSecuredConnector().setRequiresClientAuth(RequiresClientAuth);

    }

    public boolean getSecuredConnectorRequiresClientAuth()
    {
        // Reading this value creates an empty connector as a side effect when none exists.
        return this.addSecuredConnector().getRequiresClientAuth();
    }
    public void setSecuredConnectorKeyStoreFileName(String FileName)
    {
        // Chains creation of both the connector and its key store before setting the file name.
        this.addSecuredConnectorKeyStore().setFileName(FileName);

    }

    public String getSecuredConnectorKeyStoreFileName()
    {
        return this.addSecuredConnectorKeyStore().getFileName();
    }
    public void setSecuredConnectorKeyStorePassword(String Password)
    {
        this.addSecuredConnectorKeyStore().setPassword(Password);

    }

    public String getSecuredConnectorKeyStorePassword()
    {
        return this.addSecuredConnectorKeyStore().getPassword();
    }
    public void setSecuredConnectorKeyStore(KeyStore_Element KeyStore)
    {
        this.addSecuredConnector().setKeyStore(KeyStore);

    }
    /**
     * Unlike the other key-store accessors, returns null and creates nothing when the connector is
     * absent.
     */
    public KeyStore_Element getSecuredConnectorKeyStore()
    {
        SecuredConnector_Element SecuredConnector = this.getSecuredConnector();
        return SecuredConnector != null ? SecuredConnector.getKeyStore() : null;
    }
    public KeyStore_Element addSecuredConnectorKeyStore()
    {
        return this.addSecuredConnector().addKeyStore();
    }

    //
    // XML tag name.
    private static String m__classname = "Acceptor";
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
        return m_contentGetMethods.elements();
    }

    /**
     * Registers getSecuredConnector by reflection as the element's only content getter; if the
     * lookup throws, the vector stays empty.
     */
    static
    {
        try
        {
            m_contentGetMethods.addElement(Acceptor_Element.class.getMethod("getSecuredConnector", new Class[] {}));
        } catch (Exception e)
        {
        } // Should nerver occur !    
    }
}
