package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.server.GXGeneralEntity;

public abstract class GXPath extends GXGeneralEntity{

	protected static String VAR_ARRAY_SUFFIX = "[]";
	protected static String VAR_ARRAY_DISPLAY_PREFIX = "array_";	
	protected static String VAR_DISPLAY_PREFIX = "var_";	
	
	
	/**
	 * describes whether any screen element has been encountered in the process of path execution
	 */
	private boolean m_isAnyScreenEncountered = false;

	
	public GXPath(GXAppl appl, GXIMainLogicElement path) {
		super(appl, path);
	}
	
	
	/**
	 * Returns null for a null path or for a type other than a path element or an info procedure
	 * subtype. Callers must handle null.
	 */
	public static GXPath createPath(GXAppl appl, GXIMainLogicElement path) {
		
		GXPath reply = null;
		
		if(path != null){
			// type 4: path element, type 9: procedure element
			if(path.getType() == Core_Element.ATT_Type_PATH) {
				reply = new GXPathOldImpl(appl, path);
			}
			else if (path.getType() == Core_Element.ATT_Type_PROCEDURE && GXElementHandler.isInfoProcedurePathSubType(path.getSubType())) {
				reply = new GXPathProcedureImpl(appl, path);
			}
		}
		
		return reply;
	}
	
	
	protected GXApplicationResource getAppResource() {
		return getApplication().getAppResources();
	}
	
	/**
	 * A flag that describes whether any screen element has been encountered in the process of path execution
	 * @return
	 */
	public boolean isAnyScreenEncountered() {
		return m_isAnyScreenEncountered;
	}

	
	/**
	 * Lets subclasses mark that a screen element was met during path execution. The flag is never
	 * reset automatically.
	 */
	protected void setAnyScreenEncountered(boolean flag) {
		m_isAnyScreenEncountered = flag;
	}
	
	
}
