package com.norsaro.applinx.common.flow.path.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilder;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;

import org.junit.Test;

/**
 * Loads a path step as the step handler writes it; a path's screen mapper on a screen that fails to load.
 */
public class GXExplicitStepXmlHandlerTest
{
	/** A builder context without an application; screens stay unresolved references. */
	private static class Context extends GXExecuteProcedureFlowXmlBuilderContext
	{
		public GXIApplicationContext getApplicationContext()
		{
			return null;
		}
	}

	/** A step from two source screens; the writer puts the step's old positions under each. */
	private static final String TWO_SOURCES_FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FlowTable>\n<Nodes>\n"
		+ "<StepNode id=\"S\" name=\"Step1\" RepeatLimit=\"10\">"
		+ "<SourceScreen guid=\"G1\" name=\"LOGIN\"><InputPosition Value=\"8\"/><InputPosition Value=\"90\"/></SourceScreen>"
		+ "<SourceScreen guid=\"G2\" name=\"MENU\"><InputPosition Value=\"8\"/><InputPosition Value=\"90\"/></SourceScreen>"
		+ "</StepNode>\n"
		+ "</Nodes>\n</FlowTable>\n";

	@Test
	public void oldPositionsOfEverySourceScreenLoadOnce() throws Exception
	{
		GXExecuteProcedureFlowXmlBuilder builder = new GXExecuteProcedureFlowXmlBuilder();
		builder.load(TWO_SOURCES_FLOW, new Context());
		GXExplicitStepNode step = (GXExplicitStepNode) builder.getObjectTable().getFlowObject("S");

		assertEquals(2, step.getSourceScreensCount());
		assertEquals(Arrays.asList("8", "90"), step.getOldPositions());
	}

	/** A screen whose schema cannot be fetched leaves the mapper without fields, as a mapper without a screen. */
	@Test
	public void screenMapperOnScreenThatFailsToLoadFindsNoField() throws Exception
	{
		Object screen = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {GXIEntityDescriptor.class, GXIEntity.class, GXISchemable.class}, (p, m, a) -> {
				switch (m.getName())
				{
					case "getGuid": return "G1";
					case "fetchEntity": return p;
					case "fetchSchema": throw new GXDesignTimeException("The screen cannot be read", null);
					default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}
			});
		GXScreenMapperNode mapper = new GXScreenMapperNode("Map", new GXExecuteProcedureFlowXmlBuilder().getObjectTable());
		mapper.setScreen((GXIEntityDescriptor) screen);

		assertNull(mapper.getFieldSchemaByName("Name"));
		assertNull(mapper.getCursorSchema());
		assertEquals(0, mapper.getSchemes().length);
	}
}
