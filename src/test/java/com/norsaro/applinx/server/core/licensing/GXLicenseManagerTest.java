/*
 * Points the licence path property at a temporary folder holding a single file that contains only
 * an empty license element, then asks the licence manager for the licences. The lookup must throw
 * with error code 6005 and a message naming that folder. A new manager must then report no server
 * licence. The property is removed after each test so that later tests don't see it.
 */
package com.norsaro.applinx.server.core.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.util.GXSystem;

/**
 * A licence folder whose one file can't be verified yields no licence: the file is skipped, the
 * combination check reports that no licence file was found, and the manager holds no server
 * licence.
 */
public class GXLicenseManagerTest
{
    private static final String PRP_LICENSE_PATH = "com.norsaro.license";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    private File m_dir;

    @Before
    public void setUp() throws Exception
    {
        m_dir = m_tmp.newFolder("licenses");
        // The file holds only an empty license element, which gives the manager nothing it can
        // verify.
        try (FileOutputStream out = new FileOutputStream(new File(m_dir, "apx.xml")))
        {
            out.write("<license/>".getBytes(StandardCharsets.UTF_8));
        }
        GXSystem.setProperty(PRP_LICENSE_PATH, m_dir.getAbsolutePath());
    }

    @After
    public void tearDown()
    {
        // The licence path property is removed so that later tests in the same JVM don't read this
        // temporary folder.
        GXSystem.getProperties().remove(PRP_LICENSE_PATH);
    }

    @Test
    public void unverifiableLicenceFileGivesNoLicence() throws Exception
    {
        try
        {
            GXAbstractLicenseManager.getLicenses();
            fail("a licence was accepted");
        }
        catch (GXLicenseException e)
        {
            assertEquals(6005, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().contains(
                "Could not find any license file under directory: " + m_dir.getAbsolutePath()));
        }

        // Checked after the failed lookup, on a freshly made manager.
        assertNull(new GXLicenseManager().getServerLicense());
    }
}
