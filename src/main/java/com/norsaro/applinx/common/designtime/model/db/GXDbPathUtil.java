package com.norsaro.applinx.common.designtime.model.db;

import java.io.File;

/**
 * Puts the database name of a file-based database (the inner database, Derby) under the server
 * home when it is relative.
 */
public class GXDbPathUtil {

    private GXDbPathUtil() {
    }

    /**
     * @param urlPrefix The JDBC URL prefix, e.g. "jdbc:h2:".
     * @param dbName The database name; parameters after the first ";" are kept.
     * @param homeDir The folder relative names are resolved against.
     * @return The name with an absolute path for file-based databases, else the name unchanged.
     */
    public static String fixDbNameToAbsolutePath(String urlPrefix, String dbName, File homeDir) {
        if (dbName == null || dbName.length() == 0 || homeDir == null || !isFileBased(urlPrefix)) {
            return dbName;
        }
        // The name may already carry the prefix.
        String prefix = "";
        String name = dbName;
        if (name.startsWith(urlPrefix)) {
            prefix = urlPrefix;
            name = name.substring(urlPrefix.length());
        }
        String params = "";
        int semi = name.indexOf(';');
        if (semi >= 0) {
            params = name.substring(semi);
            name = name.substring(0, semi);
        }
        if (!isFileBased(urlPrefix + name)) {
            return dbName;
        }
        if (name.startsWith("file:")) { //$NON-NLS-1$
            name = name.substring("file:".length());
        }
        if (name.length() == 0 || new File(name).isAbsolute() || name.startsWith("~")) { //$NON-NLS-1$
            return dbName;
        }
        return prefix + new File(homeDir, name).getAbsolutePath() + params;
    }

    private static boolean isFileBased(String urlPrefix) {
        if (urlPrefix == null) {
            return false;
        }
        String prefix = urlPrefix.toLowerCase();
        if (prefix.startsWith(GXInnerDBConfiguration.INNER_DB_PREFIX)) {
            String rest = prefix.substring(GXInnerDBConfiguration.INNER_DB_PREFIX.length());
            return !(rest.startsWith("tcp:") || rest.startsWith("ssl:") || rest.startsWith("mem:")); //$NON-NLS-1$
        }
        if (prefix.startsWith(GXFolderBasedDBConfiguration.DERBY_PREFIX)) {
            return !prefix.startsWith("jdbc:derby://"); //$NON-NLS-1$
        }
        return false;
    }
}
