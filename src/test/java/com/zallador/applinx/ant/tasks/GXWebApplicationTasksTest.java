package com.zallador.applinx.ant.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zallador.applinx.ant.GXAbstractAntRunner;

/**
 * Runs the web-application tasks of 003_tasks as Ant runs them: a Project, the attributes, execute().
 */
public class GXWebApplicationTasksTest
{
    @Rule
    public TemporaryFolder m_temp = new TemporaryFolder();

    private static String marker(String name) throws Exception
    {
        Field field = GXWebApplicationAbstractWebConfigurationFixer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    private static File write(File file, String text) throws Exception
    {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Project project()
    {
        Project project = new Project();
        project.init();
        return project;
    }

    @Test
    public void webConfigurationFixerReplacesTheMarkedDefinitionsOfWebXml() throws Exception
    {
        String start = marker("MARK_DEFINITIONS_START");
        String end = marker("MARK_DEFINITIONS_END");
        // A home under the temp folder takes the remote server's layout: <home>/WEB-INF/web.xml.
        File home = m_temp.newFolder("home");
        write(new File(home, "WEB-INF/web.xml"), "<web-app>\r\n" + start + "\r\n<servlet>new</servlet>\r\n" + end + "\r\n</web-app>\r\n");
        File webXml = write(new File(m_temp.getRoot(), "app/WEB-INF/web.xml"),
            "<web-app>\r\n<display-name>mine</display-name>\r\n" + start + "\r\n<servlet>old</servlet>\r\n" + end + "\r\n</web-app>\r\n");

        GXWebApplicationWebConfigurationFixerTask task = new GXWebApplicationWebConfigurationFixerTask();
        task.setProject(project());
        task.setWebFile(webXml.getPath());
        task.setApplinxHome(home.getPath());
        task.execute();

        String fixed = read(webXml);
        assertTrue(fixed, fixed.contains("<servlet>new</servlet>"));
        assertFalse(fixed, fixed.contains("<servlet>old</servlet>"));
        assertTrue(fixed, fixed.contains("<display-name>mine</display-name>"));
        assertTrue(fixed, fixed.indexOf(start) < fixed.indexOf("<servlet>new</servlet>") && fixed.contains(end));
    }

    @Test
    public void oldDotnetRecognizerSetsItsProperty() throws Exception
    {
        File dest = m_temp.newFolder("dotnet");
        write(new File(dest, "old.csproj"), "<VisualStudioProject>\r\n<ProductVersion>7.10.3077</ProductVersion>\r\n</VisualStudioProject>\r\n");
        write(new File(dest, "new.csproj"), "<Project>\r\n<ProductVersion>9.0.30729</ProductVersion>\r\n</Project>\r\n");
        Project project = project();
        GXWebApplicationOldDotnetRecognizerTask task = new GXWebApplicationOldDotnetRecognizerTask();
        task.setProject(project);
        task.setDestination(dest.getPath());

        task.setProjFile("old.csproj");
        task.execute();
        assertEquals("true", project.getProperty("old-dotnet"));

        task.setProjFile("new.csproj");
        task.execute();
        assertEquals("false", project.getProperty("old-dotnet"));
    }

    @Test
    public void tldRemovalDropsOnlyTheFrameworkTaglib() throws Exception
    {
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
    public void antRunnerRunsABuildFileWithTheTasks() throws Exception
    {
        File dest = m_temp.newFolder("site");
        write(new File(dest, "old.csproj"), "<ProductVersion>7.10</ProductVersion>\r\n");
        File result = new File(dest, "result.txt");
        File build = write(new File(dest, "build.xml"),
            "<project default=\"main\">\n"
            + "<taskdef name=\"olddotnet\" classname=\"" + GXWebApplicationOldDotnetRecognizerTask.class.getName() + "\"/>\n"
            + "<target name=\"main\"><olddotnet projFile=\"old.csproj\" destination=\"${destination}\"/>"
            + "<echo file=\"" + result.getPath() + "\" message=\"${old-dotnet}\"/></target>\n</project>\n");

        new GXAbstractAntRunner() { }.startAnt(new String[] { "-buildfile", build.getPath(), "-Ddestination=" + dest.getPath(), "main" }, null, null);

        assertEquals("true", read(result));
    }
}
