/*
 * Serves as the base for repository database managers, holding an application guid and the shared
 * GXTables that element lookups go through. It converts timestamps between a display form and a
 * compressed 14-digit form, and it hands out sequential ids that loadHighestIndex seeds from the
 * largest value stored in a table. Static helpers log load counts and load errors, map booleans to
 * 0/1 or Y/N, locate result-set columns by name and close queries. Whether the repository is the
 * inner database is read from the application configuration, and that choice controls how XML is
 * stored and which result-set wrapper is built.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.util.GXLog;
import com.norsaro.util.jdbc.GXResultSet;
import com.norsaro.util.jdbc.GXSQLUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GXAbstractDBManager extends GXAbstractServerObject
{
	/**
	 * The compressed timestamp layout: getCurrentTime produces it, compressDate produces it from
	 * the display form, and formatDate expands it back.
	 */
	private static final String DATE_FORMAT = "yyyyMMddHHmmss";
	/**
	 * calculateLastIndex fills both placeholders through GXSqlQuery.setParam and then reads the
	 * single value back through the MaxIndex alias.
	 */
	private static final String GET_LAST_INDEX = "select max(%INDEX_COLUMN%) As MaxIndex from %TABLE_NAME%";

	/**
	 * Next Id to be assigned to a new db entity. each db entity has some id like int_id.
	 * after loadHighestIndex() is called this id represents the current highest available id.
	 */
	private int m_nextDBElementIndex = 1;

	/**
	 * hold entity type tables  
	 */
	protected GXTables m_tables;

	/**
	 * The applGuid
	 */
	protected String m_applicationGuid;

	/**
	 * Constructor
	 * @param applGuid
	 * @param tables
	 */
	public GXAbstractDBManager(String applGuid, GXTables tables)
	{
		super(GXServerContext.instance().getGXGlobal());
		m_applicationGuid    = applGuid;
		m_tables = tables;
	}

	/**
	 * Call getElement
	 * @param elementId   the element id
	 * @param elementType element type (form, pgm ,table ...)
	 * @return the element found in the tables or null otherwise
	 */
	public Core_Element getElementCore(int elementId, int elementType){
		// Both overloads delegate to the shared tables and unwrap the element's core info,
		// returning null when no element matches.
		GXIMainLogicElement element = m_tables.getElement(elementId,elementType);
		return (element != null) ? element.getInfoCore() : null;
	}
	/**
	 * Call getElementByGuid
	 * @param uniqueId   the element guid
	 * @return the element found in the tables or null otherwise
	 */
	public Core_Element getElementCore(String uniqueId){
		GXIMainLogicElement element = m_tables.getElementByGuid(uniqueId);
		return (element != null) ? element.getInfoCore() : null;
	}

	protected String getCurrentTime() {
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between callers.
		return new SimpleDateFormat(DATE_FORMAT).format(Calendar.getInstance().getTime());
	}

	/**
	 * Gets date in string format and parses it to 'compressed' date without delimeters:
	 * from dd/mm/yyyy hh:mm:ss to yyyymmddhhmmss
	 * @param date
	 * @return the compressed date
	 */
	public static String compressDate( String date ){
		if (date == null )
			return "";
		// Null becomes an empty string, and any length other than exactly 19 is returned unchanged
		// without reordering.
		if (date.length() != 19)
			return date;

		StringBuffer formattedDate = new StringBuffer();
		// Reads the year from positions 6-9, the month from 3-4, the day from 0-1, then the hour,
		// minute and second from 11-12, 14-15 and 17-18; the separators at 2, 5, 10, 13 and 16 are
		// dropped, turning 19 characters into 14.
		formattedDate.append(date.substring(6,10));
		formattedDate.append(date.substring(3,5));
		formattedDate.append(date.substring(0,2));
		formattedDate.append(date.substring(11,13));
		formattedDate.append(date.substring(14,16));
		formattedDate.append(date.substring(17,19));
		return formattedDate.toString();
	}
	/**
	 * Gets compressed date and parses it in the display format:
	 * from yyyymmddhhmmss to dd/mm/yyyy hh:mm:ss
	 * @param date
	 * @return date in display format
	 */
	public static String formatDate( String date ){
		if (date == null )
			return "";
		// This is the inverse of compressDate; only exactly 14 characters are expanded.
		if (date.length() != 14)
			return date;

		StringBuffer formattedDate = new StringBuffer();
		// Takes the day from 6-7, the month from 4-5 and the year from 0-3, then the time from
		// 8-9, 10-11 and 12-13, adding separators to rebuild the 19-character display form that
		// compressDate accepts.
		formattedDate.append(date.substring(6,8)).append('/');
		formattedDate.append(date.substring(4,6)).append('/');
		formattedDate.append(date.substring(0,4)).append(' ');
		formattedDate.append(date.substring(8,10)).append(':');
		formattedDate.append(date.substring(10,12)).append(':');
		formattedDate.append(date.substring(12,14));
		return formattedDate.toString();
	}

	protected static int calculateLastIndex(GXApplDbConn conn, String tableName, String indexColumnName)
	throws GXDBManagerException
	{
		int currentIndex =0;

		ResultSet indexRS = null;
		GXSqlQuery indexQuery = new GXSqlQuery(GET_LAST_INDEX);
		indexQuery.setParam("TABLE_NAME",tableName);
		indexQuery.setParam("INDEX_COLUMN",indexColumnName);

		try {
			// The aggregate returns one row; by JDBC rules getInt yields 0 when max is SQL NULL,
			// as it is for an empty table.
			indexRS = indexQuery.querySelect(conn);
			indexRS.next();
			currentIndex = indexRS.getInt("MaxIndex");
		}
		catch (Exception e) {
			// Any failure is rethrown with the table name attached, and the finally block swallows
			// its own close errors so they cannot replace this exception.
			throw new GXDBManagerException("Error in loading last index in table: " + tableName, e);
		}
		finally
		{
			try {
				if (indexRS != null)
					indexRS.close();
				indexQuery.closeQueryStatement();
			}
			catch (Exception e) {}
		}
		return currentIndex;
	}

	/**
	 * Sets the value of current highest index assigned to a db entity in the specified table.
	 * The calculation is done according to the max index stored in the table
	 * @param conn   db connection
	 * @param tableName    table to update
	 * @param indexColumnName 
	 */
	protected synchronized void loadHighestIndex(GXApplDbConn conn, String tableName, String indexColumnName)
	throws GXDBManagerException
	{
		// Example: a stored maximum of 41 gives 42, an empty table gives 0 + 1 = 1, and a null
		// connection resets the counter to 1.
		if ( conn != null)
			m_nextDBElementIndex = calculateLastIndex(conn,tableName,indexColumnName) + 1;
		else
			m_nextDBElementIndex = 1;
	}

	protected synchronized int getNextIndex()
	{
		// This is synchronized with loadHighestIndex, so concurrent callers get distinct values;
		// it returns the current value and then increments, so after seeding to 42 the calls yield
		// 42, then 43.
		return m_nextDBElementIndex++;
	}

	protected static void printElementCountMessage( String elementName, int elementCount, boolean isDebug )
	{
		String elementString = prepareElementString(elementName, elementCount);
		if ( isDebug )
			GXLog.debug(GXAbstractDBManager.class, elementString);
		else
			GXLog.info(GXAbstractDBManager.class, elementString);
	}

	private static String prepareElementString( String elementName, int elementCount )
	{
		String elementString = null;
		// Pluralizes by the last letter: "y" becomes "ies", "s" gets "es", and anything else gets
		// "s"; for example "program parameter" becomes "program parameters".
		String elementNameSuffix = elementName.substring(elementName.length()-1,elementName.length());
		String elementNamePlural = null;
		if (elementNameSuffix.equals("y"))
			elementNamePlural = elementName.substring(0,elementName.length()-1) + "ies";
		else
			if (elementNameSuffix.equals("s"))
				elementNamePlural = elementName.substring(0,elementName.length()) + "es";
			else
				elementNamePlural = elementName + "s";

			// Any count below 1, including negative counts, produces the "No ..." form; exactly 1
			// uses the singular name.
			if ( elementCount < 1 )
				elementString = "No " + elementNamePlural + " were loaded.";
			else
				if ( elementCount == 1 )
					elementString = "1 " + elementName + " was loaded.";
				else
					elementString = elementCount + " " + elementNamePlural + " were loaded.";
			return elementString;
	}

	protected static String printElementLoadErrorMessage(String element, String elementName, Exception ex)
	{
		StringBuffer sb = new StringBuffer("Error occurred while loading ");
		sb.append(element);
		// With a null name the element word is pluralized, giving for example "Error occurred
		// while loading parameters for programs - " followed by the exception message; the text is
		// logged at error level and also returned.
		if ( elementName != null )
			sb.append(" ").append(elementName);
		else
			sb.append("s");
		sb.append(" - ").append(ex.getMessage());
		String msg = sb.toString();

		GXLog.error(GXAbstractDBManager.class, msg);
		return msg;
	}

	protected static void printElementWithoutIdLoadErrorMessage(String element)
	{
		GXLog.warning(GXAbstractDBManager.class,
				"A " + element + " with no id was detected while loading and will be ignored.");
	}

	public static int getNumberColumnInResultSet(ResultSetMetaData rsmd, String nameColumn){

		// Gives the 1-based JDBC index of the first column whose name matches ignoring case, or -1
		// when none matches or the metadata call throws.
		int result=-1;
		try {
			int columnsNum = rsmd.getColumnCount();

			for (int i=1; i<=columnsNum; i++){
				if (rsmd.getColumnName(i).equalsIgnoreCase(nameColumn)){
					result = i;
					break;
				}
			}

		} 
		catch (SQLException e){
			return result;
		}
		return result;
	}

	protected static void closeQuery(ResultSet rs, GXSqlQuery query)
	{
		// An error while closing the result set is only logged, so the statement is still closed;
		// the overload below does the same for GXSqlQueryExecuter.
		if(rs != null)
			try {
				rs.close();
			}
		catch (Exception e) { GXLog.error(GXAbstractDBManager.class,"error closing result set"); }

		if(query != null)
			query.closeQueryStatement();
	}
	public static void closeQuery(ResultSet rs, GXSqlQueryExecuter query)
	{
		if(rs != null)
			try {
				rs.close();
			}
		catch (Exception e) { GXLog.error(GXAbstractDBManager.class,"error closing result set"); }

		if(query != null)
			query.closeQueryStatement();
	}
	protected static boolean intToBoolean(int value)
	{
		// Only 1 maps to true. charToBoolean accepts only "Y" in either case, and it returns false
		// for null because equalsIgnoreCase is called on the literal.
		return (value == 1);
	}

	protected static int booleanToInt(boolean value)
	{
		return (value == true)? 1: 0;
	}
	protected static boolean charToBoolean(String value)
	{
		return "Y".equalsIgnoreCase(value);
	}
	protected static String booleanToChar(boolean value)
	{
		return (value == true)? "Y": "N";
	}

	public static boolean[] checkColumnExistance(GXApplDbConn conn, String tableName,
			String[] columnNames) {
		// On any exception the stack trace is printed and the array is returned holding only the
		// names matched so far; names that were never matched stay false.
		boolean[] reply = new boolean[columnNames.length];
		ResultSet checkRS = null;
		GXSqlQueryExecuter checkQuery = new GXSqlQueryExecuter(tableName);
		try {
			checkRS = checkQuery.querySelect(conn);
			ResultSetMetaData rsmd = checkRS.getMetaData();
			String currColumnName = null;
			for (int j = 0; j < reply.length; j++) {
				reply[j] = false;
			}
			int verifiedCounter = 0;
			int colCount = rsmd.getColumnCount();
			// Walks the columns from last to first, and each column marks the first still-unmarked
			// requested name it equals ignoring case; a name listed twice therefore needs two
			// matching columns before both entries are marked. The scan stops once every entry is
			// marked.
			for (int i = colCount; i >= 1; i--) {
				currColumnName = rsmd.getColumnName(i);
				for (int j = 0; j < reply.length; j++) {
					if (reply[j]) {
						continue;
					}
					if (currColumnName.equalsIgnoreCase(columnNames[j])) {
						reply[j] = true;
						verifiedCounter++;
						break;
					}
				}
				if (verifiedCounter == reply.length) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuery(checkRS, checkQuery);
		}
		return reply;
	}

	public static boolean checkColumnExistance(GXApplDbConn conn, String tableName, String columnName) {
		boolean[] reply = checkColumnExistance(conn, tableName, new String[] {columnName});
		return reply[0];
	}

	public int getHighestIndex()
	{
		// Returns the value getNextIndex would hand out next, which right after loadHighestIndex
		// is one above the stored maximum.
		return m_nextDBElementIndex;
	}

	public String[] getXmlRepresentation(String xml) {
		// On the inner database the XML is kept as one string; otherwise GXSQLUtil splits it into
		// compressed blocks.
		if (isInnerDB()) {
			return new String[] { xml };
		}
		return GXSQLUtil.splitToCompressedBlocks(xml);
	}

	public GXResultSet createResultSet(ResultSet resultSet) throws SQLException {
		if (isInnerDB()) {
			return new GXInnerDBResultSet(resultSet);
		} else {
			return new GXResultSet(resultSet);
		}
	}

	public boolean isInnerDB() {
		// The type is looked up on every call from this application's repository configuration,
		// through the GXConfigManagerV2 singleton keyed by m_applicationGuid.
		return getConfig().getRepositoryConfig().getDb().getDBType() == GXAbstractDBConfiguration.GXDBType.INNER;
	}
	
	public GXApplicationConfiguration getConfig(){
		return GXConfigManagerV2.instance().getApplication(m_applicationGuid);
	}

}
