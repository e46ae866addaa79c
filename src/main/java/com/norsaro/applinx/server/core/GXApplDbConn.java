/*
 * Opens and holds one JDBC connection for a GXApplDb and wraps its transaction calls. For a GXZ
 * repository, open only checks that the import file exists. Otherwise it builds connection
 * properties, registers the driver and connects. The properties are a character set, taken from
 * the file encoding or the session language, plus user and password when configured. In every
 * branch the outcome is recorded in the shared GXApplDb active flag rather than in a local one.
 * The transaction methods and close do nothing while no connection is held, so calling them before
 * open or after close has no effect.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.util.GXLog;
import com.norsaro.util.lang.GXLanguages;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Properties;

public class GXApplDbConn {
    public GXApplDbConn(GXApplDb db, int language) {
        this.db = db;
        con = null;
        m_language = language;
    }

    public Connection getConnection() {
        return con;
    }

    public boolean isActive() {
        return db.isActive();
    }

    public boolean isConnectionOpened() {
        // A GXZ repository never gets a JDBC connection, so it counts as opened as soon as the
        // import file was found.
        return db.isActive() && (con != null || db.getDbConfig().isUseGXZAsRepository());
    }

    public GXApplDb getDB() {
        return db;
    }

    public void open() {
        if (db.getDbConfig().isUseGXZAsRepository()) {
            File importFile = new File(db.getURLDsn());
            db.setActive(importFile.exists());
        } else {

            try {
                Properties props = new Properties();
                String fileEncoding = System.getProperty("file.encoding").toLowerCase();
                // Matches when the lowercased file.encoding is a substring of "gbk", such as "gbk"
                // itself.
                if ("GBK".toLowerCase().indexOf(fileEncoding) >= 0) {
                    props.put("charSet", "GBK");
                } else {
                    // Any DBCS language, or a file encoding found within the listed encoding names
                    // (for example "sjis" or "ms949"), gets SJIS as charSet.
                    if (GXLanguages.isDBCSLanguage(m_language)
                            || "Cp930;Cp939;Cp942;Cp943;Cp33722;EUC_JP;EUC_JP_LINUX;ISO2022JP;MS932;JIS0201;JIS0208;JIS0212;JISAutoDetect;SJIS;Cp933;Cp949;Cp970;MS949;EUC_KR;ISO2022KR;Johab;"
                                    .toLowerCase().indexOf(fileEncoding) >= 0) {
                        props.put("charSet", "SJIS");
                    } else {
                        // Language 9 gets no charSet property; any other language index takes its
                        // entry from GXLanguages.CHARSET.
                        if (9 != m_language) {
                            props.put("charSet", GXLanguages.CHARSET[m_language]);
                        }
                    }
                }

                // Handle authentication parameters
                if (db.getDbConfig().getDb() instanceof GXIUserPasswordRequired) {
                    GXIUserPasswordRequired dbConfiguration = (GXIUserPasswordRequired) db.getDbConfig().getDb();
                    // Credentials are sent only for a non-blank user name.
                    if (dbConfiguration.getUser().trim().length() > 0) {
                        props.put("user", dbConfiguration.getUser());
                        props.put("password", dbConfiguration.getPassword());
                    }
                }

                // The driver class is instantiated and registered again each time open runs.
                DriverManager.registerDriver((Driver) Class.forName(db.getDbConfig().getDb().getDriver())
                        .newInstance());

                con = DriverManager.getConnection(db.getURLDsn(), props);
                // The connection is marked active before its warnings are read, so a failure while
                // reading them does not undo a successful connect.
                db.setActive(true);
                try {
                    SQLWarning sqlw = con.getWarnings();
                    while (null != sqlw) {
                        GXLog.warning(this, db.getURLDsn() + " warning:" + sqlw.getMessage());
                        sqlw = sqlw.getNextWarning();
                    }
                } catch (Exception ex) {
                    ;
                }

            } catch (SQLException e) {
                SQLException sqlEx = e;
                db.setActive(false);
                // Walks the chain of SQLExceptions so that each error code and message is logged,
                // not just the first.
                while (null != sqlEx) {
                    try {
                        GXLog.warning(this, db.getURLDsn() + " error code: " + String.valueOf(sqlEx.getErrorCode())
                                + ", error message: " + sqlEx.getMessage());
                        sqlEx = sqlEx.getNextException();
                    } catch (Exception ex) {
                        ;
                    }
                }
            } catch (Exception ex) {
                db.setActive(false);
                GXLog.warning(this, "Error opening " + db.getURLDsn() + " :" + ex.getMessage());
            }
        }
    }

    public void close() {
        if (con != null) {
            try {
                con.close();
                // The field is cleared only when close succeeds; after a failed close,
                // getConnection still returns the old connection.
                con = null;
            } catch (Exception ex) {
                GXLog.warning(this, "Error closing " + db.getURLDsn() + " :" + ex.getMessage());
            }
        }
    }

    public void beginTrans() throws GXDBManagerException {
        if (con != null) {
            try {
                boolean b = con.getAutoCommit();
                // Auto-commit is switched off only if it is on; neither commitTrans nor rollback
                // turns it back on, so the connection stays in manual-commit mode afterwards.
                if (b) {
                    con.setAutoCommit(false);
                }
                GXLog.debug(this, "Transaction begun");
            } catch (SQLException e) {
                throw new GXDBManagerException(e.getMessage(), e);
            }
        }
    }

    public void commitTrans() throws GXDBManagerException {
        if (con != null) {
            try {
                con.commit();
                GXLog.debug(this, "Transaction committed");
            } catch (SQLException e) {
                throw new GXDBManagerException(e.getMessage(), e);
            }
        }
    }

    public void rollback() {
        if (con != null) {
            try {
                con.rollback();
                GXLog.debug(this, "Transaction rollbacked");
            } catch (SQLException e) {
                // Rollback failures go to stderr and the log instead of being thrown, unlike in
                // beginTrans and commitTrans.
                String errStr = e.getMessage();
                System.err.println(errStr);
                GXLog.error(this, errStr);
            }
        }
    }

    private Connection con;
    private GXApplDb db;
    private int m_language;
}
