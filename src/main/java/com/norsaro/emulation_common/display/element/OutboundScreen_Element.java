/*
 * Models one outbound screen as a tree node with up to four optional children: a window, a cursor,
 * a field collection and a host-key collection. It exposes these children to an XML data-binding
 * framework and to Java externalization. Each child reference starts null. The add methods create
 * a child on demand, and the flattened convenience accessors go through them, so many reads also
 * create missing children. Equality, cloning, both serialization paths and the text dump all visit
 * the children in one fixed order: window, cursor, fields, host keys.
 */
package com.norsaro.emulation_common.display.element;

import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Bounds_Element;
import com.norsaro.util.elements.Position_Element;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class OutboundScreen_Element extends GXXmlbindAbstractElement implements Externalizable
{
    private static final long serialVersionUID = 1L;
    /**
     * Returned by ___get_XmlElementName as the XML element name for this node.
     */
    private static String m__classname = "OutboundScreen";
    /**
     * Shared by every instance of this class and filled once by the static block below with the
     * reflective getters for child content, kept in the order they are added.
     */
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Each child stays null until it is set, created by its add method, read in, or made by the
     * test constructor; null means the child is absent, and toString skips it.
     */
    private OutboundWindow_Element m_OutboundWindow;
    private OutboundCursor_Element m_OutboundCursor;
    private OutboundFields_Element m_OutboundFields;
    private OutboundHostKeys_Element m_OutboundHostKeys;

    /**
     * Each named getter is declared public with no parameters, as getMethod requires; the four
     * entries end up in the same order in which writeObjectData writes the children.
     */
    static
    {
        try
        {
            m_contentGetMethods.addElement(OutboundScreen_Element.class.getMethod("getOutboundWindow"));
        }
        catch (Exception e) {}
        try
        {
            m_contentGetMethods.addElement(OutboundScreen_Element.class.getMethod("getOutboundCursor"));
        }
        catch (Exception e) {}
        try
        {
            m_contentGetMethods.addElement(OutboundScreen_Element.class.getMethod("getOutboundFields"));
        }
        catch (Exception e) {}
        try
        {
            m_contentGetMethods.addElement(OutboundScreen_Element.class.getMethod("getOutboundHostKeys"));
        }
        catch (Exception e) {}
    }

    /**
     * Externalizable needs a public no-argument constructor so an instance can be built before
     * readExternal runs; clone also starts from this empty state, with all four children null.
     */
    public OutboundScreen_Element ()
    {
    }

    /**
     * Builds random test data: each of the four children is present or absent by its own coin
     * flip, so any of the 16 presence combinations can occur. Present children are filled randomly
     * by their own test constructors. Passing false throws IllegalArgumentException before
     * anything is set.
     */
    public OutboundScreen_Element (boolean isTest)
    {
        if (!isTest)
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean())
        {
            m_OutboundWindow = new OutboundWindow_Element(true);
        }
        if (randomizer.nextBoolean())
        {
            m_OutboundCursor = new OutboundCursor_Element(true);
        }
        if (randomizer.nextBoolean())
        {
            m_OutboundFields = new OutboundFields_Element(true);
        }
        if (randomizer.nextBoolean())
        {
            m_OutboundHostKeys = new OutboundHostKeys_Element(true);
        }
    }

    public boolean equals(Object other)
    {
        if (other instanceof OutboundScreen_Element)
        {
            OutboundScreen_Element otherElement = (OutboundScreen_Element)other;
            // Two children match when both are null or when the first one's equals accepts the
            // second, and all four must match; any object not of this type, null included, yields
            // false.
            return ((getOutboundWindow() == null ? otherElement.getOutboundWindow() == null : getOutboundWindow().equals(otherElement.getOutboundWindow()))
             && (getOutboundCursor() == null ? otherElement.getOutboundCursor() == null : getOutboundCursor().equals(otherElement.getOutboundCursor()))
             && (getOutboundFields() == null ? otherElement.getOutboundFields() == null : getOutboundFields().equals(otherElement.getOutboundFields()))
             && (getOutboundHostKeys() == null ? otherElement.getOutboundHostKeys() == null : getOutboundHostKeys().equals(otherElement.getOutboundHostKeys())));
        }
        return false;
    }

    /**
     * With isDeep false, the copy shares the same child objects, so a change made through the
     * copy's convenience setters, such as setOutboundWindowTitle, also shows in this instance.
     * With isDeep true, each present child is deep-cloned and absent ones stay null, because the
     * copy starts out empty.
     */
    public OutboundScreen_Element clone (boolean isDeep)
    {
        OutboundScreen_Element out = new OutboundScreen_Element();
        if (isDeep)
        {
            if (m_OutboundWindow != null)
            {
                out.setOutboundWindow(m_OutboundWindow.clone(true));
            }
        }
        else
        {
            out.setOutboundWindow(m_OutboundWindow);
        }
        if (isDeep)
        {
            if (m_OutboundCursor != null)
            {
                out.setOutboundCursor(m_OutboundCursor.clone(true));
            }
        }
        else
        {
            out.setOutboundCursor(m_OutboundCursor);
        }
        if (isDeep)
        {
            if (m_OutboundFields != null)
            {
                out.setOutboundFields(m_OutboundFields.clone(true));
            }
        }
        else
        {
            out.setOutboundFields(m_OutboundFields);
        }
        if (isDeep)
        {
            if (m_OutboundHostKeys != null)
            {
                out.setOutboundHostKeys(m_OutboundHostKeys.clone(true));
            }
        }
        else
        {
            out.setOutboundHostKeys(m_OutboundHostKeys);
        }
        return out;
    }

    /**
     * Writes each child under its element name, passing null references as they are;
     * readObjectData must read the children back under the same names.
     */
    public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException
    {
        serializationHandler.writeChildObject("OutboundWindow", m_OutboundWindow);
        serializationHandler.writeChildObject("OutboundCursor", m_OutboundCursor);
        serializationHandler.writeChildObject("OutboundFields", m_OutboundFields);
        serializationHandler.writeChildObject("OutboundHostKeys", m_OutboundHostKeys);
    }

    /**
     * The write order here is the stream format: readExternal reads the four children back in
     * exactly this order, so reordering only one of the two methods misaligns the stream.
     */
    public void writeExternal (ObjectOutput outStream) throws IOException
    {
        safeWriteElement(outStream, m_OutboundWindow);
        safeWriteElement(outStream, m_OutboundCursor);
        safeWriteElement(outStream, m_OutboundFields);
        safeWriteElement(outStream, m_OutboundHostKeys);
    }

    public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException
    {
        // Assigns every field, so any value already held is replaced by whatever the handler
        // returns for that name.
        m_OutboundWindow = (OutboundWindow_Element)deserializationHandler.readChildObject("OutboundWindow", OutboundWindow_Element.class);
        m_OutboundCursor = (OutboundCursor_Element)deserializationHandler.readChildObject("OutboundCursor", OutboundCursor_Element.class);
        m_OutboundFields = (OutboundFields_Element)deserializationHandler.readChildObject("OutboundFields", OutboundFields_Element.class);
        m_OutboundHostKeys = (OutboundHostKeys_Element)deserializationHandler.readChildObject("OutboundHostKeys", OutboundHostKeys_Element.class);
    }

    public void readExternal (ObjectInput inStream) throws IOException, ClassNotFoundException
    {
        m_OutboundWindow = (OutboundWindow_Element)safeReadElement(inStream, OutboundWindow_Element.class);
        m_OutboundCursor = (OutboundCursor_Element)safeReadElement(inStream, OutboundCursor_Element.class);
        m_OutboundFields = (OutboundFields_Element)safeReadElement(inStream, OutboundFields_Element.class);
        m_OutboundHostKeys = (OutboundHostKeys_Element)safeReadElement(inStream, OutboundHostKeys_Element.class);
    }
	
    /**
     * Indents the heading with one tab per depth level and dumps each present child one level
     * deeper; absent children add no lines. For example, depth 1 yields one tab plus
     * OutboundScreen, and a window under it then starts with two tabs.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();

        int i;
        for (i = 0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        stringBuf.append("OutboundScreen\n");
        depth++;
        if (getOutboundWindow() != null)
        {
            stringBuf.append(getOutboundWindow().toString(depth));
        }
        if (getOutboundCursor() != null)
        {
            stringBuf.append(getOutboundCursor().toString(depth));
        }
        if (getOutboundFields() != null)
        {
            stringBuf.append(getOutboundFields().toString(depth));
        }
        if (getOutboundHostKeys() != null)
        {
            stringBuf.append(getOutboundHostKeys().toString(depth));
        }
        return stringBuf.toString();
    }

    public void setOutboundWindow (OutboundWindow_Element OutboundWindow)
    {
        m_OutboundWindow = OutboundWindow;
    }

    public OutboundWindow_Element getOutboundWindow ()
    {
        return m_OutboundWindow;
    }

    /**
     * Creates an empty window on the first call and returns the same instance afterwards; every
     * window and bounds convenience accessor below goes through this method.
     */
    public OutboundWindow_Element addOutboundWindow ()
    {
        if (getOutboundWindow() == null)
        {
            setOutboundWindow(new OutboundWindow_Element());
        }
        return m_OutboundWindow;
    }

    public void setOutboundWindowTitle (String Title)
    {
        addOutboundWindow().setTitle(Title);
    }

    /**
     * Reading through this getter creates an empty window when none exists, so the call can change
     * what equals, toString and serialization see afterwards.
     */
    public String getOutboundWindowTitle ()
    {
        return addOutboundWindow().getTitle();
    }

    public void setOutboundWindowColor (int Color)
    {
        addOutboundWindow().setColor(Color);
    }

    public int getOutboundWindowColor ()
    {
        return addOutboundWindow().getColor();
    }

    public void setOutboundWindowBoundsStartColumn (int StartColumn)
    {
        addOutboundWindowBounds().setStartColumn(StartColumn);
    }

    /**
     * Creates both the window and its bounds if they are absent, then reads the value;
     * getOutboundWindowBounds, by contrast, returns null without creating anything.
     */
    public int getOutboundWindowBoundsStartColumn ()
    {
        return addOutboundWindowBounds().getStartColumn();
    }

    public void setOutboundWindowBoundsEndColumn (int EndColumn)
    {
        addOutboundWindowBounds().setEndColumn(EndColumn);
    }

    public int getOutboundWindowBoundsEndColumn ()
    {
        return addOutboundWindowBounds().getEndColumn();
    }

    public void setOutboundWindowBoundsStartRow (int StartRow)
    {
        addOutboundWindowBounds().setStartRow(StartRow);
    }

    public int getOutboundWindowBoundsStartRow ()
    {
        return addOutboundWindowBounds().getStartRow();
    }

    public void setOutboundWindowBoundsEndRow (int EndRow)
    {
        addOutboundWindowBounds().setEndRow(EndRow);
    }

    public int getOutboundWindowBoundsEndRow ()
    {
        return addOutboundWindowBounds().getEndRow();
    }

    public void setOutboundWindowBounds (Bounds_Element Bounds)
    {
        addOutboundWindow().setBounds(Bounds);
    }

    /**
     * Read-only path: returns null when the window is missing instead of creating one.
     */
    public Bounds_Element getOutboundWindowBounds ()
    {
        OutboundWindow_Element OutboundWindow = getOutboundWindow();
        return OutboundWindow != null ? OutboundWindow.getBounds() : null;
    }

    public Bounds_Element addOutboundWindowBounds ()
    {
        return addOutboundWindow().addBounds();
    }

    public void setOutboundCursor (OutboundCursor_Element OutboundCursor)
    {
        m_OutboundCursor = OutboundCursor;
    }

    public OutboundCursor_Element getOutboundCursor ()
    {
        return m_OutboundCursor;
    }

    public OutboundCursor_Element addOutboundCursor ()
    {
        if (getOutboundCursor() == null)
        {
            setOutboundCursor(new OutboundCursor_Element());
        }
        return m_OutboundCursor;
    }

    public void setOutboundCursorPositionRow (int Row)
    {
        addOutboundCursorPosition().setRow(Row);
    }

    /**
     * Like the window getters, this creates the cursor and its position when they are absent, and
     * only then reads the row.
     */
    public int getOutboundCursorPositionRow ()
    {
        return addOutboundCursorPosition().getRow();
    }

    public void setOutboundCursorPositionColumn (int Column)
    {
        addOutboundCursorPosition().setColumn(Column);
    }

    public int getOutboundCursorPositionColumn ()
    {
        return addOutboundCursorPosition().getColumn();
    }

    public void setOutboundCursorPosition (Position_Element Position)
    {
        addOutboundCursor().setPosition(Position);
    }

    public Position_Element getOutboundCursorPosition ()
    {
        OutboundCursor_Element OutboundCursor = getOutboundCursor();
        return OutboundCursor != null ? OutboundCursor.getPosition() : null;
    }

    public Position_Element addOutboundCursorPosition ()
    {
        return addOutboundCursor().addPosition();
    }

    public void setOutboundFields (OutboundFields_Element OutboundFields)
    {
        m_OutboundFields = OutboundFields;
    }

    public OutboundFields_Element getOutboundFields ()
    {
        return m_OutboundFields;
    }

    public OutboundFields_Element addOutboundFields ()
    {
        if (getOutboundFields() == null)
        {
            setOutboundFields(new OutboundFields_Element());
        }
        return m_OutboundFields;
    }

    /**
     * With no field container, returns an enumeration over a new empty Vector rather than null, so
     * callers can iterate without a null check. In the same case, getOutboundFieldAt returns null
     * and getOutboundFieldCount returns 0.
     */
    public Enumeration getOutboundField_List ()
    {
        OutboundFields_Element OutboundFields = getOutboundFields();
        return OutboundFields != null ? OutboundFields.getOutboundField_List() : new Vector().elements();
    }

    public OutboundField_Element getOutboundFieldAt (int index)
    {
        OutboundFields_Element OutboundFields = getOutboundFields();
        return OutboundFields != null ? OutboundFields.getOutboundFieldAt(index) : null;
    }

    /**
     * Does nothing when no field container exists and never creates one; removeAllOutboundField
     * follows the same rule.
     */
    public void removeOutboundFieldAt (int index)
    {
        OutboundFields_Element OutboundFields = getOutboundFields();
        if (OutboundFields != null)
        {
            OutboundFields.removeOutboundFieldAt(index);
        }
    }

    public void removeAllOutboundField ()
    {
        OutboundFields_Element OutboundFields = getOutboundFields();
        if (OutboundFields != null)
        {
            OutboundFields.removeAllOutboundField();
        }
    }

    /**
     * Set, insert and add first create the field container if it is missing, then pass the index
     * and element through unchanged.
     */
    public void setOutboundFieldAt (int index, OutboundField_Element OutboundField)
    {
        addOutboundFields().setOutboundFieldAt(index, OutboundField);
    }

    public void insertOutboundFieldAt (int index, OutboundField_Element OutboundField)
    {
        addOutboundFields().insertOutboundFieldAt(index, OutboundField);
    }

    public int addOutboundField (OutboundField_Element OutboundField)
    {
        return addOutboundFields().addOutboundField(OutboundField);
    }

    public int getOutboundFieldCount ()
    {
        OutboundFields_Element OutboundFields = getOutboundFields();
        return OutboundFields != null ? OutboundFields.getOutboundFieldCount() : 0;
    }

    public void setOutboundHostKeys (OutboundHostKeys_Element OutboundHostKeys)
    {
        m_OutboundHostKeys = OutboundHostKeys;
    }

    public OutboundHostKeys_Element getOutboundHostKeys ()
    {
        return m_OutboundHostKeys;
    }

    public OutboundHostKeys_Element addOutboundHostKeys ()
    {
        if (getOutboundHostKeys() == null)
        {
            setOutboundHostKeys(new OutboundHostKeys_Element());
        }
        return m_OutboundHostKeys;
    }

    /**
     * Mirrors the field accessors. When the host-key container is missing, reads return an empty
     * enumeration, null or 0 and removals do nothing, while set, insert and add create the
     * container first.
     */
    public Enumeration getOutboundHostKey_List ()
    {
        OutboundHostKeys_Element OutboundHostKeys = getOutboundHostKeys();
        return OutboundHostKeys != null ? OutboundHostKeys.getOutboundHostKey_List() : new Vector().elements();
    }

    public OutboundHostKey_Element getOutboundHostKeyAt (int index)
    {
        OutboundHostKeys_Element OutboundHostKeys = getOutboundHostKeys();
        return OutboundHostKeys != null ? OutboundHostKeys.getOutboundHostKeyAt(index) : null;
    }

    public void removeOutboundHostKeyAt (int index)
    {
        OutboundHostKeys_Element OutboundHostKeys = getOutboundHostKeys();
        if (OutboundHostKeys != null)
        {
            OutboundHostKeys.removeOutboundHostKeyAt(index);
        }
    }

    public void removeAllOutboundHostKey ()
    {
        OutboundHostKeys_Element OutboundHostKeys = getOutboundHostKeys();
        if (OutboundHostKeys != null)
        {
            OutboundHostKeys.removeAllOutboundHostKey();
        }
    }

    public void setOutboundHostKeyAt (int index, OutboundHostKey_Element OutboundHostKey)
    {
        addOutboundHostKeys().setOutboundHostKeyAt(index, OutboundHostKey);
    }

    public void insertOutboundHostKeyAt (int index, OutboundHostKey_Element OutboundHostKey)
    {
        addOutboundHostKeys().insertOutboundHostKeyAt(index, OutboundHostKey);
    }

    public int addOutboundHostKey (OutboundHostKey_Element OutboundHostKey)
    {
        return addOutboundHostKeys().addOutboundHostKey(OutboundHostKey);
    }

    public int getOutboundHostKeyCount ()
    {
        OutboundHostKeys_Element OutboundHostKeys = getOutboundHostKeys();
        return OutboundHostKeys != null ? OutboundHostKeys.getOutboundHostKeyCount() : 0;
    }

    public String ___get_XmlElementName ()
    {
        return m__classname;
    }

    /**
     * Returns a new enumeration over the shared static list filled by the static block above.
     */
    public Enumeration ___getContentGetMethods ()
    {
        return m_contentGetMethods.elements();
    }
}
