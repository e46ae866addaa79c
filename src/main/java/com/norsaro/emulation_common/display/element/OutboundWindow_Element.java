/*
 * Models a window node whose title and color are stored as XML attributes and whose bounds are an
 * optional child, with the same equality, cloning, XML binding, externalization and text dump as
 * the other elements. The title getter folds null and zero-length values into a default constant.
 * The bounds convenience accessors create the bounds child on demand through addBounds.
 */
package com.norsaro.emulation_common.display.element;

import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Bounds_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class OutboundWindow_Element extends GXXmlbindAbstractElement implements Externalizable
{
    private static final long serialVersionUID = 1L;
    private static String m__classname = "OutboundWindow";
    /**
     * Holds only child-content getters: title and color are written as attributes, so the static
     * block further down registers only getBounds.
     */
    private static Vector m_contentGetMethods = new Vector();

    public OutboundWindow_Element ()
    {
    }

    /**
     * Sets title, color and bounds each by its own coin flip, with the random title's length drawn
     * by nextInt(50); members left unset keep their field defaults. Passing false throws
     * IllegalArgumentException.
     */
    public OutboundWindow_Element (boolean isTest)
    {
        if (!isTest)
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean())
        {
            m_Title = randomizer.nextPrintableString(randomizer.nextInt(50));
        }
        if (randomizer.nextBoolean())
        {
            m_Color = randomizer.nextInt();
        }
        if (randomizer.nextBoolean())
        {
            m_Bounds = new Bounds_Element(true);
        }
    }

    public boolean equals(Object other)
    {
        if (other instanceof OutboundWindow_Element)
        {
            OutboundWindow_Element otherElement = (OutboundWindow_Element)other;
            // Compares titles through getTitle, which never yields null, so a null title and a
            // zero-length title compare equal and no null check is needed.
            return (getTitle().equals(otherElement.getTitle())
             && getColor() == otherElement.getColor()
             && (getBounds() == null ? otherElement.getBounds() == null : getBounds().equals(otherElement.getBounds())));
        }
        return false;
    }

    public OutboundWindow_Element clone (boolean isDeep)
    {
        OutboundWindow_Element out = new OutboundWindow_Element();
        // Copying through getTitle turns a null title into the default constant in the copy; the
        // title reference and the int color are copied directly, and only the bounds depend on
        // isDeep.
        out.setTitle(getTitle());
        out.setColor(getColor());
        if (isDeep)
        {
            if (m_Bounds != null)
            {
                out.setBounds(m_Bounds.clone(true));
            }
        }
        else
        {
            out.setBounds(m_Bounds);
        }
        return out;
    }

    public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException
    {
        serializationHandler.writeStringAttribute("Title", m_Title, ATT_DEF_VALUES_TABLE_Title);
        serializationHandler.writeIntAttribute("Color", m_Color);
        serializationHandler.writeChildObject("Bounds", m_Bounds);
    }

    /**
     * Writes the raw m_Title rather than getTitle, so a null title reaches safeWriteString as
     * null; readExternal must read title, color and bounds back in this same order.
     */
    public void writeExternal (ObjectOutput outStream) throws IOException
    {
        safeWriteString(outStream, m_Title);
        outStream.writeInt(m_Color);
        safeWriteElement(outStream, m_Bounds);
    }

    public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException
    {
        // Passes each attribute's default constant to the handler along with its name, the same
        // constants the fields start from.
        m_Title = deserializationHandler.readStringAttribute("Title", ATT_DEF_VALUES_TABLE_Title);
        m_Color = deserializationHandler.readIntAttribute("Color", ATT_DEF_VALUES_TABLE_Color);
        m_Bounds = (Bounds_Element)deserializationHandler.readChildObject("Bounds", Bounds_Element.class);
    }

    public void readExternal (ObjectInput inStream) throws IOException, ClassNotFoundException
    {
        m_Title = safeReadString(inStream);
        m_Color = inStream.readInt();
        m_Bounds = (Bounds_Element)safeReadElement(inStream, Bounds_Element.class);
    }
	
    /**
     * At depth 0, writes OutboundWindow, then the Title and Color lines indented by one tab, then
     * the bounds dump at depth 1 when bounds are present.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();

        int i;
        for (i = 0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        stringBuf.append("OutboundWindow\n");
        depth++;
        for (i = 0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        stringBuf.append("Title = " + getTitle() + "\n");
        for (i = 0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        stringBuf.append("Color = " + getColor() + "\n");
        if (getBounds() != null)
        {
            stringBuf.append(getBounds().toString(depth));
        }
        return stringBuf.toString();
    }

    public static final String ATT_DEF_VALUES_TABLE_Title = "";

    private String m_Title = null;

    /**
     * Reports a null or zero-length title as ATT_DEF_VALUES_TABLE_Title, so callers never get null
     * here.
     */
    public String getTitle()
    {
        if (m_Title == null || m_Title.length() == 0)
        {
            return ATT_DEF_VALUES_TABLE_Title;
        }
        else
        {
            return m_Title;
        }
    }

    public void setTitle (String Title)
    {
        m_Title = Title;
    }

    public static final int ATT_DEF_VALUES_TABLE_Color = 0;

    private int m_Color = ATT_DEF_VALUES_TABLE_Color;

    public int getColor ()
    {
        return m_Color;
    }

    public void setColor (int Color)
    {
        m_Color = Color;
    }

    private Bounds_Element m_Bounds;

    /**
     * Static initializers run in textual order, so m_contentGetMethods already exists when this
     * block adds to it.
     */
    static
    {
        try
        {
            m_contentGetMethods.addElement(OutboundWindow_Element.class.getMethod("getBounds"));
        }
        catch (Exception e) {}
    }

    public void setBounds (Bounds_Element Bounds)
    {
        m_Bounds = Bounds;
    }

    public Bounds_Element getBounds ()
    {
        return m_Bounds;
    }

    /**
     * Creates empty bounds on first use; every bounds convenience accessor below calls this
     * method, so even the getters add bounds when none exist.
     */
    public Bounds_Element addBounds ()
    {
        if (getBounds() == null)
        {
            setBounds(new Bounds_Element());
        }
        return m_Bounds;
    }

    public void setBoundsStartColumn (int StartColumn)
    {
        addBounds().setStartColumn(StartColumn);
    }

    public int getBoundsStartColumn ()
    {
        return addBounds().getStartColumn();
    }

    public void setBoundsEndColumn (int EndColumn)
    {
        addBounds().setEndColumn(EndColumn);
    }

    public int getBoundsEndColumn ()
    {
        return addBounds().getEndColumn();
    }

    public void setBoundsStartRow (int StartRow)
    {
        addBounds().setStartRow(StartRow);
    }

    public int getBoundsStartRow ()
    {
        return addBounds().getStartRow();
    }

    public void setBoundsEndRow (int EndRow)
    {
        addBounds().setEndRow(EndRow);
    }

    public int getBoundsEndRow ()
    {
        return addBounds().getEndRow();
    }

    public String ___get_XmlElementName ()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods ()
    {
        return m_contentGetMethods.elements();
    }
}
