/*
 * Base class for servlets that answer HTTP requests with XML: procedure results, error messages,
 * and metadata describing applications, services, methods, flows and their fields. Subclasses
 * build text into StringBuffers borrowed from one static pool, then hand the finished string to
 * serialize, which writes it to the response. If the request names a stylesheet, the XML is passed
 * through XSLT first, and request parameters starting with "prp." can become stylesheet
 * parameters. The user-agent header selects which element form a procedure result uses. A separate
 * helper writes a COBOL data layout for a procedure to disk and returns it wrapped in XML.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureArgument;
import com.norsaro.applinx.server.core.GXProcedureArgumentDefinition;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.core.flow.GXFlowWrapperProcedure;
import com.norsaro.applinx.server.core.program.GXByteArrayLegacyType;
import com.norsaro.applinx.server.core.program.GXCharacterLegacyType;
import com.norsaro.applinx.server.core.program.GXNumberLegacyType;
import com.norsaro.applinx.server.core.program.GXProgram;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.element.ProcedureGroups_Element;
import com.norsaro.core_tech.server.legacytype.GXAbstractLegacyTypeSchema;
import com.norsaro.core_tech.server.legacytype.GXAbstractSimpleLegacyTypeSchema;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.thread.GXStringBufferPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Abstract and holds no per-request fields. The only mutable state is the static buffer pool and
 * header bytes, which all subclasses and threads share.
 */
public abstract class GXAbstractXMLServlet extends HttpServlet {

  private static final long serialVersionUID = 1L;

  /**
   * Matched case-insensitively against parameter names. For example "PRP.title=Report" becomes a
   * property named "title" with the value "Report".
   */
  protected static final String PROPERTIES_PARAMETER = "prp.";

  public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  /**
   * UTF-8 bytes of XML_HEADER, filled once by the static initializer. Used when plain XML is
   * written to a byte stream.
   */
  public static byte[] XML_HEADER_BYTE_ARRAY = null;
  public static final int CLIENT_TYPE_MS = 1;
  private static final String RESOURCE_DIR = "resource/";

  /**
   * One pool shared by every instance and thread. A buffer taken with newStringBuffer should go
   * back through recycleStringBuffer once its text has been copied out.
   */
  public static GXStringBufferPool m_bufferPool = new GXStringBufferPool();

  static {
    try {
      // "UTF8" is a Java alias for the UTF-8 charset. Any exception here is swallowed.
      XML_HEADER_BYTE_ARRAY = XML_HEADER.getBytes("UTF8");
    } catch (Exception e) {
    }
  }

  /**
   * Returns CLIENT_TYPE_MS when the lowercased user agent contains either marker, and 0 otherwise,
   * including when the header is absent. For example "Foo MS Web Services Client" lowercases to
   * text containing "ms web services", so it gives 1.
   */
  protected int getClientTypeFromRequest(HttpServletRequest request) {
    String userAgent = request.getHeader("user-agent");
    if (userAgent == null) {
      return 0;
    }
    if (userAgent.toLowerCase().indexOf("ms web services") >= 0
        || userAgent.toLowerCase().indexOf("soap toolkit") >= 0) {
      return CLIENT_TYPE_MS;
    }
    return 0;
  }

  protected StringBuffer newStringBuffer() {
    // The pool hands back Object, so the cast assumes it only ever holds StringBuffers.
    return (StringBuffer) m_bufferPool.getObject();
  }

  protected void recycleStringBuffer(StringBuffer buff) {
    m_bufferPool.returnObject(buff);
  }

  /**
   * Writes xmlString to the response. If the stylesheet compiles, each property is set as an XSLT
   * parameter and the stylesheet's media type becomes the content type. Otherwise the XML header
   * and the raw string are written with a text/xml UTF-8 content type.
   */
  protected void serialize(Properties prps, HttpServletResponse response, String xmlString,
      InputStream xslStream) throws Exception {
    Transformer transformer = null;
    String contentType = "text/xml; charset=UTF-8";
    StreamSource xslSource = null;
    try {
      if (xslStream != null) {
        xslSource = new StreamSource(xslStream);
        try {
          transformer = TransformerFactory.newInstance().newTransformer(xslSource);
          if (prps != null) {
            // Each key is cast to String, so every property key must be a String.
            Enumeration keys = prps.keys();
            while (keys.hasMoreElements()) {
              String key = (String) keys.nextElement();
              String value = prps.getProperty(key);
              transformer.setParameter(key, value);
            }
          }
          // Taken from the stylesheet's xsl:output media-type, so an HTML-producing stylesheet can
          // change the content type away from text/xml.
          contentType = transformer.getOutputProperty(OutputKeys.MEDIA_TYPE);
        } catch (Exception e) {
          // Parsing the style sheet failed; just write plain XML.
          transformer = null;
          xslSource = null;
        }
      }

      ServletOutputStream outputStream = null;
      Writer writer = null;
      try {
        // The Servlet API allows only one of getOutputStream and getWriter per response. If a
        // writer was already obtained, getOutputStream throws IllegalStateException and the writer
        // is used instead.
        outputStream = response.getOutputStream();
      } catch (java.lang.IllegalStateException e) {
        writer = response.getWriter();
      }
      response.setContentType(contentType);

      if (transformer == null) {
        if (outputStream != null) {
          // The XML built by this class carries no declaration of its own, so the header is
          // written first.
          outputStream.write(GXAbstractXMLServlet.XML_HEADER_BYTE_ARRAY);
          // Encoded as UTF-8 to match the encoding named in the header and the content type.
          outputStream.write(xmlString.getBytes("UTF8"));
        } else {
          writer.write(GXAbstractXMLServlet.XML_HEADER);
          writer.write(xmlString);
        }
      } else {
        StreamResult result = null;
        if (outputStream != null) {
          result = new StreamResult(outputStream);
        } else {
          result = new StreamResult(writer);
        }
        if (transformer == null) {
          transformer = TransformerFactory.newInstance().newTransformer();
        }
        // The in-memory XML string is parsed as the transform source, and the stylesheet's output
        // goes straight to the chosen response channel.
        transformer.transform(new StreamSource(new StringReader(xmlString)), result);
        if (outputStream != null) {
          // Flushing pushes the transformer's buffered output into the response before the finally
          // block runs.
          result.getOutputStream().flush();
        } else {
          result.getWriter().flush();
        }
      }
    } finally {
      // The stylesheet stream is closed whenever one was supplied; close failures
      // are ignored so they cannot hide the result of the response.
      if (xslStream != null) {
        try {
          xslStream.close();
        } catch (Exception e) {
        }
      }
    }
  }

  protected void serializeError(Properties prps, Exception e, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    // Only the exception's message is reported, not its type or stack trace.
    serializeError(prps, e.getMessage(), request, response);
  }

  protected void serializeError(Properties prps, String message, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    // The message goes through GXStringUtil.htmlEncode before it is embedded, so its characters
    // become element text and not markup.
    StringBuffer strBuff = newStringBuffer();
    strBuff.append("<Error xmlns=\"http://applinx.norsaro.com/\">");
    strBuff.append(GXStringUtil.htmlEncode(message));
    strBuff.append("</Error>");
    // Uses the stylesheet-aware overload, so error documents are transformed by the same GX_Xsl
    // stylesheet as normal results.
    serialize(prps, request, response, strBuff.toString());
    // StringBuffer.toString copies the contents, so the buffer can go back to the pool once
    // serialize returns.
    recycleStringBuffer(strBuff);
  }

  protected void serialize(Properties prps, HttpServletRequest request,
      HttpServletResponse response, String xmlString) throws Exception {
    // The GX_Xsl request parameter names a stylesheet that is loaded as a classpath resource
    // relative to this class, under resource/.
    String xslFile = request.getParameter("GX_Xsl");
    // An empty value is treated the same as a missing one.
    if (xslFile == null || xslFile.equals("")) {
      xslFile = null;
    }
    InputStream xslStream = null;
    if (xslFile == null || isResourceDirEntry(xslFile)) {
      // getResourceAsStream returns null when no such resource exists. A null stream makes
      // serialize write plain XML.
      xslStream = GXAbstractXMLServlet.class.getResourceAsStream(RESOURCE_DIR + xslFile);
    }
    serialize(prps, response, xmlString, xslStream);
  }

  /**
   * Accepts a name only if it has no leading slash, no backslash and no segment exactly equal to
   * "..", which keeps the lookup under resource/. For example "reports/list.xsl" passes, while
   * "../x.xsl", "a/../b.xsl" and "a\\b.xsl" fail. "..x.xsl" passes because its segment is not
   * exactly "..".
   */
  private static boolean isResourceDirEntry(String name) {
    if (name.startsWith("/") || name.indexOf('\\') >= 0) {
      return false;
    }
    String[] segments = name.split("/");
    for (int i = 0; i < segments.length; i++) {
      if (segments[i].equals("..")) {
        return false;
      }
    }
    return true;
  }

  protected void createHeader(StringBuffer buffer, String sessionId, String password, String description,
      com.norsaro.applinx.baseobject.GXVariable[] connProperties) {
    // Nothing is written when all four arguments are null. connProperties only takes part in this
    // check.
    if (sessionId == null && password == null && description == null && connProperties == null) {
      return;
    }
    buffer.append("<Headers xmlns=\"http://applinx.norsaro.com/\">");
    if (sessionId != null) {
      buffer.append("<SessionId>" + GXStringUtil.htmlEncode(sessionId) + "</SessionId>");
    }
    if (password != null) {
      buffer.append("<Password>" + GXStringUtil.htmlEncode(password) + "</Password>");
    }
    if (description != null) {
      buffer.append("<Description>" + GXStringUtil.htmlEncode(description) + "</Description>");
    }
    buffer.append("</Headers>");
  }

  protected void toXmlString(GXAppl appl, StringBuffer strBuff, GXProcedure procedure,
      GXProcedureArgument[] outArgs, int clientType) {

    // clientType is normally the value from getClientTypeFromRequest. Any value other than
    // CLIENT_TYPE_MS falls back to the namespace-prefixed form.
    switch (clientType) {
      case CLIENT_TYPE_MS:
        toXmlStringForDOTNET(appl, strBuff, procedure, outArgs);
        break;
      default:
        toXmlStringWithNS(strBuff, procedure, outArgs);
        break;
    }

  }

  protected void toXmlStringWithNS(StringBuffer strBuff, GXProcedure procedure,
      GXProcedureArgument[] outArgs) {
    strBuff.append("<Q1:" + procedure.getName()
        + "_Response xmlns:Q1=\"http://applinx.norsaro.com/\">");
    for (int i = 0; i < outArgs.length; i++) {
      GXProcedureArgument arg = outArgs[i];
      // Arguments whose value is null are left out entirely, not written as empty elements.
      if (arg.getValue() != null) {
        strBuff.append("<" + outArgs[i].getName() + ">");
        appendArgumentValue(procedure, arg, strBuff);
        strBuff.append("</" + outArgs[i].getName() + ">");
      }
    }
    strBuff.append("</Q1:" + procedure.getName() + "_Response>");
  }

  protected void toXmlStringWithWebMethods(StringBuffer strBuff, GXProcedure procedure,
      GXProcedureArgument[] outArgs) {
    // Same argument loop as the other forms, but the wrapper element is "_" + name + "_Res" with
    // no namespace. For example "GetCust" gives <_GetCust_Res>.
    strBuff.append("<_" + procedure.getName() + "_Res>");
    for (int i = 0; i < outArgs.length; i++) {
      GXProcedureArgument arg = outArgs[i];
      if (arg.getValue() != null) {
        strBuff.append("<" + outArgs[i].getName() + ">");
        appendArgumentValue(procedure, arg, strBuff);
        strBuff.append("</" + outArgs[i].getName() + ">");
      }
    }
    strBuff.append("</_" + procedure.getName() + "_Res>");
  }

  protected void toXmlStringForDOTNET(GXAppl appl, StringBuffer strBuff, GXProcedure procedure,
      GXProcedureArgument[] outArgs) {
    // Uses a default namespace on an unprefixed element where toXmlStringWithNS uses the Q1
    // prefix. The child elements are the same.
    strBuff.append("<" + procedure.getName()
        + "_Response xmlns=\"http://applinx.norsaro.com/\">");
    for (int i = 0; i < outArgs.length; i++) {
      GXProcedureArgument arg = outArgs[i];
      if (arg.getValue() != null) {
        strBuff.append("<" + outArgs[i].getName() + ">");
        appendArgumentValue(procedure, arg, strBuff);
        strBuff.append("</" + outArgs[i].getName() + ">");
      }
    }
    strBuff.append("</" + procedure.getName() + "_Response>");
  }

  /**
   * Chooses the encoding by the value's runtime type. A String is escaped or binary-encoded, a
   * byte[] becomes one encoded string, and each primitive array item gets its own element named
   * after its type. For example int[]{1, 2} gives <int>1</int><int>2</int>.
   */
  private void appendArgumentValue(GXProcedure procedure, GXProcedureArgument arg,
      StringBuffer strBuff) {
    if (arg.getValue() instanceof String) {
      String argBuff = getArgumentXmlBuffer(procedure, arg, (String) arg.getValue(), strBuff);
      strBuff.append(argBuff);
    } else if (arg.getValue() instanceof String[]) {
      String[] values = (String[]) arg.getValue();
      for (int j = 0; j < values.length; j++) {
        String argBuff = getArgumentXmlBuffer(procedure, arg, values[j], strBuff);
        // Each array item is wrapped in <string>, and an empty array appends nothing.
        strBuff.append("<string>" + argBuff + "</string>");
      }
    } else if (arg.getValue() instanceof byte[]) {
      strBuff.append(GXStringUtil.encodeBinary((byte[]) arg.getValue()));
    } else if (arg.getValue() instanceof int[]) {
      int[] values = (int[]) arg.getValue();
      for (int j = 0; j < values.length; j++) {
        strBuff.append("<int>" + values[j] + "</int>");
      }
    } else if (arg.getValue() instanceof long[]) {
      long[] values = (long[]) arg.getValue();
      for (int j = 0; j < values.length; j++) {
        strBuff.append("<long>" + values[j] + "</long>");
      }
    } else if (arg.getValue() instanceof float[]) {
      float[] values = (float[]) arg.getValue();
      for (int j = 0; j < values.length; j++) {
        strBuff.append("<float>" + values[j] + "</float>");
      }
    } else if (arg.getValue() instanceof double[]) {
      double[] values = (double[]) arg.getValue();
      for (int j = 0; j < values.length; j++) {
        strBuff.append("<double>" + values[j] + "</double>");
      }
    } else if (arg.getValue() instanceof boolean[]) {
      boolean[] values = (boolean[]) arg.getValue();
      for (int j = 0; j < values.length; j++) {
        strBuff.append("<boolean>" + values[j] + "</boolean>");
      }
    } else {
      // Any other type is appended through String.valueOf with no escaping.
      strBuff.append(arg.getValue());
    }
  }

  /**
   * A string that GXStringUtil.needsBinaryEncoding flags is sent binary-encoded, and a warning is
   * logged. value.getBytes() uses the platform default charset.
   */
  private String getArgumentXmlBuffer(GXProcedure procedure, GXProcedureArgument arg, String value,
      StringBuffer strBuff) {
    if (GXStringUtil.needsBinaryEncoding(value)) {
      GXLog.warning(this, "Argument: " + arg.getName() + " should be defined as byte[].");
      return GXStringUtil.encodeBinary(value.getBytes());
    }
    return GXStringUtil.htmlEncode(value);
  }

  protected void toXmlString(StringBuffer strBuff, GXServerContext context) {
    // Lists every application from GXConfigManagerV2 as an empty element with an encoded Name and,
    // when present, a Description.
    strBuff.append("<Applications>");

    List<GXApplicationConfiguration> apps = GXConfigManagerV2.instance().getApplications();
    for (GXApplicationConfiguration app : apps) {
      String name = app.getName();
      String description = app.getDescription();
      strBuff.append("<Application Name=\"" + GXStringUtil.htmlEncode(name) + "\"");
      if (description != null) {
        strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(description) + "\"");
      }
      strBuff.append("/>");
    }
    strBuff.append("</Applications>");
  }

  /**
   * Writes one application with a Services list. Each service is written without its procedures
   * because serializeChildren is false.
   */
  protected void toXmlString(StringBuffer strBuff, GXAppl appl) {
    strBuff.append("<Application Name=\"" + GXStringUtil.htmlEncode(appl.getName()) + "\"");
    if (appl.getDescription() != null) {
      strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(appl.getDescription()) + "\"");
    }
    strBuff.append(">");
    ProcedureGroups_Element groups = appl.getAppResources().getProcedureGroups();
    strBuff.append("<Services>");
    for (int i = 0; i < groups.getProcedureGroupCount(); i++) {
      // Groups are listed by position in the application's resources and resolved to runtime
      // entities one at a time.
      GXProcedureGroup group = appl.getAppResources().getRuntimeResource()
          .getProcedureGroupEntity(groups.getProcedureGroupAt(i));
      toXmlString(strBuff, group, false);
    }
    strBuff.append("</Services>");
    strBuff.append("</Application>");
  }

  protected void toXmlString(StringBuffer strBuff, GXProcedureGroup group) {
    // Unlike the call from the application listing, this overload includes the group's procedures.
    toXmlString(strBuff, group, true);
  }

  protected void toXmlString(StringBuffer strBuff, GXProcedureGroup group, boolean serializeChildren) {
    strBuff.append("<Service Name=\"" + GXStringUtil.htmlEncode(group.getName()) + "\"");
    if (group.getDescription() != null) {
      strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(group.getDescription()) + "\"");
    }
    // AbsolutePath is left out when the path is null, empty or exactly "/". Otherwise the last
    // character is dropped, so "/sales/" is written as "/sales".
    if (group.getAbsolutePath() != null && group.getAbsolutePath().length() > 0
        && !group.getAbsolutePath().equals("/")) {
      String path = group.getAbsolutePath().substring(0, group.getAbsolutePath().length() - 1);
      strBuff.append(" AbsolutePath=\"" + GXStringUtil.htmlEncode(path) + "\"");
    }

    strBuff.append(">");
    if (serializeChildren) {
      GXProcedure[] procedures = group.getProcedures();
      for (int i = 0; i < procedures.length; i++) {
        // A failure while writing one procedure is logged, and the loop goes on with the remaining
        // procedures.
        try {
          toXmlString(strBuff, procedures[i]);
        } catch (Exception ex) {
          GXLog.error(this, ex.getMessage());
        }
      }
    }
    strBuff.append("</Service>");
  }

  protected void toXmlString(StringBuffer strBuff, GXProcedure procedure) {
    if (procedure instanceof com.norsaro.applinx.server.core.program.GXProgram) {
      GXProgram program = (GXProgram) procedure;
    } else if (procedure instanceof GXFlowWrapperProcedure) {
      // A flow is written as a Program element of type "flow", with Input and Output built from
      // its schema metadata.
      GXFlowWrapperProcedure flow = (GXFlowWrapperProcedure) procedure;
      strBuff.append("<Program type=\"flow\" Name=\"" + GXStringUtil.htmlEncode(procedure.getName()) + "\"");
      strBuff.append(">");

      toXmlString(strBuff, flow);
      strBuff.append("</Program>");
    } else {
      // Other procedures become a Method element containing Input and Output lists of Field
      // elements taken from the argument definitions.
      strBuff.append("<Method Name=\"" + GXStringUtil.htmlEncode(procedure.getName()) + "\"");
      if (procedure.getDescription() != null) {
        strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(procedure.getDescription()) + "\"");
      }
      strBuff.append(">");
      GXProcedureArgumentDefinition[] inArgs = procedure.getInArguments();
      strBuff.append("<Input>");
      for (int i = 0; i < inArgs.length; i++) {
        GXProcedureArgumentDefinition arg = inArgs[i];
        toXmlString(strBuff, arg);
      }
      strBuff.append("</Input>");
      GXProcedureArgumentDefinition[] outArgs = procedure.getOutArguments();
      strBuff.append("<Output>");
      for (int i = 0; i < outArgs.length; i++) {
        GXProcedureArgumentDefinition arg = outArgs[i];
        toXmlString(strBuff, arg);
      }
      strBuff.append("</Output>");
      strBuff.append("</Method>");
    }
  }

  protected void toXmlString(StringBuffer strBuff, GXFlowWrapperProcedure flow) {
    // A null flow writes nothing. A flow without input or output metadata gets empty Input or
    // Output elements.
    if (flow != null) {
      GXSchemaElement input = flow.getInputMetaData();
      strBuff.append("<Input>");
      if (input != null) {
        // false skips the root schema element itself, so only its children appear inside Input.
        toXmlString(strBuff, input, false);
      }
      strBuff.append("</Input>");

      GXSchemaElement output = flow.getOutputMetaData();
      strBuff.append("<Output>");
      if (output != null) {
        toXmlString(strBuff, output, false);
      }
      strBuff.append("</Output>");
    }
  }

  /**
   * Recursively writes a schema tree. Structures contain their children, simple types get a Type
   * string from GXObjectUtils, and any array is marked ArrayLength="unbounded". Element names are
   * not encoded. For example an array structure "Cust" with a simple child "Id" gives <Structure
   * Name="Cust" ArrayLength="unbounded"><SimpleType Name="Id"
   * Type="..."></SimpleType></Structure>.
   */
  protected void toXmlString(StringBuffer strBuff, GXSchemaElement element, boolean writeElement) {
    if (writeElement) {
      if (element.isStructure()) {
        strBuff.append("<Structure Name=\"" + element.getName() + "\"");
        if (element.isArray()) {
          strBuff.append(" ArrayLength=\"unbounded\"");
        }
      } else {
        strBuff.append("<SimpleType Name=\"" + element.getName() + "\"");
        strBuff.append(" Type=\"" + GXObjectUtils.instance().getDataTypeString(element.getDataType()) + "\"");
        if (element.isArray()) {
          strBuff.append(" ArrayLength=\"unbounded\"");
        }
      }
      strBuff.append(">");
    }

    // Children are visited even when writeElement is false, which is how the root is flattened
    // away.
    for (int i = 0; i < element.getChildCount(); i++) {
      toXmlString(strBuff, element.getElementAt(i), true);
    }

    if (writeElement) {
      if (element.isStructure()) {
        strBuff.append("</Structure>");
      } else {
        strBuff.append("</SimpleType>");
      }
    }
  }

  protected void toXmlString(StringBuffer strBuff, GXProcedureArgumentDefinition arg) {
    strBuff.append("<Field Name=\"" + GXStringUtil.htmlEncode(arg.getName()) + "\"");
    if (arg.getDescription() != null) {
      strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(arg.getDescription()) + "\"");
    }
    // Maps the numeric data type code to a type name. A code not listed adds no Type attribute,
    // but the Field element is still written.
    switch (arg.getDataType()) {
      case 0:
        strBuff.append(" Type=\"string\"");
        break;
      case 10:
        strBuff.append(" Type=\"byte-array\"");
        break;
      case 2:
        strBuff.append(" Type=\"int\"");
        break;
      case 3:
        strBuff.append(" Type=\"int-array\"");
        break;
      case 4:
        strBuff.append(" Type=\"long\"");
        break;
      case 5:
        strBuff.append(" Type=\"long-array\"");
        break;
      case 6:
        strBuff.append(" Type=\"float\"");
        break;
      case 7:
        strBuff.append(" Type=\"float-array\"");
        break;
      case 11:
        strBuff.append(" Type=\"double\"");
        break;
      case 12:
        strBuff.append(" Type=\"double-array\"");
        break;
      case 8:
        strBuff.append(" Type=\"boolean\"");
        break;
      case 9:
        strBuff.append(" Type=\"boolean-array\"");
        break;
      case 1:
        strBuff.append(" Type=\"array\"");
        break;
    }
    strBuff.append("/>");
  }

  /**
   * Character types map to string and byte arrays to byte-array. Numbers split by precision (zero
   * or less is integral) and data length (under 9 is the narrow type). For example precision 0 and
   * length 5 give "int", and precision 2 and length 12 give "double". Any other schema class
   * throws.
   */
  protected String getStringType(GXAbstractLegacyTypeSchema schema) {
    String type = null;
    if (schema instanceof GXCharacterLegacyType) {
      type = "string";
    } else if (schema instanceof GXByteArrayLegacyType) {
      type = "byte-array";
    } else if (schema instanceof GXNumberLegacyType && ((GXNumberLegacyType) schema).getPrecision() <= 0) {
      if (((GXAbstractSimpleLegacyTypeSchema) schema).getDataLength() < 9) {
        type = "int";
      } else {
        type = "long";
      }
    } else if (schema instanceof GXNumberLegacyType && ((GXNumberLegacyType) schema).getPrecision() > 0) {
      if (((GXAbstractSimpleLegacyTypeSchema) schema).getDataLength() < 9) {
        type = "float";
      } else {
        type = "double";
      }
    } else {
      throw new RuntimeException("Not a valid datatype: " + schema.getClass());
    }
    return type;
  }

  /**
   * Entries with a null name or value are skipped. If a name repeats, the later value replaces the
   * earlier one because Properties.put overwrites.
   */
  protected Properties createJavaProperties(GXVariable[] prps) {
    Properties javaPrp = new Properties();
    if (prps != null) {
      for (int i = 0; i < prps.length; i++) {
        if (prps[i].getName() != null && prps[i].getValue() != null) {
          javaPrp.put(prps[i].getName(), prps[i].getValue());
        }
      }
    }
    return javaPrp;
  }

  /**
   * Collects request parameters with the "prp." prefix as variables. The prefix is stripped, the
   * rest of the name keeps its case, and the value is the parameter's first value. Returns null,
   * not an empty array, when there are none.
   */
  protected GXVariable[] getPropertiesFromHttpRequest(HttpServletRequest request) {
    GXVariable[] procPrps = null;
    Vector procPrpsVector = new Vector();
    Enumeration parameterNames = request.getParameterNames();
    while (parameterNames.hasMoreElements()) {
      String parameterName = (String) parameterNames.nextElement();
      if (parameterName.toLowerCase().startsWith(PROPERTIES_PARAMETER)) {
        GXVariable property = new GXVariable(parameterName.substring(PROPERTIES_PARAMETER.length()),
            request.getParameter(parameterName));
        procPrpsVector.addElement(property);
      }
    }
    int size = procPrpsVector.size();
    if (size > 0) {
      procPrps = new GXVariable[size];
      procPrpsVector.copyInto(procPrps);
    }
    return procPrps;
  }

  /**
   * Builds a COBOL working-storage layout with three fixed name fields, plus one PIC X field per
   * input and output argument sized by its field length. It writes the layout to cobol/<name>.cbl
   * under the application home, then wraps the buffer in a CobolProgram element naming the file's
   * canonical path. Any text already in strBuff is written too. For example input "ACCT" of length
   * 10 gives a line ending "05 in-ACCT        PIC X(10) .".
   */
  protected void generateMethodMetaDataCobolFile(HttpServletRequest request, StringBuffer strBuff,
      GXProcedure procedure) {
    try {
      String lineSeparator = System.getProperty("line.separator");
      String procedureName = procedure.getName();
      File f = new File(procedure.getApplication().getHomeDir(),
          "cobol" + File.separator + procedureName + ".cbl");
      // FileOutputStream does not create missing directories, so the cobol directory must already
      // exist. Otherwise the call fails with a RuntimeException carrying only the message.
      FileOutputStream out = new FileOutputStream(f);
      try {
      strBuff.append(lineSeparator);
      strBuff.append("       IDENTIFICATION DIVISION.").append(lineSeparator);
      strBuff.append("       PROGRAM-ID. ").append(procedureName).append(".").append(lineSeparator);
      strBuff.append("       ENVIRONMENT DIVISION.").append(lineSeparator);
      strBuff.append("       DATA DIVISION.").append(lineSeparator);
      strBuff.append("       WORKING-STORAGE SECTION.").append(lineSeparator).append(lineSeparator);
      strBuff.append(
          "      *****************************************************************").append(
          lineSeparator);
      strBuff.append(
          "      ** MVS TCP/IP REQUIRED DEFINITIONS                              *").append(
          lineSeparator);
      strBuff.append(
          "      *****************************************************************").append(
          lineSeparator);
      strBuff.append("       01 METHOD-PARAMETERS.").append(lineSeparator);
      strBuff.append("            05 in-GXApplicationName        PIC X(25) .").append(lineSeparator);
      strBuff.append("            05 in-GXServiceName            PIC X(25) .").append(lineSeparator);
      strBuff.append("            05 in-GXMethodName             PIC X(25) .").append(lineSeparator);
      GXProcedureArgumentDefinition[] argumentDefinition = procedure.getInArguments();
      for (int i = 0; i < argumentDefinition.length; i++) {
        String argName = argumentDefinition[i].getName();
        strBuff.append("            05 in-").append(argName).append("        PIC X(");
        strBuff.append(argumentDefinition[i].getFieldDefinition().getLength());
        strBuff.append(") .").append(lineSeparator);
      }
      argumentDefinition = procedure.getOutArguments();
      for (int i = 0; i < argumentDefinition.length; i++) {
        String argName = argumentDefinition[i].getName();
        strBuff.append("            05 out-").append(argName).append("        PIC X(");
        strBuff.append(argumentDefinition[i].getFieldDefinition().getLength());
        strBuff.append(") .").append(lineSeparator);
      }
      // getBytes() uses the platform default charset for the file's contents.
      out.write(strBuff.toString().getBytes());
      out.flush();
      } finally {
        // The file is closed even if building the text throws.
        out.close();
      }
      // The wrapping is added only after the file is written, so the file holds the bare COBOL
      // text.
      strBuff.insert(0, "<CobolProgram name=\"" + GXStringUtil.htmlEncode(f.getCanonicalPath()) + "\">");
      strBuff.append("</CobolProgram>");
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /*
   Returns an absolute path for this path. If it does not begin
   with a slash path is considered to be relative to the
   "current servlet".
   */
  private final String getAbsolutePathRelativeToContext(HttpServletRequest request, String path) {
    String absolutePath = path;

    if (!(absolutePath.startsWith("/"))) {
      // When this servlet runs through a RequestDispatcher include, this attribute holds the
      // included servlet's path, which takes priority over the request's own servlet path.
      String servletPath = (String) request.getAttribute("javax.servlet.include.servlet_path");
      if (servletPath == null) {
        servletPath = request.getServletPath();
      }

      // Keeps everything before the last slash, and Math.max turns a missing slash into an empty
      // directory. For example servlet path "/app/xml" and path "a.xsl" give "/app/a.xsl", while
      // servlet path "" gives "/a.xsl".
      String directory = servletPath.substring(0, Math.max(0, servletPath.lastIndexOf('/')));
      absolutePath = directory + '/' + absolutePath;
    }

    return absolutePath;
  }

  /**
   * A null path gives null. Otherwise the context-relative path goes to
   * ServletContext.getRealPath, which itself returns null when the resource cannot be mapped to a
   * file.
   */
  public String getRealPath(HttpServletRequest request, String path) {
    if (path != null) {
      String uri = getAbsolutePathRelativeToContext(request, path);
      String realPath = getServletContext().getRealPath(uri);
      return realPath;
    }
    return null;
  }
}
