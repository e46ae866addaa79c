/*
 * Answers HTTP requests with XML metadata for the whole server, one application, one service or
 * one method, depending on which of GX_Application, GX_Service and GX_Method are present. service
 * turns empty parameters into null, copies the rest into a Properties set, builds the XML through
 * GXXMLMetadata into a pooled StringBuffer and hands it to serialize. serialize loads an XSL named
 * by GX_Xsl from RESOURCE_DIR and, if it compiles, passes the properties as stylesheet parameters
 * and transforms the XML; otherwise the raw XML is written after a UTF-8 header. Any failure is
 * logged and answered with an Error element through the same path.
 */
package com.norsaro.applinx.server.runtime.servlet.metadata;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.generation.wsdl.GXFromWebServiceGenerator;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.GXXMLMetadata;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.thread.GXStringBufferPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Returns metadata of applications, services and methods,
 * optionally transformed by an XSL
 */

public class GXServletMetadata extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances; a buffer taken with newStringBuffer is returned with
	 * recycleStringBuffer after serialize has used its text.
	 */
	public static GXStringBufferPool m_bufferPool = new GXStringBufferPool();
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/** Resource directory that contains the XSL files */
	public static final String RESOURCE_DIR = "/com/norsaro/applinx/server/runtime/servlet/resource/";
	/**
	 * UTF-8 bytes of XML_HEADER, computed once at class load and written ahead of untransformed
	 * XML when the response yields a byte stream.
	 */
	public static byte[] XML_HEADER_BYTE_ARRAY;
	static
	{
		byte[] xmlHeaderByteArray = null;

		try
		{
			xmlHeaderByteArray = XML_HEADER.getBytes("UTF8");
		} catch (Exception e)
		{
			xmlHeaderByteArray = null;
		}

		XML_HEADER_BYTE_ARRAY = xmlHeaderByteArray;
	}
	private GXXMLMetadata m_xmlMetadata = new GXXMLMetadata();

	public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			String applicationName = request.getParameter("GX_Application");
			String serviceName = request.getParameter("GX_Service");
			String methodName = request.getParameter("GX_Method");
			String folderPath = request.getParameter("GX_FolderPath");
			String resultXSL = request.getParameter("GX_Result_Xsl");
			String useSimpleForm = request.getParameter("GX_Use_Simple_Form");
			String language = request.getParameter("GX_Language");
			GXServerContext serverContext = GXServerContext.instance();

			// An empty parameter counts as absent, so GX_Application given with no value returns
			// metadata for all applications.
			if (applicationName != null && applicationName.equals(""))
				applicationName = null;

			if (serviceName != null && serviceName.equals(""))
				serviceName = null;

			if (methodName != null && methodName.equals(""))
				methodName = null;

			if (folderPath != null && folderPath.equals(""))
				folderPath = null;

			if (language != null && language.equals(""))
				language = null;

			// Only non-null values go in, so the stylesheet sees only the parameters actually
			// given; method requests later add GX_SimpleForm or GX_XmlText, and GX_Result_Xsl.
			Properties prps = new Properties();

			if (applicationName != null)
				prps.put("GX_Application", applicationName);

			if (serviceName != null)
				prps.put("GX_Service", serviceName);

			if (methodName != null)
				prps.put("GX_Method", methodName);

			if (folderPath != null)
				prps.put("GX_FolderPath", folderPath);

			if (language != null)
				prps.put("GX_Language", language);

			if (applicationName == null)
			{
				StringBuffer strBuff = newStringBuffer();

				m_xmlMetadata.toXmlString(strBuff, serverContext);
				serialize(prps, request, response, strBuff.toString());
				recycleStringBuffer(strBuff);
			} else
			{
				GXAppl appl = serverContext.getGXApplication(applicationName);

				if (appl == null)
				{
					// no such application
					throw new Exception("No such application: " + applicationName);
				}

				// Check Service parameter

				if (serviceName == null)
				{
					StringBuffer strBuff = newStringBuffer();

					m_xmlMetadata.toXmlString(strBuff, appl);
					serialize(prps, request, response, strBuff.toString());
					recycleStringBuffer(strBuff);
				} else
				{
					GXProcedureGroup group = null;

					// With GX_FolderPath the service is looked up within that folder; otherwise it
					// is looked up by name alone.
					if (folderPath != null)
					{
						group = appl.getAppResources().getRuntimeResource().getProcedureGroupEntity(serviceName, folderPath);
					} else
					{
						group = appl.getAppResources().getRuntimeResource().getProcedureGroupEntity(serviceName);
					}

					if (group == null)
					{
						// no such service
						throw new Exception("No such service: " + serviceName);
					}

					if (methodName == null)
					{
						StringBuffer strBuff = newStringBuffer();

						m_xmlMetadata.toXmlString(strBuff, group);
						serialize(prps, request, response, strBuff.toString());
						recycleStringBuffer(strBuff);
					} else
					{
						GXProcedure procedure = group.getProcedure(methodName);
						boolean stateful = false;

						// A method name ending in Stateful that matches no procedure is retried
						// without the suffix and, if found, marked stateful; e.g. GetDataStateful
						// resolves to GetData with stateful true.
						if ((procedure == null) && (methodName.endsWith("Stateful")))
						{
							methodName = methodName.substring(0, methodName.length() - "Stateful".length());
							procedure = group.getProcedure(methodName);

							if (procedure != null)
							{
								stateful = true;
							}
						}

						if (procedure == null)
						{
							// no such method
							throw new Exception("No such method: " + methodName);
						}

						StringBuffer strBuff = newStringBuffer();

						m_xmlMetadata.toXmlString(strBuff, procedure, stateful);

						GXFromWebServiceGenerator generator = new GXFromWebServiceGenerator(group);
                        GXSchemaElement inputSchema = procedure.getInputMetaData();
                        if (inputSchema != null)
                        {
                            // Simple form is used only when the caller sends
                            // GX_Use_Simple_Form=yes and no top-level input child is an array or
                            // structure; otherwise a sample input XML document is generated and
                            // passed as GX_XmlText.
                            if ( isSimpleForm(inputSchema, procedure) && useSimpleForm != null && useSimpleForm.equals("yes"))
                            {
                                prps.put("GX_SimpleForm", "true");
                            }
                            else
                            {
								GXElement inputElement = inputSchema.createElementRecursive(true, null);
								String xmlInputString = generator.createRootElement(inputElement, procedure, stateful);
								prps.put("GX_XmlText", xmlInputString);
                            }
                        }

						if (resultXSL != null && resultXSL.trim().length() > 0)
						{
							prps.put("GX_Result_Xsl", resultXSL);
						}

						serialize(prps, request, response, strBuff.toString());
						recycleStringBuffer(strBuff);
					}
				}
			}
		} catch (Exception e)
		{
			// The error reply uses an empty property set and the request's GX_Xsl; a failure while
			// sending it is swallowed.
			GXLog.exception(this, e, e.getMessage());

			// send error

			try
			{
				serializeError(new Properties(), ("Failed to get metadata:" + e.getMessage()), request, response);
			} catch (Exception e1)
			{
			}
		}
	}

	/**
	 * Translates partial URI to OS-specific absolute file path
	 * @param request			The request. Cannot be <code>null</code>.
	 * @param path				Path to be translated. Can be <code>null</code>.
	 */
	public String getRealPath(HttpServletRequest request, String path)
	{
		String realPath = null;

		// A null path yields null without consulting the servlet context.
		if (path != null)
		{
			String uri = getAbsolutePathRelativeToContext(request, path); // allows relative path
			realPath = getServletContext().getRealPath(uri);
		}

		return realPath;
	}

	/**
	 * Translates partial URI to absolute URI/URL
	 * @param request			The request. Cannot be <code>null</code>.
	 * @param path				Path to be translated.
	 */
	private final String getAbsolutePathRelativeToContext(HttpServletRequest request, String path)
	{
		// Relative paths are resolved against the directory of the servlet path, preferring the
		// include servlet path when present; e.g. servlet path /meta/info and path x.xsl give
		// /meta/x.xsl.
		String resolved = path;

		if (!resolved.startsWith("/"))
		{
			String servletPath = (String) request.getAttribute("javax.servlet.include.servlet_path");

			if (servletPath == null)
			{
				servletPath = request.getServletPath();
			}

			String directory = servletPath.substring(0, servletPath.lastIndexOf('/'));
			resolved = directory + '/' + resolved;
		}

		return resolved;
	}

	protected StringBuffer newStringBuffer()
	{
		return (StringBuffer) m_bufferPool.getObject();
	}

	protected void recycleStringBuffer(StringBuffer buff)
	{
		m_bufferPool.returnObject(buff);
	}
    
    /**
     * True when no direct child of the input schema is an array or structure; deeper levels are
     * not inspected.
     */
    private boolean isSimpleForm(GXSchemaElement inputSchema,GXProcedure procedure)
    {
    	for(int i=0;i<inputSchema.getChildCount();i++)
    	{
    		GXSchemaElement childSchema = inputSchema.getElementAt(i);
    		if(childSchema.isArray() || childSchema.isStructure())
    			return false;
    	}
        return true;
    }


	protected void serializeError(Properties prps, String message, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		StringBuffer strBuff = newStringBuffer();

		strBuff.append("<Error>");
		// The message is HTML-encoded so exception text cannot break the Error element.
		strBuff.append(GXStringUtil.htmlEncode(message));
		strBuff.append("</Error>");

		serialize(prps, request, response, strBuff.toString());
		recycleStringBuffer(strBuff);
	}

	protected void serialize(Properties prps, HttpServletRequest request, HttpServletResponse response, String xmlString) throws Exception
	{
		// GX_Xsl names a stylesheet resource under RESOURCE_DIR on the class path; when no
		// resource is found the stream is null and the XML is written untransformed.
		String xslFile = request.getParameter("GX_Xsl");

		if (xslFile == null || xslFile.equals(""))
		{
			xslFile = null;
		}

		InputStream xslStream = this.getClass().getResourceAsStream(RESOURCE_DIR + xslFile);
		serialize(prps, response, xmlString, xslStream);
	}

	/**
	 * Output goes to the servlet output stream, or to the response writer when the stream cannot
	 * be obtained; a non-null XSL stream is closed in the finally block.
	 */
	protected void serialize(Properties prps, HttpServletResponse response, String xmlString, InputStream xslStream) throws Exception
	{
		Transformer t = null;
		String contentType = "text/xml; charset=UTF-8";
		StreamSource xslSource = null;

		try
		{
			if (xslStream != null)
			{
				xslSource = new StreamSource(xslStream);

				try
				{
					// Any failure while compiling the XSL or setting parameters drops the
					// transformer, so a bad stylesheet falls back to plain XML rather than an
					// error.
					t = TransformerFactory.newInstance().newTransformer(xslSource);

					if (prps != null)
					{
						Enumeration keys = prps.keys();
						String key;

						while (keys.hasMoreElements())
						{
							key = (String) keys.nextElement();

							String value = prps.getProperty(key);
							t.setParameter(key, value);
						}
					}

					// The content type comes from the stylesheet's media-type output property,
					// replacing the default text/xml.
					contentType = t.getOutputProperty("media-type");
				} catch (Exception e)
				{
					t = null;
					xslSource = null;
				}
			}

			// Serialize Result
			boolean isByteStream = true;
			ServletOutputStream stream = null;
			Writer writer = null;

			try
			{
				// getOutputStream throws IllegalStateException once getWriter has been called on
				// the response; the writer is then used instead.
				stream = response.getOutputStream();
			} catch (IllegalStateException e)
			{
				writer = response.getWriter();
				isByteStream = false;
			}

			response.setContentType(contentType);

			if (t == null)
			{
				// Output xmlString without transformation
				if (isByteStream)
				{
					// The header is written here because xmlString has no XML declaration; in the
					// transformed branch the stylesheet controls the output.
					stream.write(XML_HEADER_BYTE_ARRAY);
					stream.write(xmlString.getBytes("UTF8"));
				} else
				{
					writer.write(XML_HEADER);
					writer.write(xmlString);
				}
			} else
			{
				StreamResult result = null;

				if (isByteStream)
				{
					result = new StreamResult((OutputStream) stream);
				} else
				{
					result = new StreamResult(writer);
				}

				StreamSource xmlSource = new StreamSource(new StringReader(xmlString));

				// Perform transformation
				if (t == null)
				{
					t = TransformerFactory.newInstance().newTransformer();
				}

				t.transform(xmlSource, result);

				if (isByteStream)
				{
					// Flushed so the transformed output is pushed to the response before the
					// method returns.
					result.getOutputStream().flush();
				} else
				{
					result.getWriter().flush();
				}
			}
		} finally
		{
			if (xslStream != null)
			{
				try
				{
					xslStream.close();
				} catch (Exception e)
				{
				}
			}
		}
	}

}
