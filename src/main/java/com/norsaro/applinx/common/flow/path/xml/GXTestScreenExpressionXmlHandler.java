/*
 * Stores a test-screen expression's target screen as a GUID and a name, and on reading rebuilds
 * the screen as a reference descriptor from the GUID and the builder's application context.
 * newFlowObject creates the empty expression, and relateFlowObject attaches the screen after the
 * superclass has related the common properties.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXTestScreenExpression;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTestScreenExpressionXmlHandler extends GXFlowObjectXmlHandler
{

	/**
	 * Attribute names for the screen's GUID and name; only the GUID is read back, while the name
	 * is written alongside it.
	 */
	private static String TEST_SCREEN_GUID_ATTR = "testScreenGuid";
	private static String TEST_SCREEN_NAME_ATTR = "testScreenName";

	private static final String TAG_NAME = "TestScreenExpr";

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable flowObjectTable,
		Hashtable structuresTable,
		Element element)
	{
		return new GXTestScreenExpression(true, flowObjectTable);

	}

	protected void writeXmlProperties(PrintWriter writer, GXFlowObject flowObject)
	{
		super.writeXmlProperties(writer, flowObject);
		// The cast assumes this handler is only given test-screen expressions; with no screen set,
		// neither attribute is written.
		GXTestScreenExpression testScreenExpr = (GXTestScreenExpression) flowObject;
		GXIEntityDescriptor screen = testScreenExpr.getScreen();
		if (screen != null)
		{
			addXmlProperty(writer, TEST_SCREEN_GUID_ATTR, screen.getGuid());
			addXmlProperty(writer, TEST_SCREEN_NAME_ATTR, screen.getName());
		}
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

		GXTestScreenExpression testScreenExpr = (GXTestScreenExpression) flowObject;

		String screenGuid = element.getAttribute(TEST_SCREEN_GUID_ATTR);
		// Without a builder context or a GUID, the screen stays unset; otherwise the context must
		// be the execute-procedure builder context, because the cast below relies on it to supply
		// the application context.
		if (iXmlBuilderContext != null && !GXStringUtil.isStringEmpty(screenGuid))
		{
			GXExecuteProcedureFlowXmlBuilderContext newContext =
				(GXExecuteProcedureFlowXmlBuilderContext) iXmlBuilderContext;
			GXIApplicationContext appl = newContext.getApplicationContext();
			testScreenExpr.setScreen(new GXReferenceEntityDescriptor(appl, screenGuid));
		}
	}
}
