package com.norsaro.core_tech;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The screen instances of a path step, parsed from the text the designer enters and written back.
 */
public class GXElementHandlerTest
{
	@Test
	public void instanceListedBelowTheRangeBeforeItIsKept() throws Exception
	{
		assertEquals("5-10,2", GXElementHandler.screenInstancesToString(GXElementHandler.parseScreenInstances("5-10,2")));
	}
}
