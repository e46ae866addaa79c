/*
 * Builds design-time page files: generateProcedure turns a procedure's XML metadata into a JSP
 * page and a Java file by running two bundled XSL stylesheets through serialize, while
 * generateScreen fills a GXGenerateConfig from the request and has the JSP and Java generators
 * render the screen from templates. Both return a response holding two GXFileMessage objects, each
 * a file name plus bytes. Only the procedure's JSP output passes through fixSearialization, which
 * strips a namespace declaration. loadSelectedSnippets reads a snippet resource and keeps the
 * snippets the request enables.
 */
package com.norsaro.applinx.server.generation;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXGenerateProcedureJSPPageResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageRequest;
import com.norsaro.applinx.common.designtime.message.GXGenerateScreenPageResponse;
import com.norsaro.applinx.common.designtime.message.GXGenerationMessageData;
import com.norsaro.applinx.presentation.internal.generate.GXAbstractCodeGenerator;
import com.norsaro.applinx.presentation.internal.generate.GXAbstractPageGenerator;
import com.norsaro.applinx.presentation.internal.generate.GXGenerateConfig;
import com.norsaro.applinx.presentation.internal.generate.GXGeneratedPage;
import com.norsaro.applinx.presentation.internal.generate.GXGeneratorException;
import com.norsaro.applinx.presentation.internal.generate.GXJavaCodeGenerator;
import com.norsaro.applinx.presentation.internal.generate.GXJspPageGenerator;
import com.norsaro.applinx.presentation.internal.generate.GXSnippet;
import com.norsaro.applinx.presentation.internal.generate.GXSnippetCode;
import com.norsaro.applinx.presentation.internal.generate.GXTemplateFile;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.runtime.GXXMLMetadata;
import com.norsaro.applinx.server.runtime.servlet.metadata.GXServletMetadata;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Holds only static methods and static final constants, so no state is shared between calls and no
 * call order is required.
 */
public class GXGenerator
{

    private static final String JAVA_XSL = "xsl/jspCode.xsl";
    private static final String JSP_XSL = "xsl/jspPage.xsl";
    private static final String TEMPLATE = "resource/WebPage/template";
    private static final String JSP = ".jsp";
    private static final String JAVA = ".java";
    private static final String RESOURCE_JAVA = ".jcode";
    /**
     * Resolved against the package path of GXGenerateConfig in generateScreen; JAVA_TEMPLATE uses
     * the .jcode suffix rather than .java for its resource.
     */
    private static final String JSP_TEMPLATE = TEMPLATE + JSP;
    private static final String JAVA_TEMPLATE = TEMPLATE + RESOURCE_JAVA;
    /**
     * Chosen instead of JSP_TEMPLATE only when the request asks for modal windows.
     */
    private static final String JSP_TEMPLATE_WIN = TEMPLATE + "Win" + JSP;
    /**
     * Namespace declaration that fixSearialization removes from the generated JSP text.
     */
    private static final String GX_NS_STRING = "xmlns:gx" + "=\"http://www.zallador.com\"";

    public static GXGenerateProcedureJSPPageResponse generateProcedure(GXAppl application, String guid) throws GXDesignTimeException
    {
        // The same guid is looked up twice: as the runtime procedure, which supplies the XML and
        // file names, and as the design entity, which supplies the group name.
        GXProcedure procedure = application.getAppResources().getRuntimeResource().getProcedureEntityByGuid(guid);
        Procedure_Element pe = (Procedure_Element)application.getAppResources().getEntityByGuid(guid);
        String groupName = null;
        // Only the first group is used; with no group, groupName stays null and serialize does not
        // set GX_Service.
        if (pe.getMemberOfGroupCount() > 0)
        {
            groupName = pe.getMemberOfGroupAt(0).getName();
        }

        StringBuffer strBuff = new StringBuffer();
        GXXMLMetadata xmlMetadata = new GXXMLMetadata();
        // The metadata is serialized once, and the same XML string feeds both stylesheets.
        xmlMetadata.toXmlString(strBuff, procedure, false);
        String xmlString = strBuff.toString();

        GXGenerateProcedureJSPPageResponse response = new GXGenerateProcedureJSPPageResponse();
        GXFileMessage jspFile = new GXFileMessage();
        GXFileMessage javaFile = new GXFileMessage();
        // A procedure named Orders yields Orders.jsp and Orders.java.
        jspFile.setFileName(procedure.getName() + ".jsp");
        javaFile.setFileName(procedure.getName() + ".java");

        InputStream jspStream = GXServletMetadata.class.getResourceAsStream("/com/norsaro/applinx/server/runtime/servlet/resource/" + JSP_XSL);
        // The JSP result is post-processed to drop the namespace declaration; the Java result
        // below is used exactly as the stylesheet wrote it.
        ByteArrayOutputStream os = fixSearialization(serialize(jspStream, xmlString, procedure, groupName));
        jspFile.setFileContent(os.toByteArray());

        InputStream codeStream = GXServletMetadata.class.getResourceAsStream("/com/norsaro/applinx/server/runtime/servlet/resource/" + JAVA_XSL);
        javaFile.setFileContent(serialize(codeStream, xmlString, procedure, groupName).toByteArray());

        response.setJsp(jspFile);
        response.setJava(javaFile);

        return response;
    }

    /**
     * Returns a new stream rather than editing the given one. The input stream is closed
     * afterwards, and any IOException from that close is ignored.
     */
    private static ByteArrayOutputStream fixSearialization(ByteArrayOutputStream os)
    {
        // The stylesheet writes the page in UTF-8 (its xsl:output and page directive say so), so
        // the text is read and written back in UTF-8, whatever the platform default charset.
        String temp = os.toString(StandardCharsets.UTF_8);
        // The indexOf check skips the regex pass when the declaration is absent.
        int index = temp.indexOf(GX_NS_STRING);
        if(index != -1)
        {
            // The declaration and at most one following whitespace character are removed, so a tag
            // written as <x DECL y> becomes <x y>.
            temp = temp.replaceAll(GX_NS_STRING + "\\s?", "");
        }
        // create a new stream       
        ByteArrayOutputStream newOs = new ByteArrayOutputStream();
        // autoFlush is off, so the explicit flush below is what moves the text into newOs.
        PrintWriter out = new PrintWriter(newOs, false, StandardCharsets.UTF_8);
        out.print(temp);
        out.flush();
        out.close();
        try
        {
            os.close();
        }
        catch(IOException e)
        {
            // ignore
        }
        return newOs;

    }

    /**
     * Runs one stylesheet over the XML and returns the bytes it wrote. The stylesheet receives
     * GX_Method and GX_Application from the procedure, and receives GX_Service only when a group
     * name exists. When xslStream is null, no transformer is built, a warning is logged and an
     * empty stream is returned instead of an exception. Transform and I/O failures are logged and
     * rethrown as GXDesignTimeException.
     */
    private static ByteArrayOutputStream serialize(InputStream xslStream, String xmlString, GXProcedure procedure, String groupName) throws GXDesignTimeException
    {
        Transformer t = null;
        StreamSource xslSource = null;

        try
        {
            if (xslStream != null)
            {
                xslSource = new StreamSource(xslStream);
                t = TransformerFactory.newInstance().newTransformer(xslSource);
                t.setParameter("GX_Method", procedure.getName());
                t.setParameter("GX_Application", procedure.getApplicationName());
                if (groupName != null)
                {
                    t.setParameter("GX_Service", groupName);
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(out);
            StreamSource xmlSource = new StreamSource(new StringReader(xmlString));

            if (t != null)
                t.transform(xmlSource, result);
            else
            {
                GXLog.warning(GXGenerator.class, "Transform was not executed , transformer is null ");
            }

            result.getOutputStream().flush();

            return out;
        }
        catch (TransformerException ex)
        {
            GXLog.exception(GXGenerator.class, ex, ex.getMessage());
            throw new GXDesignTimeException("Failed to generate page - " + ex.getMessage(), ex);
        }
        catch (IOException ex)
        {
            GXLog.exception(GXGenerator.class, ex, ex.getMessage());
            throw new GXDesignTimeException("Failed to generate page - " + ex.getMessage(), ex);
        }
        finally
        {
            // Once a source has been built, the stylesheet stream is closed here on both success
            // and failure. Close errors are swallowed so they cannot replace the result or the
            // original exception.
            if (xslSource != null)
            {
                try
                {
                    xslSource.getInputStream().close();
                }
                catch (Exception ignored)
                {
                }
            }
        }
    }

    /**
     * Builds the configuration before generating: host keys and window frames are disabled, a
     * single-screen request gets a rendering type, the region and flags come from the request, and
     * the selected snippets are attached. The same config and screen drive both generators. Each
     * result's text is encoded as UTF-8 and named after its destination file. Generator, I/O and
     * missing-template failures are logged and rethrown as GXDesignTimeException.
     */
    public static GXGenerateScreenPageResponse generateScreen(GXClientScreen screen, GXGenerateScreenPageRequest request) throws GXDesignTimeException
    {
        GXGenerateConfig conf = new GXGenerateConfig();
        conf.getHostKeysConfig().setEnabled(false);
        if (!request.isScreenGroup())
        {
            singleScreenSpecificConfiguration(request, conf);
        }

        GXRectangle rectangle = null;
        if (request.getScreenRegionType().equals(GXGenerationMessageData.GXScreenRegionType.ROW_RANGE))
        {
            // A row range covers the full screen width: rows 3 to 10 on an 80-column screen give
            // the arguments (3, 0, 10, 80). Any other region type leaves the render area null.
            rectangle = new GXRectangle(request.getFromRow(), 0, request.getToRow(), screen.getColumns());
        }
        conf.setRenderArea(rectangle);
        conf.setGenerateHostKeys(request.isGenerateHostKeys());
        conf.setClientSideEvents(request.isClientSideEvents());
        conf.getWindowFrameConfig().setEnabled(false);
        conf.setFoldersEnabled(request.isFolders());
        List<GXSnippet> snippets = loadSelectedSnippets(request);
        conf.setCllSnippets(snippets);
        GXGenerateScreenPageResponse res = new GXGenerateScreenPageResponse();
        GXAbstractPageGenerator pageGenerator = new GXJspPageGenerator();
        GXAbstractCodeGenerator codeGenerator = new GXJavaCodeGenerator();
        try
        {
            String jspTemplate = JSP_TEMPLATE;
            String javaTemplate = JAVA_TEMPLATE;
            // Modal windows change only the JSP template; the Java template stays the same.
            if (request.isModalWindows())
            {
                jspTemplate = JSP_TEMPLATE_WIN;
            }
            // Both template paths are prefixed with the package path of GXGenerateConfig.
            String path = GXStringUtil.getPathForPackage(GXGenerateConfig.class);
            GXGeneratedPage oldJsp = pageGenerator.generate(new GXTemplateFile(path + jspTemplate), screen, conf);
            GXGeneratedPage oldJava = codeGenerator.generate(new GXTemplateFile(path + javaTemplate), screen, conf);
            GXFileMessage newJsp = new GXFileMessage();
            newJsp.setFileContent(oldJsp.toString().getBytes("UTF-8"));
            newJsp.setFileName(oldJsp.getDestFile().getName());
            GXFileMessage newJava = new GXFileMessage();
            newJava.setFileContent(oldJava.toString().getBytes("UTF-8"));
            newJava.setFileName(oldJava.getDestFile().getName());
            res.setJsp(newJsp);
            res.setJava(newJava);
            return res;
        }
        catch (GXGeneratorException ex)
        {
            GXLog.exception(GXGenerator.class, ex, ex.getMessage());
            throw new GXDesignTimeException("Failed to generate screen - " + ex.getMessage(), ex);
        }
        catch (IOException ex)
        {
            GXLog.exception(GXGenerator.class, ex, ex.getMessage());
            throw new GXDesignTimeException("Failed to generate screen - " + ex.getMessage(), ex);
        }
        catch (GXTemplateFile.GXResourceNotFoundException ex)
        {
            GXLog.exception(GXGenerator.class, ex, ex.getMessage());
            throw new GXDesignTimeException("Failed to generate screen - " + ex.getMessage(), ex);
        }
    }

    /**
     * Only SPECIFIC_FIELDS requests set a rendering type. Including protected fields sets 1;
     * otherwise a LEFT protected type sets 2 and any other type sets 3. Other field types leave
     * the config untouched.
     */
    private static void singleScreenSpecificConfiguration(GXGenerateScreenPageRequest request, GXGenerateConfig conf)
    {
        if (request.getScreenFieldsType().equals(GXGenerationMessageData.GXScreenFieldsType.SPECIFIC_FIELDS))
        {
            if (request.isIncludeProtected())
            {
                conf.setRenderingType(1);
            }
            else
            {
                if (request.getProtectedType().equals(GXGenerationMessageData.GXProtectedType.LEFT))
                {
                    conf.setRenderingType(2);
                }
                else
                {
                    conf.setRenderingType(3);
                }
            }
        }
    }

    /**
     * Reads the default snippet resource, splits it with GXSnippet.PATTERN into a name, a second
     * group and Java code, and keeps a snippet only when its name is one of four whose request
     * flag is on. An IOException is logged as a warning and the snippets found so far are
     * returned, so the list may be empty.
     */
    public static List<GXSnippet> loadSelectedSnippets(GXGenerateScreenPageRequest request)
    {
        List<GXSnippet> snippets = new ArrayList<GXSnippet>();
        try
        {
            InputStream snippetStream = GXGenerateConfig.class.getResourceAsStream(
                    GXStringUtil.getPathForPackage(GXGenerateConfig.class) + "resource/WebPage/Snippets/" + "default" + RESOURCE_JAVA);
            String fileContent = GXStringUtil.slurp(snippetStream);
            Pattern p = Pattern.compile(GXSnippet.PATTERN);
            Matcher m = p.matcher(fileContent);
            while (m.find())
            {
                // The name and the second group are trimmed; the code group is kept exactly as
                // matched.
                GXSnippet snip = new GXSnippet(m.group(1).trim(), m.group(2).trim(), new GXSnippetCode("java", m.group(3)));
                String name = snip.getName();
                // && binds tighter than ||, so each name is tested only against its own flag. For
                // example, with tables on and host windows off, a Table snippet is kept and a
                // Window snippet is dropped. A name outside the four is never kept.
                if (name.equals("Table") && request.isTables() || name.equals("Window") && request.isHostWindows() || name.equals("User Exit") && request.isServerSideEvents() || name.equals("Screen group") && request.isCodeTransformation())
                    snippets.add(snip);
            }
        }
        catch (IOException e)
        {
            GXLog.warning(GXGenerator.class, e.getMessage());
        }
        return snippets;
    }
}
