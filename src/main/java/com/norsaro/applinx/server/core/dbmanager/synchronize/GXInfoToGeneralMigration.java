/*
 * Copies the descriptive info of older per-type entity tables into one general entities table. The
 * constructor maps eight element type codes to TypeTableData descriptors holding each source
 * table's column names, and builds one more descriptor for the general table. execute first loads
 * every row of every mapped table into Info_Element objects, then inserts each of them into the
 * general table through the general descriptor. A type whose load fails is logged and skipped,
 * while the first failed insert is logged and stops the run.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXAbstractDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GXInfoToGeneralMigration implements GXISynchronizationTask
{
	/**
	 * Holds one table's column names for the info fields. A null column name means the table lacks
	 * that field, so it is left out of the select and is not read back.
	 */
	class TypeTableData
	{
		/**
		 * Element type code stamped on every Info_Element read from this table; it is also this
		 * descriptor's key in m_tableByType.
		 */
		private final int m_type;
		private final String m_TABLE;
		private final String m_ID;
		private final String m_GUID;
		private final String m_PARENT;
		private final String m_NAME;
		private final String m_DESCRIPTION;
		private final String m_CREATED;
		private final String m_LAST_UPDATE;
		private final String m_MODIFYING_USER;
		private final String m_SUBTYPE;
		// TYPE column name to be used by GeneralEntities table only.
		private String m_TYPE;

		TypeTableData(int type, String table, String id, String guid, String parent, String name, String description, String created,
				String lastUpdate, String modifyingUser, String subType)
		{
			super();
			this.m_type = type;
			m_TABLE = table;
			m_ID = id;
			m_GUID = guid;
			m_PARENT = parent;
			m_NAME = name;
			m_DESCRIPTION = description;
			m_CREATED = created;
			m_LAST_UPDATE = lastUpdate;
			m_MODIFYING_USER = modifyingUser;
			m_SUBTYPE = subType;
		}

		/**
		 * Builds an insert from every info field, quoting text and dates and leaving numbers
		 * unquoted; dates are compressed into their stored form first. It is only called on the
		 * general descriptor, which has every column name set, including the type column.
		 */
		public GXSqlQueryExecuter buildInsertQuery(Info_Element info)
		{
			GXSqlQueryExecuter query = new GXSqlQueryExecuter(m_TABLE);
			query.addParameter(m_ID, info.getId());
			query.addParameterQuoted(m_GUID, info.getGuid());
			query.addParameter(m_PARENT, info.getParentIndex());
			query.addParameterQuoted(m_NAME, info.getName());
			query.addParameterQuoted(m_DESCRIPTION, info.getDescription());
			query.addParameterQuoted(m_CREATED, GXAbstractDBManager.compressDate(info.getCreated()));
			query.addParameterQuoted(m_LAST_UPDATE, GXAbstractDBManager.compressDate(info.getLastUpdated()));
			query.addParameterQuoted(m_MODIFYING_USER, info.getModifyingUser());
			query.addParameter(m_SUBTYPE, info.getSubType());
			query.addParameter(m_TYPE, info.getType());
			return query;
		}

		/**
		 * Reads one row into a new Info_Element, advancing the column index only for the columns
		 * that buildLoadQuery selected, so both methods must keep the same field order. For the
		 * pool table, which has no parent, created, update, user or subtype columns, id is column
		 * 1, GUID 2, name 3 and description 4; fields not selected keep the new element's
		 * defaults.
		 */
		public Info_Element readInfo(ResultSet loadRS) throws SQLException
		{
			int rsColumnIndex = 1;// rs index starts from 1
			Info_Element info = new Info_Element();
			info.setType(m_type);
			if (m_ID != null)
			{
				info.setId(loadRS.getInt(rsColumnIndex++));
			}
			if (m_GUID != null)
			{
				info.setGuid(loadRS.getString(rsColumnIndex++));
			}
			if (m_PARENT != null)
			{
				info.setParentIndex(loadRS.getInt(rsColumnIndex++));
			}
			if (m_NAME != null)
			{
				info.setName(loadRS.getString(rsColumnIndex++));
			}
			if (m_DESCRIPTION != null)
			{
				info.setDescription(loadRS.getString(rsColumnIndex++));
			}
			if (m_CREATED != null)
			{
				info.setCreated(GXAbstractDBManager.formatDate(loadRS.getString(rsColumnIndex++)));
			}
			if (m_LAST_UPDATE != null)
			{
				info.setLastUpdated(GXAbstractDBManager.formatDate(loadRS.getString(rsColumnIndex++)));
			}
			if (m_MODIFYING_USER != null)
			{
				info.setModifyingUser(loadRS.getString(rsColumnIndex++));
			}
			if (m_SUBTYPE != null)
			{
				info.setSubType(loadRS.getInt(rsColumnIndex++));
			}

			// The path table has no subtype column; its subtype is instead derived from the two
			// extra columns selected after the others. With the path descriptor's eight named
			// columns, GXRecType is column 9 and GXInvocationType is column 10.
			if (isPath())
			{
				int pathRecType = loadRS.getInt(rsColumnIndex++);
				int invokeType = loadRS.getInt(rsColumnIndex++);
				// An invocation type of 1 is passed on as the exception flag.
				boolean isException = (invokeType == 1);
				info.setSubType(GXElementHandler.getInfoPathSubType(pathRecType, isException));
			}

			return info;
		}

		private void addSelectColumn(GXSqlQueryExecuter loadQuery, String columnName)
		{
			if (columnName != null)
			{
				loadQuery.addSelectColumn(columnName);
			}
		}

		private boolean isPath()
		{
			return m_type == 4;
		}

		public int getType()
		{
			return m_type;
		}

		public void setTypeColumn(String type)
		{
			m_TYPE = type;
		}

		/**
		 * Selects the non-null columns in the same order that readInfo reads them, then adds the
		 * two extra columns for the path descriptor only.
		 */
		public GXSqlQueryExecuter buildLoadQuery()
		{
			GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter(m_TABLE);
			addSelectColumn(loadQuery, m_ID);
			addSelectColumn(loadQuery, m_GUID);
			addSelectColumn(loadQuery, m_PARENT);
			addSelectColumn(loadQuery, m_NAME);
			addSelectColumn(loadQuery, m_DESCRIPTION);
			addSelectColumn(loadQuery, m_CREATED);
			addSelectColumn(loadQuery, m_LAST_UPDATE);
			addSelectColumn(loadQuery, m_MODIFYING_USER);
			addSelectColumn(loadQuery, m_SUBTYPE);
			if (isPath())
			{
				addSelectColumn(loadQuery, "GXRecType");
				addSelectColumn(loadQuery, "GXInvocationType");
			}

			return loadQuery;
		}
	}

	/**
	 * Per-type source descriptors keyed by element type code, one entry per code.
	 */
	private final Map<Integer, TypeTableData> m_tableByType = new HashMap<Integer, TypeTableData>();

	/**
	 * Target descriptor and the only one with a type column, so each inserted row keeps the type
	 * code of the table it was read from.
	 */
	private final TypeTableData m_generalTable;

	public GXInfoToGeneralMigration()
	{
		// Info element type tables data
		TypeTableData field = new TypeTableData(2, "GXFields", "GXFieldIndex", "GXUniqueId", "GXParentIndex",
				"GXFieldName", "GXDescription", "GXCreated", "GXLastUpdated", "GXModifyingUser", null);
		TypeTableData screen = new TypeTableData(3, "GXScreens", "GXScreenIndex", "GXUniqueId", "GXParentIndex",
				"GXScreenID", "GXDescription", "GXCreated", "GXLastUpdated", "GXModifyingUser", "GXSubType");

		TypeTableData folder = new TypeTableData(1, "GXFolders", "GXFolderIndex", "GXUniqueId", "GXParentIndex",
				"GXFolderName", "GXDescription", "GXCreated", "GXLastUpdated", "GXModifyingUser", null);
		TypeTableData service = new TypeTableData(5, "GXServices", "GXServiceIndex", "GXUniqueId",
				"GXParentIndex", "GXServiceName", "GXDescription", "GXCreated", "GXLastUpdated", "GXModifyingUser", null);
		TypeTableData pool = new TypeTableData(11, "GXConnectionPools", "GXPoolIndex", "GXUniqueId",
				null, "GXPoolName", "GXDescription", null, null, null, null);
		TypeTableData path = new TypeTableData(4, "GXPaths", "GXPathIndex", "GXUniqueId", "GXParentIndex",
				"GXPathID", "GXDescription", "GXCreated", "GXLastUpdated", "GXModifyingUser", null);
		TypeTableData infoSet = new TypeTableData(7, "GXConnectionInformationSets", "GXInfoSetId",
				"GXUniqueId", null, "GXName", "GXDescription", "GXCreated", "GXLastUpdated", null, null);
		TypeTableData gui = new TypeTableData(6, "GXGuiElements", "GXGuiElementIndex", "GXUniqueId", null,
				"GXGuiElementName", null, null, null, null, null);

		// general
		m_generalTable = new TypeTableData(0, "GXGeneralEntities", "GXId", "GXUniqueId", "GXParentId", "GXName", "GXDescription",
				"GXCreated", "GXLastUpdated", "GXModifyingUser", "GXSubType");
		// Gives the general table its type column, so buildInsertQuery writes info.getType()
		// there.
		m_generalTable.setTypeColumn("GXType");

		m_tableByType.put(field.getType(), field);
		m_tableByType.put(screen.getType(), screen);

		m_tableByType.put(folder.getType(), folder);
		m_tableByType.put(service.getType(), service);

		m_tableByType.put(pool.getType(), pool);
		m_tableByType.put(path.getType(), path);
		m_tableByType.put(infoSet.getType(), infoSet);
		m_tableByType.put(gui.getType(), gui);
	}

	/**
	 * All infos are loaded before any insert, so every source row is held in memory at once. The
	 * fixed message is returned only if every insert succeeds.
	 */
	public String execute(GXApplDbConn conn) throws GXDBManagerException
	{
		List<Info_Element> infos = loadInfosOfOldEntities(conn);
		insertToGeneralTable(infos, conn);
		return "\nImported All entities info to general table.";
	}

	/**
	 * Inserts in list order. A negative insert result is turned into an exception; that exception,
	 * or any thrown by the insert, is logged with the SQL text and rethrown, which stops the loop
	 * at the first failing row.
	 */
	private void insertToGeneralTable(List<Info_Element> infos, GXApplDbConn conn) throws GXDBManagerException
	{
		for (Info_Element info : infos)
		{
			GXSqlQueryExecuter query = m_generalTable.buildInsertQuery(info);
			try
			{
				int insertResult = query.queryInsert(conn);
				if (insertResult < 0)
				{
					throw new GXDBManagerException("Could not insert " + GXElementsUtil.elementTypedName(info)
							+ " to the general entity database table.", null);
				}
			}
			catch (GXDBManagerException e)
			{
				GXLog.error(this, e.getMessage());
				GXLog.error(this, "Sql query was: " + query.getLastQueryString());
				throw e;
			}
		}
	}

	/**
	 * Tables are read in the key order of the HashMap, which HashMap does not define, so the order
	 * of the resulting list, and of the inserts, follows that iteration.
	 */
	private List<Info_Element> loadInfosOfOldEntities(GXApplDbConn conn)
	{
		List<Info_Element> infos = new LinkedList<Info_Element>();
		for (int type : m_tableByType.keySet())
		{
			load(conn, infos, type);
		}
		return infos;
	}

	/**
	 * Reads one type's table and appends its rows. A null result set becomes an exception; it and
	 * any other exception are caught here, logged with the SQL and the type name, and not
	 * rethrown. The migration then goes on with the other types, and any rows of this type read so
	 * far stay in the list.
	 */
	private void load(GXApplDbConn conn, List<Info_Element> infos, int type)
	{
		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = m_tableByType.get(type).buildLoadQuery();
		try
		{
			loadRS = loadQuery.querySelect(conn);
			if (loadRS == null)
			{
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
			while (loadRS.next())
			{
				Info_Element info = m_tableByType.get(type).readInfo(loadRS);
				if (info != null)
				{
					infos.add(info);
				}
			}
		}
		catch (Exception e)
		{
			GXLog.error(this, "SQL error: " + loadQuery.getLastQueryString());
			GXLog.exception(this, e, "error loading infos of type: " + GXElementsUtil.getElementTypeAsString(type));
		}
		finally
		{
			// Closes the result set and the query whether or not loading succeeded; loadRS may
			// still be null here.
			GXAbstractDBManager.closeQuery(loadRS, loadQuery);
		}
	}
}
