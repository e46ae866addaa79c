/*
 * Builds a runtime table by running a path through the session and filling the table from the
 * screens and variables the path returns. The constructor passes the column map, filters, sort
 * rules and lookup path to the parent class, records the invoked path, and keeps a master screen
 * that only the master table kind reads. execute picks the table class from m_tableType, lets the
 * parent prepare the table, fills it and then sorts it. getColumnsScreensNames supplies the screen
 * list that a master table needs.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.table.GXDefaultTable;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.baseobject.table.GXMasterTable;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXPath;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXNumericHashtable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXPathWrapperTable extends GXHostTableDefinition
{
		private static final int TYPE_STANDARD = 0;
		private static final int TYPE_MASTER = 1;
		
		/**
		 * Selects which table class execute builds; as an int field it starts at 0, which is
		 * TYPE_STANDARD.
		 */
		private int m_tableType;
		
		/**
		 * Read only when m_tableType is TYPE_MASTER, where its full name is passed to the master
		 * table.
		 */
		private GXScreenDefinition m_masterScreen;
		
		
		/**
		 * Creates a minimal path wrapper table from the application and id only.
		 */
		public GXPathWrapperTable(GXAppl application,int id)
		{
			super(application, id);
		}

		
		public GXPathWrapperTable(GXAppl application,int id,GXPath invokedScreen,GXNumericHashtable columns,List<GXRecordFilterDefinition> filters,List<GXSortRuleDefinition> sortRules,GXScreenDefinition masterScreen,GXPath lookupPath)
		{
			super(application, id, columns,filters,sortRules, lookupPath);
			setInvokedObject(invokedScreen);
			m_masterScreen = masterScreen;
		}
		
		
		@Override
		public GXITable execute(GXTableExecutionContext context) throws GXGeneralException
		{
			// Runs the path from the context's path input, so the context must be built with a
			// session and path input; the screen-only constructor leaves the session null.
			GXIPathOutput pathOutput = context.getSession().executePath(context.getPathInput(), false,GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);

			// No path output means no table: the caller gets null, not an empty table.
			if (pathOutput == null) {
				return null;
			}
			
			GXITable table;
			
			switch (m_tableType)
			{

				case TYPE_STANDARD:
								table = new GXDefaultTable(getName());
								break;
					
				case TYPE_MASTER:
								table = new GXMasterTable(getName(), getColumnsScreensNames(), m_masterScreen.getFullName());
								break;
					
				default: throw new IllegalArgumentException("Invalid table type: "+m_tableType);
					
			}
			
			
			// Preparation runs before createTable and sorting runs after it, so the sort works on
			// rows that are already filled.
			initRuntimeTable(table);
			table.createTable(pathOutput.getScreenCollection(), pathOutput.getVariables());

			sortTable(table);
			
			return table;

		}



		/**
		 * Returns the first mapped screen name of each field column, without repeats, in the order
		 * the column enumeration yields them; other column kinds are skipped. The set gives quick
		 * membership checks while the list keeps that order, so field columns on screens A, B, A
		 * give [A, B].
		 */
		private String[] getColumnsScreensNames()
		{
			Set<String> screensNames = new HashSet<String>();
			List<String> names = new ArrayList<String>();
			
			for (Enumeration e = getColumns().elements(); e.hasMoreElements();)
			{
				Object column = e.nextElement();
				
				if (column instanceof GXFieldTableColumnDefinition)
				{
					GXFieldTableColumnDefinition fieldColumnDefinition = (GXFieldTableColumnDefinition) column;
					
					String screenName = getMappedScreensNamesArray(fieldColumnDefinition)[0];
					
					if (!screensNames.contains(screenName))
					{
						screensNames.add(screenName);
						names.add(screenName);
					}
					
				}
			}
			
			String[] reply = new String[names.size()];
			return names.toArray(reply);
			
		}
		

		
}
