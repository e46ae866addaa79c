package com.norsaro.applinx.common.version;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Compares versions written in the documented four-part form, such as 0.0.0.1005.
 */
public class GXVersionCompareTest
{
	@Test
	public void equalFourPartVersionsCompareAsEqual()
	{
		assertEquals(0, new GXVersion("9.6.0.1005").compareTo("9.6.0.1005"));
	}
}
