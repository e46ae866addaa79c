/*
 * Pattern subtype singleton that changes only the id; its name, description, order 21 and
 * GXPatternEntity creation come from GXPatternType.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public class GXOneOfPatternType extends GXPatternType {
	private static final long serialVersionUID = 1L;
	private static GXOneOfPatternType	m_instance	= new GXOneOfPatternType();
	
	public static GXOneOfPatternType instance() {
		return m_instance;
	}
	
	private GXOneOfPatternType() {		
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.one of pattern";
	}
}
