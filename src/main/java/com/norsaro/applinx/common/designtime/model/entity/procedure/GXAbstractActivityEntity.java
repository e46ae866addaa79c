package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.activity.GXStructureAttribute;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractSubStructure.GXSubStructureRole;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute.GXAttributeType;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowDesignTimeUtils;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.norsaro.util.flow.GXIFlowTreeContainer;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXCompareOmitField;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Base for activity entities whose output data structure is built by initRoot; A is the attribute
 * type held in the output and in the PPM user-defined substructure.
 */
public abstract class GXAbstractActivityEntity<A extends GXAttribute> extends GXAbstractEntity implements Serializable, GXIFlowTreeContainer, GXISchemable {

	private static final long serialVersionUID = 1L;
	
	@XStreamAlias("rootXml")
	@GXCompareOmitField
	private String m_rootXml;

	/**
	 * Starts as an empty OUTPUT structure; createPPMOutput adds the PPM attribute to it, and
	 * setOutputs replaces it wholesale.
	 */
	private GXDataStructure<A> m_output = new GXDataStructure<A>(GXDataRole.OUTPUT);

	/**
	 * PPM outputs
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void createPPMOutput(){
		/*
		 * 1- setting the sub structure that will contain all the PPM predefined attributes
		 * 2- setting the PPMGeneral sub structure with the PPM predefined attributes
		 *    this substructure has 2 properties that initiated here
		 *    a- predfined
		 *    b- not editable, we can't add new attributes to it
		 * 3- setting the PPMUserDefined substructure that will contain all the user defined attributes
		 * 4- added both substructures to PPM substructure, and PPM add it to procedure outputs.
		 * 
		 */
		
		/*
		 * This is the 2nd level substructure. it will contain the PPM general attributes
		 */
		GXAttribute ppmGeneral= createAttribute(GXAttributeType.DATA_STRUCTURE , "PPMGeneral", GXSubStructureRole.PREDEFINED);
		ppmGeneral.setRole(GXSubStructureRole.PREDEFINED);
		ppmGeneral.setDescription("The basic predefined attributes exported to PPM.");
		ppmGeneral.setType(GXAttributeType.DATA_STRUCTURE);
		
		// Stays null if the lookup throws, in which case nothing is added to the output.
		GXDataStructureEntity ppmGeneralDataStructure=null;
		try {
			//the entity record for PPMGeneral
			ppmGeneralDataStructure= (GXDataStructureEntity) getDescriptor().getApplication().getEntity("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			// If getEntity returns null or an entity that is not a GXDataStructureEntity, this
			// line fails with an unchecked exception that the catch below does not handle.
			ppmGeneral.setDataStructure(ppmGeneralDataStructure.getDescriptor());
			// PPMGeneral is marked as not accepting new children, so only its predefined
			// attributes exist.
			ppmGeneral.setEditable(false);
			
			/*
			 * 3-rd level substructure that will contain the PPM user defined attributes
			 */
			GXStructureAttribute<GXAttribute> ppmUserDefined = new GXStructureAttribute<GXAttribute>("PPMUserDefined",GXSubStructureRole.PREDEFINED);
			ppmUserDefined.setDescription("User defined attributes exported to PPM.");
			ppmUserDefined.setDefaultValue("");
			ppmUserDefined.setGuid(getDescriptor().getApplication().createGuid());
		    
			//top level substructure. the 2 previous sub structures(ppm general, and ppm user defined) are the sub structures for it.
			GXStructureAttribute<A> ppm = new GXStructureAttribute<A>("PPM", GXSubStructureRole.PREDEFINED);
			ppm.setDescription("The built-in and user defined attributes exported to PPM.");
			ppm.setDefaultValue("");
			ppm.setGuid(getDescriptor().getApplication().createGuid());
			// PPM itself is closed to new children; user attributes go into PPMUserDefined, which
			// keeps the default of accepting children.
			ppm.setEditable(false);
			((GXStructureAttribute) ppm).addAttribute((GXAbstractAttribute) ppmGeneral);
			((GXStructureAttribute) ppm).addAttribute((GXAbstractAttribute) ppmUserDefined);
			
			((GXDataStructure) m_output).addAttribute(ppm);
		} catch (GXDesignTimeException ex) {
			// A design-time failure is only logged, so the output is left without a PPM attribute
			// and the PPM getters below will then fail.
			GXLog.exception(this, ex,ex);
		} 
		
	}

	
	private GXAttribute createAttribute(GXAttributeType attributeType, String name,GXSubStructureRole role) {
		GXAttribute attribute = new GXAttribute(role);
	
		attribute.setName(name);
		attribute.setDescription("");
		attribute.setDefaultValue("");
		attribute.setType(attributeType);
		attribute.setGuid(getDescriptor().getApplication().createGuid());
		return attribute;
	}


	/**
	 * Gets the sub structure that contains user defined attributes
	 */
	@SuppressWarnings("unchecked")
	public GXDataStructure<A>  getUserDefinedAtributes() {

			// Assumes createPPMOutput has already run and the PPM attribute exists; otherwise
			// ppmRoot is null and the next line throws.
			GXStructureAttribute<A> ppmRoot=(GXStructureAttribute<A>) getOutput().getAttributeByName("PPM");
			GXStructureAttribute<A> userDefinedAttributes= (GXStructureAttribute<A>) ppmRoot.getChildStructure().getAttributeByName("PPMUserDefined");
			GXDataStructure<A>userDefinedDataStructure= userDefinedAttributes.getChildStructure();
		return userDefinedDataStructure;
	}

	
	/**
	 * Gets all general predifined attributes from the PPMGeneral data structure entity
	 */
	@SuppressWarnings("unchecked")
	public Map<String, GXAttribute> getGeneralPreDefinedAtributes() {
		
		GXStructureAttribute<A> ppmRoot=(GXStructureAttribute<A>)getOutput().getAttributeByName("PPM");

		// PPMGeneral is a data-structure-typed attribute, not a structure attribute, so its fields
		// come from the referenced entity rather than from a child structure.
		GXAttribute userDefinedAttributes= (GXAttribute)ppmRoot.getChildStructure().getAttributeByName("PPMGeneral");
		
		// Resolves the entity through the reference, so the result reflects that entity's current
		// attributes.
		GXDataStructureEntity userDefinedDataStructure= (GXDataStructureEntity) userDefinedAttributes.getDataStructure().fetchEntity();
		return  userDefinedDataStructure.getAttributesByName();
		
	}
	
	/**
	 * Order matters: the activity root must exist before initSchema, and the PPM output must be in
	 * place before the schema is initialised so that it is included.
	 */
	public void initRoot(boolean createDefaultEndNode) {
		createActivityRoot();
		createPPMOutput();
		initSchema();
		if (createDefaultEndNode) {
			initDefaultRoot();
		}
	}


	@Override
	public abstract void initSchema();


	/**
	 * Matches by name only against the root's output schema; isTarget is not used.
	 */
	public GXSchemaElement searchSchemaForSimpleAttribute(GXAttribute attribute, boolean isTarget) {
		GXSchemaElement outputSchema = getFlowRootNode().getOutputSchema();
		return GXFlowDesignTimeUtils.isSchemaElemenExistInRootByName(outputSchema, attribute.getName());
	}

	public void setOutputs(GXDataStructure<A> output) {
		m_output = output;
	}

	public GXDataStructure<A> getOutput() {
		return m_output;
	}
	
	@Override
	public abstract GXIFlowRootNode getFlowRootNode();

	@Override
	public abstract void setFlowRootNode(GXIFlowRootNode flowRootNode);
	
	/**
	 * Creates the activity root
	 */
	protected abstract void createActivityRoot();

	/**
	 * Creates the default root nodes
	 */
	protected abstract void initDefaultRoot();

	@Override
	public abstract List<? extends GXIReference> getReferred();

	@Override
	public int hashCode() {
	    // Kept identical to the superclass hash; the override only restates it.
	    return super.hashCode();
	}
	
	public void setRootXml(String rootXml) {
		m_rootXml = rootXml;
	}

	public String getRootXml() {
		return m_rootXml;
	}
}
