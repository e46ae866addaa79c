/*
 * Column for a path variable whose name is a plain string set after construction. It refers to no
 * other entity, so its referred list is empty.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.Collections;
import java.util.List;

public class GXOldPathVariablesConnectionInfoColumn extends GXAbstractConnectionInfoColumn {
	

	private static final long serialVersionUID = 1L;
	
	private static final String TYPE = "Path Variable";
	
	private String m_name;

	/**
	 * constructor - param send to super.
	 * @param colNum Column number
	 */
	public GXOldPathVariablesConnectionInfoColumn(int colNum) {
		super(colNum);
	}

	public String getName() {
		// Null until setName is called, so getFullName gives "null (Path Variable)" before then.
		return m_name;
	}

	public void setName(String name) {
		this.m_name = name;
	}

	
	@Override
	public String getType() {
		return TYPE;
	}

	public List<? extends GXIReference> getReferred() {
		return Collections.emptyList();
	}
}
