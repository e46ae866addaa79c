/*
 * Names the kinds of web deployment request and answers three questions for each through methods
 * that constants may override. The defaults mean no server, no upgrade and a web application. So
 * CREATE_SERVER_WAR gives a server only, CREATE_SERVER_AND_WEB_APPLICATION_WAR gives both, and
 * UPGRADE_WEB_APP is the only upgrade.
 */
package com.norsaro.applinx.common.designtime.message;

public enum GXWebDeploymentRequestType {

	/**
	 * A constant with a class body, even an empty one, is an anonymous subclass, so compare types
	 * with getDeclaringClass rather than getClass.
	 */
	CREATE_WEB_APP {},
	UPGRADE_WEB_APP {
		public boolean isUpgrade() {
			return true;
		}
	},
	CREATE_WEB_APP_WAR {},
	CREATE_SERVER_WAR {
		public boolean isCreateServer() {
			return true;
		}
		public boolean isCreateWebApplication() {
			return false;
		}
	},
	CREATE_SERVER_AND_WEB_APPLICATION_WAR {
		public boolean isCreateServer() {
			return true;
		}
	};
	

	public boolean isCreateServer() {
		return false;
	}

	public boolean isUpgrade() {
		return false;
	}

	public boolean isCreateWebApplication() {
		return true;
	}
}
