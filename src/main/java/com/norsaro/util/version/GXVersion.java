package com.norsaro.util.version;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Holds the product identity chosen at class load and parses version strings of the form
 * "major.minor.sp.fix.build" with an optional " (year: yyyy)" suffix.
 */
public class GXVersion {
    private static final String VERSION_PROPERTIES = "version.properties"; //$NON-NLS-1$

    private static final String VERSION_NSR_PROPERTIES = "version_nsr.properties"; //$NON-NLS-1$

    public static final String PRODUCT_CODE_APX = "APX";

    public static final String PRODUCT_CODE_EXX = "EXX";

    public static final int PRODUCT_PORT_APX = 2323;

    public static final int PRODUCT_PORT_NSR = 3323;

    public static final String PRODUCT_CODE_NSR = "NSR";

    public static final String NATURAL_SCREEN_TESTER_LABEL = "Natural Screen Tester"; //$NON-NLS-1$

    public static final String APPLINX_LABEL = "ApplinX"; //$NON-NLS-1$

    private static final String YEAR_STR = " (year: "; //$NON-NLS-1$

    private static Properties prp;

    private static String m_currentProductCode;

    private static String m_currentProductName;

    private static int m_currentProductDefaultPort;

    private static GXVersion m_currentVersion;

    // indexes of version parts
    public static final int PART_MAJOR = 0;

    public static final int PART_MINOR = 1;

    public static final int PART_SERVICE_PACK = 2;

    public static final int PART_FIX = 3;

    public static final int PART_BUILD = 4;

    private String m_version;

    private String m_build;

    private String m_year;

    static {
        // The product code comes from the package's specification title, so it is null when the
        // manifest has none; initProduct then falls to the NSR properties.
        m_currentProductCode = getSpecificationTitle();
        try {
            initProduct(m_currentProductCode);
        } catch (IOException e) {
            // A failed load is only printed, so prp can stay null and current() or
            // getCurrentMajorMinorVersion() will then throw NullPointerException.
            e.printStackTrace();
        }
    }

    public static void initProduct(String productCode) throws IOException {
        m_currentProductCode = productCode;
        // Name and port are set before the properties load, so they are right even if the load
        // throws.
        m_currentProductName = isNSRProduct() ? NATURAL_SCREEN_TESTER_LABEL : APPLINX_LABEL;
        m_currentProductDefaultPort = isNSRProduct() ? PRODUCT_PORT_NSR : PRODUCT_PORT_APX;
        InputStream in;
        // Only APX and EXX read version.properties; every other code, null included, reads
        // version_nsr.properties.
        if (PRODUCT_CODE_APX.equals(productCode) || PRODUCT_CODE_EXX.equals(productCode)) {
            in = GXVersion.class.getResourceAsStream(VERSION_PROPERTIES);
        } else {
            // any other product code uses the NSR properties
            in = GXVersion.class.getResourceAsStream(VERSION_NSR_PROPERTIES);
        }
        prp = new Properties();
        try {
            // If the resource is missing, in is null and load throws NullPointerException, which
            // the finally then repeats on close.
            prp.load(in);
        } finally {
            in.close();
        }
    }

    public static boolean isNSRProduct() {
        return ((getProductCode() != null) && getProductCode().equals(PRODUCT_CODE_NSR));
    }

    // returns the Package of GXFileUtil, obtained through reflection
    private static Object getPackage() throws IllegalAccessException, IllegalArgumentException,
            InvocationTargetException, NoSuchMethodException, SecurityException, ClassNotFoundException {
        // Calls Class.getPackage on GXFileUtil.class through reflection, so the package comes from
        // the jar that holds GXFileUtil.
        return GXFileUtil.class.getClass().getDeclaredMethod("getPackage").invoke(GXFileUtil.class);
    }

    // invokes the given no-argument method on the package object through reflection
    private static String reflectCallPackageMethod(String methodName) {
        try {
            Object pkg = getPackage();
            Object invokeValue = pkg.getClass().getDeclaredMethod(methodName).invoke(pkg);
            // Any reflection failure below is printed and turns into a null result rather than an
            // exception.
            return (invokeValue == null) ? null : (invokeValue).toString();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getSpecificationTitle() {
        // Under .NET the package manifest is not read and the product is always APX.
        if (GXSystem.isDotnet()) {
            return PRODUCT_CODE_APX;
        }
        return reflectCallPackageMethod("getSpecificationTitle");
    }

    public GXVersion(String versionString) {
        int lastDot = versionString.lastIndexOf('.');
        if (lastDot < 0) {
            // With no dot every field stays null, and getDetails then yields "null.null".
            return;
        }
        m_version = versionString.substring(0, lastDot);
        int yearIndex = versionString.indexOf(YEAR_STR);
        if (yearIndex != -1) {
            // With the suffix, "9.1.0.2.345 (year: 2020)" gives build "345" and year "2020", the
            // last character ")" being dropped.
            m_build = versionString.substring(lastDot + 1, yearIndex);
            m_year = versionString.substring(yearIndex + YEAR_STR.length(), versionString.length() - 1);
        } else {
            m_build = versionString.substring(lastDot + 1);
        }
    }

    private String m_productCode;

    /**
     * A version tagged with a product code compares as greater whenever that code differs from the
     * current product.
     */
    public GXVersion(String versionString, String productCode) {
        this(versionString);
        this.m_productCode = productCode;
    }

    /**
     * @return Returns the productCode.
     */
    public static String getProductCode() {
        return m_currentProductCode;
    }

    /**
     * @return the product name that should be used in product labels, file names etc...
     */
    public static String getProductName() {
        return m_currentProductName;
    }

    public static int getProductDefaultPort() {
        return m_currentProductDefaultPort;
    }

    private GXVersion(String version, String build, String year) {
        this.m_version = version;
        this.m_build = build;
        this.m_year = year;

    }

    /**
     * Built once from the properties and cached, so a later initProduct does not change the cached
     * version.
     */
    public static synchronized GXVersion current() {

        if (m_currentVersion == null) {
            // a string that stores product version taken from version.properties
            String major = prp.getProperty("PRODUCT_MAJOR");
            String minor = prp.getProperty("PRODUCT_MINOR");
            String servicePack = prp.getProperty("PRODUCT_SERVICE_PACK");
            String fix = prp.getProperty("PRODUCT_FIX");
            String build = prp.getProperty("PRODUCT_BUILD");
            String year = prp.getProperty("CURRENT_YEAR");

            StringBuffer version = new StringBuffer();
            version.append(major).append(".");
            version.append(minor).append(".");
            // A missing property is appended as the text "null", which later makes parsing throw
            // NumberFormatException.
            version.append(servicePack).append(".").append(fix);

            // <version>.<buildNumber>.<YearProduct>
            m_currentVersion = new GXVersion(version.toString(), build, year);

        }
        return m_currentVersion;
    }

    public String getDetails() {
        return m_version + "." + m_build;
    }

    public String getYear() {
        return this.m_year;
    }

    public String getVersion() {
        return this.m_version;
    }

    /** @return the major version number */
    public int getMajor() {
        return getVersionNumberPart(PART_MAJOR);
    }

    public static StringBuffer getCurrentMajorMinorVersion() {
        // a string that stores product version taken from version.properties
        String major = prp.getProperty("PRODUCT_MAJOR");
        String minor = prp.getProperty("PRODUCT_MINOR");
        StringBuffer version = new StringBuffer();
        version.append(major).append(".");
        version.append(minor);

        return version;
    }

    public String getBuild() {
        return this.m_build;
    }

    /**
     * Compare this version to GXVersion or String
     * @param otherObject
     * @return similar to Comparable method
     * @throws NumberFormatException
     * @throws IndexOutOfBoundsException
     */
    public int compareTo(Object otherObject) throws IndexOutOfBoundsException, NumberFormatException {

        // any version is greater than null
        if (otherObject == null) {

            // Nonzero results are only ever 1 or -1.
            return 1;
        }

        // if we have productCode initialized we verify that it's the same
        // if not, we return that we are always not the same as other object
        if ((this.m_productCode != null) && !this.m_productCode.equals(m_currentProductCode)) {
            return 1;
        }

        GXVersion otherVersion = null;

        // if string then transform it to instance of this class and compare it
        // as if that was the instance - the assumption is that only valid version string
        // passed to that object
        if (otherObject instanceof String) {
            String str = (String) otherObject;

            // an empty string is treated as smaller
            if (str.length() == 0) {
                // An empty string is treated as smaller than any version.
                return 1;
            }

            otherVersion = new GXVersion(str);
        } else if (otherObject instanceof GXVersion) {
            otherVersion = (GXVersion) otherObject;
        } else {
            throw new IllegalArgumentException("Cannot compare GXVersion to object of class "
                    + otherObject.getClass());
        }

        // check how many parts each version has
        int partsNum = getDetailsFromString(getDetails()).length;
        int otherVersionPartsNum = getDetailsFromString(otherVersion.getDetails()).length;

        // if number of parts not equal it means they are not equal
        // so we return the one that has more parts grater by its very existence
        if (partsNum != otherVersionPartsNum) {
            return (partsNum > otherVersionPartsNum) ? 1 : -1;
        }

        // Assumption that both versions are with same number of parts
        int currPart;
        int otherPart;
        int result = 0;
        // Compares each of the parts, which both versions have in equal number.
        for (int i = 0; i < partsNum && result == 0; i++) {
            currPart = getVersionNumberPart(i);
            otherPart = otherVersion.getVersionNumberPart(i);

            result = (currPart < otherPart) ? -1 : ((currPart == otherPart) ? 0 : 1);
        }
        return result;

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof GXVersion) {
            GXVersion version = (GXVersion) obj;
            // Fields may be null when this version has no year or was built from a string
            // without a dot.
            return fieldEquals(m_version, version.getVersion()) && fieldEquals(m_build, version.getBuild())
                    && fieldEquals(m_year, version.getYear());
        }

        return false;
    }

    private static boolean fieldEquals(String a, String b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /** @return a number representing this version */
    public long getVersionAsLong() {
        return getVersionAsLong(m_version);
    }

    /**
     * Return a numeric representation of the version.
     * @param version the version to convert (e.g. '1.2.3')
     * @return the numeric representation (e.g. '100200300')
     */
    public static long getVersionAsLong(String version) {

        int[] detailsFromString = getDetailsFromString(version);

        // Weights major by 10^8, minor by 10^5 and service pack by 10^2, e.g. "1.2.3" gives
        // 100200300; fix and build are left out.
        long major = (long) (Math.pow(10, 8) * detailsFromString[PART_MAJOR]);
        long minor = (long) (Math.pow(10, 5) * detailsFromString[PART_MINOR]);
        long fix = (long) (Math.pow(10, 2) * detailsFromString[PART_SERVICE_PACK]);
        return major + minor + fix;
    }

    /**
     * Returns a numeric representation of the version.
     * @param version The version to convert.
     * @return the numeric representation without build number.
     */
    public static long getVersionNumber(String version) {
        // Keeps only the first three parts, e.g. "9.1.2.0.77" becomes "9.1.2" and then 900100200;
        // fewer than three parts throws.
        String[] versionParts = GXStringUtil.splitByDivider(version, ".");

        int[] result = new int[3]; // minus the build number

        // gradually build the version
        StringBuffer ver = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            ver.append(versionParts[i]);
            ver.append(".");
        }
        // remove the final period
        ver.deleteCharAt(ver.length() - 1);

        // return the numeric representation
        return GXVersion.getVersionAsLong(ver.toString());
    }

    private static int[] getDetailsFromString(String strVersion) throws NumberFormatException {
        String[] versionParts = GXStringUtil.splitByDivider(strVersion, ".");

        int[] result = new int[versionParts.length];
        for (int i = 0; i < versionParts.length; i++) {
            StringTokenizer strTok;
            // Only the third part may carry a "-" suffix; a dash in any other part fails parsing.
            if (i == 2) {
                // the third part may carry a suffix, e.g.
                // x.x.x.x-xxx_SPx where everything after '-'
                // is just an indication and is ignored in
                // our context
                strTok = new StringTokenizer(versionParts[2], "-");
                versionParts[2] = (strTok.nextElement()).toString();
            }
            // throws NumberFormatException if the part is not numeric
            result[i] = Integer.parseInt(versionParts[i]);
        }

        return result;
    }

    /**
     * Return version detail from version as integer of specified part. Throws NumberFormatException in case of parsing
     * fail. Throws IndexOutOfBoundsException in case that specified parts does not exist
     */
    public int getVersionNumberPart(int part) {

        // Reparses the details on each call, so compareTo parses each version once per part.
        int[] currentVersionDetails = getDetailsFromString(this.getDetails());

        return (currentVersionDetails[part]);
    }

    public static void main(String[] args) {
        System.out.println(getProductName() + " " + current());
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(m_version).append(".").append(m_build);
        if ((m_year != null) && (m_year.length() > 0)) {
            sb.append(YEAR_STR).append(m_year).append(")");
        }
        return sb.toString();
    }

}
