/*
 * Configures and runs a flow node that opens one of three session kinds, RPC, Emulation or
 * DataBase, chosen by m_sessionType. Setting the type rebuilds the input properties schema and the
 * output session schema, and the getters also build them on first use. At run time the first input
 * is taken as the connection properties and passed to the matching create call on the
 * execute-procedure runtime context. That call also gets the session schema and, depending on the
 * type, the region, service name or DB connection. getService and getDBConnection keep their
 * stored element only while the type matches it; otherwise they swap in an empty one.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXCreateSessionNode extends GXAbstractCreateSessionNode
{
	private static final long serialVersionUID = 1L;
	/**
	 * Indexed by the SESSION_TYPE_ constants below, so RPC is 0, Emulation 1 and DataBase 2.
	 */
	public static final String []SESSION_TYPE_NAMES = {"RPC", "Emulation", "DataBase"};
	public static final int SESSION_TYPE_RPC = 0;
	public static final int SESSION_TYPE_BO = 1;
	public static final int SESSION_TYPE_DB = 2;
	
	private GXServiceElement m_service;
	private GXDBConnectionElement m_dbConnection;
	/**
	 * -1 means no type has been chosen yet; only the default branch of updateSessionSchema handles
	 * it.
	 */
	public int m_sessionType = -1;

	/**
	 * Constructor.
	 */
	public GXCreateSessionNode(String aName, GXFlowObjectTable aTable)
	{
		super(aName, aTable);
	}

	protected GXElement[] runFunction(GXIRuntimeContext aContext, GXElement[] aInputs)throws Exception
	{
		GXElement prps = null;
		// With no inputs prps stays null and is passed on as it is.
		if (aInputs != null && aInputs.length > 0)
		{
			prps = aInputs[0];
		}

		// The cast requires the execute-procedure runtime context; any other context throws
		// ClassCastException here.
		GXIExecuteProcedureRunTimeContext rtContext = (GXIExecuteProcedureRunTimeContext)aContext;
		GXElement session = createNodeSpecificSession(rtContext, prps);

		// The result is always a one-element array, and its element is null when the session type
		// matches no case.
		return new GXElement[]{session};
	}

	public GXSchemaElement[] getTargetSchemas()
	{
		return new GXSchemaElement[]{getPropertiesSchema()};
	}

	public GXPropertiesSchemaElement getSessionSchema()
	{
		// Built on first use; updateSessionSchema assigns m_session in every branch, including the
		// default, so the lines below can dereference it.
		if (m_session == null)
			updateSessionSchema();
		// The name and read-only flag are reapplied on every call, so a renamed node shows its
		// current name in the schema.
		m_session.setName(getName());
		m_session.setReadOnly(true);

		return m_session;
	}

	public GXPropertiesSchemaElement getPropertiesSchema()
	{
		// For an unset type updatePropertiesSchema matches no case, so m_connPrps keeps its
		// previous value and can be returned as null.
		if (m_connPrps == null)
			updatePropertiesSchema();

		return m_connPrps;
	}

	public GXSchemaElement[] getSchemes()
	{
		return new GXSchemaElement[]{getPropertiesSchema(), getSessionSchema()};
	}

	public GXSchemaElement[] getScopeSchemes()
	{
		return new GXSchemaElement[]{getSessionSchema()};
	}

	public GXElement createNodeSpecificSession(GXIExecuteProcedureRunTimeContext theContext, GXElement thePrps) throws Exception
	{
		GXElement sessionElement = null;
		// A type outside 0 to 2 falls through every case and leaves sessionElement null.
		switch (getSessionType())
		{
			case GXCreateSessionNode.SESSION_TYPE_RPC :
				{
					// The Region child is optional; when it is absent the RPC session gets a null
					// region.
					String aRegion = (thePrps.getFirstChildByName("Region") != null ?
						thePrps.getFirstChildByName("Region").getString() : null);
					sessionElement = theContext.createRPCSession(thePrps, getSessionSchema(), aRegion);
					break;
				}
			case GXCreateSessionNode.SESSION_TYPE_BO :
				sessionElement = theContext.createBOSession(thePrps, getSessionSchema(), getService() != null ? getService().getServiceName() : null);
				break;

			case GXCreateSessionNode.SESSION_TYPE_DB :
				sessionElement = theContext.createDBSession(thePrps, getDBConnection(), getSessionSchema());
					break;
		}
		return sessionElement;
	}

	public void updatePropertiesSchema()
	{
		// There is no default branch, so with type -1 the previous m_connPrps stays in place.
		switch (getSessionType())
		{
			case GXCreateSessionNode.SESSION_TYPE_RPC :
				m_connPrps = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_RPC_SESSION_IN);
				break;

			case GXCreateSessionNode.SESSION_TYPE_BO :
				m_connPrps = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_BO_SESSION_IN);
				break;

			case GXCreateSessionNode.SESSION_TYPE_DB :
				m_connPrps = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_DB_SESSION_IN);
				break;
		}
	}

	public void updateSessionSchema()
	{
		switch (getSessionType())
		{
			case GXCreateSessionNode.SESSION_TYPE_RPC :
				m_session = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_RPC_SESSION_OUT);
				break;

			case GXCreateSessionNode.SESSION_TYPE_BO :
				m_session = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_BO_SESSION_OUT);
				break;

			case GXCreateSessionNode.SESSION_TYPE_DB :
				m_session = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_DB_SESSION_OUT);
				break;

			// Any other value, including the unset -1, gets the Emulation output schema, so this
			// method never leaves m_session null.
			default :
				m_session = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.CREATE_BO_SESSION_OUT);
		}
	}

	public String getNodeType()
	{
		return "Create Session";
	}

	public void setSessionType(int sessionType)
	{
		// Both schemas are rebuilt right after the type changes so they follow the current type.
		// Each call creates new schema objects keyed by getId().
		m_sessionType = sessionType;
		updatePropertiesSchema();
		updateSessionSchema();
	}

	public int getSessionType()
	{
		return m_sessionType;
	}

	public void setService(GXServiceElement service)
	{
		m_service = service;
	}

	public GXServiceElement getService()
	{
		// The stored service survives only while the type is Emulation. For any other type it is
		// replaced by a fresh empty element on each call, so a service set on an RPC node is
		// dropped on the first read.
		if (m_service == null || getSessionType() != SESSION_TYPE_BO)
			m_service = new GXServiceElement();

		return m_service;
	}

	public void setDBConnection(GXDBConnectionElement dbConnection)
	{
		m_dbConnection = dbConnection;
	}

	public GXDBConnectionElement getDBConnection()
	{
		// Same rule as getService: a stored connection is kept only while the type is DataBase.
		if (m_dbConnection == null || getSessionType() != SESSION_TYPE_DB)
			m_dbConnection = new GXDBConnectionElement();

		return m_dbConnection;
	}

	public GXFlowObject copyDeep(GXFlowObjectTable table)
	{
		GXCreateSessionNode copyOf = (GXCreateSessionNode)super.copyDeep(table);

		// The type is set first because setSessionType rebuilds the copy's schemas. The service
		// and DB connection are then copied through the getters, so for a non-matching type the
		// copy receives new empty elements.
		copyOf.setSessionType(getSessionType());
		copyOf.setService(getService().copyDeep());
		copyOf.setDBConnection(getDBConnection().copyDeep());

		return copyOf;
	}

	public GXFlowObject newFlowObject(GXFlowObjectTable aTable)
	{
		return new GXCreateSessionNode(getName(), aTable);
	}

	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider aProvider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, aProvider);

		// An unset type adds no keyword, and the text is just the empty parentheses.
		switch (m_sessionType)
		{
			case GXCreateSessionNode.SESSION_TYPE_RPC :
				html.add(aFactory.newBoldKeyword("Create RPC Session", html));
				break;
			case GXCreateSessionNode.SESSION_TYPE_BO :
				html.add(aFactory.newBoldKeyword("Create Emulation Session", html));
				break;
			case GXCreateSessionNode.SESSION_TYPE_DB :
				html.add(aFactory.newBoldKeyword("Create DB Session", html));
				break;
		}

		html.add(aFactory.newExpression("(", html));
		html.add(aFactory.newExpression(")", html));

		return html;
	}

	public String getDefaultNodeName()
	{
		return "Session";
	}
}
