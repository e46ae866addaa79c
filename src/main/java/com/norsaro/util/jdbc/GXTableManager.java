/*
 * Checks required table definitions against the live database schema through JDBC metadata,
 * reports each difference as text in a caller's StringBuffer, and can issue DDL to add, change,
 * create, drop, rename or build views over tables. modifyTable walks the required columns, looks
 * each one up through getScheme and getMetaDataColumns, and passes the matches to compareColumns,
 * which uses fieldTypesAreDifferent. Missing columns are passed to addColumn, and changed ones to
 * changeColumn. Array columns live in helper tables named parent_column, built by
 * getArrayColumnTableDefinition and created through addTable. Every failure sets
 * m_failureOccurred, which is never cleared, so failureOccured reports whether anything has failed
 * over the manager's whole life.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXStringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

public class GXTableManager {

	private Connection m_connection;
	private GXSQLUtil sqlUtil;
	/**
	 * Set once a problem has been reported for the table being checked. Each modifyTable call
	 * starts it cleared and restores the previous value when it returns.
	 */
	private boolean m_wasTableFailureReported;
	private boolean m_failureOccurred = false;

	private String[] types = { "TABLE" };
	
	public GXTableManager(Connection conn) {
		m_connection = conn;
		sqlUtil = GXSQLUtil.instance();
	}
	
	public GXTableManager(GXConnectionWrapper conn) {
		this(conn.getConnection());
	}

	public boolean failureOccured() {
		return m_failureOccurred;
	}

	public void modifyTable(GXTableDefinition requiredTable, boolean toModify, StringBuffer out, String userName) {
		ResultSet rsColumn = null;
		String scheme = null;
		String tableName = requiredTable.getName();
		// Saved because the recursive call for an array helper table shares this flag; restoring
		// it at the end keeps the helper table's result from changing the outer table's " - OK"
		// line.
		boolean outerFailureReported = m_wasTableFailureReported;
		m_wasTableFailureReported = false;
		writelnReport("\nChecking table " + tableName + ":", out);
		
		try {
			for (int i = 0; i < requiredTable.getColumnCount(); i++) {
				GXColumn requiredColumn = requiredTable.getColumnAt(i);
				String columnName = requiredColumn.getName();
				try {
					//If the column is an array then the Java code uses another table to store its elements.
					//In this case we have do modify the helper table of the array
					
					if (requiredColumn.isArray()) {
						// we need a table with a specific name created from parent and column name
						GXTableDefinition arrayTable = getArrayColumnTableDefinition(requiredTable, requiredColumn);
						// A helper table that already exists is checked column by column through
						// recursion; if it is absent, addColumn ends up creating the whole helper
						// table through addTableForArrayColumn.
						if (tableExists(arrayTable.getName(), userName)) {
							modifyTable(arrayTable, toModify, out, userName);
						} else {
							writelnReport("\tColumn " + columnName
									+ " does not exist in the database.", out);
							if (toModify) {
								addColumn(requiredColumn, requiredTable, out);
							}
						}
					} else {

						// Null except on Oracle, so the metadata lookup is then not narrowed by
						// schema.
						scheme = getScheme(userName);
						// Non-null means the result set is already on its first matching row, so
						// the getters below can read it directly.
						rsColumn = getMetaDataColumns(scheme, tableName, columnName);
						
						if (rsColumn != null) {
							String columnType = rsColumn.getString("TYPE_NAME");
							int columnSize = rsColumn.getInt("COLUMN_SIZE");
							boolean primaryKey = false;
	
							// Only type name and size come from the metadata, so compareColumns
							// can detect type or length changes but not primary-key changes.
							GXColumn existingColumn = new GXColumn(columnType, columnSize, columnName, primaryKey);
							compareColumns(requiredColumn, existingColumn, tableName, toModify, out);
						} else {
							writelnReport("\tColumn " + columnName
									+ " does not exist in the database.", out);
							if (toModify) {
								addColumn(requiredColumn, requiredTable, out);
							}
						}
					}

				} catch (SQLException ex) {
					// An SQLException on one column is reported and sets m_failureOccurred. The
					// loop goes on with the next column.
					if (!m_wasTableFailureReported) {
						writelnReport("", out);
						m_wasTableFailureReported = true;
					}
					m_failureOccurred = true;
					writelnReport(ex.getMessage(), out);
				} finally {
					try {
						if (rsColumn != null) {
							rsColumn.close();
						}
					} catch (Exception ex) {
					}
				}
			}
		} catch (Exception e) {
			if (!m_wasTableFailureReported) {
				writelnReport("", out);
				m_wasTableFailureReported = true;
			}
			m_failureOccurred = true;
			writelnReport(e.getMessage(), out);
		} finally {
			try {
				if (rsColumn != null) {
					rsColumn.close();
				}
			} catch (Exception ex1) {
			}
		}

		// This flag covers only this table, so " - OK" means no problem has been reported for it.
		if (!m_wasTableFailureReported) {
			writelnReport(" - OK", out);
		}
		m_wasTableFailureReported = outerFailureReported;

	}

	/**
	 * Tries the names exactly as given, then upper-cased, for databases that store unquoted
	 * identifiers in upper case. For example, "orders"/"id" with no match is retried as
	 * "ORDERS"/"ID". Returns the open set on its first row, which the caller must close, or null
	 * after closing it.
	 */
	private ResultSet getMetaDataColumns(String scheme, String tableName, String columnName) throws SQLException {
		ResultSet rsColumn = m_connection.getMetaData().getColumns(null, scheme, tableName, columnName);
		
		if(rsColumn.next()) {
			return rsColumn;
		}
		else {
			rsColumn.close();
			rsColumn = m_connection.getMetaData().getColumns(null, scheme, tableName.toUpperCase(), columnName.toUpperCase());
			if(rsColumn.next()) {
				return rsColumn;
			}
		}
		rsColumn.close();
		return null;
		
		
	}

	/**
	 * On Oracle a user "scott" yields "SCOTT" and "internal" in any case yields "SYS"; on every
	 * other database the result is null. userName must be non-null on Oracle because
	 * equalsIgnoreCase is called on it.
	 */
	private String getScheme(String userName) throws SQLException{
		String scheme = null;
		
		//Oracle metadata lookups need the scheme in upper case;
		//the user 'internal' is mapped to the SYS scheme.
		
		if(GXSQLUtil.instance().isOracle(m_connection)) {

			if(userName.equalsIgnoreCase("internal")) {
				scheme = "SYS";
			}
			else {
				scheme = userName.toUpperCase();
			}
		}
		
		return scheme;
	}
	
	/**
	 * Builds one CREATE TABLE statement from the non-array columns, adds a primary-key constraint
	 * and CREATE INDEX statements, and executes it all in a single executeUpdate. Helper tables
	 * for array columns are created first, each with its own addTable call.
	 */
	public void addTable(GXTableDefinition requiredTable, StringBuffer out) {

		Statement stmt = null;
		String sqlCreateString = "";

		if (m_connection == null)
			return;

		Vector primaryKeys = new Vector();

		String tableName = requiredTable.getName();
		sqlCreateString = "CREATE TABLE " + tableName + " (";

		String indexes = "";

		try {
			for (int i = 0; i < requiredTable.getColumnCount(); i++) {
				GXColumn column = requiredTable.getColumnAt(i);

				if (column.isArray()) { // create a helper table for the array
					// Runs immediately, so the helper table is created before the parent table's
					// statement is executed.
					addTableForArrayColumn(requiredTable, column, out);
				} else {
					sqlCreateString = sqlCreateString
							+ column.getSQLDeclaration(m_connection.getMetaData().getDatabaseProductName()) + ", ";

					if (column.isPrimaryKey()) {
						primaryKeys.addElement(column.getName());
					}
					
				}

				// Array columns add nothing to the column list, so they produce no index here.
				if (!column.isArray()) {
					// For example, an indexed column name on table T adds "CREATE INDEX T_name ON
					// T(name);".
					indexes += addIndex(column, tableName);
				}
			}

			// Now we will eliminate the ", " at the end
			sqlCreateString = sqlCreateString.substring(0, sqlCreateString.length() - 2);

			// and add the Primary key restraint if one(or more) has been set
			String pkConstriant = null;
			try {
				// Any failure while building the constraint is swallowed, and the table is then
				// created without a primary key.
				pkConstriant = getPKConstraintString(primaryKeys, tableName);
			} catch (Exception e) {
			}
			if (pkConstriant != null && pkConstriant.length() > 0) {
				sqlCreateString = sqlCreateString + ", " + pkConstriant;
			}

			sqlCreateString += ")";

			if (!GXStringUtil.isStringEmpty(indexes)) {
				// The index statements follow the table statement after ";", e.g. "CREATE TABLE T
				// (...);CREATE INDEX T_name ON T(name);".
				sqlCreateString += ";" + indexes;
			}

		} catch (SQLException sqle) {
			m_failureOccurred = true;
			writelnReport(sqle.getMessage(), out);
		}

		// Now execute
		try {
			stmt = m_connection.createStatement();
			stmt.executeUpdate(sqlCreateString);
			writelnReport("Table " + requiredTable.getName() + " was added to the database.", out);
		} catch (Exception e) {
			m_failureOccurred = true;
			writelnReport(e.getMessage(), out);
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e2) {
				writelnReport(e2.getMessage(), out);
			}
		}
	}

	public void deleteTable(String tableName, StringBuffer out) {

		if (m_connection == null)
			return;

		Statement stmt = null;
		String sqlDropString = "DROP TABLE " + tableName;

		try {
			stmt = m_connection.createStatement();
			stmt.executeUpdate(sqlDropString);
			writelnReport("Table " + tableName + " was deleted from the database.", out);
		} catch (Exception e) {
			m_failureOccurred = true;
			writelnReport(e.getMessage(), out);
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e2) {
				writelnReport(e2.getMessage(), out);
			}
		}
	}

	/**
	 * On Microsoft databases the new table is filled with SELECT * INTO from the old one, and the
	 * old table is not dropped. Elsewhere RENAME TABLE is issued.
	 */
	public void renameTable(GXTableDefinition requiredTable, String oldName, StringBuffer out) {

		Statement stmt = null;

		if (m_connection == null)
			return;

		String tableName = requiredTable.getName();

		try {
			if (sqlUtil.isMicrosoft(m_connection)) {

				String sqlSelectString = "SELECT * INTO " + tableName + " FROM " + oldName;

				try {
					stmt = m_connection.createStatement();
					stmt.executeUpdate(sqlSelectString);
				} catch (Exception e) {
					m_failureOccurred = true;
					writelnReport(e.getMessage(), out);
				} finally {
					try {
						if (stmt != null)
							stmt.close();
					} catch (Exception e2) {
						writelnReport(e2.getMessage(), out);
					}
				}

			} else {
				String sqlRenameString = "RENAME TABLE " + oldName + " TO " + tableName;

				try {
					stmt = m_connection.createStatement();
					stmt.executeUpdate(sqlRenameString);
				} catch (Exception e) {

					m_failureOccurred = true;
					writelnReport(e.getMessage(), out);
				} finally {
					try {
						if (stmt != null)
							stmt.close();
					} catch (Exception e2) {
						writelnReport(e2.getMessage(), out);
					}
				}
			}
		} catch (SQLException sqle) {
			m_failureOccurred = true;
			writelnReport(sqle.getMessage(), out);
		}

		// Tests the manager-wide flag, so the success line is written only if no failure has been
		// recorded in any earlier call either.
		if (!m_failureOccurred) {
			writelnReport("Table " + oldName + " was renamed to " + tableName + ".", out);
		}
	}

	private String addIndex(GXColumn column, String tableName) {

		if (column.isIndexed()) {
			return "CREATE INDEX " + tableName + "_" + column.getName() + " ON " + tableName + "(" + column.getName()
					+ ");";
		} else
			return "";
	}

	/**
	 * Checks if the column type differs from the existing one and
	 * applies the change if parameter applyChanges is true
	 */
	private void compareColumns(GXColumn requiredColumn, GXColumn existingColumn, String tableName, boolean applyChanges, StringBuffer out) throws SQLException {

		// The required type is resolved for the current database product, so it can be compared
		// with the TYPE_NAME that the metadata reports.
		int requiredLength = requiredColumn.getSize();
		String requiredType = requiredColumn.getSQLDatatype(m_connection.getMetaData().getDatabaseProductName());

		int existingLength = existingColumn.getSize();
		String existingType = existingColumn.getType();

		String dbProductName = m_connection.getMetaData().getDatabaseProductName();

		if (fieldTypesAreDifferent(requiredType, existingType, requiredLength, existingLength)) {
			// The first problem in a table writes an empty line, which ends the "Checking table"
			// header line; later problems in the same table skip it.
			if (!m_wasTableFailureReported) {
				writelnReport("", out);
				m_wasTableFailureReported = true;
			}

			writelnReport("\tColumn " + existingColumn.getSQLDeclaration(dbProductName)
					+ " should be modified to: " + requiredColumn.getSQLDeclaration(dbProductName), out);
			if (applyChanges) {
				changeColumn(requiredColumn, tableName, out);
			}
		}
	}

	private void changeColumn(GXColumn column, String tableName, StringBuffer out) throws SQLException {

		String alterCommand;

		// SQL Server gets "ALTER COLUMN", other Microsoft products get plain "ALTER", and every
		// other database gets "MODIFY".
		if (sqlUtil.isMicrosoft(m_connection)) {
			alterCommand = "ALTER";
			if (sqlUtil.isSqlServer(m_connection)) {
				alterCommand += " COLUMN";
			}
		} else {
			alterCommand = "MODIFY";
		}

		String sqlChangeString = "ALTER TABLE " + tableName + " " + alterCommand + " "
				+ column.getSQLDeclaration(m_connection.getMetaData().getDatabaseProductName());
		// The ";" is appended even when the column is not indexed and addIndex returns "".
		sqlChangeString += ";" + addIndex(column, tableName);

		boolean succ = executeColumnStatement(sqlChangeString, out);
		if (succ) {
			writelnReport("\tColumn " + column.getName() + " was modified.", out);
		}
	}

	private void addColumn(GXColumn column, GXTableDefinition table, StringBuffer out) throws SQLException {

		if (column.isArray()) {
			addTableForArrayColumn(table, column, out);
		} else {
			String sqlAddString = "ALTER TABLE " + table.getName() + " ADD "
					+ column.getSQLDeclaration(m_connection.getMetaData().getDatabaseProductName());

			boolean succ = executeColumnStatement(sqlAddString, out);
			if (succ) {
				writelnReport("\tColumn " + column.getName() + " was added.", out);
			}
		}
	}

	private void addTableForArrayColumn(GXTableDefinition mainTable, GXColumn arrayColumn, StringBuffer out) throws SQLException {
		if (!arrayColumn.isArray())
			return;
		// we need a table with a specific name created from parent and column name
		GXTableDefinition newTable = getArrayColumnTableDefinition(mainTable, arrayColumn);
		addTable(newTable, out);
	}
	
	/**
	 * For parent table Order with primary key id and array column items, the result is
	 * Order_items(id, array_index, member_value). For a reference array, the last column is
	 * instead the referenced table's name plus "_ID", as VARCHAR(255).
	 */
	private GXTableDefinition getArrayColumnTableDefinition(GXTableDefinition mainTable, GXColumn arrayColumn) {
		GXTableDefinition newTable = new GXTableDefinition(mainTable.getName() + "_" + arrayColumn.getName());
		// we need the PK cols from parent table
		GXColumn[] mainTablePKs = mainTable.getPrimaryKeyCols();
		addSimpleColsToTable(newTable, mainTablePKs);
		//add new column 'array_index'
		newTable.addColumn(new GXColumn("SMALLINT", "array_index", true));
		//if reference then add 'name_ID' column
		if (arrayColumn.getReferencedTable() != null) {
			newTable.addColumn(new GXColumn("VARCHAR", 255, arrayColumn.getReferencedTable().getName()
					+ "_ID"));
		} else {// simple array 'member_value'
			newTable.addColumn(new GXColumn(arrayColumn.getType(), arrayColumn.getSize(), "member_value"));

		}
		return newTable;
	}

	private void addSimpleColsToTable(GXTableDefinition tableDef, GXColumn[] cols) {
		if (tableDef == null || cols == null)
			return;
		for (int i = 0; i < cols.length; i++) {
			// Parent key columns that are arrays or references are not copied into the helper
			// table.
			if (cols[i].isArray() == false && cols[i].isReference() == false) {
				tableDef.addColumn(cols[i]);
			}
		}
	}

	/**
	 * Returns false when the database type counts as compatible. For example, VARCHAR(50) against
	 * VARCHAR2(50) is false and against VARCHAR2(100) is true, and INTEGER against NUMBER,
	 * SMALLINT against SHORT, and INTEGER against LONG are all false. Lengths are compared only
	 * for VARCHAR-like types, and any pair not matched below counts as different.
	 */
	private boolean fieldTypesAreDifferent(String requiredType, String existingType, int requiredLength, int existingLength) throws SQLException {
		if (requiredType.equalsIgnoreCase(existingType)) {
			if (requiredType.equalsIgnoreCase("VARCHAR")) {
				return requiredLength != existingLength;
			}

			return false; // same type without a length to compare
		}

		if (requiredType.equalsIgnoreCase("VARCHAR") && existingType.equalsIgnoreCase("VARCHAR2")) {
			return requiredLength != existingLength;
		}

		if ((requiredType.equalsIgnoreCase("SMALLINT") || requiredType.equalsIgnoreCase("INTEGER"))
					&& existingType.equalsIgnoreCase("NUMBER")) {
			return false;
		}

		if (requiredType.equalsIgnoreCase("INTEGER") && existingType.equalsIgnoreCase("INTEGER")) {
			return false;
		}

		if (requiredType.equalsIgnoreCase("SMALLINT") && existingType.equalsIgnoreCase("SHORT")) {
			return false;
		}

		if (requiredType.equalsIgnoreCase("INTEGER") && existingType.equalsIgnoreCase("LONG")) {
			return false;
		}

		// LONGCHAR may be stored as BLOB or TEXT
		if (requiredType.equalsIgnoreCase("LONGCHAR")) {
			if (existingType.equalsIgnoreCase("BLOB") || existingType.equalsIgnoreCase("TEXT")) {
				return false;
			}
		}

		if(requiredType.equalsIgnoreCase("VARCHAR") && GXSQLUtil.instance().isMySQL(m_connection)) {
			// On MySQL a VARCHAR may be reported as CHAR, so only the length decides there.
			if("char".equals(existingType.toLowerCase())) {
				return requiredLength != existingLength;
			}
		}
		return true;
	}

	/**
	 * For keys [a, b] on table T the result is "CONSTRAINT PK_T PRIMARY KEY(a, b)"; DB2 and DB400
	 * get the fixed name PK_1 instead. No keys yield "", and addTable then adds no constraint.
	 */
	private String getPKConstraintString(Vector keys, String tableName) throws Exception {
		String constraint = "";
		if (keys != null && keys.size() > 0) {
			if (GXSQLUtil.instance().isDB2(m_connection) || GXSQLUtil.instance().isDB400(m_connection)) {
				constraint = "CONSTRAINT PK_1 PRIMARY KEY(";
			} else {
				constraint = "CONSTRAINT PK_" + tableName + " " + "PRIMARY KEY" + "(";
			}
			for (int i = 0; i < keys.size(); i++) {
				constraint += (String) keys.elementAt(i) + ", ";
			}
			constraint = constraint.substring(0, constraint.length() - 2);
			constraint += ")";
		}
		return constraint;
	}

	/**
	 * Returns false when there is no connection or the statement fails; a failure is also recorded
	 * in m_failureOccurred and written to the report.
	 */
	private boolean executeColumnStatement(String sql, StringBuffer out) {

		Statement stmt = null;
		boolean successful = true;

		if (m_connection == null)
			return false;

		try {

			stmt = m_connection.createStatement();

			stmt.executeUpdate(sql);
		} catch (Exception e) {

			m_failureOccurred = true;
			writelnReport(e.getMessage(), out);
			successful = false;
		} finally {

			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e2) {
				writelnReport(e2.getMessage(), out);
			}
		}

		return successful;
	}

	public boolean tableExists(String tableName) throws SQLException {
		return tableExists(tableName, null);
	}

	/**
	 * A null or empty userName leaves the schema unset. The exact name is tried before the
	 * upper-case one, and because types holds only "TABLE", views and other objects never count as
	 * existing.
	 */
	public boolean tableExists(String tableName, String userName) throws SQLException {
		String scheme = null;
		if(userName != null && userName.length() > 0) {
			scheme = getScheme(userName);
		}
		boolean exists = false;
		ResultSet tables;
		
		tables = m_connection.getMetaData().getTables(null, scheme, tableName, types);
		try {
			if (tables.next()) {
				exists = true;
			}
			else {
				try{tables.close();}catch (Exception e) {}
				tables = m_connection.getMetaData().getTables(null, scheme, tableName.toUpperCase(), types);
				if(tables.next()) {
					exists = true;
				}
			}
		} finally {
			try { tables.close();	}catch (Exception e) {}
		}

		return exists;
	}

	private void writelnReport(String message, StringBuffer out) {
		out.append(message + "\n");
	}


	/**
	 * The view name is the table name prefixed with "VIEW_", e.g. VIEW_Order.
	 */
	public void createView(GXTableDefinition table) throws Exception {
		createView("VIEW_" + table.getName(), table);
	}

	public void createView(String name, GXTableDefinition table) throws Exception {
		Statement st = null;
		try {
			st = m_connection.createStatement();
			String sqlDropView = null;
			if(GXSQLUtil.instance().isAccess(m_connection)) {
				sqlDropView = "DROP TABLE " + name;
			}
			else {
				sqlDropView = "DROP VIEW " + name;
			}
			// A missing view makes this statement fail; that failure is ignored, so the view is
			// always rebuilt from scratch.
			st.executeUpdate(sqlDropView);
		} catch (Exception e) {
			// ignore
		} finally {
			if (st != null)
				try {
					st.close();
				} catch (Exception e) {
					// ignore
				}
		}

		GXJoin join = GXJoin.createJoin(table);

		Vector allTables = table.getAllTables();

		StringBuffer sql = new StringBuffer("CREATE VIEW " + name + " AS SELECT ");
		Hashtable usedFieldNames = new Hashtable();

		for (int i = 0; i < allTables.size(); i++) {

			GXTableDefinition thetable = (GXTableDefinition) allTables.elementAt(i);

			// Only the first table in getAllTables passes true, so only its primary-key columns
			// are selected; later tables' keys are left out unless they are array helpers.
			getAllFieldsFromTable(thetable, sql, i == 0, usedFieldNames);

		}

		// Removes the trailing ", " left by the last field. This assumes at least one field was
		// added.
		String sqlAfterSubString = sql.toString().substring(0, sql.length() - 2);

		sql = new StringBuffer(sqlAfterSubString);

		sql.append(" FROM ");

		if (join != null) {
			// Without a join, the FROM clause is the base table alone.
			join.createSQLJoin(sql);
		} else {
			sql.append(table.getName());
		}

		st = null;
		try {
			st = m_connection.createStatement();
			st.executeUpdate(sql.toString());
		} finally {
			if (st != null)
				try {
					st.close();
				} catch (Exception e) {
					// ignore
				}
		}
	}

	private void getAllFieldsFromTable(GXTableDefinition table, StringBuffer sql, boolean isFirstTable,
			Hashtable usedFieldNames) {
		// Array helper tables skip their first column, and array columns never appear in the
		// select list.
		for (int i = table.isArrayHelper() ? 1 : 0; i < table.getColumnCount(); i++) {

			GXColumn col = table.getColumnAt(i);

			if ((!col.isPrimaryKey() || isFirstTable || table.isArrayHelper()) && !col.isArray()) {

				String field = col.getName();

				// Hashtable.contains tests values, which match keys here because each name is
				// stored as both. A name already used gets an alias, so order.id and line.id
				// become "line.id AS line_id".
				if (!usedFieldNames.contains(field)) {
					sql.append(table.getName() + "." + col.getName() + ", ");
					usedFieldNames.put(field, field);
				} else {
					sql.append(table.getName() + "." + col.getName() + " " + "AS " + table.getName() + "_"
							+ col.getName() + ", ");
				}
			}
		}
	}
}
