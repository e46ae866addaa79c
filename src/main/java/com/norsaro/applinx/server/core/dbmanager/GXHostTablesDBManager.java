/*
 * Maps host table elements held in memory (m_tables) to and from a main GXHostTables row plus four
 * child tables: table columns, the screens mapped to each column, record filters, and the columns
 * of each filter. Loading runs the inherited entity load and then four child loaders in a fixed
 * order. The order matters because mapped screens attach to columns, and filter columns attach to
 * filters, each found by list position, so the parent list must be rebuilt first. Child rows link
 * to their host table by its guid and to their parent item by a GXSequence value equal to the
 * parent's position in its list. Insert writes every child row, update deletes the old child rows
 * and writes them again, and delete removes them all.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ColumnMapping_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.core_tech.entities.element.FilterColumn_Element;
import com.norsaro.core_tech.entities.element.FilterColumns_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.MappedScreen_Element;
import com.norsaro.core_tech.entities.element.MappedScreens_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;
import com.norsaro.core_tech.entities.element.RecordFilters_Element;
import com.norsaro.core_tech.entities.element.SortRule_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.core_tech.entities.element.TableColumns_Element;
import com.norsaro.core_tech.entities.element.TableHeader_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Load / Update host tables
 */
public class GXHostTablesDBManager extends GXGeneralEntityDBManager{

  /**
   * Written as GXSortOrder for a column that appears in no sort rule; on load such a column adds
   * no rule.
   */
  public static int SORT_ORDER_NONE = -1;
  /**
   * Written as GXSortType together with SORT_ORDER_NONE; the load side does not compare against
   * it.
   */
  public static int SORT_TYPE_NONE =  -1;
  /**
   * Written to all four header columns when the host table has no header. On load only the
   * upper-left row is compared with it, and a match clears the header.
   */
  public static int NO_TABLE_HEADER =  -1;

  public GXHostTablesDBManager(String applGuid, GXTables tables) {
    super(applGuid, tables);
  }

  /**
   * Runs the inherited load and then rebuilds the children. With a null guid (all host tables) and
   * no host tables in memory it returns early, so the clear-all branches of removeHostTableColumns
   * and removeHostTableFilters never see a null list on this path. Columns load before mapped
   * screens, and filters before filter columns, because the second loader of each pair finds its
   * parent with getTableColumnAt or getRecordFilterAt on the freshly loaded list. The child
   * loaders log their errors instead of throwing, so a failed step does not stop the later ones.
   */
  public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
    super.load(conn, guid);
    if (guid == null) {
      HostTables_Element hts = m_tables.getHostTables();
      if (hts == null || hts.getHostTableCount() == 0) {
        return;
      }
    }
    loadColumns(conn, guid);
    loadMappedScreens(conn, guid);
    loadFilters(conn, guid);
    loadFilterColumns(conn, guid);
  }

  protected String getSpecificTableName(){
    return "GXHostTables";
  }

  protected String getSpecificGuidColumnName(){
    return "GXUniqueId";
  }

  /**
   * These columns are read back by name in getSpecificElementFromRS and written in
   * setSpecificElementToSqlQuery; all three places must name the same set of columns.
   */
  protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery){
    loadQuery.addSelectColumn("GXHostTables", "GXTableType");
    loadQuery.addSelectColumn("GXHostTables", "GXInvokedObjectType");
    loadQuery.addSelectColumn("GXHostTables", "GXInvokedObjectId");
    loadQuery.addSelectColumn("GXHostTables", "GXMasterScreenId");
    loadQuery.addSelectColumn("GXHostTables", "GXHeaderUpperLeftRow");
    loadQuery.addSelectColumn("GXHostTables", "GXHeaderUpperLeftColumn");
    loadQuery.addSelectColumn("GXHostTables", "GXHeaderLowerRightRow");
    loadQuery.addSelectColumn("GXHostTables", "GXHeaderLowerRightColumn");
    loadQuery.addSelectColumn("GXHostTables", "GXLookupPathId");
    loadQuery.addSelectColumn("GXHostTables", "GXLookupPathGuid");
  }

  /**
   * Fills the host-table-specific fields from the current row, reading every value by column name,
   * so nextRsColumn plays no part. A missing invoked object throws, while a missing master screen
   * or lookup path is only logged. Any exception, including the one thrown here, is rewrapped as a
   * GXDBManagerException carrying the same message.
   */
  protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn) throws GXDBManagerException{
		 HostTable_Element ht = (HostTable_Element)element;

		 try{
			 // Get the common columns
			 ht.setTableType(rs.getInt("GXTableType"));

			 // Get the object that is invoked by the host table
			 int invokedObjectType = rs.getInt("GXInvokedObjectType");
			 int invokedObjectId = rs.getInt("GXInvokedObjectId");
			 // The invoked object is looked up by numeric index and core type, unlike the lookup
			 // path below, which is resolved by guid; its core type then decides the subtype.
			 Core_Element invokedObjectCore = getElementCore(invokedObjectId, invokedObjectType);
			 if (invokedObjectCore == null) {
        throw new GXDBManagerException("Invoked object of type " + GXElementHandler.getCoreTypeAsString(invokedObjectType) + " with index " + invokedObjectId + " does not exist", null);
      }
			 ht.setInvokedObjectCore(invokedObjectCore);

       // Set the host table subtype, according to its invoked object type
			 if(invokedObjectCore.getType() == Core_Element.ATT_Type_SCREEN) {

        // If the invoked object is a program = program table
        ht.getInfo().setSubType(Info_Element.ATT_SubType_SCREEN_BASED_TABLE);
      }	else	{

        // If the invoked object is an automation proc = automation table
			  ht.getInfo().setSubType(Info_Element.ATT_SubType_PATH_BASED_TABLE);
      }

			 // Get the master screen of the host table if any
			 int masterScreenId = rs.getInt("GXMasterScreenId");
			 // The master screen is resolved only for table type 1; for other types the
			 // GXMasterScreenId value is read but not used.
			 if(ht.getTableType() == 1){
				 Core_Element masterScreenCore = getElementCore(masterScreenId, 3);
				 if(masterScreenCore != null){
		  	   ht.setMasterScreenCore(masterScreenCore);
				 } else {
           GXLog.error(this, "Error loading master screen of host table '" + ht.getName() + "': screen with index " + masterScreenId + " does not exist");
         }
			 }

			 // Get the table header
			 int upperLeftRow = rs.getInt("GXHeaderUpperLeftRow");
			 // If the table header is valid
			 if(upperLeftRow != NO_TABLE_HEADER){
				 // Only the upper-left row is tested against NO_TABLE_HEADER; the other three
				 // corners are read only when it differs. This matches
				 // setSpecificElementToSqlQuery, which writes the sentinel to all four.
				 ht.setTableHeaderUpperLeftRow(upperLeftRow);
				 ht.setTableHeaderUpperLeftColumn(rs.getInt("GXHeaderUpperLeftColumn"));
				 ht.setTableHeaderLowerRightRow(rs.getInt("GXHeaderLowerRightRow"));
				 ht.setTableHeaderLowerRightColumn(rs.getInt("GXHeaderLowerRightColumn"));
			 }	else	{
        ht.setTableHeader(null);
      }

			 // Get the lookup path.
       // The lookup path is resolved by its guid; the lookup path id is only used
       // to report a missing path.
			 int lookupPathId = rs.getInt("GXLookupPathId");
			 Core_Element lookupPathCore = null;

			 // A guid that resolves to no element gives a null core, which is set as is. The error
			 // is logged only when a positive id shows a path was expected, so a table without a
			 // lookup path produces no message.
			 String lookupPathGuid = rs.getString("GXLookupPathGuid");
			 lookupPathCore = getElementCore(lookupPathGuid);
		   ht.setLookupPathCore(lookupPathCore);
			 if(lookupPathId > 0 && lookupPathCore == null){
         GXLog.error(this, "Error loading lookup path of host table '" + ht.getName() + "': path with index " + lookupPathId + " does not exist");
       }


		 } catch(Exception e) {
       throw new GXDBManagerException(e.getMessage(), e);
     }

		return ht;
	 }

  /**
   * Writes the main row first and then the child rows for columns, mapped screens and filters;
   * filters also write their filter columns. All children are keyed by the guid returned here. The
   * first failing insert throws and the remaining steps do not run.
   */
  public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException{
		HostTable_Element ht = (HostTable_Element)element;
		insertEntity(conn, ht, isCopy);
		insertAllColumns(conn, ht);
    insertAllScreens(conn, ht);
		insertAllFilters(conn, ht);

		return ht.getGuid();
	}

	/**
	 * Children are replaced rather than merged: each child table is cleared for the host table's
	 * guid and then refilled from the new element. Filter columns are deleted explicitly because
	 * insertAllFilters writes them again through insertFilter.
	 */
	public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException{
		HostTable_Element newHt = (HostTable_Element)element;

		updateEntity(conn, newHt);

		// The old host table is taken from memory (which is not the same as the new one)
		// and its rows are deleted
		HostTable_Element oldHt = getHostTable(newHt.getGuid());
		// oldHt is found in m_tables by the new element's guid, so the deletes target the same
		// guid rows that the following inserts write.
		deleteAllColumns(conn, oldHt);
		insertAllColumns(conn, newHt);
		deleteAllScreens(conn, oldHt);
		insertAllScreens(conn, newHt);

		// Handle host table filters
		deleteAllFilters(conn, oldHt);
		deleteAllFilterColumns(conn, oldHt);
		insertAllFilters(conn, newHt);
	}

	/**
	 * Removes the main row through the base class and then every child row keyed by this host
	 * table's guid. The first failure throws, and later child tables are left untouched.
	 */
	public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException{
		HostTable_Element ht = (HostTable_Element)element;
		super.deleteEntity(conn, element);
		deleteAllColumns(conn, ht);
    deleteAllScreens(conn, ht);

		// Delete host table filters
		deleteAllFilters(conn, ht);
		deleteAllFilterColumns(conn, ht);

	}

	/**
	 * Clears the in-memory columns and sort rules so that loadColumns does not duplicate them when
	 * it adds rows from the database. A null id clears every host table in m_tables; an id that
	 * resolves to nothing is ignored.
	 */
	private void removeHostTableColumns(String hostTableId){
		if(hostTableId != null){
			HostTable_Element ht = getHostTable(hostTableId);
			if(ht != null){
			  ht.removeAllTableColumn();
			  ht.removeAllSortRule();
			}
		}	else	{ // Clear all the host tables columns
			HostTables_Element hts = m_tables.getHostTables();
			int hostTableCount = hts.getHostTableCount();
      for(int i = 0; i < hostTableCount; i++){
				HostTable_Element ht = hts.getHostTableAt(i);
				ht.removeAllTableColumn();
				ht.removeAllSortRule();
      }
		}
	}

	/**
	 * Reads column rows for one host table, or for all of them when hostTableId is null. Rows are
	 * ordered by host table guid and then GXSequence, so each table's rows arrive together and in
	 * list order, and a column's list position equals its GXSequence. Sort rules are gathered per
	 * table in sortColumns and flushed with insertSortRules whenever the guid changes, and once
	 * more after the loop. Errors are logged, not thrown; an exception mid-loop ends the load, and
	 * the rules gathered for the current table are not flushed.
	 */
	public void loadColumns(GXApplDbConn conn, String hostTableId){

		int columnCounter = 0;
		String lastHostTableId = null;
		String currentHostTableId = null;
		HostTable_Element currentHostTable = null;

		Vector<SortRule_Element> sortColumns = new Vector<SortRule_Element>();
		int sortCounter = 0;

		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXHostTableColumns");

		// This select order fixes the result-set indexes: position 1 is the guid,
		// getColumnElementFromRS reads positions 2 to 11, and GXSortOrder and GXSortType are then
		// read at 12 and 13.
		loadQuery.addSelectColumn("GXHostTableUniqueId");
		loadQuery.addSelectColumn("GXColumnId");
		loadQuery.addSelectColumn("GXSequence");
		loadQuery.addSelectColumn("GXName");
		loadQuery.addSelectColumn("GXDescription");
		loadQuery.addSelectColumn("GXCaption");
		loadQuery.addSelectColumn("GXDataType");
		loadQuery.addSelectColumn("GXIsPrimaryKey");
		loadQuery.addSelectColumn("GXMappingType");
		loadQuery.addSelectColumn("GXMappedObjectId");
		loadQuery.addSelectColumn("GXVariableName");
		loadQuery.addSelectColumn("GXSortOrder");
		loadQuery.addSelectColumn("GXSortType");


		if(hostTableId != null){
			loadQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTableId);
		}
		loadQuery.addOrderBy("GXHostTableUniqueId");
		loadQuery.addOrderBy("GXSequence");

		try{
			// Remove the existing table columns of our host table in memory
			removeHostTableColumns(hostTableId);
			// The in-memory columns are already cleared at this point, so a failed query leaves
			// the affected host tables with no columns.
			loadRS = loadQuery.querySelect(conn);
			if(loadRS == null){
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
				while(loadRS.next()){

					int rsColumnIndex = 1;
					// Handle the primary key columns
					currentHostTableId = loadRS.getString(rsColumnIndex++);

					// A change of guid ends the previous table: its gathered sort rules are
					// flushed, and the buffer and counter are reset before rows for the new table
					// are handled.
					if(!currentHostTableId.equals(lastHostTableId)){

						if( currentHostTable != null ) {
              insertSortRules(currentHostTable, sortColumns, sortCounter);
            }

						// Find the new host table
						currentHostTable = getHostTable(currentHostTableId);
						lastHostTableId = currentHostTableId;
						// Zero the sort rules info
						sortColumns.removeAllElements();
						sortCounter = 0;
					}

					// Rows whose guid is not found in m_tables are skipped inside the loop, each
					// with its own warning.
					if(currentHostTable == null){
						GXLog.warning(this, "Error occurred while loading host table columns: The host table with id '" + currentHostTableId + "' does not exist");
					}	else	{

            TableColumn_Element column = new TableColumn_Element();
            // The returned index points just past GXVariableName, so the two reads below pick up
            // the sort order and the sort type.
            rsColumnIndex = getColumnElementFromRS(currentHostTable, column, loadRS, rsColumnIndex);

            // Set the column data type according to the related field
            setColumnDataTypeFromField(column);

            // The column is added before its sort rule is recorded; the rule refers to it only by
            // column id.
            currentHostTable.addTableColumn(column);

            int sortOrder =  loadRS.getInt(rsColumnIndex++);
            int sortType =  loadRS.getInt(rsColumnIndex++);

            // If the column has sort order
            if(sortOrder != SORT_ORDER_NONE){
              // If the current vector is too small to include the current index, set the new size of it
              if(sortOrder >= sortColumns.size()) {
                // sortOrder is used directly as a vector index. Example: rows carrying sort orders
                // 2 then 0 grow the empty vector to size 7, store rules at 2 and 0, and leave
                // sortCounter at 3. insertSortRules then adds the rules at indexes 0 and 2 and
                // warns about the empty index 1. A negative value other than SORT_ORDER_NONE
                // throws from setElementAt, which ends the load.
                sortColumns.setSize(sortOrder + 5);
              }

              // Insert the sort rule of the current column
              SortRule_Element sortRule = new SortRule_Element();
              sortRule.setColumnId(column.getId());
              sortRule.setSortType(sortType);
              sortColumns.setElementAt(sortRule, sortOrder);
              // sortCounter holds the highest sort order seen plus one, not the number of rules.
              // The vector is padded beyond that point by setSize, so its size cannot serve as the
              // count.
              sortCounter = Math.max(sortOrder + 1, sortCounter);
            }

            columnCounter++;
          }

				}  // end while

        // Flushes the last table, which no guid change follows.
        if(currentHostTable != null) {
          insertSortRules(currentHostTable, sortColumns, sortCounter);
        }

				GXAbstractDBManager.printElementCountMessage("Host table column", columnCounter, hostTableId != null);

		}	catch(Exception e){

      // The host table name is only used in the message below; it is passed as null when no host
      // table is found.
      HostTable_Element hostTable = getHostTable(hostTableId);
      String hostTableName = hostTable != null ? hostTable.getName() : null;

      GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
      GXAbstractDBManager.printElementLoadErrorMessage("columns for host table", hostTableName, e);
		}	finally	{
			// Runs on both success and failure, including when loadRS is still null because the
			// query failed.
			closeQuery(loadRS, loadQuery);
		}
	}

	/**
	 * Replaces the data type read from GXDataType with the data type of the mapped field, but only
	 * when the mapping's guid resolves to a Field_Element in m_tables. In every other case the
	 * stored value is kept.
	 */
	private void setColumnDataTypeFromField(TableColumn_Element column){
		// Set the column data type according to the related field
		ColumnMapping_Element cm = column.getColumnMapping();
    if (cm != null) {
      String guid = column.getColumnMapping().getGuid();
      if(guid != null){
        GXIMainLogicElement elt = m_tables.getElementByGuid(guid);
        if(elt != null && elt instanceof Field_Element){
          int dataType = ((Field_Element)elt).getDataType();
          column.setDataType(dataType);
        }
      }
    }
	}

	/**
	 * Adds the first sortColumnsSize slots in index order, so when there are no gaps each rule's
	 * list position equals its stored GXSortOrder. A gap is skipped with a warning, which shifts
	 * every later rule down one position; the shifted positions are what insertAllColumns writes
	 * on the next save.
	 */
	private void insertSortRules(HostTable_Element hostTable, Vector<SortRule_Element> sortColumns, int sortColumnsSize){
		for(int i=0; i<sortColumnsSize; i++){
			SortRule_Element sortRule = sortColumns.elementAt(i);
			if(sortRule != null){
        hostTable.addSortRule(sortRule);
      } else	{
				GXLog.warning(this, "Error occurred while loading host table columns: column sort rule (index: " + i + ") is missing in host table " + hostTable.getName());
			}
		}
	}

  /**
   * Writes each column with GXSequence equal to its list position. A column's sort order is the
   * position of the first sort rule whose column id equals the column's id. With no match, the
   * column is written with SORT_ORDER_NONE and SORT_TYPE_NONE. Example: rules for columns 7 then 4
   * give column 7 sort order 0 and column 4 sort order 1.
   */
  private void insertAllColumns(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
	  TableColumns_Element columns = hostTable.getTableColumns();
	  int columnCount = (columns != null)?columns.getTableColumnCount():0;
	  int sequence = 0;

		for(int i = 0; i < columnCount; i++){

      boolean flagSortRuleFound = false;

      // Here we find if there is a sort rule for the colum
      for(int sortOrder = 0; sortOrder < hostTable.getSortRuleCount(); sortOrder++){
        SortRule_Element sortRule = hostTable.getSortRuleAt(sortOrder);
        if(sortRule.getColumnId() == hostTable.getTableColumnAt(i).getId()){
          insertColumn(conn, columns.getTableColumnAt(i), sortOrder, sortRule.getSortType(), hostTable, sequence );
          flagSortRuleFound = true;
          break;
        }
      }

      // if the sort rule is not found
      if (!flagSortRuleFound) {
        insertColumn(conn, columns.getTableColumnAt(i), SORT_ORDER_NONE, SORT_TYPE_NONE, hostTable, sequence);
      }
			sequence++;
		}
	}

	/**
	 * An insert count of zero or less is treated as failure. That failure, and any
	 * GXDBManagerException raised inside the block, is logged together with the SQL text and
	 * rethrown to the caller.
	 */
	public void insertColumn(GXApplDbConn conn, TableColumn_Element column, int sortOrder, int sortType, HostTable_Element hostTable, int sequence) throws GXDBManagerException{
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXHostTableColumns");

    try{
    	setColumnElementToSqlQuery(column, sortOrder, sortType, insertQuery, hostTable.getGuid(), sequence);
	    int insertResult = insertQuery.queryInsert(conn);
	    if(insertResult <= 0){
        throw new GXDBManagerException("Unable to insert a column " + column.getName() + " to the database", null);
      }
    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while inserting column '" + column.getName() + "' to host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
	}

	/**
	 * A delete count of zero is accepted, since a host table may have no column rows; only a
	 * negative count is treated as failure.
	 */
	public void deleteAllColumns(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXHostTableColumns");

    try{
    	deleteQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTable.getGuid());
	    int deleteResult = deleteQuery.queryDelete(conn);
	    if(deleteResult < 0){
        throw new GXDBManagerException("Unable to delete the columns of host table " + hostTable.getName() + " from the database", null);
      }
    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while deleting all columns of host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
	}


  /**
   * Attaches mapped-screen rows to the columns already rebuilt by loadColumns, using GXSequence as
   * the column's list index. This method clears no mapped screens itself; it relies on loadColumns
   * having replaced the column objects. Rows come ordered by guid and then sequence, so the column
   * lookup is repeated only when the sequence changes.
   */
  public void loadMappedScreens(GXApplDbConn conn, String hostTableId){

		int screenCounter = 0;
		String lastHostTableId = null;
		String currentHostTableId = null;
		HostTable_Element currentHostTable = null;
    int lastSequence = -1;
    int currentSequence = -1;
    TableColumn_Element currentColumn = null;

		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXHostTableColumnMappedScreens");

		loadQuery.addSelectColumn("GXHostTableUniqueId");
		loadQuery.addSelectColumn("GXSequence");
		loadQuery.addSelectColumn("GXScreenId");


		if(hostTableId != null){
			loadQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTableId);
		}
		loadQuery.addOrderBy("GXHostTableUniqueId");
		loadQuery.addOrderBy("GXSequence");

		try{

			loadRS = loadQuery.querySelect(conn);
			if(loadRS == null){
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
				while(loadRS.next()){

					int rsColumnIndex = 1;
					// Handle the primary key columns
					currentHostTableId = loadRS.getString(rsColumnIndex++);

					if(!currentHostTableId.equals(lastHostTableId)){

            // Find the new host table
						currentHostTable = getHostTable(currentHostTableId);
						lastHostTableId = currentHostTableId;
            // Reset so that the first row of a new table always looks up its column, even when its
            // sequence equals the last sequence of the previous table.
            lastSequence = -1;
					}

					if(currentHostTable == null){
						GXLog.warning(this, "Error occurred while loading host table column mapped screens: The host table with index " + currentHostTableId + " does not exist");
					}	else	{

            // The sequence column identifies the host table column
            currentSequence = loadRS.getInt(rsColumnIndex++);
            if (currentSequence != lastSequence) {
              // insertAllScreens writes GXSequence as the owning column's position c, so it
              // indexes the column list directly.
              currentColumn = currentHostTable.getTableColumnAt(currentSequence);
              lastSequence = currentSequence;
            }

            // A row for a missing column is skipped with a warning. currentColumn stays null for
            // later rows with the same sequence, so each of those rows logs again.
            if(currentColumn == null){
              GXLog.warning(this, "Error occurred while loading host table column mapped screen: Column number " + currentSequence + " of host table " + currentHostTable.getName() + " does not exist");
            }
            else	{
              MappedScreen_Element ms = new MappedScreen_Element();
              // A screen index that resolves to no core throws from here, and the outer catch then
              // ends loading for all remaining rows.
              getMappedScreenElementFromRS(ms, loadRS, rsColumnIndex);
              currentColumn.addColumnMappingMappedScreensMappedScreen(ms);
              screenCounter++;
            }
					}
				}

				GXAbstractDBManager.printElementCountMessage("Host table mapped screen", screenCounter, hostTableId != null);

		}	catch(Exception e){

      HostTable_Element hostTable = getHostTable(hostTableId);
      String hostTableName = hostTable != null ? hostTable.getName() : null;

      GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
      GXAbstractDBManager.printElementLoadErrorMessage("columns for host table", hostTableName, e);
		}	finally	{
			closeQuery(loadRS, loadQuery);
		}
	}

	/**
	 * Writes one row per mapped screen of each column, keyed by the column's position c. This is
	 * the same sequence insertAllColumns gives that column.
	 */
	private void insertAllScreens(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
	  TableColumns_Element columns = hostTable.getTableColumns();
	  int columnCount = (columns != null)?columns.getTableColumnCount():0;
    int screenCount;
    MappedScreens_Element screens;

		for(int c = 0; c < columnCount; c++){
      screens = columns.getTableColumnAt(c).getColumnMappingMappedScreens();
      screenCount = screens != null ? screens.getMappedScreenCount() : 0;

      for(int s = 0; s < screenCount; s++){
        insertScreen(conn, columns.getTableColumnAt(c), screens.getMappedScreenAt(s), hostTable, c);
      }
		}
	}

	/**
	 * The sequence passed here is the owning column's position, not the screen's own, so several
	 * rows may share it.
	 */
	public void insertScreen(GXApplDbConn conn, TableColumn_Element column, MappedScreen_Element screen, HostTable_Element hostTable, int sequence) throws GXDBManagerException {
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXHostTableColumnMappedScreens");

    try{
    	setMappedScreenElementToSqlQuery(screen, insertQuery, hostTable.getGuid(), sequence);
	    int insertResult = insertQuery.queryInsert(conn);
	    if(insertResult <= 0){
        throw new GXDBManagerException("Unable to insert a mapped screen " + screen.getName() + " to the database", null);
      }
    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while inserting mapped screen '" + screen.getName() + "' to host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
	}

	/**
	 * As with columns, zero deleted rows is accepted.
	 */
	public void deleteAllScreens(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXHostTableColumnMappedScreens");

    try{
    	deleteQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTable.getGuid());
	    int deleteResult = deleteQuery.queryDelete(conn);
	    if(deleteResult < 0){
        throw new GXDBManagerException("Unable to delete the mapped screens of host table " + hostTable.getName() + " from the database", null);
      }
    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while deleting all mapped screens of host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
	}

	/**
	 * Clears the in-memory record filters before loadFilters refills them. The filter columns held
	 * by the dropped filters go with them, so loadFilterColumns then fills fresh filter objects. A
	 * null id clears every host table.
	 */
	private void removeHostTableFilters(String hostTableId){
		if(hostTableId != null){
			HostTable_Element ht = getHostTable(hostTableId);
			if(ht != null){
			  ht.removeAllRecordFilter();
			}
		}	else	{ // Clear all the host tables filters
			HostTables_Element hts = m_tables.getHostTables();
			int hostTableCount = hts.getHostTableCount();
      for(int i = 0; i < hostTableCount; i++){
				HostTable_Element ht = hts.getHostTableAt(i);
			  ht.removeAllRecordFilter();
      }
		}
	}

	/**
	 * Reads filter rows in guid-then-GXSequence order and appends them to their host table.
	 * Because insertAllFilters writes sequences 0, 1, 2 and so on, each filter's list position
	 * equals its stored sequence, and loadFilterColumns uses that to find it.
	 */
	public void loadFilters(GXApplDbConn conn, String hostTableId){

		int filterCounter = 0;
		String lastHostTableId = null;
		String currentHostTableId = null;
		HostTable_Element currentHostTable = null;

		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXHostTableFilters");

		loadQuery.addSelectColumn("GXHostTableUniqueId");
		loadQuery.addSelectColumn("GXSequence");
		loadQuery.addSelectColumn("GXName");
		loadQuery.addSelectColumn("GXFilterType");

		if(hostTableId != null){
			loadQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTableId);
		}
		loadQuery.addOrderBy("GXHostTableUniqueId");
		loadQuery.addOrderBy("GXSequence");

		try{
			// Remove the existing table filters of our host table in memory
			removeHostTableFilters(hostTableId);
			loadRS = loadQuery.querySelect(conn);
			if(loadRS == null){
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
				while(loadRS.next()){

					int rsFilterIndex = 1;
					// Handle the primary key columns
					currentHostTableId = loadRS.getString(rsFilterIndex++);

					// Rows for one guid are contiguous, so the host table lookup runs only once
					// per table.
					if(!currentHostTableId.equals(lastHostTableId)){
						// Find the new host table
						currentHostTable = getHostTable(currentHostTableId);
						lastHostTableId = currentHostTableId;
					}

					if(currentHostTable == null){
						GXLog.warning(this, "Error occurred while loading host table filters: The host table with index " + currentHostTableId + " does not exist");
					}	else	{

            RecordFilter_Element rf = new RecordFilter_Element();
            // rsFilterIndex points at GXSequence here; getFilterElementFromRS moves past it and
            // then reads the name and the filter type.
            getFilterElementFromRS(rf, loadRS, rsFilterIndex);
            currentHostTable.addRecordFilter(rf);
	    			filterCounter++;
					}
				}

				GXAbstractDBManager.printElementCountMessage("Host table filter", filterCounter, hostTableId != null);

		}	catch(Exception e){

      HostTable_Element hostTable = getHostTable(hostTableId);
      String hostTableName = hostTable != null ? hostTable.getName() : null;

      GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
      GXAbstractDBManager.printElementLoadErrorMessage("filters for host table", hostTableName, e);
		}	finally	{
			closeQuery(loadRS, loadQuery);
		}
	}

	/**
	 * Writes each filter with a sequence equal to its list position. insertFilter also writes that
	 * filter's columns under the same sequence.
	 */
	private void insertAllFilters(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
	  RecordFilters_Element filters = hostTable.getRecordFilters();
	  int filterCount = (filters != null)?filters.getRecordFilterCount():0;
	  int sequence = 0;

		for(int f = 0; f < filterCount; f++){
      insertFilter(conn, filters.getRecordFilterAt(f), hostTable, sequence);
			sequence++;
		}
	}

	/**
	 * The filter columns are written inside the try block. A failing filter column is therefore
	 * logged by insertFilterColumn, then logged again here with this method's SQL text, and then
	 * rethrown.
	 */
	public void insertFilter(GXApplDbConn conn, RecordFilter_Element rf , HostTable_Element hostTable, int sequence) throws GXDBManagerException{
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXHostTableFilters");
    try{
    	setFilterElementToSqlQuery(rf, insertQuery, hostTable.getGuid(), sequence);
	    int insertResult = insertQuery.queryInsert(conn);
	    if(insertResult <= 0){
        throw new GXDBManagerException("Unable to insert a filter " + sequence + " to the database", null);
      }

      // Insert the filter columns
      insertAllFilterColumns(conn, rf, hostTable, sequence);

    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while inserting filter '" + sequence + "' to host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
	}

	/**
	 * Removes only the filter rows; filter column rows are removed separately by
	 * deleteAllFilterColumns, which both update and delete call.
	 */
	public void deleteAllFilters(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXHostTableFilters");

    try{
    	deleteQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTable.getGuid());
	    int deleteResult = deleteQuery.queryDelete(conn);
	    if(deleteResult < 0){
        throw new GXDBManagerException("Unable to delete the filters of host table " + hostTable.getName() + " from the database", null);
      }
    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while deleting all filter of host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
	}

    /**
     * Attaches filter-column rows to the filters rebuilt by loadFilters, using GXSequence as the
     * filter's list index. Rows come ordered by guid and then sequence, so the filter lookup
     * repeats only when the sequence changes.
     */
    public void loadFilterColumns(GXApplDbConn conn, String hostTableId){

		int columnCounter = 0;
		String lastHostTableId = null;
		String currentHostTableId = null;
		HostTable_Element currentHostTable = null;
    int lastFilterId = -1;
    int currentFilterId = -1;
    RecordFilter_Element currentFilter = null;

		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXHostTableFilterColumns");

		loadQuery.addSelectColumn("GXHostTableUniqueId");
		loadQuery.addSelectColumn("GXSequence");
		loadQuery.addSelectColumn("GXColumnId");


		if(hostTableId != null){
			loadQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTableId);
		}
		loadQuery.addOrderBy("GXHostTableUniqueId");
		loadQuery.addOrderBy("GXSequence");

		try{

			loadRS = loadQuery.querySelect(conn);
			if(loadRS == null){
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
				while(loadRS.next()){

					int rsFilterColumnIndex = 1;
					// Handle the primary key columns
					currentHostTableId = loadRS.getString(rsFilterColumnIndex++);

					if(!currentHostTableId.equals(lastHostTableId)){

            // Find the new host table
						currentHostTable = getHostTable(currentHostTableId);
						lastHostTableId = currentHostTableId;
            // Reset for each table so that the first row of a new table always looks up its
            // filter.
            lastFilterId = -1;
					}

					if(currentHostTable == null){
						GXLog.warning(this, "Error occurred while loading host table filter columns: The host table with index " + currentHostTableId + " does not exist");
					}	else	{


            currentFilterId = loadRS.getInt(rsFilterColumnIndex++);
            if (currentFilterId != lastFilterId) {
              currentFilter = currentHostTable.getRecordFilterAt(currentFilterId);
              lastFilterId = currentFilterId;
            }

            // Rows for a filter that cannot be found are skipped, each with its own warning.
            if(currentFilter == null){
              GXLog.warning(this, "Error occurred while loading host table filter columns: The filter with index " + currentFilterId + " does not exist");
            }
            else	{
              FilterColumn_Element fc = new FilterColumn_Element();
              getFilterColumnElementFromRS(fc, loadRS, rsFilterColumnIndex);
              currentFilter.addFilterColumn(fc);
              columnCounter++;
            }
					}
				}

				GXAbstractDBManager.printElementCountMessage("Host table filter column", columnCounter, hostTableId != null);

		}	catch(Exception e){

      HostTable_Element hostTable = getHostTable(hostTableId);
      String hostTableName = hostTable != null ? hostTable.getName() : null;

      GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
      GXAbstractDBManager.printElementLoadErrorMessage("filter columns for host table", hostTableName, e);
		}	finally	{
			closeQuery(loadRS, loadQuery);
		}
	}

	/**
	 * Every filter-column row of a filter carries the filter's sequence, not a position of its
	 * own; the stored GXColumnId tells the rows apart.
	 */
	private void insertAllFilterColumns(GXApplDbConn conn, RecordFilter_Element rf, HostTable_Element hostTable, int sequence) throws GXDBManagerException{
	  FilterColumns_Element columns = rf.getFilterColumns();
	  int columnCount = (columns != null)?columns.getFilterColumnCount():0;

		for(int c = 0; c < columnCount; c++){
      insertFilterColumn(conn, columns.getFilterColumnAt(c), hostTable, sequence);
		}
	}

	/**
	 * Any failure is logged with the SQL text and rethrown to insertFilter, which logs it once
	 * more.
	 */
	public void insertFilterColumn(GXApplDbConn conn, FilterColumn_Element fc , HostTable_Element hostTable, int sequence) throws GXDBManagerException{
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXHostTableFilterColumns");

    try{
    	setFilterColumnElementToSqlQuery(fc, insertQuery, hostTable.getGuid(), sequence);
	    int insertResult = insertQuery.queryInsert(conn);
	    if(insertResult <= 0){
        throw new GXDBManagerException("Unable to insert a filter column " + fc.getId() + " to the database", null);
      }

    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while inserting filter column '" + fc.getId() + "' to host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
	}

	public void deleteAllFilterColumns(GXApplDbConn conn, HostTable_Element hostTable) throws GXDBManagerException{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXHostTableFilterColumns");

    try{
    	deleteQuery.addCriteriaQuoted("GXHostTableUniqueId", hostTable.getGuid());
	    int deleteResult = deleteQuery.queryDelete(conn);
	    if(deleteResult < 0){
        throw new GXDBManagerException("Unable to delete the filter columns of host table " + hostTable.getName() + " from the database", null);
      }
    } catch(GXDBManagerException e){
      GXLog.error(this, "Error occurred while deleting all filter columns of host table '" + hostTable.getName() + "'");
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
	}



	/**
	 * The sort order and sort type come from the caller because they live in the host table's sort
	 * rules, not in the column element.
	 */
	private void setColumnElementToSqlQuery(TableColumn_Element column, int sortOrder, int sortType, GXSqlQueryExecuter query, String hostTableId, int sequence){
		query.addParameterQuoted("GXHostTableUniqueId", hostTableId);
		query.addParameter("GXColumnId", column.getId());
		query.addParameter("GXSequence", sequence);
		query.addParameterQuoted("GXName", column.getName());
		query.addParameterQuoted("GXDescription", column.getDescription());
		query.addParameterQuoted("GXCaption", column.getCaption());
		query.addParameter("GXDataType", column.getDataType());
		query.addParameter("GXIsPrimaryKey", column.getIsPrimaryKey());

		query.addParameter("GXMappingType", column.getColumnMappingMappingType());
		query.addParameter("GXMappedObjectId", column.getColumnMappingId());
		query.addParameterQuoted("GXVariableName", column.getColumnMappingVariableName());
		query.addParameter("GXSortOrder", sortOrder);
		query.addParameter("GXSortType", sortType);
	}

	/**
	 * Reads from nextRsColumn onward in the select order of loadColumns, from the column id
	 * through the variable name, and returns the index after the last value read; the caller uses
	 * that index for the sort columns. Only mapping type 0 resolves a mapping core here, and a
	 * missing core is logged rather than thrown. Other mapping types keep only the type and the
	 * variable name.
	 */
	private int getColumnElementFromRS(HostTable_Element hostTable, TableColumn_Element column, ResultSet rs, int nextRsColumn) throws GXDBManagerException{

		try{
			column.setId(rs.getInt(nextRsColumn++));
			// This advances past the GXSequence position without reading its value; the local
			// holds the index, and the error message below prints that index.
			int sequence = nextRsColumn++;
			column.setName(rs.getString(nextRsColumn++));
			column.setDescription(rs.getString(nextRsColumn++));
			column.setCaption(rs.getString(nextRsColumn++));
			column.setDataType(rs.getInt(nextRsColumn++));
			column.setIsPrimaryKey(rs.getBoolean(nextRsColumn++));

			int mappingType = rs.getInt(nextRsColumn++);
			int mappedIndex = rs.getInt(nextRsColumn++);
			column.setColumnMappingMappingType(mappingType);
			// Mapping type 0: the column is mapped to a field
			if(mappingType == 0){
        Core_Element columnMapping = getElementCore(mappedIndex, 2);
				if(columnMapping != null){
		  	  column.setColumnMappingCore(columnMapping);
				} else {
          GXLog.error(this, "Error loading host table '" + hostTable.getName() + "' column " + sequence + ": field with index " + mappedIndex + " does not exist");
        }
			}
			// Read after the mapping block for every mapping type, which keeps the returned index
			// in step with the select list.
			column.setColumnMappingVariableName(rs.getString(nextRsColumn++));
		} catch(Exception e){
      throw new GXDBManagerException(e.getMessage(), e);
    }

		return nextRsColumn;
	}

	/**
	 * Reads only GXScreenId; the caller has already consumed the guid and the sequence.
	 */
	private void getMappedScreenElementFromRS(MappedScreen_Element element, ResultSet rs, int nextRsColumn) throws GXDBManagerException{

		try{
      int mappedScreenId = rs.getInt(nextRsColumn++);

			Core_Element mappedScreenCore = null;

      // If the core is screen any, get it from the special table, else from Cores
			Core_Element screenAny = GXCommonCoreEntities.getScreenCoreAny();
      // The screen-any core is matched by id and used as is; every other id goes through the
      // general core lookup.
      if(mappedScreenId == screenAny.getId()) {
        mappedScreenCore = screenAny;
      }	else	{
        mappedScreenCore = getElementCore(mappedScreenId, 3);
      }

			if(mappedScreenCore == null){
        throw new GXDBManagerException("Screen with index " + mappedScreenId + " does not exist", null);
				}

			element.setCore(mappedScreenCore);
		} catch(Exception e){
      throw new GXDBManagerException(e.getMessage(), e);
    }
		return;
	}


	/**
	 * The sequence is the owning column's position, which loadMappedScreens uses to find the
	 * column again.
	 */
	private void setMappedScreenElementToSqlQuery(MappedScreen_Element element, GXSqlQueryExecuter query, String hostTableId, int sequence){
		query.addParameterQuoted("GXHostTableUniqueId", hostTableId);
		query.addParameter("GXSequence", sequence);
		query.addParameter("GXScreenId", element.getId());
	}

	private void getFilterElementFromRS(RecordFilter_Element element, ResultSet rs, int nextRsColumn) throws GXDBManagerException {
		try{
			// Skip the sequence column
			nextRsColumn++;
			element.setName(rs.getString(nextRsColumn++));
			element.setFilterType(rs.getInt(nextRsColumn++));
		} catch(Exception e){
      throw new GXDBManagerException(e.getMessage(), e);
    }
	}


	/**
	 * The sequence is the filter's list position; loadFilterColumns relies on it matching the
	 * sequence written for this filter's columns.
	 */
	private void setFilterElementToSqlQuery(RecordFilter_Element element, GXSqlQueryExecuter query, String hostTableId, int sequence){
		query.addParameterQuoted("GXHostTableUniqueId", hostTableId);
		query.addParameter("GXSequence", sequence);
		query.addParameterQuoted("GXName", element.getName());
		query.addParameter("GXFilterType", element.getFilterType());
	}


	/**
	 * Reads GXColumnId at the given index; the caller has already consumed the guid and the
	 * sequence.
	 */
	private void getFilterColumnElementFromRS(FilterColumn_Element element, ResultSet rs, int nextRsColumn) throws GXDBManagerException{
		try{
			element.setId(rs.getInt(nextRsColumn++));
		} catch(Exception e){
      throw new GXDBManagerException(e.getMessage(), e);
    }
	}

	private void setFilterColumnElementToSqlQuery(FilterColumn_Element element, GXSqlQueryExecuter query, String hostTableId, int sequence){
		query.addParameterQuoted("GXHostTableUniqueId", hostTableId);
		query.addParameter("GXSequence", sequence);
		query.addParameter("GXColumnId", element.getId());
	}




	/**
	 * A null lookup result passes through the cast as null, which every caller in this class
	 * checks before use.
	 */
	private HostTable_Element getHostTable(String id){
    return (HostTable_Element)m_tables.getElementByGuid(id);
  }

  protected int getEntityType() {
    return 13;
  }

  /**
   * Writes the same columns that addSpecificSelectColumns selects. A null header writes
   * NO_TABLE_HEADER to all four corners, which getSpecificElementFromRS reads back as no header.
   * The lookup path is stored by both id and guid, but loading resolves it by the guid only.
   */
  protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query ){
    HostTable_Element ht = (HostTable_Element)element;

    query.addParameter("GXTableType", ht.getTableType());
    query.addParameter("GXInvokedObjectType", ht.getInvokedObjectType());
    query.addParameter("GXInvokedObjectId", ht.getInvokedObjectId());
    query.addParameter("GXMasterScreenId", ht.getMasterScreenId());
    TableHeader_Element header = ht.getTableHeader();
    if(header != null){
      query.addParameter("GXHeaderUpperLeftRow", header.getUpperLeftRow());
      query.addParameter("GXHeaderUpperLeftColumn", header.getUpperLeftColumn());
      query.addParameter("GXHeaderLowerRightRow", header.getLowerRightRow());
      query.addParameter("GXHeaderLowerRightColumn", header.getLowerRightColumn());
    }	else	{
      query.addParameter("GXHeaderUpperLeftRow", NO_TABLE_HEADER);
      query.addParameter("GXHeaderUpperLeftColumn", NO_TABLE_HEADER);
      query.addParameter("GXHeaderLowerRightRow", NO_TABLE_HEADER);
      query.addParameter("GXHeaderLowerRightColumn", NO_TABLE_HEADER);
    }
    query.addParameter("GXLookupPathId", ht.getLookupPathId());
    query.addParameterQuoted("GXLookupPathGuid", ht.getLookupPathGuid());
  }

  protected GXIMainLogicElement newEntity(){
    return new HostTable_Element();
  }

}
