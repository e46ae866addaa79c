/*
 * Builds a runtime table from a single screen instead of running a path. execute creates a default
 * table named after this definition, lets the parent prepare it, fills it from the context's
 * screen and sorts it. Unlike the path wrapper, it has no path that returns null.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.table.GXColumnNotFoundException;
import com.norsaro.applinx.baseobject.table.GXDefaultTable;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXPath;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXNumericHashtable;

import java.util.List;

public class GXScreenWrapperTable extends GXHostTableDefinition
{

		/**
		 * Creates a minimal screen wrapper table from the application and id only.
		 */
		public GXScreenWrapperTable(GXAppl application,int id)
		{
			super(application, id);
		}
		
		public GXScreenWrapperTable(GXAppl application, int id, GXScreenDefinition invokedScreen, GXNumericHashtable columns,List<GXRecordFilterDefinition> filters,List<GXSortRuleDefinition> sortRules, GXPath lookupPath)
		{
				super(application, id, columns,filters,sortRules, lookupPath);
				setInvokedObject(invokedScreen);
		}

		@Override
		public GXITable execute(GXTableExecutionContext context) throws GXColumnNotFoundException
		{
				GXITable table = new GXDefaultTable(getName());
				initRuntimeTable(table);
				// When the context was built without a screen, getScreen wraps the session's
				// current untransformed screen instead.
				table.createTable(context.getScreen());
				sortTable(table);
				return table;
		}

}
