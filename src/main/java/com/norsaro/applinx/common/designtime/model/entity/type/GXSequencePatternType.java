/*
 * Pattern subtype singleton that overrides only the id, inheriting its name, description, order 21
 * and GXPatternEntity creation from GXPatternType.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public class GXSequencePatternType extends GXPatternType {
	private static final long serialVersionUID = 1L;
	private static GXSequencePatternType	m_instance	= new GXSequencePatternType();
	
	public static GXSequencePatternType instance() {
		return m_instance;
	}
	
	private GXSequencePatternType() {		
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.sequence pattern";
	}
}
