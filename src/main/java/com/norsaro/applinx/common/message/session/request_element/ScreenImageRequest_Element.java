/*
 * Holds the Folder number and Name of a screen image request and converts it to and from two
 * forms. One form is XML attributes, written and read through the serialization handlers. The
 * other is a compact binary stream, written and read through Externalizable. Each write method has
 * a matching read method that must consume the same fields in the same order and with the same
 * defaults. A test constructor fills the fields at random, and equals, clone and toString compare,
 * copy and print the two values.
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

public class ScreenImageRequest_Element
    extends GXXmlbindAbstractElement
    implements Externalizable {
    private static final long serialVersionUID = 2L;

    private static String m__classname = "ScreenImageRequest";
    private static Vector m_contentGetMethods = new Vector();
    public ScreenImageRequest_Element() {
    }
    /**
     * Throws unless isTest is true; each field is set only on its own coin flip, so an unset field
     * keeps its field default of 0 or null.
     */
    public ScreenImageRequest_Element(boolean isTest) {
        if (!isTest)
            throw new IllegalArgumentException(
                "Called debug ctor not in test context!");
        GXRandom r = GXRandom.instance();

        if (r.nextBoolean()) {
            m_Folder = r.nextInt();
        }
        if (r.nextBoolean()) {
            m_Name = r.nextPrintableString(r.nextInt(50));
        }
    }
    /**
     * Compares through the getters, so a null Name and an empty Name count as equal; getName never
     * returns null, so the equals call on it cannot throw.
     */
    public boolean equals(Object other_obj) {
        if (! (other_obj instanceof ScreenImageRequest_Element))
            return false;

        ScreenImageRequest_Element other = (ScreenImageRequest_Element)other_obj;

        return (getFolder() == other.getFolder()) &&
            (getName().equals(other.getName()));
    }

    /**
     * The deep flag has no effect because both fields are plain values; copying through getName
     * turns a null Name into the empty string, which equals still treats as the same.
     */
    public ScreenImageRequest_Element clone(boolean deep) {
        ScreenImageRequest_Element out = new ScreenImageRequest_Element();
        out.setFolder(getFolder());
        out.setName(getName());

        return out;
    }

    public void writeObjectData(GXISerializationHandler handler) throws
        IOException {
        handler.writeIntAttribute("Folder",
                                  m_Folder);
        handler.writeStringAttribute(
            "Name", m_Name,
            ATT_DEF_VALUES_TABLE_Name);
    }

    /**
     * Folder is written before Name, and readExternal reads them back in this same order, so the
     * two methods must change together.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(m_Folder);

        safeWriteString(out, m_Name);
    }

    public void readObjectData(GXIDeserializationHandler handler) throws
        IOException {
        m_Folder = handler.readIntAttribute("Folder",
                                            ATT_DEF_VALUES_TABLE_Folder);
        m_Name = handler.readStringAttribute("Name",
                                             ATT_DEF_VALUES_TABLE_Name);
    }

    public void readExternal(ObjectInput in) throws IOException,
        ClassNotFoundException {
        m_Folder = in.readInt();

        m_Name = safeReadString(in);
    }
    /**
     * Prints the element name at idx tabs and each attribute one tab deeper; for idx 1 the result
     * is one tab and ScreenImageRequest, then two tabs before Folder = 0 and two tabs before an
     * empty Name.
     */
    public String toString(int idx) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < idx; i++) {
            sb.append("\t");
        }
        sb.append("ScreenImageRequest\n");
        idx++;

        for (int i = 0; i < idx; i++) {
            sb.append("\t");
        }
        sb.append("Folder = " + getFolder() + "\n");

        for (int i = 0; i < idx; i++) {
            sb.append("\t");
        }
        sb.append("Name = " + getName() + "\n");

        return sb.toString();
    }

    public String ___get_XmlElementName() {
        return m__classname;
    }
    /**
     * The vector is never filled in this class, so the enumeration is always empty.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
    public static final int ATT_DEF_VALUES_TABLE_Folder = 0;
    /**
     * Starts at the table default of 0, the same value readObjectData is given as the default for
     * Folder.
     */
    private int m_Folder = ScreenImageRequest_Element.ATT_DEF_VALUES_TABLE_Folder;
    public int getFolder() {
      return m_Folder;
    }
    public void setFolder(int value) {
      m_Folder = value;
    }
    public static final String ATT_DEF_VALUES_TABLE_Name = "";
    private String m_Name = null;
    public String getName() {
      return (m_Name == null || m_Name.length() == 0) ? ATT_DEF_VALUES_TABLE_Name : m_Name;
    }
    public void setName(String value) {
      m_Name = value;
    }
    }
