/*
 * Runs the main method of two version classes by reflection, with System.out redirected to a
 * buffer. It compares the printed line with a version string built from the properties file each
 * class loads next to itself. For the first class, the file name depends on the product code; the
 * second class uses its own key prefix.
 */
package com.norsaro.util.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

/**
 * Both version tools print the version that their version.properties on the class path holds.
 */
public class GXVersionMainsTest
{
	@Test
	public void mainsPrintTheVersionOfTheirProperties() throws Exception
	{
		// com.norsaro.util.version: APX and EXX read version.properties, other products
		// version_nsr.properties; the keys are PRODUCT_*.
		String code = GXVersion.getProductCode();
		Properties util = load(GXVersion.class, "APX".equals(code) || "EXX".equals(code)
			? "version.properties" : "version_nsr.properties");
		assertEquals(GXVersion.getProductName() + " " + version(util, "PRODUCT_") + " (year: " + util.getProperty("CURRENT_YEAR") + ")",
			runMain(GXVersion.class));

		// com.norsaro.applinx.common.version: version.properties with APPLINX_* keys.
		Class<?> applinx = com.norsaro.applinx.common.version.GXVersion.class;
		String printed = runMain(applinx);
		assertTrue(printed, printed.contains(" " + version(load(applinx, "version.properties"), "APPLINX_") + " "));
	}

	private static String version(Properties prp, String prefix)
	{
		// Joins the five parts with dots. For example, MAJOR 1, MINOR 2, SERVICE_PACK 0, FIX 3 and
		// BUILD 45 give 1.2.0.3.45; a missing key appears as null.
		return prp.getProperty(prefix + "MAJOR") + "." + prp.getProperty(prefix + "MINOR") + "."
			+ prp.getProperty(prefix + "SERVICE_PACK") + "." + prp.getProperty(prefix + "FIX") + "."
			+ prp.getProperty(prefix + "BUILD");
	}

	private static Properties load(Class<?> owner, String name) throws Exception
	{
		Properties prp = new Properties();
		try (InputStream in = owner.getResourceAsStream(name))
		{
			prp.load(in);
		}
		return prp;
	}

	private static String runMain(Class<?> tool) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// UTF-8 on both the stream and toString decodes the captured text the way it was written.
		// The finally block restores the console even if main throws.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try
		{
			tool.getMethod("main", String[].class).invoke(null, (Object)new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString("UTF-8").trim();
	}
}
