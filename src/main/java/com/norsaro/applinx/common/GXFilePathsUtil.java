package com.norsaro.applinx.common;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;

import java.io.File;

/**
 * Collection of utility methods relative to file paths
 */
public final class GXFilePathsUtil {
	/**
	 * Make constructor private
	 */
	private GXFilePathsUtil() {}
	/**
	 * Substitutes the current working directory with the GXHOME variable
	 * @param a_fileName The file name
	 */
    public static String replaceBasePathToGXHOME(String a_fileName){
    	String fileName = a_fileName;
    	// The working directory is taken as the home path; the replacement happens only when the
    	// name starts with it as a whole directory (followed by a separator or nothing).
    	String gxhome =  System.getProperty("user.dir");
    	if(fileName.indexOf(gxhome) == 0 && (fileName.length() == gxhome.length() || gxhome.endsWith(File.separator)
    			|| fileName.charAt(gxhome.length()) == File.separatorChar || fileName.charAt(gxhome.length()) == '/')){
    		// For example, with working directory "/opt/gx", "/opt/gx/a.xml" becomes
    		// "${com.norsaro.gxhome}/a.xml".
    		fileName = "${com.norsaro.gxhome}" + fileName.substring(gxhome.length()); 
    	}
    	return fileName;
    }

    public static String omitGXHOME(String fileName) {
        // Cuts the name plus four more characters, the length of "${", "}" and one separator, so
        // "${com.norsaro.gxhome}/a.xml" gives "a.xml". A match at index 0 is skipped.
        if(fileName.indexOf("com.norsaro.gxhome") > 0) {
            fileName = fileName.substring("com.norsaro.gxhome".length() + 4);
        }
        return fileName;
    }

    /**
     * Method responsible for resolving the real path of a file.
     * @param appHomeDirPath the app home directory.
     * @param fileName the file name.
     * @param relativeDirPath the file relative path.
     * @param shouldExist should file exist in path.
     * @return the found path.
     */
    public static String resolveFilePath(String appHomeDirPath, String fileName, String relativeDirPath, boolean shouldExist){

    	// Absolute names are returned as they are; null or empty names fall through to variable
    	// substitution.
    	if (fileName!=null && !fileName.equals("") && GXFileUtil.isAbsoluteFilePath(fileName)) { // filePath is absolute, so it will be used. 
            return fileName;
        }
        // Parse parameter file name and if it is not the same as the original
        // we will consider it as a full/absolute path.
        String parsedFileName = 
         GXStringUtil.convertStringWithSystemPropertiesVariables(fileName);
         
        // Any change made by variable substitution marks the name as resolved, and it is returned
        // without joining it to the home directory.
        if (!parsedFileName.equals(fileName)){
            return parsedFileName;
        }

        String fullPath = appHomeDirPath + File.separator + relativeDirPath;
		File file = new File(fullPath, fileName);
		// When the file must exist but does not, the bare name is returned, so callers get an
		// unresolved name, not null.
		if (shouldExist && !file.exists()){ 
			return fileName; 
        }
		return file.getPath();
    }

    /**
	 * Returns the complete path to the application gxz file, using the default "ApplinX.gxz" file name.
	 * @param applicationName The application name
	 * @return the complete path string 
	 */
	public static String getApplicationGXZFilePath(String applicationName) {
		return getApplicationGXZFilePath(applicationName, "ApplinX.gxz");
	}

	/**
	 * Returns the complete path to the application gxz file.
	 * @param applicationName The application name
	 * @param gxzFileName the file name.
	 * @return the complete path string 
	 */
   	public static String getApplicationGXZFilePath(String applicationName, String gxzFileName) {	
		// Resolve filePath
		String relativeDir = GXConsts.GXZ_DEFAULT_PATH.replace("<application-name>", applicationName);    
		// Passes false for shouldExist, so the joined path is returned even if the gxz file is not
		// there yet.
		return resolveFilePath(GXSystem.getProperty("com.norsaro.gxhome"),gxzFileName,relativeDir, false);
	}

}
