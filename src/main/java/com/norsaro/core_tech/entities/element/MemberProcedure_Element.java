/*
 * Models an XML element named "MemberProcedure" that holds an int ProcedureType attribute and two
 * optional children, Core and InvokedObject. It comes with copy, clone, a randomized test
 * constructor, indented text output and accessors. writeObjectData emits the attribute, then the
 * Core child, then the InvokedObject child, and readObjectData takes them back in that same order.
 * Plain accessors such as getId reach this element's Core through addCore, while the
 * InvokedObject-prefixed ones reach the Core inside InvokedObject through addInvokedObjectCore, so
 * these calls create missing children on the way, even when they only read.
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

public class MemberProcedure_Element
extends GXXmlbindAbstractElement
// make it a "test-centric" class
implements GXICopyable
{

    // ========================================================================
    // Static Data
    // =================================

    private static final long serialVersionUID = 12L;

    /**
     * Returned by ___get_XmlElementName as this element's XML name, and shared by every instance.
     */
    private static String m__classname               = "MemberProcedure";
    /**
     * Filled once at class load by the static block, in the order getCore then getInvokedObject,
     * and shared by all instances.
     */
    private static Vector m_contentGetMethods = new Vector();

    // ========================================================================
    // Constants
    // =================================

    public static final int ATT_DEF_VALUES_TABLE_ProcedureType = 0;

    // ========================================================================
    // Constructors
    // =================================
    public MemberProcedure_Element()
    {
    }

    public MemberProcedure_Element(boolean isTest)
    {
        // Any call with false throws IllegalArgumentException before a field is touched.
        if (!isTest)
        {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        // Randomize Simple Fields
        if (randomizer.nextBoolean())
        {
            // Any int, negative ones included, may be drawn; when the boolean comes up false the
            // field keeps its initial 0.
            m_ProcedureType = randomizer.nextInt();
        }
        // if complex fill the associated elements
        if (randomizer.nextBoolean())
        {
            // Each child is drawn independently, so test objects can have both, either one, or
            // neither.
            m_Core = new Core_Element(true);
        }
        if (randomizer.nextBoolean())
        {
            m_InvokedObject = new InvokedObject_Element(true);
        }
    }


    // ========================================================================
    // test centric - clone utility method
    // =================================

    public void copyInto(Object target)
    {
        // Throws ClassCastException if target is not a MemberProcedure_Element. ProcedureType is
        // copied as is, and both children of the target are always overwritten, with a deep clone
        // when this side has the child and with null when it does not.
        MemberProcedure_Element out = (MemberProcedure_Element) target;
        // Simple
        out.setProcedureType(getProcedureType());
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
        // InvokedObject
        // copy
        if (m_InvokedObject != null)
        {
            out.setInvokedObject(m_InvokedObject.clone(true));
        }
        // or element is empty
        else
        {
            out.setInvokedObject(null);
        }
    }

    /**
     * ProcedureType is always copied. With isDeep true each present child is deep-cloned and each
     * absent one stays null in the new object; with isDeep false the new object shares the very
     * same Core and InvokedObject instances.
     */
    public MemberProcedure_Element clone(boolean isDeep)
    {
        MemberProcedure_Element out = new MemberProcedure_Element();
        // leaf fields
        out.setProcedureType(getProcedureType());
        // complex fields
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
        // leaf or complex types
        // InvokedObject
        // clone
        if (isDeep)
        {
            if (m_InvokedObject != null)
            {
                out.setInvokedObject(m_InvokedObject.clone(true));
            }
        }
        // just copy
        else
        {
            out.setInvokedObject(m_InvokedObject);
        }
        return out;
    }


    // ========================================================================
    // Serialization support
    // =================================

    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException
    {
        // write group attributes
        serializationHandler.writeIntAttribute("ProcedureType", m_ProcedureType);
        // Write Element
        serializationHandler.writeChildObject("Core", m_Core);
        // Write Element
        serializationHandler.writeChildObject("InvokedObject", m_InvokedObject);
    }

    /**
     * Passes 0 with the attribute name, the same value the field starts with. Both children are
     * then replaced by whatever the handler returns for their names, cast to their element types.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException
    {
        // Read Attributes

        m_ProcedureType = deserializationHandler.readIntAttribute("ProcedureType", 0);
        // Read Element

        m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class);
        // Read Element

        m_InvokedObject = (InvokedObject_Element)deserializationHandler.readChildObject("InvokedObject", InvokedObject_Element.class);
    }

    // ========================================================================
    // To String
    // =================================
    public String toString(int depth)
    {
        // For depth 0 the output starts with "MemberProcedure", then a tab and "ProcedureType = 0"
        // at the default, then each present child rendered at depth 1.
        StringBuffer stringBuf = new StringBuffer();
        // write element name with offset
        for (int i =0; i < depth; i++)
        {
            stringBuf.append("\t");
        }
        stringBuf.append("MemberProcedure" + "\n");
        depth++;
        // Write Group Attributes

        for (int i =0; i < depth; i++)
            {
                stringBuf.append("\t");
            }
        // Unlike the children, which are skipped when null, this line is always printed, even when
        // ProcedureType holds its default 0.
        stringBuf.append("ProcedureType = " + getProcedureType() + "\n");
        // Write Group 

        if (getCore() != null)
        {
            stringBuf.append(getCore().toString(depth));
        }
        if (getInvokedObject() != null)
        {
            stringBuf.append(getInvokedObject().toString(depth));
        }
        return stringBuf.toString();
    }

    // ========================================================================
    // Group Accessors
    // =================================

    private int  m_ProcedureType = 0;
    public int getProcedureType()
    {
        return m_ProcedureType;
    }
    public void setProcedureType(int ProcedureType)
    {
        this.m_ProcedureType = ProcedureType;
    }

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
     * Creates an empty Core on first use and returns the same instance after that; the plain
     * accessors below rely on it.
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
     * Even this read creates an empty Core when none is set, which changes what is later
     * serialized and printed.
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

    // InvokedObject
    private InvokedObject_Element m_InvokedObject;
    public void setInvokedObject(InvokedObject_Element InvokedObject)
    {
        this.m_InvokedObject = InvokedObject;
    }
    public InvokedObject_Element getInvokedObject()
    {
        return m_InvokedObject;
    }
    /**
     * Creates an empty InvokedObject on first use; the InvokedObject-prefixed accessors reach it
     * through addInvokedObjectCore.
     */
    public InvokedObject_Element addInvokedObject()
    {
        if (getInvokedObject() == null)
        {
            setInvokedObject(new InvokedObject_Element());
        }
        return m_InvokedObject;
    }

    /**
     * Writes the Id of the Core inside InvokedObject, not this element's own Core, creating
     * InvokedObject and that Core first if they are missing.
     */
    public void setInvokedObjectId(int Id)
    {
        addInvokedObjectCore().setId(Id);
    }
    /**
     * Reading also creates InvokedObject and its inner Core when absent, so a get leaves both in
     * place afterwards.
     */
    public int getInvokedObjectId()
    {
        return addInvokedObjectCore().getId();
    }

    public void setInvokedObjectName(String Name)
    {
        addInvokedObjectCore().setName(Name);
    }
    public String getInvokedObjectName()
    {
        return addInvokedObjectCore().getName();
    }

    public void setInvokedObjectType(int Type)
    {
        addInvokedObjectCore().setType(Type);
    }
    public int getInvokedObjectType()
    {
        return addInvokedObjectCore().getType();
    }

    public void setInvokedObjectParentIndex(int ParentIndex)
    {
        addInvokedObjectCore().setParentIndex(ParentIndex);
    }
    public int getInvokedObjectParentIndex()
    {
        return addInvokedObjectCore().getParentIndex();
    }

    public void setInvokedObjectGuid(String Guid)
    {
        addInvokedObjectCore().setGuid(Guid);
    }
    public String getInvokedObjectGuid()
    {
        return addInvokedObjectCore().getGuid();
    }

    public void setInvokedObjectParentGuid(String ParentGuid)
    {
        addInvokedObjectCore().setParentGuid(ParentGuid);
    }
    public String getInvokedObjectParentGuid()
    {
        return addInvokedObjectCore().getParentGuid();
    }

    public void setInvokedObjectVisibility(int Visibility)
    {
        addInvokedObjectCore().setVisibility(Visibility);
    }
    public int getInvokedObjectVisibility()
    {
        return addInvokedObjectCore().getVisibility();
    }

    // Core
    public void setInvokedObjectCore(Core_Element Core)
    {
        // Creates InvokedObject if it is missing, then replaces its Core with the argument, which
        // may be null.
        addInvokedObject().setCore(Core);
    }
    public Core_Element getInvokedObjectCore()
    {
        // Unlike addInvokedObjectCore, this creates nothing and returns null when InvokedObject is
        // missing.
        InvokedObject_Element InvokedObject = getInvokedObject();

        return (InvokedObject != null   ? InvokedObject.getCore() : null);
    }
    public Core_Element addInvokedObjectCore()
    {
        // Chains the two lazy creators, so both InvokedObject and its Core exist after the call.
        return addInvokedObject().addCore();
    }

    // ========================================================================
    // Internal lifecycle
    // =================================

    static
    {
        try
        {
            m_contentGetMethods
                .addElement(MemberProcedure_Element.class.getMethod("getCore")); }
        catch (Exception e) {}
    
        try
        {
            // This lookup has its own try, so it still runs when the getCore lookup above throws.
            m_contentGetMethods
                .addElement(MemberProcedure_Element.class.getMethod("getInvokedObject")); }
        catch (Exception e) {}
    }

    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        // Each call gives a fresh enumeration over the same shared static list, in the order it
        // was filled.
        return m_contentGetMethods.elements();
    }

}

//==============End  MemberProcedure_Element================
