package com.norsaro.applinx.common.designtime;

public class GXConstsUtil {

	/**
	 * Maps a connection status code 0 to 6 to a display label; any other value yields "Unknown".
	 */
	public static String getConnectionStatusString(int status) {

		switch (status) {
		case 0:
			return "Ready";

		case 1:
			return "Active";

		case 2:
			return "Initializing";

		case 3:
			return "Broken";

		case 4:
			return "Recycling";

		case 5:
			return "Keep-alive";

		case 6:
			return "Terminating";
			
		default:
			return "Unknown";
		}
	}

	/** check if this is a db im/export file (a GXZ file with no db driver)
	 */
	public static boolean isDbImportFile(String filePath, String dbDriver) {
		// The extension is taken after the last dot only if that dot is not the first character,
		// so "a.gxz" gives "gxz" while ".gxz" or "gxz" give "". Comparison ignores case; a null
		// path or driver throws.
		String ext = filePath.trim().lastIndexOf(".") > 0 ? filePath.trim()
				.substring(filePath.trim().lastIndexOf(".") + 1) : "";
		if (ext.equalsIgnoreCase("gxz") && dbDriver.equals("")) {
			return true;
		}
		return false;
	}

}
