/*
 * Resolves connection-info values for one connection. Each column in the shared column list is
 * looked up by column id, first in the connection's own info element and then in the default
 * element. Lookups filter columns by a numeric type (application parameter, field, variable or
 * path-input attribute) and wrap each non-empty value in a GXConnectionInfoCell that carries the
 * info id. When there are no column definitions, or neither info element is present, every lookup
 * yields null.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXApplicationConnectionInfoColumn;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoValue_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;

import java.util.LinkedList;
import java.util.List;

/**
 * Proxy for ConnectionInfo entity in application EDM. Allows getting application
 * parameters, variables and path inputs from the connection info element, fetched from EDM.
 * Allows to fetch a default entity when no such element exists in the EDM.
 */
public class GXConnectionInfo {
	
	/**
	 * Column type codes compared against getColumnType(); GXConnectionInfoCell switches on the
	 * same constants, so these values must match the stored column types.
	 */
	static final int VAR_APPL_PARAM = 0;
	static final int VAR_DYNAMIC_VARIABLE = 2;
	static final int VAR_APPFIELD = 1;
	static final int VAR_ATTRIBUTE = 3;

	private static final String PARAM_SECURE_ID_OLD = "Secure ID";
	private static final String PARAM_SECURE_PWD_OLD = "Secure password";
	/**
	 * Info element tied to the connection; may be null, in which case values come only from the
	 * default element.
	 */
	private ConnectionInfo_Element m_info;
	/**
	 * Fallback element, consulted per column when the connection's own value is missing or empty.
	 */
	private ConnectionInfo_Element m_defaultInfo;
	private ConnectionInfoColumns_Element m_columns;
	private GXIApplicationContext m_applicationContext;

	public GXConnectionInfo(ConnectionInfo_Element info, ConnectionInfo_Element defaultInfo, ConnectionInfoColumns_Element columns,GXIApplicationContext applicationContext) {
		m_info = info;
		m_defaultInfo = defaultInfo;
		m_columns = columns;
		m_applicationContext = applicationContext;
	}
	
	public boolean doesInfoRequireWait(){
		// Only a present info element whose repeat count is above zero answers true; a null info
		// never requires a wait.
		return m_info != null && m_info.getRepeat() > 0;
	}
	
	List<GXConnectionInfoCell> getAppfields() {
		return getParamsFromConnectionInfo(VAR_APPFIELD);
	}
	
	List<GXConnectionInfoCell> getVariables(){
		return getParamsFromConnectionInfo(VAR_DYNAMIC_VARIABLE);
	}
	
	List<GXConnectionInfoCell> getAttributes(){
		return getParamsFromConnectionInfo(VAR_ATTRIBUTE);
	}
	
	/*
	 * Accepts old column names for backward compatibility
	 */
	private boolean isOldColumnName(String reqName, String colName) {
		// Only the host username and host password names have aliases: each matches either a fixed
		// legacy label or the name from getOldName(), ignoring case; any other requested name gets
		// false.
		if(reqName.equalsIgnoreCase(GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.HOST_USERNAME.toString())){
			if(colName.equalsIgnoreCase(PARAM_SECURE_ID_OLD) || colName.equalsIgnoreCase(GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.HOST_USERNAME.getOldName())){
				return true;
			}
		} else if(reqName.equalsIgnoreCase(GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.HOST_PASSWORD.toString())){
			if(colName.equalsIgnoreCase(PARAM_SECURE_PWD_OLD) || colName.equalsIgnoreCase(GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.HOST_PASSWORD.getOldName())){
				return true;
			}
		}
		return false;
	}

	/**
	 * looks for application parameter and returns it's value out of the connection info.
	 * first looks in the information recovered from the connection pool. If not found - looks in the default.
	 * 
	 * @param paramName
	 *            - the name of the application parameter without ${}
	 * @return the value of the parameter or null
	 */
	public String getApplicationParameter(String paramName) {
		if(paramName == null || isEmpty()){
			return null;
		}
		// Columns are scanned in order and the first application-parameter column whose name
		// matches (case-insensitive, or through a legacy alias) decides the result; if its value
		// is empty in both elements, null is returned without checking later columns.
		int colCount = m_columns.getConnectionInfoColumnCount();
		for (int i = 0; i < colCount; i++) {
			ConnectionInfoColumn_Element col = m_columns.getConnectionInfoColumnAt(i);
			boolean isApplicationParameter = col.getColumnType() == VAR_APPL_PARAM;
			if (isApplicationParameter && (paramName.equalsIgnoreCase(col.getName()) || isOldColumnName(paramName, col.getName()))) {
				GXConnectionInfoCell cell = getValueOrDefaultCell(col);
				return cell == null ? null : cell.getValue();
			}
		}
		return null;
	}

	public boolean isDefaultData() {
		// True only when values can come solely from the default element; false when both elements
		// are null.
		return m_info == null && m_defaultInfo != null;
	}

	public String getIdForDisplay() {
		if (isDefaultData()) {
			return "default";
		}
		// When neither element exists this yields "-1", not "default".
		return String.valueOf(getId());
	}

	public int getId() {
		// Prefers the connection's own info id; -1 means neither element is present.
		if (m_info != null) {
			return m_info.getId();
		} else if (m_defaultInfo != null) {
			return m_defaultInfo.getId();
		}
		return -1;
	}
	
	ConnectionInfo_Element getConnectionInfoElement(){
		return m_info;
	}
	
	private boolean isEmpty(){
		// Empty means there is nothing to resolve: no column definitions, or no element to read
		// values from.
		return m_columns == null || (m_info == null && m_defaultInfo ==  null);
	}

	private List<GXConnectionInfoCell> getParamsFromConnectionInfo(int type) {
		if(isEmpty()){
			// Callers get null here, not an empty list, and must check for it; a populated setup
			// with no matching or non-empty columns gives an empty list instead.
			return null;
		}
		List<GXConnectionInfoCell> values = new LinkedList<GXConnectionInfoCell>();
		int colCount = m_columns.getConnectionInfoColumnCount();
		for (int i = 0; i < colCount; i++) {
			ConnectionInfoColumn_Element col = m_columns.getConnectionInfoColumnAt(i);
			if (col.getColumnType() == type) {
				GXConnectionInfoCell cell = getValueOrDefaultCell(col);
				if(cell != null){
					values.add(cell);
				}
			}
		}
		return values;
	}

	private GXConnectionInfoCell getValueOrDefaultCell(ConnectionInfoColumn_Element col) {
		ConnectionInfoValue_Element val = null;
		// Fallback is per column: for example, if the own info holds "" for column id 7 and the
		// default holds "abc", the cell carries "abc".
		if(m_info != null){
			val = m_info.getConnectionInfoValueByColumn(col.getColumnId());
		}
		if(isEmptyValue(val) && m_defaultInfo != null){
			val = m_defaultInfo.getConnectionInfoValueByColumn(col.getColumnId());
		}
		
		if(!isEmptyValue(val)){
			// The cell records getId(), which is the own info id whenever m_info exists, even when
			// the value itself came from the default element.
			return new GXConnectionInfoCell(val, col, getId(), m_applicationContext);
		}
		
		return null;
	}

	private static boolean isEmptyValue(ConnectionInfoValue_Element val) {
		// A null element, a null value and a zero-length string all count as empty; whitespace
		// does not.
		boolean reply = true;
		if(val != null && val.getValue() != null){
			reply = val.getValue().length() == 0;
		}
		return reply;
	}

}
