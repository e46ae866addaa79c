package com.norsaro.applinx.server.runtime.webservices;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.serialization.GXWrappedBodyElementDeserializer;
import com.norsaro.util.GXLog;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.stax.GXElementSerializationHandler;
import com.norsaro.util.serialization.xml.stax.GXIXMLDeserializer;
import com.norsaro.util.serialization.xml.stax.GXStaXSerializationHandler;
import com.zallador.applinx.wsstack.messages.GXWSMessage;
import com.zallador.wsstack.adapter.api.AdapterContextException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import javax.xml.namespace.QName;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class GXWSServerLogic
{
	private static transient volatile GXWSServerLogic m_instance = null;

	private XMLInputFactory xmlInputFactory = null;

	private GXWSServerLogic()
	{
		xmlInputFactory = XMLInputFactory.newInstance();
		// Incoming bodies come from the network: no DTDs or external entities
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	}

	public static GXWSServerLogic getInstance()
	{
		// Double-checked locking on a volatile field.
		if (m_instance == null)
		{
			synchronized (GXWSServerLogic.class)
			{
				if (m_instance == null)
				{
					m_instance = new GXWSServerLogic();
				}
			}
		}
		return m_instance;
	}

	public byte[] execute(byte[] requestBody, GXWSMessage context)
			throws FactoryConfigurationError, Exception
	{
		InputStream bais = new ByteArrayInputStream(requestBody);
		XMLStreamReader bodyReader = xmlInputFactory.createXMLStreamReader(bais);

		// The body is logged in full, decoded with the platform default charset.
		GXLog.info(this, "Incoming SOAP body: " + new String(requestBody));

		// Get the relevant procedure
		GXProcedure procedure = getProcedure(context);

		// Create the input element for holding the parameters
		GXElement inputElement = procedure.getInputMetaData().createElement();

		GXElement sessionElement = null;
		GXElement connProperties = null;
		// Operations whose name ends in "Stateful" run with a session element; the procedure name
		// is the operation name without that suffix.
		boolean isStateful = context.getOperationName().getLocalPart().endsWith("Stateful");
		if (isStateful)
		{
			// Create the session element for holding the parameters
			sessionElement = procedure.getSessionMetaData().createElement();
		}
		// Connection properties are created only when the procedure declares them; otherwise null
		// is passed on.
		if (procedure.getPropertiesMetaData() != null)
		{
			connProperties = procedure.getPropertiesMetaData().createElement();
		}

		// Deserializer of the wrapped body, filling the input, session and
		// connection properties elements
		GXIXMLDeserializer deserializer = new GXWrappedBodyElementDeserializer(
				inputElement, sessionElement, connProperties, context.getOperationName().getLocalPart());

		// Read the input from the body reader into the element
		GXStaXSerializationHandler.readObjectFromXml(bodyReader, deserializer);

		// Execute the procedure on the element
		GXElement outputElement = procedure.execute(inputElement,
				connProperties, sessionElement, null, isStateful,
				procedure
						.getProcessType(GXLicenseProcessTypes.GXCountedAs.SOA));

		ByteArrayOutputStream baout = new ByteArrayOutputStream();
		// The response is written as UTF-8 and logged decoded as UTF-8.
		OutputStreamWriter writer = new OutputStreamWriter(baout, "UTF8");
		GXElementSerializationHandler.instance().writeWrappedSOAPEnvelope(
				writer,
				outputElement,
				new QName(context.getTargetNamespace(),
						context.getOperationName().getLocalPart()
								+ "_Response", "tns"),
				true,
				context.getTargetNamespace());
			GXLog.info(this, "Outgoing SOAP envelope: "
				+ new String(baout.toByteArray(), "UTF8"));
	    return baout.toByteArray();
	}

	private GXProcedure getProcedure(GXWSMessage context) throws AdapterContextException
	{
		// Parse the target address url for: application,folder,procedureGroup
		// See if we can retrieve the application directly from the
		// applications or do we need to use the
		// serverContext to parse
		GXAbstractURLParser parser = GXURLParserFactory.instance().getParser(context);
		// The regex parse comes first; the server context parse, which handles application names
		// containing ".", is tried only when no application is found.
		parser.parse(context.getTargetAddress());

		GXServerContext serverContext = GXServerContext.instance();

		GXAppl appl = serverContext.getGXApplication(parser.getApplication());
		
		if (appl == null)
		{
			// This means the application name from the URL was not found, need to check for application name with "." in it.
			parser.parseUsingServerContext(context.getTargetAddress());
			appl = serverContext.getGXApplication(parser.getApplication());
		}

		if (appl == null)
		{
			throw new RuntimeException(String.format("Application of %s not found.", context.getTargetAddress()));
		}

		// A missing folder is given as "/".
		GXProcedureGroup pg = appl.getAppResources().getRuntimeResource().getProcedureGroupEntity(parser.getService(), parser.getFolder() == null ? "/" : parser.getFolder());
		String procName = context.getOperationName().getLocalPart();
		if (procName.endsWith("Stateful"))
		{
			procName = procName.substring(0, procName.length() - "Stateful".length());
		}
		GXProcedure proc = pg.getProcedure(procName);
		if (proc == null)
		{
			throw new RuntimeException(String.format("Procedure %s not found under application %s.", procName, appl.getName()));
		}
		
		return proc;
	}
}
