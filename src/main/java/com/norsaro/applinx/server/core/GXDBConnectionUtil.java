/*
 * Tests a database configuration by loading its JDBC driver, registering a fresh driver instance
 * with DriverManager, opening and at once closing a connection, then deregistering that instance.
 * A failure to load the driver class becomes a GXDesignTimeException whose message tells where to
 * add the driver JAR. A SQLException is logged and rethrown as a GXDesignTimeException with the
 * same message. A user name and password are sent only when the configuration implements
 * GXIUserPasswordRequired.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.applinx.common.designtime.model.db.GXDbPathUtil;
import com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXDBConfigurationBridge;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.element.DB_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;

public class GXDBConnectionUtil
{
	/**
	 * Declared as Object to match Properties.put; "user" and "password" are the standard JDBC
	 * connection property keys.
	 */
	private static final Object USER = "user";
	private static final Object PASSWORD = "password";

	public static void testConnection(GXIDBConfiguration dbConfig)
			throws GXDesignTimeException
	{
		DB_Element dbElem = GXDBConfigurationBridge.instance().toDBElement(dbConfig);

		try
		{
			loadDriver(dbConfig.getDriver());
		}
		catch (ClassNotFoundException ex)
		{
			GXLog.error(GXDBConnectionUtil.class, ex.getMessage());
			// {0} appears twice and both take the DB type name, while {1} takes the gxhome
			// property; a type X with home /opt/gx yields "Add X JAR file to
			// /opt/gx/applinx-web/WEB-INF/lib".
			String errorMsg = "Failed to load {0} JDBC driver.\n" +
					"Add {0} JAR file to {1}/applinx-web/WEB-INF/lib, and restart the server.";
			String driverName = dbConfig.getDBType().toString();
			String gxhome = GXSystem.getProperty("com.norsaro.gxhome");

			GXLog.error(GXDBConnectionUtil.class, ex.getMessage());

			throw new GXDesignTimeException(MessageFormat.format(errorMsg, driverName, gxhome), ex);
		}

		Properties props = new Properties();
		if(dbConfig instanceof GXIUserPasswordRequired)
		{
			GXIUserPasswordRequired userPwdDb = (GXIUserPasswordRequired)dbConfig;
			props.put(USER, userPwdDb.getUser());
			props.put(PASSWORD, userPwdDb.getPassword());
		}

		try
		{
			// The URL prefix, the element's ODBC value and the server home directory together give
			// the name that is appended to the element's URL prefix.
			String dbName = GXDbPathUtil.fixDbNameToAbsolutePath(
					dbConfig.getURLPrefix(), dbElem.getODBC(),
					GXServerContext.instance().getServerHomeDirectoryPath());

			// Register the driver explicitly with the DriverManager
			Driver registeredDriver;
			try {
				registeredDriver = (Driver) Class.forName(dbConfig.getDriver()).newInstance();
				DriverManager.registerDriver(registeredDriver);
			} catch (Exception e) {
				throw new RuntimeException("Problem with db driver reqietration: " + e.getMessage(), e);
			}

			try
			{
				// The connection is opened only to prove it can be made; the finally block
				// deregisters the driver even when getConnection throws.
				Connection conn = DriverManager.getConnection(dbElem.getURLPrefix() + dbName, props);
				conn.close();
			}
			finally
			{
				DriverManager.deregisterDriver(registeredDriver);
			}
		}
		catch (SQLException ex)
		{
			GXLog.error(GXDBConnectionUtil.class, ex);
			throw new GXDesignTimeException(ex.getMessage(), null);
		}
	}

	public static void loadDriver(String driver) throws ClassNotFoundException
	{
		driver = GXStringUtil.strNoNull(driver);
		Class.forName(driver);
		// Passing null turns off DriverManager's log stream output.
		DriverManager.setLogStream(null);
	}

}
