/*
 * Holds the six string attributes of a WaitWhileString request element (Flicker, Timeout,
 * StartPosition, EndPosition, CaseSensitive and Text) and converts them to and from XML attributes
 * and Java Externalizable streams. No value is parsed or range-checked here: positions and the
 * case flag stay plain strings. Each getter turns null or empty into its default "". equals,
 * hashCode, clone and toString read through the getters, so they treat unset and empty alike. The
 * serializers use the raw fields. The element has no child content.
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

public class WaitWhileString_Element extends GXXmlbindAbstractElement implements Externalizable {

    /**
     * Checked when reading an Externalizable stream; changing it makes streams written with the
     * old value unreadable as this class.
     */
    private static final long serialVersionUID = 5L;

    private static String m__classname = "WaitWhileString";
    /**
     * Stays empty here, so the binding layer finds no child-content getters for this element.
     */
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Externalizable creates instances through this public no-arg constructor before calling
     * readExternal; every field starts null.
     */
    public WaitWhileString_Element() {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WaitWhileString_Element)) {
            return false;
        }
        WaitWhileString_Element otherElement = (WaitWhileString_Element) other;
        // Compares all six getter values, so null and "" match field by field. For example, an
        // element with StartPosition unset equals one whose StartPosition is "".
        return getFlicker().equals(otherElement.getFlicker())
                && getTimeout().equals(otherElement.getTimeout())
                && getStartPosition().equals(otherElement.getStartPosition())
                && getEndPosition().equals(otherElement.getEndPosition())
                && getCaseSensitive().equals(otherElement.getCaseSensitive())
                && getText().equals(otherElement.getText());
    }

    @Override
    public int hashCode() {
        // Hashes through the getters so that elements equal under equals hash alike.
        int result = getFlicker().hashCode();
        // Each step multiplies the running value by 31 before adding the next field, so field
        // order affects the hash; a field added to equals needs a matching step here.
        result = 31 * result + getTimeout().hashCode();
        result = 31 * result + getStartPosition().hashCode();
        result = 31 * result + getEndPosition().hashCode();
        result = 31 * result + getCaseSensitive().hashCode();
        result = 31 * result + getText().hashCode();
        return result;
    }

    /**
     * isDeep makes no difference because all fields are Strings. Going through the getters turns
     * any null field into "" in the copy, which still compares equal to the original.
     */
    public WaitWhileString_Element clone(boolean isDeep) {
        WaitWhileString_Element out = new WaitWhileString_Element();
        out.setFlicker(getFlicker());
        out.setTimeout(getTimeout());
        out.setStartPosition(getStartPosition());
        out.setEndPosition(getEndPosition());
        out.setCaseSensitive(getCaseSensitive());
        out.setText(getText());
        return out;
    }

    @Override
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Raw fields go to the handler together with each default, so an unset attribute can be
        // told apart from a set one.
        serializationHandler.writeStringAttribute("Flicker", m_Flicker, ATT_DEF_VALUES_TABLE_Flicker);
        serializationHandler.writeStringAttribute("Timeout", m_Timeout, ATT_DEF_VALUES_TABLE_Timeout);
        serializationHandler.writeStringAttribute("StartPosition", m_StartPosition, ATT_DEF_VALUES_TABLE_StartPosition);
        serializationHandler.writeStringAttribute("EndPosition", m_EndPosition, ATT_DEF_VALUES_TABLE_EndPosition);
        serializationHandler.writeStringAttribute("CaseSensitive", m_CaseSensitive, ATT_DEF_VALUES_TABLE_CaseSensitive);
        serializationHandler.writeStringAttribute("Text", m_Text, ATT_DEF_VALUES_TABLE_Text);
    }

    @Override
    public void writeExternal(ObjectOutput outStream) throws IOException {
        // The stream holds values without names, so these six writes must stay in the same order
        // as the six reads in readExternal. Adding a field means changing both places together.
        safeWriteString(outStream, m_Flicker);
        safeWriteString(outStream, m_Timeout);
        safeWriteString(outStream, m_StartPosition);
        safeWriteString(outStream, m_EndPosition);
        safeWriteString(outStream, m_CaseSensitive);
        safeWriteString(outStream, m_Text);
    }

    @Override
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Each attribute is looked up by name, so the order of these reads, unlike the
        // Externalizable one, does not matter.
        m_Flicker = deserializationHandler.readStringAttribute("Flicker", ATT_DEF_VALUES_TABLE_Flicker);
        m_Timeout = deserializationHandler.readStringAttribute("Timeout", ATT_DEF_VALUES_TABLE_Timeout);
        m_StartPosition = deserializationHandler.readStringAttribute("StartPosition", ATT_DEF_VALUES_TABLE_StartPosition);
        m_EndPosition = deserializationHandler.readStringAttribute("EndPosition", ATT_DEF_VALUES_TABLE_EndPosition);
        m_CaseSensitive = deserializationHandler.readStringAttribute("CaseSensitive", ATT_DEF_VALUES_TABLE_CaseSensitive);
        m_Text = deserializationHandler.readStringAttribute("Text", ATT_DEF_VALUES_TABLE_Text);
    }

    @Override
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        // Must mirror writeExternal exactly: reading in a different order would put, for example,
        // the Timeout value into Flicker.
        m_Flicker = safeReadString(inStream);
        m_Timeout = safeReadString(inStream);
        m_StartPosition = safeReadString(inStream);
        m_EndPosition = safeReadString(inStream);
        m_CaseSensitive = safeReadString(inStream);
        m_Text = safeReadString(inStream);
    }

//// Represent as String
    public String toString(int depth) {
        // With depth 0 the output starts with "WaitWhileString" and a newline, then six attribute
        // lines each indented by one tab, such as "\tText = abc".
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("WaitWhileString" + "\n");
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
        stringBuf.append("StartPosition" + " = " + this.getStartPosition() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("EndPosition" + " = " + this.getEndPosition() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("CaseSensitive" + " = " + this.getCaseSensitive() + "\n");
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Text" + " = " + this.getText() + "\n");
        return stringBuf.toString();
    }

    //// Random instance constructor
    public WaitWhileString_Element(boolean isTest) {
        super();
        // Refuses to run outside tests, before any random value is drawn.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        // Each of the six attributes is decided on its own: it is left null, or it gets a random
        // printable string with a length taken from nextInt(50). Tests therefore meet both the
        // default and explicit values for every attribute.
        if (randomizer.nextBoolean()) {
            m_Flicker = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_Timeout = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_StartPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_EndPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_CaseSensitive = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean()) {
            m_Text = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

    private String m_Flicker = null;
    public static final String ATT_DEF_VALUES_TABLE_Flicker = "";

    public String getFlicker() {
        // Null and empty both give the default "", so callers never receive null from this getter.
        if (m_Flicker == null || m_Flicker.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Flicker;
        }
        return m_Flicker;
    }

    public void setFlicker(String Flicker) {
        // Stores the argument unchanged, null included.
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
    private String m_StartPosition = null;
    public static final String ATT_DEF_VALUES_TABLE_StartPosition = "";

    public String getStartPosition() {
        // An empty StartPosition is reported the same as an unset one.
        if (m_StartPosition == null || m_StartPosition.length() == 0) {
            return ATT_DEF_VALUES_TABLE_StartPosition;
        }
        return m_StartPosition;
    }

    public void setStartPosition(String StartPosition) {
        m_StartPosition = StartPosition;
    }
    private String m_EndPosition = null;
    public static final String ATT_DEF_VALUES_TABLE_EndPosition = "";

    public String getEndPosition() {
        if (m_EndPosition == null || m_EndPosition.length() == 0) {
            return ATT_DEF_VALUES_TABLE_EndPosition;
        }
        return m_EndPosition;
    }

    public void setEndPosition(String EndPosition) {
        m_EndPosition = EndPosition;
    }
    private String m_CaseSensitive = null;
    public static final String ATT_DEF_VALUES_TABLE_CaseSensitive = "";

    public String getCaseSensitive() {
        // CaseSensitive is kept as text; no boolean interpretation happens in this class.
        if (m_CaseSensitive == null || m_CaseSensitive.length() == 0) {
            return ATT_DEF_VALUES_TABLE_CaseSensitive;
        }
        return m_CaseSensitive;
    }

    public void setCaseSensitive(String CaseSensitive) {
        m_CaseSensitive = CaseSensitive;
    }
    private String m_Text = null;
    public static final String ATT_DEF_VALUES_TABLE_Text = "";

    public String getText() {
        if (m_Text == null || m_Text.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Text;
        }
        return m_Text;
    }

    public void setText(String Text) {
        // Stores the text as given; the getter later maps null or "" to the default.
        m_Text = Text;
    }

//////// XML BIND INTERFACE IMPLEMENTATION ////////
    public String ___get_XmlElementName() {
        // Supplies "WaitWhileString" as the XML element name.
        return WaitWhileString_Element.m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return WaitWhileString_Element.m_contentGetMethods.elements();
    }
}
