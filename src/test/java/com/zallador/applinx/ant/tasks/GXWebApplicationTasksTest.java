/*
 * Runs the web-application Ant tasks directly. Each task gets a fresh initialized Project,
 * attributes set through its setters, and execute, while files are written and read as UTF-8 in a
 * temporary folder. The configuration fixer is checked on web.xml files with CRLF and LF endings,
 * on one without an end marker, and on web.config sections it can or cannot merge. The other tests
 * cover the old project recognizer, taglib removal, project file cleanup, and a whole deployment
 * through the shipped build file.
 */
package com.zallador.applinx.ant.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norsaro.applinx.common.designtime.message.GXWebDeploymentRequestType;
import com.zallador.applinx.ant.GXAbstractAntRunner;
import com.zallador.applinx.ant.GXAntDeploymentConsts;
import com.zallador.applinx.ant.GXAntResourceLoader;
import com.zallador.applinx.ant.GXAntRunnerThread;
import com.zallador.applinx.ant.GXDeploymentUtil;

/**
 * Runs the web-application tasks as Ant runs them: a Project, the attributes, execute().
 */
public class GXWebApplicationTasksTest
{
    @Rule
    public TemporaryFolder m_temp = new TemporaryFolder();

    /**
     * Reads a private static marker string from the fixer base class by reflection, so the test
     * files contain exactly the markers the fixer searches for.
     */
    private static String marker(String name) throws Exception
    {
        Field field = GXWebApplicationAbstractWebConfigurationFixer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    private static File write(File file, String text) throws Exception
    {
        // Creates missing parent folders such as WEB-INF before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static GXWebApplicationWebConfigurationFixerTask fixerTask(File webFile, File home)
    {
        GXWebApplicationWebConfigurationFixerTask task = new GXWebApplicationWebConfigurationFixerTask();
        task.setProject(project());
        task.setWebFile(webFile.getPath());
        task.setApplinxHome(home.getPath());
        return task;
    }

    private static Project project()
    {
        Project project = new Project();
        // init loads Ant's built-in task and type definitions; each task also needs setProject
        // before execute.
        project.init();
        return project;
    }

    @Test
    public void webConfigurationFixerReplacesTheMarkedDefinitionsOfWebXml() throws Exception
    {
        assertMarkedDefinitionsReplaced("\r\n");
    }

    @Test
    public void webConfigurationFixerReplacesTheMarkedDefinitionsOfAWebXmlWithLfEndings() throws Exception
    {
        assertMarkedDefinitionsReplaced("\n");
    }

    /** Fixes a web.xml whose lines, and those of its template, end in the given line break. */
    private void assertMarkedDefinitionsReplaced(String nl) throws Exception
    {
        String start = marker("MARK_DEFINITIONS_START");
        String end = marker("MARK_DEFINITIONS_END");
        // A home under the temp folder takes the remote server's layout: <home>/WEB-INF/web.xml.
        File home = m_temp.newFolder("home");
        // The template under the home holds the new definitions between the markers. The
        // application's file has content outside the markers, a display-name, that must survive.
        write(new File(home, "WEB-INF/web.xml"), "<web-app>" + nl + start + nl + "<servlet>new</servlet>" + nl + end + nl + "</web-app>" + nl);
        File webXml = write(new File(m_temp.getRoot(), "app/WEB-INF/web.xml"),
            "<web-app>" + nl + "<display-name>mine</display-name>" + nl + start + nl + "<servlet>old</servlet>" + nl + end + nl + "</web-app>" + nl);

        GXWebApplicationWebConfigurationFixerTask task = fixerTask(webXml, home);
        task.execute();

        String fixed = read(webXml);
        assertTrue(fixed, fixed.contains("<servlet>new</servlet>"));
        assertFalse(fixed, fixed.contains("<servlet>old</servlet>"));
        assertTrue(fixed, fixed.contains("<display-name>mine</display-name>"));
        // The new servlet must sit after the start marker, and the end marker must still be
        // present.
        assertTrue(fixed, fixed.indexOf(start) < fixed.indexOf("<servlet>new</servlet>") && fixed.contains(end));
    }

    @Test
    public void webConfigurationFixerKeepsAWebXmlWithoutEndMarker() throws Exception
    {
        String start = marker("MARK_DEFINITIONS_START");
        File home = m_temp.newFolder("home");
        // Neither file has the end marker, and the application's file must then come out byte for
        // byte unchanged.
        write(new File(home, "WEB-INF/web.xml"), "<web-app>\r\n" + start + "\r\n<servlet>new</servlet>\r\n</web-app>\r\n");
        String original = "<web-app>\r\n" + start + "\r\n<servlet>old</servlet>\r\n</web-app>\r\n";
        File webXml = write(new File(m_temp.getRoot(), "app/WEB-INF/web.xml"), original);

        fixerTask(webXml, home).execute();

        assertEquals(original, read(webXml));
    }

    @Test
    public void oldDotnetRecognizerSetsItsProperty() throws Exception
    {
        File dest = m_temp.newFolder("dotnet");
        // One project file for each outcome: the first must count as old, the second as not old.
        write(new File(dest, "old.csproj"), "<VisualStudioProject>\r\n<ProductVersion>7.10.3077</ProductVersion>\r\n</VisualStudioProject>\r\n");
        write(new File(dest, "new.csproj"), "<Project>\r\n<ProductVersion>9.0.30729</ProductVersion>\r\n</Project>\r\n");
        Project project = project();
        GXWebApplicationOldDotnetRecognizerTask task = new GXWebApplicationOldDotnetRecognizerTask();
        task.setProject(project);
        task.setDestination(dest.getPath());

        task.setProjFile("old.csproj");
        task.execute();
        assertEquals("true", project.getProperty("old-dotnet"));

        // Running the same task again on the same project must turn true into false, so the second
        // run's value has to replace the first.
        task.setProjFile("new.csproj");
        task.execute();
        assertEquals("false", project.getProperty("old-dotnet"));
    }

    @Test
    public void tldRemovalDropsOnlyTheFrameworkTaglib() throws Exception
    {
        // Two taglib entries: the framework's, pointing at GXTags.tld, and the application's own,
        // which must stay along with the closing web-app tag.
        File webXml = write(new File(m_temp.getRoot(), "tld/WEB-INF/web.xml"),
            "<web-app>\r\n<taglib>\r\n<taglib-uri>gx</taglib-uri>\r\n<taglib-location>/WEB-INF/GXTags.tld</taglib-location>\r\n</taglib>\r\n"
            + "<taglib>\r\n<taglib-uri>mine</taglib-uri>\r\n<taglib-location>/WEB-INF/mine.tld</taglib-location>\r\n</taglib>\r\n</web-app>\r\n");
        GXWebApplicationManagerWebTldRemovalTask task = new GXWebApplicationManagerWebTldRemovalTask();
        task.setProject(project());
        task.setWebFile(webXml.getPath());
        task.execute();

        String fixed = read(webXml);
        assertFalse(fixed, fixed.contains("GXTags.tld"));
        assertTrue(fixed, fixed.contains("/WEB-INF/mine.tld") && fixed.contains("</web-app>"));
    }

    @Test
    public void tldRemovalDropsAFrameworkTaglibWrittenOnOneLine() throws Exception
    {
        // The whole taglib element on one line checks that removal does not depend on the element
        // spanning several lines.
        File webXml = write(new File(m_temp.getRoot(), "tld1/WEB-INF/web.xml"),
            "<web-app>\r\n<taglib><taglib-uri>gx</taglib-uri><taglib-location>/WEB-INF/GXTags.tld</taglib-location></taglib>\r\n</web-app>\r\n");
        GXWebApplicationManagerWebTldRemovalTask task = new GXWebApplicationManagerWebTldRemovalTask();
        task.setProject(project());
        task.setWebFile(webXml.getPath());
        task.execute();

        String fixed = read(webXml);
        assertFalse(fixed, fixed.contains("GXTags.tld"));
        assertTrue(fixed, fixed.contains("</web-app>"));
    }

    @Test
    public void webConfigurationFixerMergesTheMarkedHandlersOfDotnetWebConfig() throws Exception
    {
        String start = marker("MARK_DEFINITIONS_START");
        String end = marker("MARK_DEFINITIONS_END");
        // A home under the temp folder takes the remote server's layout: <home>/web.config.
        File home = m_temp.newFolder("dotnethome");
        // Template handlers: a.aspx of type New and b.aspx of type Added. The application has
        // a.aspx of type Old and its own mine.aspx.
        write(new File(home, "web.config"), "<configuration>\r\n" + start + "\r\n<httpHandlers>\r\n<add path=\"a.aspx\" type=\"New\"/>\r\n"
            + "<add path=\"b.aspx\" type=\"Added\"/>\r\n</httpHandlers>\r\n" + end + "\r\n</configuration>\r\n");
        File webConfig = write(new File(m_temp.getRoot(), "dotnetapp/web.config"), "<configuration>\r\n<appSettings/>\r\n" + start
            + "\r\n<httpHandlers>\r\n<add path=\"a.aspx\" type=\"Old\"/>\r\n<add path=\"mine.aspx\" type=\"Mine\"/>\r\n</httpHandlers>\r\n" + end + "\r\n</configuration>\r\n");

        GXWebApplicationWebConfigurationFixerTask task = fixerTask(webConfig, home);
        task.execute();

        String fixed = read(webConfig);
        // The template's handler replaces the one of the same path, the application's own stays, a new one is added.
        assertTrue(fixed, fixed.contains("type=\"New\"") && !fixed.contains("type=\"Old\""));
        assertTrue(fixed, fixed.contains("type=\"Mine\"") && fixed.contains("type=\"Added\"") && fixed.contains("<appSettings/>"));
        // Merged handlers stay between the markers: Mine after the start marker and Added before
        // the end marker.
        assertTrue(fixed, fixed.indexOf(start) < fixed.indexOf("type=\"Mine\"") && fixed.indexOf("type=\"Added\"") < fixed.indexOf(end));
    }

    @Test
    public void webConfigurationFixerKeepsADotnetWebConfigItCannotMerge() throws Exception
    {
        String start = marker("MARK_DEFINITIONS_START");
        String end = marker("MARK_DEFINITIONS_END");
        File home = m_temp.newFolder("dotnethome2");
        write(new File(home, "web.config"), "<configuration>\r\n" + start + "\r\n<httpHandlers>\r\n<add path=\"a.aspx\" type=\"New\"/>\r\n"
            + "</httpHandlers>\r\n" + end + "\r\n</configuration>\r\n");
        // The application's section holds two elements, so it cannot be merged.
        String original = "<configuration>\r\n" + start + "\r\n<httpHandlers>\r\n<add path=\"mine.aspx\" type=\"Mine\"/>\r\n</httpHandlers>\r\n"
            + "<httpModules>\r\n<add name=\"mod\" type=\"Mod\"/>\r\n</httpModules>\r\n" + end + "\r\n</configuration>\r\n";
        File webConfig = write(new File(m_temp.getRoot(), "dotnetapp2/web.config"), original);

        GXWebApplicationWebConfigurationFixerTask task = fixerTask(webConfig, home);
        try
        {
            task.execute();
            fail("the section could not be merged");
        }
        catch (IllegalStateException e)
        {
            // The file must still equal the original, so the fixer throws before writing anything.
            assertEquals(original, read(webConfig));
        }
    }

    @Test
    public void projectFileCreatorDropsOldFilesAndCoreReferences() throws Exception
    {
        File dir = m_temp.newFolder("proj");
        // The project lists a core reference and an old z_ page that must go, and pages under
        // z_admin and z_EmulationDialogs that must stay.
        File proj = write(new File(dir, "app.csproj"), "<VisualStudioProject>\r\n<References>\r\n<Reference Name = \"System\"/>\r\n"
            + "<Reference Name = \"GxCore\"/>\r\n</References>\r\n<Files>\r\n<Include>\r\n<File RelPath = \"Default.aspx\"/>\r\n"
            + "<File RelPath = \"z_old.aspx\"/>\r\n<File RelPath = \"z_admin\\Admin.aspx\"/>\r\n<File RelPath = \"z_EmulationDialogs\\Keys.aspx\"/>\r\n</Include>\r\n</Files>\r\n</VisualStudioProject>\r\n");
        GXWebApplicationProjectFileCreatorTask task = new GXWebApplicationProjectFileCreatorTask();
        Project project = project();
        task.setProject(project);
        task.setProjFile("app.csproj");
        // The fileset points at the folder holding the project file, which setProjFile names only
        // by its file name.
        FileSet fileSet = new FileSet();
        fileSet.setDir(dir);
        task.addFileset(fileSet);
        task.execute();

        String fixed = read(proj);
        assertFalse(fixed, fixed.contains("GxCore") || fixed.contains("z_old.aspx"));
        assertTrue(fixed, fixed.contains("\"System\"") && fixed.contains("Default.aspx") && fixed.contains("z_admin\\Admin.aspx")
            && fixed.contains("z_EmulationDialogs\\Keys.aspx"));
        // The closing tags and the CRLF ending of the last line must survive the removal.
        assertTrue(fixed, fixed.contains("</References>") && fixed.contains("</Include>") && fixed.endsWith("</VisualStudioProject>\r\n"));
    }

    @Test
    public void deploymentRunsTheShippedBuildFileOverTheApplication() throws Exception
    {
        String start = marker("MARK_DEFINITIONS_START");
        String end = marker("MARK_DEFINITIONS_END");
        // java.io.tmpdir is a JVM-wide property, so its old value is saved here and restored in
        // finally.
        String tempDir = System.getProperty("java.io.tmpdir");
        // The loader copies build.xml and common-build.xml to the temp folder, here the test's own.
        System.setProperty("java.io.tmpdir", m_temp.getRoot().getPath());
        try
        {
            File home = m_temp.newFolder("apphome");
            write(new File(home, "WEB-INF/web.xml"), "<web-app>\r\n" + start + "\r\n<servlet>new</servlet>\r\n" + end + "\r\n</web-app>\r\n");
            File dest = m_temp.newFolder("webapp");
            // The application's web.xml with LF line ends.
            File webXml = write(new File(dest, "WEB-INF/web.xml"), "<web-app>\n" + start + "\n<servlet>old</servlet>\n" + end + "\n</web-app>\n");
            // The returned path is what the runner receives after the build file parameter.
            String build = GXAntResourceLoader.instance().createTempBuildWithDependency();

            // Arguments follow the Ant command line: the build file, the selected language JSP,
            // the destination as a -D property, the home, and the create command.
            GXAntRunnerThread antThread = new GXAntRunnerThread(new GXAbstractAntRunner() { }, GXAntDeploymentConsts.PARAM_BUILDFILE, build,
                GXAntDeploymentConsts.PARAM_SELECTED_LANG + "=" + GXAntDeploymentConsts.JSP, "-D" + GXAntDeploymentConsts.DESTINATION + "=" + dest.getPath(),
                GXAntDeploymentConsts.PARAM_APPLINX_HOME + "=" + home.getPath(), GXAntDeploymentConsts.CREATE_ANT_COMMAND);
            // Deploys a new JSP application into dest through the prepared runner thread.
            // Afterwards the LF-ended web.xml in dest must hold the template's servlet instead of
            // its own.
            GXDeploymentUtil.deployApplication(null, null, GXAntDeploymentConsts.JSP, GXAntDeploymentConsts.APPLICATION_TYPE_NEW_APPLICATION,
                dest.getPath(), antThread, GXWebDeploymentRequestType.CREATE_WEB_APP, "webapp", null, false, true, 0);

            String fixed = read(webXml);
            assertTrue(fixed, fixed.contains("<servlet>new</servlet>") && !fixed.contains("<servlet>old</servlet>"));
        }
        finally
        {
            System.setProperty("java.io.tmpdir", tempDir);
        }
    }
}
