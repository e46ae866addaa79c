package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.entities.element.Step_Element;

/**
 * A specialized {@link GXPathStepDefinition} implementation which represents steps used
 * for the direct execution of an inner path. 
 * 
 */
public class GXInnerPathStepDefinition extends GXPathStepDefinition
{
	private GXPath m_innerPath = null;
	
	/**
	 * Creates a new instance of {@link GXInnerPathStepDefinition}
	 * 
	 * @param application the application instance of the owning server entity
	 * @param stepElement the step element containing the step's definition
	 */
	public GXInnerPathStepDefinition(GXAppl application, Step_Element stepElement)
	{
		super(application, stepElement);
		// The inner path is resolved once, at construction, from the runtime resources by its
		// GUID. It may be null if no path has that GUID.
		m_innerPath = application.getAppResources().getRuntimeResource().getPathEntityByGuid(stepElement.getInnerPathGuid());
	}

	
    /**
     * Returns the {@link GXPath}, associated with this inner path step.
     * @return every inner path step is associated with a sub-path, that is held
     * in the application resources, but the path does not belong to a map .. it's a standalone
     * path
     */
    public GXPath getInnerPath()
    {
    	return m_innerPath;
    }
	
	/**
	 * Convert the step definition to an XML step element
	 * 
	 * @return the step's 'physical' XML element respresentation to be provided to the core engine
	 */
	@Override
	public Step_Element toXmlElement()
	{
		// Adds nothing beyond the base conversion; the inner path GUID is expected to come from
		// the step element itself.
		return super.toXmlElement();
	}
	
}
