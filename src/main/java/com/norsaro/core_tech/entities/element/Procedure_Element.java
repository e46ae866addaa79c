package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIProcedureGroupMember;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element Procedure
 */
public class Procedure_Element extends GXXmlbindAbstractElement implements GXIProcedureGroupMember, GXICopyable
{

    private static final long serialVersionUID = 42L;

	/**
	 * The name of the XML element when marshaling instances to XML
	 */
    private static String m__classname = "Procedure";

	/**
	 * A Vector object holding all of the get methods associated with contained objects (that is speaking for container members)
	 */
    private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor - should be used when a new instance of this class is created before populating it an entity
	 */
    public Procedure_Element()
    {
        super();
        // Runs through addInfoCore, so every instance built this way already holds an Info element
        // with a Core element whose type is 9.
        setType(Core_Element.ATT_Type_PROCEDURE);
    }

	/**
	 * Debug constructor - should be instantiated from test classes only
	 * Populates the instance with arbitrary values for testing serialization/deserialization etc.
	 */
    public Procedure_Element(boolean isTest)
    {
        // This constructor fills the instance with random values and may only be called with true;
        // false throws at once.
        if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom r = GXRandom.instance();
        if(r.nextBoolean())
        {
            // The switch picks 1..6, but the type constants skip 4. Case 5 sets EXTERNAL_WS (5)
            // and case 6 sets WEB (6), so the case number is not the stored value.
            switch(r.nextInt(6) + 1)
            {
                case 1:
                     m_ProcedureType = ATT_ProcedureType_RPC;
                     break;
                case 2:
                     m_ProcedureType = ATT_ProcedureType_PATH;
                     break;
                case 3:
                     m_ProcedureType = ATT_ProcedureType_FLOW;
                     break;
                case 4:
                     m_ProcedureType = ATT_ProcedureType_FLOW_PATH;
                     break;
                case 5:
                     m_ProcedureType = ATT_ProcedureType_EXTERNAL_WS;
                     break;
                case 6:
                     m_ProcedureType = ATT_ProcedureType_WEB;
                     break;
            }
        }
        if(r.nextBoolean())
        {
            // Picks 1..3, which here happens to equal the stored STATELESS, STATEFUL and BOTH
            // values.
            switch(r.nextInt(3) + 1)
            {
                case 1:
                     m_ExecutionMode = ATT_ExecutionMode_STATELESS;
                     break;
                case 2:
                     m_ExecutionMode = ATT_ExecutionMode_STATEFUL;
                     break;
                case 3:
                     m_ExecutionMode = ATT_ExecutionMode_BOTH;
                     break;
            }
        }
        if(r.nextBoolean())
            m_SoapAction = r.nextPrintableString(r.nextInt(50));
        if(r.nextBoolean())
            m_ExternalWebServiceNamespace = r.nextPrintableString(r.nextInt(50));
        if(r.nextBoolean())
        {
            switch(r.nextInt(2) + 1)
            {
                case 1:
                     m_IsWrapped = ATT_IsWrapped_true;
                     break;
                case 2:
                     m_IsWrapped = ATT_IsWrapped_false;
                     break;
            }
        }
        if(r.nextBoolean())
        {
            switch(r.nextInt(2) + 1)
            {
                case 1:
                     m_IsElementFormQualified = ATT_IsElementFormQualified_true;
                     break;
                case 2:
                     m_IsElementFormQualified = ATT_IsElementFormQualified_false;
                     break;
            }
        }
        if(r.nextBoolean())
            m_ExternalWebServiceGUID = r.nextPrintableString(r.nextInt(50));
        if(r.nextBoolean())
            m_Info = new Info_Element(true);
        if(r.nextBoolean())
            m_InvokedObject = new InvokedObject_Element(true);
        if(r.nextBoolean())
            m_HostService = new HostService_Element(true);
        if(r.nextBoolean())
        {
            // Adds between 1 and 4 group members, so a list drawn by this branch is never empty.
            int totalElements = r.nextInt(4) + 1;
            for(int i = 0; i < totalElements; i++)
                addMemberOfGroup(new MemberOfGroup_Element(true));
        }
        if(r.nextBoolean())
            m_ProcedureInputArguments = new ProcedureInputArguments_Element(true);
        if(r.nextBoolean())
            m_ProcedureOutputArguments = new ProcedureOutputArguments_Element(true);
        if(r.nextBoolean())
            m_FlowXml = new FlowXml_Element(true);
        if(r.nextBoolean())
            m_InputAttributes = new InputAttributes_Element(true);
        if(r.nextBoolean())
            m_OutputAttributes = new OutputAttributes_Element(true);
        if(r.nextBoolean())
            m_ExternalWsService = new ExternalWsService_Element(true);
    }

	/**
	 * Copy Method - copies all the member variables of this instance into another <code>Procedure</code> instance
	 * Child entities are deep-cloned into the destination instance
	 */
    public void copyInto(Object _dest)
    {
        // The destination must be a Procedure_Element; any other type throws ClassCastException at
        // this cast.
        Procedure_Element newInst = (Procedure_Element)_dest;
        {
            // These getters return "" for a null string, so the destination gets "" where this
            // instance holds null.
            newInst.setProcedureType(getProcedureType());
            newInst.setExecutionMode(getExecutionMode());
            newInst.setSoapAction(getSoapAction());
            newInst.setExternalWebServiceNamespace(getExternalWebServiceNamespace());
            newInst.setIsWrapped(getIsWrapped());
            newInst.setIsElementFormQualified(getIsElementFormQualified());
            newInst.setExternalWebServiceGUID(getExternalWebServiceGUID());
        }
        {
            // Unlike a shallow clone, copyInto always deep-clones children. It also sets null
            // explicitly, so every old child in the destination is replaced.
            if (m_Info != null )
                newInst.setInfo (m_Info.clone(true));
            else
                newInst.setInfo (null);
        }
        {
            if (m_InvokedObject != null )
                newInst.setInvokedObject (m_InvokedObject.clone(true));
            else
                newInst.setInvokedObject (null);
        }
        {
            if (m_HostService != null )
                newInst.setHostService (m_HostService.clone(true));
            else
                newInst.setHostService (null);
        }
        {
            // The destination list is emptied first, so the copy replaces its group members
            // instead of adding to them.
            newInst.removeAllMemberOfGroup();
            if (m_MemberOfGroup_List != null )
            {
            	for(Enumeration MemberOfGroup = m_MemberOfGroup_List.elements(); MemberOfGroup.hasMoreElements() ;)
            	{
            	   MemberOfGroup_Element curr = (MemberOfGroup_Element)MemberOfGroup.nextElement();
            	   // Null entries in the source list are dropped, so the copy can have fewer
            	   // members than the source.
            	   if(curr != null)
            	       newInst.addMemberOfGroup(curr.clone(true));
            	}
            }
        }
        {
            if (m_ProcedureInputArguments != null )
                newInst.setProcedureInputArguments (m_ProcedureInputArguments.clone(true));
            else
                newInst.setProcedureInputArguments (null);
        }
        {
            if (m_ProcedureOutputArguments != null )
                newInst.setProcedureOutputArguments (m_ProcedureOutputArguments.clone(true));
            else
                newInst.setProcedureOutputArguments (null);
        }
        {
            if (m_FlowXml != null )
                newInst.setFlowXml (m_FlowXml.clone(true));
            else
                newInst.setFlowXml (null);
        }
        {
            if (m_InputAttributes != null )
                newInst.setInputAttributes (m_InputAttributes.clone(true));
            else
                newInst.setInputAttributes (null);
        }
        {
            if (m_OutputAttributes != null )
                newInst.setOutputAttributes (m_OutputAttributes.clone(true));
            else
                newInst.setOutputAttributes (null);
        }
        {
            if (m_ExternalWsService != null )
                newInst.setExternalWsService (m_ExternalWsService.clone(true));
            else
                newInst.setExternalWsService (null);
        }
    }

	/**
	 * Clone Method - returns a new <code>Procedure</code> instance holding the values of this instance.
     * @param isDeep if set to <b>true</b> all of the element's child entities are cloned as well. If <b>false</b> the child entities are shared with the new instance
     * @return the cloned element
	 */
    public Procedure_Element clone(boolean isDeep)
    {
        // Built with the default constructor, so the new instance starts out holding an Info
        // element with type 9.
        Procedure_Element newInst = new Procedure_Element();
        {
            // The string getters turn null into "", so the clone holds "" where this instance
            // holds null.
            newInst.setProcedureType(getProcedureType());
            newInst.setExecutionMode(getExecutionMode());
            newInst.setSoapAction(getSoapAction());
            newInst.setExternalWebServiceNamespace(getExternalWebServiceNamespace());
            newInst.setIsWrapped(getIsWrapped());
            newInst.setIsElementFormQualified(getIsElementFormQualified());
            newInst.setExternalWebServiceGUID(getExternalWebServiceGUID());
        }
        {
            // On a deep clone with a null Info, the new instance keeps the Info its constructor
            // created. A shallow clone copies the null reference instead.
            if (isDeep )
            {
                if (m_Info != null )
                    newInst.setInfo (m_Info.clone(true));
            }
            else
                newInst.setInfo (m_Info);
        }
        {
            if (isDeep )
            {
                if (m_InvokedObject != null )
                    newInst.setInvokedObject (m_InvokedObject.clone(true));
            }
            else
                newInst.setInvokedObject (m_InvokedObject);
        }
        {
            if (isDeep )
            {
                if (m_HostService != null )
                    newInst.setHostService (m_HostService.clone(true));
            }
            else
                newInst.setHostService (m_HostService);
        }
        {
            // The clone has its own Vector in either mode. Only the elements are shared on a
            // shallow clone, and null entries are skipped.
            if (m_MemberOfGroup_List != null )
            {
            	for(Enumeration MemberOfGroup = m_MemberOfGroup_List.elements(); MemberOfGroup.hasMoreElements() ;)
            	{
            	   MemberOfGroup_Element curr = (MemberOfGroup_Element)MemberOfGroup.nextElement();
            	   if(curr != null)
            	   {
                       if(isDeep)
                           newInst.addMemberOfGroup(curr.clone(true));
                       else
                           newInst.addMemberOfGroup (curr);
                   }
                }
            }
        }
        {
            if (isDeep )
            {
                if (m_ProcedureInputArguments != null )
                    newInst.setProcedureInputArguments (m_ProcedureInputArguments.clone(true));
            }
            else
                newInst.setProcedureInputArguments (m_ProcedureInputArguments);
        }
        {
            if (isDeep )
            {
                if (m_ProcedureOutputArguments != null )
                    newInst.setProcedureOutputArguments (m_ProcedureOutputArguments.clone(true));
            }
            else
                newInst.setProcedureOutputArguments (m_ProcedureOutputArguments);
        }
        {
            if (isDeep )
            {
                if (m_FlowXml != null )
                    newInst.setFlowXml (m_FlowXml.clone(true));
            }
            else
                newInst.setFlowXml (m_FlowXml);
        }
        {
            if (isDeep )
            {
                if (m_InputAttributes != null )
                    newInst.setInputAttributes (m_InputAttributes.clone(true));
            }
            else
                newInst.setInputAttributes (m_InputAttributes);
        }
        {
            if (isDeep )
            {
                if (m_OutputAttributes != null )
                    newInst.setOutputAttributes (m_OutputAttributes.clone(true));
            }
            else
                newInst.setOutputAttributes (m_OutputAttributes);
        }
        {
            if (isDeep )
            {
                if (m_ExternalWsService != null )
                    newInst.setExternalWsService (m_ExternalWsService.clone(true));
            }
            else
                newInst.setExternalWsService (m_ExternalWsService);
        }
        return newInst;
    }

    /**
     * Two elements are compared by the Core of their Info, not by their attributes or children.
     * Any GXICoreElement can match, not only another Procedure_Element.
     */
    public boolean equals(Object _instance)
    {
        boolean status = false;
        if (_instance != null && _instance instanceof GXICoreElement)
        {
            Core_Element thisCoreElement = getCoreElement();
            Core_Element instanceElement = ((GXICoreElement)_instance).getCoreElement();

            // GUIDs decide equality only when both are non-empty. If either one is null or empty,
            // equality falls back to the same id and the same type.
            if (thisCoreElement.getGuid() != null && instanceElement.getGuid() != null &&
                                      thisCoreElement.getGuid().length() != 0 && instanceElement.getGuid().length() != 0)
            {
               // If both GUIDs are not empty then we can rely on it
               status = thisCoreElement.getGuid().equals(instanceElement.getGuid());
            }
            else
               status = thisCoreElement.getId() == instanceElement.getId() && thisCoreElement.getType() == instanceElement.getType();
        }
        return status;
    }

    /**
     * Id and type combined, with or without a GUID, since equals falls back to them when either
     * GUID is empty. For example, id 5 and type 9 give 5<<4 | 9 = 89.
     */
    public int hashCode()
    {
        Core_Element core = getCoreElement();
        return (core.getId() << 4 | core.getType());
    }


	/**
	 * Clones this element as a generic core element
	 */
    public GXICoreElement cloneCoreElement(boolean isDeep)
    {
        // Returns a Procedure_Element, since clone has a covariant return type.
        return clone(isDeep);
    }

	/**
	 * Method enabling generic access to the Info core element
	 */
    public Core_Element getCoreElement ()
    {
        // Returns null when there is no Info. It does not create one, unlike getId or getType.
        return getInfoCore();
    }

    /**
     * The attribute and child names written here must match the names read in readObjectData.
     */
    public void writeObjectData(GXISerializationHandler _out) throws IOException
    {
        _out.writeIntAttribute("ProcedureType", m_ProcedureType);
        _out.writeIntAttribute("ExecutionMode", m_ExecutionMode);
        // "" is passed as the default for each string attribute.
        _out.writeStringAttribute("SoapAction", m_SoapAction, "");
        _out.writeStringAttribute("ExternalWebServiceNamespace", m_ExternalWebServiceNamespace, "");
        // Booleans are written as the strings "true" and "false".
        _out.writeBooleanAttribute("IsWrapped", m_IsWrapped ? "true":"false");
        _out.writeBooleanAttribute("IsElementFormQualified", m_IsElementFormQualified ? "true":"false");
        _out.writeStringAttribute("ExternalWebServiceGUID", m_ExternalWebServiceGUID, "");
        _out.writeChildObject("Info", m_Info);
        _out.writeChildObject("InvokedObject", m_InvokedObject);
        _out.writeChildObject("HostService", m_HostService);
        // The members are written as one vector after HostService, keeping the same child order
        // that readObjectData uses.
        _out.writeChildrenVector("MemberOfGroup", m_MemberOfGroup_List);
        _out.writeChildObject("ProcedureInputArguments", m_ProcedureInputArguments);
        _out.writeChildObject("ProcedureOutputArguments", m_ProcedureOutputArguments);
        _out.writeChildObject("FlowXml", m_FlowXml);
        _out.writeChildObject("InputAttributes", m_InputAttributes);
        _out.writeChildObject("OutputAttributes", m_OutputAttributes);
        _out.writeChildObject("ExternalWsService", m_ExternalWsService);
    }
    public void readObjectData(GXIDeserializationHandler _in) throws IOException
    {
        // Missing attributes fall back to the class defaults: ProcedureType 0 (RPC) and
        // ExecutionMode 3 (BOTH).
        m_ProcedureType = _in.readIntAttribute("ProcedureType", 0);
        m_ExecutionMode = _in.readIntAttribute("ExecutionMode", 3);
        m_SoapAction = _in.readStringAttribute("SoapAction", "");
        m_ExternalWebServiceNamespace = _in.readStringAttribute("ExternalWebServiceNamespace", "");
        m_IsWrapped = _in.readBooleanAttribute("IsWrapped", false);
        m_IsElementFormQualified = _in.readBooleanAttribute("IsElementFormQualified", false);
        m_ExternalWebServiceGUID = _in.readStringAttribute("ExternalWebServiceGUID", "");
        m_Info = (Info_Element)_in.readChildObject("Info", Info_Element.class);
        m_InvokedObject = (InvokedObject_Element)_in.readChildObject("InvokedObject", InvokedObject_Element.class);
        m_HostService = (HostService_Element)_in.readChildObject("HostService", HostService_Element.class);
        // The group list is replaced by whatever the handler returns for MemberOfGroup.
        m_MemberOfGroup_List = _in.readChildrenVector("MemberOfGroup", MemberOfGroup_Element.class);
        m_ProcedureInputArguments = (ProcedureInputArguments_Element)_in.readChildObject("ProcedureInputArguments", ProcedureInputArguments_Element.class);
        m_ProcedureOutputArguments = (ProcedureOutputArguments_Element)_in.readChildObject("ProcedureOutputArguments", ProcedureOutputArguments_Element.class);
        m_FlowXml = (FlowXml_Element)_in.readChildObject("FlowXml", FlowXml_Element.class);
        m_InputAttributes = (InputAttributes_Element)_in.readChildObject("InputAttributes", InputAttributes_Element.class);
        m_OutputAttributes = (OutputAttributes_Element)_in.readChildObject("OutputAttributes", OutputAttributes_Element.class);
        m_ExternalWsService = (ExternalWsService_Element)_in.readChildObject("ExternalWsService", ExternalWsService_Element.class);
    }

	/**
	 * This method should return a string representation of the object in which every line is prefixed by depth tabs, for indentation
	 */
    public String toString(int depth)
    {
        // Layout: a "Procedure" line indented by depth tabs, then each attribute at depth+1, then
        // the single children, then the group members last.
        StringBuffer stringBuf = new StringBuffer();
        int gxI;
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");
        stringBuf.append("Procedure\n");
        // Children are passed the already increased depth, so they nest one tab deeper than the
        // header.
        depth++;
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("ProcedureType = " + getProcedureType() + "\n");
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("ExecutionMode = " + getExecutionMode() + "\n");
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("SoapAction = " + getSoapAction() + "\n");
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("ExternalWebServiceNamespace = " + getExternalWebServiceNamespace() + "\n");
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("IsWrapped = " + getIsWrapped() + "\n");
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("IsElementFormQualified = " + getIsElementFormQualified() + "\n");
        for (gxI = 0; gxI < depth; gxI++) stringBuf.append("\t");stringBuf.append("ExternalWebServiceGUID = " + getExternalWebServiceGUID() + "\n");
        // Null children are skipped and print nothing.
        if(getInfo() != null)
            stringBuf.append(getInfo().toString(depth));
        if(getInvokedObject() != null)
            stringBuf.append(getInvokedObject().toString(depth));
        if(getHostService() != null)
            stringBuf.append(getHostService().toString(depth));
        if(getProcedureInputArguments() != null)
            stringBuf.append(getProcedureInputArguments().toString(depth));
        if(getProcedureOutputArguments() != null)
            stringBuf.append(getProcedureOutputArguments().toString(depth));
        if(getFlowXml() != null)
            stringBuf.append(getFlowXml().toString(depth));
        if(getInputAttributes() != null)
            stringBuf.append(getInputAttributes().toString(depth));
        if(getOutputAttributes() != null)
            stringBuf.append(getOutputAttributes().toString(depth));
        if(getExternalWsService() != null)
            stringBuf.append(getExternalWsService().toString(depth));
        for(Enumeration elementsEnumeration = m_MemberOfGroup_List.elements(); elementsEnumeration.hasMoreElements(); )
        {
            GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

    /**
     * Defaults to 0, which is ATT_ProcedureType_RPC, the same value readObjectData uses when the
     * attribute is absent.
     */
    private int m_ProcedureType = 0;

	public static final int ATT_ProcedureType_RPC = 0;
	public static final int ATT_ProcedureType_PATH = 1;
	public static final int ATT_ProcedureType_FLOW = 2;
	public static final int ATT_ProcedureType_FLOW_PATH = 3;
	/**
	 * The values jump from 3 to 5; no type constant uses 4.
	 */
	public static final int ATT_ProcedureType_EXTERNAL_WS = 5;
	public static final int ATT_ProcedureType_WEB = 6;

	/**
	 * ATT_DEF_VALUES_TABLE_ProcedureType The default procedure type (RPC)
	 */
	public static final int ATT_DEF_VALUES_TABLE_ProcedureType = 0;

	/**
	 * ProcedureType One of RPC, PATH, FLOW, FLOW_PATH, EXTERNAL_WS or WEB
	 */
    public int getProcedureType()
    {
        return m_ProcedureType;
    }

	/**
	 * ProcedureType One of RPC, PATH, FLOW, FLOW_PATH, EXTERNAL_WS or WEB
	 */
    public void setProcedureType(int ProcedureType)
    {
        // The value is stored as given; nothing checks that it is one of the ATT_ProcedureType
        // constants.
        m_ProcedureType = ProcedureType;
    }

    /**
     * Defaults to 3 (BOTH), matching the fallback in readObjectData.
     */
    private int m_ExecutionMode = ATT_DEF_VALUES_TABLE_ExecutionMode;


	public static final int ATT_ExecutionMode_STATELESS = 1;
	public static final int ATT_ExecutionMode_STATEFUL = 2;
	public static final int ATT_ExecutionMode_BOTH = 3;

	/**
	 * ATT_DEF_VALUES_TABLE_ExecutionMode The default execution mode (both stateless and stateful)
	 */
	public static final int ATT_DEF_VALUES_TABLE_ExecutionMode = 3;

	/**
	 * ExecutionMode One of Stateless, Stateful or Both
	 */
    public int getExecutionMode()
    {
        return m_ExecutionMode;
    }

	/**
	 * ExecutionMode One of Stateless, Stateful or Both
	 */
    public void setExecutionMode(int ExecutionMode)
    {
        m_ExecutionMode = ExecutionMode;
    }

    private String m_SoapAction = null;

	/**
	 * ATT_DEF_VALUES_TABLE_SoapAction The default SoapAction value
	 */
	public static final String ATT_DEF_VALUES_TABLE_SoapAction = "";

	/**
	 * Get the value of SoapAction, or the default value when it is empty
	 */
    public String getSoapAction()
    {
        // Null and "" are both reported as the default, so callers can't tell an unset value from
        // an empty one.
        return m_SoapAction != null && m_SoapAction.length() != 0 ? m_SoapAction : ATT_DEF_VALUES_TABLE_SoapAction;
    }

	/**
	 * Set the value of SoapAction
	 */
    public void setSoapAction(String SoapAction)
    {
        m_SoapAction = SoapAction;
    }

    private String m_ExternalWebServiceNamespace = null;

	/**
	 * ATT_DEF_VALUES_TABLE_ExternalWebServiceNamespace The default ExternalWebServiceNamespace value
	 */
	public static final String ATT_DEF_VALUES_TABLE_ExternalWebServiceNamespace = "";

	/**
	 * Get the value of ExternalWebServiceNamespace, or the default value when it is empty
	 */
    public String getExternalWebServiceNamespace()
    {
        return m_ExternalWebServiceNamespace != null && m_ExternalWebServiceNamespace.length() != 0 ? m_ExternalWebServiceNamespace : ATT_DEF_VALUES_TABLE_ExternalWebServiceNamespace;
    }

	/**
	 * Set the value of ExternalWebServiceNamespace
	 */
    public void setExternalWebServiceNamespace(String ExternalWebServiceNamespace)
    {
        m_ExternalWebServiceNamespace = ExternalWebServiceNamespace;
    }

    private boolean m_IsWrapped = ATT_DEF_VALUES_TABLE_IsWrapped;

	public static final boolean ATT_IsWrapped_true = true;
	public static final boolean ATT_IsWrapped_false = false;

	public static final String IsWrapped_string_true = "true";
	public static final String IsWrapped_string_false = "false";

	public static final boolean IsWrapped_boolean_true = true;
	public static final boolean IsWrapped_boolean_false = false;

	/**
	 * ATT_DEF_VALUES_TABLE_IsWrapped The default IsWrapped value
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_IsWrapped = false;

	/**
	 * Get the value of IsWrapped
	 */
    public boolean getIsWrapped()
    {
        return m_IsWrapped;
    }

	/**
	 * Set the value of IsWrapped
	 */
    public void setIsWrapped(boolean IsWrapped)
    {
        m_IsWrapped = IsWrapped;
    }

    private boolean m_IsElementFormQualified = ATT_DEF_VALUES_TABLE_IsElementFormQualified;

	public static final boolean ATT_IsElementFormQualified_true = true;
	public static final boolean ATT_IsElementFormQualified_false = false;

	public static final String IsElementFormQualified_string_true = "true";
	public static final String IsElementFormQualified_string_false = "false";

	public static final boolean IsElementFormQualified_boolean_true = true;
	public static final boolean IsElementFormQualified_boolean_false = false;

	/**
	 * ATT_DEF_VALUES_TABLE_IsElementFormQualified The default IsElementFormQualified value
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_IsElementFormQualified = false;

	/**
	 * Get the value of IsElementFormQualified
	 */
    public boolean getIsElementFormQualified()
    {
        return m_IsElementFormQualified;
    }

	/**
	 * Set the value of IsElementFormQualified
	 */
    public void setIsElementFormQualified(boolean IsElementFormQualified)
    {
        m_IsElementFormQualified = IsElementFormQualified;
    }

    private String m_ExternalWebServiceGUID = null;

	/**
	 * ATT_DEF_VALUES_TABLE_ExternalWebServiceGUID The default ExternalWebServiceGUID value
	 */
	public static final String ATT_DEF_VALUES_TABLE_ExternalWebServiceGUID = "";

	/**
	 * Get the value of ExternalWebServiceGUID, or the default value when it is empty
	 */
    public String getExternalWebServiceGUID()
    {
        return m_ExternalWebServiceGUID != null && m_ExternalWebServiceGUID.length() != 0 ? m_ExternalWebServiceGUID : ATT_DEF_VALUES_TABLE_ExternalWebServiceGUID;
    }

	/**
	 * Set the value of ExternalWebServiceGUID
	 */
    public void setExternalWebServiceGUID(String ExternalWebServiceGUID)
    {
        m_ExternalWebServiceGUID = ExternalWebServiceGUID;
    }

	/**
	 *  The Info element
	 */
    private Info_Element m_Info;

	/**
	 * Set the value of Info
	 */
    public void setInfo(Info_Element Info)
    {
        m_Info = Info;
    }

	/**
	 * Get the value of Info
	 */
    public Info_Element getInfo()
    {
        return m_Info;
    }

	/**
	 * Get the value of Info and if not already initialized initialize and return it
	 */
    public Info_Element addInfo()
    {
        // Creates the Info lazily. Every Info-backed getter below calls this, so reading a value
        // such as getSubType also attaches an empty Info when none exists.
        if(getInfo() == null)
        {
            setInfo(new Info_Element());
        }
        return m_Info;
    }

	/**
	 * Set the value of SubType inside Info
	 */
    public void setSubType(int SubType)
    {
        addInfo().setSubType(SubType);
    }

	/**
	 * Get the value of SubType inside Info
	 */
    public int getSubType()
    {
        return addInfo().getSubType();
    }

	/**
	 * Set the value of Description inside Info
	 */
    public void setDescription(String Description)
    {
        addInfo().setDescription(Description);
    }

	/**
	 * Get the value of Description inside Info
	 */
    public String getDescription()
    {
        return addInfo().getDescription();
    }

	/**
	 * Set the value of Created inside Info
	 */
    public void setCreated(String Created)
    {
        addInfo().setCreated(Created);
    }

	/**
	 * Get the value of Created inside Info
	 */
    public String getCreated()
    {
        return addInfo().getCreated();
    }

	/**
	 * Set the value of LastUpdated inside Info
	 */
    public void setLastUpdated(String LastUpdated)
    {
        addInfo().setLastUpdated(LastUpdated);
    }

	/**
	 * Get the value of LastUpdated inside Info
	 */
    public String getLastUpdated()
    {
        return addInfo().getLastUpdated();
    }

	/**
	 * Set the value of CreatingUser inside Info
	 */
    public void setCreatingUser(String CreatingUser)
    {
        addInfo().setCreatingUser(CreatingUser);
    }

	/**
	 * Get the value of CreatingUser inside Info
	 */
    public String getCreatingUser()
    {
        return addInfo().getCreatingUser();
    }

	/**
	 * Set the value of ModifyingUser inside Info
	 */
    public void setModifyingUser(String ModifyingUser)
    {
        addInfo().setModifyingUser(ModifyingUser);
    }

	/**
	 * Get the value of ModifyingUser inside Info
	 */
    public String getModifyingUser()
    {
        return addInfo().getModifyingUser();
    }

	/**
	 * Set the value of Version inside Info
	 */
    public void setVersion(long Version)
    {
        addInfo().setVersion(Version);
    }

	/**
	 * Get the value of Version inside Info
	 */
    public long getVersion()
    {
        return addInfo().getVersion();
    }

	/**
	 * Set the value of Id inside Info
	 */
    public void setId(int Id)
    {
        // Goes through addInfoCore, so setting or reading id, name, type and the other core fields
        // creates Info and its Core when they are missing.
        addInfoCore().setId(Id);
    }

	/**
	 * Get the value of Id inside Info
	 */
    public int getId()
    {
        return addInfoCore().getId();
    }

	/**
	 * Set the value of Name inside Info
	 */
    public void setName(String Name)
    {
        addInfoCore().setName(Name);
    }

	/**
	 * Get the value of Name inside Info
	 */
    public String getName()
    {
        return addInfoCore().getName();
    }

	/**
	 * Set the value of Type inside Info
	 */
    public void setType(int Type)
    {
        addInfoCore().setType(Type);
    }

	/**
	 * Get the value of Type inside Info
	 */
    public int getType()
    {
        return addInfoCore().getType();
    }

	/**
	 * Set the value of ParentIndex inside Info
	 */
    public void setParentIndex(int ParentIndex)
    {
        addInfoCore().setParentIndex(ParentIndex);
    }

	/**
	 * Get the value of ParentIndex inside Info
	 */
    public int getParentIndex()
    {
        return addInfoCore().getParentIndex();
    }

	/**
	 * Set the value of Guid inside Info
	 */
    public void setGuid(String Guid)
    {
        addInfoCore().setGuid(Guid);
    }

	/**
	 * Get the value of Guid inside Info
	 */
    public String getGuid()
    {
        return addInfoCore().getGuid();
    }

	/**
	 * Set the value of ParentGuid inside Info
	 */
    public void setParentGuid(String ParentGuid)
    {
        addInfoCore().setParentGuid(ParentGuid);
    }

	/**
	 * Get the value of ParentGuid inside Info
	 */
    public String getParentGuid()
    {
        return addInfoCore().getParentGuid();
    }

	/**
	 * Set the value of Visibility inside Info
	 */
    public void setVisibility(int Visibility)
    {
        addInfoCore().setVisibility(Visibility);
    }

	/**
	 * Get the value of Visibility inside Info
	 */
    public int getVisibility()
    {
        return addInfoCore().getVisibility();
    }

	/**
	 * Set the value of Core into Info
	 */
    public void setInfoCore(Core_Element Core)
    {
        addInfo().setCore(Core);
    }

	/**
	 * Get the value of Core into Info
	 */
    public Core_Element getInfoCore()
    {
        Info_Element Info = getInfo();
        // Returns null instead of creating anything; addInfoCore is the creating variant.
        return Info != null ? Info.getCore() : null;
    }

	/**
	 * Get the value of Core into Info and if not already initialized initialize and return it
	 */
    public Core_Element addInfoCore()
    {
        return addInfo().addCore();
    }

	/**
	 *  The InvokedObject element
	 */
    private InvokedObject_Element m_InvokedObject;

	/**
	 * Set the value of InvokedObject
	 */
    public void setInvokedObject(InvokedObject_Element InvokedObject)
    {
        m_InvokedObject = InvokedObject;
    }

	/**
	 * Get the value of InvokedObject
	 */
    public InvokedObject_Element getInvokedObject()
    {
        return m_InvokedObject;
    }

	/**
	 * Get the value of InvokedObject and if not already initialized initialize and return it
	 */
    public InvokedObject_Element addInvokedObject()
    {
        // Creates the InvokedObject lazily; each InvokedObject* accessor below attaches one as a
        // side effect, even on a read.
        if(getInvokedObject() == null)
        {
            setInvokedObject(new InvokedObject_Element());
        }
        return m_InvokedObject;
    }

	/**
	 * Set the value of Id inside InvokedObject
	 */
    public void setInvokedObjectId(int Id)
    {
        addInvokedObjectCore().setId(Id);
    }

	/**
	 * Get the value of Id inside InvokedObject
	 */
    public int getInvokedObjectId()
    {
        return addInvokedObjectCore().getId();
    }

	/**
	 * Set the value of Name inside InvokedObject
	 */
    public void setInvokedObjectName(String Name)
    {
        addInvokedObjectCore().setName(Name);
    }

	/**
	 * Get the value of Name inside InvokedObject
	 */
    public String getInvokedObjectName()
    {
        return addInvokedObjectCore().getName();
    }

	/**
	 * Set the value of Type inside InvokedObject
	 */
    public void setInvokedObjectType(int Type)
    {
        addInvokedObjectCore().setType(Type);
    }

	/**
	 * Get the value of Type inside InvokedObject
	 */
    public int getInvokedObjectType()
    {
        return addInvokedObjectCore().getType();
    }

	/**
	 * Set the value of ParentIndex inside InvokedObject
	 */
    public void setInvokedObjectParentIndex(int ParentIndex)
    {
        addInvokedObjectCore().setParentIndex(ParentIndex);
    }

	/**
	 * Get the value of ParentIndex inside InvokedObject
	 */
    public int getInvokedObjectParentIndex()
    {
        return addInvokedObjectCore().getParentIndex();
    }

	/**
	 * Set the value of Guid inside InvokedObject
	 */
    public void setInvokedObjectGuid(String Guid)
    {
        addInvokedObjectCore().setGuid(Guid);
    }

	/**
	 * Get the value of Guid inside InvokedObject
	 */
    public String getInvokedObjectGuid()
    {
        return addInvokedObjectCore().getGuid();
    }

	/**
	 * Set the value of ParentGuid inside InvokedObject
	 */
    public void setInvokedObjectParentGuid(String ParentGuid)
    {
        addInvokedObjectCore().setParentGuid(ParentGuid);
    }

	/**
	 * Get the value of ParentGuid inside InvokedObject
	 */
    public String getInvokedObjectParentGuid()
    {
        return addInvokedObjectCore().getParentGuid();
    }

	/**
	 * Set the value of Visibility inside InvokedObject
	 */
    public void setInvokedObjectVisibility(int Visibility)
    {
        addInvokedObjectCore().setVisibility(Visibility);
    }

	/**
	 * Get the value of Visibility inside InvokedObject
	 */
    public int getInvokedObjectVisibility()
    {
        return addInvokedObjectCore().getVisibility();
    }

	/**
	 * Set the value of Core into InvokedObject
	 */
    public void setInvokedObjectCore(Core_Element Core)
    {
        addInvokedObject().setCore(Core);
    }

	/**
	 * Get the value of Core into InvokedObject
	 */
    public Core_Element getInvokedObjectCore()
    {
        InvokedObject_Element InvokedObject = getInvokedObject();
        // This accessor does not create a missing element; it returns null instead.
        return InvokedObject != null ? InvokedObject.getCore() : null;
    }

	/**
	 * Get the value of Core into InvokedObject and if not already initialized initialize and return it
	 */
    public Core_Element addInvokedObjectCore()
    {
        return addInvokedObject().addCore();
    }

	/**
	 *  A reference to the Host Service to run the procedure against.
	 */
    private HostService_Element m_HostService;

	/**
	 * Set the value of HostService
	 */
    public void setHostService(HostService_Element HostService)
    {
        m_HostService = HostService;
    }

	/**
	 * Get the value of HostService
	 */
    public HostService_Element getHostService()
    {
        return m_HostService;
    }

	/**
	 * Get the value of HostService and if not already initialized initialize and return it
	 */
    public HostService_Element addHostService()
    {
        // Creates the HostService lazily; every HostService* accessor, reads included, attaches
        // one when it is missing.
        if(getHostService() == null)
        {
            setHostService(new HostService_Element());
        }
        return m_HostService;
    }

	/**
	 * Set the value of Id inside HostService
	 */
    public void setHostServiceId(int Id)
    {
        addHostServiceCore().setId(Id);
    }

	/**
	 * Get the value of Id inside HostService
	 */
    public int getHostServiceId()
    {
        return addHostServiceCore().getId();
    }

	/**
	 * Set the value of Name inside HostService
	 */
    public void setHostServiceName(String Name)
    {
        addHostServiceCore().setName(Name);
    }

	/**
	 * Get the value of Name inside HostService
	 */
    public String getHostServiceName()
    {
        return addHostServiceCore().getName();
    }

	/**
	 * Set the value of Type inside HostService
	 */
    public void setHostServiceType(int Type)
    {
        addHostServiceCore().setType(Type);
    }

	/**
	 * Get the value of Type inside HostService
	 */
    public int getHostServiceType()
    {
        return addHostServiceCore().getType();
    }

	/**
	 * Set the value of ParentIndex inside HostService
	 */
    public void setHostServiceParentIndex(int ParentIndex)
    {
        addHostServiceCore().setParentIndex(ParentIndex);
    }

	/**
	 * Get the value of ParentIndex inside HostService
	 */
    public int getHostServiceParentIndex()
    {
        return addHostServiceCore().getParentIndex();
    }

	/**
	 * Set the value of Guid inside HostService
	 */
    public void setHostServiceGuid(String Guid)
    {
        addHostServiceCore().setGuid(Guid);
    }

	/**
	 * Get the value of Guid inside HostService
	 */
    public String getHostServiceGuid()
    {
        return addHostServiceCore().getGuid();
    }

	/**
	 * Set the value of ParentGuid inside HostService
	 */
    public void setHostServiceParentGuid(String ParentGuid)
    {
        addHostServiceCore().setParentGuid(ParentGuid);
    }

	/**
	 * Get the value of ParentGuid inside HostService
	 */
    public String getHostServiceParentGuid()
    {
        return addHostServiceCore().getParentGuid();
    }

	/**
	 * Set the value of Visibility inside HostService
	 */
    public void setHostServiceVisibility(int Visibility)
    {
        addHostServiceCore().setVisibility(Visibility);
    }

	/**
	 * Get the value of Visibility inside HostService
	 */
    public int getHostServiceVisibility()
    {
        return addHostServiceCore().getVisibility();
    }

	/**
	 * Set the value of Core into HostService
	 */
    public void setHostServiceCore(Core_Element Core)
    {
        addHostService().setCore(Core);
    }

	/**
	 * Get the value of Core into HostService
	 */
    public Core_Element getHostServiceCore()
    {
        HostService_Element HostService = getHostService();
        // This accessor does not create a missing element; it returns null instead.
        return HostService != null ? HostService.getCore() : null;
    }

	/**
	 * Get the value of Core into HostService and if not already initialized initialize and return it
	 */
    public Core_Element addHostServiceCore()
    {
        return addHostService().addCore();
    }

    // Getters of the contained elements; a getter that cannot be found is skipped
    static {
        // The getters are registered in element order, and ___getContentGetMethods hands them out
        // in this order. A getter that cannot be looked up is left out, with no error.
        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getInfo"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getInvokedObject"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getHostService"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getMemberOfGroup_List"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getProcedureInputArguments"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getProcedureOutputArguments"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getFlowXml"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getInputAttributes"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getOutputAttributes"));
        } catch (Exception e) { }

        try {
            m_contentGetMethods.addElement(Procedure_Element.class.getMethod("getExternalWsService"));
        } catch (Exception e) { }

    }

    /**
     * Starts out as an empty Vector, so a new instance has zero group members rather than a null
     * list.
     */
    private Vector m_MemberOfGroup_List = new Vector();
    private ProcedureInputArguments_Element m_ProcedureInputArguments;
    private ProcedureOutputArguments_Element m_ProcedureOutputArguments;
    private FlowXml_Element m_FlowXml;
    private InputAttributes_Element m_InputAttributes;
    private OutputAttributes_Element m_OutputAttributes;
    private ExternalWsService_Element m_ExternalWsService;

	/**
	 * Returns a reference to the set of &lt;MemberOfGroup&gt; elements.<br>A reference to a Group to which this procedure belongs
	 */
    public Enumeration getMemberOfGroup_List()
    {
        // The enumeration reads the live Vector; changing the list while iterating affects what it
        // yields.
        return m_MemberOfGroup_List.elements();
    }

	/**
	 * Returns the &lt;MemberOfGroup&gt; element at a certain index.<br>A reference to a Group to which this procedure belongs
	 */
    public MemberOfGroup_Element getMemberOfGroupAt(int index)
    {
        // An index outside 0..count-1 throws ArrayIndexOutOfBoundsException from the Vector.
        return (MemberOfGroup_Element)m_MemberOfGroup_List.elementAt(index);
    }

	/**
	 * Removes the &lt;MemberOfGroup&gt; element at a certain index.<br>A reference to a Group to which this procedure belongs
	 */
    public void removeMemberOfGroupAt(int index)
    {
        m_MemberOfGroup_List.removeElementAt(index);
    }

	/**
	 * Removes all of the &lt;MemberOfGroup&gt; elements.<br>A reference to a Group to which this procedure belongs
	 */
    public void removeAllMemberOfGroup()
    {
        m_MemberOfGroup_List.removeAllElements();
    }

	/**
	 * Sets the &lt;MemberOfGroup&gt; element at a certain index to a new value.<br>A reference to a Group to which this procedure belongs
	 */
    public void setMemberOfGroupAt(int index, MemberOfGroup_Element MemberOfGroup)
    {
        m_MemberOfGroup_List.setElementAt(MemberOfGroup, index);
    }

	/**
	 * Inserts a new &lt;MemberOfGroup&gt; element at a certain index with a specific value.<br>A reference to a Group to which this procedure belongs
	 */
    public void insertMemberOfGroupAt(int index, MemberOfGroup_Element MemberOfGroup)
    {
        // Valid indexes run from 0 to count; inserting at count appends to the end.
        m_MemberOfGroup_List.insertElementAt(MemberOfGroup, index);
    }

	/**
	 * Adds a new &lt;MemberOfGroup&gt; element.<br>A reference to a Group to which this procedure belongs
	 */
    public int addMemberOfGroup(MemberOfGroup_Element MemberOfGroup)
    {
         // Duplicates and null are stored as given.
         m_MemberOfGroup_List.addElement(MemberOfGroup);
         // Returns the new count, which is the new element's index + 1. Adding to a list of 2
         // returns 3, and the element sits at index 2.
         return getMemberOfGroupCount();
    }

	/**
	 * Returns the number of &lt;MemberOfGroup&gt; element instances.<br>A reference to a Group to which this procedure belongs
	 */
    public int getMemberOfGroupCount()
    {
        return m_MemberOfGroup_List.size();
    }


	/**
	 * Returns the first member with that id, or null when none matches.
	 */
	public MemberOfGroup_Element getMemberOfGroupById(int key)
	{
        int i = getIndexOfMemberOfGroupById(key);
        return i >= 0 ? getMemberOfGroupAt(i):null;
	}

    public int getIndexOfMemberOfGroupById(int key)
    {
        Enumeration elements = getMemberOfGroup_List();
        // Starts at -1 so that the first element visited gets index 0. The method returns -1 when
        // nothing matches.
        int i = -1;
        while (elements.hasMoreElements())
        {
            i = i + 1;
            MemberOfGroup_Element curr = (MemberOfGroup_Element)elements.nextElement();
            if (curr.getId() == key)
                return i;
        }
        return -1;
    }



    /**
     * Removes only the first match; later members with the same id stay in the list.
     */
    public void removeMemberOfGroupById(int key)
    {
        int i = getIndexOfMemberOfGroupById(key);
        if (i >= 0)
            removeMemberOfGroupAt(i);
    }


	public MemberOfGroup_Element getMemberOfGroupByName(String key)
	{
        int i = getIndexOfMemberOfGroupByName(key);
        return i >= 0 ? getMemberOfGroupAt(i):null;
	}

    public int getIndexOfMemberOfGroupByName(String key)
    {
        Enumeration elements = getMemberOfGroup_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            i = i + 1;
            MemberOfGroup_Element curr = (MemberOfGroup_Element)elements.nextElement();
            // A null key never matches, because equals(null) is false, so the result is -1.
            if (curr.getName().equals(key))
                return i;
        }
        return -1;
    }



    /**
     * Removes only the first member with that name, and only if one exists.
     */
    public void removeMemberOfGroupByName(String key)
    {
        int i = getIndexOfMemberOfGroupByName(key);
        if (i >= 0)
            removeMemberOfGroupAt(i);
    }


	public MemberOfGroup_Element getMemberOfGroupByNameIgnoreCase(String key)
	{
        int i = getIndexOfMemberOfGroupByNameIgnoreCase(key);
        return i >= 0 ? getMemberOfGroupAt(i):null;
	}

    public int getIndexOfMemberOfGroupByNameIgnoreCase(String key)
    {
        Enumeration elements = getMemberOfGroup_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            i = i + 1;
            MemberOfGroup_Element curr = (MemberOfGroup_Element)elements.nextElement();
            // Compares names without regard to case; a null key gives -1.
            if (curr.getName().equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }



    public void removeMemberOfGroupByNameIgnoreCase(String key)
    {
        int i = getIndexOfMemberOfGroupByNameIgnoreCase(key);
        if (i >= 0)
            removeMemberOfGroupAt(i);
    }


	public MemberOfGroup_Element getMemberOfGroupByGuid(String key)
	{
        int i = getIndexOfMemberOfGroupByGuid(key);
        return i >= 0 ? getMemberOfGroupAt(i):null;
	}

    public int getIndexOfMemberOfGroupByGuid(String key)
    {
        Enumeration elements = getMemberOfGroup_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            i = i + 1;
            MemberOfGroup_Element curr = (MemberOfGroup_Element)elements.nextElement();
            // Compares GUIDs exactly; the IgnoreCase variant below relaxes only the case.
            if (curr.getGuid().equals(key))
                return i;
        }
        return -1;
    }



    public void removeMemberOfGroupByGuid(String key)
    {
        int i = getIndexOfMemberOfGroupByGuid(key);
        if (i >= 0)
            removeMemberOfGroupAt(i);
    }


	public MemberOfGroup_Element getMemberOfGroupByGuidIgnoreCase(String key)
	{
        int i = getIndexOfMemberOfGroupByGuidIgnoreCase(key);
        return i >= 0 ? getMemberOfGroupAt(i):null;
	}

    public int getIndexOfMemberOfGroupByGuidIgnoreCase(String key)
    {
        Enumeration elements = getMemberOfGroup_List();
        int i = -1;
        while (elements.hasMoreElements())
        {
            i = i + 1;
            MemberOfGroup_Element curr = (MemberOfGroup_Element)elements.nextElement();
            if (curr.getGuid().equalsIgnoreCase(key))
                return i;
        }
        return -1;
    }



    public void removeMemberOfGroupByGuidIgnoreCase(String key)
    {
        int i = getIndexOfMemberOfGroupByGuidIgnoreCase(key);
        if (i >= 0)
            removeMemberOfGroupAt(i);
    }


	/**
	 * Set the value of ProcedureInputArguments
	 */
    public void setProcedureInputArguments(ProcedureInputArguments_Element ProcedureInputArguments)
    {
        m_ProcedureInputArguments = ProcedureInputArguments;
    }

	/**
	 * Get the value of ProcedureInputArguments
	 */
    public ProcedureInputArguments_Element getProcedureInputArguments()
    {
        return m_ProcedureInputArguments;
    }

	/**
	 * Get the value of ProcedureInputArguments and if not already initialized initialize and return it
	 */
    public ProcedureInputArguments_Element addProcedureInputArguments()
    {
        // Creates the argument container lazily. The set, insert and add methods below go through
        // this, while the get, remove and count methods do not create it.
        if(getProcedureInputArguments() == null)
        {
            setProcedureInputArguments(new ProcedureInputArguments_Element());
        }
        return m_ProcedureInputArguments;
    }


	/**
	 * Returns the &lt;ProcedureArgument&gt; child element with a certain name.
	 */
    public ProcedureArgument_Element getProcedureInputArgumentsProcedureArgumentByName(String key)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        // With no input-argument container, lookups return null, index lookups return -1 and
        // counts return 0, and nothing is created.
        return ProcedureInputArguments != null ? ProcedureInputArguments.getProcedureArgumentByName(key) : null;
    }


	/**
	 * Returns the index of the &lt;ProcedureArgument&gt; child element with a certain name.
	 */
    public int getIndexOfProcedureInputArgumentsProcedureArgumentByName(String key)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        return ProcedureInputArguments != null ? ProcedureInputArguments.getIndexOfProcedureArgumentByName(key) : -1;
    }


	/**
	 * Removes the &lt;ProcedureArgument&gt; child element with a certain name.
	 */
    public void removeProcedureInputArgumentsProcedureArgumentByName(String key)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        if (ProcedureInputArguments != null)
        {
            ProcedureInputArguments.removeProcedureArgumentByName(key);
        }
    }


	/**
	 * Returns the &lt;ProcedureArgument&gt; child element with a certain name, ignoring case.
	 */
    public ProcedureArgument_Element getProcedureInputArgumentsProcedureArgumentByNameIgnoreCase(String key)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        return ProcedureInputArguments != null ? ProcedureInputArguments.getProcedureArgumentByNameIgnoreCase(key) : null;
    }


	/**
	 * Returns the index of the &lt;ProcedureArgument&gt; child element with a certain name, ignoring case.
	 */
    public int getIndexOfProcedureInputArgumentsProcedureArgumentByNameIgnoreCase(String key)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        return ProcedureInputArguments != null ? ProcedureInputArguments.getIndexOfProcedureArgumentByNameIgnoreCase(key) : -1;
    }


	/**
	 * Removes the &lt;ProcedureArgument&gt; child element with a certain name, ignoring case.
	 */
    public void removeProcedureInputArgumentsProcedureArgumentByNameIgnoreCase(String key)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        if (ProcedureInputArguments != null)
        {
            ProcedureInputArguments.removeProcedureArgumentByNameIgnoreCase(key);
        }
    }


	/**
	 * Returns a reference to the set of &lt;ProcedureArgument&gt; elements.
	 */
    public Enumeration getProcedureInputArgumentsProcedureArgument_List()
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        // When there is no container, an empty enumeration is returned instead of null, so callers
        // can always iterate.
        return ProcedureInputArguments != null ? 
                ProcedureInputArguments.getProcedureArgument_List() : new Vector().elements();
    }

	/**
	 * Returns the &lt;ProcedureArgument&gt; element at a certain index.
	 */
    public ProcedureArgument_Element getProcedureInputArgumentsProcedureArgumentAt(int index)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        return (ProcedureInputArguments != null ? ProcedureInputArguments.getProcedureArgumentAt(index) : null);
    }


	/**
	 * Removes the &lt;ProcedureArgument&gt; element at a certain index.
	 */
    public void removeProcedureInputArgumentsProcedureArgumentAt(int index)
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        if (ProcedureInputArguments != null)
        {
            ProcedureInputArguments.removeProcedureArgumentAt(index);
        }
    }


	/**
	 * Removes all of the &lt;ProcedureArgument&gt; elements.
	 */
    public void removeAllProcedureInputArgumentsProcedureArgument()
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        if (ProcedureInputArguments != null)
        {
            ProcedureInputArguments.removeAllProcedureArgument();
        }
    }


	/**
	 * Sets the &lt;ProcedureArgument&gt; element at a certain index to a new value.
	 */
    public void setProcedureInputArgumentsProcedureArgumentAt(int index, ProcedureArgument_Element ProcedureArgument)
    {
        // Creates the input container when it is missing before delegating the set.
        addProcedureInputArguments().setProcedureArgumentAt(index,ProcedureArgument);
    }


	/**
	 * Inserts a new &lt;ProcedureArgument&gt; element at a certain index with a specific value.
	 */
    public void insertProcedureInputArgumentsProcedureArgumentAt(int index, ProcedureArgument_Element ProcedureArgument)
    {
        addProcedureInputArguments().insertProcedureArgumentAt(index,ProcedureArgument);
    }


	/**
	 * Adds a new &lt;ProcedureArgument&gt; element.
	 */
    public int addProcedureInputArgumentsProcedureArgument(ProcedureArgument_Element ProcedureArgument)
    {
         // The return value comes from the container's addProcedureArgument.
         return addProcedureInputArguments().addProcedureArgument(ProcedureArgument);
    }


	/**
	 * Returns the number of &lt;ProcedureArgument&gt; element instances.
	 */
    public int getProcedureInputArgumentsProcedureArgumentCount()
    {
        ProcedureInputArguments_Element ProcedureInputArguments = getProcedureInputArguments();
        return ( ProcedureInputArguments != null ? ProcedureInputArguments.getProcedureArgumentCount() :  0);
    }

	/**
	 * Set the value of ProcedureOutputArguments
	 */
    public void setProcedureOutputArguments(ProcedureOutputArguments_Element ProcedureOutputArguments)
    {
        m_ProcedureOutputArguments = ProcedureOutputArguments;
    }

	/**
	 * Get the value of ProcedureOutputArguments
	 */
    public ProcedureOutputArguments_Element getProcedureOutputArguments()
    {
        return m_ProcedureOutputArguments;
    }

	/**
	 * Get the value of ProcedureOutputArguments and if not already initialized initialize and return it
	 */
    public ProcedureOutputArguments_Element addProcedureOutputArguments()
    {
        if(getProcedureOutputArguments() == null)
        {
            setProcedureOutputArguments(new ProcedureOutputArguments_Element());
        }
        return m_ProcedureOutputArguments;
    }


	/**
	 * Returns the &lt;ProcedureArgument&gt; child element with a certain name.
	 */
    public ProcedureArgument_Element getProcedureOutputArgumentsProcedureArgumentByName(String key)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        // The output-argument accessors follow the same rule: reads return null, -1, 0 or an empty
        // enumeration without creating anything, while writes create the container.
        return ProcedureOutputArguments != null ? ProcedureOutputArguments.getProcedureArgumentByName(key) : null;
    }


	/**
	 * Returns the index of the &lt;ProcedureArgument&gt; child element with a certain name.
	 */
    public int getIndexOfProcedureOutputArgumentsProcedureArgumentByName(String key)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        return ProcedureOutputArguments != null ? ProcedureOutputArguments.getIndexOfProcedureArgumentByName(key) : -1;
    }


	/**
	 * Removes the &lt;ProcedureArgument&gt; child element with a certain name.
	 */
    public void removeProcedureOutputArgumentsProcedureArgumentByName(String key)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        if (ProcedureOutputArguments != null)
        {
            ProcedureOutputArguments.removeProcedureArgumentByName(key);
        }
    }


	/**
	 * Returns the &lt;ProcedureArgument&gt; child element with a certain name, ignoring case.
	 */
    public ProcedureArgument_Element getProcedureOutputArgumentsProcedureArgumentByNameIgnoreCase(String key)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        return ProcedureOutputArguments != null ? ProcedureOutputArguments.getProcedureArgumentByNameIgnoreCase(key) : null;
    }


	/**
	 * Returns the index of the &lt;ProcedureArgument&gt; child element with a certain name, ignoring case.
	 */
    public int getIndexOfProcedureOutputArgumentsProcedureArgumentByNameIgnoreCase(String key)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        return ProcedureOutputArguments != null ? ProcedureOutputArguments.getIndexOfProcedureArgumentByNameIgnoreCase(key) : -1;
    }


	/**
	 * Removes the &lt;ProcedureArgument&gt; child element with a certain name, ignoring case.
	 */
    public void removeProcedureOutputArgumentsProcedureArgumentByNameIgnoreCase(String key)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        if (ProcedureOutputArguments != null)
        {
            ProcedureOutputArguments.removeProcedureArgumentByNameIgnoreCase(key);
        }
    }


	/**
	 * Returns a reference to the set of &lt;ProcedureArgument&gt; elements.
	 */
    public Enumeration getProcedureOutputArgumentsProcedureArgument_List()
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        return ProcedureOutputArguments != null ? 
                ProcedureOutputArguments.getProcedureArgument_List() : new Vector().elements();
    }

	/**
	 * Returns the &lt;ProcedureArgument&gt; element at a certain index.
	 */
    public ProcedureArgument_Element getProcedureOutputArgumentsProcedureArgumentAt(int index)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        return (ProcedureOutputArguments != null ? ProcedureOutputArguments.getProcedureArgumentAt(index) : null);
    }


	/**
	 * Removes the &lt;ProcedureArgument&gt; element at a certain index.
	 */
    public void removeProcedureOutputArgumentsProcedureArgumentAt(int index)
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        if (ProcedureOutputArguments != null)
        {
            ProcedureOutputArguments.removeProcedureArgumentAt(index);
        }
    }


	/**
	 * Removes all of the &lt;ProcedureArgument&gt; elements.
	 */
    public void removeAllProcedureOutputArgumentsProcedureArgument()
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        if (ProcedureOutputArguments != null)
        {
            ProcedureOutputArguments.removeAllProcedureArgument();
        }
    }


	/**
	 * Sets the &lt;ProcedureArgument&gt; element at a certain index to a new value.
	 */
    public void setProcedureOutputArgumentsProcedureArgumentAt(int index, ProcedureArgument_Element ProcedureArgument)
    {
        addProcedureOutputArguments().setProcedureArgumentAt(index,ProcedureArgument);
    }


	/**
	 * Inserts a new &lt;ProcedureArgument&gt; element at a certain index with a specific value.
	 */
    public void insertProcedureOutputArgumentsProcedureArgumentAt(int index, ProcedureArgument_Element ProcedureArgument)
    {
        addProcedureOutputArguments().insertProcedureArgumentAt(index,ProcedureArgument);
    }


	/**
	 * Adds a new &lt;ProcedureArgument&gt; element.
	 */
    public int addProcedureOutputArgumentsProcedureArgument(ProcedureArgument_Element ProcedureArgument)
    {
         return addProcedureOutputArguments().addProcedureArgument(ProcedureArgument);
    }


	/**
	 * Returns the number of &lt;ProcedureArgument&gt; element instances.
	 */
    public int getProcedureOutputArgumentsProcedureArgumentCount()
    {
        ProcedureOutputArguments_Element ProcedureOutputArguments = getProcedureOutputArguments();
        return ( ProcedureOutputArguments != null ? ProcedureOutputArguments.getProcedureArgumentCount() :  0);
    }

	/**
	 * Set the value of FlowXml
	 */
    public void setFlowXml(FlowXml_Element FlowXml)
    {
        m_FlowXml = FlowXml;
    }

	/**
	 * Get the value of FlowXml
	 */
    public FlowXml_Element getFlowXml()
    {
        return m_FlowXml;
    }

	/**
	 * Get the value of FlowXml and if not already initialized initialize and return it
	 */
    public FlowXml_Element addFlowXml()
    {
        // Creates FlowXml lazily; getFlowXmlTextData therefore attaches an empty FlowXml even
        // though it only reads.
        if(getFlowXml() == null)
        {
            setFlowXml(new FlowXml_Element());
        }
        return m_FlowXml;
    }

	/**
	 * Get the text data element associated with FlowXml
	 */
    public String getFlowXmlTextData()
    {
        return addFlowXml().getTextData();
    }

	/**
	 * Set the text data element associated with FlowXml
	 */
    public void setFlowXmlTextData(String data)
    {
        addFlowXml().setTextData(data);
    }

	/**
	 * Set the value of InputAttributes
	 */
    public void setInputAttributes(InputAttributes_Element InputAttributes)
    {
        m_InputAttributes = InputAttributes;
    }

	/**
	 * Get the value of InputAttributes
	 */
    public InputAttributes_Element getInputAttributes()
    {
        return m_InputAttributes;
    }

	/**
	 * Get the value of InputAttributes and if not already initialized initialize and return it
	 */
    public InputAttributes_Element addInputAttributes()
    {
        // Creates InputAttributes lazily. getInputAttributesId creates it too, while the Attribute
        // lookups, removals and counts do not.
        if(getInputAttributes() == null)
        {
            setInputAttributes(new InputAttributes_Element());
        }
        return m_InputAttributes;
    }

	/**
	 * Set the value of Id inside InputAttributes
	 */
    public void setInputAttributesId(String Id)
    {
        addInputAttributes().setId(Id);
    }

	/**
	 * Get the value of Id inside InputAttributes
	 */
    public String getInputAttributesId()
    {
        return addInputAttributes().getId();
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain name.
	 */
    public Attribute_Element getInputAttributesAttributeByName(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getAttributeByName(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain name.
	 */
    public int getIndexOfInputAttributesAttributeByName(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getIndexOfAttributeByName(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain name.
	 */
    public void removeInputAttributesAttributeByName(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        if (InputAttributes != null)
        {
            InputAttributes.removeAttributeByName(key);
        }
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain name, ignoring case.
	 */
    public Attribute_Element getInputAttributesAttributeByNameIgnoreCase(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getAttributeByNameIgnoreCase(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain name, ignoring case.
	 */
    public int getIndexOfInputAttributesAttributeByNameIgnoreCase(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getIndexOfAttributeByNameIgnoreCase(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain name, ignoring case.
	 */
    public void removeInputAttributesAttributeByNameIgnoreCase(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        if (InputAttributes != null)
        {
            InputAttributes.removeAttributeByNameIgnoreCase(key);
        }
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain GUID.
	 */
    public Attribute_Element getInputAttributesAttributeByGuid(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getAttributeByGuid(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain GUID.
	 */
    public int getIndexOfInputAttributesAttributeByGuid(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getIndexOfAttributeByGuid(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain GUID.
	 */
    public void removeInputAttributesAttributeByGuid(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        if (InputAttributes != null)
        {
            InputAttributes.removeAttributeByGuid(key);
        }
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain GUID, ignoring case.
	 */
    public Attribute_Element getInputAttributesAttributeByGuidIgnoreCase(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getAttributeByGuidIgnoreCase(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain GUID, ignoring case.
	 */
    public int getIndexOfInputAttributesAttributeByGuidIgnoreCase(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return InputAttributes != null ? InputAttributes.getIndexOfAttributeByGuidIgnoreCase(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain GUID, ignoring case.
	 */
    public void removeInputAttributesAttributeByGuidIgnoreCase(String key)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        if (InputAttributes != null)
        {
            InputAttributes.removeAttributeByGuidIgnoreCase(key);
        }
    }


	/**
	 * Returns a reference to the set of &lt;Attribute&gt; elements.
	 */
    public Enumeration getInputAttributesAttribute_List()
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        // Returns an empty enumeration, not null, when there are no input attributes.
        return InputAttributes != null ? 
                InputAttributes.getAttribute_List() : new Vector().elements();
    }

	/**
	 * Returns the &lt;Attribute&gt; element at a certain index.
	 */
    public Attribute_Element getInputAttributesAttributeAt(int index)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return (InputAttributes != null ? InputAttributes.getAttributeAt(index) : null);
    }


	/**
	 * Removes the &lt;Attribute&gt; element at a certain index.
	 */
    public void removeInputAttributesAttributeAt(int index)
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        if (InputAttributes != null)
        {
            InputAttributes.removeAttributeAt(index);
        }
    }


	/**
	 * Removes all of the &lt;Attribute&gt; elements.
	 */
    public void removeAllInputAttributesAttribute()
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        if (InputAttributes != null)
        {
            InputAttributes.removeAllAttribute();
        }
    }


	/**
	 * Sets the &lt;Attribute&gt; element at a certain index to a new value.
	 */
    public void setInputAttributesAttributeAt(int index, Attribute_Element Attribute)
    {
        addInputAttributes().setAttributeAt(index,Attribute);
    }


	/**
	 * Inserts a new &lt;Attribute&gt; element at a certain index with a specific value.
	 */
    public void insertInputAttributesAttributeAt(int index, Attribute_Element Attribute)
    {
        addInputAttributes().insertAttributeAt(index,Attribute);
    }


	/**
	 * Adds a new &lt;Attribute&gt; element.
	 */
    public int addInputAttributesAttribute(Attribute_Element Attribute)
    {
         return addInputAttributes().addAttribute(Attribute);
    }


	/**
	 * Returns the number of &lt;Attribute&gt; element instances.
	 */
    public int getInputAttributesAttributeCount()
    {
        InputAttributes_Element InputAttributes = getInputAttributes();
        return ( InputAttributes != null ? InputAttributes.getAttributeCount() :  0);
    }

	/**
	 * Set the value of OutputAttributes
	 */
    public void setOutputAttributes(OutputAttributes_Element OutputAttributes)
    {
        m_OutputAttributes = OutputAttributes;
    }

	/**
	 * Get the value of OutputAttributes
	 */
    public OutputAttributes_Element getOutputAttributes()
    {
        return m_OutputAttributes;
    }

	/**
	 * Get the value of OutputAttributes and if not already initialized initialize and return it
	 */
    public OutputAttributes_Element addOutputAttributes()
    {
        // Creates OutputAttributes lazily. getOutputAttributesId creates it as well, while
        // lookups, removals and counts leave it null.
        if(getOutputAttributes() == null)
        {
            setOutputAttributes(new OutputAttributes_Element());
        }
        return m_OutputAttributes;
    }

	/**
	 * Set the value of Id inside OutputAttributes
	 */
    public void setOutputAttributesId(String Id)
    {
        addOutputAttributes().setId(Id);
    }

	/**
	 * Get the value of Id inside OutputAttributes
	 */
    public String getOutputAttributesId()
    {
        return addOutputAttributes().getId();
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain name.
	 */
    public Attribute_Element getOutputAttributesAttributeByName(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getAttributeByName(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain name.
	 */
    public int getIndexOfOutputAttributesAttributeByName(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getIndexOfAttributeByName(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain name.
	 */
    public void removeOutputAttributesAttributeByName(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        if (OutputAttributes != null)
        {
            OutputAttributes.removeAttributeByName(key);
        }
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain name, ignoring case.
	 */
    public Attribute_Element getOutputAttributesAttributeByNameIgnoreCase(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getAttributeByNameIgnoreCase(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain name, ignoring case.
	 */
    public int getIndexOfOutputAttributesAttributeByNameIgnoreCase(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getIndexOfAttributeByNameIgnoreCase(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain name, ignoring case.
	 */
    public void removeOutputAttributesAttributeByNameIgnoreCase(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        if (OutputAttributes != null)
        {
            OutputAttributes.removeAttributeByNameIgnoreCase(key);
        }
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain GUID.
	 */
    public Attribute_Element getOutputAttributesAttributeByGuid(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getAttributeByGuid(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain GUID.
	 */
    public int getIndexOfOutputAttributesAttributeByGuid(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getIndexOfAttributeByGuid(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain GUID.
	 */
    public void removeOutputAttributesAttributeByGuid(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        if (OutputAttributes != null)
        {
            OutputAttributes.removeAttributeByGuid(key);
        }
    }


	/**
	 * Returns the &lt;Attribute&gt; child element with a certain GUID, ignoring case.
	 */
    public Attribute_Element getOutputAttributesAttributeByGuidIgnoreCase(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getAttributeByGuidIgnoreCase(key) : null;
    }


	/**
	 * Returns the index of the &lt;Attribute&gt; child element with a certain GUID, ignoring case.
	 */
    public int getIndexOfOutputAttributesAttributeByGuidIgnoreCase(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return OutputAttributes != null ? OutputAttributes.getIndexOfAttributeByGuidIgnoreCase(key) : -1;
    }


	/**
	 * Removes the &lt;Attribute&gt; child element with a certain GUID, ignoring case.
	 */
    public void removeOutputAttributesAttributeByGuidIgnoreCase(String key)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        if (OutputAttributes != null)
        {
            OutputAttributes.removeAttributeByGuidIgnoreCase(key);
        }
    }


	/**
	 * Returns a reference to the set of &lt;Attribute&gt; elements.
	 */
    public Enumeration getOutputAttributesAttribute_List()
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        // Returns an empty enumeration, not null, when there are no output attributes.
        return OutputAttributes != null ? 
                OutputAttributes.getAttribute_List() : new Vector().elements();
    }

	/**
	 * Returns the &lt;Attribute&gt; element at a certain index.
	 */
    public Attribute_Element getOutputAttributesAttributeAt(int index)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return (OutputAttributes != null ? OutputAttributes.getAttributeAt(index) : null);
    }


	/**
	 * Removes the &lt;Attribute&gt; element at a certain index.
	 */
    public void removeOutputAttributesAttributeAt(int index)
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        if (OutputAttributes != null)
        {
            OutputAttributes.removeAttributeAt(index);
        }
    }


	/**
	 * Removes all of the &lt;Attribute&gt; elements.
	 */
    public void removeAllOutputAttributesAttribute()
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        if (OutputAttributes != null)
        {
            OutputAttributes.removeAllAttribute();
        }
    }


	/**
	 * Sets the &lt;Attribute&gt; element at a certain index to a new value.
	 */
    public void setOutputAttributesAttributeAt(int index, Attribute_Element Attribute)
    {
        addOutputAttributes().setAttributeAt(index,Attribute);
    }


	/**
	 * Inserts a new &lt;Attribute&gt; element at a certain index with a specific value.
	 */
    public void insertOutputAttributesAttributeAt(int index, Attribute_Element Attribute)
    {
        addOutputAttributes().insertAttributeAt(index,Attribute);
    }


	/**
	 * Adds a new &lt;Attribute&gt; element.
	 */
    public int addOutputAttributesAttribute(Attribute_Element Attribute)
    {
         return addOutputAttributes().addAttribute(Attribute);
    }


	/**
	 * Returns the number of &lt;Attribute&gt; element instances.
	 */
    public int getOutputAttributesAttributeCount()
    {
        OutputAttributes_Element OutputAttributes = getOutputAttributes();
        return ( OutputAttributes != null ? OutputAttributes.getAttributeCount() :  0);
    }

	/**
	 * Set the value of ExternalWsService
	 */
    public void setExternalWsService(ExternalWsService_Element ExternalWsService)
    {
        m_ExternalWsService = ExternalWsService;
    }

	/**
	 * Get the value of ExternalWsService
	 */
    public ExternalWsService_Element getExternalWsService()
    {
        return m_ExternalWsService;
    }

	/**
	 * Get the value of ExternalWsService and if not already initialized initialize and return it
	 */
    public ExternalWsService_Element addExternalWsService()
    {
        // Creates ExternalWsService lazily; each ExternalWsService* getter below attaches one when
        // it is missing.
        if(getExternalWsService() == null)
        {
            setExternalWsService(new ExternalWsService_Element());
        }
        return m_ExternalWsService;
    }

	/**
	 * Set the value of Name inside ExternalWsService
	 */
    public void setExternalWsServiceName(String Name)
    {
        addExternalWsService().setName(Name);
    }

	/**
	 * Get the value of Name inside ExternalWsService
	 */
    public String getExternalWsServiceName()
    {
        return addExternalWsService().getName();
    }

	/**
	 * Set the value of BindingMethod inside ExternalWsService
	 */
    public void setExternalWsServiceBindingMethod(int BindingMethod)
    {
        addExternalWsService().setBindingMethod(BindingMethod);
    }

	/**
	 * Get the value of BindingMethod inside ExternalWsService
	 */
    public int getExternalWsServiceBindingMethod()
    {
        return addExternalWsService().getBindingMethod();
    }

	/**
	 * Set the value of Url inside ExternalWsService
	 */
    public void setExternalWsServiceUrl(String Url)
    {
        addExternalWsService().setUrl(Url);
    }

	/**
	 * Get the value of Url inside ExternalWsService
	 */
    public String getExternalWsServiceUrl()
    {
        return addExternalWsService().getUrl();
    }

	/**
	 * Set the value of PortName inside ExternalWsService
	 */
    public void setExternalWsServicePortName(String PortName)
    {
        addExternalWsService().setPortName(PortName);
    }

	/**
	 * Get the value of PortName inside ExternalWsService
	 */
    public String getExternalWsServicePortName()
    {
        return addExternalWsService().getPortName();
    }

	/**
	 * Set the value of WsdlUrl inside ExternalWsService
	 */
    public void setExternalWsServiceWsdlUrl(String WsdlUrl)
    {
        addExternalWsService().setWsdlUrl(WsdlUrl);
    }

	/**
	 * Get the value of WsdlUrl inside ExternalWsService
	 */
    public String getExternalWsServiceWsdlUrl()
    {
        return addExternalWsService().getWsdlUrl();
    }

    /**
     * Returns "Procedure", the XML element name used for this class.
     */
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    /**
     * Lists the getters registered in the static block, in element order.
     */
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

    private transient SoftReference<GXIEntity> m_cachedEntity = null;

    public GXIEntity getCachedEntity()
    {
        return m_cachedEntity != null ? m_cachedEntity.get() : null;
    }

    public void setCachedEntity(GXIEntity entity)
    {
        m_cachedEntity = new SoftReference<GXIEntity>(entity);
    }

    public void clearCachedEntity()
    {
        m_cachedEntity = new SoftReference<GXIEntity>(null);
    }

}
