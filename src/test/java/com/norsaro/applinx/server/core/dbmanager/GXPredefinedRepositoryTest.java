package com.norsaro.applinx.server.core.dbmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.norsaro.applinx.server.core.GXImportExportHandler;
import com.norsaro.core_tech.entities.element.Root_Element;
import com.norsaro.util.GXFileUtil;

import java.io.File;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A new application's starting repository (importPredefined): the archive is loaded beside the DB
 * manager, saved the way the import handler saves it and read back by the import reader.
 */
public class GXPredefinedRepositoryTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@Test
	public void predefinedArchivesAreReadByTheImporter() throws Exception
	{
		for (String name : new String[] {"General.GXZ", "AS400.GXZ"})
		{
			InputStream in = GXTransformEntityDBManager.class.getResourceAsStream("resource/" + name);
			assertNotNull(name, in);
			File saved = new File(m_tmp.getRoot(), name + "tmp");
			GXFileUtil.saveToFile(saved.getAbsolutePath(), GXFileUtil.readEntireStream(in), false);

			Root_Element root = new GXImportExportHandler(null, null).readEntitiesFromFile(saved.getAbsolutePath(), false);
			assertNotNull(name, root.getComposer());
			assertFalse(name, root.getComposer().getProcedure_List().hasMoreElements());
		}
	}
}
