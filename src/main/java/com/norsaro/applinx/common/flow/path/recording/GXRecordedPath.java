/*
 * Collects recorded steps in order, turns them into child nodes of a flow path root, and
 * serializes the object table to validated XML. Steps act as a stack: addStep pushes at the tail,
 * while topStep and popStep read and remove there. setCollectLastScreen must be called before
 * buildFlowNodes, which copies the flag onto the root.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;

public class GXRecordedPath extends GXAbstractRecordedFlow
{
	private final GXFlowObjectTable m_table;
	private final List<GXINodeCreator> m_steps;
	private boolean m_isCollectLastScreen;
	private GXFlowPathRootNode m_root;

	public GXRecordedPath(GXFlowObjectTable table, GXIApplicationContext application)
	{
		m_table = table;
		m_steps = new LinkedList<GXINodeCreator>();

		m_root = new GXFlowPathRootNode("", table, application);
	}

	public void addStep(GXINodeCreator step)
	{
		m_steps.add(step);
	}

	public void setCollectLastScreen(boolean isCollectLastScreen)
	{
		m_isCollectLastScreen = isCollectLastScreen;
	}

	/**
	 * Each step builds its node in the root's object table; steps that yield null are left out and
	 * the rest are added in recording order.
	 */
	public void buildFlowNodes()
	{
		GXFlowPathRootNode root = getRoot();
		root.setCollectLastScreen(m_isCollectLastScreen);
		for (GXINodeCreator step : m_steps)
		{
			GXFlowObject child = step.createNode(root.getObjectTable());
			if (child == null) continue;
			root.addChild(child);
		}
	}

	public GXFlowPathRootNode getRoot()
	{
		return m_root;
	}

	public void setRoot(GXFlowPathRootNode root)
	{
		m_root = root;
	}

	public String buildFlowXML(String flowProcedureGuid)
	{
		String xml = "";
		try
		{
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			// Serializes the table given to the constructor.
			m_table.xmlSerialize(pw);
			xml = sw.getBuffer().toString();
			GXFlowXmlBuilder.validateXml(xml);
		}
		catch (Exception e)
		{
			// Any failure while writing or validating is rethrown as a runtime exception whose
			// message starts with the invalid-XML text.
			throw new GXGeneralRuntimeException("Flow Procedure XML is invalid.\n" + e.getMessage(), e);
		}

		return xml;
	}

	public List<GXINodeCreator> getNodeCreators()
	{
		// Returns the live list, so changes made through it affect popStep, topStep and
		// buildFlowNodes.
		return m_steps;
	}

	public GXINodeCreator popStep()
	{
		if (m_steps.isEmpty()) return null;
		GXINodeCreator step = m_steps.get(m_steps.size() - 1);
		m_steps.remove(m_steps.size() - 1);
		return step;
	}

	public GXINodeCreator topStep()
	{
		if (m_steps.isEmpty()) return null;
		return m_steps.get(m_steps.size() - 1);
	}
}
