/*
 * Runtime context for running a procedure inside one application. It opens, looks up and closes
 * three kinds of sessions: database connections, emulation sessions built on client base objects,
 * and program (RPC) sessions. Each session is identified by a SessionId property returned in an
 * output element built from a schema. Session creation reads named properties from an input
 * element, and on failure it blanks some of those input properties before rethrowing. endSession
 * tries the RPC, emulation and database session kinds in that order, all keyed by the same
 * SessionId. The remaining members delegate to the GXAppl for database entities, mail, language,
 * locale and auditing.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.baseobject.GXClientBaseObjectFactory;
import com.norsaro.applinx.baseobject.GXEndSessionRequest;
import com.norsaro.applinx.baseobject.GXIClientBaseObject;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.GXDBConnectionElement;
import com.norsaro.applinx.common.flow.GXFlowDBObject;
import com.norsaro.applinx.common.flow.GXIExecuteProcedureRunTimeContext;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.GXAbstractHostConnection;
import com.norsaro.applinx.server.core.GXAppServerContextImpl;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.GXUsersTable;
import com.norsaro.applinx.server.core.program.GXIProgramCommunicator;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.mail.GXIMailSender;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.recycle.Stoppable;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Keeps the application, its application context and the procedure's short and full names, all
 * fixed at construction.
 */
public class GXExecuteProcedureRunTimeContext extends GXProcedureRuntimeContext implements GXIExecuteProcedureRunTimeContext
{
	//~ Instance fields --------------------------------------------------------

	private final GXAppl m_application;
	private final GXIApplicationContext m_applicationContext;

	private final String m_procedureName;
	private final String m_fullName;

	//~ Constructors -----------------------------------------------------------

	public GXExecuteProcedureRunTimeContext(GXAppl application, boolean isRootContext)
	{
		// Leaves both names null, so getFlowName, getShortName and getFullName return null, and
		// counts usage as a workbench process.
		this(application, null, null, isRootContext, GXLicenseProcessTypes.PROCESS_TYPE_WORKBENCH);
	}
	
	public GXExecuteProcedureRunTimeContext(GXAppl application, String fullName, String procedureName, boolean isRootContext, GXLicenseProcessTypes processType)
	{
		super(isRootContext, application.getAppResources().getRuntimeResource());

		m_application = application;
		m_applicationContext = m_application.getApplicationContext();

		m_fullName = fullName;
		m_procedureName = procedureName;

		// Stores the license counting category in the inherited m_countedAs field, derived from
		// the process type passed in.
		m_countedAs = processType.getCounterType();
	}

	//~ Methods ----------------------------------------------------------------

	// #######################################################################
	// GXIExecuteProcedureRunTimeContext methods
	// #######################################################################
	
	public GXIApplicationContext getApplicationContext() 
	{
		return m_applicationContext;
	}

	protected void logDebugMessage(String message) 
	{
		// Tags each debug message with this context's procedure name.
		logDebugMessage(message, m_procedureName);
	} 
	

	// #####################################################
	// ### Session management
	// #####################################################

	public GXElement createDBSession(GXElement sessionProperties, GXDBConnectionElement dbConnection, GXPropertiesSchemaElement sessionSchema)
		throws Exception
		{
		GXElement retVal = null;

		try
		{
			// A null or undefined connection fails at once, and the catch below then resets
			// SessionId, UserId and Password in the input.
			if ((dbConnection == null) || !dbConnection.isDefined())
			{
				throw new Exception("DataBase connection was not defined.");
			}

			String sessionId = null;
			String password = null;
			String userid = null;

			sessionId = GXElement.getElementPropertyValue(sessionProperties, "SessionId");
			userid = GXElement.getElementPropertyValue(sessionProperties, "UserId");
			password = GXElement.getElementPropertyValue(sessionProperties, "Password");

			// Resolves the database entity by GUID through the application's runtime resource, and
			// an unknown GUID raises an exception.
			GXFlowDBObject dbObject = getDbObject(dbConnection.getDBObjectGuid());

			if (dbObject == null)
			{
				throw new Exception("DataBase entity does not exist.");
			}

			// The id returned to the caller is the new connection's own id, not the SessionId read
			// from the input.
			GXDBConnection connection = m_application.createDBConnection(dbObject, userid, password, sessionId, dbConnection.getAutoCommit());

			logDebugMessage("Creating Database session " + connection.getConnectionId());

			// With no schema the connection is still created, but the method returns null, so the
			// caller gets no id.
			if (sessionSchema != null)
			{
				retVal = sessionSchema.createElementRecursive();

				putElementProperty(retVal, "SessionId", connection.getConnectionId());
			}

			return retVal;
			} 
		catch (Exception e)
		{
			// putElementProperty turns null into an empty string, so these input properties become
			// "" before the original exception is rethrown.
			putElementProperty(sessionProperties, "SessionId", null);
			putElementProperty(sessionProperties, "UserId", null);
			putElementProperty(sessionProperties, "Password", null);

			throw e;
		}
	}

	public GXElement createBOSession(GXElement sessionProperties, GXPropertiesSchemaElement sessionSchema, String hostService) throws Exception
	{
		GXElement sess = createEmulationSession(m_application, sessionProperties, sessionSchema, hostService, getCountedAs());

		// Looks up the user for the new session so that its host connection can be tied to this
		// context's auditor.
		GXUser user = getUserBySessionId(m_application, GXElement.getElementPropertyValue(sess, "SessionId"));

		if (user != null)
		{
			GXAbstractHostConnection hostCn = (GXAbstractHostConnection)user.getHostConnection();
			if (hostCn != null)
			{
				// The auditor is set before auditStart so that the start is recorded by this
				// context's auditor.
				hostCn.setAuditor(getAuditor());
				hostCn.auditStart();
			}
		}
		return sess;
	}

	public GXElement createRPCSession(GXElement sessionProperties, GXPropertiesSchemaElement sessionSchema, String hostName) 
		throws Exception
	{
		// Passes this context's counting category to the static creator.
		GXElement elementRPCSession = createRPCSession(m_application, sessionProperties, sessionSchema, hostName, getCountedAs());
		return elementRPCSession;
	}

	// --------------------------------------------------------------------------
	public static GXElement createEmulationSession(
		GXAppl application,
		GXElement                        input,
		GXSchemaElement                  outSchema,
		String                           hostservice,
		GXLicenseProcessTypes.GXCountedAs               countedAs)
	throws Exception
	{
		GXElement retVal        = null;
		String   sessionId      = null;
		String   password       = null;
		String   description	  = null;
		String secureId		  = null;
		String securePassword  = null;
		String deviceName	  = null;

		sessionId       =  GXElement.getElementPropertyValue(input, "SessionId");
		password        =  GXElement.getElementPropertyValue(input, "SessionPassword");
		description		=  GXElement.getElementPropertyValue(input, "Description");

		secureId		   = GXElement.getElementPropertyValue(input, "HostUserName");
		securePassword     = GXElement.getElementPropertyValue(input, "HostPassword");	
		deviceName =GXElement.getElementPropertyValue(input, "DeviceName");	


		// A null, empty or whitespace-only host service, such as "  " trimming to length 0, falls
		// back to the ConnectionPool property of the input.
		if ((hostservice == null) || (hostservice.trim().length() == 0))
		{
			hostservice = GXElement.getElementPropertyValue(input, "ConnectionPool");
		}

		try
		{
			List<GXVariable> vars = new ArrayList<GXVariable>();
			// The process type variable is always sent, and the device name variable is added only
			// when the input supplies one.
			vars.add(new GXVariable("com.norsaro.process.type", getCreateBOProcessType(sessionId, countedAs)));
			if (deviceName !=null)
				vars.add(new GXVariable("com.norsaro.applinx.emulation.device_name",deviceName));
			
			GXIClientBaseObject baseobject = application.createBaseObject(sessionId, password, description, secureId, securePassword, hostservice, vars.toArray(new GXVariable[0]));
			
			// From here on the session id is the one the base object reports, which may differ
			// from the requested one.
			sessionId = baseobject.getSessionID();
			GXUser user = getUserBySessionId(application, sessionId);
			
			// When the user is registered, the device name reported back comes from its host
			// connection rather than from the input.
			if (user != null)
				deviceName= user.getHostConnection().getDeviceName();
			
			logDebugMessage("Creating Emulation session " + sessionId, null);

			// Detaches the base object from this call. Later calls, such as endEmulationSession,
			// find the session by its id in the users table.
			application.detachSession(baseobject);

			if (outSchema != null)
			{
				retVal = outSchema.createElementRecursive();

				// Update output properties.
				putElementProperty(retVal, "SessionId", sessionId);
				putElementProperty(retVal, "DeviceName", deviceName);
			}

			return retVal;
		}
		catch (Exception e)
		{
            // On failure only SessionId, SessionPassword, ConnectionPool and Description are reset
            // to empty strings before rethrowing.
            putElementProperty(input, "SessionId", null);
            putElementProperty(input, "SessionPassword", null);
            putElementProperty(input, "ConnectionPool", null);
			putElementProperty(input, "Description", null);
			throw e;
		}
	}

	/**
	 * Returns null when the id is null, the server context is not a GXServerResources, there is no
	 * users table, or the id is unknown.
	 */
	private static GXUser getUserBySessionId(GXAppl application, String sessionId)
	{
		GXIServerResources srvCntx = application.getServerContext();
		if (sessionId != null)
		{
			if (srvCntx instanceof GXServerResources)
			{
				GXUsersTable uTable = ((GXServerResources) srvCntx).usersTable;
				if (uTable != null && uTable.getUser(sessionId) != null)
				{
					return (GXUser) uTable.getUser(sessionId);
				}
			}
		}
		return null;
	}

	private static String getCreateBOProcessType(String sessionId, GXLicenseProcessTypes.GXCountedAs processTypeCountedAs)
	{
		// Maps the counting category to the path process type and returns its process type string.
		return GXLicenseProcessTypes.getPathProcessTypeByLicenseUsage(processTypeCountedAs).getProcessType();
	}

	private static GXLicenseProcessTypes getCreateRPCProcessType(String sessionId, GXLicenseProcessTypes.GXCountedAs processTypeCountedAs)
	{
		// NONE is counted as a workbench process, and every other category as an RPC connection.
		switch(processTypeCountedAs)
		{
			case NONE:
				return GXLicenseProcessTypes.PROCESS_TYPE_WORKBENCH;
				default:
				return GXLicenseProcessTypes.PROCESS_TYPE_RPC_CONNECTION;
		}
	}
	// --------------------------------------------------------------------------
	public static GXElement createRPCSession(
		GXAppl application,
		GXElement                        input,
		GXSchemaElement                  outSchema, GXLicenseProcessTypes.GXCountedAs processTypeCountedAs)
		throws Exception
		{
		return createRPCSession(application, input, outSchema, "", processTypeCountedAs);
		}

	public static GXElement createRPCSession(
			GXAppl application,
			GXElement                        input,
			GXSchemaElement                  outSchema,
			String hostName, GXLicenseProcessTypes.GXCountedAs processTypeCountedAs)
		throws Exception
		{
		GXElement         retVal   = null;
		// Properties hold only program.userid and program.password, and they are null when the
		// input is null.
		Properties        props    = createRPCProps(input, hostName);
		GXIServerResources          serverContext = application.getServerContext();

		// This cast runs before the try, so a failure here leaves the input properties untouched.
		GXUsersTable    usageAuditor = ((GXServerResources) serverContext).getUsersTable();

		try
			{
			// A fresh GUID serves both as the session id and as the user's name in the users
			// table.
			String sessionId = new GXGuidGen().toString();
			// The user is registered before the communicator exists, which is why a license
			// failure below must remove it again.
			GXAbstractUser user = usageAuditor.newUser(
					sessionId,
					0,
					serverContext,
					sessionId,
					application,
					application.conns,
					getCreateRPCProcessType(sessionId, processTypeCountedAs));

			logDebugMessage("Creating Program session " + sessionId, null);

			GXIProgramCommunicator communicator = null;
		
			try 
			{
				communicator = application.getProgramCommunicator(props, true, sessionId, (GXUser) user);				
			}
			catch (GXLicenseException ex)
			{
				// Undoes the newUser registration so that a session refused by licensing does not
				// stay in the users table.
				usageAuditor.removeUser(sessionId);
				
				throw ex;
			}

			if(communicator == null)
				throw new RuntimeException("Program communicator was not created.");
				
			if (outSchema != null)
				{
				retVal = outSchema.createElementRecursive();

				// Update session id property.
				putElementProperty(retVal, "SessionId", sessionId);
				}

			return retVal;
			}
		catch (Exception e)
			{
            // Any failure resets UserId, Password and Region in the input to empty strings before
            // rethrowing.
            putElementProperty(input, "UserId", null);
            putElementProperty(input, "Password", null);
            putElementProperty(input, "Region", null);

			throw e;
			}
		}

	private static void putElementProperty(GXElement element, String prpName, String value)
	{
		// Null is stored as an empty string, and a null element makes the call a no-op.
		value = (value != null ? value : "");

		if (element != null)
		{
			for (int i = 0; i < element.getChildCount(); i++)
			{
				// Names match case-insensitively, and only the first matching child is set. If no
				// child matches, nothing changes.
				if (element.getElementAt(i).getDefinition().getName().equalsIgnoreCase(prpName))
				{
					element.getElementAt(i).setValue(value);
					break;
				}
			}
		}
	}

	// -------------------------------------------------------------------------------
	public void endSession(GXElement sessionProperties) throws Exception
	{                              
		// A missing SessionId ends nothing. Otherwise the RPC and emulation checks run first, and
		// any id they don't recognise is treated as a database session.
		String sessionId = GXElement.getElementPropertyValue(sessionProperties, "SessionId");

		if (sessionId != null)
		{
			if(endRPCSession(m_application, sessionProperties))
				return;
			if (endEmulationSession(m_application, sessionProperties))
				return;
			endDBSession(sessionId);
		}
	}
                            	
	private void endDBSession(String sessionId) throws Exception
	{
		// Removes the database connection registered under this id by createDBSession.
		m_application.removeDBConnection(sessionId);
		logDebugMessage("Closing Database session " + sessionId + ".");
	}

	/**
	 * Synchronized on the class, as endRPCSession is, so these two calls never run at the same
	 * time. Any exception is logged and reported as false, which makes endSession fall through to
	 * the database case.
	 */
	public static synchronized boolean endEmulationSession(GXAppl application, GXElement input)
	{
		boolean retVal = false;

		try
		{
			String sessionId = GXElement.getElementPropertyValue(input, "SessionId");
			String password = GXElement.getElementPropertyValue(input, "SessionPassword");	

			if ((sessionId != null) && (application.getServerContext() != null))
			{
				if ((application.getServerContext() instanceof GXServerResources))
				{
					GXUsersTable uTable = ((GXServerResources) application.getServerContext()).usersTable;
					if (uTable != null && uTable.getUser(sessionId) != null)
					{
						// The end request carries the application name, the session id and the
						// session password read from the input.
						GXEndSessionRequest request = new GXEndSessionRequest(GXAppServerContextImpl.instance(application.getServerContext()));
						request.setApplicationName(application.getName());
						request.setSessionID(sessionId);
						request.setSessionPassword(password);

						GXClientBaseObjectFactory.endSession(request);
						logDebugMessage("Closing Emulation session " + sessionId + ".", null);

						retVal = true;
					}
				}
			}
		}
		catch (Exception e)
		{
			GXLog.exception(GXExecuteProcedureRunTimeContext.class, e, "Failed to end emulation session");
		}

		return retVal;
	}

	// --------------------------------------------------------------------------
	public static synchronized boolean endRPCSession(GXAppl application, GXElement input)
	{
		boolean retVal = false;

		String sessionId = GXElement.getElementPropertyValue(input, "SessionId");

		// Returns true only when the program connection manager holds a connection for this id.
		if ((sessionId != null) && (application.getProgramConnectionManager() != null) )
		{
			if ((application.getProgramConnectionManager().getConnection(sessionId) != null))
			{
				application.endProgramSession(sessionId);
				
				GXUsersTable uTable = ((GXServerResources) application.getServerContext()).usersTable;
				// Removing the user undoes the newUser registration made in createRPCSession.
				if(uTable != null)
					uTable.removeUser(sessionId);

				logDebugMessage("Closing Program session " + sessionId + ".", null);

				retVal = true;
			}
		}

		return retVal;
	}

	// --------------------------------------------------------------------------
	private static Properties createRPCProps(GXElement properties, String hostName)
		{
		Properties props = null;

		if (properties != null)
			{
			String userId = GXElement.getElementPropertyValue(properties, "UserId");
			userId = (userId == null ? "" : userId);

			String password = GXElement.getElementPropertyValue(properties, "Password");
			password = (password == null ? "" : password);

			String region = GXElement.getElementPropertyValue(properties, "Region");
			region = (region == null ? "" : region);

			// A non-empty host name overrides the Region property, so hostName "HOSTA" with Region
			// "R1" yields "HOSTA".
			region = ((hostName != null) && (hostName.length() > 0)) ? hostName : region;

			props = new Properties();

			props.put("program.userid",   userId);
			props.put("program.password", password);
			}

		return props;
		}

	// -------------------------------------------------------------------------------
	public Connection getExistingConnection(String sessionId) throws Exception 
	{
		// Returns the JDBC connection behind the database session created by createDBSession.
		GXDBConnection conn = m_application.getDBConnection(sessionId);
		
		return conn.getConnection();
	}
	
	public void commit(String sessionId) throws Exception
	{
		GXDBConnection conn = m_application.getDBConnection(sessionId);
		// Commits on the session's own connection.
		conn.commit();
	}
	
	public void rollback(String sessionId) throws Exception
	{
		GXDBConnection conn = m_application.getDBConnection(sessionId);
		// Rolls back on the session's own connection.
		conn.rollback();
	}
	
	// -------------------------------------------------------------------------------

	@Override
	public GXIMailSender getMailSender()
	{
		GXIMailSender mailSender = super.getMailSender();
		
		// The first call takes the server context's mail sender and caches it with setMailSender,
		// so later calls reuse it.
		if (mailSender == null)
		{
			try
			{
				mailSender = m_application.getServerContext().getMailSender();
				setMailSender(mailSender);
			}
			catch (Throwable e)
			{
				// Any Throwable is only logged, so the return below may still be null.
				GXLog.error(this, "Cannot create Mail Sender.: " + e.getMessage());
			}
		}					
		
		return super.getMailSender();
	}
	
	public GXFlowDBObject getDbObject(String guid) 
	{
		return m_application.getAppResources().getRuntimeResource().getDataBaseEntity(guid);
	}
	  
	// --------------------------------------------------------------------------
	public GXAppl getApplication()
		{
		return m_application;
		}
	
	public void logError(Exception e) 
	{
		String message;
		
		// A null exception or a missing application produces no log entry.
		if ( (e == null) || (m_application == null) )
		{
			return;
		}
		
		message = "FLOW RUNTIME CONTEXT ERROR: ";
		
		// Prefers the exception message and falls back to toString when the message is null.
		if ( e.getMessage() != null )
		{
			message += e.getMessage();
		}
		else
		{
			message += e.toString();
		}
		
		GXLog.error(this, message);
	}

	// --------------------------------------------------------------------------
	public GXIMainLogicElement getEntityByGuid(String guid)
		{
		return getApplication().getAppResources().getEntityByGuid(guid);
		}

	// -------------------------------------------------------------------------------

	@Override
	protected void writeStartPathInformation()
	{
	}

	public String getFlowName(GXRootFlow root)
	{
		// The root flow argument is ignored, and the result is always the procedure name.
		return m_procedureName;
	}

    public String getShortName()
    {
        return m_procedureName;
    }
    
    @Override
    public String getFullName()
    {
    	return m_fullName;
    }
    
    public String getApplicationName()
    {
    	return m_application.getName();
    }
    
	protected void createAuditor()
	{
		// Only a root context gets an auditor, and it is created once, keyed by application name
		// and GUID.
		if (isRootContext() && (m_auditor == null))
			m_auditor = GXInvocationAuditorManager.getInstance().createInvocationAuditor(m_application.getName(), m_application.getGuid());
	}

	@Override
	public void execute(Stoppable stoppable) 
	{
		// Hands the stoppable task to the application's server context for execution.
		m_application.getServerContext().execute(stoppable);		
	}

	// -------------------------------------------------------------------------------	
	@Override
	public int getApplicationLanguage()
	{
		return m_application.getLanguage();
	}

	@Override
	public Locale getLocale()
	{
		Locale locale;
		int applLanguage = getApplicationLanguage();
		// The application language is an index into the ISO 639 code table.
		String iso_639_code = GXLanguages.ISO_639_CODE[applLanguage];

		// An empty code falls back to the inherited locale, and any other code builds a
		// language-only Locale.
		if (iso_639_code.equals("")) {
			locale = super.getLocale();
		}
		else {
			locale = new Locale(iso_639_code);
		}

		return locale;
	}
}
