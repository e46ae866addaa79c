package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;

/**
 * ActionNode representing a Sleep ActionNode that halts the flow for a given time.
 */
public class GXSleepNode extends GXAbstractExpressionContainerNode implements GXIIndexable
{

	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for GXSleepNode.
	 * @param name
	 * @param table
	 */
	public GXSleepNode(String name, GXFlowObjectTable table)
	{
		super(name, table);
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXSleepNode(getName(), table);
	}

	/* (non-JSdoc)
	 * Sleeps for as many milliseconds as the expression value dictates.
	 * @param value - the expression
	 * @param context - for debug information - to be written to it
	 * @throws Exception
	 */
	protected void doProcess(GXElement value, GXIRuntimeContext context) throws Exception
	{
		// message
		int ms = value.getNumber().intValue();
		// The fractional part is dropped, so 1500.9 sleeps 1500 ms.
		context.writeDebugLog("Procedure paused for " + ms + " milliseconds\n");

		// sleep
		Thread.sleep(ms);
	}

	/* (non-Jsdoc)
	 * Returns the node type as "Sleep".
	 * @see com.norsaro.util.flow.GXFlowObject#getNodeType()
	 */
	public String getNodeType()
	{
		return "Sleep";
	}

	/**
	 * getTextContext returns the <b>Sleep for</b> expr <b>milliseconds</b> String
	 * @param factory
	 * @param provider
	 * @return GXITextWrapperTree
	 * @see com.norsaro.util.flow.GXFlowObject#getTextContent(GXITextFactory, GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newBoldKeyword("Sleep for ", html));
		// The value expression shows with the placeholder expr until one is set.
		html.add(getFlowParameterText(getValue(), "expr", factory, this));
		html.add(factory.newBoldKeyword(" milliseconds", html));
		
		return html;
	}

	/**
	 * returns Sleep
	 * @return String
	 * @see com.norsaro.util.flow.GXFlowObject#getDefaultNodeName()
	 */
	public String getDefaultNodeName()
	{
		return "Sleep";
	}
}
