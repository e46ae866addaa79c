/*
 * Holds a single Text attribute for a Word element and converts it to and from an XML attribute
 * and an Externalizable stream. The getter turns null and empty into the default "". equals, clone
 * and toString read through that getter, while the serializers use the raw field. Words_Element
 * keeps lists of these objects and compares, clones and prints them through these methods.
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

public class Word_Element extends GXXmlbindAbstractElement implements Externalizable {

    private static final long serialVersionUID = 1L;

    private static String m__classname = "Word";
    /**
     * Never filled in this class, so the element reports no child-content getters.
     */
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Required by Externalizable, which creates the object before readExternal sets m_Text.
     */
    public Word_Element() {
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Word_Element)) {
            return false;
        }
        Word_Element otherElement = (Word_Element) other;
        // Text null and Text "" compare equal because both read as "". Words_Element relies on
        // this when it compares its lists entry by entry.
        return getText().equals(otherElement.getText());
    }

    /**
     * isDeep is irrelevant for a single String field; a null Text becomes "" in the copy.
     */
    public Word_Element clone(boolean isDeep) {
        Word_Element out = new Word_Element();
        out.setText(getText());
        return out;
    }

    @Override
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // The raw field goes out with its default, so an unset Text can be told apart from a set
        // one.
        serializationHandler.writeStringAttribute("Text", m_Text, ATT_DEF_VALUES_TABLE_Text);
    }

    @Override
    public void writeExternal(ObjectOutput outStream) throws IOException {
        safeWriteString(outStream, m_Text);
    }

    @Override
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        m_Text = deserializationHandler.readStringAttribute("Text", ATT_DEF_VALUES_TABLE_Text);
    }

    @Override
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_Text = safeReadString(inStream);
    }

//// Represent as String
    public String toString(int depth) {
        // With depth 1 this yields "\tWord\n\t\tText = abc\n"; Words_Element passes its own depth
        // plus one.
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Word" + "\n");
        depth++;
        for (int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("Text" + " = " + this.getText() + "\n");
        return stringBuf.toString();
    }

    //// Random instance constructor
    public Word_Element(boolean isTest) {
        super();
        // Only test code may call this constructor.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        // Text is left null or given a random printable string, each with its own coin flip, so
        // tests cover both cases.
        if (randomizer.nextBoolean()) {
            m_Text = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
    }

    private String m_Text = null;
    public static final String ATT_DEF_VALUES_TABLE_Text = "";

    public String getText() {
        // Null and empty both return the default "", never null.
        if (m_Text == null || m_Text.length() == 0) {
            return ATT_DEF_VALUES_TABLE_Text;
        }
        return m_Text;
    }

    public void setText(String Text) {
        m_Text = Text;
    }

//////// XML BIND INTERFACE IMPLEMENTATION ////////
    public String ___get_XmlElementName() {
        // Supplies "Word" as the XML element name.
        return Word_Element.m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return Word_Element.m_contentGetMethods.elements();
    }
}
