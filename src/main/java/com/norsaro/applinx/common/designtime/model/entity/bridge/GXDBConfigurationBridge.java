/*
 * Converts database configurations between the model's typed configuration objects and two element
 * forms: DB_Element, which keeps the ODBC name and URL parameters apart, and DataBase_Element,
 * which holds them together in one DSN name. Reading a DataBase_Element first splits the DSN name
 * into a DB_Element; writing goes to a DB_Element first and then joins the fields. The
 * configuration type is chosen from the driver, and each type maps fields differently: a folder
 * path, a remote address and port substituted into the URL prefix, or a custom URL split at its
 * last slash. One shared instance with no state serves every caller.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration.GXDBType;
import com.norsaro.applinx.common.designtime.model.db.GXCustomDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXDBConfigurationFactory;
import com.norsaro.applinx.common.designtime.model.db.GXDBConfigurationUtil;
import com.norsaro.applinx.common.designtime.model.db.GXFolderBasedDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXRemoteDBConfiguration;
import com.norsaro.core_tech.config.element.DB_Element;
import com.norsaro.core_tech.entities.element.DataBase_Element;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.util.List;

public class GXDBConfigurationBridge {

	private static final GXDBConfigurationBridge m_instance = new GXDBConfigurationBridge();

	private GXDBConfigurationBridge() {
	}

	public static final GXDBConfigurationBridge instance() {
		return m_instance;
	}

	/**
	 * The DSN name is split at the first semicolon only: "name;a=1;b=2" gives ODBC "name" and
	 * parameters "a=1;b=2", and a name with no semicolon gives empty parameters.
	 */
	private DB_Element databaseElementToDBConfigElement(DataBase_Element databaseElement) {
		DB_Element configElement = new DB_Element();
		configElement.setDriver(databaseElement.getDriver());
		
		//split to DSN and parameters;
		String [] DsnAndParameters = databaseElement.getDsnName().split(";",2);
		configElement.setODBC(DsnAndParameters[0]);
		if(DsnAndParameters.length < 2){
			configElement.setURLParameters("");
		}else{
			configElement.setURLParameters(DsnAndParameters[1]);
		}
		configElement.setPassword(databaseElement.getPassword());
		configElement.setURLPrefix(databaseElement.getUrlPrefix());
		configElement.setUserName(databaseElement.getUsername());
		return configElement;
	}

	/**
	 * Fills the given element in place and returns it; the ODBC name and URL parameters are joined
	 * directly, with nothing inserted between them.
	 */
	private DataBase_Element dbConfigElementToDataBaseElement(DB_Element dbElement,
			DataBase_Element dataBaseElement) {
		dataBaseElement.setDriver(dbElement.getDriver());
		String dsnName = dbElement.getODBC() + dbElement.getURLParameters();
		dataBaseElement.setDsnName(dsnName);
		dataBaseElement.setPassword(dbElement.getPassword());
		dataBaseElement.setUrlPrefix(dbElement.getURLPrefix());
		dataBaseElement.setUsername(dbElement.getUserName());
		return dataBaseElement;
	}

	public DataBase_Element toDataBaseElement(GXAbstractDBConfiguration model, DataBase_Element dataBaseElement) {
		// With no element supplied, a new one is created; otherwise the caller's element is
		// updated, keeping whatever this method does not set.
		if (dataBaseElement == null) {
			dataBaseElement = new DataBase_Element();
		}
		DB_Element dbElement = toDBElement(model);
		return dbConfigElementToDataBaseElement(dbElement, dataBaseElement);
	}

	public DB_Element toDBElement(GXIDBConfiguration model) {
		DB_Element elem = new DB_Element();
		// A null configuration yields an element with no fields set, not null.
		if (model == null) {
			return elem;
		}
		elem.setDriver(model.getDriver());
		String user = "", password = "", urlParameters = "", odbc = "";

		String urlPrefix = model.getURLPrefix();

		switch (model.getDBType()) {
		case APACHE_DERBY:
			GXFolderBasedDBConfiguration folderModel = (GXFolderBasedDBConfiguration) model;
			user = folderModel.getUser();
			password = folderModel.getPassword();
			odbc = ((GXFolderBasedDBConfiguration) model).getPath();
			urlParameters = GXDBConfigurationUtil.createURLParametersString(folderModel.getUrlParams());
			File derbyPath = new File(folderModel.getPath());
			if (!derbyPath.isAbsolute()) {
				elem.setODBC(folderModel.getPath());
			}
			break;
		case NOT_AVAILABLE:
			break;
		case OTHER:
			GXCustomDBConfiguration customModel = (GXCustomDBConfiguration) model;
			int lastSlash = urlPrefix.lastIndexOf("/");
			if (lastSlash > 0) {
				odbc = urlPrefix.substring(lastSlash + 1);
				urlPrefix = urlPrefix.substring(0, lastSlash + 1);
			}
			user = customModel.getUser();
			password = customModel.getPassword();
			break;
		default:
			GXRemoteDBConfiguration remoteModel = (GXRemoteDBConfiguration) model;
			user = remoteModel.getUser();
			password = remoteModel.getPassword();
			odbc = remoteModel.getDatabaseName();
			urlParameters = GXDBConfigurationUtil.createURLParametersString(remoteModel.getUrlParams());
			// The URL prefix is a template whose <address> and <port> placeholders are replaced
			// with the configured values.
			urlPrefix = urlPrefix.replace("<address>", remoteModel.getAdress());
			urlPrefix = urlPrefix.replace("<port>", String.valueOf(remoteModel.getPort()));

			break;
		}
		// Fields a branch did not set keep their empty-string defaults, so the NOT_AVAILABLE case
		// writes only the driver and the unchanged prefix.
		elem.setURLPrefix(urlPrefix);
		elem.setUserName(user);
		elem.setPassword(password);
		elem.setURLParameters(urlParameters);
		elem.setODBC(odbc);

		return elem;
	}

	public GXAbstractDBConfiguration toModelEntity(DataBase_Element configElement) {
		DB_Element entityElement = databaseElementToDBConfigElement(configElement);
		return toModelEntity(entityElement);
	}

	/**
	 * The factory creates the configuration for the type, and the casts below rely on it returning
	 * the matching subclass.
	 */
	public GXAbstractDBConfiguration toModelEntity(DB_Element entityElement) {

		GXDBType dbType = getDBType(entityElement);
		GXAbstractDBConfiguration dbModel = GXDBConfigurationFactory.instance().createConfiguration(dbType);

		switch (dbType) {
		case APACHE_DERBY:
			GXFolderBasedDBConfiguration derbyModel = (GXFolderBasedDBConfiguration)dbModel;
			derbyModel.setPath(entityElement.getODBC());
			derbyModel.setUser(entityElement.getUserName());
			derbyModel.setPassword(entityElement.getPassword());
			derbyModel.setUrlParams(GXDBConfigurationUtil.createURLParameters(entityElement.getURLParameters()));
			break;
		case NOT_AVAILABLE:
			break;
		case OTHER:
			GXCustomDBConfiguration customModel = (GXCustomDBConfiguration) dbModel;
			customModel.setDriver(entityElement.getDriver());
			customModel.setURL(entityElement.getURLPrefix());
			customModel.setUser(entityElement.getUserName());
			customModel.setPassword(entityElement.getPassword());
			// The full URL is rebuilt as prefix plus ODBC name, reversing the split made in
			// toDBElement; this replaces the URL set just above.
			customModel.setURL(entityElement.getURLPrefix() + entityElement.getODBC());
			break;
		default:
			GXRemoteDBConfiguration remoteModel = (GXRemoteDBConfiguration) dbModel;
			remoteModel.setDbName(entityElement.getODBC());
			remoteModel.setDBType(dbType);
			remoteModel.setUser(entityElement.getUserName());
			remoteModel.setPassword(entityElement.getPassword());
			remoteModel.setUrlParams(GXDBConfigurationUtil.createURLParameters(entityElement.getURLParameters()));
			remoteModel.setAddress(GXDBConfigurationUtil.getAddressFromUrl(entityElement.getURLPrefix()));
			// The port is parsed back out of the URL prefix and set only when present;
			// Integer.valueOf throws on a non-numeric port.
			String port = GXDBConfigurationUtil.getPortFromUrl(entityElement.getURLPrefix());
			if (!GXStringUtil.isStringEmpty(port)) {
				remoteModel.setPort(Integer.valueOf(port));
			}
			
			break;

		}
		return dbModel;

	}

	/**
	 * Empty ODBC name and driver give OTHER. Otherwise a specific type is returned only when the
	 * driver matches two or more types, taking the first that is not OTHER: matches [OTHER,
	 * APACHE_DERBY] give APACHE_DERBY, while a single match or none gives OTHER.
	 */
	private GXDBType getDBType(DB_Element element) {
		if (GXStringUtil.isStringEmpty(element.getODBC()) && GXStringUtil.isStringEmpty(element.getDriver())) {
			return GXDBType.OTHER;
		}
		List<GXDBType> dbTypes = GXDBConfigurationUtil.getDBTypeByDriver(element.getDriver());
		if (dbTypes.size() >= 2) {
			for (GXDBType dbType : dbTypes) {
				if (dbType != GXDBType.OTHER) {
					return dbType;
				}

			}
		}

		return GXDBType.OTHER;
	}
}
