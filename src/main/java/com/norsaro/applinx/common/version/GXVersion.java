package com.norsaro.applinx.common.version;

import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Version value split into a dotted version part and a build part, with an optional year, as in
 * "1.2.3.4.1005 (year: 2xxx)".
 */
public class GXVersion {
	private static final String YEAR_STR = " (year: ";
	private static Properties prp;
	private static GXVersion m_currentVersion;
	private String m_version;
	private String m_build;
	private String m_year;
	public static final int PART_MAJOR = 0;
	public static final int PART_MINOR = 1;
	public static final int PART_SERVICE_PACK = 2;
	public static final int PART_FIX = 3;
	public static final int PART_BUILD = 4;

	static {
		InputStream in;
		try {
			in = GXVersion.class.getResourceAsStream("version.properties");
			prp = new Properties();
			try {
				// If the resource is missing, in is null and load throws NullPointerException,
				// which this catch does not handle, so class initialization fails.
				prp.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public GXVersion(String versionString) {
		int lastDot;
		lastDot = versionString.lastIndexOf('.');
		if (lastDot < 0)
			return;
		m_version = versionString.substring(0, lastDot);
		int yearIndex = versionString.indexOf(YEAR_STR);
		if (yearIndex != -1) {
			m_build = versionString.substring(lastDot + 1, yearIndex);
			// Assumes the string ends with ")" right after the year, so the last character is
			// dropped.
			m_year = versionString.substring(yearIndex + YEAR_STR.length(),
					versionString.length() - 1);
		} else {
			m_build = versionString.substring(lastDot + 1);
		}
	}

	private GXVersion(String plainVer, String build, String year) {
		m_version = plainVer;
		m_build = build;
		m_year = year;
	}

	/**
	 * Built once from the properties and cached; synchronized so only one instance is ever
	 * created.
	 */
	public synchronized static GXVersion current() {
		if (m_currentVersion == null) {
			String major = prp.getProperty("APPLINX_MAJOR");
			String minor = prp.getProperty("APPLINX_MINOR");
			String servicePack = prp.getProperty("APPLINX_SERVICE_PACK");
			String fix = prp.getProperty("APPLINX_FIX");
			String build = prp.getProperty("APPLINX_BUILD");
			String year = prp.getProperty("CURRENT_YEAR");

			StringBuffer version = new StringBuffer();
			version.append(major).append(".");
			version.append(minor).append(".");
			// The build is kept separately, so getDetails yields five dotted parts,
			// major.minor.servicePack.fix.build.
			version.append(servicePack).append(".").append(fix);

			m_currentVersion = new GXVersion(version.toString(), build, year);
		}
		return m_currentVersion;
	}

	public String getDetails() {
		return m_version + "." + m_build;
	}

	public String getYear() {
		return m_year;
	}

	public String getVersion() {
		return m_version;
	}
	
	public static StringBuffer getMajorMinorVersion() {
		String major = prp.getProperty("APPLINX_MAJOR");
		String minor = prp.getProperty("APPLINX_MINOR");
		
		StringBuffer version = new StringBuffer();
		version.append(major).append(".");
		version.append(minor);
		
		return version;
		}

	public String getBuild() {
		return m_build;
	}

	/**
	 * Compare this version with another version.
	 * 
	 * @param otherObject
	 *            another version with which this version will be compared, or
	 *            a String representing an ApplinX detailed version (e.g.
	 *            0.0.0.1005)
	 * @return a negative integer, zero, or a positive integer as this version
	 *         is less than, equal to, or greater than the specified version
	 *         object.
	 * @throws IndexOutOfBoundsException
	 *             the version is malformed, or one of its part is missing.
	 * @throws NumberFormatException
	 *             the version is malformed.
	 */
	public int compareTo(Object otherObject) throws IndexOutOfBoundsException,
			NumberFormatException {
		if (otherObject == null)
			return 1;
		GXVersion otherVersion = null;
		if (otherObject instanceof String) {
			String str = (String) otherObject;
			if (str.length() == 0)
				return 1;
			else
				otherVersion = new GXVersion(str);
		} else if (otherObject instanceof GXVersion) {
			otherVersion = (GXVersion) otherObject;
		} else {
			throw new IllegalArgumentException(
					"Cannot compare GXVersion to object of class "
							+ otherObject.getClass());
		}
		// A version with more dotted parts is always greater, whatever the numbers; a malformed
		// side throws NumberFormatException.
		int partsNum = getDetailsFromString(this.getDetails()).length;
		int otherVersionPartsNum = getDetailsFromString(otherVersion
				.getDetails()).length;
		if (partsNum != otherVersionPartsNum) {
			return partsNum > otherVersionPartsNum ? 1 : -1;
		}
		int result = 0;

		// Reads each of the parts, which both versions have in equal number.
		for (int i = 0; i < partsNum && result == 0; i++) {
			int currPart = this.getVersionNumberPart(i);
			int otherPart = otherVersion.getVersionNumberPart(i);
			result = currPart < otherPart ? -1 : (currPart == otherPart ? 0 : 1);
		}
		return result;
	}

	/**
	 * Convert the String to int array such as: version="0.0.0.1005" result will
	 * be int[]{0,0,0,1005}.
	 * 
	 * @param strVersion
	 *            the String represent a ApplinX detailed version number.
	 * @throws NumberFormatException
	 *             a part of the version is not a number.
	 */
	private static int[] getDetailsFromString(String strVersion)
			throws NumberFormatException {
		String[] versionParts = GXStringUtil.splitByDivider(strVersion, ".");
		int[] result = new int[versionParts.length];
		for (int i = 0; i < versionParts.length; i++) {
			result[i] = Integer.parseInt(versionParts[i]);
		}
		return result;
	}

	/**
	 * Parses the whole detail string on every call; part is one of the PART_ constants.
	 */
	public int getVersionNumberPart(int part) {
		int[] currentVersionDetails = getDetailsFromString(this.getDetails());
		return currentVersionDetails[part];
	}

	public static void main(String[] args) {
		System.out.println("webMthods ApplinX " + current().getDetails()
				+ " By Example Vendor.");
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_version).append(".").append(m_build);
		if (m_year != null && m_year.length() > 0)
			sb.append(YEAR_STR).append(m_year).append(")");
		return sb.toString();
	}
}
