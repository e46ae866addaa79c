/*
 * Holds the state of one recorded activity flow. It keeps a root node built over the given object
 * table and application, a list of condition creators, and a list of outputs taken from a
 * predefined data structure entity. The constructor loads those outputs once, and
 * isPPMPredefinedOutput then matches names against them. Callers can replace the root or the whole
 * creator list through the setters, or append creators one at a time with addCondition.
 */
package com.norsaro.applinx.common.flow.activity.recording;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.flow.activity.GXActivityObjectTable;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.applinx.common.flow.path.recording.GXExternalAttribute;
import com.norsaro.applinx.common.flow.path.recording.GXINodeCreator;
import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.List;

public class GXRecordedActivity extends GXAbstractRecordedFlow
{
	private GXActivityRootNode m_root;
	private GXIApplicationContext m_application;
	private List<GXINodeCreator> m_conditionCreators;
	/**
	 * Filled only by createPPMPredefinedOutput during construction, with one entry per attribute
	 * of the predefined entity.
	 */
	protected List<GXExternalAttribute> m_PPMPredefinedOutputs = new ArrayList<GXExternalAttribute>();
	public GXRecordedActivity(GXActivityObjectTable table, GXIApplicationContext application)
	{
		super();
		this.m_application = application;
		// The root starts with an empty name and shares the same table and application passed to
		// this constructor.
		this.m_root = new GXActivityRootNode("", table, application);
		this.m_conditionCreators = new ArrayList<GXINodeCreator>();
		// Must run after m_application is assigned, since the entity lookup goes through it.
		createPPMPredefinedOutput();
	}

	/**
	 * Stores the given list itself rather than copying it, so later addCondition calls append to
	 * the caller's list.
	 */
	public void setConditionCreators(List<GXINodeCreator> list)
	{
		this.m_conditionCreators = list;
	}

	public List<GXINodeCreator> getConditionCreators()
	{
		return m_conditionCreators;
	}

	public void setRoot(GXActivityRootNode root)
	{
		this.m_root = root;
	}

	public GXActivityRootNode getRoot()
	{
		return m_root;
	}

	public void addCondition(GXINodeCreator creator)
	{
		this.m_conditionCreators.add(creator);
	}
	
	/**
	 * Linear scan using String.equals, so matching is exact and case-sensitive; returns false when
	 * no outputs were loaded.
	 */
	public boolean isPPMPredefinedOutput(String name)
	{
		for (GXExternalAttribute output : m_PPMPredefinedOutputs)
		{
			if (output.getName().equals(name))
				return true;
		}
		return false;
	}
	
	/**
	 * Builds one output per attribute of the entity, named after the attribute, with an empty
	 * second argument and a false flag; a GXDesignTimeException is logged and not rethrown, so
	 * construction still completes.
	 */
	private void createPPMPredefinedOutput()
	{
		try
        {
	        // GUID of the predefined PPM data structure entity
	        GXDataStructureEntity ppmPredefinedEntity = (GXDataStructureEntity) m_application.getEntity("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
	        List<GXAttribute> attributes = ppmPredefinedEntity.getAttributes();
	        for(GXAttribute attribute : attributes)
	        {
	        	GXExternalAttribute output = new GXExternalAttribute(this, attribute.getName(), "", false);
	        	m_PPMPredefinedOutputs.add(output);
	        }
        }
        catch (GXDesignTimeException ex)
        {
        	GXLog.exception(this, ex, this);
        }
	}
}
