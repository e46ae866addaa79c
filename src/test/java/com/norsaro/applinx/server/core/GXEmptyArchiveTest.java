/*
 * Tests the empty archive. The first test writes it into a temporary folder, lists its zip entries
 * and reads it back through the import handler. It checks the composer's server version, its
 * database version of -1 and that it has no procedures. The second test builds a zip whose only
 * entry is cut-off XML and expects a GXGeneralException naming the file.
 */
package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.core_tech.entities.element.Root_Element;
import com.norsaro.util.GXGeneralException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The empty entities archive a new application starts from: written by the export handler and
 * read back by the import reader.
 */
public class GXEmptyArchiveTest
{
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@Test
	public void emptyArchiveIsWrittenAndReadBackByTheImporter() throws Exception
	{
		File archive = new File(m_tmp.getRoot(), "empty.gxz");
		GXExportHandler.createEmptyGxzFile(archive);

		List<String> names = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(archive))
		{
			zip.stream().forEach(entry -> names.add(entry.getName()));
		}
		// Sorted so that the check does not depend on the order of entries in the zip.
		Collections.sort(names);
		assertEquals("[Entities.GXE, Entities2.GXE, Version.GXE]", names.toString());

		Root_Element root = new GXImportExportHandler(null, null).readEntitiesFromFile(archive.getAbsolutePath(), false);
		assertNotNull(root.getComposer());
		assertEquals(GXRuntimeConsts.VERSION, root.getComposer().getExtendedDataServerVersion());
		assertEquals(-1, root.getComposer().getExtendedDataDbVersion());
		assertFalse(root.getComposer().getProcedure_List().hasMoreElements());
	}

	/** An archive whose entities entry is not XML fails with the reading error, not as an archive without entities. */
	@Test
	public void malformedEntitiesEntryFailsTheRead() throws Exception
	{
		File archive = new File(m_tmp.getRoot(), "broken.gxz");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive)))
		{
			zip.putNextEntry(new ZipEntry("Entities.GXE"));
			// The tags are left open, so the XML is malformed. Closing the stream at the end of
			// the try block still finishes the zip, so the failure comes from the XML and not from
			// the archive.
			zip.write("<Root><Composer>".getBytes("UTF-8"));
		}
		try
		{
			new GXImportExportHandler(null, null).readEntitiesFromFile(archive.getAbsolutePath(), false);
			fail("a malformed entities entry must fail the read");
		}
		catch (GXGeneralException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("Error reading " + archive.getAbsolutePath()));
		}
	}
}
