/*
 * Runs a host program as a procedure. The constructor builds legacy-type schemas from the RPC
 * element's parameters once, splits them into input, output and all-argument arrays, and derives
 * input and output schema elements named after the program. Every execute variant creates an
 * output element and hands it to callProgram. callProgram either uses the communicator registered
 * for the session's SessionId or, without one, takes a communicator for this call only under a
 * temporary user and releases both afterwards. Subclasses supply the libraries to search and the
 * elements the host reply is read into.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.GXUsersTable;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.server.legacytype.GXAbstractLegacyTypeSchema;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.mappings.GXByteArraySerialization;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.DataOutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * A host program called as a procedure. The arguments are legacy-type schemas built from the
 * program's parameters; a call goes through a program communicator of the application's
 * GXProgramConnectionManager: a registered one when the session names it, else a connection taken
 * for the single call and returned after it.
 */
public abstract class GXProgram extends GXProcedure
{
	public static final GXPropertiesSchemaElement SESSION_SCHEMA;
	public static final GXSchemaElement CREATE_SESSION_SCHEMA;
	public static final GXSchemaElement DESTROY_SESSION_SCHEMA;

	/**
	 * All programs share these schemas. SESSION_SCHEMA is one instance added as a child to both
	 * the create-session and destroy-session schemas.
	 */
	static
	{
		SESSION_SCHEMA = new GXPropertiesSchemaElement("session", GXPropertiesSchemaElement.EXECUTE_BO_SESSION);

		CREATE_SESSION_SCHEMA = new GXSchemaElement(CREATE_RPC_SESSION_PROCEDURE_NAME, "", false);
		CREATE_SESSION_SCHEMA.addChild(new GXPropertiesSchemaElement("connPrps", GXPropertiesSchemaElement.CREATE_BO_SESSION_IN));
		CREATE_SESSION_SCHEMA.addChild(SESSION_SCHEMA);

		DESTROY_SESSION_SCHEMA = new GXSchemaElement(DESTROY_RPC_SESSION_PROCEDURE_NAME, "", false);
		DESTROY_SESSION_SCHEMA.addChild(SESSION_SCHEMA);
	}

	private GXAppl m_appl;
	private RPC_Element m_rpcElement;
	private String m_originalName;
	private GXAbstractLegacyTypeSchema[] m_inArgsMetaData;
	private GXAbstractLegacyTypeSchema[] m_outArgsMetaData;
	private GXAbstractLegacyTypeSchema[] m_argsMetaData;
	private GXSchemaElement m_inputMetaData;
	private GXSchemaElement m_outputMetaData;

	public GXProgram(GXAppl appl, RPC_Element rpc_element)
	{
		super(appl, rpc_element.getGuid());
		m_appl = appl;
		m_rpcElement = rpc_element;
		m_originalName = rpc_element.getName();
		// The name is set here, before the metadata below is built, because both schema elements
		// are named through getName.
		setName(rpc_element.getName());

		// The result is an array of vectors, indexed by the GXParameterUtil SCHEMAS_* constants,
		// holding the input, output and all-argument schemas.
		Vector[] schemas = GXParameterUtil.buildSchemasFromParameters(appl, rpc_element.getParameters(),
			rpc_element.getLanguage(), true);
		m_inArgsMetaData = toArray(schemas[GXParameterUtil.SCHEMAS_INARGS_INDEX]);
		m_outArgsMetaData = toArray(schemas[GXParameterUtil.SCHEMAS_OUTARGS_INDEX]);
		m_argsMetaData = toArray(schemas[GXParameterUtil.SCHEMAS_ALLARGS_INDEX]);

		m_inputMetaData = GXParameterUtil.buildMetaDataFromLegacySchema(m_inArgsMetaData);
		m_inputMetaData.setName(getName());
		m_outputMetaData = GXParameterUtil.buildMetaDataFromLegacySchema(m_outArgsMetaData);
		m_outputMetaData.setName(getName());
	}

	private static GXAbstractLegacyTypeSchema[] toArray(Vector schemas)
	{
		// The array is sized exactly to the vector, as copyInto requires room for every element.
		GXAbstractLegacyTypeSchema[] reply = new GXAbstractLegacyTypeSchema[schemas.size()];
		schemas.copyInto(reply);
		return reply;
	}

	/** @return the program name as the host knows it */
	public String getOriginalName()
	{
		return m_originalName;
	}

	public RPC_Element getRPCElement()
	{
		return m_rpcElement;
	}

	/** @return the libraries to look the program up in, empty for the host's library list */
	public abstract String getLibraries();

	/** @return the schemas of all arguments, in declaration order */
	public GXAbstractLegacyTypeSchema[] getArgumentsMetaData()
	{
		return m_argsMetaData;
	}

	public GXAbstractLegacyTypeSchema[] getInArgumentsMetaData()
	{
		return m_inArgsMetaData;
	}

	public GXAbstractLegacyTypeSchema[] getOutArgumentsMetaData()
	{
		return m_outArgsMetaData;
	}

	/** @return a new element for every argument, with its default values */
	protected GXElement[] createArguments()
	{
		// One element is built per schema, in the same order as getArgumentsMetaData.
		GXElement[] args = new GXElement[m_argsMetaData.length];
		for (int i = 0; i < args.length; i++)
			args[i] = m_argsMetaData[i].createElementRecursive();
		return args;
	}

	/** @return the elements the host reply is read into */
	protected abstract GXElement[] createOutputArguments();

	public GXElement execute(GXElement inputDa, GXElement propertiesDa, GXElement sessionDa, Long longTermTimeout) throws Exception
	{
		return execute(inputDa, propertiesDa, sessionDa, longTermTimeout, false, GXLicenseProcessTypes.PROCESS_TYPE_RPC_CONNECTION);
	}

	public GXElement execute(GXElement inputDa, GXElement propertiesDa, GXElement sessionDa, Long longTermTimeout,
		boolean isPerformanceEnabled, GXLicenseProcessTypes processType) throws Exception
	{
		GXElement output = getOutputMetaData().createElementRecursive();
		callProgram(inputDa, propertiesDa, sessionDa, output, processType);
		return output;
	}

	public GXElement execute(GXProcedureRuntimeContext parent, GXElement input, GXSchemaElement outputSchema, GXElement properties,
		GXElement session, GXElement authentications, GXSchemaElement inputSchema, Long executionId, boolean isDebugMode,
		GXLicenseProcessTypes processType) throws Exception
	{
		// A caller-supplied output schema takes precedence over the program's own output metadata.
		GXElement output = (outputSchema != null ? outputSchema : getOutputMetaData()).createElementRecursive();
		callProgram(input, properties, session, output, processType);
		return output;
	}

	/**
	 * Runs the program for a binary client and writes the output element (without its root) to
	 * out.
	 */
	public void executeProgramForBinaryClient(GXElement sessionDa, GXElement propertiesDa, GXElement inputDa,
		DataOutputStream out, boolean isStateful) throws Exception
	{
		GXElement output = getOutputMetaData().createElementRecursive();
		// Only a stateful client passes its session. A stateless binary client therefore always
		// takes the one-call path, even if its session names a SessionId.
		callProgram(inputDa, propertiesDa, isStateful ? sessionDa : null, output, GXLicenseProcessTypes.PROCESS_TYPE_RPC_CONNECTION);
		// The root is left out of the serialized output, and the stream is flushed so the bytes
		// reach the client before returning.
		GXByteArraySerialization.instance().serializeWithoutRoot(output, out);
		out.flush();
	}

	/**
	 * Sends input to the host program and fills output. A session naming a SessionId uses the
	 * registered communicator of that session; otherwise a communicator is taken for this call
	 * only, under a user of its own, and both are released afterwards.
	 */
	protected void callProgram(GXElement input, GXElement properties, GXElement session, GXElement output,
		GXLicenseProcessTypes processType) throws Exception
	{
		GXAppl appl = m_appl;
		// Example: SessionId "abc" selects the registered communicator, while a missing or empty
		// value falls through to the one-call path below.
		String sessionId = (session != null ? GXElement.getElementPropertyValue(session, "SessionId") : null);
		if (sessionId != null && sessionId.length() > 0)
		{
			GXIProgramCommunicator communicator = appl.getProgramCommunicator(sessionId);
			// An unknown session id fails the call instead of falling back to a fresh connection.
			if (communicator == null)
				throw new Exception("No program session " + sessionId);
			communicator.sendAndRecieveProgramData(this, getLibraries(), getOriginalName(), input, output, 0, true);
			return;
		}

		// Missing UserId or Password values become empty strings, and Region is added only when
		// present. With no properties element, props stays empty.
		Properties props = new Properties();
		if (properties != null)
		{
			String userId = GXElement.getElementPropertyValue(properties, "UserId");
			String password = GXElement.getElementPropertyValue(properties, "Password");
			String region = GXElement.getElementPropertyValue(properties, "Region");
			props.put("program.userid", userId == null ? "" : userId);
			props.put("program.password", password == null ? "" : password);
			if (region != null)
				props.put("program.region", region);
		}

		GXUsersTable usersTable = ((GXServerResources) appl.getServerContext()).getUsersTable();
		// A new GUID is used as both the user key and the call id, so the same key removes the
		// user in the finally block.
		String callId = new GXGuidGen().toString();
		GXUser user = (GXUser) usersTable.newUser(callId, 0, appl.getServerContext(), callId, appl, appl.conns, processType);
		GXIProgramCommunicator communicator = null;
		try
		{
			communicator = appl.getProgramCommunicator(props, false, callId, user);
			communicator.sendAndRecieveProgramData(this, getLibraries(), getOriginalName(), input, output, 0, false);
		}
		finally
		{
			if (communicator != null)
				appl.endProgramSession(communicator);
			usersTable.removeUser(callId);
		}
	}

	protected void fillAttributes()
	{
		// Input attributes are added before output attributes, each carrying only the schema's
		// name and array flag.
		for (int i = 0; i < m_inArgsMetaData.length; i++)
			addInputAttribute(createAttribute(m_inArgsMetaData[i]));
		for (int i = 0; i < m_outArgsMetaData.length; i++)
			addOutputAttribute(createAttribute(m_outArgsMetaData[i]));
	}

	private Attribute_Element createAttribute(GXAbstractLegacyTypeSchema schema)
	{
		Attribute_Element attr = new Attribute_Element();
		attr.setName(schema.getName());
		attr.setIsArray(schema.isArray());
		return attr;
	}

	public Procedure_Element toProcedure_Element()
	{
		Procedure_Element procedureElem = super.toProcedure_Element();
		procedureElem.setProcedureType(2);
		return procedureElem;
	}

	public GXICoreElement toXmlElement()
	{
		// Returns the RPC element this program was built from, not a new element.
		return m_rpcElement;
	}

	public GXSchemaElement getInputMetaData()
	{
		return m_inputMetaData;
	}

	public GXSchemaElement getOutputMetaData()
	{
		return m_outputMetaData;
	}

	public GXPropertiesSchemaElement getPropertiesMetaData()
	{
		// Programs define no properties schema, so this is always null.
		return null;
	}

	public GXPropertiesSchemaElement getSessionMetaData()
	{
		return SESSION_SCHEMA;
	}

	public GXSchemaElement getCreateSessionMetaData()
	{
		return CREATE_SESSION_SCHEMA;
	}

	public GXSchemaElement getDestroySessionMetaData()
	{
		return DESTROY_SESSION_SCHEMA;
	}

	public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs countedAs)
	{
		// Every program counts as an RPC connection, whatever countedAs is.
		return GXLicenseProcessTypes.PROCESS_TYPE_RPC_CONNECTION;
	}
}
