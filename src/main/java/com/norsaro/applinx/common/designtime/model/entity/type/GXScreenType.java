/*
 * Shared screen kind with its own singleton and a protected constructor, so the screen group and
 * single screen types can extend it; it reports order 0 and adds no newEntity.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public class GXScreenType extends GXAbstractEntityType {
	private static final long serialVersionUID = 1L;
	private static  GXScreenType	m_instance	= new GXScreenType();
	
	protected GXScreenType() {		
	}
	
	public static  GXScreenType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.screen";
	}
	
	public String getName() {
		return "Abstract Screen";
	}
	
	public String getDescription() {
		return "Screen or Screen Group";
	}
	
	public int getOrder() {
		return 0;
	}
}
