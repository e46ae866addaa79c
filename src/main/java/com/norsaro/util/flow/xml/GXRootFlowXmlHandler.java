package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Maps the "Root" element to a GXRootFlow, with its input and output schema elements written as
 * Input and Output ref child elements.
 */
public class GXRootFlowXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "Root";
	private static final String IN_REF_START = "<Input ref=\"";
	private static final String OUT_REF_START = "<Output ref=\"";
	private static final String IN_TAG = "Input";
	private static final String OUT_TAG = "Output";
	private static final String IN_AS_OUT_TAG = "isInputAsOutput";

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(
			PrintWriter out,
			GXFlowObject flowObject
			)
	{
		super.writeXmlProperties(out, flowObject);
		GXRootFlow root = (GXRootFlow) flowObject;
		// isInputAsOutput is always written, so reading it back restores the same flag.
		this.addXmlProperty(out, IN_AS_OUT_TAG, root.getInAsOut());
	}

	protected void writeXmlChildElements(
			PrintWriter out,
			GXFlowObject flowObject
			)
	{
		super.writeXmlChildElements(out, flowObject);
		GXRootFlow root = (GXRootFlow) flowObject;
		// getInput() and getOutputSchema() are dereferenced without checks, so writing a root with
		// either unset throws a NullPointerException.
		out.print(IN_REF_START);
		out.print(root.getInput().getId());
		out.println("\"/>");
		out.print(OUT_REF_START);
		out.print(root.getOutputSchema().getId());
		out.println("\"/>");
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXRootFlow}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXRootFlow(null, fotable);
	}

	/**
	 * Add the designated pre-created objects, making the flow tree fully navigable.
	 * 
	 * @param fotable the flow objects table used for the operation
	 * @param structTbl the mapper structures table used for the operation
	 * @param stepObject the object we are relating to other objects
	 * @param stepElement the source xml element, what contains the related objects ids
	 */
	public void relateFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structTbl,
			GXFlowObject stepObject,
			Element stepElement,
			GXIXmlBuilderContext context
			)
	{
		super.relateFlowObject(fotable, structTbl, stepObject, stepElement, context);
		GXRootFlow root = (GXRootFlow) stepObject;
		String inputId = null;
		String outputId = null;
		// getElementsByTagName searches all descendants, not only direct children, so the first
		// Input anywhere under this element is used.
		NodeList n = stepElement.getElementsByTagName(IN_TAG);
		if(n.item(0) != null)
		{
			inputId = ((Element) stepElement.getElementsByTagName(IN_TAG).item(0)).getAttribute("ref");
		}
		n = stepElement.getElementsByTagName(OUT_TAG);
		if(n.item(0) != null)
		{
			outputId = ((Element) stepElement.getElementsByTagName(OUT_TAG).item(0)).getAttribute("ref");
		}
		// A missing isInputAsOutput attribute reads as "", which Boolean.valueOf turns into false,
		// so the flag is always reset.
		boolean inAsOut = Boolean.valueOf(stepElement.getAttribute(IN_AS_OUT_TAG));
		// inputId stays null only when no Input element exists; a present element without ref
		// gives "" and is still looked up.
		if(inputId != null)
		{
			GXSchemaElement input = this.getStructure(structTbl, inputId);
			root.setInput(input);
		}
		if(outputId != null)
		{
			GXSchemaElement output = this.getStructure(structTbl, outputId);
			root.setOutput(output);
		}
		root.setInAsOut(inAsOut);
	}
}
