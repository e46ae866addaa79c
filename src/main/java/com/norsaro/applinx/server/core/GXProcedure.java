/*
 * Abstract base for an application's executable procedures. It holds the input and output argument
 * definitions, input and output attribute lists that are built on first use, and an optional table
 * of business entities keyed by GUID. Subclasses supply execution, schema metadata and
 * fillAttributes. The first call to either attribute getter creates both lists and runs
 * fillAttributes. toProcedure_Element serialises the arguments in array order. The host-service
 * accessors throw unless a subclass overrides them.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXIProcedure;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.server.GXGeneralEntity;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Hashtable;

public abstract class GXProcedure extends GXGeneralEntity implements GXIProcedure {
	public static final int DEFAULT_RPG_STRING_LENGTH = 80;

	/**
	 * These are the names of the procedures that create and destroy emulation sessions and RPC
	 * sessions.
	 */
	public static final String CREATE_EMULATION_SESSION_PROCEDURE_NAME = "createEmulationSession";
	public static final String DESTROY_EMULATION_SESSION_PROCEDURE_NAME = "destroyEmulationSession";
	public static final String CREATE_RPC_SESSION_PROCEDURE_NAME = "createRPCSession";
	public static final String DESTROY_RPC_SESSION_PROCEDURE_NAME = "destroyRPCSession";

	/**
	 * Argument definitions are kept in call order, and the array index becomes each argument's
	 * sequence number in toProcedure_Element. The array may be null if no arguments were set.
	 */
	private GXProcedureArgumentDefinition[] m_inArgs;
	private GXProcedureArgumentDefinition[] m_outArgs;
	/**
	 * Both attribute lists stay null until initAttributes creates them together.
	 */
	private Attributes_Element m_inputAttributes;
	private Attributes_Element m_outputAttributes;
	/**
	 * This table is created by the first addBusinessEntity call, so getBusinessEntities returns
	 * null if no entity was ever added.
	 */
	private Hashtable<String, BusinessEntity_Element> m_businessEntitiesTable;

	public GXProcedure(GXAppl appl, String uniqueID) {
		super(appl, uniqueID);
	}

	/**
	 * Both session modes are allowed here, and a subclass can override either method to restrict
	 * them.
	 */
	public boolean isStatefulAllowed() {
		return true;
	}

	public boolean isStatelessAllowed() {
		return true;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to its elements are seen by
	 * this procedure.
	 */
	public GXProcedureArgumentDefinition[] getInArguments() {
		return m_inArgs;
	}
	public void setInArguments(GXProcedureArgumentDefinition[] args) {
		m_inArgs = args;
	}

	public GXProcedureArgumentDefinition[] getOutArguments() {
		return m_outArgs;
	}
	public void setOutArguments(GXProcedureArgumentDefinition[] args) {
		m_outArgs = args;
	}

	public abstract GXElement execute(GXElement inputDa, GXElement propertiesDa, GXElement sessionDa, Long longTermTimeout) throws Exception;
	public abstract GXElement execute(GXElement inputDa, GXElement propertiesDa, GXElement sessionDa, Long longTermTimeout, boolean isPerformanceEnabled, GXLicenseProcessTypes processType) throws Exception;



	/**
	 * Fills the input and output attributes.
	 */
	protected abstract void fillAttributes();

	public Attributes_Element getInputAttributes() {
		// The first call to either getter builds both lists, and later calls return the cached
		// instances.
		if (m_inputAttributes == null) {
			initAttributes();
		}
		return m_inputAttributes;
	}

	public Attributes_Element getOutputAttributes() {
		if (m_outputAttributes == null) {
			initAttributes();
		}
		return m_outputAttributes;
	}

	/**
	 * Both lists must exist before fillAttributes runs, because addInputAttribute and
	 * addOutputAttribute write into them directly.
	 */
	private void initAttributes() {
		m_inputAttributes = new Attributes_Element();
		m_outputAttributes = new Attributes_Element();
		fillAttributes();
	}

	public Hashtable<String, BusinessEntity_Element> getBusinessEntities() {
		return m_businessEntitiesTable;
	}


	/**
	 * Copies id, description and name, then appends each argument with its array index as its
	 * sequence. For example, two inputs and one output give the inputs 0 and 1 and the output 0,
	 * since each list is numbered separately.
	 */
	public Procedure_Element toProcedure_Element() {

		Procedure_Element procedure_element = new Procedure_Element();

		procedure_element.setId(getId());
		procedure_element.setDescription(getDescription());
		procedure_element.setName(getName());

		if (m_inArgs != null) {
			for (int i = 0; i < m_inArgs.length; i++) {
				ProcedureArgument_Element arg_element = m_inArgs[i].toProcedureArgument_Element();
				arg_element.setArgumentSequence(i);
				procedure_element.addProcedureInputArgumentsProcedureArgument(arg_element);
			}
		}

		if (m_outArgs != null) {
			for (int i = 0; i < m_outArgs.length; i++) {
				ProcedureArgument_Element arg_element = m_outArgs[i].toProcedureArgument_Element();
				arg_element.setArgumentSequence(i);
				procedure_element.addProcedureOutputArgumentsProcedureArgument(arg_element);
			}
		}

		return procedure_element;

	}
	
	public GXICoreElement toXmlElement(){
		return toProcedure_Element();
	}
	
	/**
	 * Instead of building an element as toProcedure_Element does, this fetches the stored element
	 * by GUID from the application's element provider.
	 */
	protected Procedure_Element getProcedureElement() {
		return (Procedure_Element)getApplicationElementProvider().getElementByGuid(getGuid());
	}

	protected void addBusinessEntity(BusinessEntity_Element be) {
		if (m_businessEntitiesTable == null) {
			m_businessEntitiesTable = new Hashtable<String, BusinessEntity_Element>();
		}

		// A later entity with the same GUID replaces the earlier one, and Hashtable throws
		// NullPointerException for a null GUID.
		m_businessEntitiesTable.put(be.getGuid(), be);
	}
	/**
	 * Requires initAttributes to have run, which happens during fillAttributes or after a getter
	 * call; before that, the list field is null.
	 */
	protected void addInputAttribute(Attribute_Element attr) {
		m_inputAttributes.addAttribute(attr);
	}
	protected void addOutputAttribute(Attribute_Element attr) {
		m_outputAttributes.addAttribute(attr);
	}

	public abstract GXSchemaElement getInputMetaData();
	public abstract GXSchemaElement getOutputMetaData();
	public abstract GXPropertiesSchemaElement getPropertiesMetaData();
	public abstract GXPropertiesSchemaElement getSessionMetaData();
	public abstract GXSchemaElement getCreateSessionMetaData();
	public abstract GXSchemaElement getDestroySessionMetaData();

    /**
     * Throws for any procedure type that does not override it, and setHostService behaves the same
     * way.
     */
    public GXHostService getHostService() {
        throw new RuntimeException("getHostService() not implemented for this procedure type");
    }

    public void setHostService(GXHostService hostService) {
        throw new RuntimeException("setHostService() not implemented for this procedure type");
    }

}
