/*
 * Holds the three string attributes of a WaitWhileScreen request element (Flicker, Timeout and
 * ScreenName) and moves them between objects and two wire forms: XML attributes through the
 * binding handlers, and Java Externalizable streams. The getters turn null and empty values into
 * the default constant, and equals, clone and toString read through those getters. The two
 * serializers read and write the raw fields instead. The element has no child content.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class WaitWhileScreen_Element extends GXXmlbindAbstractElement implements Externalizable {

    /**
     * Part of the Externalizable stream contract; changing it stops streams written with the old
     * value from reading back as this class.
     */
    private static final long serialVersionUID = 3L;

    private static String m__classname = "WaitWhileScreen";
    /**
     * Nothing is ever added to this vector here, so ___getContentGetMethods yields an empty
     * enumeration: the element carries attributes only.
     */
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Externalizable needs this public no-arg constructor to create the instance before
     * readExternal fills it; all three fields start null.
     */
    public WaitWhileScreen_Element() {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WaitWhileScreen_Element)) {
            return false;
        }
        WaitWhileScreen_Element otherElement = (WaitWhileScreen_Element) other;
        // Compares the getter values, so a null field and an empty one count as equal: Timeout
        // null and Timeout "" both yield "".
        return getFlicker().equals(otherElement.getFlicker()) && getTimeout().equals(otherElement.getTimeout()) && getScreenName().equals(otherElement.getScreenName());
    }

    /**
     * isDeep changes nothing because every field is a String. Copying through the getters means a
     * null field reaches the copy as the default "".
     */
    public WaitWhileScreen_Element clone(boolean isDeep) {
        WaitWhileScreen_Element out = new WaitWhileScreen_Element();
        out.setFlicker(getFlicker());
        out.setTimeout(getTimeout());
        out.setScreenName(getScreenName());
        return out;
    }

    @Override
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Passes the raw fields rather than the getters, together with each default, so the
        // handler can tell an unset value from a set one.
        serializationHandler.writeStringAttribute("Flicker", m_Flicker, ATT_DEF_VALUES_TABLE_Flicker);
        serializationHandler.writeStringAttribute("Timeout", m_Timeout, ATT_DEF_VALUES_TABLE_Timeout);
        serializationHandler.writeStringAttribute("ScreenName", m_ScreenName, ATT_DEF_VALUES_TABLE_ScreenName);
    }

    @Override
    public void writeExternal(ObjectOutput outStream) throws IOException {
        // These three writes and the three reads in readExternal must keep the same order, because
        // the stream holds no field names.
        safeWriteString(outStream, m_Flicker);
        safeWriteString(outStream, m_Timeout);
        safeWriteString(outStream, m_ScreenName);
    }

    @Override
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        m_Flicker = deserializationHandler.readStringAttribute("Flicker", ATT_DEF_VALUES_TABLE_Flicker);
        m_Timeout = deserializationHandler.readStringAttribute("Timeout", ATT_DEF_VALUES_TABLE_Timeout);
        m_ScreenName = deserializationHandler.readStringAttribute("ScreenName", ATT_DEF_VALUES_TABLE_ScreenName);
    }

    @Override
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_Flicker = safeReadString(inStream);
        m_Timeout = safeReadString(inStream);
        m_ScreenName = safeReadString(inStream);
    }

//// Represent as String
    public String toString(int depth) {
        // With depth 1 the result is a tab, then "WaitWhileScreen" and a newline, then each
        // attribute on its own line with two tabs, such as "\t\tFlicker = x".
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("WaitWhileScreen" + "\n");
        // Attribute lines sit one tab deeper than the element name.
        depth++;
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Flicker" + " = " + this.getFlicker() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Timeout" + " = " + this.getTimeout() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("ScreenName" + " = " + this.getScreenName() + "\n");
        return stringBuf.toString();
    }

    //// Random instance constructor
    public WaitWhileScreen_Element(boolean isTest) {
        super();
        // Only test code may use this constructor; a false argument is rejected before the
        // randomizer is touched.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        // Each attribute is decided on its own: it is either left null, which the getters report
        // as "", or filled with a random printable string whose length comes from nextInt(50).
        // This gives tests both absent and present values.
        if (randomizer.nextBoolean()) {
            m_Flicker = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_Timeout = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_ScreenName = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

    private String m_Flicker = null;
    public static final String ATT_DEF_VALUES_TABLE_Flicker = "";

    public String getFlicker() {
        // Null and empty both map to the default "", so this getter never returns null.
        if (m_Flicker == null || m_Flicker.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Flicker;
        }
        return m_Flicker;
    }

    /**
     * Stores the value exactly as given, including null; nothing is trimmed or checked.
     */
    public void setFlicker(String Flicker) {
        m_Flicker = Flicker;
    }
    private String m_Timeout = null;
    public static final String ATT_DEF_VALUES_TABLE_Timeout = "";

    public String getTimeout() {
        if (m_Timeout == null || m_Timeout.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Timeout;
        }
        return m_Timeout;
    }

    public void setTimeout(String Timeout) {
        m_Timeout = Timeout;
    }
    private String m_ScreenName = null;
    public static final String ATT_DEF_VALUES_TABLE_ScreenName = "";

    public String getScreenName() {
        if (m_ScreenName == null || m_ScreenName.length() == 0) {
            return ATT_DEF_VALUES_TABLE_ScreenName;
        }
        return m_ScreenName;
    }

    public void setScreenName(String ScreenName) {
        m_ScreenName = ScreenName;
    }

//////// XML BIND INTERFACE IMPLEMENTATION ////////
    public String ___get_XmlElementName() {
        // Supplies "WaitWhileScreen" as the XML element name to the binding layer.
        return WaitWhileScreen_Element.m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return WaitWhileScreen_Element.m_contentGetMethods.elements();
    }
}
