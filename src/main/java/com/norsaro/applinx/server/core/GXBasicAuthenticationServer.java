package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.security.element.Group_Element;
import com.norsaro.applinx.common.security.element.Groups_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.element.Users_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.authentication.GXIAuthenticationServer;
import com.norsaro.util.authentication.GXMember;

import java.io.UnsupportedEncodingException;

public class GXBasicAuthenticationServer implements GXIAuthenticationServer {

	/**
	 * Compared ignoring case, so "administrator" also counts as the admin user.
	 */
	private static final String ADMIN_USER = "Administrator";
	// server status
	private int m_state = 3;
	// Initiator ID
	private String m_userId;
	// cross reference to the manager.
	private GXBasicAuthenticationManangerServerImpl m_manager;
	// Owner groups
	private String[] m_ownerGroups;

	protected GXBasicAuthenticationServer(
			GXBasicAuthenticationManangerServerImpl manager) {
		m_manager = manager;
	}

	public boolean isAdminUser() {
		// Throws NullPointerException if no login has succeeded or close() has run, since the user
		// id is then null.
		return getUserId().equalsIgnoreCase(ADMIN_USER);
	}

	/**
	 * Get the state of the server
	 * 
	 * @return current state of the server, 3 if closed.
	 */
	public int getState() {
		return m_state;
	}

	/**
	 * Get the user Id which initiate the process.
	 * 
	 * @return the user Id which initiate the process, <code>null</code> if
	 *         server is in an invalid state
	 */
	public String getUserId() {
		return m_userId;
	}

	/**
	 * Process an inbound request
	 * 
	 * @param inbound
	 *            the inbound message
	 * @return the outbound message
	 * @throws IllegalArgumentException
	 *             if inbound parameter is Null
	 */
	public byte[] processInbound(byte[] inbound) {
		if (inbound == null) {
			throw new IllegalArgumentException("invalid inbound data, null");
		}
		String userPassword = null;
		try {
			// Credentials arrive as UTF-8 text in the form "user;password". The platform default
			// charset is used only if UTF-8 is missing.
			userPassword = new String(inbound, "UTF8");
		} catch (UnsupportedEncodingException e) {
			GXLog.warning(this, "UTF8 encoding is not supported");
			userPassword = new String(inbound);
		}

		String user = userPassword;
		String password = null;
		int indexofSemicolon = userPassword.indexOf(';');
		// A separator at index 0 or none at all leaves the whole text as the user and the password
		// as null. The password may itself contain ';'.
		if (indexofSemicolon > 0) {
			user = userPassword.substring(0, indexofSemicolon);
			password = userPassword.substring(indexofSemicolon + 1);
		}
		User_Element userElement = new User_Element();
		userElement.setID(user);
		userElement.setPwd(password);
		try {
			userElement = this.m_manager.glb().doRegularLogin(userElement);
		} catch (Exception e) {
			// Any login failure sets state 1. A null result with no exception leaves the state
			// unchanged.
			m_state = 1;
			userElement = null;
		}
		if (userElement != null) {
			m_state = 0;
			m_userId = userElement.getID();
			// Group ids are copied from the user's parent elements in the order given.
			m_ownerGroups = new String[userElement.getParentCount()];
			for (int i = 0; i < userElement.getParentCount(); i++) {
				m_ownerGroups[i] = userElement.getParentAt(i).getID();
			}
		}
		// The reply is always empty; callers read the outcome from getState().
		return new byte[0];
	}

	/**
	 * Get the <code>GXMember</code> owning groups
	 * 
	 * @return ownerGroups the <code>GXMember</code> owning groups
	 */
	public String[] getOwnerGroups() {
		return this.m_ownerGroups;
	}

	/**
	 * Get all the groups.
	 * 
	 * @return all the groups.
	 */
	public GXMember[] getAllGroups() {
		Groups_Element groupsElement = this.m_manager.glb().getSecurity()
				.getAllGroups();
		GXMember[] groups = new GXMember[groupsElement.getGroupCount()];
		Group_Element nextGroupElement;
		GXMember newGroup;
		for (int i = 0; i < groups.length; i++) {
			nextGroupElement = groupsElement.getGroupAt(i);
			newGroup = new GXMember(nextGroupElement.getID(),
					nextGroupElement.getDescription());
			groups[i] = newGroup;
		}
		return groups;
	}

	/**
	 * Get all the users.
	 * 
	 * @return all the users.
	 */
	public GXMember[] getAllUsers() {
		Users_Element usersElement = this.m_manager.glb().getSecurity()
				.getAllUsers();
		GXMember[] users = new GXMember[usersElement.getUserCount()];
		User_Element nextUserElement;
		GXMember newUser;
		for (int i = 0; i < users.length; i++) {
			nextUserElement = usersElement.getUserAt(i);
			newUser = new GXMember(nextUserElement.getID(),
					nextUserElement.getFullName(), nextUserElement
							.getDescription());
			users[i] = newUser;
		}
		return users;
	}

	/**
	 * Close authentication
	 */
	public void close() {
		// State 3 means closed. The user and groups are cleared so nothing from the old login
		// remains.
		m_state = 3;
		m_userId = null;
		m_ownerGroups = null;
	}

}
