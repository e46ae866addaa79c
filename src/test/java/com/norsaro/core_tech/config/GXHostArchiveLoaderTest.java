package com.norsaro.core_tech.config;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.exceptions.GXImportException;
import com.norsaro.applinx.server.core.GXTestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Applications imported from their archives into the server's host applications folder.
 */
public class GXHostArchiveLoaderTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@After
	public void tearDown() throws Exception
	{
		GXTestServer.stop();
	}

	/** An archive without the application's configuration, imported over the application, leaves it as it was. */
	@Test
	public void failedImportOverAnApplicationKeepsIt() throws Exception
	{
		File home = m_tmp.newFolder("home");
		GXTestServer.start(home, "Shop", 23, (config, host) -> {});
		File config = new File(home, "host-applications/Shop/gxconfig.xml");
		assertTrue(config.exists());
		File gxar = new File(home, "host-applications/upload.gxar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(gxar)))
		{
			zip.putNextEntry(new ZipEntry("readme.txt"));
			zip.write("no configuration".getBytes(StandardCharsets.UTF_8));
		}

		try
		{
			GXHostArchiveLoader.instance().extractSingleHostArchive(gxar, "Shop", true);
			fail();
		}
		catch (GXImportException e)
		{
			// the archive holds no gxconfig.xml
		}

		assertTrue(config.exists());
	}
}
