package com.norsaro.util.lang.bidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The converter context's main loads the converter named by -Dcom.norsaro.util.lang.bidi (the
 * default one for an unknown name) and prints its name; the context converts Hebrew text between
 * logical and visual order with it.
 */
public class GXLangConvContextTest
{
	private static final String LOGICAL = "\u05E9\u05DC\u05D5\u05DD 123";
	private static final String VISUAL_RTL = "123 \u05DD\u05D5\u05DC\u05E9";

	@Test
	public void mainLoadsTheNamedConverterAndTheContextConverts() throws Exception
	{
		assertEquals("GXLangConvAnnex9Impl", runMain("GXLangConvAnnex9Impl"));
		assertEquals("GXLangConvSag", runMain("NoSuchConverter"));

		GXLangConvContext context = GXLangConvContext.instance();
		assertEquals(VISUAL_RTL, context.convertToVisual(LOGICAL, true));
		assertEquals(LOGICAL, context.convertToLogical(VISUAL_RTL, true));
		// in a left-to-right field only the Hebrew run is reversed
		assertEquals("abc \u05D2\u05D1\u05D0 def", context.convertToVisual("abc \u05D0\u05D1\u05D2 def", false));
	}

	/** Runs the main in its own JVM and returns the last line it printed. */
	private static String runMain(String converter) throws Exception
	{
		ProcessBuilder pb = new ProcessBuilder(
			new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"),
			"-D" + GXUtilLangConsts.USE_ICU_LANGCONV + "=" + converter,
			GXLangConvContext.class.getName());
		pb.redirectErrorStream(true);
		Process process = pb.start();
		String output;
		try (InputStream in = process.getInputStream())
		{
			output = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
		assertTrue("main did not end", process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(output, 0, process.exitValue());
		return output.substring(output.lastIndexOf('\n') + 1).trim();
	}
}
