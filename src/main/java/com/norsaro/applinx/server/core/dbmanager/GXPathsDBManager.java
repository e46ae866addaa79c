/*
 * Stores navigation paths and everything under them in relational tables, and rebuilds the
 * in-memory path tree from those rows. The inherited entity methods handle the GXPaths row through
 * the hook overrides; this class then handles the child tables keyed by path index and step index:
 * steps, actions, step conditions with their node and literal chains, set-variables, collected
 * application fields and wait conditions. Loading runs in a fixed order: steps, then actions
 * (which turn legacy rows into conditions), sorting, conditions, then waits, because the later
 * stages find steps by id. Saving gives every step a fresh id first and writes its children in a
 * second pass. Three synchronized counters hand out step, node and literal indexes and are seeded
 * from the table maxima.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.paths.GXPathUtils;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.CollectAppfield_Element;
import com.norsaro.core_tech.entities.element.CollectAppfields_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.Fields_Element;
import com.norsaro.core_tech.entities.element.FromScreen_Element;
import com.norsaro.core_tech.entities.element.InnerPath_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Paths_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.SetVariable_Element;
import com.norsaro.core_tech.entities.element.SetVariables_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXStringUtil;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Entity type 4 and table GXPaths tie this manager to paths; the same code 4 is the path type that
 * getCoreByIdAndType resolves through getPathByIndex.
 */
public class GXPathsDBManager extends GXGeneralEntityDBManager
{
    /**
     * Tokens written as %NAME% are placeholders filled through setParam; COMMA_DELIMITTED_STEP_IDS
     * takes the comma list that readStepIds builds from condition rows.
     */
    private static final String SQL_DELETE_COLLECT_FIELDS = "delete from GXStepActionFields where GXStepIndex in (%COMMA_DELIMITTED_STEP_IDS%)";
    private static final String SQL_DELETE_SET_VARIABLES = "delete from GXStepActionVariables where GXStepIndex in (%COMMA_DELIMITTED_STEP_IDS%)";
    protected static final String SQL_ACTIONS_DELETE_ALL_PATHS_ACTIONS = "delete from GXNavigationStepActions where GXPathIndex = %PATH_INDEX%";
    /**
     * For a step with sequence 3 and index 12, its rows sort as (3,12,1), (3,12,2), (3,12,5), so
     * the main row that builds the step comes before its extra to-screen and from-screen rows.
     */
    private static final String SQL_STEPS_DEFAULT_ORDER_BY = "GXNavigationSteps.GXPathIndex, GXNavigationSteps.GXSeq, GXNavigationSteps.GXStepIndex, GXNavigationSteps.GXRecordType";
    private static final String SQL_STEPS_DELETE_ALL_PATHS_STEPS = "delete from GXNavigationSteps where GXPathIndex = %PATH_INDEX%";
    private static final String SQL_WAIT_CONDITIONS_LOAD = "select GXRecordType,GXPathIndex,GXStepIndex,GXType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXSequence from GXNavigationStepWaits";
    private static final String SQL_WAIT_CONDITIONS_LOAD_ALL = "select GXRecordType,GXPathIndex,GXStepIndex,GXType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXSequence from GXNavigationStepWaits order by %ORDER_BY%";
    private static final String SQL_WAIT_CONDITIONS_LOAD_BY_PATHINDEX = "select GXRecordType,GXPathIndex,GXStepIndex,GXType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXSequence from GXNavigationStepWaits where GXPathIndex = %PATH_INDEX% order by %ORDER_BY%";
    /**
     * Wait rows are grouped by path, then by step, then by sequence. This grouping is what allows
     * loadWaitConditions to look up the path and step only when the index changes.
     */
    private static final String SQL_WAIT_CONDITIONS_DEFAULT_ORDER_BY = "GXNavigationStepWaits.GXPathIndex, GXNavigationStepWaits.GXStepIndex, GXNavigationStepWaits.GXSequence, GXNavigationStepWaits.GXRecordType";
    private static final String SQL_WAIT_CONDITIONS_INSERT = "insert into GXNavigationStepWaits (GXPathIndex,GXStepIndex,GXType,GXRecordType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXParm1,GXSequence) values (%PATH_INDEX%, %STEP_INDEX%, %TYPE%, %RECORD_TYPE%, %TIMEOUT%, %FLICKER%, %'START_POSITION'%, %'END_POSITION'%, %'WAIT_STRING'%, %CASE_SENSITIVITY%, %SCREEN_INDEX%, %'PARM1'%, %SEQUENCE%)";
    private static final String SQL_WAIT_CONDITIONS_DELETE = "delete from GXNavigationStepWaits where GXPathIndex = %PATH_INDEX% and GXStepIndex = %STEP_INDEX%";
    private static final String SQL_WAIT_CONDITIONS_DELETE_ALL_PATHS_WAITS = "delete from GXNavigationStepWaits where GXPathIndex = %PATH_INDEX%";
    
    /**
     * Column order here is the order the loaders read by position: loadSteps reads the first three
     * itself, and getStepElementFromRS reads the remaining twelve starting at column 4.
     */
    private String get_SQL_STEPS_LOAD() {
        final StringBuffer query = new StringBuffer();
        query.append("select ");
        query.append("GXRecordType").append(",");
        query.append("GXPathIndex").append(",");
        query.append("GXStepIndex").append(",");
        query.append("GXNavStepID").append(",");
        query.append("GXInnerPath").append(",");
        query.append("GXInnerPathGuid").append(",");
        query.append("GXSeq").append(",");
        query.append("GXFromScreenIndex").append(",");
        query.append("GXToScreenIndex").append(",");
        query.append("GXFromScreenInstance").append(",");
        query.append("GXCursorPos").append(",");
        query.append("GXHostKey").append(",");
        query.append("GXRepeatLimit");
        query.append(",").append("GXStepType");
        query.append(",").append("GXDisableInputSort");
        query.append(" from ").append("GXNavigationSteps");
        return query.toString();
    }
    
    /**
     * Used for a full load; loadSteps fills ORDER_BY with the default step ordering.
     */
    private String get_SQL_STEPS_LOAD_ALL() {
        return this.get_SQL_STEPS_LOAD() + " order by %ORDER_BY%";
    }
    
    /**
     * Used when a single path is loaded; loadSteps fills both PATH_INDEX and ORDER_BY.
     */
    private String get_SQL_STEPS_LOAD_BY_PATHINDEX() {
        return this.get_SQL_STEPS_LOAD() + " where " + "GXPathIndex" + " = %PATH_INDEX% order by %ORDER_BY%";
    }
    
    /**
     * Returned as a StringBuffer so the two callers can append their own where and order by
     * clauses. loadActions reads path and step index, then the type, and getActionElementFromRS
     * reads the remaining seven columns in this order.
     */
    private StringBuffer getSQL_ACTIONS_LOAD() {
        final StringBuffer query = new StringBuffer();
        query.append("select ").append("GXPathIndex");
        query.append(",").append("GXStepIndex");
        query.append(",").append("GXRecType");
        query.append(",").append("GXScreenIndex");
        query.append(",").append("GXPosition");
        query.append(",").append("GXPositionType");
        query.append(",").append("GXFieldLength");
        query.append(",").append("GXFieldValue");
        query.append(",").append("GXFieldIndex");
        query.append(",").append("GXSequence");
        query.append(" from ").append("GXNavigationStepActions");
        return query;
    }
    
    /**
     * The full load orders only by sequence, so rows of different paths and steps can interleave.
     * loadActions looks up the path and step again each time the index changes, and sortActions
     * runs afterwards.
     */
    private String getSQL_ACTIONS_LOAD_ALL() {
        final StringBuffer query = this.getSQL_ACTIONS_LOAD();
        query.append(" order by ").append("GXSequence");
        return query.toString();
    }
    
    /**
     * For a single path the rows come grouped by step and ordered by sequence inside each step.
     */
    private String getSQL_ACTIONS_LOAD_BY_PATH_INDEX() {
        final StringBuffer query = this.getSQL_ACTIONS_LOAD();
        query.append(" where ").append("GXPathIndex").append(" = %PATH_INDEX%");
        query.append(" order by ").append("GXStepIndex").append(",").append("GXSequence");
        return query.toString();
    }
    
    /**
     * The column list and the placeholder list must stay in the same order.
     * setActionElementToSqlQuery fills the placeholders, and SCREEN_INDEX is set there only for a
     * non-negative screen id.
     */
    private String getSQL_ACTIONS_INSERT() {
        final StringBuffer query = new StringBuffer();
        query.append("insert into ").append("GXNavigationStepActions").append(" (");
        query.append("GXPathIndex");
        query.append(",").append("GXStepIndex");
        query.append(",").append("GXRecType");
        query.append(",").append("GXScreenIndex");
        query.append(",").append("GXPosition");
        query.append(",").append("GXPositionType");
        query.append(",").append("GXFieldLength");
        query.append(",").append("GXFieldValue");
        query.append(",").append("GXFieldIndex");
        query.append(",").append("GXSequence");
        query.append(") values (%PATH_INDEX%, %STEP_INDEX%, %REC_TYPE%, ");
        query.append("%SCREEN_INDEX%, %'POSITION'%, %POSITION_TYPE%, ");
        query.append("%'FIELD_LENGTH'%, %'FIELD_VALUE'%, %'FIELD_INDEX'%");
        query.append(", %SEQUENCE%");
        query.append(")");
        return query.toString();
    }
    
    /**
     * STEP_NAME is written into GXNavStepID, the same column that getStepElementFromRS reads back
     * as the raw step name.
     */
    private String get_SQL_STEPS_INSERT() {
        final StringBuffer query = new StringBuffer();
        query.append("insert into ").append("GXNavigationSteps").append(" (");
        query.append("GXStepIndex").append(",");
        query.append("GXPathIndex").append(",");
        query.append("GXNavStepID").append(",");
        query.append("GXRecordType").append(",");
        query.append("GXInnerPath").append(",");
        query.append("GXInnerPathGuid").append(",");
        query.append("GXSeq").append(",");
        query.append("GXFromScreenIndex").append(",");
        query.append("GXToScreenIndex").append(",");
        query.append("GXFromScreenInstance").append(",");
        query.append("GXCursorPos").append(",");
        query.append("GXHostKey").append(",");
        query.append("GXRepeatLimit");
        query.append(",").append("GXStepType");
        query.append(",").append("GXDisableInputSort");
        query.append(") values (%STEP_INDEX%, %PATH_INDEX%, %'STEP_NAME'%, %RECORD_TYPE%, ");
        query.append("%INNER_PATH%, ");
        query.append("%'INNER_PATH_GUID'%, ");
        query.append("%SEQUENCE%, %FROM_SCREENINDEX%, %TO_SCREENINDEX%, ");
        query.append("%'FROM_SCREEN_INSTANCE'%, ");
        query.append("%'CURSOR_POSITION'%, %'HOST_KEY'%, %REPEAT_LIMIT%");
        query.append(", %STEP_TYPE%");
        query.append(", %DISABLE_INPUT_SORT%");
        query.append(")");
        return query.toString();
    }
    
    /**
     * Next index handed out to a new step row. It starts at 1 and is reseeded by loadNextStepIndex
     * during a full load.
     */
    private int m_nextDBStepIndex;
    /**
     * Next GXConditionNodes index, reseeded each time loadStepConditions runs.
     */
    private int m_nextDBNodeIndex;
    /**
     * Next GXConditionLiterals index, reseeded together with the node counter.
     */
    private int m_nextDBLiteralIndex;
    /**
     * The value 1 matches what insertNode writes into GXOperator for every node it stores.
     */
    private static final int OPERATOR_AND = 1;
    
    /**
     * The counters start at 1 and keep that value until a load reseeds them from the database.
     */
    public GXPathsDBManager(final String applGuid, final GXTables tables) {
        super(applGuid, tables);
        this.m_nextDBStepIndex = 1;
        this.m_nextDBNodeIndex = 1;
        this.m_nextDBLiteralIndex = 1;
    }
    
    @Override
    protected int getEntityType() {
        return 4;
    }
    
    /**
     * These four columns come after the common entity columns, and getSpecificElementFromRS reads
     * them back in this exact order starting at nextRsColumn.
     */
    @Override
    protected void addSpecificSelectColumns(final GXSqlQueryExecuter loadQuery) {
        loadQuery.addSelectColumn("GXRecType");
        loadQuery.addSelectColumn("GXTimeout");
        loadQuery.addSelectColumn("GXInvocationType");
        loadQuery.addSelectColumn("GXSendLastScreen");
    }
    
    /**
     * Writes the same four path values that addSpecificSelectColumns selects. The timeout is
     * passed as text.
     */
    @Override
    protected void setSpecificElementToSqlQuery(final GXIMainLogicElement element, final GXSqlQueryExecuter query) {
        final Path_Element path = (Path_Element)element;
        query.addParameter("GXRecType", path.getRecordType());
        query.addParameter("GXTimeout", String.valueOf(path.getTimeout()));
        query.addParameter("GXInvocationType", path.getInvocationType());
        query.addParameter("GXSendLastScreen", path.getSendLastScreen());
    }
    
    /**
     * Reads record type, timeout, invocation type and the send-last-screen flag by position. Any
     * error while reading is wrapped in a GXDBManagerException that keeps the cause.
     */
    @Override
    protected GXIMainLogicElement getSpecificElementFromRS(final GXIMainLogicElement element, final ResultSet rs, final int nextRsColumn) throws GXDBManagerException {
        final Path_Element path = (Path_Element)element;
        try {
            int rsColumnIndex = nextRsColumn;
            path.setRecordType(rs.getInt(rsColumnIndex++));
            path.setTimeout(rs.getInt(rsColumnIndex++));
            path.setInvocationType(rs.getInt(rsColumnIndex++));
            final String dbValLast = rs.getString(rsColumnIndex++);
            boolean valToSetLast = false;
            // A null, empty or "1" value counts as true, so rows saved without this column send
            // the last screen.
            if (dbValLast == null || dbValLast.length() == 0 || dbValLast.equals(String.valueOf(1))) {
                valToSetLast = true;
            }
            path.setSendLastScreen(valToSetLast);
            return path;
        }
        catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
    }
    
    /**
     * The inherited load fills the path rows first, so the steps loaded next can find their paths
     * through m_tables.
     */
    @Override
    public void load(final GXApplDbConn conn, final String guid) throws GXDBManagerException {
        super.load(conn, guid);
        if (guid == null) {
            // A null guid means every path, which loadSteps signals with -1.
            this.loadSteps(conn, -1);
        }
        else {
            // The path must already be in the tables after super.load, because its id keys the
            // child queries. If that id is not positive, loadSteps treats the call as a full load.
            final Path_Element path = (Path_Element)this.m_tables.getEntityByGuid(guid);
            this.loadSteps(conn, path.getId());
        }
    }
    
    @Override
    protected String getSpecificGuidColumnName() {
        return "GXUniqueId";
    }
    
    @Override
    protected String getSpecificTableName() {
        return "GXPaths";
    }
    
    @Override
    public void delete(final GXApplDbConn conn, final GXIMainLogicElement element) throws GXDBManagerException {
        this.deleteEntity(conn, element);
        final Path_Element path = (Path_Element)element;
        // The path row is removed first, then every table keyed by its path index.
        this.deleteAllPathSteps(conn, path);
    }
    
    /**
     * The steps are inserted after the path row and use path.getId() as their path index. The
     * returned value is the path's guid as it stands after insertEntity.
     */
    @Override
    public String insert(final GXApplDbConn conn, final GXIMainLogicElement element, final boolean isCopy) throws GXDBManagerException {
        final Path_Element path = (Path_Element)element;
        this.insertEntity(conn, path, isCopy);
        this.insertSteps(conn, path);
        return path.getGuid();
    }
    
    @Override
    public void update(final GXApplDbConn conn, final GXIMainLogicElement element) throws GXDBManagerException {
        final Path_Element path = (Path_Element)element;
        // The stored version is taken from the tables before the update, so the delete removes
        // rows keyed by the old path's id.
        final Path_Element oldPath = (Path_Element)this.m_tables.getEntityByGuid(path.getGuid());
        this.updateEntity(conn, path);
        // Child rows are replaced wholesale: everything under the old path is deleted, then the
        // current steps are reinserted with fresh ids.
        this.deleteAllPathSteps(conn, oldPath);
        this.insertSteps(conn, path);
    }
    
    private void insertSteps(final GXApplDbConn conn, final Path_Element path) throws GXDBManagerException {
        if (path != null) {
            int i = 0;
            Step_Element step = null;
            final int numSteps = path.getStepCount();
            for (i = 0; i < numSteps; ++i) {
                step = path.getStepAt(i);
                // Forces insertStep to allocate a fresh index, so ids kept from an earlier save or
                // copy are never reused.
                step.setId(-1);
                this.insertStep(conn, step, path);
            }
            // Runs in a separate pass after every step has been given an id, because conditions of
            // type 3 look up the target step's id by name and would otherwise read an unassigned
            // id.
            for (i = 0; i < numSteps; ++i) {
                step = path.getStepAt(i);
                this.insertActions(conn, step, path);
                this.insertStepConditions(conn, step, path);
                this.insertWaitConditions(conn, step, path);
            }
        }
    }
    
    /**
     * Each action becomes one row keyed by the step id that insertSteps assigned in its first
     * pass. A single query object is reused and its parameters are overwritten for each action. An
     * insert that reports no rows stops the remaining actions and propagates after logging.
     */
    public void insertActions(final GXApplDbConn conn, final Step_Element step, final Path_Element path) throws GXDBManagerException {
        final GXSqlQuery insertQuery = new GXSqlQuery(this.getSQL_ACTIONS_INSERT());
        try {
            for (int i = 0; i < step.getActionCount(); ++i) {
                this.setActionElementToSqlQuery(step.getActionAt(i), insertQuery, step.getId(), path.getId());
                final int insertResult = insertQuery.queryExecute(conn);
                if (insertResult <= 0) {
                    throw new GXDBManagerException("Could not insert the actions of step " + step.getName() + " to the database.", null);
                }
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while inserting actions of step '" + step.getName() + "' in path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + insertQuery.toString());
            throw e;
        }
    }
    
    public void insertStep(final GXApplDbConn conn, final Step_Element step, final Path_Element path) throws GXDBManagerException {
        final GXSqlQuery insertQuery = new GXSqlQuery(this.get_SQL_STEPS_INSERT());
        try {
            // Only steps without an id draw from the counter; m_nextDBStepIndex is set from the
            // table's current maximum during a full load.
            if (step.getId() <= 0) {
                step.setId(this.getNextStepIndex());
            }
            this.setStepElementToSqlQuery(step, insertQuery, path.getId());
            // Record type 1 marks the main row. loadSteps treats 0 or 1 as the row that attaches
            // the step to its path.
            insertQuery.setParam("RECORD_TYPE", String.valueOf(1));
            int insertResult = insertQuery.queryExecute(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("SQL error: " + insertQuery.toString(), null);
            }
            // The first to-screen goes into the main row. Each further one becomes an extra row
            // with record type 2 that carries only key columns, sequence and the screen index.
            final int numToScreens = step.getToScreenCount();
            if (numToScreens > 1) {
                // Clears the step-specific columns so the extra rows carry only what is set next.
                insertQuery.resetParams();
                insertQuery.setParam("STEP_INDEX", step.getId());
                insertQuery.setParam("PATH_INDEX", path.getId());
                insertQuery.setParam("SEQUENCE", step.getSequence());
                insertQuery.setParam("RECORD_TYPE", String.valueOf(2));
                // With three to-screens A, B and C, A is in the main row and this loop writes two
                // type 2 rows, one for B and one for C.
                for (int i = 1; i < numToScreens; ++i) {
                    insertQuery.setParam("TO_SCREENINDEX", step.getToScreenAt(i).getId());
                    insertResult = insertQuery.queryExecute(conn);
                    if (insertResult <= 0) {
                        throw new GXDBManagerException("Could not insert step " + step.getName() + " to the database.", null);
                    }
                }
            }
            // Extra from-screens beyond the first are stored the same way, with record type 5.
            final int numFromScreens = step.getFromScreenCount();
            if (numFromScreens > 1) {
                insertQuery.resetParams();
                insertQuery.setParam("STEP_INDEX", step.getId());
                insertQuery.setParam("PATH_INDEX", path.getId());
                insertQuery.setParam("SEQUENCE", step.getSequence());
                insertQuery.setParam("RECORD_TYPE", String.valueOf(5));
                for (int i = 1; i < numFromScreens; ++i) {
                    insertQuery.setParam("FROM_SCREENINDEX", step.getFromScreenAt(i).getId());
                    insertResult = insertQuery.queryExecute(conn);
                    if (insertResult <= 0) {
                        throw new GXDBManagerException("Could not insert step " + step.getName() + " to the database.", null);
                    }
                }
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while inserting step '" + step.getName() + "' of path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + insertQuery.toString());
            throw e;
        }
    }
    
    protected void setStepElementToSqlQuery(final Step_Element step, final GXSqlQuery query, final int pathIndex) {
        // With no inner path, the row gets index 0 and a null guid. getStepElementFromRS then
        // falls back to an inner path name extracted from the stored step name.
        int innerPathIndex = 0;
        String innerPathGuid = null;
        final InnerPath_Element innerPathElement = step.getInnerPath();
        if (innerPathElement != null) {
            innerPathIndex = innerPathElement.getId();
            innerPathGuid = innerPathElement.getGuid();
        }
        query.setParam("STEP_INDEX", step.getId());
        query.setParam("PATH_INDEX", pathIndex);
        query.setParam("STEP_NAME", step.getName());
        query.setParam("INNER_PATH", innerPathIndex);
        query.setParam("INNER_PATH_GUID", innerPathGuid);
        query.setParam("SEQUENCE", step.getSequence());
        // Only the first from-screen and first to-screen go in the main row; insertStep writes the
        // rest as extra rows.
        if (step.getFromScreenCount() > 0) {
            query.setParam("FROM_SCREENINDEX", GXElementHandler.getFirstFromScreenCore(step).getId());
        }
        if (step.getToScreenCount() > 0) {
            query.setParam("TO_SCREENINDEX", step.getToScreenAt(0).getId());
        }
        // The instances column is set only when the step has a first from-screen.
        final FromScreen_Element fromScreen = GXElementHandler.getFirstFromScreen(step);
        if (fromScreen != null) {
            query.setParam("FROM_SCREEN_INSTANCE", GXElementHandler.screenInstancesToString(fromScreen.getScreenInstances()));
        }
        query.setParam("CURSOR_POSITION", step.getCursorPosition());
        query.setParam("HOST_KEY", step.getHostKey());
        query.setParam("REPEAT_LIMIT", step.getRepeatLimit());
        query.setParam("STEP_TYPE", step.getType());
        // The column stores the inverse of auto input sort; getStepElementFromRS negates it back
        // on load.
        query.setParam("DISABLE_INPUT_SORT", this.booleanToInt(!step.getIsAutoInputSort()));
    }
    
    /**
     * Bulk deletes accept 0 affected rows; only a negative result counts as failure.
     */
    public void deleteAllPathSteps(final GXApplDbConn conn, final Path_Element path) throws GXDBManagerException {
        GXSqlQuery deleteQuery = new GXSqlQuery("delete from GXNavigationSteps where GXPathIndex = %PATH_INDEX%");
        try {
            deleteQuery.setParam("PATH_INDEX", path.getId());
            final int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete " + path.getName() + "'s steps from the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting the steps of path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + deleteQuery.toString());
            throw e;
        }
        // Actions, conditions and waits are removed after the steps, each by path index, so a
        // failure here leaves the path with no steps but some child rows.
        this.deleteAllPathActions(conn, path);
        this.deleteAllPathStepConditions(conn, path);
        this.deleteAllPathWaitConditions(conn, path);
    }
    
    public void loadSteps(final GXApplDbConn conn, final int pathId) {
        int stepsCounter = 0;
        // lastPathIndex and lastStepIndex carry state across rows, so the ordered result set can
        // be split into paths and steps without lookups on every row.
        int lastStepIndex = -1;
        int lastPathIndex = -1;
        int currentStepIndex = -1;
        int currentPathIndex = -1;
        ResultSet loadRS = null;
        GXSqlQuery loadQuery = null;
        Step_Element currentStep = null;
        Path_Element currentPath = null;
        if (pathId > 0) {
            loadQuery = new GXSqlQuery(this.get_SQL_STEPS_LOAD_BY_PATHINDEX());
            loadQuery.setParam("PATH_INDEX", pathId);
        }
        else {
            // A full load (pathId <= 0) also reseeds the step index counter from the table; a
            // failure there is logged and the load continues.
            loadQuery = new GXSqlQuery(this.get_SQL_STEPS_LOAD_ALL());
            try {
                this.loadNextStepIndex(conn, "GXNavigationSteps", "GXStepIndex");
            }
            catch (Exception e) {
                GXLog.error(this, "Error occurred while loading next step index: " + e.getMessage());
            }
        }
        try {
            // This order puts each step's rows together, in sequence order. The step object is
            // built from the first row seen for a new step index, and the later rows of record
            // types 2 and 5 only append screens to it.
            loadQuery.setParam("ORDER_BY", "GXNavigationSteps.GXPathIndex, GXNavigationSteps.GXSeq, GXNavigationSteps.GXStepIndex, GXNavigationSteps.GXRecordType");
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            // Existing steps are cleared only after the select succeeded, so a failed query leaves
            // the in-memory steps untouched.
            this.removeSteps(pathId);
            while (loadRS.next()) {
                int rsColumnIndex = 1;
                final int recType = loadRS.getInt(rsColumnIndex++);
                currentPathIndex = loadRS.getInt(rsColumnIndex++);
                currentStepIndex = loadRS.getInt(rsColumnIndex++);
                // Moving to a new path resets lastStepIndex, so a step index that equals one in
                // the previous path still starts a new step.
                if (currentPathIndex != lastPathIndex) {
                    currentPath = this.m_tables.getPathByIndex(currentPathIndex);
                    lastPathIndex = currentPathIndex;
                    lastStepIndex = -1;
                }
                if (currentPath == null) {
                    GXLog.warning(this, "Error occurred while loading steps: The path with index " + currentPathIndex + " does not exist");
                }
                else {
                    // The step-specific columns are parsed only on the first row of each step
                    // index; later rows for the same step reuse currentStep.
                    if (currentStepIndex != lastStepIndex) {
                        currentStep = new Step_Element();
                        rsColumnIndex = this.getStepElementFromRS(currentStep, loadRS, currentPath.getName(), rsColumnIndex);
                        currentStep.setId(currentStepIndex);
                        lastStepIndex = currentStepIndex;
                    }
                    final String stepName = (currentStep == null) ? "" : currentStep.getName();
                    // If the first row for a step index has type 2 or 5, the step object is still
                    // built from it but is never added to the path, because only types 0 and 1 add
                    // it.
                    switch (recType) {
                        case 1:
                        // Only main rows (record type 0 or 1) attach the step to the path and
                        // count it.
                        case 0: {
                            currentPath.addStep(currentStep);
                            ++stepsCounter;
                            continue;
                        }
                        case 5: {
                            // Read by column name, which works no matter where rsColumnIndex
                            // points. It stays at 4 for extra rows, because getStepElementFromRS
                            // is skipped for them.
                            final int fromScreenID = loadRS.getInt("GXFromScreenIndex");
                            final Core_Element nextFromScreenCore = this.getScreenCoreFromIndex(fromScreenID, null, currentPath.getName(), stepName);
                            // An unknown screen index falls back to a core with id -1, so it is
                            // skipped here instead of being added as an extra screen.
                            if (nextFromScreenCore.getId() > 0) {
                                GXElementHandler.addFromscreenToStep(currentStep, nextFromScreenCore);
                                continue;
                            }
                            continue;
                        }
                        case 2: {
                            final int toScreenID = loadRS.getInt("GXToScreenIndex");
                            final Core_Element nextToScreenCore = this.getScreenCoreFromIndex(toScreenID, null, currentPath.getName(), stepName);
                            if (nextToScreenCore.getId() > 0) {
                                GXElementHandler.addToscreenToStep(currentStep, nextToScreenCore);
                                continue;
                            }
                            continue;
                        }
                        default: {
                            continue;
                        }
                    }
                }
            }
            // The third argument tells the message whether a single path was loaded.
            this.printElementCountMessage("Navigation Step", stepsCounter, pathId > 0);
            // Actions must load after steps and before conditions, because legacy actions of types
            // 0 and 2 are turned into conditions on the steps just loaded.
            this.loadActions(conn, pathId);
            GXPathDBManagerUtil.sortActions(pathId, this.m_tables, this.getConfig());
            this.loadStepConditions(conn, pathId);
            this.loadWaitConditions(conn, pathId);
        }
        catch (Exception e) {
            // A failure while reading step rows ends here. Steps added so far stay on their paths,
            // and the action, condition and wait loaders are not run for this call.
            this.printElementLoadErrorMessage("steps for path", this.m_tables.getPathName(pathId), e);
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
    }
    
    public void loadWaitConditions(final GXApplDbConn conn, final int pathId) {
        int waitsCounter = 0;
        int lastStepIndex = -1;
        int lastPathIndex = -1;
        int currentStepIndex = -1;
        int currentPathIndex = -1;
        ResultSet loadRS = null;
        GXSqlQuery loadQuery = null;
        Step_Element currentStep = null;
        Path_Element currentPath = null;
        // Steps must already be loaded, because each wait row finds its step through getStepById
        // on the step index.
        if (pathId > 0) {
            loadQuery = new GXSqlQuery("select GXRecordType,GXPathIndex,GXStepIndex,GXType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXSequence from GXNavigationStepWaits where GXPathIndex = %PATH_INDEX% order by %ORDER_BY%");
            loadQuery.setParam("PATH_INDEX", pathId);
        }
        else {
            loadQuery = new GXSqlQuery("select GXRecordType,GXPathIndex,GXStepIndex,GXType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXSequence from GXNavigationStepWaits order by %ORDER_BY%");
        }
        try {
            loadQuery.setParam("ORDER_BY", "GXNavigationStepWaits.GXPathIndex, GXNavigationStepWaits.GXStepIndex, GXNavigationStepWaits.GXSequence, GXNavigationStepWaits.GXRecordType");
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            while (loadRS.next()) {
                int rsColumnIndex = 1;
                final int recType = loadRS.getInt(rsColumnIndex++);
                currentPathIndex = loadRS.getInt(rsColumnIndex++);
                currentStepIndex = loadRS.getInt(rsColumnIndex++);
                if (currentPathIndex != lastPathIndex) {
                    currentPath = this.m_tables.getPathByIndex(currentPathIndex);
                    lastPathIndex = currentPathIndex;
                    lastStepIndex = -1;
                }
                if (currentPath == null) {
                    GXLog.warning(this, "Error occurred while loading wait conditions: The path with index " + currentPathIndex + " does not exist");
                }
                else {
                    if (currentStepIndex != lastStepIndex) {
                        currentStep = currentPath.getStepById(currentStepIndex);
                        lastStepIndex = currentStepIndex;
                    }
                    // Rows for a step index that the path does not hold are logged and skipped;
                    // the counter does not count them.
                    if (currentStep == null) {
                        GXLog.warning(this, "Navigation step record " + currentStepIndex + " does not exist in path " + currentPath.getName());
                    }
                    else {
                        // Every row is parsed into a new wait, including extra rows. For a type 2
                        // row, only the first screen of this parsed wait is kept.
                        final Wait_Element wait = new Wait_Element();
                        rsColumnIndex = this.getWaitElementFromRS(wait, loadRS, currentPath.getName(), currentStep.getName(), rsColumnIndex);
                        switch (recType) {
                            case 1:
                            case 0: {
                                currentStep.addWait(wait);
                                ++waitsCounter;
                                continue;
                            }
                            // Extra rows (record type 2) hold one more screen for an already
                            // loaded wait of the same type; if there is no such wait the row is
                            // dropped.
                            case 2: {
                                final int waitIndex = GXElementHandler.findWaitOfSameTypeInStep(wait, currentStep);
                                if (waitIndex == -1) {
                                    continue;
                                }
                                GXElementHandler.addScreenidToWait(currentStep.getWaitAt(waitIndex), wait.getScreenIdAt(0).getCore());
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                }
            }
            this.printElementCountMessage("Wait Condition", waitsCounter, pathId > 0);
        }
        catch (Exception e) {
            this.printElementLoadErrorMessage("wait conditions for path", this.m_tables.getPathName(pathId), e);
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
    }
    
    /**
     * Reads nine columns from nextRsColumn in select order: type, timeout, flicker, start, end,
     * string, case sensitivity, screen and sequence. It returns the next unread column. Positions
     * are stored as text and converted with toInt. Only a stored 1 makes the wait case sensitive.
     */
    protected int getWaitElementFromRS(final Wait_Element wait, final ResultSet rs, final String pathName, final String stepName, final int nextRsColumn) throws GXDBManagerException {
        try {
            int rsColumnIndex = nextRsColumn;
            wait.setType(rs.getInt(rsColumnIndex++));
            wait.setTimeout(rs.getInt(rsColumnIndex++));
            wait.setFlicker(rs.getInt(rsColumnIndex++));
            wait.setStartPosition(GXStringUtil.toInt(rs.getString(rsColumnIndex++)));
            wait.setEndPosition(GXStringUtil.toInt(rs.getString(rsColumnIndex++)));
            wait.setString(rs.getString(rsColumnIndex++));
            final int caseSense = rs.getInt(rsColumnIndex++);
            final boolean caseSensitivity = caseSense == 1;
            wait.setCaseSensitive(caseSensitivity);
            final int screenID = rs.getInt(rsColumnIndex++);
            // The screen index goes through getScreenCoreFromIndex, so 0 and -1 map to the common
            // cores and an unknown id falls back to an "<Any screen>" core with id -1.
            GXElementHandler.addScreenidToWait(wait, this.getScreenCoreFromIndex(screenID, "wait condition", pathName, stepName));
            wait.setSequence(rs.getInt(rsColumnIndex++));
            return rsColumnIndex;
        }
        catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
    }
    
    public void insertWaitConditions(final GXApplDbConn conn, final Step_Element step, final Path_Element path) throws GXDBManagerException {
        // These are the ids that insertSteps assigned, and every row written below carries them.
        final int stepIndex = step.getId();
        final int pathIndex = path.getId();
        final GXSqlQuery insertQuery = new GXSqlQuery("insert into GXNavigationStepWaits (GXPathIndex,GXStepIndex,GXType,GXRecordType,GXTimeout,GXFlicker,GXStartPos,GXEndPos,GXWaitString,GXCaseSensitivity,GXScreenIndex,GXParm1,GXSequence) values (%PATH_INDEX%, %STEP_INDEX%, %TYPE%, %RECORD_TYPE%, %TIMEOUT%, %FLICKER%, %'START_POSITION'%, %'END_POSITION'%, %'WAIT_STRING'%, %CASE_SENSITIVITY%, %SCREEN_INDEX%, %'PARM1'%, %SEQUENCE%)");
        try {
            // One query object serves every wait. After extra rows have been written, the next
            // wait's main row starts from the reset parameters plus what setWaitElementToSqlQuery
            // sets.
            for (int wa = 0; wa < step.getWaitCount(); ++wa) {
                final Wait_Element wait = step.getWaitAt(wa);
                // The wait's position in the step becomes its stored sequence, so the list order
                // is what persists.
                wait.setSequence(wa);
                this.setWaitElementToSqlQuery(wait, insertQuery, stepIndex, pathIndex);
                // Record type 1 marks the main row, which loadWaitConditions adds as a new wait.
                insertQuery.setParam("RECORD_TYPE", String.valueOf(1));
                int insertResult = insertQuery.queryExecute(conn);
                if (insertResult <= 0) {
                    throw new GXDBManagerException("SQL error: " + insertQuery.toString(), null);
                }
                final int numScreenIds = wait.getScreenIdCount();
                // Screens beyond the first are stored as record type 2 rows with only the key,
                // record type and screen index set.
                if (numScreenIds > 1) {
                    insertQuery.resetParams();
                    insertQuery.setParam("STEP_INDEX", stepIndex);
                    insertQuery.setParam("PATH_INDEX", pathIndex);
                    insertQuery.setParam("RECORD_TYPE", String.valueOf(2));
                    // A wait with screens S1, S2 and S3 has S1 in its main row, and this loop
                    // writes two type 2 rows, one for S2 and one for S3.
                    for (int i = 1; i < numScreenIds; ++i) {
                        final int screenIndex = wait.getScreenIdAt(i).getId();
                        insertQuery.setParam("SCREEN_INDEX", String.valueOf(screenIndex));
                        insertResult = insertQuery.queryExecute(conn);
                        if (insertResult <= 0) {
                            throw new GXDBManagerException("Could not insert the wait conditions of step " + step.getName() + " to the database.", null);
                        }
                    }
                }
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while inserting the wait conditions of step '" + step.getName() + "' in path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + insertQuery.toString());
            throw e;
        }
    }
    
    protected void setWaitElementToSqlQuery(final Wait_Element wait, final GXSqlQuery query, final int stepIndex, final int pathIndex) {
        // Non-positive step or path indexes are left unset, so the placeholder keeps whatever
        // value the query already holds.
        if (stepIndex > 0) {
            query.setParam("STEP_INDEX", stepIndex);
        }
        if (pathIndex > 0) {
            query.setParam("PATH_INDEX", pathIndex);
        }
        query.setParam("TYPE", wait.getType());
        query.setParam("TIMEOUT", wait.getTimeout());
        query.setParam("FLICKER", wait.getFlicker());
        query.setParam("START_POSITION", wait.getStartPosition());
        query.setParam("END_POSITION", wait.getEndPosition());
        query.setParam("WAIT_STRING", wait.getString());
        // Stored as 1 or 0, matching getWaitElementFromRS, which treats only 1 as case sensitive.
        if (wait.getCaseSensitive()) {
            query.setParam("CASE_SENSITIVITY", 1);
        }
        else {
            query.setParam("CASE_SENSITIVITY", 0);
        }
        // A wait without screens leaves SCREEN_INDEX unset.
        if (wait.getScreenIdCount() > 0) {
            final int screenIndex = wait.getScreenIdAt(0).getId();
            query.setParam("SCREEN_INDEX", screenIndex);
        }
        query.setParam("SEQUENCE", wait.getSequence());
    }
    
    /**
     * Removes the wait rows of a single step, matching on both path index and step index.
     */
    public void deleteWaitConditions(final GXApplDbConn conn, final Step_Element step, final Path_Element path) throws GXDBManagerException {
        final GXSqlQuery deleteQuery = new GXSqlQuery("delete from GXNavigationStepWaits where GXPathIndex = %PATH_INDEX% and GXStepIndex = %STEP_INDEX%");
        try {
            deleteQuery.setParam("PATH_INDEX", path.getId());
            deleteQuery.setParam("STEP_INDEX", step.getId());
            final int deleteResult = deleteQuery.queryExecute(conn);
            // Unlike the path-wide deletes, this treats 0 deleted rows as a failure.
            if (deleteResult <= 0) {
                throw new GXDBManagerException("Could not delete the wait conditions of step " + step.getName() + " from the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting the wait conditions of step '" + step.getName() + "' in path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + deleteQuery.toString());
            throw e;
        }
    }
    
    /**
     * Removes every wait row of the path, extra rows included, in one statement.
     */
    public void deleteAllPathWaitConditions(final GXApplDbConn conn, final Path_Element path) throws GXDBManagerException {
        final GXSqlQuery deleteQuery = new GXSqlQuery("delete from GXNavigationStepWaits where GXPathIndex = %PATH_INDEX%");
        try {
            deleteQuery.setParam("PATH_INDEX", path.getId());
            final int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the wait conditions of path " + path.getName() + " from the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleteing wait conditions of path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + deleteQuery.toString());
            throw e;
        }
    }
    
    /**
     * Rows are matched to steps that loadSteps has already built. Type 1 rows become step actions.
     * Type 0 rows adjust the step's default condition, and type 2 rows become new step conditions.
     * Rows for unknown paths or steps are logged and skipped.
     */
    private void loadActions(final GXApplDbConn conn, final int pathId) {
        int actionsCounter = 0;
        int lastStepIndex = -1;
        int lastPathIndex = -1;
        int currentStepIndex = -1;
        int currentPathIndex = -1;
        ResultSet loadRS = null;
        GXSqlQuery loadQuery = null;
        Step_Element currentStep = null;
        Path_Element currentPath = null;
        if (pathId > 0) {
            loadQuery = new GXSqlQuery(this.getSQL_ACTIONS_LOAD_BY_PATH_INDEX());
            loadQuery.setParam("PATH_INDEX", pathId);
        }
        else {
            loadQuery = new GXSqlQuery(this.getSQL_ACTIONS_LOAD_ALL());
        }
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            while (loadRS.next()) {
                int rsColumnIndex = 1;
                currentPathIndex = loadRS.getInt(rsColumnIndex++);
                currentStepIndex = loadRS.getInt(rsColumnIndex++);
                if (currentPathIndex != lastPathIndex) {
                    currentPath = this.m_tables.getPathByIndex(currentPathIndex);
                    lastPathIndex = currentPathIndex;
                    lastStepIndex = -1;
                }
                if (currentPath == null) {
                    GXLog.warning(this, "Error occurred while loading actions: The path with index " + currentPathIndex + " does not exist");
                }
                else {
                    if (currentStepIndex != lastStepIndex) {
                        lastStepIndex = currentStepIndex;
                        currentStep = currentPath.getStepById(currentStepIndex);
                    }
                    if (currentStep == null) {
                        GXLog.warning(this, "Navigation step record " + currentStepIndex + " does not exist in path " + currentPath.getName());
                    }
                    else {
                        // A failure while converting one row is logged as a warning and the loop
                        // continues. The row is still counted below.
                        try {
                            Action_Element stepAction = null;
                            final int actionType = loadRS.getInt(rsColumnIndex++);
                            // Only type 1 rows become step actions. Other types start from a
                            // cleared action and are converted below into conditions or
                            // default-condition settings.
                            if (actionType == 1) {
                                stepAction = new Action_Element();
                            }
                            else {
                                stepAction = this.getCleanAction();
                            }
                            stepAction.setType(actionType);
                            // Passing the current action count gives a row whose stored sequence
                            // is 0 a position-based sequence.
                            rsColumnIndex = this.getActionElementFromRS(stepAction, loadRS, rsColumnIndex, currentStep.getActionCount());
                            switch (stepAction.getType()) {
                                case 1: {
                                    currentStep.addAction(stepAction);
                                    break;
                                }
                                case 0: {
                                    // The default condition is then fetched by sequence -1, the
                                    // same sequence that loadStepConditionsByStep uses for a
                                    // stored default condition.
                                    GXElementHandler.verifyStepDefaultAction(currentStep, false);
                                    final String name = stepAction.getActionFieldName();
                                    final Condition_Element defCond = currentStep.getConditionBySequence(-1);
                                    // "*" as the field name resets the default condition's output
                                    // collect type to 0.
                                    if (name.equals("*")) {
                                        defCond.setConditionActionOutputCollectType(0);
                                        break;
                                    }
                                    // A field value naming a dynamic variable becomes a
                                    // set-variable on the default condition, taken from the field
                                    // instance.
                                    final String dynamicVarName = GXPathUtils.parseDynamicVariable(stepAction.getFieldValue());
                                    if (!dynamicVarName.equals("")) {
                                        final int posType = stepAction.getFieldType();
                                        if (posType != -1) {
                                            final SetVariable_Element var = new SetVariable_Element();
                                            var.setName(dynamicVarName);
                                            // Only a known-field position (type 1) can be carried
                                            // over. Any other position still adds the variable,
                                            // but with no field instance and with a warning.
                                            if (posType == 1) {
                                                var.setFieldInstanceCore(stepAction.getActionFieldCore());
                                                var.setFieldInstanceFieldIndex(stepAction.getFieldIndex());
                                            }
                                            else {
                                                final StringBuffer msg = new StringBuffer();
                                                if (currentPath != null) {
                                                    msg.append("Path:").append(currentPath.getName());
                                                }
                                                if (currentStep != null) {
                                                    msg.append(", step:").append(currentStep.getName()).append(" - ");
                                                }
                                                msg.append("Cannot convert variable ").append(dynamicVarName).append(" in the Get Action to Flow variable, leaving it empty");
                                                GXLog.warning(this, msg.toString());
                                            }
                                            defCond.addConditionActionSetVariable(var);
                                            break;
                                        }
                                        break;
                                    }
                                    else {
                                        // Otherwise only a field-positioned row (type 1) adds a
                                        // collected application field, and only when the default
                                        // condition is not already collecting with type 0.
                                        if (defCond.getConditionActionOutputCollectType() == 0 || stepAction.getFieldType() != 1) {
                                            break;
                                        }
                                        // A default condition whose collect type is 3 is switched
                                        // to 0 and receives no field from this row.
                                        if (defCond.getConditionActionOutputCollectType() == 3) {
                                            defCond.setConditionActionOutputCollectType(0);
                                            break;
                                        }
                                        // For any other collect type, the condition switches to
                                        // type 0 and the row's field is appended as one collected
                                        // application field.
                                        defCond.setConditionActionOutputCollectType(0);
                                        final CollectAppfield_Element collectField = new CollectAppfield_Element();
                                        collectField.setCore(stepAction.getActionFieldCore());
                                        defCond.getConditionAction().addCollectAppfield(collectField);
                                        break;
                                    }
                                }
                                // A type 2 action becomes a new step condition, appended with the
                                // next sequence, holding one literal of test type 3 that compares
                                // the action's field value.
                                case 2: {
                                    final int sequence = currentStep.getConditionCount();
                                    final Condition_Element condition = new Condition_Element();
                                    condition.setSequence(sequence);
                                    condition.setConditionActionActionType(0);
                                    final Literal_Element literal = new Literal_Element();
                                    literal.setTestType(3);
                                    // The action's position type picks the literal's position
                                    // type: 0 gives 1 with row and column, 1 gives 3 with a field
                                    // instance, and 3 gives 2. Types 2 and 4 leave it unset, and 4
                                    // also logs a warning.
                                    switch (stepAction.getFieldType()) {
                                        case 0: {
                                            literal.setPositionType(1);
                                            // For position type 0 the field name holds a column
                                            // number. For example, name "10" with length "5" gives
                                            // start column 10 and end column 15, both on row 0.
                                            final int position = GXStringUtil.toInt(stepAction.getActionFieldName());
                                            literal.setStartPosPositionRow(0);
                                            literal.setStartPosPositionColumn(position);
                                            literal.setEndPosPositionRow(0);
                                            literal.setEndPosPositionColumn(position + GXStringUtil.toInt(stepAction.getFieldLength()));
                                            break;
                                        }
                                        case 1: {
                                            literal.setPositionType(3);
                                            literal.setFieldInstanceCore(stepAction.getActionFieldCore());
                                            literal.setFieldInstanceFieldIndex(stepAction.getFieldIndex());
                                            break;
                                        }
                                        case 4: {
                                            final StringBuffer msg = new StringBuffer();
                                            if (currentPath != null) {
                                                msg.append("Path:").append(currentPath.getName());
                                            }
                                            if (currentStep != null) {
                                                msg.append(", step:").append(currentStep.getName()).append(" - ");
                                            }
                                            msg.append("Cannot convert variable ").append(stepAction.getActionFieldName());
                                            msg.append(" in the Check Action to Step Condition, leaving location empty");
                                            GXLog.warning(this, msg.toString());
                                            break;
                                        }
                                        case 3: {
                                            literal.setPositionType(2);
                                            break;
                                        }
                                    }
                                    literal.setStringValue(stepAction.getFieldValue());
                                    condition.addLiteral(literal);
                                    condition.setConditionActionActionType(0);
                                    currentStep.addCondition(condition);
                                    break;
                                }
                            }
                        }
                        catch (Exception e) {
                            GXLog.warning(this, e.getMessage());
                        }
                        // Counts every row that reached a known step, whether it became an action,
                        // was merged into a condition, or failed to convert.
                        ++actionsCounter;
                    }
                }
            }
            this.printElementCountMessage("Action", actionsCounter, pathId > 0);
        }
        catch (Exception e) {
            this.printElementLoadErrorMessage("actions for path", this.m_tables.getPathName(pathId), e);
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
    }
    
    /**
     * Starts from an action with every field cleared and type and field type set to -1, before the
     * row's values are applied.
     */
    private Action_Element getCleanAction() {
        final Action_Element action = new Action_Element();
        action.setActionField(null);
        action.setActionScreen(null);
        action.setFieldIndex(null);
        action.setFieldLength(null);
        action.setFieldType(-1);
        action.setFieldValue(null);
        action.setType(-1);
        return action;
    }
    
    protected int getActionElementFromRS(final Action_Element action, final ResultSet rs, final int nextRsColumn, final int actionIndex) throws GXDBManagerException {
        try {
            int rsColumnIndex = nextRsColumn;
            action.setActionFieldType(2);
            // The screen column is resolved through the screen tables; an unknown index leaves the
            // action without a screen core.
            final Screen_Element screen = this.m_tables.getScreenByIndex(rs.getInt(rsColumnIndex++));
            if (screen != null) {
                action.setActionScreenCore(screen.getInfoCore());
            }
            final String position = rs.getString(rsColumnIndex++);
            int positionType = rs.getInt(rsColumnIndex++);
            // These markers in the position text override the stored position type, so rows
            // written with any type value are read back consistently.
            if (position.equals("*")) {
                positionType = 2;
            }
            else if (position.equalsIgnoreCase("*lastup")) {
                positionType = 3;
            }
            else if (GXElementHandler.isDynamicVar(position)) {
                positionType = 4;
            }
            switch (positionType) {
                case 1: {
                    // For position type 1, the position text is a field index, which is converted
                    // to a number and looked up.
                    final Field_Element field = this.m_tables.getFieldByIndex(GXStringUtil.toInt(position));
                    if (field != null) {
                        action.setActionFieldCore(field.getInfoCore());
                        break;
                    }
                    GXLog.warning(this, "Field with index " + position + " was not found");
                    break;
                }
                // A numeric position is kept as a raw position with field id 0. Other text is
                // resolved as a field name, ignoring case, and kept as raw text if no such field
                // exists.
                case 0: {
                    if (GXStringUtil.isIntegerNumeric(position)) {
                        action.setActionFieldId(0);
                        action.setActionFieldName(position);
                        break;
                    }
                    final Fields_Element fields = this.m_tables.getFields();
                    final Field_Element field = fields.getFieldByNameIgnoreCase(position);
                    if (field != null) {
                        action.setActionFieldCore(field.getInfoCore());
                        break;
                    }
                    action.setActionFieldId(0);
                    action.setActionFieldName(position);
                    break;
                }
                case 2: {
                    // Field ids -2, -3 and -4 mark the "*", "*lastup" and dynamic-variable
                    // positions; getPositionType maps them back when saving.
                    action.setActionFieldId(-2);
                    action.setActionFieldName(position);
                    break;
                }
                case 3: {
                    action.setActionFieldId(-3);
                    action.setActionFieldName(position);
                    break;
                }
                case 4: {
                    action.setActionFieldId(-4);
                    action.setActionFieldName(position);
                    break;
                }
            }
            // The position type, after any marker override, becomes the action's field type, which
            // the conversions in loadActions then switch on.
            action.setFieldType(positionType);
            action.setFieldLength(rs.getString(rsColumnIndex++));
            action.setFieldValue(rs.getString(rsColumnIndex++));
            action.setFieldIndex(rs.getString(rsColumnIndex++));
            int currSeq = rs.getInt(rsColumnIndex++);
            // A stored sequence of 0 is replaced by the action's index in the step.
            if (currSeq == 0) {
                currSeq = actionIndex;
            }
            action.setSequence(currSeq);
            return rsColumnIndex;
        }
        catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
    }
    
    /**
     * Uses the same scope as loadSteps: one path for a positive id, every loaded path otherwise. A
     * positive id with no matching path clears nothing.
     */
    private void removeSteps(final int pathId) {
        if (pathId > 0) {
            final Path_Element path = this.m_tables.getPathByIndex(pathId);
            if (path != null) {
                path.removeAllStep();
            }
        }
        else {
            final Paths_Element paths = this.m_tables.getPaths();
            for (int pathCount = paths.getPathCount(), i = 0; i < pathCount; ++i) {
                paths.getPathAt(i).removeAllStep();
            }
        }
    }
    
    /**
     * The next index is one past the current maximum in the column. Allocation is synchronized so
     * concurrent inserts on this manager get distinct indexes.
     */
    private synchronized void loadNextStepIndex(final GXApplDbConn conn, final String tableName, final String indexColumnName) throws GXDBManagerException {
        this.m_nextDBStepIndex = this.calculateLastIndex(conn, tableName, indexColumnName) + 1;
    }
    
    /**
     * Returns the current value and then advances it. After a full load with a stored maximum of
     * 40, the first call returns 41 and the next returns 42.
     */
    private synchronized int getNextStepIndex() {
        return this.m_nextDBStepIndex++;
    }
    
    protected int getStepElementFromRS(final Step_Element step, final ResultSet rs, final String pathName, final int nextRsColumn) throws GXDBManagerException {
        try {
            int rsColumnIndex = nextRsColumn;
            // A null column becomes a string here. extractStepName takes the step name from it,
            // and the same raw string is used later for the inner path name fallback and in screen
            // warnings.
            final String stepName = GXStringUtil.strNoNull(rs.getString(rsColumnIndex++));
            step.setName(GXPathDBManagerUtil.extractStepName(stepName));
            final int innerPathIndex = rs.getInt(rsColumnIndex++);
            String innerPathGuid = null;
            innerPathGuid = rs.getString(rsColumnIndex++);
            GXIMainLogicElement innerPath = null;
            String innerPathName = null;
            // The inner path is resolved by guid first, then by index, and finally by a name
            // extracted from the step name. If none resolves, a core is built from whatever values
            // were read so the reference survives.
            if (innerPathGuid != null && innerPathGuid.length() > 0) {
                innerPath = this.m_tables.getElementByGuid(innerPathGuid);
            }
            else if (innerPathIndex > 0) {
                innerPath = this.m_tables.getPathByIndex(innerPathIndex);
            }
            else {
                innerPathName = GXPathDBManagerUtil.extractInnerPathName(stepName);
                if (innerPathName != null) {
                    innerPath = this.m_tables.getPath(0, innerPathName);
                }
            }
            final InnerPath_Element innerPathElement = new InnerPath_Element();
            if (innerPath != null) {
                innerPathElement.setCore(innerPath.getInfoCore());
            }
            else {
                final Core_Element newInnerPathCore = new Core_Element();
                newInnerPathCore.setGuid(innerPathGuid);
                newInnerPathCore.setId(innerPathIndex);
                newInnerPathCore.setName(innerPathName);
                innerPathElement.setCore(newInnerPathCore);
            }
            step.setInnerPath(innerPathElement);
            step.setSequence(rs.getInt(rsColumnIndex++));
            final int fromScreenID = rs.getInt(rsColumnIndex++);
            final int toScreenID = rs.getInt(rsColumnIndex++);
            final Core_Element fromScreenCore = this.getScreenCoreFromIndex(fromScreenID, null, pathName, stepName);
            GXElementHandler.setFirstFromScreenCore(step, fromScreenCore);
            // Only the main row's to-screen is added here; loadSteps appends the further
            // to-screens from type 2 rows.
            GXElementHandler.addToscreenToStep(step, this.getScreenCoreFromIndex(toScreenID, null, pathName, stepName));
            final String fromInstances = rs.getString(rsColumnIndex++);
            // setFirstFromScreenCore above ensures a first from-screen exists here, so its
            // instances can be set.
            GXElementHandler.getFirstFromScreen(step).setScreenInstances(GXElementHandler.parseScreenInstances(fromInstances));
            step.setCursorPosition(rs.getString(rsColumnIndex++));
            step.setHostKey(rs.getString(rsColumnIndex++));
            step.setRepeatLimit(rs.getInt(rsColumnIndex++));
            final int stepType = rs.getInt(rsColumnIndex++);
            step.setType(stepType);
            final boolean isDisableSort = rs.getBoolean(rsColumnIndex++);
            step.setIsAutoInputSort(!isDisableSort);
            return rsColumnIndex;
        }
        catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
    }
    
    /**
     * Maps an action's field id and name back to the stored position type; this is the inverse of
     * the decoding in getActionElementFromRS. A positive id means a known field (1). When the id
     * carries no marker, the text markers are checked, and anything else is type 0.
     */
    protected int getPositionType(final int fieldId, final String fieldName) {
        if (fieldId > 0) {
            return 1;
        }
        if (fieldId == -2) {
            return 2;
        }
        if (fieldId == -3) {
            return 3;
        }
        if (fieldId == -4) {
            return 4;
        }
        // Numeric names never count as markers, so field id 0 with the name "12" gives type 0.
        if (!GXStringUtil.isIntegerNumeric(fieldName)) {
            if (fieldName.equals("*")) {
                return 2;
            }
            if (fieldName.equalsIgnoreCase("*lastup")) {
                return 3;
            }
            if (GXElementHandler.isDynamicVar(fieldName)) {
                return 4;
            }
        }
        return 0;
    }
    
    protected void setActionElementToSqlQuery(final Action_Element action, final GXSqlQuery query, final int stepIndex, final int pathIndex) {
        if (stepIndex > 0) {
            query.setParam("STEP_INDEX", stepIndex);
        }
        if (pathIndex > 0) {
            query.setParam("PATH_INDEX", pathIndex);
        }
        query.setParam("REC_TYPE", action.getType());
        // A negative screen id leaves SCREEN_INDEX unset.
        final int screenIndex = action.getActionScreenId();
        if (screenIndex >= 0) {
            query.setParam("SCREEN_INDEX", screenIndex);
        }
        final int fieldId = action.getActionFieldId();
        final int positionType = this.getPositionType(fieldId, action.getActionFieldName());
        query.setParam("POSITION_TYPE", positionType);
        // For example, field id -3 with the name "*lastup" stores type 3 and the text "*lastup",
        // which getActionElementFromRS turns back into id -3.
        switch (positionType) {
            case 0:
            case 2:
            case 3:
            case 4: {
                query.setParam("POSITION", action.getActionFieldName());
                break;
            }
            // A known field is stored by its id rather than its name.
            case 1: {
                query.setParam("POSITION", fieldId);
                break;
            }
        }
        query.setParam("FIELD_LENGTH", action.getFieldLength());
        query.setParam("FIELD_VALUE", action.getFieldValue());
        query.setParam("FIELD_INDEX", action.getFieldIndex());
        query.setParam("SEQUENCE", action.getSequence());
    }
    
    /**
     * Screen ids 0 and -1 return shared common cores. Ids -2 and -3 get a named placeholder core.
     * A positive id that is not found is logged and replaced by an "<Any screen>" core with id -1.
     */
    protected Core_Element getScreenCoreFromIndex(final int screenId, final String entityName, final String pathName, final String stepName) {
        String screenName = "<Any screen>";
        Core_Element screenCore = null;
        int screenType = 3;
        int screenIndex = screenId;
        switch (screenIndex) {
            case 0: {
                screenCore = GXCommonCoreEntities.getScreenCoreUnknown();
                break;
            }
            case -1: {
                screenCore = GXCommonCoreEntities.getScreenCoreAny();
                break;
            }
            case -2: {
                screenName = "<All expected screens>";
                break;
            }
            case -3: {
                screenName = "<From screen>";
                break;
            }
            default: {
                final Screen_Element screen = this.m_tables.getScreenByIndex(screenIndex);
                if (screen != null) {
                    return screen.getInfoCore();
                }
                // entityName is null for step screens and "wait condition" for waits, and it only
                // changes the text of the warning.
                String error = "Screen with id " + screenIndex + " was not found while loading ";
                if (entityName != null) {
                    error = error + entityName + " of ";
                }
                error = error + "step '" + stepName + "' of path '" + pathName + "'. The default screen will be used.";
                GXLog.warning(this, error);
                screenName = "<Any screen>";
                // The fallback id -1 is what the getId() > 0 checks in loadSteps reject, so extra
                // screens that cannot be resolved are dropped.
                screenIndex = -1;
                break;
            }
        }
        // Placeholder cores carry type 3, the same type getCoreByIdAndType uses for screens.
        if (screenCore == null) {
            screenCore = new Core_Element();
            screenCore.setType(screenType);
            screenCore.setId(screenIndex);
            screenCore.setName(screenName);
        }
        return screenCore;
    }
    
    /**
     * A positive pathId limits loading to that path, wrapped in a temporary Paths_Element;
     * otherwise every loaded path is used.
     */
    public void loadStepConditions(final GXApplDbConn conn, final int pathId) {
        Paths_Element paths = null;
        if (pathId <= 0) {
            paths = this.m_tables.getPaths();
        }
        else {
            paths = new Paths_Element();
            paths.addPath(this.m_tables.getPathByIndex(pathId));
        }
        try {
            // Both counters are reseeded from the table maxima before any condition is read. Ids
            // handed out by later inserts therefore continue after the stored rows.
            this.loadNextLiteralIndex(conn);
        }
        catch (Exception e) {
            GXLog.error(this, "Error occurred while loading next literal index: " + e.getMessage());
        }
        try {
            this.loadNextNodeIndex(conn);
        }
        catch (Exception e) {
            GXLog.error(this, "Error occurred while loading next node index: " + e.getMessage());
        }
        // Each step runs its own five queries: conditions, nodes, literals, set-variables and
        // collected fields.
        for (int pathCount = paths.getPathCount(), i = 0; i < pathCount; ++i) {
            final Path_Element currPath = paths.getPathAt(i);
            final int stepCount = currPath.getStepCount();
            for (int j = 0; j < stepCount; ++j) {
                this.loadStepConditionsByStep(conn, currPath.getStepAt(j), currPath);
            }
        }
    }
    
    private void loadStepConditionsByStep(final GXApplDbConn conn, final Step_Element step, final Path_Element path) {
        final int stepId = step.getId();
        int condsCounter = 0;
        ResultSet loadRS = null;
        // The select columns are read by position below in this exact order; the error type, error
        // field and field index come after the error message.
        final GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXStepConditions");
        loadQuery.addSelectColumn("GXSeq");
        loadQuery.addSelectColumn("GXConditionNodeIndex");
        loadQuery.addSelectColumn("GXActionType");
        loadQuery.addSelectColumn("GXActionObjectIndex");
        loadQuery.addSelectColumn("GXActionObjectGuid");
        loadQuery.addSelectColumn("GXActionDestinationScreenIndex");
        loadQuery.addSelectColumn("GXErrorMessage");
        loadQuery.addSelectColumn("GXErrorType");
        loadQuery.addSelectColumn("GXErrorField");
        loadQuery.addSelectColumn("GXErrorFieldIndex");
        loadQuery.addSelectColumn("GXOutputCollection");
        // Rows are selected by step index alone, without the path index.
        loadQuery.addCriteria("GXStepIndex", stepId);
        loadQuery.addOrderBy("GXSeq", false);
        final Vector<GXRootNodeAndSeq> roots = new Vector<GXRootNodeAndSeq>();
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            while (loadRS.next()) {
                final Condition_Element cond = new Condition_Element();
                int rsColumnIndex = 1;
                final int seq = loadRS.getInt(rsColumnIndex++);
                final int nodeIndex = loadRS.getInt(rsColumnIndex++);
                final int actionType = loadRS.getInt(rsColumnIndex++);
                final int objIndex = loadRS.getInt(rsColumnIndex++);
                String objGuid = null;
                objGuid = loadRS.getString(rsColumnIndex++);
                final int dstScreenIndex = loadRS.getInt(rsColumnIndex++);
                final String errorMsg = loadRS.getString(rsColumnIndex++);
                cond.setSequence(seq);
                // The stored default condition (sequence -1) replaces the one the step already
                // has, and it is given a default literal, since default conditions have no node
                // chain.
                if (seq == -1) {
                    step.removeConditionBySequence(seq);
                    this.buildDefaultCondition(cond);
                }
                else {
                    // Only non-default conditions have a node chain to rebuild once nodes and
                    // literals are loaded.
                    roots.addElement(new GXRootNodeAndSeq(nodeIndex, seq));
                }
                cond.setConditionActionActionType(actionType);
                int errType = -1;
                int errFieldId = -1;
                String errFieldIndex = null;
                errType = loadRS.getInt(rsColumnIndex++);
                errFieldId = loadRS.getInt(rsColumnIndex++);
                errFieldIndex = loadRS.getString(rsColumnIndex++);
                // The action type decides which stored columns apply. Types 1 and 2 use the target
                // path and destination screen, type 3 a target step of this path, and type 4 the
                // error settings.
                switch (actionType) {
                    case 1:
                    case 2: {
                        cond.setConditionActionActionPathCore(this.getCoreByIdGuidAndType(objIndex, objGuid, 4));
                        cond.setConditionActionActionScreenCore(this.getCoreByIdAndType(dstScreenIndex, 3));
                        break;
                    }
                    case 3: {
                        // This works because insertStepConditions stored the target step's id, and
                        // this path's steps were loaded before their conditions.
                        final Step_Element toStep = path.getStepById(objIndex);
                        if (toStep != null) {
                            cond.setConditionActionStepName(toStep.getName());
                            break;
                        }
                        break;
                    }
                    case 4: {
                        cond.setConditionActionActionErrorType(errType);
                        // Only error type 1 carries a field instance and field index.
                        if (errType == 1) {
                            cond.setConditionActionActionErrorFieldInstanceCore(this.getCoreByIdAndType(errFieldId, 2));
                            cond.setConditionActionActionErrorFieldInstanceFieldIndex(errFieldIndex);
                        }
                        cond.setConditionActionActionErrorMessage(errorMsg);
                        break;
                    }
                }
                final int collectType = loadRS.getInt(rsColumnIndex++);
                // Collect type 3 is read back as 0.
                if (collectType == 3) {
                    cond.setConditionActionOutputCollectType(0);
                }
                else {
                    cond.setConditionActionOutputCollectType(collectType);
                }
                if (seq == -1) {
                    step.removeConditionBySequence(seq);
                }
                // Loaded conditions are appended in query order, each keeping its stored sequence,
                // which buildConditionBody uses to find it again.
                step.addCondition(cond);
                ++condsCounter;
            }
        }
        catch (Exception e) {
            this.printElementLoadErrorMessage("step conditions", step.getName(), e);
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
        // These lookups run even when the condition query failed; with no roots, only the variable
        // and appfield attachment runs.
        final GXNumericHashtable nodes = this.loadConditionNodes(conn, stepId);
        final GXNumericHashtable literals = this.loadConditionLiterals(conn, stepId);
        final GXNumericHashtable dynamicVars = this.loadDynamicVars(conn, stepId);
        final GXNumericHashtable appfields = this.loadAppfields(conn, stepId);
        this.buildConditionBody(step, roots, nodes, literals, dynamicVars, appfields, path.getName());
        // Makes sure the step ends up with a default condition even when none was stored.
        GXElementHandler.verifyStepDefaultAction(step, false);
    }
    
    private void buildDefaultCondition(final Condition_Element cond) {
        final Literal_Element defaultLiteral = new Literal_Element();
        defaultLiteral.setPositionType(4);
        defaultLiteral.setTestType(8);
        cond.addLiteral(defaultLiteral);
    }
    
    private void buildConditionBody(final Step_Element step, final Vector<GXRootNodeAndSeq> roots, final GXNumericHashtable nodes, final GXNumericHashtable literals, final GXNumericHashtable dynamicVars, final GXNumericHashtable appfields, final String pathName) {
        // Each root gives one condition its literals by walking the stored AND chain from the root
        // node.
        for (int i = 0; i < roots.size(); ++i) {
            final GXRootNodeAndSeq rnas = roots.elementAt(i);
            final int rootIndex = rnas.rootNode;
            final Condition_Element cond = step.getConditionBySequence(rnas.sequence);
            // Example: root N1 (first L1, second N2 as node) and N2 (first L2, second L3 as
            // literal) add L1, then L2, then L3.
            GXNodeHolder node = (GXNodeHolder)nodes.get(rootIndex);
            if (cond != null && node != null) {
                cond.setConditionTestIsOperatorNot(node.isOperatorNot);
                if (node.isFirstLiteral) {
                    cond.addLiteral((Literal_Element)literals.get(node.firstIndex));
                }
                // Follow the node chain until the node whose second slot holds the last literal
                while (!node.isSecondLiteral) {
                    node = (GXNodeHolder)nodes.get(node.secondIndex);
                    if (node.isFirstLiteral) {
                        cond.addLiteral((Literal_Element)literals.get(node.firstIndex));
                    }
                }
                // A single-literal condition is stored with second index -1, which is not a
                // literal to add.
                if (node.isSecondLiteral && node.secondIndex >= 0) {
                    cond.addLiteral((Literal_Element)literals.get(node.secondIndex));
                }
            }
            else if (node == null) {
                GXLog.warning(this, "Error loading path [" + pathName + "], step [" + step.getName() + "] condition [" + rnas.sequence + "], missing node id " + rootIndex);
            }
        }
        for (int condCount = step.getConditionCount(), condIndex = 0; condIndex < condCount; ++condIndex) {
            final Condition_Element cond = step.getConditionAt(condIndex);
            final int seq = cond.getSequence();
            // Keyed by condition sequence. A condition with no stored rows gets null here.
            cond.setConditionActionSetVariables((SetVariables_Element)dynamicVars.get(seq));
            cond.setConditionActionCollectAppfields((CollectAppfields_Element)appfields.get(seq));
        }
    }
    
    /**
     * A non-empty guid takes precedence over the id. If the guid is not found, a core is still
     * built from guid, id and type so the reference is kept.
     */
    private Core_Element getCoreByIdGuidAndType(final int id, final String guid, final int type) {
        Core_Element reply = null;
        if (guid != null && guid.length() > 0) {
            GXIMainLogicElement element = null;
            element = this.m_tables.getElementByGuid(guid);
            if (element != null) {
                reply = element.getInfoCore();
            }
            else {
                reply = new Core_Element();
                reply.setGuid(guid);
                reply.setId(id);
                reply.setType(type);
            }
        }
        else {
            reply = this.getCoreByIdAndType(id, type);
        }
        return reply;
    }
    
    /**
     * Positive ids are resolved by type (4 path, 3 screen, 2 field) and yield null when not found.
     * Non-positive ids produce a core only for type 3; for other types they yield null.
     */
    private Core_Element getCoreByIdAndType(final int id, final int type) {
        Core_Element reply = null;
        if (id > 0) {
            GXIMainLogicElement element = null;
            switch (type) {
                case 4: {
                    element = this.m_tables.getPathByIndex(id);
                    break;
                }
                case 3: {
                    element = this.m_tables.getScreenByIndex(id);
                    break;
                }
                case 2: {
                    element = this.m_tables.getFieldByIndex(id);
                    break;
                }
            }
            if (element != null) {
                reply = element.getInfoCore();
            }
        }
        else if (type == 3) {
            reply = new Core_Element();
            reply.setId(id);
            reply.setType(type);
            // Ids -1 and 0 get display names; any other non-positive screen id gets a core with no
            // name.
            if (id == -1) {
                reply.setName("<Any unexpected screen>");
            }
            else if (id == 0) {
                reply.setName("<Any unidentified screen>");
            }
        }
        return reply;
    }
    
    /**
     * Groups the step's stored set-variables by condition sequence in GXSeq order, so
     * buildConditionBody can give each condition its list.
     */
    private GXNumericHashtable loadDynamicVars(final GXApplDbConn conn, final int stepId) {
        ResultSet loadRS = null;
        final GXNumericHashtable reply = new GXNumericHashtable();
        final GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXStepActionVariables");
        loadQuery.addSelectColumn("GXConditionSeq");
        loadQuery.addSelectColumn("GXParsingType");
        loadQuery.addSelectColumn("GXIsNumeric");
        loadQuery.addSelectColumn("GXName");
        loadQuery.addSelectColumn("GXField");
        loadQuery.addSelectColumn("GXFieldIndex");
        loadQuery.addSelectColumn("GXValue");
        loadQuery.addSelectColumn("GXSeq");
        loadQuery.addCriteria("GXStepIndex", stepId);
        loadQuery.addOrderBy("GXSeq");
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error trying to load step action variables", null);
            }
            while (loadRS.next()) {
                int rsColumnIndex = 1;
                final SetVariable_Element var = new SetVariable_Element();
                final int seq = loadRS.getInt(rsColumnIndex++);
                var.setParsingType(loadRS.getInt(rsColumnIndex++));
                var.setIsNumeric(loadRS.getBoolean(rsColumnIndex++));
                var.setName(loadRS.getString(rsColumnIndex++));
                final int fieldId = loadRS.getInt(rsColumnIndex++);
                // The field is resolved as type 2; a non-positive or unknown id leaves the
                // variable without a field core.
                var.setFieldInstanceCore(this.getCoreByIdAndType(fieldId, 2));
                var.setFieldInstanceFieldIndex(loadRS.getString(rsColumnIndex++));
                var.setValue(loadRS.getString(rsColumnIndex++));
                SetVariables_Element vars = (SetVariables_Element)reply.get(seq);
                if (vars == null) {
                    vars = new SetVariables_Element();
                    reply.put(seq, vars);
                }
                vars.addSetVariable(var);
            }
        }
        catch (Exception e) {
            // Rows read before the failure stay in the returned map.
            GXLog.error(this, "SQL error: " + loadQuery.getLastQueryString());
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
        return reply;
    }
    
    /**
     * Groups the step's collected application fields by condition sequence. No ordering is
     * requested, so the fields keep the order the database returns.
     */
    private GXNumericHashtable loadAppfields(final GXApplDbConn conn, final int stepId) {
        ResultSet loadRS = null;
        final GXNumericHashtable reply = new GXNumericHashtable();
        final GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXStepActionFields");
        loadQuery.addSelectColumn("GXConditionSeq");
        loadQuery.addSelectColumn("GXAppfieldIndex");
        loadQuery.addCriteria("GXStepIndex", stepId);
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error trying to load step action application fields", null);
            }
            while (loadRS.next()) {
                final CollectAppfield_Element curr = new CollectAppfield_Element();
                int rsColumnIndex = 1;
                final int seq = loadRS.getInt(rsColumnIndex++);
                final int fieldId = loadRS.getInt(rsColumnIndex++);
                curr.setCore(this.getCoreByIdAndType(fieldId, 2));
                // Rows whose field index does not resolve to a field are dropped.
                if (curr.getCore() != null) {
                    CollectAppfields_Element seqFields = (CollectAppfields_Element)reply.get(seq);
                    if (seqFields == null) {
                        seqFields = new CollectAppfields_Element();
                        reply.put(seq, seqFields);
                    }
                    seqFields.addCollectAppfield(curr);
                }
            }
        }
        catch (Exception e) {
            GXLog.error(this, "SQL error: " + loadQuery.toString());
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
        return reply;
    }
    
    /**
     * Maps each node index of the step to its row. A failure is logged, and whatever was read up
     * to that point is returned.
     */
    private GXNumericHashtable loadConditionNodes(final GXApplDbConn conn, final int stepId) {
        ResultSet loadRS = null;
        final GXNumericHashtable reply = new GXNumericHashtable();
        final GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXConditionNodes");
        loadQuery.addSelectColumn("GXNodeIndex");
        loadQuery.addSelectColumn("GXIsOperatorNot");
        loadQuery.addSelectColumn("GXOperator");
        loadQuery.addSelectColumn("GXIsFirstLiteral");
        loadQuery.addSelectColumn("GXFirstIndex");
        loadQuery.addSelectColumn("GXIsSecondLiteral");
        loadQuery.addSelectColumn("GXSecondIndex");
        loadQuery.addCriteria("GXStepIndex", stepId);
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            while (loadRS.next()) {
                final GXNodeHolder holder = new GXNodeHolder();
                int rsColumnIndex = 1;
                holder.nodeIndex = loadRS.getInt(rsColumnIndex++);
                holder.isOperatorNot = loadRS.getBoolean(rsColumnIndex++);
                holder.operator = loadRS.getInt(rsColumnIndex++);
                holder.isFirstLiteral = loadRS.getBoolean(rsColumnIndex++);
                holder.firstIndex = loadRS.getInt(rsColumnIndex++);
                holder.isSecondLiteral = loadRS.getBoolean(rsColumnIndex++);
                holder.secondIndex = loadRS.getInt(rsColumnIndex++);
                reply.put(holder.nodeIndex, holder);
            }
        }
        catch (Exception e) {
            GXLog.exception(this, e, e.getMessage());
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
        return reply;
    }
    
    /**
     * Maps each literal index of the step to a literal built from its row. A failure is logged,
     * and the partial map is returned.
     */
    private GXNumericHashtable loadConditionLiterals(final GXApplDbConn conn, final int stepId) {
        ResultSet loadRS = null;
        final GXNumericHashtable reply = new GXNumericHashtable();
        final GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXConditionLiterals");
        loadQuery.addSelectColumn("GXLiteralIndex");
        loadQuery.addSelectColumn("GXIsOperatorNot");
        loadQuery.addSelectColumn("GXTestType");
        loadQuery.addSelectColumn("GXPositionType");
        loadQuery.addSelectColumn("GXStartRow");
        loadQuery.addSelectColumn("GXStartCol");
        loadQuery.addSelectColumn("GXEndRow");
        loadQuery.addSelectColumn("GXEndCol");
        loadQuery.addSelectColumn("GXField");
        loadQuery.addSelectColumn("GXFieldIndex");
        loadQuery.addSelectColumn("GXScreenIndex");
        loadQuery.addSelectColumn("GXAttributeValue");
        loadQuery.addSelectColumn("GXColor");
        loadQuery.addSelectColumn("GXStringValue");
        loadQuery.addSelectColumn("GXNumericComperator");
        loadQuery.addSelectColumn("GXSourceDynamicVar");
        loadQuery.addCriteria("GXStepIndex", stepId);
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            while (loadRS.next()) {
                int rsColumnIndex = 1;
                final Literal_Element literal = new Literal_Element();
                final int literalId = loadRS.getInt(rsColumnIndex++);
                literal.setIsOperatorNot(loadRS.getBoolean(rsColumnIndex++));
                literal.setTestType(loadRS.getInt(rsColumnIndex++));
                literal.setPositionType(loadRS.getInt(rsColumnIndex++));
                final int literalStartRow = loadRS.getInt(rsColumnIndex++);
                final int literalStartCol = loadRS.getInt(rsColumnIndex++);
                final int literalEndRow = loadRS.getInt(rsColumnIndex++);
                final int literalEndCol = loadRS.getInt(rsColumnIndex++);
                final int fieldID = loadRS.getInt(rsColumnIndex++);
                final String literalFieldIndex = loadRS.getString(rsColumnIndex++);
                final int screenId = loadRS.getInt(rsColumnIndex++);
                final boolean literalAttrVal = loadRS.getBoolean(rsColumnIndex++);
                final int literalColor = loadRS.getInt(rsColumnIndex++);
                final String literalStrVal = loadRS.getString(rsColumnIndex++);
                final int literalNumCompare = loadRS.getInt(rsColumnIndex++);
                final String literalDynamicVar = loadRS.getString(rsColumnIndex++);
                final int posType = literal.getPositionType();
                // Row and column are used only for position types 0 and 1, and the end position
                // only for type 0. This mirrors what insertLiteral writes.
                if (posType == 0 || posType == 1) {
                    literal.setStartPosPositionColumn(literalStartCol);
                    literal.setStartPosPositionRow(literalStartRow);
                    if (posType == 0) {
                        literal.setEndPosPositionColumn(literalEndCol);
                        literal.setEndPosPositionRow(literalEndRow);
                    }
                }
                else if (posType == 3) {
                    literal.setFieldInstanceCore(this.getCoreByIdAndType(fieldID, 2));
                    literal.setFieldInstanceFieldIndex(literalFieldIndex);
                    literal.setSourceName(literalDynamicVar);
                }
                else if (posType == 5) {
                    literal.setSourceName(literalDynamicVar);
                }
                // The test type decides which value columns are kept: 1 and 2 take the color, 0
                // the screen, 7 the string and numeric comparator, 3 the string and attribute, and
                // 9, 4, 5 and 6 the attribute. Other types keep none of them.
                switch (literal.getTestType()) {
                    case 1:
                    case 2: {
                        literal.setColor(literalColor);
                        break;
                    }
                    case 0: {
                        literal.setLiteralScreenCore(this.getCoreByIdAndType(screenId, 3));
                        break;
                    }
                    case 7: {
                        literal.setStringValue(literalStrVal);
                        literal.setNumericComperator(literalNumCompare);
                        break;
                    }
                    case 3: {
                        literal.setStringValue(literalStrVal);
                        literal.setAttributeValue(literalAttrVal);
                        break;
                    }
                    case 9:
                    case 4:
                    case 5:
                    case 6: {
                        literal.setAttributeValue(literalAttrVal);
                        break;
                    }
                }
                reply.put(literalId, literal);
            }
        }
        catch (Exception e) {
            GXLog.exception(this, e, e.getMessage());
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
        return reply;
    }
    
    /**
     * Step ids must already be assigned, because type 3 actions are stored as the target step's
     * id. Each condition writes its own row, then its node chain and literals, then its
     * set-variables and collected fields.
     */
    public void insertStepConditions(final GXApplDbConn conn, final Step_Element step, final Path_Element path) throws GXDBManagerException {
        final String stepName = "[" + path.getName() + "," + step.getName() + "]";
        final int stepId = step.getId();
        final int pathId = path.getId();
        for (int i = 0; i < step.getConditionCount(); ++i) {
            final Condition_Element cond = step.getConditionAt(i);
            final int seq = cond.getSequence();
            // The default condition (sequence -1) has no node chain; it is stored with root -1 and
            // its literals are never written.
            final int rootId = (seq != -1) ? this.getNextNodeIndex() : -1;
            final GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXStepConditions");
            try {
                insertQuery.addParameter("GXPathIndex", pathId);
                insertQuery.addParameter("GXStepIndex", stepId);
                insertQuery.addParameter("GXSeq", seq);
                insertQuery.addParameter("GXConditionNodeIndex", rootId);
                final int actionType = cond.getConditionActionActionType();
                insertQuery.addParameter("GXActionType", actionType);
                // Types 1 and 2 write the target path and screen, type 3 the target step's id, and
                // every other type, including 0, writes the error columns.
                if (actionType == 2 || actionType == 1) {
                    insertQuery.addParameter("GXActionObjectIndex", cond.getConditionActionActionPathId());
                    insertQuery.addParameterQuoted("GXActionObjectGuid", cond.getConditionActionActionPathGuid());
                    insertQuery.addParameter("GXActionDestinationScreenIndex", cond.getConditionActionActionScreenId());
                }
                else if (actionType == 3) {
                    // The target step is found by name, ignoring case. If no step has that name,
                    // GXActionObjectIndex is left out of the row.
                    final Step_Element toStep = path.getStepByNameIgnoreCase(cond.getConditionActionStepName());
                    if (toStep != null) {
                        insertQuery.addParameter("GXActionObjectIndex", toStep.getId());
                    }
                }
                else {
                    insertQuery.addParameter("GXErrorType", cond.getConditionActionActionErrorType());
                    insertQuery.addParameterQuoted("GXErrorMessage", cond.getConditionActionActionErrorMessage());
                    insertQuery.addParameter("GXErrorField", cond.getConditionActionActionErrorFieldInstanceId());
                    insertQuery.addParameterQuoted("GXErrorFieldIndex", cond.getConditionActionActionErrorFieldInstanceFieldIndex());
                }
                insertQuery.addParameter("GXOutputCollection", cond.getConditionActionOutputCollectType());
                final int insertResult = insertQuery.queryInsert(conn);
                if (insertResult <= 0) {
                    throw new GXDBManagerException("Could not insert " + stepName + " to the database.", null);
                }
            }
            catch (GXDBManagerException e) {
                GXLog.error(this, "Error occurred while inserting condition for step " + stepName);
                GXLog.error(this, "Sql query was: " + insertQuery.getLastQueryString());
                throw e;
            }
            if (seq != -1) {
                // Literals are stored as a chain of AND nodes: each node holds one literal and
                // points to the next node, the last node points to the final literal
                int nodeId = rootId;
                // Literals are stored as a chain of AND nodes. Each node holds one literal in its
                // first slot, and its second slot points either to the next node or to the last
                // literal. For 3 literals: node N1(first=L1, second=N2 as node), node N2(first=L2,
                // second=L3 as literal), then L3 is written with no node of its own. For 2
                // literals it is a single node N1(L1, L2). For 1 literal it is N1(L1, second=-1
                // flagged as literal), which the loader skips through its secondIndex >= 0 test.
                int firstId = this.getNextLiteralIndex();
                int secondId = -1;
                // A non-default condition with no literals still reserves a root id but writes no
                // node, so buildConditionBody later logs that root as missing.
                final int literalCount = cond.getLiteralCount();
                boolean isLiteral_1 = true;
                boolean isLiteral_2 = true;
                boolean isFirst = true;
                boolean isLast = false;
                boolean hasMoreNodes = false;
                // The condition-level NOT goes only on the root node; it is cleared after the
                // first iteration so inner nodes are written without it.
                boolean isOperatorNot = cond.getConditionTestIsOperatorNot();
                // Trace for three literals, with root 50 and literal counter at 100: j=0 writes
                // N50(100, node 51) and literal 100. j=1 writes N51(101, literal 102) and literal
                // 101. j=2 writes literal 102 without a node.
                for (int j = 0; j < literalCount; ++j) {
                    final Literal_Element literal = cond.getLiteralAt(j);
                    isLast = (j == literalCount - 1);
                    // True while at least two more literals follow the current one, which means
                    // the second slot must point to another node rather than to a literal.
                    hasMoreNodes = (j < literalCount - 2);
                    if (hasMoreNodes) {
                        isLiteral_2 = false;
                        secondId = this.getNextNodeIndex();
                    }
                    else if (!isLast) {
                        isLiteral_2 = true;
                        secondId = this.getNextLiteralIndex();
                    }
                    int literalId = firstId;
                    // The last literal of a chain of two or more already has its id reserved as
                    // the previous node's second slot, so no node is written for it. A single
                    // literal still needs its own node.
                    if (!isLast || (isFirst && isLast)) {
                        this.insertNode(nodeId, isLiteral_1, firstId, isLiteral_2, secondId, stepId, pathId, isOperatorNot, conn);
                    }
                    else {
                        literalId = secondId;
                    }
                    this.insertLiteral(literalId, literal, stepId, pathId, conn);
                    if (!isLast && hasMoreNodes) {
                        nodeId = secondId;
                        firstId = this.getNextLiteralIndex();
                    }
                    if (isFirst) {
                        isFirst = false;
                        isOperatorNot = false;
                    }
                }
            }
            // The variable's position in the condition becomes GXSeq, which loadDynamicVars orders
            // by. GXConditionSeq links the row back to the condition.
            for (int varCount = cond.getConditionActionSetVariableCount(), varIndex = 0; varIndex < varCount; ++varIndex) {
                final SetVariable_Element var = cond.getConditionActionSetVariableAt(varIndex);
                this.insertSetVariable(var, cond.getSequence(), varIndex, stepId, conn);
            }
            // Each field is stored by its id under the condition's sequence, and loadAppfields
            // groups it back by that sequence.
            for (int appfieldsCount = cond.getConditionActionCollectAppfieldCount(), appfieldsIndex = 0; appfieldsIndex < appfieldsCount; ++appfieldsIndex) {
                final CollectAppfield_Element field = cond.getConditionActionCollectAppfieldAt(appfieldsIndex);
                this.insertCollectAppfield(field, cond.getSequence(), stepId, conn);
            }
        }
    }
    
    /**
     * Writes one chain node. The operator is always 1. The NOT flag is true only for the root node
     * of a negated condition.
     */
    private void insertNode(final int nodeId, final boolean isLiteral_1, final int firstId, final boolean isLiteral_2, final int secondId, final int stepId, final int pathId, final boolean isOperatorNot, final GXApplDbConn conn) throws GXDBManagerException {
        final GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXConditionNodes");
        try {
            insertQuery.addParameter("GXPathIndex", pathId);
            insertQuery.addParameter("GXStepIndex", stepId);
            insertQuery.addParameter("GXNodeIndex", nodeId);
            insertQuery.addParameter("GXIsOperatorNot", isOperatorNot);
            insertQuery.addParameter("GXOperator", 1);
            insertQuery.addParameter("GXIsFirstLiteral", isLiteral_1);
            insertQuery.addParameter("GXFirstIndex", firstId);
            insertQuery.addParameter("GXIsSecondLiteral", isLiteral_2);
            insertQuery.addParameter("GXSecondIndex", secondId);
            final int insertResult = insertQuery.queryInsert(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert a step condition node to the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, e.getMessage());
            GXLog.error(this, "Sql query was: " + insertQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * Writes the position columns that loadConditionLiterals reads back for each position type.
     * Attribute, color, string and comparator are always written, and the loader keeps only those
     * that the test type uses.
     */
    private void insertLiteral(final int literalId, final Literal_Element literal, final int stepId, final int pathId, final GXApplDbConn conn) throws GXDBManagerException {
        final GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXConditionLiterals");
        try {
            insertQuery.addParameter("GXPathIndex", pathId);
            insertQuery.addParameter("GXStepIndex", stepId);
            insertQuery.addParameter("GXLiteralIndex", literalId);
            insertQuery.addParameter("GXIsOperatorNot", literal.getIsOperatorNot());
            insertQuery.addParameter("GXTestType", literal.getTestType());
            final int posType = literal.getPositionType();
            insertQuery.addParameter("GXPositionType", posType);
            if (posType == 0 || posType == 1) {
                insertQuery.addParameter("GXStartRow", literal.getStartPosPositionRow());
                insertQuery.addParameter("GXStartCol", literal.getStartPosPositionColumn());
                if (posType == 0) {
                    insertQuery.addParameter("GXEndRow", literal.getEndPosPositionRow());
                    insertQuery.addParameter("GXEndCol", literal.getEndPosPositionColumn());
                }
            }
            else if (posType == 3) {
                insertQuery.addParameter("GXField", literal.getFieldInstanceId());
                insertQuery.addParameterQuoted("GXFieldIndex", literal.getFieldInstanceFieldIndex());
                insertQuery.addParameterQuoted("GXSourceDynamicVar", literal.getSourceName());
            }
            else if (posType == 5) {
                insertQuery.addParameterQuoted("GXSourceDynamicVar", literal.getSourceName());
            }
            // The screen index is written only when a screen core is set.
            if (literal.getLiteralScreenCore() != null) {
                insertQuery.addParameter("GXScreenIndex", literal.getLiteralScreenId());
            }
            insertQuery.addParameter("GXAttributeValue", literal.getAttributeValue());
            insertQuery.addParameter("GXColor", literal.getColor());
            insertQuery.addParameterQuoted("GXStringValue", literal.getStringValue());
            insertQuery.addParameter("GXNumericComperator", literal.getNumericComperator());
            final int insertResult = insertQuery.queryInsert(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert a step condition literal to the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, e.getMessage());
            GXLog.error(this, "Sql query was: " + insertQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * condSeq ties the variable to its condition, and varSeq keeps its order within that
     * condition.
     */
    private void insertSetVariable(final SetVariable_Element var, final int condSeq, final int varSeq, final int stepId, final GXApplDbConn conn) throws GXDBManagerException {
        final GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXStepActionVariables");
        try {
            insertQuery.addParameter("GXStepIndex", stepId);
            insertQuery.addParameter("GXConditionSeq", condSeq);
            insertQuery.addParameter("GXParsingType", var.getParsingType());
            insertQuery.addParameterQuoted("GXName", var.getName());
            insertQuery.addParameter("GXIsNumeric", var.getIsNumeric());
            insertQuery.addParameterQuoted("GXName", var.getName());
            insertQuery.addParameter("GXField", var.getFieldInstanceId());
            insertQuery.addParameterQuoted("GXFieldIndex", var.getFieldInstanceFieldIndex());
            insertQuery.addParameterQuoted("GXValue", var.getValue());
            insertQuery.addParameter("GXSeq", varSeq);
            final int insertResult = insertQuery.queryInsert(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert a step condition variable setting to the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, e.getMessage());
            GXLog.error(this, "Sql query was: " + insertQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * Only the step, the condition sequence and the field id are stored.
     */
    private void insertCollectAppfield(final CollectAppfield_Element field, final int seq, final int stepId, final GXApplDbConn conn) throws GXDBManagerException {
        final GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXStepActionFields");
        try {
            insertQuery.addParameter("GXStepIndex", stepId);
            insertQuery.addParameter("GXConditionSeq", seq);
            insertQuery.addParameter("GXAppfieldIndex", field.getId());
            final int insertResult = insertQuery.queryInsert(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert a step condition collect appfield to the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, e.getMessage());
            GXLog.error(this, "Sql query was: " + insertQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * Returns the step indexes of the path's stored conditions as a comma list (for example
     * "12,12,15"), repeating an index once per condition. Returns "" when there are none or the
     * query fails.
     */
    private String readStepIds(final GXApplDbConn conn, final int pathId) {
        ResultSet loadRS = null;
        final GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXStepConditions");
        loadQuery.addSelectColumn("GXStepIndex");
        loadQuery.addCriteria("GXPathIndex", pathId);
        String reply = "";
        final StringBuffer steps = new StringBuffer();
        try {
            loadRS = loadQuery.querySelect(conn);
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
            }
            while (loadRS.next()) {
                final int stepId = loadRS.getInt(1);
                steps.append(stepId).append(",");
            }
            final int len = steps.length();
            // Trims the trailing comma; a single entry "7," becomes "7".
            if (len > 1) {
                steps.setLength(len - 1);
                reply = steps.toString();
            }
        }
        catch (Exception e) {
            GXLog.exception(this, e, e.getMessage());
        }
        finally {
            this.closeQuery(loadRS, loadQuery);
        }
        return reply;
    }
    
    /**
     * Besides the action rows, this also removes the path's set-variables and collected fields by
     * step index list, and its conditions, nodes and literals by path index.
     */
    public void deleteAllPathActions(final GXApplDbConn conn, final Path_Element path) throws GXDBManagerException {
        GXSqlQuery deleteQuery = new GXSqlQuery("delete from GXNavigationStepActions where GXPathIndex = %PATH_INDEX%");
        try {
            deleteQuery.setParam("PATH_INDEX", path.getId());
            final int deleteResult = deleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the actions of path " + path.getName() + " from the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting actions of path '" + path.getName() + "'");
            GXLog.error(this, "Sql query was: " + deleteQuery.toString());
            throw e;
        }
        deleteQuery = null;
        try {
            // The list comes from condition rows, so variables and fields are deleted only for
            // steps that have at least one stored condition row.
            final String steps = this.readStepIds(conn, path.getId());
            // With no condition rows, the deletions of variables, fields, conditions, nodes and
            // literals below are all skipped.
            if (steps.equals("")) {
                return;
            }
            GXSqlQuery explicitDeleteQuery = new GXSqlQuery("delete from GXStepActionFields where GXStepIndex in (%COMMA_DELIMITTED_STEP_IDS%)");
            explicitDeleteQuery.setParam("COMMA_DELIMITTED_STEP_IDS", steps);
            int deleteResult = explicitDeleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException(explicitDeleteQuery.toString(), null);
            }
            explicitDeleteQuery = new GXSqlQuery("delete from GXStepActionVariables where GXStepIndex in (%COMMA_DELIMITTED_STEP_IDS%)");
            explicitDeleteQuery.setParam("COMMA_DELIMITTED_STEP_IDS", steps);
            deleteResult = explicitDeleteQuery.queryExecute(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException(explicitDeleteQuery.toString(), null);
            }
            GXSqlQueryExecuter deleteQuery2 = new GXSqlQueryExecuter("GXStepConditions");
            deleteQuery2.addCriteria("GXPathIndex", path.getId());
            deleteResult = deleteQuery2.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException(deleteQuery2.getLastQueryString(), null);
            }
            deleteQuery2 = new GXSqlQueryExecuter("GXConditionNodes");
            deleteQuery2.addCriteria("GXPathIndex", path.getId());
            deleteResult = deleteQuery2.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException(deleteQuery2.getLastQueryString(), null);
            }
            deleteQuery2 = new GXSqlQueryExecuter("GXConditionLiterals");
            deleteQuery2.addCriteria("GXPathIndex", path.getId());
            deleteResult = deleteQuery2.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException(deleteQuery2.getLastQueryString(), null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting step conditions for path " + path.getName());
            // The exceptions thrown above carry the failing query text as their message, so it is
            // logged here.
            GXLog.error(this, "Sql query was: " + e.getMessage());
            throw e;
        }
    }
    
    /**
     * Removes the path's conditions, nodes and literals by path index. Zero affected rows are
     * accepted.
     */
    public void deleteAllPathStepConditions(final GXApplDbConn conn, final Path_Element path) throws GXDBManagerException {
        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXStepConditions");
        try {
            deleteQuery.addCriteria("GXPathIndex", path.getId());
            int deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the conditions of " + path.getName() + " from the database.", null);
            }
            deleteQuery = new GXSqlQueryExecuter("GXConditionNodes");
            deleteQuery.addCriteria("GXPathIndex", path.getId());
            deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the condition nodes of " + path.getName() + " from the database.", null);
            }
            deleteQuery = new GXSqlQueryExecuter("GXConditionLiterals");
            deleteQuery.addCriteria("GXPathIndex", path.getId());
            deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the condition literals of " + path.getName() + " from the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting step conditions for path " + path.getName());
            // deleteQuery is reassigned per table, so this logs the query of the table whose
            // delete failed.
            GXLog.error(this, "Sql query was: " + deleteQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * Removes the conditions, nodes and literals of one step, matching on step index only.
     */
    public void deleteStepConditions(final GXApplDbConn conn, final Step_Element step, final Path_Element path) throws GXDBManagerException {
        final String stepName = "[" + path.getName() + "," + step.getName() + "]";
        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXStepConditions");
        try {
            deleteQuery.addCriteria("GXStepIndex", step.getId());
            int deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the conditions of " + stepName + " from the database.", null);
            }
            deleteQuery = new GXSqlQueryExecuter("GXConditionNodes");
            deleteQuery.addCriteria("GXStepIndex", step.getId());
            deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the conditions of " + stepName + " from the database.", null);
            }
            deleteQuery = new GXSqlQueryExecuter("GXConditionLiterals");
            deleteQuery.addCriteria("GXStepIndex", step.getId());
            deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete the conditions of " + stepName + " from the database.", null);
            }
        }
        catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting step conditions for step " + stepName);
            GXLog.error(this, "Sql query was: " + deleteQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * Reloaded at the start of every loadStepConditions, so literal and node ids continue from the
     * stored maximum.
     */
    protected synchronized void loadNextLiteralIndex(final GXApplDbConn conn) throws GXDBManagerException {
        this.m_nextDBLiteralIndex = this.calculateLastIndex(conn, "GXConditionLiterals", "GXLiteralIndex") + 1;
    }
    
    /**
     * Returns and then advances the counter, so consecutive calls give consecutive literal ids.
     */
    protected synchronized int getNextLiteralIndex() {
        return this.m_nextDBLiteralIndex++;
    }
    
    protected synchronized void loadNextNodeIndex(final GXApplDbConn conn) throws GXDBManagerException {
        this.m_nextDBNodeIndex = this.calculateLastIndex(conn, "GXConditionNodes", "GXNodeIndex") + 1;
    }
    
    /**
     * Node ids come from this counter, and insertStepConditions calls it both for each root and
     * for each chained node.
     */
    protected synchronized int getNextNodeIndex() {
        return this.m_nextDBNodeIndex++;
    }
    
    /**
     * Gives the inherited loader a Path_Element, which is what the casts in the specific hooks
     * expect.
     */
    @Override
    protected GXIMainLogicElement newEntity() {
        return new Path_Element();
    }
    
    /**
     * One row of GXConditionNodes: an AND node whose two slots each point to a literal or to
     * another node, as the flags say.
     */
    private class GXNodeHolder
    {
        int nodeIndex;
        boolean isOperatorNot;
        int operator;
        boolean isFirstLiteral;
        /**
         * When isFirstLiteral is set this is a literal index; otherwise it is another node's
         * index.
         */
        int firstIndex;
        boolean isSecondLiteral;
        /**
         * Either the next node in the chain or the final literal. It is -1 for a single-literal
         * condition, which buildConditionBody skips.
         */
        int secondIndex;
    }
    
    /**
     * Pairs a condition's root node with its sequence, so the body can be attached after nodes and
     * literals are loaded.
     */
    private class GXRootNodeAndSeq
    {
        /**
         * The GXConditionNodeIndex stored in the condition's row.
         */
        int rootNode;
        int sequence;
        
        GXRootNodeAndSeq(final int node, final int seq) {
            this.rootNode = node;
            this.sequence = seq;
        }
    }
}
