/*
 * Runs the server's main in a child JVM against a home built by GXTestServer.shippedHome and
 * checks what it prints. A separate test drives the log, security, permission and configuration
 * readers in this JVM against the same kind of home. The child gets the home and licence folder as
 * system properties, and its output is merged into one stream. start waits for the child to end
 * and requires exit code 0. A listening socket on localhost port 2323 receives the stop request.
 * The in-process test sets JVM-wide system properties and clears a static field by reflection, and
 * both changes stay in effect after it.
 */
package com.norsaro.applinx.server.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLogConfiguration;
import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXSystem;
import com.norsaro.util.version.GXVersion;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server home that the project ships (the web application's WEB-INF): the server started
 * through its main, in its own JVM, on a copy of it reports that there is no valid licence and
 * ends by itself, and a stop request sends the stop and ends; behind the licence check, the
 * server's readers accept the home's log configuration, configuration, security and permissions.
 */
public class GXServerContextStartTest
{
    /**
     * Gives each test fresh home and licence folders, which are deleted after the test.
     */
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    @Test
    public void startWithoutValidLicenceReportsItAndEnds() throws Exception
    {
        File home = GXTestServer.shippedHome(m_tmp.newFolder("home"));
        File licenses = m_tmp.newFolder("licenses");
        // The licence folder holds only a bare <license/> file, yet the expected message says no
        // licence file was found under it.
        GXTestServer.write(new File(licenses, "apx.xml"), "<license/>");

        String output = start(home, licenses);

        assertTrue(output, output.contains("Running ApplinX server"));
        assertTrue(output, output.contains("Could not find any license file under directory: "
            + licenses.getAbsolutePath()));
        assertTrue(output, output.contains("STOPPING SERVER..."));
        // No "is running" line may appear: the server must stop before it announces itself as
        // running.
        assertFalse(output, output.contains("is running"));
        // A tab followed by "at " marks a printed stack trace, so the licence failure must be
        // reported without one.
        assertFalse(output, output.contains("\tat "));
        // The log file under the home's log folder is created even though the start fails.
        assertTrue(new File(home, "log/gxlog.txt").exists());
    }

    /** The `stop` argument (`stop=true` in the startup properties): the stop is sent (to the default port, the configuration being out of reach) and the program ends. */
    @Test
    public void stopRequestEndsAfterTheStop() throws Exception
    {
        File home = GXTestServer.shippedHome(m_tmp.newFolder("home"));
        // Binds port 2323 on localhost with a backlog of 1. If another process already holds the
        // port, the test fails here with a bind error.
        try (ServerSocket running = new ServerSocket(2323, 1, InetAddress.getByName("localhost")))
        {
            // Accepts one connection off the test thread and reports whether at least one byte
            // arrived before the peer closed. An IOException counts as no stop sent.
            CompletableFuture<Boolean> stopSent = CompletableFuture.supplyAsync(() -> {
                try (Socket client = running.accept())
                {
                    return client.getInputStream().read() != -1;
                }
                catch (IOException e)
                {
                    return false;
                }
            });
            // The extra "stop" argument is appended after ApplinX and APX. start returns only
            // after the child has exited with code 0.
            String output = start(home, m_tmp.newFolder("licenses"), "stop");
            // Waits at most 10 seconds for the accepting thread's answer.
            assertTrue(output, stopSent.get(10, TimeUnit.SECONDS));
            assertFalse(output, output.contains("Exception"));
            assertFalse(output, output.contains("is running"));
        }
    }

    /** The shipped home as the server reads it once past the licence check, for both products. */
    @Test
    public void shippedHomeIsAcceptedBehindLicenceCheck() throws Exception
    {
        File home = GXTestServer.shippedHome(m_tmp.newFolder("home"));
        // These system properties stay set for the rest of the JVM, so later code in the same run
        // sees this home.
        GXSystem.setProperty("com.norsaro.gxhome", home.getAbsolutePath());
        GXSystem.setProperty(GXServer.PROPERTY_CONF_NAME, GXServer.DEFAULT_CONFNAME);
        // The static m_logConfig of GXLog4jConfigurator is set to null for each product, so the
        // second pass does not reuse what the first one left there.
        Field cachedLogConfig = GXLog4jConfigurator.class.getDeclaredField("m_logConfig");
        cachedLogConfig.setAccessible(true);
        for (String product : new String[] {"NSR", "APX"})
        {
            // Both product codes must give the same log file name, the same INFO level and the
            // same resolved path under the home.
            GXVersion.initProduct(product);
            cachedLogConfig.set(null, null);
            GXServerLogConfiguration log = GXLog4jConfigurator.getLogConfigurationFromLog4jFile();
            // The name keeps the ${com.norsaro.gxhome} placeholder. createLog then yields the
            // concrete path under the home set above.
            assertEquals("${com.norsaro.gxhome}/log/gxlog.txt", log.getLogFileName());
            assertEquals(GXLog4jLevel.INFO, log.getLogLevel());
            GXServer.createLog(false, false);
            assertEquals(new File(home, "log/gxlog.txt").getPath(), GXServer.getLogFilename());
        }

        GXSecurityManager security = new GXSecurityManager();
        security.setFilename(new File(home, "config/gxserver.cfg").getPath());
        security.load();
        // The shipped server file gives zero users. The permissions load is only required not to
        // throw.
        assertEquals(0, security.getUserCount());
        GXPermissionManager permissions = new GXPermissionManager();
        permissions.setFilename(new File(home, "config/gxperm.cfg").getPath());
        permissions.load();

        File config = new File(home, "config/gxconfig.xml");
        // Keeps the shipped bytes so the last assertion can show that loading the configuration
        // leaves the file unchanged on disk.
        byte[] shipped = Files.readAllBytes(config.toPath());
        GXConfigManagerV2.instance().load(GXRuntimeConsts.VERSION);
        GXServerConfiguration server = GXConfigManagerV2.instance().getServer();
        assertTrue(server.isUseNonSecuredPort());
        assertEquals(2323, server.getServerNonSecuredPort());
        assertEquals(2380, server.getServerHttpPort());
        // No encryption key is found for the shipped home.
        assertNull(GXConfigManagerV2.instance().loadEncryptionKey());
        assertEquals(new String(shipped, StandardCharsets.UTF_8), new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
    }

    /** Runs the server's main on the home with the licence folder; returns what it printed, once it has ended normally. */
    private static String start(File home, File licenses, String... arguments) throws Exception
    {
        // Uses the running JVM's java binary and class path, so the child loads the same classes.
        // main gets ApplinX and APX, followed by any extra arguments.
        ProcessBuilder pb = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Dcom.norsaro.gxhome=" + home.getAbsolutePath(),
            "-Dcom.norsaro.license=" + licenses.getAbsolutePath(),
            GXServerContext.class.getName(), "ApplinX", "APX");
        pb.command().addAll(java.util.Arrays.asList(arguments));
        // Merging stderr into stdout lets one read collect everything and keeps the child from
        // blocking on an unread error pipe.
        pb.redirectErrorStream(true);
        Process process = pb.start();
        String output;
        try (InputStream in = process.getInputStream())
        {
            // Reading to end of stream blocks until the child closes its output, so the 120-second
            // waitFor limit only counts after that.
            output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue("server did not end", process.waitFor(120, TimeUnit.SECONDS));
        // The printed output is the failure message, so a non-zero exit shows what the server
        // wrote.
        assertEquals(output, 0, process.exitValue());
        return output;
    }
}
