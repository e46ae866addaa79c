package com.norsaro.applinx.server.runtime.webservices.administrative;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoValue_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXRandom;
import com.norsaro.util.security.GXEncryption;
import com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAddConnectionInfoRowRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAddConnectionInfoRowResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionInfoCell;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionInfoColumn;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionInfoRow;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionInfoSet;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetConnectionInfoSetRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetConnectionInfoSetResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXRemoveConnectionInfoRowRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXRemoveConnectionInfoRowResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXUpdateConnectionInfoRowRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXUpdateConnectionInfoRowResponse;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis2.AxisFault;

/**
 * A web service that exposes the AppLinx Connection Info Set feature.
 * This includes management of a Connection Info's information, rows, columns, etc..
 * Refer to the {@link GXIConnectionInfoManager} class documentation for more information
 */
public class GXConnectionInfoManager extends GXDesignWebService implements GXIConnectionInfoManager {
	private static final GXConnectionInfoManager m_instance = new GXConnectionInfoManager();
	private GXConnectionInfoManager() 
	{
	}	
	
	public static GXConnectionInfoManager getInstance(){
		return m_instance;
	}

	private static GXRandom m_rand = GXRandom.instance();

	/**
	 * Gets an existing Connection Info Set with all of its data, columns and rows
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager#getConnectionInfoSet
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXGetConnectionInfoSetRequest)
	 */
	public GXGetConnectionInfoSetResponse getConnectionInfoSet(GXGetConnectionInfoSetRequest request) throws Exception 
	{
		// Permissions check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_GET_CONNECTION_INFO);	
		// Load the server's connection info set element
		ConnectionInfoSet_Element connInfoSetElem = this.getServerConnectionInfoSet(request.getAppName(), 
				request.getConnectionInfoSetName());
		// Map from server's connection info set element to a send-able GXConnectionInfoSet
		GXConnectionInfoSet set = createConnInfoSet(connInfoSetElem, request.getAppName());
		GXGetConnectionInfoSetResponse res = new GXGetConnectionInfoSetResponse();
		res.setConnectionInfoSet(set);
		return res;
	}

	/**
	 * Adds a Connection Info's row to the given Connection Info name
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager#addConnectionInfoRow
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXAddConnectionInfoRowRequest)
	 */
	public GXAddConnectionInfoRowResponse addConnectionInfoRow(GXAddConnectionInfoRowRequest request) throws Exception 
	{
		// Permissions check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_UPDATE_CONNECTION_INFO);	
		// Load the server's connection info set element
		ConnectionInfoSet_Element connInfoSetElem = this.getServerConnectionInfoSet(request.getAppName(), 
				request.getConnectionInfoSetName());
		// Get the new row to add
		GXConnectionInfoRow newRow = request.getRow();
		// Map the new row to a server's connection info row element
		ConnectionInfo_Element rowElement = createConnInfoRowElement(connInfoSetElem, newRow, request.getAppName(), -1);
		
		// Create a new row ID for the connInfoSetElem row to be added
		int lastId = connInfoSetElem.getConnectionInfoAt(connInfoSetElem.getConnectionInfoCount()-1).getId();
		rowElement.setId(lastId+1);
		
		// Add the new row to the set of connection info rows (list)
		connInfoSetElem.addConnectionInfo(rowElement);
		// Update the connection info on the server
		updateServerConnectionInfoSet(connInfoSetElem, request.getAppName(), request.getUsername());
		
		// Inform the client about it's success
		GXAddConnectionInfoRowResponse res = new GXAddConnectionInfoRowResponse();
		res.setSuccessful(true);
		return res;
	}

	/**
	 * Removes a Connection Info's row from the given Connection Info name
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager#removeConnectionInfoRow
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXRemoveConnectionInfoRowRequest)
	 */
	public GXRemoveConnectionInfoRowResponse removeConnectionInfoRow(GXRemoveConnectionInfoRowRequest request) throws Exception 
	{
		// Permissions check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_UPDATE_CONNECTION_INFO);	
		// Load connection info on server
		ConnectionInfoSet_Element connInfoSetElem = this.getServerConnectionInfoSet(request.getAppName(), 
															request.getConnectionInfoSetName());

		int rowId = request.getRowId();
		// Make sure the connection info row to be removed exists in the server's connection info
		if (connInfoSetElem.getConnectionInfoById(rowId) == null)
		{
			throw new Exception("Row with ID " + rowId + " doesn't exist in Connection Info Set '" + 
								request.getConnectionInfoSetName() + "'");
		}
		// Remove the row locally
		connInfoSetElem.removeConnectionInfoById(rowId);
		// Update the connection info on the server
		this.updateServerConnectionInfoSet(connInfoSetElem, request.getAppName(), request.getUsername());
		// Inform the client about its success		
		GXRemoveConnectionInfoRowResponse res = new GXRemoveConnectionInfoRowResponse();
		res.setSuccessful(true);
		return res;
	}

	/**
	 * Updates an existing Connection Info's row of a given Connection Info Set name
	 * @see com.zallador.applinx.wsstack.services.administrative.common.GXIConnectionInfoManager#updateConnectionInfoRow
	 * (com.zallador.applinx.wsstack.services.administrative.common.model.GXUpdateConnectionInfoRowRequest)
	 */
	public GXUpdateConnectionInfoRowResponse updateConnectionInfoRow(GXUpdateConnectionInfoRowRequest request) throws Exception 
	{
		// Permission check
		this.checkUserPermissions(request.getUsername(), request.getPassword(), GXWebService.ACTION_UPDATE_CONNECTION_INFO);
		// Load the server's connection info set element
		ConnectionInfoSet_Element connInfoSetElem = this.getServerConnectionInfoSet(request.getAppName(), 
															request.getConnectionInfoSetName());
		// Get the new row to replace
		GXConnectionInfoRow newRow = request.getRow();
		// Get the (existing) id of the connection info row that's going to be updated
		int id = newRow.getId();
		// Make sure the row is contained in the connInfoSet element
		if (connInfoSetElem.getConnectionInfoById(id) == null)
		{
			throw new Exception("Row with ID " + id + " doesn't exist in Connection Info Set '" + 
					request.getConnectionInfoSetName() + "'");	
		}
		// Get the index of the row with the given id for the replacement construct
		int index = connInfoSetElem.getIndexOfConnectionInfoById(id);
		// Map the new row to a server's connection info row element
		ConnectionInfo_Element rowElement = createConnInfoRowElement(connInfoSetElem, newRow, request.getAppName(), index);
		// Replace the old row with the new one
		rowElement.setId(id);
		connInfoSetElem.setConnectionInfoAt(index, rowElement);
		// Update the connection info on the server
		updateServerConnectionInfoSet(connInfoSetElem, request.getAppName(), request.getUsername());	
		// Inform the client about it's success
		GXUpdateConnectionInfoRowResponse res = new GXUpdateConnectionInfoRowResponse();
		res.setSuccessful(true);	
		return res;		
	}
	
	/**
	 * Builds a map from the column name (key) to the column's id (value) for both ordinary and mapped columns
	 * @param connInfoSetElem the connection info set
	 * @param application the application used to resolve mapped column names
	 * @return a map that maps the column name to the column's id for both ordinary column
	 * and mapped columns (e.g. <UserId, 2>, <Password, 3>, etc...)
	 * Note that the return value is a map and therefore not indexed by the column index (as in the creation constructs)
	 */
	private Map<String, Integer> getColumnsIdByName(ConnectionInfoSet_Element connInfoSetElem, GXAppl application) 
	{
		Enumeration<ConnectionInfoColumn_Element> columnEnumeration = connInfoSetElem.getConnectionInfoColumn_List();

		Map<String, Integer> columnIndicesByName = new HashMap<String, Integer>();

		while (columnEnumeration.hasMoreElements()) 
		{
				ConnectionInfoColumn_Element column = columnEnumeration.nextElement();
				columnIndicesByName.put(extractColumnName(application, column), column.getColumnId());
		}
		
		return columnIndicesByName;
	}


	/**
	 * Creates a new {@link ConnectionInfo_Element} row from the given row argument {@code newRow} and returns it.
	 * If an ordinary column won't be found in the {@code newRow}, it will be added with the default value to the
	 * new {@link ConnectionInfo_Element} row that will be returned (in case of just adding a new row, of course)
	 * @param connInfoSetElem - the server-based connection info set element
	 * @param newRow - the new connection info row to create a corresponding {@link ConnectionInfo_Element} for
	 * @param appName - the application name
	 * @param index - <b>IMPORTANT</b>: the index of the original row being replaced (replaced row=old row that's being replaced with {@code newRow}),
	 * used to take the values of columns missing from {@code newRow}<br>
	 * If this is a row addition, set this to -1, as there is no original row and the id is figured out by
	 * other construct. 
	 * @return a new {@link ConnectionInfo_Element} row to set at the existing row index (the row
	 * that's being replaced) or just added at the end of the rows collection if index == -1
	 * @throws Exception
	 */
	private ConnectionInfo_Element createConnInfoRowElement(ConnectionInfoSet_Element connInfoSetElem, GXConnectionInfoRow newRow, 
																		String appName, int index) throws Exception 
	{
		GXAppl application = getApplication(appName);
		// Get connection info row's columns indices by their names
		Map<String, Integer> columnIndicesByName = getColumnsIdByName(connInfoSetElem, application);
		// Create a new ConnectionInfo_Element to represent the new GXConnectionInfoRow
		ConnectionInfo_Element rowElement = new ConnectionInfo_Element();
		rowElement.setRepeat(newRow.getRepeat());	
		// Iterate over new's row's cells and add them as ConnectionInfoValue_Element instances
		// to the connection info row
		for (GXConnectionInfoCell newCell : newRow.getCells())
		{
			String columnName = newCell.getColumnName();
			// Get the column's id according to its name
			Integer columnId = columnIndicesByName.get(columnName);
			if (columnId == null)
			{
				throw new Exception("Column '" + columnName + "' doesn't exist or is specified more than once");
			}
			int columnIndex = columnId;
			String value = newCell.getValue() == null ? "" : newCell.getValue();
			// Add the cell to the new row
			addCellToRow(connInfoSetElem, rowElement, value, columnIndex);			
			// Remove the column's entry since there can't be duplicates of column's entries (this map
			// shouldn't contain duplicate columns, it's why a map is used)
			columnIndicesByName.values().remove(columnIndex);
		}
		
		// Add all default values for ordinary columns (those that aren't specified in added row argument)
		for (Integer columnIndex : columnIndicesByName.values())
		{
			String value = null;
			if (index == -1) 
			{
				// This is a cell addition, no need to get the old cell's value
				value = "";
			}
			else
			{
				// This represents the old row (row that's being replaced)
				ConnectionInfo_Element connectionInfoRow = connInfoSetElem.getConnectionInfoAt(index);
				if (connectionInfoRow != null) 
				{
					// This represents the old cell (cell that's being replaced)
					ConnectionInfoValue_Element cell = connectionInfoRow.getConnectionInfoValueByColumn(columnIndex);
					if (cell.getIsHidden())
					{
						// Keep the old hidden cell as is, its value is already encrypted
						rowElement.addConnectionInfoValue(cell);
						continue;
					}
					// Value will be set into the new cell
					value = cell.getValue();
				}
			}
			addCellToRow(connInfoSetElem, rowElement, value, columnIndex);
		}		
		return rowElement;
	}

	private void addCellToRow(ConnectionInfoSet_Element connInfoSetElem, ConnectionInfo_Element rowElement, String value, int columnIndex) 
	{
		ConnectionInfoValue_Element cell = new ConnectionInfoValue_Element();
		cell.setColumn(columnIndex);
		// Set the hidden status
		cell.setIsHidden(connInfoSetElem.getConnectionInfoColumnByColumnId(columnIndex).getIsHidden());
		// If hidden, hide the cell's value
		if (cell.getIsHidden()) 
		{	
			int randomKey = randomizeKey();
			value = GXEncryption.simpleBidiEncrypt(value, randomKey);
			cell.setEncryptionKey(randomKey);
		}
		// Set the value of the cell
		cell.setValue(value);
		
		// Add the cell to the row
		rowElement.addConnectionInfoValue(cell);
	}

	/**
	 * Maps {@link ConnectionInfoSet_Element} instances to {@link GXConnectionInfoSet} instances
	 *  in order the Connection Info Set can be sent to the client 
	 * @param connInfoSetElem the {@link ConnectionInfoSet_Element} instance to be mapped to a {@link GXConnectionInfoSet}
	 * @param appName the application name
	 * @return a {@link GXConnectionInfoSet} which is a send-able element. 
	 * The returned element consists of the passed in param's connInfoSetElem information,
	 * restructured as {@link GXConnectionInfoSet}
	 * @throws AxisFault - if the application couldn't be retrieved
	 */
	private GXConnectionInfoSet createConnInfoSet(ConnectionInfoSet_Element connInfoSetElem, String appName) throws AxisFault 
	{
		GXConnectionInfoSet set = new GXConnectionInfoSet();	
		List<GXConnectionInfoColumn> columns = new ArrayList<GXConnectionInfoColumn>();
		// Iterate over the set's columns
		Enumeration<ConnectionInfoColumn_Element> columnsEnum = connInfoSetElem.getConnectionInfoColumn_List();
		GXAppl application = getApplication(appName);
		while (columnsEnum.hasMoreElements())
		{
			ConnectionInfoColumn_Element column = columnsEnum.nextElement();
			String columnName = extractColumnName(application, column);
			GXConnectionInfoColumn newCol = createConnInfoColumn(columnName, column.getColumnType(), column.getIsHidden());			
			columns.add(newCol);
		}
		
		// Iterate over the set's rows
		Enumeration<ConnectionInfo_Element> infoCells = connInfoSetElem.getConnectionInfo_List();
		List<GXConnectionInfoRow> rows = new ArrayList<GXConnectionInfoRow>();
		while (infoCells.hasMoreElements())	
		{
			ConnectionInfo_Element row = infoCells.nextElement();
			if (row.getIsDefault()) 
			{
				// Don't return the default row to the client
				continue;
			}
			GXConnectionInfoRow newRow = createConnInfoRow(row, columns, connInfoSetElem);	
			rows.add(newRow);
		}
		set.setColumns(columns);
		set.setRows(rows);
		return set;
	}

	private String extractColumnName(GXAppl application, 
			ConnectionInfoColumn_Element column) {
		String columnName = column.getName();
		if (application != null 
			&& column.getColumnType() == 3)
		{
			// Convert the GUID to a user friendly name for user mapped columns 
			Procedure_Element procedureElement = (Procedure_Element) application.getAppResources().getEntityByGuid(column.getGuid());
			columnName = procedureElement.getInputAttributesAttributeByGuid(column.getName()).getName();
		}
		return columnName;
	}

	
	/**
	 * Maps {@link ConnectionInfo_Element} rows to send-able {@link GXConnectionInfoRow} instances
	 * @param rowElement the {@link ConnectionInfo_Element} to be mapped to a {@link GXConnectionInfoRow}
	 * @param columns the list of {@link GXConnectionInfoColumn} columns to extend the new row's information with
	 * @param connInfoSetElem the set whose columns, in the same order, give the column ids of the row's cells
	 * @return a {@link GXConnectionInfoRow} intended to be sent to the client
	 */
	private GXConnectionInfoRow createConnInfoRow(ConnectionInfo_Element rowElement, List<GXConnectionInfoColumn> columns,
														ConnectionInfoSet_Element connInfoSetElem) 
	{
		GXConnectionInfoRow row = new GXConnectionInfoRow();		
		List<GXConnectionInfoCell> cells = new ArrayList<GXConnectionInfoCell>();
		int i = 0;
		// Create a cell for each column
		for (GXConnectionInfoColumn column : columns)
		{
			GXConnectionInfoCell cell = new GXConnectionInfoCell();
			cell.setColumnName(column.getName());
			cell.setColumnType(column.getType());
			// If the cell is hidden, no need to set its value. Leave it hidden
			if (column.isHidden()) 
			{
				cell.setValue(null);
			}
			else
			{
				int columnId = connInfoSetElem.getConnectionInfoColumnAt(i).getColumnId();
				cell.setValue(rowElement.getConnectionInfoValueByColumn(columnId).getValue());
			}
			cells.add(cell);
			i++;
		}
		// Set the row's cells
		row.setCells(cells);
		row.setRepeat(rowElement.getRepeat());
		row.setId(rowElement.getId());
		
		return row;
	}

	private GXConnectionInfoColumn createConnInfoColumn(String name, int type, boolean isHidden) 
	{
		GXConnectionInfoColumn column = new GXConnectionInfoColumn();
		column.setName(name);
		column.setType(type);
		column.setHidden(isHidden);
		return column;
	}

	/**
	 * Updates the server-based connection info set instance with the passed in connection info set element
	 * @param connInfoSetElem - the {@link ConnectionInfoSet_Element} instance to update the server's
	 * connection info with
	 * @param appName - the application name
	 * @param userName - the session's user name
	 * @throws Exception - in case an {@link GXDBManagerException} occurs during the entity table's update.
	 * The new exception carries the {@link GXDBManagerException}'s message.
	 */
	private void updateServerConnectionInfoSet(ConnectionInfoSet_Element connInfoSetElem, String appName, String userName) 
														throws Exception 
	{
		try {
			GXAppl appl = getApplication(appName);
			// Update the connection info element with the new rows on the server (persistence)
			appl.getAppResources().updateElementTransaction(userName, connInfoSetElem, false);
		} catch (GXDBManagerException e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * @param appName - the name of the application
	 * @param connectionInfoName - the name of the connection info set to get
	 * @return the {@link ConnectionInfoSet_Element} with the given name
	 * @throws Exception if no such connection info set was retrieved from the server or in case the
	 * passed in connection info set name is null / empty
	 */
	private ConnectionInfoSet_Element getServerConnectionInfoSet(String appName, String connectionInfoName) 
																		throws Exception 
	{
		GXAppl appl = getApplication(appName);
		// Throw an exception in case no connection info set name was specified
		if (connectionInfoName == null || connectionInfoName.length() == 0) 
		{
			throw new Exception("Specify connection info set name");
		}
		// Get the server's connection info set from the resources
		ConnectionInfoSet_Element connInfoSetElem = appl.getAppResources().getConnectionInformationSetByName(connectionInfoName);
		if (connInfoSetElem == null)
		{
			throw new Exception("Connection info set " + connectionInfoName + " was not found");	
		}
		return connInfoSetElem;
	}
	
	
	/**
	 * Generates a random key for hidden connection info columns
	 * @return the random int to be used as the hidden connection info columns' encryption key
	 */
	private static int randomizeKey()
	{
		//get positive key
		int key = Math.abs(m_rand.nextInt());
		//if generated 0 change it to 1
		return (key == 0 ? 1 : key);
	}
}
