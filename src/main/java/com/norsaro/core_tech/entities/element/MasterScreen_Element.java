/*
 * Wraps one optional Core_Element child under the XML element name "MasterScreen". It adds copy
 * and clone helpers, a randomizing test constructor, indented text output and flat accessors that
 * forward to that Core. Serialization writes and reads only the "Core" child, and the static list
 * of content getters holds only getCore. Every flat getter and setter goes through addCore, so
 * calling any of them, even a getter, creates an empty Core when none exists, and that Core is
 * then serialized and printed.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class MasterScreen_Element
extends GXXmlbindAbstractElement
// make it a "test-centric" class
implements GXICopyable
{

    // ========================================================================
    // Static Data
    // =================================

    private static final long serialVersionUID = 12L;

    /**
     * Returned by ___get_XmlElementName as this element's XML name; being static, it is shared by
     * every instance.
     */
    private static String m__classname               = "MasterScreen";
    /**
     * Shared by all instances and filled once, by the static block when the class loads, with
     * reflection handles to the content getters.
     */
    private static Vector m_contentGetMethods = new Vector();

    // ========================================================================
    // Constructors
    // =================================
    public MasterScreen_Element()
    {
    }

    public MasterScreen_Element(boolean isTest)
    {
        // Any call with false throws IllegalArgumentException before a field is touched.
        if (!isTest)
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        // if complex fill the associated elements
        if (randomizer.nextBoolean())
        {
            // Core is set only when the random boolean comes up true; otherwise it stays null, so
            // test objects cover both the empty and the filled case.
            m_Core = new Core_Element(true);
        }
    }


    // ========================================================================
    // test centric - clone utility method
    // =================================

    public void copyInto(Object target)
    {
        // Throws ClassCastException if target is not a MasterScreen_Element. The target's Core is
        // always overwritten, with a deep clone when this one has a Core and with null otherwise,
        // so no earlier Core of the target survives.
        MasterScreen_Element out = (MasterScreen_Element) target;
        // Core
        // copy
        if (m_Core != null)
        {
            out.setCore(m_Core.clone(true));
        }
        // or element is empty
        else
        {
            out.setCore(null);
        }
    }

    /**
     * With isDeep true the new object gets its own deep copy of Core, or keeps its default null
     * Core; with isDeep false both objects share the same Core instance, so edits through one show
     * through the other.
     */
    public MasterScreen_Element clone(boolean isDeep)
    {
        MasterScreen_Element out = new MasterScreen_Element();
        // leaf or complex types
        // Core
        // clone
        if (isDeep)
        {
            if (m_Core != null)
            {
                out.setCore(m_Core.clone(true));
            }
        }
        // just copy
        else
        {
            out.setCore(m_Core);
        }
        return out;
    }


    // ========================================================================
    // Serialization support
    // =================================

    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException
    {
        // Write Element
        serializationHandler.writeChildObject("Core", m_Core);
    }

    /**
     * Replaces the current Core with whatever the handler returns for the "Core" child, cast to
     * Core_Element.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
        // Read Element

        m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
    }

    // ========================================================================
    // To String
    // =================================
    public String toString(int depth)
    {
        // For depth 1 with a Core set, the output is a tab plus "MasterScreen" and a newline,
        // followed by the Core's own text rendered at depth 2.
        StringBuffer stringBuf = new StringBuffer();
        // write element name with offset
        for (int i =0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        stringBuf.append("MasterScreen" + "\n");
        // Raised so the child is indented one tab deeper than this element's name.
        depth++;
        // Write Group 

        if (getCore() != null)
        {
            stringBuf.append(getCore().toString(depth));
        }
        return stringBuf.toString();
    }

    // ========================================================================
    // Group Accessors
    // =================================

    // Core
    private Core_Element m_Core;
    public void setCore(Core_Element Core)
    {
        this.m_Core = Core;
    }
    public Core_Element getCore()
    {
        return m_Core;
    }
    /**
     * Creates an empty Core on first use and returns the same instance after that; every flat
     * accessor below relies on this.
     */
    public Core_Element addCore()
    {
        if (getCore() == null)
        {
            setCore(new Core_Element());
        }
        return m_Core;
    }

    public void setId(int Id)
    {
        addCore().setId(Id);
    }
    /**
     * Even this read creates an empty Core when none is set, so reading a value changes what
     * writeObjectData and toString produce.
     */
    public int getId()
    {
        return addCore().getId();
    }

    public void setName(String Name)
    {
        addCore().setName(Name);
    }
    public String getName()
    {
        return addCore().getName();
    }

    public void setType(int Type)
    {
        addCore().setType(Type);
    }
    public int getType()
    {
        return addCore().getType();
    }

    public void setParentIndex(int ParentIndex)
    {
        addCore().setParentIndex(ParentIndex);
    }
    public int getParentIndex()
    {
        return addCore().getParentIndex();
    }

    public void setGuid(String Guid)
    {
        addCore().setGuid(Guid);
    }
    public String getGuid()
    {
        return addCore().getGuid();
    }

    public void setParentGuid(String ParentGuid)
    {
        addCore().setParentGuid(ParentGuid);
    }
    public String getParentGuid()
    {
        return addCore().getParentGuid();
    }

    public void setVisibility(int Visibility)
    {
        addCore().setVisibility(Visibility);
    }
    public int getVisibility()
    {
        return addCore().getVisibility();
    }

    // ========================================================================
    // Internal lifecycle
    // =================================

    static
    {
        try
        {
            // getMethod looks up the public no-argument getCore; if the lookup throws, the
            // exception is dropped and the list stays empty.
            m_contentGetMethods
                .addElement(MasterScreen_Element.class.getMethod("getCore")); }
        catch (Exception e) {}
    }

    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        // Each call gives a fresh enumeration over the same shared static list.
        return m_contentGetMethods.elements();
    }

}

//==============End  MasterScreen_Element================
