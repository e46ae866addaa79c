package com.norsaro.applinx.common.designtime.model.db;

import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration.GXDBType;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drivers, URL forms and URL parameters of the database types.
 */
public class GXDBConfigurationUtil {

    private static final String ADDRESS = "<address>"; //$NON-NLS-1$

    private static final String PORT = "<port>"; //$NON-NLS-1$

    /**
     * The host and the port of a URL: they follow "//" or "@".
     */
    private static final Pattern ADDRESS_PORT = Pattern.compile("(?://|@)([^:/;?]+)(?::(\\d+))?"); //$NON-NLS-1$

    private GXDBConfigurationUtil() {
    }

    /**
     * @return The class name of the usual JDBC driver of the type, "" for OTHER and NOT_AVAILABLE.
     */
    public static String getDefaultDriverForDBType(GXDBType dbType) {
        if (dbType == null) {
            return "";
        }
        switch (dbType) {
        case INNER:
            return "org.h2.Driver"; //$NON-NLS-1$
        case APACHE_DERBY:
            return GXFolderBasedDBConfiguration.DERBY_DRIVER;
        case ORACLE:
            return "oracle.jdbc.OracleDriver"; //$NON-NLS-1$
        case MS_SQL_SERVER:
            return "com.microsoft.sqlserver.jdbc.SQLServerDriver"; //$NON-NLS-1$
        case DB2:
            return "com.ibm.db2.jcc.DB2Driver"; //$NON-NLS-1$
        case MY_SQL:
            return "com.mysql.jdbc.Driver"; //$NON-NLS-1$
        default:
            return "";
        }
    }

    /**
     * @return The URL up to the database name, with the address and the port put in (a null
     *         address leaves the "&lt;address&gt;" mark).
     */
    public static String getURLPrefixByDBType(GXDBType dbType, String address, int port) {
        String prefix;
        switch (dbType) {
        case INNER:
            return GXInnerDBConfiguration.INNER_DB_PREFIX;
        case APACHE_DERBY:
            return GXFolderBasedDBConfiguration.DERBY_PREFIX;
        case ORACLE:
            prefix = "jdbc:oracle:thin:@" + ADDRESS + ":" + PORT + ":"; //$NON-NLS-1$
            break;
        case MS_SQL_SERVER:
            prefix = "jdbc:sqlserver://" + ADDRESS + ":" + PORT + ";databaseName="; //$NON-NLS-1$
            break;
        case DB2:
            prefix = "jdbc:db2://" + ADDRESS + ":" + PORT + "/"; //$NON-NLS-1$
            break;
        case MY_SQL:
            prefix = "jdbc:mysql://" + ADDRESS + ":" + PORT + "/"; //$NON-NLS-1$
            break;
        default:
            return "";
        }
        if (address != null) {
            prefix = prefix.replace(ADDRESS, address);
        }
        return prefix.replace(PORT, String.valueOf(port));
    }

    /**
     * @return The types whose usual driver is the given one, followed by OTHER, which takes any
     *         driver. The inner database is the server's own and is never named by a driver.
     */
    public static List<GXDBType> getDBTypeByDriver(String driver) {
        List<GXDBType> types = new ArrayList<GXDBType>();
        for (GXDBType type : GXDBType.values()) {
            if (type != GXDBType.INNER && type != GXDBType.OTHER && type != GXDBType.NOT_AVAILABLE && driver != null
                    && driver.equals(getDefaultDriverForDBType(type))) {
                types.add(type);
            }
        }
        types.add(GXDBType.OTHER);
        return types;
    }

    /**
     * @return ";key=value" for each parameter, or "" when there are none.
     */
    public static String createURLParametersString(Properties params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : new java.util.TreeSet<String>(params.stringPropertyNames())) {
                sb.append(';').append(key).append('=').append(params.getProperty(key));
            }
        }
        return sb.toString();
    }

    /**
     * Reads parameters written by {@link #createURLParametersString(Properties)}; the leading ";"
     * may be missing.
     */
    public static Properties createURLParameters(String params) {
        Properties result = new Properties();
        if (params == null) {
            return result;
        }
        for (String param : params.split(";")) {
            int eq = param.indexOf('=');
            if (eq > 0) {
                result.setProperty(param.substring(0, eq).trim(), param.substring(eq + 1).trim());
            }
        }
        return result;
    }

    /**
     * @return The host named in the URL, or null when it names none.
     */
    public static String getAddressFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher m = ADDRESS_PORT.matcher(url);
        return m.find() ? m.group(1) : null;
    }

    /**
     * @return The port named in the URL, or null when it names none.
     */
    public static String getPortFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher m = ADDRESS_PORT.matcher(url);
        return m.find() ? m.group(2) : null;
    }
}
