package com.norsaro.applinx.server.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the server through its main, in its own JVM, on a plain home folder that holds one
 * licence file, and checks that it reports that there is no valid licence and ends by itself.
 */
public class GXServerContextStartTest
{
    private static final String LOG_CONFIG =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\">\n"
        + "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">\n"
        + "  <appender name=\"main\" class=\"com.norsaro.util.logging.GXArchivingFileAppender\">\n"
        + "    <param name=\"File\" value=\"${com.norsaro.gxhome}/log/gxlog.txt\"/>\n"
        + "    <layout class=\"org.apache.log4j.PatternLayout\">\n"
        + "      <param name=\"ConversionPattern\" value=\"%d %-5p %m%n\"/>\n"
        + "    </layout>\n"
        + "  </appender>\n"
        + "  <logger name=\"com.norsaro\">\n"
        + "    <level value=\"info\"/>\n"
        + "    <appender-ref ref=\"main\"/>\n"
        + "  </logger>\n"
        + "</log4j:configuration>\n";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    @Test
    public void startWithoutValidLicenceReportsItAndEnds() throws Exception
    {
        File home = m_tmp.newFolder("home");
        write(new File(home, "config/gxstartup.prp"), "");
        write(new File(home, "config/log/gxlog_config.xml"), LOG_CONFIG);
        new File(home, "host-applications").mkdirs();
        File licenses = new File(home, "licenses");
        write(new File(licenses, "apx.xml"), "<license/>");

        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Dcom.norsaro.gxhome=" + home.getAbsolutePath(),
            "-Dcom.norsaro.license=" + licenses.getAbsolutePath(),
            GXServerContext.class.getName(), "ApplinX", "APX");
        pb.redirectErrorStream(true);
        Process process = pb.start();
        String output;
        try (InputStream in = process.getInputStream())
        {
            output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue("server did not end", process.waitFor(120, TimeUnit.SECONDS));

        assertEquals(output, 0, process.exitValue());
        assertTrue(output, output.contains("Running ApplinX server"));
        assertTrue(output, output.contains("Could not find any license file under directory: "
            + licenses.getAbsolutePath()));
        assertTrue(output, output.contains("STOPPING SERVER..."));
        assertFalse(output, output.contains("is running"));
        assertTrue(new File(home, "log/gxlog.txt").exists());
    }

    private static void write(File file, String text) throws Exception
    {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
