/*
 * Pattern subtype singleton that overrides only the id; its field and instance() are typed as
 * GXPatternType, so callers get no narrower type.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public class GXTextPatternType extends GXPatternType {
	private static final long serialVersionUID = 1L;
	private static GXPatternType	m_instance = new GXTextPatternType();
	
	public static GXPatternType instance() {
		return m_instance;
	}
	
	private GXTextPatternType() {		
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.text and attributes pattern";
	}
}
