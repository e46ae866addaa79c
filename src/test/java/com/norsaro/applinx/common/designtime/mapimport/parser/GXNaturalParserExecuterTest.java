package com.norsaro.applinx.common.designtime.mapimport.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the Natural map converter through its main, in its own JVM (it writes natural_parser.ini
 * into the working folder): each map file of the list becomes an .sdf file in the map folder, and
 * the ini lists the files written and the return code.
 */
public class GXNaturalParserExecuterTest
{
	/** A Natural map as SYSTRANS writes it; the map name stands at column 45. */
	private static final String NATURAL =
		String.format("%-44s%-9s%s%n", "*C**", "CUSTMAP", "M")
		+ "*S**DEFINE DATA PARAMETER\n"
		+ "*S**1 NAME (A20)\n"
		+ "*S**END-DEFINE\n"
		+ "*S**FORMAT LS=080 PS=024\n"
		+ "*S**INPUT (AD=MI)\n"
		+ "*S**    002T 'CUSTOMER'\n"
		+ "*S**    /\n"
		+ "*S**    /\n"
		+ "*S**    010T NAME (AD=MI) /*.01U020 A20\n"
		+ "*S**END\n";

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@Test
	public void convertsMapsUntilAMissingFileAndRecordsTheResult() throws Exception
	{
		File maps = m_tmp.newFolder("maps");
		File work = m_tmp.newFolder("work");
		Files.write(new File(maps, "CUSTMAP.NSM").toPath(), NATURAL.getBytes(StandardCharsets.US_ASCII));

		ProcessBuilder pb = new ProcessBuilder(
			new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"),
			GXNaturalParserExecuter.class.getName(),
			"-f", "CUSTMAP.NSM" + File.pathSeparator + "MISSING.NSM",
			"-d", maps.getAbsolutePath());
		pb.directory(work);
		pb.redirectErrorStream(true);
		Process process = pb.start();
		String output;
		try (InputStream in = process.getInputStream())
		{
			output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue("converter did not end", process.waitFor(120, TimeUnit.SECONDS));
		assertTrue(output, output.contains("File does not exist: " + new File(maps, "MISSING.NSM").getAbsolutePath()));

		// SDF lines end with CRLF
		String sdf = new String(Files.readAllBytes(new File(maps, "CUSTMAP.sdf").toPath()), StandardCharsets.UTF_8)
			.replace("\r\n", "\n");
		assertTrue(sdf, sdf.contains("NAME = CUSTMAP;"));
		assertTrue(sdf, sdf.contains("SIZE_X = 80;") && sdf.contains("SIZE_Y = 24;"));
		// the input field NAME (A20) at column 10 of line 3, and the text at column 2 of line 1
		assertTrue(sdf, sdf.contains("NAME = NAME;\n    POS_X = 10;\n    POS_Y = 3;\n    LENGTH = 20;\n    ATTR = UNPROT;"));
		assertTrue(sdf, sdf.contains("POS_X = 2;\n    POS_Y = 1;\n    LENGTH = 8;"));
		assertTrue(sdf, sdf.contains("TEXT = {DEFAULT}CUSTOMER;"));
		// the message line (-m LAST by default)
		assertTrue(sdf, sdf.contains("NAME = MESSAGE_LINE;\n    POS_X = 1;\n    POS_Y = 24;"));

		String ini = new String(Files.readAllBytes(new File(work, GXNaturalParserExecuter.INI_NAME).toPath()), StandardCharsets.UTF_8);
		String[] lines = ini.split("\r?\n");
		assertEquals("files=" + maps.getAbsolutePath() + File.separator + "CUSTMAP.sdf", lines[4]);
		assertEquals("ReturnCode=104", lines[lines.length - 1]);
	}
}
