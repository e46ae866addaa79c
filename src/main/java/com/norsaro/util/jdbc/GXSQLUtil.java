package com.norsaro.util.jdbc;

import com.norsaro.util.GXEnvironmentUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXZipUtil;
import com.norsaro.util.jdbc.typeconvertor.GXDB2TypeConvertor;
import com.norsaro.util.jdbc.typeconvertor.GXDB400TypeConvertor;
import com.norsaro.util.jdbc.typeconvertor.GXMySqlTypeConvertor;
import com.norsaro.util.jdbc.typeconvertor.GXOracleTypeConvertor;
import com.norsaro.util.jdbc.typeconvertor.GXSQLServer2000TypeConvertor;
import com.norsaro.util.version.GXVersion;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>GXSQLUtil</code> is an SQL utilities.
 * 
 */
public class GXSQLUtil
{
	/** Block of xml data size. */
	public static final int XML_BLOCK_SIZE = 255;
	/** Instance of singletone. */
	private static GXSQLUtil m_instance = null;
	/** NULL value of parameter. */
	public static final String NULL_PARAMETER = "NULL";
	/** String qoute. */
	public static final String STR_QUOTE = "'";
	/** Date time format. */
	private SimpleDateFormat m_dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss.SSS");
	/** Time format. */
	private SimpleDateFormat m_timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
	/** Date format. */
	private SimpleDateFormat m_dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private Method m_executeBatchMethod;
	private Method m_addBatchMethod;
	/** Oracle database. */
	public static final String DATABASE_ORACLE = "Oracle";
	/** Microsoft access 2000 database. */
	public static final String DATABASE_MS_ACCESS_2000 ="MS Access 2000";
	/** Microsoft SQL Server 2000 database. */
	public static final String DATABASE_MS_SQL_SERVER_2000  = "MS SQL Server 2000";
	/** MySQL database. */
	public static final String DATABASE_MYSQL = "MySQL";
	/** DB2 database. */
	public static final String DATABASE_DB2 = "DB2";
	/** DB400 database. */
	public final static String DATABASE_DB400 = "DB400";
	/** Default database. */
	public final static String DATABASE_DEFAULT = "Default";

	/** Supported types of table meta data. */
	private static final String[] TABLE_METADATA_TYPES = new String[] {"TABLE"};

	private Hashtable m_datatypesConvertors = GXObjectPoolingUtil.instance().newHashtable();

	/** Current datetime JDBC Escape sequence. */
	public static final String CURR_DATE_JDBC_FUNCTION = "{fn NOW()}";

	/** 
	 * Returns the SQL utilities instance.
	 * @return is an instance of SQL utilities.
	 */
	public static GXSQLUtil instance()
	{
		// Lazy creation is not synchronized; two threads calling this first at the same time can
		// each build an instance, and one is then discarded.
		if (m_instance == null)
		{
			m_instance = new GXSQLUtil();
		}
		return m_instance;
	}

	/** 
	 * Creates new instance.
	 */
	protected GXSQLUtil()
	{		
		m_datatypesConvertors.put(DATABASE_DEFAULT, new GXDatabaseTypeConvertor());
		m_datatypesConvertors.put(DATABASE_ORACLE, new GXOracleTypeConvertor());
		m_datatypesConvertors.put(DATABASE_MS_SQL_SERVER_2000, new GXSQLServer2000TypeConvertor());
		m_datatypesConvertors.put(DATABASE_MYSQL, new GXMySqlTypeConvertor());
		m_datatypesConvertors.put(DATABASE_DB2, new GXDB2TypeConvertor());
		m_datatypesConvertors.put(DATABASE_DB400, new GXDB400TypeConvertor());

		// Batch methods are looked up reflectively so the class still loads on a 1.1 VM; when the
		// lookup fails or is skipped, both fields stay null and addBatch falls back to immediate
		// execution.
		if (GXEnvironmentUtils.getVMSpecificationVersion() > 1.1) {
			try 
			{
				m_addBatchMethod = Statement.class.getMethod("addBatch", new Class[] { String.class });
				m_executeBatchMethod = Statement.class.getMethod("executeBatch", new Class[] { });
			} 
			catch (Exception e) 
			{
				m_addBatchMethod = null;
				m_executeBatchMethod = null;
			}
		}
	}			

	/** 
	 * Gets the datatype convertor for the database type.
	 * @param database is the string that represents the database type(vendor).
	 * @return is the datatype convertor or <code>null</code> if not found.
	 */
	public GXDatabaseTypeConvertor getTypeConvertor(String database)
	{
		return (GXDatabaseTypeConvertor)m_datatypesConvertors.get(database);
	}
	/**
	 * Gets the datatype convertor for the database of the connection.
	 * @param connection is the connection to target database.
	 * @return is the datatype convertor or <code>null</code> if not found.
	 * @throws is any error.
	 */
	public GXDatabaseTypeConvertor getTypeConvertor(GXConnectionWrapper connection) throws Exception
	{
		String database = getDatabaseType(connection);
		GXDatabaseTypeConvertor dbTypeConvertor = (GXDatabaseTypeConvertor) m_datatypesConvertors.get(database);
		String className = dbTypeConvertor == null  ? null : dbTypeConvertor.getClass().getName();
		// A null convertor is logged as class name null instead of failing.
		GXLog.debug(GXSQLUtil.class, "For database: " + database + "\nusing Database Type Convertor: " + className);
		return dbTypeConvertor;
	}
	/**
	 * Gets the database type (vendor).
	 * @param connection is the connection to target database.
	 * @return is the database type, <code>DATABASE_DEFAULT</code> in case the type is unknown.
	 * @throws is any error.
	 */
	public String getDatabaseType(GXConnectionWrapper connection) throws Exception
	{
		String database = null;
		// Checks run in this order on purpose: DB400 products also contain "db2", and isDB2
		// excludes "as/400", so both DB2 checks must precede the generic fallback. Reordering
		// MySQL or Oracle after SQL Server only matters if a driver or product name matched two
		// tests.
		if (isMySQL(connection.getConnection()))
		{
			database = DATABASE_MYSQL;
		}
		else if (isDB2(connection.getConnection()))
		{
			database = DATABASE_DB2;
		}
		else if (isDB400(connection.getConnection()))
		{
			database = DATABASE_DB400;
		}
		else if (isSqlServer(connection.getConnection()))
		{
			database = DATABASE_MS_SQL_SERVER_2000;
		}
		else if (isOracle(connection.getConnection()))
		{
			database = DATABASE_ORACLE;
		}
		else
		{
			database = DATABASE_DEFAULT;
		}
		return database;
	}
	/**
	 * Gets the valid table name in the database based on the input table name.
	 * @param tableName is the table name to validate.
	 * @param connection is the connection to database.
	 * @param typeConvertor is the type convertor to use on this database.
	 * @param user is the logged in user.
	 * @return is the available table to create.
	 * @throws is any error.
	 */
	public String getAvailableTableName(String tableName, GXConnectionWrapper connection, String user, GXDatabaseTypeConvertor typeConvertor) throws Exception
	{
		String origtableName = tableName;
		int nameIterator = 0;
		// Appends an increasing suffix until no table matches: with "ORDERS" taken and "ORDERS_1"
		// taken, the result is "ORDERS_2". Loops forever if tableExists always returns true.
		while (tableExists(tableName, connection, user, typeConvertor))
		{
			nameIterator ++;
			// The suffix is always added to the original name, never to the previous candidate, so
			// names do not grow as "T_1_2".
			tableName = origtableName + '_' + String.valueOf(nameIterator);
		}
		return tableName;
	}
	/**
	 * Checks if the table exists.
	 * @param tableName is the table name to validate.
	 * @param connection is the connection to database.
	 * @param typeConvertor is the type convertor to use on this database.
	 * @param user is the logged in user.
	 * @return <code>true</code> if table exists and <code>false</code> otherwise.
	 * @throws is any error.
	 */
	public boolean tableExists(String tableName, GXConnectionWrapper connection, String user, GXDatabaseTypeConvertor typeConvertor) throws Exception
	{
		//Check that the table name does not exist.
		ResultSet tables = null;
		String scheme = typeConvertor.getSchemeForUser(user);		
		boolean exists = false;
		// The first lookup uses the name as given; some databases store unquoted names in upper
		// case, so a miss is retried with the upper-cased name before reporting false.
		tables = connection.getMetaData().getTables(null,scheme,tableName,TABLE_METADATA_TYPES);
		try 
		{
			if (tables.next())
			{
				exists = true;
			}
			else 
			{
				// The first result set is closed before being replaced so it is not leaked; the
				// finally block then closes only the second one.
				try
				{
					tables.close();
				}
				catch (Exception ex) { }
				tables = connection.getMetaData().getTables(null,scheme,tableName.toUpperCase(),TABLE_METADATA_TYPES);
				if (tables.next())
				{
					exists = true;
				}
			}
		}
		finally
		{
			try
			{
				tables.close();
			}
			catch (Exception ex) { }
		}
		return exists;
	}
	/**
	 * Converts the into JDBC execute string function.
	 * @return string of JDBC Execute funtion.
	 */
	public String jdbcDateTime(Date dateTime)
	{
		String s;
		// SimpleDateFormat is not thread safe, so each shared formatter is locked while in use by
		// the singleton's callers.
		synchronized( m_dateTimeFormat )
		{
			// Produces the JDBC timestamp escape, e.g. "{ts '2020-01-31 13:05:09.007'}", which the
			// driver translates to its own syntax.
			s = "{ts '" + m_dateTimeFormat.format( dateTime ) + "'}";
		}
		return s;
	}
	/**
	 * Converts the into JDBC execute string function.
	 * @return string of JDBC Execute funtion.
	 */
	public String jdbcDateTime(long dateTime)
	{
		return jdbcDateTime(new Date(dateTime));
	}
	/**
	 * Converts the into JDBC execute string function.
	 * @return string of JDBC Execute function.
	 */
	public String jdbcTime(Date time)
	{
		String s;
		synchronized( m_timeFormat )
		{
			s = "{t '" + m_timeFormat.format( time ) + "'}";
		}
		return s;
	}
	/**
	 * Converts the into JDBC execute string function.
	 * @return string of JDBC Execute function.
	 */
	public String jdbcTime(long time)
	{
		return jdbcTime(new Date(time));
	}
	/**
	 * Converts the into JDBC execute string function.
	 * @return string of JDBC Execute function.
	 */
	public String jdbcDate(Date date)
	{
		String s;
		synchronized( m_dateFormat )
		{
			s = "{d '" + m_dateFormat.format( date ) + "'}";
		}
		return s;
	}
	/**
	 * Converts the into JDBC execute string functions.
	 * @return string of JDBC Execute function.
	 */
	public String jdbcDate(long date)
	{
		return jdbcDate(new Date(date));
	}
	/** 
	 * Check the connection is to a Microsoft based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if Microsoft based and <code>false</code> otherwise.
	 * @throws SQLExcepton is any database error.
	 */
	public boolean isMicrosoft(Connection conn) throws SQLException
	{
		// Any of four signals counts as Microsoft, including Access by product name and Microsoft
		// drivers by driver name.
		String driverName = conn.getMetaData().getDriverName().toLowerCase();
		String productName = conn.getMetaData().getDatabaseProductName().toLowerCase();
		if (isSqlServer(conn) || productName.indexOf("access") > -1 || driverName.indexOf("com.ms.") > -1 || driverName.indexOf("microsoft") > -1)
		{
			return true;
		}
		return false;
	}
	/** 
	 * Check the connection is to a MySQL based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if MySQL based and <code>false</code> otherwise.
	 * @throws SQLExcepton is any database error.
	 */
	public boolean isMySQL(Connection conn) throws SQLException
	{
		String driverName = conn.getMetaData().getDriverName().toLowerCase();
		if (driverName.indexOf("mysql") > -1)
		{
			return true;
		}
		return false;
	}
	/** 
	 * Checks the connection is to an Oracle based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if Oracle based and <code>false</code> otherwise.
	 * @throws SQLException is any database error.
	 */
	public boolean isOracle(Connection conn) throws SQLException
	{
		String driverName = conn.getMetaData().getDriverName().toLowerCase();
		if (driverName.indexOf("oracle") > -1)
		{
			return true;
		}
		return false;
	}
	/**
	 * Checks the connection is to an Microsoft SQL Server based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if MS SQL Server based and <code>false</code> otherwise.
	 * @throws SQLExcepton is any database error.
	 */
	public boolean isSqlServer(Connection conn) throws SQLException
	{
		String productName = conn.getMetaData().getDatabaseProductName().toLowerCase();
		if (productName.indexOf("sql server") > -1)
		{
			return true;
		}
		return false;
	}
	/**
	 * Checks the connection is to an DB2 based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if DB2 based and <code>false</code> otherwise.
	 * @throws SQLException is any database error.
	 */
	public boolean isDB2(Connection conn) throws SQLException
	{
		String productName = conn.getMetaData().getDatabaseProductName().toLowerCase();
		if (productName.indexOf("db2") > -1 && productName.indexOf("as/400") == -1)
		{
			return true;
		}
		return false;
	}
	/**
	 * Checks the connection is to an DB400 based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if DB400 based and <code>false</code> otherwise.
	 * @throws is any database error.
	 */
	public boolean isDB400(Connection conn) throws SQLException
	{
		String productName = conn.getMetaData().getDatabaseProductName().toLowerCase();
		if (productName.indexOf("db2") > -1 && productName.indexOf("as/400") > -1)
		{
			return true;
		}
		return false;
	}	
	/**
	 * Checks the connection is to an Access based database.
	 * @param conn is the connection to the database.
	 * @return <code>true</code> if Access based and <code>false</code> otherwise.
	 * @throws is any database error.
	 */
	public boolean isAccess(Connection conn) throws SQLException
	{
		String productName = conn.getMetaData().getDatabaseProductName().toLowerCase();
		if (productName.indexOf("access") > -1)
		{
			return true;
		}
		return false;
	}

	/** 
	 * Adds the sql to the batch execution.
	 * @param sql is the sql to add to the batch.
	 * @param statement is the statement to add the batch to.
	 * @throws is any exception.
	 */
	public void addBatch(String sql, Statement statement) throws Exception
	{
		// Without batch support the SQL runs at once, so executeBatch later has nothing queued and
		// does nothing; callers see the same final effect either way.
		if (m_addBatchMethod != null && statement.getConnection().getMetaData().supportsBatchUpdates())
		{
			m_addBatchMethod.invoke(statement,new Object[] { sql });
		}
		else
		{
			statement.execute(sql);
		}
	}

	/** 
	 * Adds the sqls to the batch execution.
	 * @param sqls is the sqls to add to the batch.
	 * @param statement is the statement to add the batch to.
	 * @throws is any exception.
	 */
	public void addBatch(Vector sqls, Statement statement) throws Exception
	{
		boolean isBatchSupported = m_addBatchMethod != null && statement.getConnection().getMetaData().supportsBatchUpdates();
		Object[] params = isBatchSupported ? new Object[1] : null;
		String sql;
		for (int i = 0; i < sqls.size(); i++) 
		{
			sql = (String) sqls.elementAt(i);
			if (isBatchSupported)
			{
				params[0] = sql;
				m_addBatchMethod.invoke(statement,params);
			}
			else
			{
				statement.execute(sql);
			}
		}
	}
	/** 
	 * Adds the sqls to the batch execution.
	 * @param sqls is the sqls to add to the batch.
	 * @param statement is the statement to add the batch to.
	 * @throws is any exception.
	 */
	public void addBatch(String[] sqls, Statement statement) throws Exception
	{
		boolean isBatchSupported = m_addBatchMethod != null && statement.getConnection().getMetaData().supportsBatchUpdates();
		Object[] params = isBatchSupported ? new Object[1] : null;
		String sql;
		for (int i = 0; i < sqls.length; i++) 
		{
			sql = sqls[i];
			if (isBatchSupported)
			{
				params[0] = sql;
				m_addBatchMethod.invoke(statement,params);
			}
			else
			{
				statement.execute(sql);
			}
		}
	}
	/**
	 *	Executes the statement's batch.
	 *	@param statement is the statement to execute it's sql's.
	 *	@throws is any database error.
	 */
	public void executeBatch(Statement statement) throws Exception
	{
		// If batching is unsupported this is a no-op, because each addBatch call already executed
		// its statement.
		if (m_executeBatchMethod != null && statement.getConnection().getMetaData().supportsBatchUpdates())
		{
			m_executeBatchMethod.invoke(statement);
		}
	}

	/**
	 * Executes with JDBC prepared statements.
	 * @param conn is the appx connection.
	 * @param preparedStatements is the JDBC prepared statements.
	 * @throws is any error.
	 */
	public void executePreparedStatements(GXConnectionWrapper conn, Vector preparedStatements) throws Exception
	{
		if (preparedStatements != null)
		{
			for (int i=0; i < preparedStatements.size(); i++)
			{
				PreparedStatement pst = null;
				try
				{
					GXPreparedUpdateRecord record = (GXPreparedUpdateRecord)preparedStatements.elementAt(i);
					// Each record gets its own statement, closed right after its update; pst is
					// nulled so the finally block only closes it when an exception skipped the
					// normal close.
					pst = conn.prepareStatement(record.getSQL());
					record.setParameters(pst);
					pst.executeUpdate();
					pst.close();
					pst = null;
				} 
				finally 
				{
					if (pst != null)
					{
						try 
						{ 
							pst.close(); 
						} catch(SQLException ex) { }
					}
				}
			}
		}
	}

	/**
	 * Converts the input value to a legal SQL string literal by surrounding the value with quotes.
	 * @param value is the value to check and convert.
	 * @return is the converted value.
	 */
	public static String convertQuotedValue(String value)
	{
		// An empty string is written as SQL NULL, the same as a null value, so the two cannot be
		// told apart in the generated SQL.
		if (value != null && value.length() != 0)
		{
			value = convertInnerQuotedValue(value);
			value = STR_QUOTE + value + STR_QUOTE;
		}
		else
		{
			value = NULL_PARAMETER;
		}
		return value;
	}
	/**
	 * Converts the input value by replacing the quote with 2 quotes.
	 * @param value is the value to convert.
	 * @return is the converted value.
	 */
	public static String convertInnerQuotedValue(String value)
	{
		// Strings without a quote are returned unchanged, avoiding a pooled buffer; a null value
		// throws here, so callers must check first.
		if (value.indexOf('\'') >= 0)
		{
			StringBuffer newValue = GXObjectPoolingUtil.instance().newStringBuffer();
			char ch;
			for (int i=0; i < value.length(); i++)
			{
				ch = value.charAt(i);
				if (ch == '\'')
				{
					//double quotes is the way to treat quote in sql.
					newValue.append("''");
				}
				else newValue.append(ch);
			}
			// The text is copied out before the buffer goes back to the pool, since the pool may
			// hand it to another caller.
			value = newValue.toString();
			GXObjectPoolingUtil.instance().recycleObject(newValue);
		}

		return value;
	}

	/**
	 * Gets the proper validation sql query for the database used by the input connection.
	 * @param conn is the connection to the database.
	 * @return is the validateion sql for the connection used.
	 */
	public String getValidationSql(GXConnectionWrapper conn)
	{
		// Any failure while detecting the database is swallowed and reported as null, the same as
		// having no convertor.
		try
		{
			GXDatabaseTypeConvertor conv = getTypeConvertor(conn);
			if (conv == null)
			{
				return null;
			}
			return conv.getValidationSql();
		}
		catch (Exception ex) {}

		return null;
	}

	/**
	 * Compresses the data and encodes the result into an array of strings
	 * of up to <code>XML_BLOCK_SIZE</code> characters each.
	 * @param data is data to compress.
	 * @return is array of strings.
	 */
	public static String[] splitToCompressedBlocks( String data )
	{
		byte[] compressed = null;
		try 
		{
			// Compressed bytes are turned into text so they can be stored in character columns;
			// "O'Brien" style content is unaffected since the encoded form is used.
			compressed = com.norsaro.util.GXZipUtil.zip( data.getBytes("UTF8"));
		}
		catch (UnsupportedEncodingException ex) 
		{
			GXLog.error(com.norsaro.util.GXZipUtil.class, "Unsupported encoding -"+ex.getMessage());
			compressed = com.norsaro.util.GXZipUtil.zip( data.getBytes());
		}
		String output = com.norsaro.util.GXStringUtil.encodeBinary(compressed);

		// Splitting yields blocks of at most 255 characters; a 600-character encoding gives blocks
		// of 255, 255 and 90.
		return com.norsaro.util.GXStringUtil.split(output, XML_BLOCK_SIZE);
	}	

	/**
	 * Reads a compressed data block from the result set and decodes it according to the version and charset.
	 */
	public String readCompressedResultSetDataBlock(GXResultSet resultSet, int[] keyColumns, int dataColumn, String version, String charset, boolean isInnerDb) throws SQLException {
		String compressed = readResultSetDataBlock(resultSet, keyColumns, dataColumn);
		byte[] inputCompressed = null;
		byte[] input = null;
		// Data from the inner database is kept as read; only external blocks are decoded and
		// unzipped.
		if (!isInnerDb) {
			inputCompressed = GXStringUtil.decodeBinary(compressed);
			input = GXZipUtil.unzip(inputCompressed);
		}
		String reply = null;
		boolean shouldUseCompressed = versionInRange(version) ;		
		try  {
			if (shouldUseCompressed) {
				if (isInnerDb)
					reply = compressed;
				else
					reply = new String(input, "UTF8");
			} else {	
				// Versions outside the UTF8 range are decoded with the caller's charset; on the
				// inner-database path the data is kept as read.
				reply = isInnerDb ? compressed : new String(input, charset);
			}
		} catch (UnsupportedEncodingException ex) {
			GXLog.warning(GXSQLUtil.class, MessageFormat.format("Cannot use {0} for loading entity.Using default encoding.", charset));
			// An unknown charset falls back to the platform default encoding rather than failing
			// the read.
			reply = isInnerDb ? compressed: new String(input);
		} catch (RuntimeException e) {
			throw new SQLException("compressed block read failed ("+e.getMessage()+")");
		}
		return reply;
	}

	// Checks whether the version stores its data as UTF8.
	private boolean versionInRange(String version) {
		boolean versionExists = version != null && version.trim().length() > 0;
		if (!versionExists)
			return false;
		GXVersion v = new GXVersion(version,"APX");		
		// True for versions strictly between 5.2.1.0010 and 5.3.0.0000, above 8.1.1.0001.0045, or
		// of major 10 and up; an empty or null version means false.
		return 	(v.compareTo("5.2.1.0010") > 0 && v.compareTo("5.3.0.0000") < 0) ||
		v.compareTo("8.1.1.0001.0045") > 0 ||
		v.getMajor() >= 10;
	}

	/**
	 * Reads data into new String from the result of stored procedure or function
	 * @param resultSet is resultset to read
	 * @param keyColumns are the columns whose values identify the block
	 * @param dataColumn is column for data
	 * @throws SQLException is any database error
	 */
	public String readResultSetDataBlock(GXResultSet resultSet, int[] keyColumns, int dataColumn) throws SQLException
	{
		// Expects the cursor on the first row of a block; reads rows while every key column keeps
		// its first value and leaves the cursor on the first row of the next block, or past the
		// end.
		boolean keepReading = true;
		StringBuffer data = new StringBuffer();
		Object[] keys = new Object[keyColumns.length];
		for (int i=0; i < keyColumns.length; i++)
		{
			keys[i] = resultSet.getObject(keyColumns[i]);
		}
		do
		{
			data.append(resultSet.getXmlClob(dataColumn));
			boolean ret = resultSet.next();
			if (ret)
			{
				for (int i=0; i < keyColumns.length; i++)
				{
					// A null key value on a later row throws NullPointerException here.
					if (!resultSet.getObject(keyColumns[i]).equals(keys[i]))
					{
						keepReading = false;
					}
				}
			}
			else
			{
				keepReading = false;
			}
		}
		while (keepReading);

		return data.toString();
	}

}
