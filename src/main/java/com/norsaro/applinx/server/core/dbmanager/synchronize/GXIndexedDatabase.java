/*
 * Converts name-based references in the Agent database into integer indexes, but only when a probe
 * of GXMappings shows that it still has a GXPosition column. update() numbers fields, screens,
 * paths and navigation steps from 1 in the order the database returns them. It writes each number
 * into the owning table and into every table that refers to that item by name. It then classifies
 * navigation-step-action positions into GXPositionType codes and sets GXRecordType to 0 on every
 * step and wait row. Each statement is a GXSqlQuery template with %...% placeholders. The two
 * private helpers bind NAME, SECOND_NAME and VALUE and run the statement, logging failures instead
 * of throwing.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQuery;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Enumeration;
import java.util.Vector;

/**
 * assigns integer identifiers (internal index) to database tables 
 * (named GXScreenIndex, GXPathIndex etc)
 */
public class GXIndexedDatabase implements GXISynchronizationTask 
{
	// select statements
	private final static String NEW_DB_CHECK_SELECT= "select * from GXMappings where GXScreenIndex < 0"; //$NON-NLS-1$
	/**
	 * The four selects below read only the textual keys; the number each key gets is its position
	 * in this result, and with no ORDER BY that order is whatever the database returns.
	 */
	private final static String FIELDS_SELECT= "select GXFieldName from GXFields"; //$NON-NLS-1$
	private final static String SCREENS_SELECT= "select GXScreenID from GXScreens"; //$NON-NLS-1$
	private final static String PATHS_SELECT= "select GXPathID from GXPaths"; //$NON-NLS-1$
	/**
	 * distinct on the (step, path) pair, so a step ID that occurs in two paths is counted twice
	 * and gets two indexes.
	 */
	private final static String STEPS_SELECT= "select distinct GXNavStepID,GXPathID from GXNavigationSteps"; //$NON-NLS-1$ 
	/**
	 * Only actions whose GXPositionType is still null are read, which leaves out rows already
	 * typed by the field pass (type 1) and the "*" and "*lastup" passes (types 2 and 3), because
	 * those run first.
	 */
	private final static String ACTIONS_SELECT= "select GXNavStepID,GXPathID,GXRecType,GXGetField,GXPutField from GXNavigationStepActions where GXPositionType is null"; //$NON-NLS-1$ 

	// updates
	private final static String FIELDS_UPDATE_INDEX= "update GXFields set GXFieldIndex = %VALUE%  where GXFieldName = %'NAME'%"; //$NON-NLS-1$
	private final static String MAPPINGS_UPDATE_FIELD_INDEX= "update GXMappings set GXFieldIndex = %VALUE%  where GXFieldName = %'NAME'%"; //$NON-NLS-1$
	/**
	 * Wherever an action gets or puts a field by name, its position becomes that field's new index
	 * and it is marked as type 1.
	 */
	private final static String ACTIONS_UPDATE_FIELD_INDEX= "update GXNavigationStepActions set GXPosition = %'VALUE'% , GXPositionType = 1 where (GXGetField = %'NAME'%  or GXPutField = %'NAME'%)"; //$NON-NLS-1$

	private final static String SCREENS_UPDATE_INDEX= "update GXScreens set GXScreenIndex = %VALUE%  where GXScreenID = %'NAME'%"; //$NON-NLS-1$
	private final static String MAPPINGS_UPDATE_SCREEN_INDEX= "update GXMappings set GXScreenIndex = %VALUE%  where GXScreenID = %'NAME'%"; //$NON-NLS-1$
	/**
	 * These two step templates are also reused on their own after the screen pass to map the
	 * UNKNOWN and "*" screen names.
	 */
	private final static String STEPS_UPDATE_FROM_SCREEN_INDEX= "update GXNavigationSteps set GXFromScreenIndex = %VALUE%  where GXFromScreenID = %'NAME'%"; //$NON-NLS-1$
	private final static String STEPS_UPDATE_TO_SCREEN_INDEX= "update GXNavigationSteps set GXToScreenIndex = %VALUE%  where GXToScreenID = %'NAME'%"; //$NON-NLS-1$
	private final static String WAITS_UPDATE_SCREEN_INDEX= "update GXNavigationStepWaits set GXScreenIndex = %VALUE%  where GXScreenID = %'NAME'%"; //$NON-NLS-1$

	private final static String PATHS_UPDATE_INDEX= "update GXPaths set GXPathIndex = %VALUE%  where GXPathID = %'NAME'%"; //$NON-NLS-1$
	private final static String STEPS_UPDATE_PATH_INDEX= "update GXNavigationSteps set GXPathIndex = %VALUE%  where GXPathID = %'NAME'%"; //$NON-NLS-1$
	private final static String ACTIONS_UPDATE_PATH_INDEX= "update GXNavigationStepActions set GXPathIndex = %VALUE%  where GXPathID = %'NAME'%"; //$NON-NLS-1$
	private final static String WAITS_UPDATE_PATH_INDEX= "update GXNavigationStepWaits set GXPathIndex = %VALUE%  where GXPathID = %'NAME'%"; //$NON-NLS-1$

	/**
	 * A step is matched by the pair NAME = step ID and SECOND_NAME = path ID, because step IDs
	 * alone are not unique.
	 */
	private final static String STEPS_UPDATE_INDEX= "update GXNavigationSteps set GXStepIndex = %VALUE%  where GXNavStepID = %'NAME'%  and GXPathID = %'SECOND_NAME'%"; //$NON-NLS-1$
	private final static String ACTIONS_UPDATE_STEP_INDEX= "update GXNavigationStepActions set GXStepIndex = %VALUE%  where GXNavStepID = %'NAME'%  and GXPathID = %'SECOND_NAME'%"; //$NON-NLS-1$
	private final static String WAITS_UPDATE_STEP_INDEX= "update GXNavigationStepWaits set GXStepIndex = %VALUE%  where GXNavStepID = %'NAME'%  and GXPathID = %'SECOND_NAME'%"; //$NON-NLS-1$

	/**
	 * VALUE appears in both the SET and the WHERE clause, so the position value is left as it is
	 * and only its type changes; ACTION_FIELD is replaced by a column name, GXGetField or
	 * GXPutField, not by a quoted value.
	 */
	private final static String ACTIONS_UPDATE_POSITION_BY_STEP_AND_PATH= "update GXNavigationStepActions set GXPosition = %'VALUE'% , GXPositionType = %POSITION_TYPE%  where GXNavStepID = %'NAME'%  and GXPathID = %'SECOND_NAME'%  and %ACTION_FIELD% = %'VALUE'% "; //$NON-NLS-1$
	/**
	 * Same matching as ACTIONS_UPDATE_FIELD_INDEX, but the type code is supplied through
	 * POSITION_TYPE.
	 */
	private final static String ACTIONS_UPDATE_POSITION_AND_TYPE= "update GXNavigationStepActions set GXPosition = %'VALUE'% , GXPositionType = %POSITION_TYPE%  where (GXGetField = %'NAME'%  or GXPutField = %'NAME'%)"; //$NON-NLS-1$
	/**
	 * Neither record-type reset has a WHERE clause, so each one touches every row of its table.
	 */
	private final static String STEPS_UPDATE_RECORD_TYPE= "update GXNavigationSteps set GXRecordType = 0";
	private final static String WAITS_UPDATE_RECORD_TYPE= "update GXNavigationStepWaits set GXRecordType = 0";
	
public GXIndexedDatabase() {
	super();
}

/**
 * Needs an open connection; an exception from any step is wrapped in GXDBManagerException, but a
 * single update that reports failure is only logged and the run goes on.
 */
public void update(GXApplDbConn conn) throws GXDBManagerException{
	ResultSet rs = null;
	GXSqlQuery querySelect = null;
	GXSqlQuery queryUpdate = null;
	Vector<String> indexesVector = null;
	Vector<String> pathsVector = null;
	Enumeration<String> indexesEnum = null;
	int columnIndex, currentIndex;
	String actionField, path, step;
	int recType;
	String position;

	Vector<GXSqlQuery> queries = new Vector<GXSqlQuery>();

	try{
		// We will check first whether update is needed - only if GXMappings still has a GXPosition column
		querySelect= new GXSqlQuery(NEW_DB_CHECK_SELECT);
		// A null result set ends the method at once, with no change and no error.
		rs= querySelect.querySelect(conn);
		// probably db is not synchronized - skip to next
		if (rs == null)
			return;
		ResultSetMetaData rsmd = rs.getMetaData();
		boolean isSynchNeeded = false;
		// JDBC column numbers start at 1; the loop stops at the first GXPosition match and ignores
		// case.
		columnIndex = 1;
		// we will check only that case for now
		while (!isSynchNeeded && columnIndex <= rsmd.getColumnCount()) {
			isSynchNeeded = rsmd.getColumnName(columnIndex).equalsIgnoreCase("GXPosition");
			columnIndex++;
		}

		// The probe is closed before any update runs.
		rs.close();
		querySelect.closeQueryStatement();

		// Without a GXPosition column nothing else runs, and the method returns normally.
		if (isSynchNeeded) {
			
			// FIELDS table
			indexesVector= new Vector<String>();
			querySelect= new GXSqlQuery(FIELDS_SELECT);
			queries.addElement(new GXSqlQuery(FIELDS_UPDATE_INDEX));
			queries.addElement(new GXSqlQuery(MAPPINGS_UPDATE_FIELD_INDEX));
			queries.addElement(new GXSqlQuery(ACTIONS_UPDATE_FIELD_INDEX));
			// query execution
			rs= querySelect.querySelect(conn);
			while (rs.next()) {
				indexesVector.addElement(rs.getString("GXFieldName"));
			}
			rs.close();
			querySelect.closeQueryStatement();

			// Example: field names returned as A, B, C get indexes 1, 2 and 3, and each index is
			// written to GXFields, GXMappings and the matching actions.
			currentIndex = 1;
			indexesEnum = indexesVector.elements();
			while (indexesEnum.hasMoreElements()) {
				// A null second name leaves SECOND_NAME unbound, because these templates have no
				// such placeholder.
				updateElementIndexVector(conn,queries, indexesEnum.nextElement(), null, String.valueOf(currentIndex));
				currentIndex ++;
			}

			// SCREENS table
			indexesVector= new Vector<>();
			querySelect= new GXSqlQuery(SCREENS_SELECT);
			// Clearing is needed; otherwise the field templates would run again with screen names.
			queries.removeAllElements();
			queries.addElement(new GXSqlQuery(SCREENS_UPDATE_INDEX));
			queries.addElement(new GXSqlQuery(MAPPINGS_UPDATE_SCREEN_INDEX));
			queries.addElement(new GXSqlQuery(STEPS_UPDATE_FROM_SCREEN_INDEX));
			queries.addElement(new GXSqlQuery(STEPS_UPDATE_TO_SCREEN_INDEX));
			queries.addElement(new GXSqlQuery(WAITS_UPDATE_SCREEN_INDEX));
			// query execution
			rs= querySelect.querySelect(conn);
			while (rs.next()) {
				indexesVector.addElement(rs.getString("GXScreenID"));
			}
			rs.close();
			querySelect.closeQueryStatement();

			currentIndex = 1;
			indexesEnum = indexesVector.elements();
			while (indexesEnum.hasMoreElements()) {
				updateElementIndexVector(conn,queries, indexesEnum.nextElement(), null, String.valueOf(currentIndex));
				currentIndex ++;
			}
			
			// After the real screens, step from/to references to UNKNOWN get 0 and those to "*"
			// get -1; GXScreens and GXMappings are not touched for these two names.
			queries.removeAllElements();
			queries.addElement(new GXSqlQuery(STEPS_UPDATE_FROM_SCREEN_INDEX));
			queries.addElement(new GXSqlQuery(STEPS_UPDATE_TO_SCREEN_INDEX));
			updateElementIndexVector(conn,queries, "UNKNOWN", null, String.valueOf(0));
			updateElementIndexVector(conn,queries, "*", null, String.valueOf(-1));

			// PATHS Table
			indexesVector= new Vector<String>();
			querySelect= new GXSqlQuery(PATHS_SELECT);
			queries.removeAllElements();
			queries.addElement(new GXSqlQuery(PATHS_UPDATE_INDEX));
			queries.addElement(new GXSqlQuery(STEPS_UPDATE_PATH_INDEX));
			queries.addElement(new GXSqlQuery(ACTIONS_UPDATE_PATH_INDEX));
			queries.addElement(new GXSqlQuery(WAITS_UPDATE_PATH_INDEX));
			// query execution
			rs= querySelect.querySelect(conn);
			while (rs.next()) {
				indexesVector.addElement(rs.getString("GXPathID"));
			}
			rs.close();
			querySelect.closeQueryStatement();

			currentIndex = 1;
			indexesEnum = indexesVector.elements();
			while (indexesEnum.hasMoreElements()) {
				updateElementIndexVector(conn,queries, indexesEnum.nextElement(), null, String.valueOf(currentIndex));
				currentIndex ++;
			}

			// STEPS
			indexesVector= new Vector<String>();
			pathsVector= new Vector<String>();
			querySelect= new GXSqlQuery(STEPS_SELECT);
			queries.removeAllElements();
			queries.addElement(new GXSqlQuery(STEPS_UPDATE_INDEX));
			queries.addElement(new GXSqlQuery(ACTIONS_UPDATE_STEP_INDEX));
			queries.addElement(new GXSqlQuery(WAITS_UPDATE_STEP_INDEX));
			// query execution
			rs= querySelect.querySelect(conn);
			// Unlike the earlier selects, a null result here is tolerated, and the step pass then
			// updates nothing.
			if (rs != null) {
				while (rs.next()) {
					indexesVector.addElement(rs.getString("GXNavStepID"));
					pathsVector.addElement(rs.getString("GXPathID"));
				}
				rs.close();
			}
			querySelect.closeQueryStatement();

			currentIndex = 1;
			// The two vectors are parallel, so entry i is one (step, path) pair; its index is i +
			// 1 and counts across all paths rather than restarting per path.
			for (int index = 0; index < indexesVector.size(); index++) {
				updateElementIndexVector(conn,queries, indexesVector.elementAt(index), pathsVector.elementAt(index),
						String.valueOf(currentIndex));
				currentIndex ++;
			}
			// ACTIONS field names
			queryUpdate= new GXSqlQuery(ACTIONS_UPDATE_POSITION_AND_TYPE);
			// Actions that get or put "*" become type 2 and those using "*lastup" become type 3,
			// with the same text written as the position; once typed, they drop out of
			// ACTIONS_SELECT.
			queryUpdate.setParam("POSITION_TYPE",2);
			updateElementIndexQuery(conn,queryUpdate, "*", null, "*");
			queryUpdate.setParam("POSITION_TYPE",3);
			updateElementIndexQuery(conn,queryUpdate, "*lastup", null, "*lastup");

			indexesVector= new Vector<String>();
			pathsVector= new Vector<String>();
			Vector<String> positionVector= new Vector<String>();
			Vector<String> actionFieldVector = new Vector<String>();
			querySelect= new GXSqlQuery(ACTIONS_SELECT);
			rs= querySelect.querySelect(conn);
			if (rs != null) {
				while (rs.next()) {
					step = rs.getString("GXNavStepID");
					path = rs.getString("GXPathID");
					// A record type of 1 means the put field holds the position; any other value,
					// including 0, which getInt returns for SQL NULL, means the get field.
					recType = rs.getInt("GXRecType");
					// record type 1 is a put-field action
					if (recType == 1)
						actionField = "GXPutField";
					else
						actionField = "GXGetField";
					position = rs.getString(actionField);
					// Rows whose chosen column is null are skipped and keep a null type.
					if (position != null) {
						positionVector.addElement(position);
						actionFieldVector.addElement(actionField);
						indexesVector.addElement(step);
						pathsVector.addElement(path);
					}
				}
				rs.close();
				querySelect.closeQueryStatement();

				// One statement is reused for every row; resetParams clears the previous row's
				// bindings before ACTION_FIELD and POSITION_TYPE are set again.
				queryUpdate = new GXSqlQuery(ACTIONS_UPDATE_POSITION_BY_STEP_AND_PATH);
				for (int index = 0; index < indexesVector.size(); index++) {
					queryUpdate.resetParams();
					queryUpdate.setParam("ACTION_FIELD",actionFieldVector.elementAt(index));
					position = positionVector.elementAt(index);
					// Example: a position of "12" becomes type 0, "$x" becomes type 4, and
					// anything else is only logged, so that row keeps a null type.
					if (GXStringUtil.isIntegerNumeric(position)) {
						queryUpdate.setParam("POSITION_TYPE",0);
						updateElementIndexQuery(conn,queryUpdate, indexesVector.elementAt(index), pathsVector.elementAt(index), position);
					}
					else
						if (position.startsWith("$")) {
							queryUpdate.setParam("POSITION_TYPE",4);
							updateElementIndexQuery(conn,queryUpdate, indexesVector.elementAt(index), pathsVector.elementAt(index), position);
						}
						else
							GXLog.warning(this,"Unrecognized field name: "+position);
				}
			}
			
			// refresh the STEP and WAIT records
			queryUpdate = new GXSqlQuery(STEPS_UPDATE_RECORD_TYPE);
			// Sets GXRecordType to 0 on every step and wait row, after all index columns have been
			// filled in.
			queryUpdate.queryExecute(conn);
			queryUpdate = new GXSqlQuery(WAITS_UPDATE_RECORD_TYPE);
			queryUpdate.queryExecute(conn);
		}
	} catch (Exception ex) 
	{
		// Cleanup is best effort: the select is closed only if a result set exists, and errors
		// while closing are ignored.
		ex.printStackTrace();
		if (rs != null)
		{
			try
			{
				rs.close();
				if (querySelect != null)
					querySelect.closeQueryStatement();
			}
			catch( Exception subEx )
			{  }
		}
		// The original exception is kept as the cause, and its message is added to the text.
		throw new GXDBManagerException("Error in updating the indexes in the database - "+ex.getMessage(),ex);
	}
}

/**
 * Runs every template in list order with the same bindings; a failure in one is logged and does
 * not stop the rest.
 */
private void updateElementIndexVector(GXApplDbConn conn,Vector<GXSqlQuery> queries, String name, String second_name, String value) {
	Enumeration<GXSqlQuery> queriesEnum = queries.elements();
	while (queriesEnum.hasMoreElements())
		updateElementIndexQuery(conn,queriesEnum.nextElement(), name, second_name, value);
}

/**
 * Sets placeholders on a query that may be shared across calls; SECOND_NAME is bound only when it
 * is given.
 */
private void updateElementIndexQuery(GXApplDbConn conn,GXSqlQuery queryUpdate, String name, String second_name, String value) {
	queryUpdate.setParam("NAME",name);
	if(second_name != null)
		queryUpdate.setParam("SECOND_NAME",second_name);
	queryUpdate.setParam("VALUE",value);
	// Only a negative result counts as an error; an update that matches no rows is not reported.
	int queryResult = queryUpdate.queryExecute(conn);
	if (queryResult < 0) {
		GXLog.warning(this,"Error in updating database indexes.");
		GXLog.error(this, "Query: "+queryUpdate.toString());
	}
}
}
