/*
 * Converts repository settings between the design-time GXRepositoryConfiguration model and a
 * DB_Element, in both directions. When the model uses a GXZ file as its repository, the element
 * carries the import file name in its ODBC slot and has its driver, credential and URL fields
 * blanked. Otherwise the work is delegated to the GXDBConfigurationBridge singleton. Going back to
 * the model, the GXZ case is detected from the element's ODBC and driver values. The default GXZ
 * location is shortened to its bare file name, using the application name given at construction to
 * fill the "<application-name>" placeholder.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.GXConstsUtil;
import com.norsaro.applinx.common.designtime.model.config.GXRepositoryConfiguration;
import com.norsaro.core_tech.config.element.DB_Element;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXSystem;

import java.io.File;

public class GXRepositoryDefinitionBridge {
	
	/**
	 * The gxhome property is used as it is as the path prefix, and it is read once when the class
	 * loads.
	 */
	private static final String GXHOME_PATH = GXSystem.getProperty("com.norsaro.gxhome");
	/**
	 * Application name substituted into the default GXZ directory template by both toModelEntity
	 * and extractGXZRelativePath.
	 */
	private String m_applName;
	
	public GXRepositoryDefinitionBridge(String applName){
		this.m_applName = applName;
	}
	
	
	public DB_Element toElement(GXRepositoryConfiguration model) {
		
		DB_Element elem = new DB_Element();
		// In GXZ mode the ODBC field holds the file path, and every other connection field is set
		// to an empty string.
		if(model.isUseGXZAsRepository()){
			String fileName = model.getImportFileName();
			elem.setODBC(fileName);
			elem.setDriver("");
			elem.setPassword("");
			elem.setURLParameters("");
			elem.setURLPrefix("");
			elem.setUserName("");
		}
		else {
			// Replaces the element created above, which is then discarded.
			elem = GXDBConfigurationBridge.instance().toDBElement(model.getDb());	
		}
		return elem;
	}

	public GXRepositoryConfiguration toModelEntity(DB_Element element) {
		GXRepositoryConfiguration model = new GXRepositoryConfiguration();
		// Precondition: the element's ODBC and driver values must be non-null, because both are
		// trimmed before the check.
		boolean isDbImportFile = GXConstsUtil.isDbImportFile(element.getODBC().trim(), element.getDriver().trim());
		model.setUseGXZAsRepository(isDbImportFile);
		if(isDbImportFile){
			String fileName = element.getODBC();
			fileName = extractGXZRelativePath(fileName);
			model.setGxzFileName(fileName);
		}
		else {
			// Without GXZ mode the model still gets "ApplinX.gxz" as its GXZ file name if that
			// file exists in the application's default GXZ directory; otherwise it gets an empty
			// string.
			String gxzDefaultPath = GXHOME_PATH + File.separator + GXConsts.GXZ_DEFAULT_PATH + File.separator + "ApplinX.gxz";
			gxzDefaultPath = gxzDefaultPath.replace("<application-name>", this.m_applName);
			if(new File(gxzDefaultPath).exists())
				model.setGxzFileName("ApplinX.gxz");
			else 
				model.setGxzFileName("");
		}
		// The database part is converted in both branches, so a GXZ-based configuration still
		// carries its DB settings.
		model.setDb(GXDBConfigurationBridge.instance().toModelEntity(element));
		return model;
	}
	
	/**
	 * Returns "ApplinX.gxz" only for an absolute path that exactly equals the default location.
	 * Relative paths and any other absolute path come back unchanged. Because the comparison is
	 * plain string equality, a difference in case or separators also yields the full path.
	 */
	private String extractGXZRelativePath(String path){
		if(GXFileUtil.isAbsoluteFilePath(path) ){
			String gxzDefaultPath = GXHOME_PATH + File.separator + GXConsts.GXZ_DEFAULT_PATH;
			gxzDefaultPath = gxzDefaultPath.replace("<application-name>", this.m_applName);
			if(path.equals((gxzDefaultPath + File.separator + "ApplinX.gxz")))
				return "ApplinX.gxz";
		}
		return path;
	}

}
