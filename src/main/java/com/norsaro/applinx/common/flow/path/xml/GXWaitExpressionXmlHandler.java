/*
 * Writes a wait expression's type and its referenced values to XML attributes, and
 * relateFlowObject reads them back onto an expression created by newFlowObject. Timeout, flicker,
 * and start and end positions are stored as references to other flow objects, resolved by key
 * through the flow object table. The screen is stored by GUID and rebuilt as a reference
 * descriptor, and the text and case flag are stored only for text waits, so which attributes exist
 * depends on the wait type.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXWaitExpression;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXWaitExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "WaitExpr";

	/**
	 * These names are shared by writing and reading; renaming one stops older files from being
	 * read back fully.
	 */
	private static final String WAIT_TYPE_TAG = "waitType";
	private static final String TIMEOUT_REF_TAG = "timeoutRef";
	private static final String FLICKER_REF_TAG = "flickerRef";
	private static final String SCREEN_REF_TAG = "screenRef";
	private static final String SCREEN_NAME_TAG = "screenName";
	private static final String TEXT_REF_TAG = "textRef";
	private static final String IS_CASE_SENSITIVE_TAG = "isCaseSensitive";
	private static final String START_POSITION_REF_TAG = "startPosRef";
	private static final String END_POSITION_REF_TAG = "endPosRef";

	public String getTagName()
	{
		return TAG_NAME;
	}

	public void writeXmlProperties(PrintWriter writer, GXFlowObject flowObject)
	{
		super.writeXmlProperties(writer, flowObject);
		GXWaitExpression waitExpr = (GXWaitExpression) flowObject;
		// The wait type is always written, because the reader uses it to decide which of the
		// screen and text attributes to look for.
		addXmlProperty(writer, WAIT_TYPE_TAG, String.valueOf(waitExpr.getWaitType()));
		addFlowObjectRefIfNotNull(writer, TIMEOUT_REF_TAG, waitExpr.getTimeout());

		addFlowObjectRefIfNotNull(writer, FLICKER_REF_TAG, waitExpr.getFlicker());
		// A screen wait with no screen set writes neither screen attribute, and the reader then
		// leaves the screen unset.
		if (waitExpr.isScreenWait() && waitExpr.getScreen() != null)
		{
			addXmlProperty(writer, SCREEN_REF_TAG, waitExpr.getScreen().getGuid());
			addXmlProperty(writer, SCREEN_NAME_TAG, waitExpr.getScreen().getName());
		}
		if (waitExpr.isTextWait())
		{
			addFlowObjectRefIfNotNull(writer, TEXT_REF_TAG, waitExpr.getText());
			addXmlProperty(writer, IS_CASE_SENSITIVE_TAG, waitExpr.isCaseSensitive());
		}

		addFlowObjectRefIfNotNull(writer, START_POSITION_REF_TAG, waitExpr.getStartPosition());
		addFlowObjectRefIfNotNull(writer, END_POSITION_REF_TAG, waitExpr.getEndPosition());
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable flowObjectTable,
		Hashtable structuresTable,
		Element element)
	{
		return new GXWaitExpression(flowObjectTable);
	}

	public void relateFlowObject(
		GXFlowObjectTable flowObjectTable,
		Hashtable structuresTable,
		GXFlowObject flowObject,
		Element element,
		GXIXmlBuilderContext iXmlBuilderContext)
	{
		super.relateFlowObject(
			flowObjectTable,
			structuresTable,
			flowObject,
			element,
			iXmlBuilderContext);

		GXWaitExpression waitExpr = (GXWaitExpression) flowObject;

		// The static isScreenWait and isTextWait tests below are applied to this parsed value
		// rather than queried on the expression.
		int waitType = GXStringUtil.toInt(element.getAttribute(WAIT_TYPE_TAG));
		waitExpr.setWaitType(waitType);

		String timeoutId = element.getAttribute(TIMEOUT_REF_TAG);
		// Each reference is set only when its attribute is non-empty; the DOM returns an empty
		// string for a missing attribute, so absent references keep the expression's defaults.
		if (!GXStringUtil.isStringEmpty(timeoutId))
			waitExpr.setTimeout(getFlowObject(flowObjectTable, timeoutId));

		String flickerId = element.getAttribute(FLICKER_REF_TAG);
		if (!GXStringUtil.isStringEmpty(flickerId))
			waitExpr.setFlicker(getFlowObject(flowObjectTable, flickerId));

		if (GXWaitExpression.isScreenWait(waitType))
		{
			String screenGuid = element.getAttribute(SCREEN_REF_TAG);
			if (!GXStringUtil.isStringEmpty(screenGuid))
			{
				// A non-empty screen GUID requires the builder context to be an execute-procedure
				// builder context, which supplies the application context for the descriptor; the
				// stored screen name is not used here.
				GXIApplicationContext appl =
					((GXExecuteProcedureFlowXmlBuilderContext) iXmlBuilderContext)
						.getApplicationContext();
				waitExpr.setScreen(new GXReferenceEntityDescriptor(appl, screenGuid));
			}
		}
		if (GXWaitExpression.isTextWait(waitType))
		{
			String textId = element.getAttribute(TEXT_REF_TAG);
			if (!GXStringUtil.isStringEmpty(textId))
			{
				waitExpr.setText(getFlowObject(flowObjectTable, textId));
			}
			String isCase = element.getAttribute(IS_CASE_SENSITIVE_TAG);
			if (!GXStringUtil.isStringEmpty(isCase))
			{
				// Case sensitivity becomes true only for "true" in any letter case; any other
				// non-empty value sets it false.
				waitExpr.setCaseSensitive(isCase.equalsIgnoreCase("true"));
			}
		}

		// Start and end positions are read for every wait type, matching the writer.
		String startId = element.getAttribute(START_POSITION_REF_TAG);
		if (!GXStringUtil.isStringEmpty(startId))
			waitExpr.setStartPosition(getFlowObject(flowObjectTable, startId));

		String endId = element.getAttribute(END_POSITION_REF_TAG);
		if (!GXStringUtil.isStringEmpty(endId))
			waitExpr.setEndPosition(getFlowObject(flowObjectTable, endId));

	}
}
