package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.table.GXTableMessageBridge;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.version.GXVersion;

/**
 * This task checks whether the application has an host table with sorting and warns that table sorting
 * functionality is not available.
 */
public class GXTableEntitiesSynchronizationTask implements GXIEntitiesSynchronizationTask {
	private static final String TABLE_SORTING_FUNCTIONALITY_MESSAGE = "Table sorting functionality is not available in this version.";

	private GXAppl m_fetchAppl = null;

	private HostTables_Element m_hostTables = null;

	public GXTableEntitiesSynchronizationTask(GXAppl fetchAppl) {
		m_fetchAppl = fetchAppl;
		// Host tables are taken once, at construction; with no app resources they stay null and
		// shouldExecute then always returns false.
		if (fetchAppl.getAppResources() != null) {
			m_hostTables = fetchAppl.getAppResources().getHostTables();
		}
	}

	/**
	 * Returns whether this task should be executed. It should be executed only if the given version is not
	 * later than 5.2.5.9999 and the application has host tables.
	 * 
	 * @return whether this task should be executed.
	 */
	public boolean shouldExecute(float dbVersion, GXVersion version) {
		// Versions later than 5.2.5.9999 skip the check, so every 5.2.5 build still runs it.
		if (version.compareTo("5.2.5.9999") > 0) {
			return false;
		}
		if (m_hostTables == null) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the application being synchronized has tables with sorting, and if so logs a warning.
	 * 
	 * @param application - the application being synchronized
	 * 
	 * @return the warning message, or an empty string if no table uses sorting
	 */
	public String execute(GXIApplicationContext application) throws GXDesignTimeException {
		// The same text is both logged and returned so it appears in the server log and in the
		// synchronization report.
		if (GXTableMessageBridge.tableContainsSorting(m_fetchAppl, m_hostTables)) {
			GXLog.warning(this, TABLE_SORTING_FUNCTIONALITY_MESSAGE);
			// The trailing new line lets reports from several tasks be concatenated one message
			// per line.
			return TABLE_SORTING_FUNCTIONALITY_MESSAGE + GXStringConsts.NEW_LINE;
		}

		return "";
	}
}
