/*
 * Holds the three string attributes of a "Threads" element: Idle, Active and Size. Values are
 * written and read either through the XML binding handlers or through Java Externalizable streams.
 * The stream path writes the fields in a fixed order and reads them back in that same order.
 * Getters swap a null or empty field for that attribute's default constant, and equals, clone and
 * toString all go through the getters.
 */
package com.norsaro.applinx.common.message.console.element;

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

public class Threads_Element extends GXXmlbindAbstractElement implements Externalizable
{
    private static final long serialVersionUID = 1L;

    /**
     * Element name returned by ___get_XmlElementName, shared by every instance.
     */
    private static String m__classname = "Threads";
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Leaves all three fields null. Externalizable needs this public no-argument constructor to
     * rebuild instances, and clone uses it too.
     */
    public Threads_Element()
    {
    }

    /**
     * For tests only: passing false throws IllegalArgumentException. Each attribute gets a random
     * printable string on its own coin flip, with the length taken from nextInt(50); any attribute
     * not picked stays null.
     */
    public Threads_Element(boolean test)
    {
        super();
        if (!test)
            throw new IllegalArgumentException(
                    "Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean())
            m_Idle = randomizer.nextPrintableString(
                    randomizer.nextInt(50));
        if (randomizer.nextBoolean())
            m_Active = randomizer.nextPrintableString(
                    randomizer.nextInt(50));
        if (randomizer.nextBoolean())
            m_Size = randomizer
                    .nextPrintableString(randomizer.nextInt(50));
    }

    /**
     * Compares getter results, not raw fields, so a null field and an empty one both count as that
     * attribute's default.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Threads_Element))
            return false;
        Threads_Element o = (Threads_Element) obj;
        return getIdle().equals(o.getIdle()) && getActive().equals(o.getActive())
                && getSize().equals(o.getSize());
    }

    /**
     * Copies getter values, so a null field turns into the default constant in the copy. Strings
     * are immutable, so sharing them is enough.
     */
    public Threads_Element clone(boolean deep)
    {
        Threads_Element out = new Threads_Element();
        out.setIdle(getIdle());
        out.setActive(getActive());
        out.setSize(getSize());
        return out;
    }

    /**
     * Passes each attribute's default table with its value so the handler can check the value
     * against it.
     */
    public void writeObjectData(GXISerializationHandler oh) throws IOException
    {
        // --- ATTRIBUTES ---

        oh.writeStringAttribute("Idle", m_Idle,
                ATT_DEF_VALUES_TABLE_Idle);
        oh.writeStringAttribute("Active", m_Active,
                ATT_DEF_VALUES_TABLE_Active);
        oh.writeStringAttribute("Size", m_Size,
                ATT_DEF_VALUES_TABLE_Size);
    }

    /**
     * Writes the raw fields, nulls included, in the order Idle, Active, Size; readExternal must
     * read them in that exact order.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // --- ATTRIBUTES ---
        safeWriteString(out, m_Idle);
        safeWriteString(out, m_Active);
        safeWriteString(out, m_Size);
    }

    public void readObjectData(GXIDeserializationHandler oh)
            throws IOException
    {
        // --- ATTRIBUTES ---

        m_Idle = oh.readStringAttribute("Idle", ATT_DEF_VALUES_TABLE_Idle);
        m_Active = oh.readStringAttribute("Active",
                ATT_DEF_VALUES_TABLE_Active);
        m_Size = oh.readStringAttribute("Size", ATT_DEF_VALUES_TABLE_Size);
    }

    /**
     * Reads in the same order writeExternal wrote, so each value lands in the right field.
     */
    public void readExternal(ObjectInput in)
            throws IOException, ClassNotFoundException
    {
        // --- ATTRIBUTES ---
        m_Idle = safeReadString(in);
        m_Active = safeReadString(in);
        m_Size = safeReadString(in);
    }

    /**
     * Indents the heading by level tabs and each attribute line by one more. For example, level 1
     * gives "\tThreads\n\t\tIdle = ...\n" and so on.
     */
    public String toString(int level)
    {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < level; ++i)
            stringBuf.append("\t");
        stringBuf.append("Threads\n");
        ++level;
        for (int i = 0; i < level; ++i)
            stringBuf.append("\t");
        stringBuf.append("Idle = " + getIdle() + "\n");
        for (int i = 0; i < level; ++i)
            stringBuf.append("\t");
        stringBuf.append("Active = " + getActive() + "\n");
        for (int i = 0; i < level; ++i)
            stringBuf.append("\t");
        stringBuf.append("Size = " + getSize() + "\n");

        return stringBuf.toString();
    }

    // Idle attribute
    private String m_Idle = null;

    public static final String ATT_DEF_VALUES_TABLE_Idle = "";

    /**
     * Returns the default constant when the field is null or has length 0, and the stored value
     * otherwise.
     */
    public String getIdle()
    {
        if (m_Idle == null || m_Idle.length() == 0)
            return ATT_DEF_VALUES_TABLE_Idle;
        else
            return m_Idle;
    }

    /**
     * Stores the argument as given, null included; getIdle does the defaulting later.
     */
    public void setIdle(String Idle)
    {
        this.m_Idle = Idle;
    }

    // Active attribute
    private String m_Active = null;

    public static final String ATT_DEF_VALUES_TABLE_Active = "";

    public String getActive()
    {
        if (m_Active == null || m_Active.length() == 0)
            return ATT_DEF_VALUES_TABLE_Active;
        else
            return m_Active;
    }

    public void setActive(String Active)
    {
        this.m_Active = Active;
    }

    // Size attribute
    private String m_Size = null;

    public static final String ATT_DEF_VALUES_TABLE_Size = "";

    public String getSize()
    {
        if (m_Size == null || m_Size.length() == 0)
            return ATT_DEF_VALUES_TABLE_Size;
        else
            return m_Size;
    }

    public void setSize(String Size)
    {
        this.m_Size = Size;
    }

    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Returns an enumeration over the static vector, so every instance shares the same contents.
     */
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
