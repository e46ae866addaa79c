/*
 * Base request handler that authenticates a client, tracks its permissions and dispatches each
 * incoming message by action name. processMessage handles the common actions itself: disconnect,
 * the authentication query and exchange, the authentication method and the license key. Any other
 * action, or a message with no action, goes to the subclass's processSpecificMessage.
 * Authentication state lives in m_authServer, which is created on first use and reused for later
 * rounds. A successful authentication fills currentMemberPermissions and connectedUser. Failures
 * become error data on the response, and a false result from processMessage closes the handler.
 */
package com.norsaro.applinx.server.core.message;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXUnAuthorizedUserException;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXLicenseMessageData;
import com.norsaro.applinx.common.runtime.message.authentication.GXAuthenticationMethodResponse;
import com.norsaro.applinx.common.runtime.message.authentication.GXIAuthenticationRequest;
import com.norsaro.applinx.common.runtime.message.elements.Authentication_Element;
import com.norsaro.applinx.common.runtime.message.elements.General_Element;
import com.norsaro.applinx.common.runtime.message.elements.Item_Element;
import com.norsaro.applinx.common.security.GXBasicAuthenticationMananger;
import com.norsaro.applinx.common.security.GXMemberPermissions;
import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.applinx.server.core.GXIRequestHandler;
import com.norsaro.applinx.server.core.GXLogThreadContext;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.core.licensing.GXLicenseManager;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXExceptionWithErrorCode;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXSecurityException;
import com.norsaro.util.authentication.GXIAuthenticationManager;
import com.norsaro.util.authentication.GXIAuthenticationServer;
import com.norsaro.util.authentication.GXMember;
import com.norsaro.util.authentication.ntauth.GXNTAuthenticationManager;

 public abstract class GXAbstractMessageHandler extends GXAbstractServerObject implements GXIRequestHandler {
	/**
	 * Set only after authentication completes with permissions, or through setPermissions; a
	 * GetLicenseKey request needs it set first.
	 */
	protected User_Element connectedUser = null;
	protected GXMemberPermissions currentMemberPermissions = null;

	protected GXIAuthenticationServer m_authServer;
	protected GXLogThreadContext m_logContext;
	/**
	 * Set when a failure ends the session with an error; a security exception ends the session
	 * without setting this flag.
	 */
	private boolean m_error = false;
	/**
	 * True only between a successful AuthenticaticateUser and the next Disconnect or close, so the
	 * design-time user is unregistered at most once.
	 */
	private boolean m_userRegistered = false;

	
	public GXAbstractMessageHandler(GXIServerResources context) {
		super(context);
	}

	/**
	 * Assumes the context given to the constructor is a GXServerResources; any other type fails
	 * here with ClassCastException.
	 */
	protected GXServerResources glb() {
		return (GXServerResources) getServerContext();
	}

	public boolean hadError () {
		return m_error;
	}

	/**
	 * Unregisters only a user this handler registered, then closes the authentication server;
	 * connectedUser and the m_authServer reference are left as they are.
	 */
	public void close() {
		if ( m_userRegistered && m_authServer != null ) GXServerResources.unregisterDesignTimeUser(m_authServer.getUserId());
		m_userRegistered = false;
		if ( m_authServer != null ) m_authServer.close();
		currentMemberPermissions = null;
	}

	protected void logException(String message, Throwable ex ) {
		GXLog.exception(this, ex, getComponentName() + " request " + message );
	}

	public abstract String getComponentName();

	protected abstract boolean processSpecificMessage( GXMessageManager messageManager ) throws InternalException, GXDesignTimeException;

	/**
	 * Returns true to keep the session open. flagContinue is assigned only after a handler
	 * returns, so when a handler throws it stays false unless a continuing exception sets it to
	 * true.
	 */
	public boolean processMessage( GXMessageManager messageManager ) {
		boolean flagContinue = false;
		
		try {
			String act = messageManager.getRequest().getAction(); 
			if ( GXLog.isTraceEnabled(this) ) GXLog.trace(this, getComponentName() + " request " + act + " started (Flag Continue=" + flagContinue + ")");
			
			// Message in Bridging will not have the action specifed.
			if ( act == null )
			{
				flagContinue = processSpecificMessage( messageManager );
			}
			else
			{
				if (act.equals( "Disconnect")) {
					// Unregisters by the server's user id whether or not registration took place;
					// clearing m_userRegistered keeps the following close() from unregistering
					// again.
					if( m_authServer != null ) GXServerResources.unregisterDesignTimeUser(m_authServer.getUserId());
					m_userRegistered = false;
					flagContinue = false;
				} else {
					if (act.equals( "AuthQueryModule")) {
						flagContinue = authenticationQueryModule(messageManager);
					} else if (act.equals( "AuthProcessInbound")) {
						flagContinue = authenticationProcessInbound(messageManager);
					} else if (act.equals( "QueryAuthenticationMethod")) {
						getAuthenticationMethod( messageManager );
						flagContinue = true;
					} else if (act.equals( "AuthenticaticateUser")) {
						authenticationUser(messageManager);
						// Registration happens only after authenticationUser returns without
						// throwing, so a failed login never registers a user.
						GXServerResources.registerDesignTimeUser(m_authServer.getUserId());
						m_userRegistered = true;
						flagContinue = true;
					} else if (act.equals( "GetLicenseKey")) {
						getLicenseKey( messageManager );
						flagContinue = true;
					} else {
						flagContinue = processSpecificMessage( messageManager );
					}
				}
			}
		}
		catch ( InternalException e ) {
			// Internal errors carry their own code and use shouldContinue to decide whether the
			// session stays open; a non-continuing one marks m_error.
			messageManager.getResponse().setErrorData(
					new GXCommonResponseMessage.ErrorData(e.getErrorCode(), e.getMessage(), false));
			if ( e.shouldContinue() ) flagContinue = true;
			else m_error = true;
		} catch (GXDesignTimeException e) {
			GXLog.error(this, e.getMessage());
			messageManager.getResponse().setErrorData(
					new GXCommonResponseMessage.ErrorData(e.getErrorCode(), e.getMessage(), false,
							e));
			if ( e.isShouldContinue() ) flagContinue = true;
			else m_error = true;
		} catch ( GXSecurityException ex ) {
			GXLog.error(this, ex.getMessage());
			// Security failures always end the session with code 5024 but leave m_error unset.
			messageManager.getResponse().setErrorData(new GXCommonResponseMessage.ErrorData(5024, ex.getMessage(), false, ex));
			flagContinue = false;
		}
		catch ( Throwable e ) {
			// Catches everything else, including the IllegalStateException from
			// getAuthenticationMethod or createPermissions. It reports code 5000 with the message,
			// or with the exception's toString when the message is null.
			String error = "Error:  ";
			if( e.getMessage() == null )
				error += e.toString();
			else 
				error += e.getMessage();
			messageManager.setErrorData( 5000, error);

			logException(error, e);
			m_error = true;
		}
		
		// Example: a failed login throws InternalException 5023 with shouldContinue false, so
		// flagContinue stays false, m_error is set and the handler closes here.
		if ( !flagContinue ) close();
		return flagContinue;
	}

	/**
	 * Feeds the request's prepared outbound buffer through the same exchange as
	 * AuthProcessInbound. Any InternalException, including the 5023 login failures, is rethrown as
	 * GXUnAuthorizedUserException with the nested cause; the boolean return is not used by the
	 * caller.
	 */
	private boolean authenticationUser( GXMessageManager messageManager) throws GXUnAuthorizedUserException {
		GXIAuthenticationRequest request = ( GXIAuthenticationRequest ) messageManager.getRequest().getRequestData();
		try {
			authenticationUserInternal( request.prepareOutbound());
		} catch (InternalException ex) {
			throw new GXUnAuthorizedUserException( ex.getMessage(), ex.getNestedException() );
		}
		return false;
		
	}

	/**
	 * Reports 1 for an NT manager and 0 for a basic one. Any other manager type throws, which
	 * processMessage turns into error 5000 and an error close.
	 */
	private boolean getAuthenticationMethod( GXMessageManager messageManager ) {
		boolean flagContinue = true;
		GXIAuthenticationManager manager = glb().getAuthenticationManager();
		int method;
		// 1 for NT authentication, 0 for basic authentication
		if ( manager instanceof GXNTAuthenticationManager ) method = 1;
		else if ( manager instanceof GXBasicAuthenticationMananger ) method = 0;
		else throw new IllegalStateException( "Authentication method is undefined" );
		
		messageManager.getResponse().setResponseData( new GXAuthenticationMethodResponse( method ) );
		return flagContinue;
	}

	/**
	 * Runs one round of the exchange: the client's buffer goes to the authentication server, and
	 * the reply always carries the auth element with its state. Only when the state is 0 does the
	 * reply also include the permission items from createPermissions.
	 */
	private boolean authenticationProcessInbound(GXMessageManager messageManager) throws InternalException {
		GXCommonRequestMessage request = messageManager.getRequest();
		GXCommonResponseMessage response = messageManager.getResponse();
		Authentication_Element authRequestData = (Authentication_Element) request.getRequestData();
		Authentication_Element authData = authenticationUserInternal( authRequestData.getAuthBufferBinaryData() );
		General_Element general;
		// state 0: authentication completed
		if ( authData.getAuthState() == 0 )
			general = createPermissions ( currentMemberPermissions );
		else general = new General_Element();
		general.setAuthentication( authData );
		response.setResponseData( general );
		return true;
	}

	/**
	 * Creates the authentication server lazily on the first round and reuses it for later rounds
	 * of the same handler. A failure to create it is a continuing error 5000, so the session stays
	 * open.
	 */
	private Authentication_Element authenticationUserInternal(byte[] inbound) throws InternalException {
		if( m_authServer == null ) {
			try {
				m_authServer = glb().getAuthenticationManager().newServer();
			} catch (Exception e) {
				throw new InternalException( 5000, "Error occured while creating authentication server", e, true );
			}
		}
		Authentication_Element authResponseData = new Authentication_Element();
		byte[] outbound = m_authServer.processInbound(inbound);
		int state = m_authServer.getState();
		authResponseData.setAuthState(state);
		// A null or empty reply buffer is left unset instead of being sent as an empty element.
		if (outbound != null && outbound.length > 0) authResponseData.setAuthBufferBinaryData(outbound);
		// States 1 and 3 throw non-continuing 5023 errors; any state other than 0, 1 or 3 just
		// returns the element with its state and buffer.
		switch (state) {
			case 0: // authentication completed
				// Permissions must be built before the user element below, which reads them.
				this.setPermissionsForAuthenticatedUser();
				if( m_authServer != null ) authResponseData.setAuthSubjectUId(m_authServer.getUserId());
				if (currentMemberPermissions!= null) {
					User_Element user = new User_Element();
					user.setID(currentMemberPermissions.getUserID());
					user.setHasAdminPrivileges(currentMemberPermissions.isAdministrator());
					connectedUser = user;
					// Binds the user id to the current thread's log context, so later log lines on
					// this thread carry it.
					m_logContext = new GXLogThreadContext(null, user.getID());
					GXLog4J.instance().registerCurrentThreadContext(m_logContext);
				}
				break;
			case 1:
				throw new InternalException(5023, "Unauthorized user", null, false);
			case 3:
				throw new InternalException(5023, "Login failed because of an unspecified error" , null, false );
		}
		return authResponseData;
	}

	/**
	 * Builds the member's admin flag, full permission set and groups from the permission manager,
	 * keyed by the user id and owner groups the authentication server reports. It does nothing
	 * before a server exists.
	 */
	private void setPermissionsForAuthenticatedUser() {
		if( m_authServer != null ) {
			String userId = m_authServer.getUserId();
			String[] ownerGroups = m_authServer.getOwnerGroups();
			GXPermissionManager permissions = glb().getPermissions();
			currentMemberPermissions = new GXMemberPermissions( userId, 
					permissions.getMemberIsAdmin(userId, ownerGroups),
					permissions.getAllUserPermissions(userId, ownerGroups, true),
					ownerGroups );
		}
	}

	/**
	 * Answers with the configured authentication manager's name; it needs no prior authentication
	 * and keeps the session open.
	 */
	private boolean authenticationQueryModule(GXMessageManager messageManager) {
		boolean flagContinue = true;
		String name = glb().getAuthenticationManager().getManagerName();
		Authentication_Element authElement = new Authentication_Element();
		authElement.setModuleName(name);
		messageManager.getResponse().setResponseData( authElement );
		return flagContinue;
	}

	private void getLicenseKey( GXMessageManager messageManager ) throws InternalException {
		// A non-admin user gets a continuing error 5024; the check reads connectedUser, so
		// authentication must have completed first.
		if (!connectedUser.getHasAdminPrivileges())
			throw new InternalException( 5024, "No permission for this operation.", null, true );

		// Failures reading the license are only logged; the response then carries no data and the
		// session still continues.
		try {
			GXAbstractLicenseManager licenseManager = GXLicenseManager.instance();
			messageManager.getResponse().setResponseData( new GXLicenseMessageData( licenseManager.getServerLicense() ) );
		}
		catch ( Exception e ) { logException( "Error trying to get LicenseKey",e ) ; }
	}

	/**
	 * Builds a General_Element with three text items in fixed order: the permissions as XML, the
	 * admin flag as "true" or "false", and the owner groups joined with semicolons. Any failure is
	 * logged and rethrown as IllegalStateException.
	 */
	private General_Element createPermissions( GXMemberPermissions memberPermissions ) {
		General_Element response= new General_Element();

		try {
        	Permissions_Element permissions = memberPermissions.getPermissions();
        	String isAdminStr = Boolean.valueOf(memberPermissions.isAdministrator()).toString();
    		String permissionXML;
        	permissionXML = glb().getPermissions().getElementXml(permissions);
        	Item_Element itemPermissions = new Item_Element();
        	itemPermissions.setTextData(permissionXML);
			response.addItem(itemPermissions);
			Item_Element itemIsAdmin= new Item_Element();
			itemIsAdmin.setTextData(isAdminStr);
			response.addItem(itemIsAdmin);
        	// Example: groups {"a","b"} build ";a;b", and dropping the first character gives
        	// "a;b"; null or empty groups give an empty string.
        	String[] ownersGroup = m_authServer.getOwnerGroups();
			String owners="";
			if(ownersGroup!= null && ownersGroup.length>0){
				for(int i=0;i<ownersGroup.length;i++)
					owners=owners + ";"+ownersGroup[i];
				owners=owners.substring(1); // para quitar el primer ;
			}
			Item_Element itemOwners= new Item_Element();
			itemOwners.setTextData(owners);
			response.addItem(itemOwners);
		}
		catch (Exception e) {
			logException("Error while trying to get permissions for user" + m_authServer.getUserId() , e);
			throw new IllegalStateException("Error while trying to get permissions for user" + m_authServer.getUserId(), e);
		}
		return response;
	}

	/**
	 * Returns null both when no authentication server exists and when listing the groups fails.
	 */
	protected GXMember[] getAllGroups() {
		if( m_authServer != null ) {
			try {
				return m_authServer.getAllGroups();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else return null;
	}

	/**
	 * Null before an authentication server exists; unlike getAllGroups, this method does not catch
	 * exceptions from the listing.
	 */
	protected GXMember[] getAllUsers() {
		if( m_authServer != null ) {
			return m_authServer.getAllUsers();
		} else return null;
	}

	/**
	 * Lets a caller supply the user and permissions directly, without an authentication exchange.
	 */
	public void setPermissions(User_Element iconnectedUser, GXMemberPermissions icurrentMemberPermissions) {
		this.connectedUser = iconnectedUser;
		this.currentMemberPermissions = icurrentMemberPermissions;
	}

 	 /**
 	  * Error with a numeric code whose shouldContinue flag tells processMessage whether to keep
 	  * the session open after reporting it.
 	  */
 	 public static class InternalException extends GXExceptionWithErrorCode {

		private static final long serialVersionUID = 1L;
		private final boolean m_shouldContinue;

		  public InternalException(int errorCode, String message, Throwable ex, boolean shouldContinue) {
			  super(message, ex, errorCode);
			  m_shouldContinue = shouldContinue;
		  }

  		 public boolean shouldContinue() {
  			 return m_shouldContinue;
  		 }

  }

}
