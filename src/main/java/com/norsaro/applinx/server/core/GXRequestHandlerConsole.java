/*
 * Handles administration-console and composer requests that reach the server through the message
 * layer, routing each one by its action string after a permission check. Console actions cover log
 * viewing, stopping the server, security users, groups and permissions, connected users, service
 * pools and server statistics. Composer actions cover listing applications, folder trees, and
 * reading or updating repository entities. State is kept per handler instance: the log read offset
 * links GetLog, RefreshLog and RestartLog; a flag links getServiceConnections to
 * recycleMessageObjects; and the current application, set at the start of each composer message,
 * is used by the transaction and entity lookup helpers. Security changes lock the shared security
 * object and undo in-memory changes when a save fails.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXApplicationMessageData;
import com.norsaro.applinx.common.designtime.message.GXComposerEntityRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXComposerRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXConsoleRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXLogMessageData;
import com.norsaro.applinx.common.designtime.message.GXSecurityMessageData;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLogConfiguration;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.message.console.element.Console_Element;
import com.norsaro.applinx.common.message.console.element.LDAPGroup_Element;
import com.norsaro.applinx.common.message.console.element.LDAPUser_Element;
import com.norsaro.applinx.common.message.console.element.LDAPUsersAndGroups_Element;
import com.norsaro.applinx.common.message.console.element.Service_Element;
import com.norsaro.applinx.common.message.console.element.Services_Element;
import com.norsaro.applinx.common.message.console.element.User_Element;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.common.security.SecurityManagerException;
import com.norsaro.applinx.common.security.element.Group_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXTables;
import com.norsaro.applinx.server.core.message.GXAbstractMessageHandler;
import com.norsaro.applinx.server.core.services.GXConnectionElementSimplePool;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXFolderPermissionsHelper;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Application_Element;
import com.norsaro.core_tech.entities.element.Applications_Element;
import com.norsaro.core_tech.entities.element.Composer_Element;
import com.norsaro.core_tech.entities.element.ExtendedData_Element;
import com.norsaro.core_tech.entities.element.Folders_Element;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.authentication.GXMember;
import com.norsaro.util.io.GXFilenameFilter;
import com.norsaro.util.version.GXVersion;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.zallador.applinx.util.GXRandomAccessFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GXRequestHandlerConsole extends GXAbstractMessageHandler
{
	/**
	 * Byte offset into the log file from which the next RefreshLog reads. GetLog and RefreshLog
	 * set it, and RestartLog resets it to 0; being an instance field, it is shared by all log
	 * calls on this handler.
	 */
	private long m_logLastLine = 0;
	// ***********************************************************************
	// Generic members and constructor
	// ***********************************************************************
	private boolean m_isRecycleConnectionElements = false;
	/**
	 * Cache of the folders the current member may see, keyed by application name. It is filled by
	 * getApplicationPermittedFolders, which replaces a null result with an empty element, so
	 * stored values are never null.
	 */
	private final Map<String, Folders_Element> m_appPermittedFolders;

	/**
	 * Application of the composer message being processed. It is set at the start of
	 * processSpecificComposerMessage and read by the permission, transaction and entity lookup
	 * helpers, so those helpers depend on it being set first; it is null when the request names no
	 * application.
	 */
	private GXAppl m_currAppl;

	public GXRequestHandlerConsole( GXIServerResources context )
	{
		super( context );
		m_appPermittedFolders = new HashMap<>();
	}

	public String getComponentName()
	{
		return "Console";
	}

	/**
	 * Looks up a running application by name. It returns null for a null or empty name, and also
	 * when the lookup throws, after logging the exception; serviceCommand and
	 * getServiceConnections skip a null result.
	 */
	private GXAppl getCurrAppl( String i_sApplName )
	{
		GXAppl appl = null;
		try
		{
			if( i_sApplName != null && i_sApplName.length() > 0 )
				appl = getServerContext().getApplication( i_sApplName );
		}
		catch( Exception eException )
		{
			GXLog.exception( this, eException );
		}
		return appl;
	}

	/**
	 * Entry point from the abstract handler: console messages and composer messages go to their
	 * own dispatchers, and any other request type fails with error 5200. A false result, as
	 * returned for Stop, tells the caller not to continue with the message.
	 */
	protected boolean processSpecificMessage( GXMessageManager i_messageManager ) throws InternalException
	{
		if ( i_messageManager.getRequest() instanceof GXConsoleRequestMessage )
		{
			return processSpecificConsoleMessage( i_messageManager );
		}
		else
		{
			if ( i_messageManager.getRequest() instanceof GXComposerRequestMessage )
			{
				return processSpecificComposerMessage( i_messageManager );
			}
			else
			{
				throw new InternalException( 5200, "Unknown request type: " + i_messageManager.getRequest(), null, false );
			}
		}
	}

	/**
	 * Dispatches a console action. Permission is checked first. Log, Stop and security actions are
	 * matched before the request data is cast to Console_Element because they carry their own
	 * message data types; the remaining actions share one Console_Element response, which is
	 * attached before the handler fills it.
	 */
	protected boolean processSpecificConsoleMessage( GXMessageManager messageManager) throws InternalException
	{
		GXConsoleRequestMessage requestRoot = (GXConsoleRequestMessage) messageManager.getRequest();
		GXCommonResponseMessage responseRoot = messageManager.getResponse();
		String sCommand = requestRoot.getAction();
		boolean flagContinue;
		//check permissions

		if (!hasConsolePermission(sCommand))
		{
			// Both cases use error 5024; the exception's last argument is false when nobody is
			// logged in and true when a logged-in user lacks permission.
			String message;
			if ( connectedUser == null )
			{
				message = "To complete this operation log in first.";
				flagContinue = (connectedUser != null);
			}
			else
			{
				message = "User " + connectedUser.getID() + " does not have permission for this operation.";
				flagContinue =  (connectedUser != null);
			}
			throw new InternalException( 5024, message, null, flagContinue );
		}

		// Log commands and Stop are tested in turn; a command matching none of them falls through
		// to the security and Console_Element commands below.
		if ( sCommand.equals( "GetLog" ) )
		{
			return getLog( requestRoot, responseRoot );
		}
		else
		{
			if ( sCommand.equals( "RefreshLog" ) )
			{
				return refreshLog( requestRoot, responseRoot );
			}
			else
			{
				if ( sCommand.equals( "RestartLog" ) )
				{
					return restartLog( requestRoot, responseRoot );
				}
				else
				{
					if ( sCommand.equals( "GetLogFilename" ) )
					{
						return getLogFilename( requestRoot, responseRoot );
					}
					else
					{
						if ( sCommand.equals( "Stop" ) )
						{
							GXLog.info( this, "Stopping the server at console requestRoot" );
							// The stop runs on a new daemon thread in the parent of the current
							// thread group, so this request thread can return while the server
							// shuts down and the thread does not keep the JVM alive by itself.
							Thread t = new Thread( Thread.currentThread().getThreadGroup().getParent(),
													new GXServerControl( glb(), 0 ),
													"ServerControlStopServer" );
							t.setDaemon( true );
							t.start();
							return false; // make sure we don't continue to process message !!!
						}
					}
				}
			}
		}
		// Records the application named in the request data in the log context, or clears it for
		// requests without application data, so the context matches the request handled next.
		if ( requestRoot.getRequestData() instanceof GXApplicationMessageData )
		{
			m_logContext.setApplicationName( ( (GXApplicationMessageData) requestRoot.getRequestData() ).getApplicationName() );
		}
		else
		{
			m_logContext.setApplicationName( null );
		}
		if ( sCommand.equals( "GetSecurity" ) )
		{
			return getSecurity( requestRoot, responseRoot );
		}
		else
		{
			if ( sCommand.equals( "SetSecurity" ) )
			{
				return setSecurity( requestRoot, responseRoot );
			}
			else
			{
				if ( sCommand.equals( "ChangePwdSecurity" ) )
				{
					return changePwd( requestRoot, responseRoot );
				}
				else
				{
					if ( sCommand.equals( "SetUserSecurity" ) )
					{
						return setUser( requestRoot, responseRoot );
					}
					else
					{
						if ( sCommand.equals( "RemoveUserSecurity" ) )
						{
							return removeUser( requestRoot, responseRoot );
						}
						else
						{
							if ( sCommand.equals( "SetGroupSecurity" ) )
							{
								return setGroup( requestRoot, responseRoot );
							}
							else
							{
								if ( sCommand.equals( "RemoveGroupSecurity" ) )
								{
									return removeGroup( requestRoot, responseRoot );
								}
							}
						}
					}
				}
			}
		}
		// Only commands whose data is a Console_Element reach this cast; the security commands
		// above carry GXSecurityMessageData types and would fail it.
		final Console_Element consoleRequest = (Console_Element) requestRoot.getRequestData();
		final Console_Element consoleResponse = new Console_Element();
		responseRoot.setResponseData( consoleResponse );

		if ( sCommand.equals( "GetUsers" ) )
		{
			return getUsers( consoleRequest, consoleResponse );
		}
		else
		{
			if ( sCommand.equals( "GetUserDetails" ) )
			{
				return getUsersDetails( consoleRequest, consoleResponse );
			}
			else
			{
				if ( sCommand.equals( "DiscUser" ) )
				{
					return disconnectUsers( consoleRequest, consoleResponse );
				}
				else
				{
					if ( sCommand.equals( "GetSrevices" ) )
					{
						return getServices( consoleRequest, consoleResponse );
					}
					else
					{
						if ( sCommand.equals( "GetServiceConnections" ) )
						{
							return getServiceConnections( consoleRequest, consoleResponse );
						}
						else
						{
							if ( sCommand.equals( "DiscardConnection" ) )
							{
								return discardConnection( consoleRequest, consoleResponse );
							}
							else
							{
								if ( sCommand.equals( "ServiceStart" ) )
								{
									return serviceCommand( consoleRequest, consoleResponse, GXConnectionPoolCommandsEnum.SERVICE_START );
								}
								else
								{
									if ( sCommand.equals( "ServiceStop" ) )
									{
										return serviceCommand( consoleRequest, consoleResponse, GXConnectionPoolCommandsEnum.SERVICE_STOP );
									}
									else
									{
										if ( sCommand.equals( "ServiceSuspend" ) )
										{
											return serviceCommand( consoleRequest, consoleResponse, GXConnectionPoolCommandsEnum.SERVICE_SUSPEND );
										}
										else
										{
											if ( sCommand.equals( "ServiceRestart" ) )
											{
												return serviceCommand( consoleRequest, consoleResponse, GXConnectionPoolCommandsEnum.SERVICE_RESTART );
											}
											else
											{
												if ( sCommand.equals( "Connect" ) )
												{
													return connect( consoleRequest, consoleResponse );
												}
												else
												{
													if ( sCommand.equals( "GetServerInfo" ) )
													{
														return getServerInfo( consoleRequest, consoleResponse );

													}
												    else
												    {	
												    	if ( sCommand.equals( "GetLDAPMembers" ) )
														{
															return getLDAPMembers( consoleRequest, consoleResponse );
	
														}
												    }
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Returned for a command that passes the permission check but matches no branch above.
		return false;
	}

	/**
	 * Builds the list of directory groups and users for the console. Groups come from getAllGroups
	 * and users from getAllUsers; when that user list is null or empty, the users of a new
	 * basic-authentication server are used instead. A failure there is logged and leaves the user
	 * part empty, and the method always returns true.
	 */
	private boolean getLDAPMembers( Console_Element request, Console_Element response )
	{
		boolean retVal = true;
		LDAPUsersAndGroups_Element ldapUsersAndGroups = new LDAPUsersAndGroups_Element();
		//an empty response is returned when there is no authentication server
		if ( m_authServer != null )
		{
			GXMember[] groups = getAllGroups();
			GXMember[] users = getAllUsers();
			for ( int i = 0; i < groups.length; i++ )
			{
				LDAPGroup_Element group = new LDAPGroup_Element();
				group.setUid( groups[i].getID() );
				group.setDescription( groups[i].getDescription() );
				ldapUsersAndGroups.addLDAPGroup( group );
			}
			if ((users == null) || (users.length == 0))
			{
				try
				{
					users = glb().getBasicAuthenticationMananger().newServer().getAllUsers();
				}
				catch (Exception e)
				{
					logException("Error occured while creating authentication server", e);
				}
			}
			for ( int i = 0; users != null && i < users.length; i++ )
			{
				LDAPUser_Element user = new LDAPUser_Element();
				user.setUid( users[i].getID() );
				user.setFullName( users[i].getFullName() );
				user.setDescription( users[i].getDescription() );
				ldapUsersAndGroups.addLDAPUser( user );
			}
		}
		response.setLDAPUsersAndGroups( ldapUsersAndGroups );
		return retVal;
	}

	private boolean getUsers( Console_Element request, Console_Element response )
	{
		return getUsersInfo( request, response, false );
	}

	private boolean getUsersDetails( Console_Element request, Console_Element response )
	{
		return getUsersInfo( request, response, true );
	}

	/**
	 * Fills the response with user info. When the request names users, only those ids are looked
	 * up, and ids no longer in the users table are skipped; an empty request list means every
	 * connected user. In both cases addUser filters out users the member may not see.
	 */
	private boolean getUsersInfo( Console_Element request, Console_Element response, boolean isDetails )
	{
		int userCount = request.getUserCount();
		if ( userCount > 0 )
		{
			for ( int i = 0; i < userCount; i++ )
			{
				User_Element userElement = request.getUserAt( i );
				GXUser user = (GXUser) glb().usersTable.getUser( userElement.getId() );
				if ( user != null )
				{
					addUser( response, isDetails, userElement, user );
				}
			}
		}
		else
		{
			for ( GXAbstractUser user : glb().usersTable.getUsersList() )
			{
				User_Element userElement = new User_Element();
				addUser( response, isDetails, userElement, user );
			}
		}
		return true;
	}

	/**
	 * A user is added only when the member may view its application, it is a GXUser, and its info
	 * was read successfully; otherwise the response simply omits it.
	 */
	private void addUser( Console_Element response, boolean isDetails, User_Element userElement, GXAbstractUser user )
	{
		if ( canView( user.getApplicationName() ) && ( user instanceof GXUser ) )
		{
			if ( fillUserInfoToElement( isDetails, userElement, (GXUser) user ) )
			{
				response.addUser( userElement );
			}
		}
	}

	/**
	 * Viewing needs administrator rights or isComposer with the false argument for the
	 * application; canEdit makes the same check with true.
	 */
	private boolean canView(String appName)
	{
		return currentMemberPermissions.isAdministrator() || currentMemberPermissions.isComposer( appName, false );
	}

	/**
	 * Reads basic or detailed info into the element. It returns false when the member lacks
	 * composer rights on the user's application, and also when reading fails, in which case the
	 * error is logged with the user id.
	 */
	private boolean fillUserInfoToElement( boolean isDetails, User_Element userElement, GXUser user )
	{
		String appName = user.getApplicationName();
		if ( currentMemberPermissions.isComposer( appName, false ) )
		{
			try
			{
				if( isDetails )
				{
					user.getDetailedInfo( userElement );
				}
				else
				{
					user.getInfo( userElement );
				}
				return true;
			}
			catch( Exception exception)
			{
				GXLog.error( this, "Error reading user [" + user.getId() + "] information: " + exception.getMessage() );
			}
		}
		return false;
	}

	/**
	 * Stops each requested user that is still connected and whose application the member may edit,
	 * giving the console-cancel reason; ids not found in the users table are skipped. The response
	 * stays empty.
	 */
	private boolean disconnectUsers( Console_Element request, Console_Element response )
	{
		GXUserStop userStop = new GXUserStop( glb().getUsersTable(), 43 );
		int numUsers = request.getUserCount();
		for ( int i = 0; i < numUsers; i++ )
		{
			User_Element userElement = request.getUserAt( i );
			String userId = userElement.getId();
			GXAbstractUser connUser = glb().usersTable.getUser(userId);
			if ( connUser == null )
			{
				continue;
			}
			String appName = connUser.getApplicationName();
			if ( canEdit( appName ) )
			{
				userStop.stopById( userId, GXUserStopReason.CANCELED_FROM_CONSOLE );
			}
			GXLog.info( this, "User " + userId + " was cancelled from within " + GXConsts.getAdminName() + " Administrator." );
		}
		return true;
	}

	/**
	 * Editing needs administrator rights or isComposer with the true argument for the application.
	 */
	private boolean canEdit(String appName)
	{
		return currentMemberPermissions.isAdministrator() || currentMemberPermissions.isComposer( appName, true );
	}

	/**
	 * Collects runtime info for the services of every running application the member may view into
	 * one Services_Element. Any exception is logged and the method still returns true; in that
	 * case no services element is set on the response.
	 */
	private boolean getServices( Console_Element request, Console_Element response )
	{
		try
		{
			Services_Element services = new Services_Element();

			for ( GXAppl curAppl : getServerContext().getApplications() )
			{
				final String appName = curAppl.getName();
				if (canView( appName ))
				{
					curAppl.getServices().fillApplicationServicesRuntimeInfo( services );
				}
			}

			response.setServices( services );
		}
		catch ( Exception exception)
		{
			GXLog.error( this,"Error getting the list of services: " + exception.getMessage() );
		}
		return true;
	}

	/**
	 * Returns connection details for one service. Only the first service of the request is used,
	 * and the first connection id in it, if any, narrows the result; -1 means no particular
	 * connection. A missing application, an unknown service or missing runtime info leaves the
	 * response without a service.
	 */
	private boolean getServiceConnections( Console_Element request, Console_Element response )
	{
		try
		{
			Service_Element inService = request.getServiceAt( 0 );
			final String serviceAppl = inService.getApplication();
			if (!canView( serviceAppl ))
			{
				return true;
			}
			int connectionID = -1;
			if ( inService.getConnectionsConnectionCount() > 0 )
			{
				connectionID = inService.getConnectionsConnectionAt( 0 ).getId();
			}
			GXAppl appl = getCurrAppl( serviceAppl );
			if ( appl != null )
			{
				String serviceGuid = appl.getAppResources().getServiceGuid( inService.getFolderPath(), inService.getName(), serviceAppl );
				if ( serviceGuid != null )
				{
					Service_Element outService = null;
	
					outService = appl.getServices().getApplicationServiceConnectionRuntimeInfo( serviceGuid, connectionID );
					if ( outService != null )
					{
						response.addService( outService );
						// Marks the response as holding pooled connection elements, so
						// recycleMessageObjects returns them to the pool once the message is done.
						m_isRecycleConnectionElements = true;
						return true;
					}
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Returns the connection elements produced by getServiceConnections to the shared pool and
	 * empties the service's list, so later responses can reuse the elements. It acts only when the
	 * flag is set and the response data is a Console_Element holding exactly one service; the flag
	 * is cleared whenever the response data is a Console_Element.
	 */
	protected void recycleMessageObjects( GXMessageManager messageManager)
	{
		if ( m_isRecycleConnectionElements )
		{
			if ( messageManager != null)
			{
				GXCommonResponseMessage responseMessage = messageManager.getResponse();
				if ( responseMessage.getResponseData() instanceof Console_Element )
				{
					Console_Element response = (Console_Element)responseMessage.getResponseData();
					if ( response != null )
					{
						if ( response.getServiceCount() == 1 )
						{
							Service_Element outService = response.getServiceAt( 0 );
							int count = outService.getConnectionsConnectionCount(); 
							for ( int i = 0; i < count; i++ )
							{
								GXConnectionElementSimplePool.instance().returnObject( outService.getConnectionsConnectionAt( i ) );
							}
							//reset the connections list. Note that only the elements are reused and not the list itself
							outService.removeAllConnectionsConnection();
						}
						
					}
					m_isRecycleConnectionElements = false;
				}
			}

		}

		
	}

	/**
	 * Cancels the listed connections of each requested service whose application the member may
	 * edit, logging each cancellation. Services of applications the member cannot edit are skipped
	 * without a message.
	 */
	private boolean discardConnection( Console_Element request, Console_Element response )
	{
		int servicesNum = request.getServiceCount();
		for ( int i=0; i < servicesNum; i++ )
		{
			Service_Element service = request.getServiceAt( i );
			String serviceName = service.getName();
			String folder = service.getFolderPath();
			String applName = service.getApplication();

			if (canEdit( applName ))
			{
				GXAppl currAppl = getCurrAppl( applName );
				String serviceGuid = currAppl.getAppResources().getServiceGuid( folder ,serviceName, applName );
				int connsNum = service.getConnectionsConnectionCount();
				for ( int j = 0; j < connsNum; j++ )
				{
					int connId = service.getConnectionsConnectionAt(j).getId();
					currAppl.getServices().cancelConnection( serviceGuid, connId );
					GXLog.info( this, "Connection " + connId + " of service " + serviceName + " (application " + applName + ") was canceled" );
				}
			}
		}
		return true;
	}

	/**
	 * Applies one pool command (start, stop, suspend or restart) to each requested service.
	 * Services whose application is not running or whose GUID cannot be resolved are skipped, as
	 * are services the member may not edit; the response is left empty.
	 */
	private boolean serviceCommand( Console_Element request, Console_Element response, GXConnectionPoolCommandsEnum command )
	{
		int servicesNum = request.getServiceCount();

		for ( int i=0; i < servicesNum; i++ )
		{
			Service_Element service = request.getServiceAt( i );

			String serviceName = service.getName();
			String applName = service.getApplication();

			GXAppl currAppl = getCurrAppl( applName );
			if ( currAppl == null )
			{
				continue;
			}
			String serviceGuid = currAppl.getAppResources().getServiceGuid( service.getFolderPath(), serviceName, applName );
			if ( serviceGuid != null )
			{
				if (canEdit( applName ))
				{
					getCurrAppl( applName ).getServices().serviceCommand( serviceGuid, command );
				}
			}
		}
		return true;
	}

	/**
	 * Parent directory of the configured log file, or null when the path has no parent, which
	 * includes the empty path returned after a configuration error.
	 */
	private String getLogDirectory()
	{
		String logFullPath = getConfigLogFilename();
		File logFullPathFile = new File (logFullPath);
		return logFullPathFile.getParent();
	}

	/**
	 * Lists the log files in the log directory: the configured file name without its extension is
	 * given to GXFilenameFilter, and the current log file, when listed, is moved to the front. For
	 * a configured server.log the base is server; if the filter yields server.log.1 and then
	 * server.log, the response lists server.log first, then server.log.1.
	 */
	private boolean getLogFilename( GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot )
	{
	    String logFullPath = getConfigLogFilename();
	    File logFullPathFile = new File (logFullPath);
	    String logName = logFullPathFile.getName();
	    // A path with no directory part is listed relative to the working directory.
	    File logDir = ( logFullPathFile.getParent() != null ) ? new File(logFullPathFile.getParent()) : new File(".");
	    int extPosition = logName.lastIndexOf(".");
	    // lastIndexOf removes only the last extension, so a.b.log gives a.b; a name without a dot
	    // is used whole.
	    String logNameWithoutExt = (extPosition >= 0) ? logName.substring(0, extPosition) : logName;
	    String[] files = logDir.list(new GXFilenameFilter(logNameWithoutExt, true));
	    List<String> filesList = new LinkedList<>();
	    // File.list returns null when the directory cannot be read, which yields an empty list
	    // here.
	    if( files != null )
	    {
		    for( int i = 0; i < files.length; i++ )
		    {
		    	if(! files[i].equals(logName))
		    	{
		    		filesList.add(files[i]);
		    	}
		    	else
		    	{
		    		filesList.add(0, files[i]);
		    	}
		    }
	    } 
	    responseRoot.setResponseData( new GXLogMessageData( logDir.getPath(), logName, filesList.toArray(new String[0])) );
		return true;
	}

	/**
	 * Reads the log file name from the Log4j-based log configuration and expands system-property
	 * variables in it. A configuration error is logged and yields an empty string.
	 */
	private String getConfigLogFilename()
	{
		try
		{
			GXServerLogConfiguration logConfig = GXLog4jConfigurator.getLogConfigurationFromLog4jFile();
			return GXStringUtil.convertStringWithSystemPropertiesVariables(logConfig.getLogFileName());
		}
		catch ( GXDesignTimeException ex )
		{
			GXLog.exception( this, ex, ex.getMessage() );
			return "";
		}
	}
	/**
	 * Returns the tail of a chosen log file in the log directory and records the end position for
	 * later RefreshLog calls. The name must be a bare file name: a value with a directory part,
	 * such as ../x.log, has getName x.log and is rejected before any file is opened; every
	 * IOException becomes error 5000.
	 */
	private boolean getLog(GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws InternalException
	{
		try
		{
		    GXLogMessageData logRequestData = (GXLogMessageData)requestRoot.getRequestData();
		    String srcFilename = logRequestData.getLogFilename();
		    // only plain file names inside the log directory may be read
		    if ( srcFilename != null && !new File( srcFilename ).getName().equals( srcFilename ) )
		    {
		    	throw new IOException( "Invalid log file name: " + srcFilename );
		    }
		    RandomAccessFile logf = new GXRandomAccessFile( new File(this.getLogDirectory(), srcFilename), "r", 8 * 1024 );
			try
			{
				long  logsize = logf.length();
				// Only the last LOG_FILE_CHARS bytes are returned. With a 10,000-byte file and a
				// limit of 4,000, reading starts at byte 6,000 and the partial line found there is
				// skipped; smaller files are read from the start.
				if ( logsize >= GXServerResources.LOG_FILE_CHARS )
				{
					logf.seek( logsize - GXServerResources.LOG_FILE_CHARS );
					logf.readLine(); // skip 1 line to get the first complete line
				}
				// Stores length minus one, the same measure refreshLog uses when it compares and
				// stores the offset.
				m_logLastLine = logsize - 1;
				responseRoot.setResponseData( new GXLogMessageData( srcFilename, getLogText( logf ) ) );
			}
			finally
			{
				closeLogFile( logf );
			}
		}
		catch( IOException e )
		{
			GXLog.error( this,"Log file read error" );
			throw new InternalException( 5000, "The log file was not found: " + e.getMessage(), e, true );
		}
		return true;
	}

	/**
	 * Returns log text appended since the last read. The file comes from GXServer.getLogFilename;
	 * when that is null, a fixed message explains why no server log is available. If the stored
	 * offset is 999 and the file is now 1,500 bytes, 1,499 exceeds 999, so reading starts at byte
	 * 999 and the offset becomes 1,499. If the file has not grown, empty text is returned, and the
	 * offset is still set to the current length minus one.
	 */
	private boolean refreshLog( GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot ) throws InternalException
	{
		try
		{
			String logFileName = GXServer.getLogFilename();
			if ( logFileName == null )
			{
				responseRoot.setResponseData( new GXLogMessageData(logFileName, "The server Log view is not available as " + GXConsts.getAdminName() + " server is running "
				                + "in local mode and is configured to write to the application server log." ) );
			}
			else
			{
				RandomAccessFile logf = new GXRandomAccessFile( logFileName, "r", 8 * 1024 );
				try
				{
					long  logsize = logf.length() - 1;
					if ( logsize > m_logLastLine )
					{
						logf.seek( m_logLastLine );
						responseRoot.setResponseData( new GXLogMessageData(logFileName, getLogText( logf )) );
					}
					else
					{
						responseRoot.setResponseData(new GXLogMessageData(logFileName, "")) ;
					}
					m_logLastLine = logsize;
				}
				finally
				{
					closeLogFile( logf );
				}
			}
		}
		catch( Exception e )
		{
			GXLog.error( this,"Log file read error" );
			throw new InternalException( 5000, "The log file was not found: " + e.getMessage(), e, true );		
		}

		return true;
	}

	/**
	 * Get all text in log file starting from the file pointer.
	 */
	private String getLogText( RandomAccessFile logFile )
	{
		// Collects lines until readLineFromLog reports end of file, ending each with a newline. A
		// read error is logged, and the text read so far is returned.
		StringBuffer log = new StringBuffer();
		try
		{
			String str = null;
			while ( ( str = readLineFromLog( logFile ) ) != null )
			{
				log.append( str ).append( "\n" );
			}
		}
		catch( IOException e )
		{
			GXLog.error( this,"Log file read error" );
		}
		return log.toString();
	}

	/**
	 * Reads a single line from the specified file. Lines are demarcated by
	 * carriage return
	 * @throws IOException if reading the file fails
	 */
	private String readLineFromLog( RandomAccessFile logFile ) throws IOException
	{
		// Bytes are gathered until a carriage return or end of file. The byte after a carriage
		// return is read and dropped, which consumes the line feed of a CR LF pair, while a line
		// feed alone does not end a line and stays in the text. Bytes are decoded with the
		// platform default charset. null is returned only at end of file with nothing gathered, so
		// a final line without a terminator is still returned.
		ByteArrayOutputStream baout = new ByteArrayOutputStream();
		byte b;
		boolean read = true;
		while ( read )
		{
			if ( logFile.getFilePointer() == logFile.length())
			{ 
				read = false;
				break;
			}
			b = (byte)logFile.read();
			if ( b == '\r' )
			{
				b = (byte)logFile.read();
				break;
			}
			baout.write( b );
		}
		byte[] bytes = baout.toByteArray();
		if ( ( bytes.length == 0 ) && ( ! read ) )
		{
			return null;
		}
		else
		{
			return new String( bytes );
		}
	}

	/**
	 * Restarts server logging, writes the log-started information again, and resets the refresh
	 * offset to 0 so the next RefreshLog reads the new log from its start; any failure becomes
	 * error 5000.
	 */
	private boolean restartLog(GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws InternalException
	{
		try
		{
			GXServer.restartLog();
			GXServer.logLogStartedInfo(true);
			m_logLastLine = 0;
		}
		catch ( Exception e )
		{
			throw new InternalException( 5000, e.getMessage(), e, true );
		}
		return true;
	}

	/**
	 * Logs a close failure instead of throwing it, so the method can run in a finally block
	 * without hiding an exception already in flight.
	 */
	private void closeLogFile(RandomAccessFile logFile)
	{
		if ( logFile != null )
		{
			try
			{
				logFile.close();
			}
			catch (IOException ex)
			{
				GXLog.error(this, ex.getMessage());
			}
			logFile = null;
		}
	}
	
	/**
	 * Checks that the console's version equals the server's. The server version is put in the
	 * response first; any difference is logged and raised as error 6002.
	 */
	private boolean connect(Console_Element request, Console_Element response) throws InternalException
	{
		boolean retVal = true;
		String v = request.getInformationServerVersion();
		response.setInformationServerVersion( getServerContext().getVersion() );
		//see if the client's version compatible with the sever's version
		if ( (GXVersion.current().compareTo(v) != 0))
		{
			String error = "The Administrator version is " + v + "." + "\n" + "The Server version is " + getServerContext().getVersion() + "." + "\n" + "Update to a matching version to ensure compatibility.";
			GXLog.error(this, error );
			throw new InternalException( 6002, error, null, true );
		}
		return retVal;
	}

	/**
	 * Fills the response with server statistics as strings: user activity counts taken from one
	 * snapshot of the users table, version and start time, the history count, worker pool capacity
	 * with active and idle threads, and JVM total and free memory in bytes.
	 */
	private boolean getServerInfo(Console_Element request, Console_Element response)
	{
		GXUsersTable.GXUsersActivity activity = glb().usersTable.getActivitySnapshot();
		
		response.setInformationUsersNumberActive(String.valueOf(activity.getActive()));
		response.setInformationUsersNumberIdle(String.valueOf(activity.getIdle()));
		response.setInformationUsersNumberProcessing(String.valueOf(activity.getProcessing()));
		
		response.setInformationServerVersion(String.valueOf(getServerContext().getVersion()));
		response.setInformationServerStart(glb().serverStarted);
		response.setInformationHistoryHistoryUsersTextData(String.valueOf(glb().historyUsers));
		response.setInformationThreadsSize(String.valueOf(getServerContext().getWorkerPool().getCapacity()));
		response.setInformationThreadsActive(String.valueOf(getServerContext().getWorkerPool().activeCount()));
		response.setInformationThreadsIdle(String.valueOf(getServerContext().getWorkerPool().getCurrentThreadsNumberInContainter()));
		response.setInformationMemoryAllocated(Long.toString((Runtime.getRuntime().totalMemory())));
		response.setInformationMemoryFree(Long.toString(Runtime.getRuntime().freeMemory()));

		return true;
	}

	/**
	 * Returns the current security and permissions definitions as XML in one message.
	 */
	private boolean getSecurity( GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot )
	{
		String securityXml = ( (GXServerResources)getServerContext() ).getSecurity().getXml();
		String permissionsXML = ( (GXServerResources)getServerContext() ).getPermissions().getXml();
		responseRoot.setResponseData( new GXSecurityMessageData.PermissionsMesage( securityXml, permissionsXML ) );
		return true;
	}

	/**
	 * Replaces the security definition from the request and saves it, then does the same for
	 * permissions when the request includes them. The work runs under the security object's lock,
	 * which every security-changing action here also takes. Save failures become error 6003, and
	 * earlier steps are not undone.
	 */
	private boolean setSecurity( GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot ) throws InternalException
	{
		synchronized ( glb().getSecurity() )
		{
			GXSecurityMessageData.PermissionsMesage requestData = (GXSecurityMessageData.PermissionsMesage) requestRoot.getRequestData();

			try
			{
				( (GXServerResources) getServerContext() ).getSecurity().setXml( requestData.getSecurityElement() );
				( (GXServerResources) getServerContext() ).getSecurity().save();

				if ( requestData.getPermissionsElement() != null )
				{
					( (GXServerResources) getServerContext() ).getPermissions().setXml( requestData.getPermissionsElement() );
					( (GXServerResources) getServerContext() ).getPermissions().save();
				}
			}
			catch ( IOException e )
			{
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
			catch ( GXXmlbindException e )
			{
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
		}
		return true;
	}

	/**
	 * Changes a user's password under the security lock. adminRequest is true only when the
	 * logged-in user is Administrator (ignoring case) and the target is another user:
	 * Administrator changing user1 passes true, Administrator changing its own password passes
	 * false, and a request without a login passes false. SecurityManagerException becomes 5023;
	 * any other failure becomes 6003.
	 */
	private boolean changePwd( GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot ) throws InternalException
	{
		synchronized ( glb().getSecurity() )
		{
			GXSecurityMessageData.UserMessage securityData = (GXSecurityMessageData.UserMessage) requestRoot.getRequestData();
			try
			{
				com.norsaro.applinx.common.security.element.User_Element user = securityData.getUserElement();
				String newPassword = securityData.getPassword();
				boolean adminRequest = ( connectedUser == null ? false : "Administrator".equalsIgnoreCase( connectedUser.getID() ) );
				if ( user.getID().equalsIgnoreCase( "Administrator" ) )
				{
					adminRequest = false;
				}
				glb().getSecurity().changePassword( user, newPassword, adminRequest );
			}
			catch (SecurityManagerException se)
			{
				GXLog.info(this, se.getMessage() );
				throw new InternalException( 5023, se.getMessage(), se, true );
			}
			catch (Exception e)
			{
				GXLog.exception( this, e );
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
		}
		return true;
	}

	/**
	 * Adds, updates or re-permissions a security user under the security lock. With a user element
	 * and an old name, the entry at the old name's index is replaced; without an old name, the
	 * user is appended at index getUserCount; without a user element, only permissions change.
	 * Once the in-memory change is made, a failure restores the old user or removes the appended
	 * one, restores the old permissions, and then raises error 6003.
	 */
	private boolean setUser(GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws InternalException
	{
		synchronized ( glb().getSecurity() )
		{
			GXSecurityMessageData.UserMessage userRequestData = (GXSecurityMessageData.UserMessage) requestRoot.getRequestData();
			int index = -1;
			boolean rollbackOnError = false;

			com.norsaro.applinx.common.security.element.User_Element oldUser = null;
			Permissions_Element userOldPermissions = null;
			boolean oldUserIsAdmin = false;

			String oldUserName = userRequestData.getOldUserName();
			String userName = null;
	
			try
			{
				if ( userRequestData.getUserElement() != null )
				{
					com.norsaro.applinx.common.security.element.User_Element user = userRequestData.getUserElement();
	
					if ( ( oldUserName != null ) && ( oldUserName.length() > 0 ) )
					{
						// updating existing user
						index = glb().getSecurity().getUserIndexByID( oldUserName );
						oldUser = glb().getSecurity().getUserByID( oldUserName );
						// A system user may be edited, but its ID must stay the same, compared
						// ignoring case.
						if ( GXSecurityManager.isSystemUser(oldUser.getID()) &&
						     ( ! oldUser.getID().equalsIgnoreCase(user.getID()) ) )
						{
							throw new SecurityManagerException( "The ID of a system user cannot be changed.", null );
						}
						userOldPermissions = glb().getPermissions().getUserPermissions( oldUser.getID() );
						oldUserIsAdmin = glb().getPermissions().getMemberIsAdmin( oldUser.getID() );
					}
					else
					{
						// adding new user
						index = glb().getSecurity().getUserCount();
					}
	
					userName = user.getID();
	
					glb().getSecurity().doSetUser( index, user );
	
					// Rollback is enabled only after doSetUser succeeds, so a failure before it
					// leaves nothing to undo.
					rollbackOnError = true;
	
					glb().getSecurity().save();
				}
				else
				{
					userName = oldUserName;
					userOldPermissions = glb().getPermissions().getUserPermissions( oldUserName );
					oldUserIsAdmin = glb().getPermissions().getMemberIsAdmin( oldUserName );
	
					// With no user element, index stays -1, so a rollback touches permissions
					// only.
					rollbackOnError = true;
				}
	
				savePermissions(oldUserName, userName, userRequestData.getPermissionsElement(), userRequestData.getIsUserAdmin());
			}
			catch ( Exception e )
			{
				if ( rollbackOnError )
				{
					try
					{
						if ( index > -1 )
						{
							if ( oldUser != null )
							{
								// restore old user
								glb().getSecurity().setUserAt( index, oldUser );
							}
							else
							{
								// remove added user
								glb().getSecurity().removeUserAt( index );
							}
						}
	
						// Old permissions are restored under the old name. When there were none,
						// the new name's entry is removed and the old name's admin flag is reset
						// to its earlier value.
						if ( userOldPermissions != null )
						{
							glb().getPermissions().setPermissionsForUser( oldUserName, userOldPermissions, oldUserIsAdmin );
						}
						else
						{
							// set a null permissions to this user
							glb().getPermissions().removeUserPermissions( userName );
							glb().getPermissions().setMemberIsAdmin( oldUserName, oldUserIsAdmin );
						}
					}
					catch ( Exception e2 )
					{
						GXLog.error( this, e2.getMessage() );
					}
				}
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
		}
		return true;
	}

	/**
	 * Removes a non-system user and its permissions under the security lock, then saves both
	 * stores. A user missing from the list still has its permissions cleared. If a save fails, the
	 * user is appended again at the end of the list, not at its former index, with its former
	 * permissions and admin flag.
	 */
	private boolean removeUser(GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws InternalException
	{
		synchronized ( glb().getSecurity() )
		{
			GXSecurityMessageData.UserMessage userRequestData = (GXSecurityMessageData.UserMessage) requestRoot.getRequestData();
	
			boolean rollbackOnError = false;
			com.norsaro.applinx.common.security.element.User_Element user = null;
			Permissions_Element permissions = null;
			boolean isAdmin = false;
	
			try
			{
				 user = userRequestData.getUserElement();
				if (GXSecurityManager.isSystemUser(user.getID()))
				{
					throw new SecurityManagerException( "System users cannot be removed.", null );
				}
				int index = glb().getSecurity().getUserIndexByID( user.getID() );
	
				if ( index >= 0 )
				{
					glb().getSecurity().removeUserAt( index );
				}
	
				permissions = glb().getPermissions().getUserPermissions( user.getID() );
				isAdmin = glb().getPermissions().getMemberIsAdmin( user.getID() );
	
				glb().getPermissions().removeUserPermissions( user.getID() );
				glb().getPermissions().setMemberIsAdmin( user.getID(), false );
	
				rollbackOnError = true;
	
				glb().getSecurity().save();
				glb().getPermissions().save();
			}
			catch ( Exception e )
			{
				if ( rollbackOnError )
				{
					if ( user != null )
					{
						// re-add removed user
						try
						{
							glb().getSecurity().doSetUser( glb().getSecurity().getUserCount(), user );
							glb().getPermissions().setPermissionsForUser( user.getID(), permissions, isAdmin );
						}
						catch ( Exception e2 )
						{
							GXLog.error( this, e2.getMessage() );
						}
					}
				}
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
		}
		return true;
	}

	/**
	 * Stores permissions under the member's current id. Every permission entry is first rewritten
	 * to the new id; when the id changed, compared ignoring case, the old id's permissions and
	 * admin flag are cleared. Renaming userA to userB clears userA's entry and stores the list
	 * under userB, while renaming Ops to ops keeps a single entry. The permissions store is saved
	 * last, so setUser and setGroup roll back on a failure here.
	 */
	private void savePermissions(String oldId, String id, Permissions_Element permissionsElement, boolean isAdmin) throws Exception {
		if (permissionsElement != null) {
			// Set the new permissions' id to be the user's new id
			for (int i = 0; i < permissionsElement.getPermissionCount(); i++) {
				permissionsElement.getPermissionAt(i).setUserID(id);
			}
		}

		// Remove the old id if necessary
		if (oldId != null && oldId.trim().length() > 0 && !oldId.equalsIgnoreCase(id)) {
			glb().getPermissions().removeUserPermissions(oldId);
			glb().getPermissions().setMemberIsAdmin(oldId, false);
		}
		// Update the new permissions
		glb().getPermissions().setPermissionsForUser(id, permissionsElement, isAdmin);
		glb().getPermissions().save();
	}

	/**
	 * Same flow as setUser, applied to security groups, with the group's member list passed to
	 * doSetGroup. With no group element only permissions change and rollback is enabled; with an
	 * old name, the group at that name's index is replaced.
	 */
	private boolean setGroup(GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws InternalException
	{
		synchronized ( glb().getSecurity() )
		{
			GXSecurityMessageData.GroupMessage groupRequestData = (GXSecurityMessageData.GroupMessage) requestRoot.getRequestData();
			int index = -1;
			boolean rollbackOnError = false;
	
			Group_Element oldGroup = null;
			Permissions_Element groupOldPermissions = null;
			boolean oldGroupIsAdmin = false;
	
			String oldGroupName = groupRequestData.getOldGroupName();
			String groupName = null;
	
			try
			{
				if ( groupRequestData.getGroupElement() != null )
				{
					Group_Element group = groupRequestData.getGroupElement();
	
					if ( ( oldGroupName != null ) && ( oldGroupName.length() > 0 ) )
					{
						// updating existing group
						index = glb().getSecurity().getGroupIndexByID( oldGroupName );
						oldGroup = glb().getSecurity().getGroupByID( oldGroupName );
						// Group permissions go through the same per-user permission calls, keyed
						// by the group id.
						groupOldPermissions = glb().getPermissions().getUserPermissions( oldGroup.getID() );
						oldGroupIsAdmin = glb().getPermissions().getMemberIsAdmin( oldGroup.getID() );
					}
					else
					{
						// adding new group
						index = glb().getSecurity().getGroupCount();
					}
	
					groupName = group.getID();
	
					glb().getSecurity().doSetGroup( index, group, groupRequestData.getUsersInGroup() );
					// no rollback for new groups or for system groups
					rollbackOnError = (oldGroup == null ? false : !GXSecurityManager.isSystemGroup(oldGroup.getID()));
	
					glb().getSecurity().save();
				}
				else
				{
					groupName = oldGroupName;
					groupOldPermissions = glb().getPermissions().getUserPermissions( oldGroupName );
					oldGroupIsAdmin = glb().getPermissions().getMemberIsAdmin( oldGroupName );
	
					rollbackOnError = true;
				}
	
				savePermissions(oldGroupName, groupName, groupRequestData.getPermissionsElement(), groupRequestData.getIsGroupAdmin());
			}
			catch ( Exception e )
			{
				if ( rollbackOnError )
				{
					try
					{
						if ( index > -1 )
						{
							if ( oldGroup != null )
							{
								glb().getSecurity().setGroupAt( index, oldGroup );
							}
							else
							{
								glb().getSecurity().removeGroupAt( index );
							}
						}
	
						if ( groupOldPermissions != null )
						{
							glb().getPermissions().setPermissionsForUser( oldGroupName, groupOldPermissions, oldGroupIsAdmin );
						}
						else
						{
							glb().getPermissions().removeUserPermissions( groupName );
							glb().getPermissions().setMemberIsAdmin( oldGroupName, oldGroupIsAdmin );
						}
					}
					catch ( Exception e2 )
					{
						GXLog.exception( this, e2 );
					}
				}
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
		}
		return true;
	}

	/**
	 * Removes a non-system group and its permissions under the security lock, then saves both
	 * stores. On a failed save the group is appended again with an empty member list, and its
	 * permissions and admin flag are restored.
	 */
	private boolean removeGroup(GXConsoleRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws InternalException
	{
		synchronized ( glb().getSecurity() )
		{
			GXSecurityMessageData.GroupMessage groupRequestData = (GXSecurityMessageData.GroupMessage) requestRoot.getRequestData();
			boolean rollbackOnError = false;
			Permissions_Element permissions = null;
			boolean isAdmin = false;
			Group_Element group = groupRequestData.getGroupElement();
			try
			{
				if (GXSecurityManager.isSystemGroup(group.getID()))
				{
					throw new SecurityManagerException( "System groups cannot be removed.", null );
				}
				int index = glb().getSecurity().getGroupIndexByID( group.getID() );
				if ( index >= 0 )
				{
					glb().getSecurity().removeGroupAt( index );
				}
	
				permissions = glb().getPermissions().getUserPermissions( group.getID() );
				isAdmin = glb().getPermissions().getMemberIsAdmin( group.getID() );
	
				glb().getPermissions().removeUserPermissions( group.getID() );
				glb().getPermissions().setMemberIsAdmin( group.getID(), false );
	
				rollbackOnError = true;
	
				glb().getSecurity().save();
				glb().getPermissions().save();
			}
			catch ( Exception e )
			{
				if ( rollbackOnError )
				{
					if ( group != null )
					{
						try
						{
							glb().getSecurity().doSetGroup( glb().getSecurity().getGroupCount(), group, new String[0] );
							glb().getPermissions().setPermissionsForUser( group.getID(), permissions, isAdmin );
						}
						catch ( Exception e2 )
						{
							GXLog.exception( this, e2 );
						}
					}
				}
				throw new InternalException( 6003, e.getMessage(), e, true );
			}
		}
		return true;
	}

	/**
	 * Decides console access by action name. ChangePwdSecurity and Stop are the only actions
	 * allowed without a logged-in user; otherwise a missing or disabled user is refused.
	 * Monitoring and service actions need only a login; security changes, RestartLog and
	 * GetLDAPMembers need the user's admin privileges; and log reading needs administrator
	 * permissions. Unknown actions are refused.
	 */
	protected boolean hasConsolePermission(String action)
	{
		if (action.equals("ChangePwdSecurity") ||
			action.equals("Stop"))
		{
			return true;
		}
		else if(connectedUser == null)
		{
			return false;
		}
		else if (connectedUser.getDisabled())
		{
			return false;
		}
		else if (action.equals("GetServerInfo") ||
				 action.equals("Connect") ||
				 action.equals("GetSecurity") ||
				 action.equals("DiscUser") ||
				 action.equals("GetUsers")  ||
				 action.equals("GetUserDetails") ||
				 action.equals("ServiceStart") ||
				 action.equals("ServiceSuspend") ||
				 action.equals("ServiceRestart") ||
				 action.equals("ServiceStop") ||
				 action.equals("GetSrevices") ||
				 action.equals("GetServiceConnections") ||
				 action.equals("DiscardConnection"))
		{
			return true;
		}
		else if (action.equals("SetSecurity") ||
			action.equals("SetUserSecurity") ||
			action.equals("RemoveUserSecurity") ||
			action.equals("SetGroupSecurity") ||
			action.equals("RemoveGroupSecurity") ||
			action.equals("RestartLog") ||
			action.equals("GetLDAPMembers"))
		{
			return connectedUser.getHasAdminPrivileges();
		}
		else if ( action.equals("GetLog") ||
				  action.equals("RefreshLog") ||
				  action.equals("GetLogFilename"))
		{
			return currentMemberPermissions.isAdministrator();
		}

		return false;
	}
	
	/**
	 * Dispatches a composer action. The application is resolved and written to the log context
	 * before the permission check, because hasComposerPermission reads m_currAppl. Requests
	 * carrying a Composer_Element must name an application whose repository is synchronized and
	 * active (or is an import file), and only GetFolderStructure is served on that path. Other
	 * requests handle the server version, the application list and read-only status, then entity
	 * reads and updates.
	 */
	protected boolean processSpecificComposerMessage( GXMessageManager messageManager ) throws InternalException
	{
		GXComposerRequestMessage requestRoot = (GXComposerRequestMessage) messageManager.getRequest();
		GXCommonResponseMessage responseRoot = messageManager.getResponse();
		String action = requestRoot.getAction();
		boolean flagContinue;
		m_currAppl = getApplFromName( requestRoot.getApplication() );
		m_logContext.setApplicationName( m_currAppl == null ? null : m_currAppl.getName() );

		try {
			if (!hasComposerPermission(action, requestRoot)) {
				String message;
				if (connectedUser == null) {
					message = "To complete this operation log in first.";
					flagContinue = (connectedUser != null);
				} else {
					message = "User " + connectedUser.getID() + " does not have permission for this operation.";
					flagContinue = (connectedUser != null);
				}
				throw new InternalException(5024, message, null, flagContinue);
			}
		} catch (ImportFileRepositoryException ifre) {
			// Raised by hasComposerPermission for an update against an import-file repository, and
			// reported as error 5038 rather than as a permission failure.
			throw new InternalException(5038, ifre.getMessage(), ifre, true);
		}

		if  ( requestRoot.getRequestData() instanceof Composer_Element )
		{
			Composer_Element request = (Composer_Element) requestRoot.getRequestData();

			Composer_Element response = new Composer_Element();
			responseRoot.setResponseData( response );

			if ( m_currAppl == null )
			{
				String error = "Composer command received with no application name";
				GXLog.error( this, error );
				throw new InternalException( 5000, error, null, true );
			}
			
			// An unsynchronized repository fails with 7016 before database availability is
			// checked.
			if ( m_currAppl.getStateManager().getRepositoryState().equals( GXApplicationStateManager.GXRepositoryState.NOT_SYNCHRONIZED ) )
			{
				String error = "The Repository is not synchronized, therefore the application cannot be loaded.";
				throw new InternalException( 7016, error, null, true );
			}

			if ( ! m_currAppl.getDB().getDbConfig().isUseGXZAsRepository() )
			{
				// The unavailable-repository error is written to the log once per database object,
				// through its wasErrorMessageLogged flag, but it is returned to the client on
				// every request.
				if ( ! m_currAppl.getDB().isActive() )
				{
					String error = "The Repository is not available";
					if ( ! m_currAppl.getDB().wasErrorMessageLogged )
					{
						GXLog.error( this, error );
						m_currAppl.getDB().wasErrorMessageLogged = true;
					}
					error = error + "\ncheck the definitions in the Application dialog.";
					throw new InternalException( 7000, error, null, true );
				}
			}
			
			ExtendedData_Element extendedData = request.getExtendedData();

			if (action.equals( "GetFolderStructure" ))
			{
				getFolderStructure( extendedData, response );
				return true;
			}
		}
		else
		{
			if( action.equals( "ServerVersion" ) )
			{
				getServerVersion( responseRoot );
			}
			else
			{
				if( action.equals( "GetApplications" ) )
				{
					getApps( responseRoot );
				}
				else
				{
					if ( action.equals( "isApplicationReadOnly" ) )
					{
						// Checked here because hasComposerPermission lets this action through
						// without looking at the application.
						if ( GXServerContext.instance().getApplicationByName( requestRoot.getApplication() ) == null )
						{
							String error = "Application " + requestRoot.getApplication() + " was not found";
							throw new InternalException( 5000, error, null, true );
						}
						isApplicationReadOnly( requestRoot, responseRoot );
					}
					else
					{
						// Entity actions need the entity-carrying message type; any other request
						// reaching this point is logged and answered with false.
						if( ! ( requestRoot instanceof GXComposerEntityRequestMessage ) )
						{
							GXLog.error( this, "Request unrecognized (action = " + action + ")" );
							return false;
						}
						GXComposerEntityRequestMessage entityRequest = (GXComposerEntityRequestMessage) requestRoot;
						if ( action.equals("GetElement") )
						{
							getElement( entityRequest, responseRoot );
						}
						else
						{
							if ( action.equals("UpdateElement") )
							{
								updateElement( entityRequest, responseRoot );
							}
							else
							{
								GXLog.error( this, "Request unrecognized (action = " + action + ")" );
								return false;
							}
						}
					}
				}
			}
			
			return true;
        }
        // Reached for a Composer_Element request whose action is not GetFolderStructure.
        return false;
	}
	
	/**
	 * The response data is the application's read-only flag; the caller has already checked that
	 * the application exists.
	 */
	private void isApplicationReadOnly( GXComposerRequestMessage requestRoot, GXCommonResponseMessage responseRoot )
	{
		final GXIApplicationContext app = GXServerContext.instance().getApplicationByName(requestRoot.getApplication());
		responseRoot.setResponseData(app.isReadOnly());
	}
        
	/**
	 * Transactions are opened on the current application's resources in the connected user's name,
	 * so m_currAppl must already be set.
	 */
	private void startTransaction(boolean isMassUpdate) throws GXDBManagerException
	{
		m_currAppl.getAppResources().startTransaction( connectedUser.getID(), isMassUpdate );
	}

	private void endTransaction()
	{
		m_currAppl.getAppResources().endTransaction();
	}
	
	private void rollbackTransaction() 
	{
		m_currAppl.getAppResources().rollbackTransaction();
	}

	/**
	 * Updates an existing repository entity inside a transaction and returns the stored result.
	 * The entity must exist, and a rename is refused with 7001 when another element already has
	 * that name. Any failure rolls back and is rethrown, keeping an InternalException as it is and
	 * wrapping anything else as 5000; endTransaction runs in finally after both success and
	 * rollback.
	 */
	private void updateElement( GXComposerEntityRequestMessage request, GXCommonResponseMessage response ) throws InternalException
	{
        GXIMainLogicElement requestElement = (GXIMainLogicElement) request.getEntity();

		GXICoreElement info = requestElement.getCoreElement();
		if (getEntityByInfoElement(info) == null )
		{
			String error = "Trying to update none existing entity!";
			throw new InternalException(7017, error, null, true);
		}

		// The name check runs only when the name differs from the stored one, so saving an
		// unchanged name does not collide with itself.
		if (!getEntityByInfoElement(info).getName().equals(requestElement.getName()))
		{
			if (GXElementsUtil.checkElementAlreadyExists(info, m_currAppl.getAppResources()))
			{
				String error = "Entity name '" + requestElement.getName() + "' already exists, choose another name";
				throw new InternalException( 7001, error, null, true );
			}
		}

        try
        {
    		startTransaction( false );
			m_currAppl.getAppResources().updateElement( requestElement );

			// The element is read back after the update so the response shows what the repository
			// stored.
			GXIMainLogicElement updatedElement = getEntityByInfoElement( requestElement.getCoreElement() );
		      
	        response.setResponseData( updatedElement );
	        
			GXLog.info(this, "Updated " + getElementFormattedName(updatedElement, true) + ".");
        }
        catch( Throwable e )
        {
        	rollbackTransaction();

        	if ((e instanceof InternalException))
        		throw ((InternalException)e) ;

        	String error = "Entity " + getElementFormattedName( getEntityByInfoElement( requestElement.getCoreElement() ), true ) + " was not updated \n" + e.getMessage();

			throw new InternalException( 5000, error, e, true );
        }
        finally
        {
			endTransaction();
        }
	}
        
	/**
	 * Returns the requested entity, which is null when it is not found; the debug line is written
	 * only for found entities.
	 */
	private void getElement(GXComposerEntityRequestMessage request, GXCommonResponseMessage response) throws InternalException
	{
		GXIMainLogicElement element = getEntityByInfoElement( request.getEntity() );
	
		if ( element != null)
		{
			GXLog.debug(this, "Read entity " + m_currAppl.getAppResources().getElementFormattedName(element,true));
		}
		response.setResponseData(element);
	}
	 
	/**
	 * Always forces a requery, so the per-application cache is refreshed on each request.
	 */
	private void getFolderStructure( ExtendedData_Element request, Composer_Element response )
	{
        Folders_Element permittedFolders = null;
        permittedFolders = getApplicationPermittedFolders( m_currAppl, true );
		response.setFolders( permittedFolders );
	}

	private void getApps( GXCommonResponseMessage response )
	{
	    response.setResponseData( getApps() );
	}

	/**
	 * Lists configured applications, taken from the configuration manager rather than from running
	 * application contexts, that the member administers or composes. The startup type is sent as
	 * its enum ordinal in string form, so the first constant becomes 0.
	 */
	public Applications_Element getApps()
	{
		boolean isPermitted;
		Applications_Element retVal = new Applications_Element();
		List<GXApplicationConfiguration> apps = GXConfigManagerV2.instance().getApplications();
		for ( GXApplicationConfiguration app : apps )
		{
			isPermitted = currentMemberPermissions.isAdministrator() || currentMemberPermissions.isComposer( app.getName(), false );
			if ( isPermitted )
			{
				Application_Element application_element = new Application_Element();
				application_element.setId(app.getName());
				application_element.setStartUp(String.valueOf(app.getStartupType().ordinal()));
				application_element.setDescription(app.getDescription());
				application_element.setLanguage(app.getLanguageConfig().getType());
				application_element.setHostName(app.getApplicationHostConfig().getHostConfiguration().getName());
				application_element.setGuid(app.getGuid());
				application_element.setHostGuid(app.getApplicationHostConfig().getHostConfiguration().getGuid());

				retVal.addApplication(application_element);
			}
		}
		return retVal;
	}
        
	private void getServerVersion( GXCommonResponseMessage response )
	{
	    response.setResponseData( GXVersion.current().getDetails() );
	}
        
    /**
     * Resolves a full entity from a core element. With a GUID it goes straight to the GUID lookup;
     * otherwise the element is first found by id, type or name under its parent index and its GUID
     * is used. It returns null when either lookup finds nothing.
     */
    protected GXIMainLogicElement getEntityByInfoElement( GXICoreElement info )
    {
        String guid = info.getGuid();
        if ( guid == null || guid.length() == 0 )
        {
            GXIMainLogicElement element = getElementFromCoreElement( info.getParentIndex(), info );
            if ( element == null )
            	return null;
            
            guid = element.getGuid();
        }

        return m_currAppl.getAppResources().getEntityByGuid( guid );
    }
    
    protected GXIMainLogicElement getElementFromCoreElement( int parentId, GXICoreElement requestInfo )
    {
    	return getElementFromCoreElement( parentId, requestInfo, false );
    }
    
    /**
     * Finds an element by GUID when one is given, by name within parentId when getByName is set or
     * the id is -10, and otherwise by id and type.
     */
    protected GXIMainLogicElement getElementFromCoreElement( int parentId, GXICoreElement requestInfo, boolean getByName )
    {
    	String uniqueId = requestInfo.getGuid();
    	if( uniqueId != null && uniqueId.length() > 0 )
    	{
    		return m_currAppl.getAppResources().getElementByGuid( uniqueId );
    	}
    	else if (( getByName ) || ( requestInfo.getId() == -10 ))
    	{
    		return m_currAppl.getAppResources().getElementByName( parentId, requestInfo );
    	}
    	else
    	{
    		return m_currAppl.getAppResources().getElement( requestInfo.getId(), requestInfo.getType() );
    	}
    }

    public String getElementFormattedName( GXIMainLogicElement element, boolean isId )
    {
        return m_currAppl.getAppResources().getElementFormattedName( element, isId );
    }
        
	/**
	 * Decides composer access. A missing user is refused, and auto-permitted actions are allowed
	 * before any application is needed. The folder checked is the entity's parent index or, for
	 * Composer_Element requests, the extended data folder index, defaulting to 0, and its
	 * ancestors are passed with it. GetFolderStructure needs composer rights, GetElement needs
	 * folder view rights, and UpdateElement needs folder edit rights, throwing
	 * ImportFileRepositoryException for import-file repositories; any other action is refused.
	 */
	protected boolean hasComposerPermission( String action, GXComposerRequestMessage requestRoot )
	{
	    GXICoreElement entity = null;
	    boolean isImportFile = false;

		if (requestRoot instanceof GXComposerEntityRequestMessage) {
			entity = ((GXComposerEntityRequestMessage) requestRoot).getEntity();
		}
		if (connectedUser == null) {
			return false;
		} else if (isRequestAutoPermitted(action)) {
			return true;
		}

		if (m_currAppl == null) {
			GXLog.error(this, "Application request without an application (action = " + action + ")");
			return false;
		}
		String appName = m_currAppl.getName();

		// The import-file flag is read from the application manager's entry, with each step
		// null-checked, and only matters for edit requests.
		if (appName != null && glb() != null && glb().applManager != null && glb().applManager.getAppl(appName) != null) {
			isImportFile = glb().applManager.getAppl(appName).getDB().getDbConfig().isUseGXZAsRepository();
		}

		int parentId = 0;
		int oldParentID = -1;
		if (entity != null) {
			parentId = entity.getParentIndex();
			oldParentID = getOldParentId(entity, action, parentId);
		} else {
			if (requestRoot.getRequestData() instanceof Composer_Element) {
				Composer_Element request = (Composer_Element) requestRoot.getRequestData();
				parentId = request.getExtendedDataFolderIndex();
				oldParentID = -1;
			}
		}

		Folders_Element allFolders = m_currAppl.getAppResources().getFolders();
		String[] folderAncestors = GXFolderPermissionsHelper.getFolderAncestors(allFolders, parentId);

		if (isApplicationViewRequest(action)) {
			return currentMemberPermissions.isComposer(appName, false);

		} else if (isFolderViewRequest(action)) {
			return currentMemberPermissions.canView(appName, String.valueOf(parentId), "Folder", folderAncestors);

		} else if (isFolderEditRequest(action)) {
			if (isImportFile)
				throw new ImportFileRepositoryException();
			return hasFolderEditPermission(m_currAppl, folderAncestors, parentId, oldParentID);
		}

		// everything unknown is not allowed
		return false;
	}

	/**
	 * Edit rights are needed on the target folder and, when the element moves, also on its current
	 * folder. Moving from folder 3 to folder 7 checks 7 and then 3, while an update within folder
	 * 7 checks only 7.
	 */
	private boolean hasFolderEditPermission(GXAppl currentApp, String[] folderAncestors, int parentID, int oldParentID)
	{
		String appName = currentApp == null ? "" : currentApp.getName();
		boolean folderPermission = currentMemberPermissions.canEdit(appName, String.valueOf(parentID), "Folder", folderAncestors);
		if (folderPermission && oldParentID > -1 && oldParentID != parentID)
		{
			Folders_Element allFolders = currentApp.getAppResources().getFolders();
			folderAncestors = GXFolderPermissionsHelper.getFolderAncestors(allFolders, oldParentID);
			folderPermission = currentMemberPermissions.canEdit(appName, String.valueOf(oldParentID), "Folder", folderAncestors);
		}
		return folderPermission;
	}

	/**
	 * Returns null for a null or empty name; unlike getCurrAppl, it lets lookup exceptions
	 * propagate.
	 */
	protected GXAppl getApplFromName( String appName )
	{
		if ( appName != null && appName.length() > 0 )
		{
			return getServerContext().getApplication( appName );
		}
		return null;
	}

	/**
	 * Only UpdateElement looks up the stored element. -1 is returned for other actions and for
	 * elements not found, and hasFolderEditPermission treats it as no move.
	 */
	private int getOldParentId(GXICoreElement entity, String action, int parentID) {

		int oldParentID = -1;
		if (action.equals("UpdateElement")) {
			GXIMainLogicElement existingElement = getElementFromCoreElement(parentID, entity);
			if (existingElement != null) {
				//the current folder of the element, so that moving it also requires permission on its source folder
				oldParentID = existingElement.getParentIndex();
			}
		}
		return oldParentID;
	}

	/**
	 * Computes the folders the member may see from its permissions and the application's folders,
	 * passes them through GXTables.getFoldersPreOrdered starting at 0, and caches them by
	 * application name. A cached entry is reused unless forceRequery is set; the result is null
	 * only for a null application.
	 */
	private Folders_Element getApplicationPermittedFolders( GXAppl application, boolean forceRequery )
	{
	    Folders_Element permittedFolders = null;
        if ( application != null )
        {
            permittedFolders = m_appPermittedFolders.get(application.getName());
			if (permittedFolders == null || forceRequery)
			{
				Folders_Element allFolders = application.getAppResources().getFolders();
				permittedFolders = GXFolderPermissionsHelper.getPermittedFolders(currentMemberPermissions.getPermissions(), application.getName(), allFolders, true);
				permittedFolders = GXTables.getFoldersPreOrdered( 0, permittedFolders);
				if (permittedFolders == null)
				{
					permittedFolders = new Folders_Element();
				}
				m_appPermittedFolders.put(application.getName(),permittedFolders);

			}
        }
        return permittedFolders;
    }
	
	/**
	 * Actions that need only a logged-in user, with no application or folder check.
	 */
	private boolean isRequestAutoPermitted(final String action)
	{
		return (action.equals( "GetApplications" ) 	||
				action.equals( "ServerVersion" ) 	||
				action.equals("isApplicationReadOnly"));
	}
	
	private boolean isApplicationViewRequest(final String action)
	{
		return action.equals( "GetFolderStructure" );
	}
	
	private boolean isFolderViewRequest(final String action)
	{
		return	action.equals( "GetElement" );
	}
	
	private boolean isFolderEditRequest(final String action)
	{
		return action.equals( "UpdateElement" );
	}

    /**
     * Unchecked, so it can leave hasComposerPermission, which returns a boolean, and be turned
     * into error 5038 by processSpecificComposerMessage.
     */
    private static class ImportFileRepositoryException extends RuntimeException {
    	final static String IMPORT_FILE_REPOSITORY_UPDATE_ERROR_MESSAGE = "It is not possible to update entities as the repository is an import file and therefore uneditable.";
    	
    	ImportFileRepositoryException( String message )
    	{
    		super(message);
    	}
    	
    	ImportFileRepositoryException()
    	{
    		this(IMPORT_FILE_REPOSITORY_UPDATE_ERROR_MESSAGE);
    	}
    }

}
