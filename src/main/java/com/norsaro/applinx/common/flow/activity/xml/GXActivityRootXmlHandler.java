/*
 * Writes and reads the ActivityRoot element, linking a root node to its four rule roots and its
 * two schemas. On write, branch slots 0 to 3 go out as the start, participant, abort and end rule
 * ids. The local-variables and output schemas go out as child elements that carry a ref id. On
 * read, createFlowObject resolves rule ids through the flow object table and schema refs through
 * the structures table. relateFlowObject then supplies the application context, which
 * newFlowObject passes as null.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.flow.activity.GXAbortActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXEndActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXParticipantActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXStartActivityRootNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXActivityRootXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "ActivityRoot";
	
	private static final String START_RULE_ID = "StartRuleId";
	private static final String END_RULE_ID = "EndRuleId";
	private static final String ABORT_RULE_ID = "AbortRuleId";
	private static final String PARTICIPANT_RULE_ID = "ParticipantRuleId";
	/**
	 * Opening text of the hand-written child elements; writeXmlChildElements closes each one with
	 * a quote and "/>" after the id, giving an element with a single ref attribute.
	 */
	private static final String LOCAL_VARIABLES_REF_START = "<LocalVariables ref=\"";
	private static final String OUT_REF_START = "<Output ref=\"";
	private static final String LOCAL_VARIABLES_TAG = "LocalVariables";
	private static final String OUT_TAG = "Output";
    
    public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element)
	{
		// Created without an application context; relateFlowObject sets one when the builder
		// context is a GXExecuteProcedureFlowXmlBuilderContext.
		return new GXActivityRootNode("Activity Root", table, null);
	}
	
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject)
	{
        super.writeXmlProperties(out, flowObject);
        GXActivityRootNode root = (GXActivityRootNode)flowObject;
        
        // Branch positions are fixed as 0 start, 1 participant, 2 abort and 3 end, and
        // createFlowObject reads each id back by attribute name into the matching setter, so both
        // methods must agree on this order; an empty slot writes no attribute.
        GXFlowObject startRule = root.getBranches()[0];
        if (startRule != null)
        	addXmlProperty(out, START_RULE_ID, startRule.getId());
        
        GXFlowObject participantRule = root.getBranches()[1];
        if (participantRule != null)
        	addXmlProperty(out, PARTICIPANT_RULE_ID, participantRule.getId());
        
        GXFlowObject abortRule = root.getBranches()[2];
        if (abortRule != null)
        	addXmlProperty(out, ABORT_RULE_ID, abortRule.getId());
        
        GXFlowObject endRule = root.getBranches()[3];
        if (endRule != null)
        	addXmlProperty(out, END_RULE_ID, endRule.getId());
	}
	
	/**
	 * Both schemas must be set before writing, since their ids are read without a null check.
	 */
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject)
	{
        super.writeXmlChildElements(out, flowObject);
        GXActivityRootNode root = (GXActivityRootNode)flowObject;
        
        // For a local-variables schema whose getId returns L1, this prints <LocalVariables
        // ref="L1"/> on its own line; the output schema follows the same pattern.
        out.print(LOCAL_VARIABLES_REF_START);
        out.print(root.getLocalVariablesSchema().getId());
        out.println("\"/>");
        
        out.print(OUT_REF_START);
        out.print(root.getOutputSchema().getId());
        out.println("\"/>");
	}
	
	public GXFlowObject createFlowObject(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable, Element element)
    {
		GXActivityRootNode root = (GXActivityRootNode)super.createFlowObject(table, structuresTable, element);
		
		// A null lookup result leaves that rule slot unchanged, and each cast requires the id to
		// name a node of the matching root type.
		String startRootGuid = element.getAttribute(START_RULE_ID);
		GXStartActivityRootNode startRoot = (GXStartActivityRootNode)getFlowObject(table, startRootGuid);
		if(startRoot != null)
			root.setStartRootActivity(startRoot);
		
		String participantRootGuid = element.getAttribute(PARTICIPANT_RULE_ID);
		GXParticipantActivityRootNode participantRoot = (GXParticipantActivityRootNode)getFlowObject(table, participantRootGuid);
		if(participantRoot != null)
			root.setParticipantRootActivity(participantRoot);
		
		String abortRootGuid = element.getAttribute(ABORT_RULE_ID);
		GXAbortActivityRootNode abortRoot = (GXAbortActivityRootNode)getFlowObject(table, abortRootGuid);
		if(abortRoot != null)
			root.setAbortRootActivity(abortRoot);
		
		String endRootGuid = element.getAttribute(END_RULE_ID);
		GXEndActivityRootNode endRoot = (GXEndActivityRootNode)getFlowObject(table, endRootGuid);
		if(endRoot != null)
			root.setEndRootActivity(endRoot);
		
		String localVariablesId = null;
		String outputId = null;
		// getElementsByTagName searches all descendants, not only direct children, and item(0) is
		// null when none exists, so only the first match supplies the ref.
		if(((Element)(element.getElementsByTagName(LOCAL_VARIABLES_TAG).item(0))) != null)
			localVariablesId = ((Element)(element.getElementsByTagName(LOCAL_VARIABLES_TAG).item(0))).getAttribute("ref");
		if(((Element)(element.getElementsByTagName(OUT_TAG).item(0))) != null)
			outputId = ((Element)(element.getElementsByTagName(OUT_TAG).item(0))).getAttribute("ref");
		
		// A LocalVariables or Output element without a ref attribute yields an empty string rather
		// than null, so getStructure is still called for it.
		if(localVariablesId != null)
		{
			GXSchemaElement localVariables = getStructure(structuresTable, localVariablesId);
			root.setLocalVariablesSchema(localVariables);
		}
		if(outputId != null)
		{
			GXSchemaElement output = getStructure(structuresTable, outputId);
			root.setOutputSchema(output);
		}

		return root;
    }
	
	public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
    	super.relateFlowObject(table, structuresTable, flowObject, element, context);
		// Only this builder context type provides the application; with any other context, or with
		// null, this step sets no application on the root.
		if (context instanceof GXExecuteProcedureFlowXmlBuilderContext)
		{
			GXIApplicationContext application = ((GXExecuteProcedureFlowXmlBuilderContext) context).getApplicationContext();
			((GXActivityRootNode)flowObject).setApplicationContext(application);
		}
	}
}
