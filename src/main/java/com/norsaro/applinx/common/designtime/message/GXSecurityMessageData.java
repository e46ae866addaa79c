/*
 * Groups the security payloads under one abstract, serializable base: a user message, a group
 * message and a permissions message, each a static nested subclass. The protected constructor
 * means instances come only from subclasses. The user and group messages each offer two
 * constructors, a short form and a form carrying permissions, an admin flag and the previous name.
 * Fields the chosen constructor does not take are set to null.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.security.element.Group_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;

import java.io.Serializable;

public abstract class GXSecurityMessageData implements Serializable {

	private static final long serialVersionUID = 1L;

	protected GXSecurityMessageData() {

	}

	public static class UserMessage extends GXSecurityMessageData {

		private static final long serialVersionUID = 1L;
		private User_Element m_userElement;
		private String m_password;
		private Permissions_Element m_permissionsElement;
		/**
		 * Boolean rather than boolean, so it can stay null when the password constructor is used.
		 */
		private Boolean m_isUserAdmin;
		private String m_oldUserName;

		/**
		 * Password form: permissions, admin flag and old user name are null, so their getters
		 * return null.
		 */
		public UserMessage(User_Element userElement, String password) {
			m_userElement = userElement;
			m_password = password;
			m_permissionsElement = null;
			m_isUserAdmin = null;
			m_oldUserName = null;
		}

		/**
		 * Permissions form: the password is null, so no UserMessage carries both a password and a
		 * permissions element.
		 */
		public UserMessage(User_Element userElement, Permissions_Element permissionsElement, Boolean isUserAdmin, String oldUserName) {
			m_userElement = userElement;
			m_password = null;
			m_permissionsElement = permissionsElement;
			m_isUserAdmin = isUserAdmin;
			m_oldUserName = oldUserName;
		}

		public User_Element getUserElement() {
			return m_userElement;
		}

		public String getPassword() {
			return m_password;
		}

		public Permissions_Element getPermissionsElement() {
			return m_permissionsElement;
		}

		public Boolean getIsUserAdmin() {
			return m_isUserAdmin;
		}

		public String getOldUserName() {
			return m_oldUserName;
		}
	}

	public static class GroupMessage extends GXSecurityMessageData {

		private static final long serialVersionUID = 1L;
		private Group_Element m_groupElement;
		/**
		 * Member names as the caller gave them; the array is not copied here.
		 */
		private String[] m_usersInGroup;
		private Permissions_Element m_permissionsElement;
		private Boolean m_isGroupAdmin;
		private String m_oldGroupName;

		/**
		 * Short form holding only the group element; members, permissions, admin flag and old name
		 * are null.
		 */
		public GroupMessage(Group_Element groupElement) {
			m_groupElement = groupElement;
			m_usersInGroup = null;
			m_permissionsElement = null;
			m_isGroupAdmin = null;
			m_oldGroupName = null;
		}

		public GroupMessage(Group_Element groupElement, String[] usersInGroup, Permissions_Element permissionsElement, Boolean isGroupAdmin, String oldName) {
			m_groupElement = groupElement;
			m_usersInGroup = usersInGroup;
			m_permissionsElement = permissionsElement;
			m_isGroupAdmin = isGroupAdmin;
			m_oldGroupName = oldName;
		}

		public Group_Element getGroupElement() {
			return m_groupElement;
		}

		public String[] getUsersInGroup() {
			return m_usersInGroup;
		}

		public Permissions_Element getPermissionsElement() {
			return m_permissionsElement;
		}

		public Boolean getIsGroupAdmin() {
			return m_isGroupAdmin;
		}

		public String getOldGroupName() {
			return m_oldGroupName;
		}
	}

	public static class PermissionsMesage extends GXSecurityMessageData {

		private static final long serialVersionUID = 1L;
		private String m_securityElement;
		private String m_permissionsElement;

		/**
		 * Both elements are plain strings, unlike the element objects held by the other two
		 * messages.
		 */
		public PermissionsMesage(String securityElement, String permissionsElement) {
			m_securityElement = securityElement;
			m_permissionsElement = permissionsElement;
		}

		public String getSecurityElement() {
			return m_securityElement;
		}

		public String getPermissionsElement() {
			return m_permissionsElement;
		}

	}
}
