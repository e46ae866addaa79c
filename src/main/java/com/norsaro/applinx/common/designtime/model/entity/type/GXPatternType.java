/*
 * Base pattern kind with its own singleton. Its protected constructor lets the one-of, sequence
 * and text pattern types extend it, and those three inherit its name, description, order 21 and
 * GXPatternEntity creation while overriding only the id.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.pattern.GXPatternEntity;

public class GXPatternType extends GXEntityType {
	private static final long serialVersionUID = 1L;
	private static GXPatternType	m_instance	= new GXPatternType();
	
	protected GXPatternType() {		
	}
	
	public static GXPatternType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.pattern";
	}
	
	public String getName() {
		return "Pattern";
	}
	
	public String getDescription() {
		return "A Pattern entity";
	}
	
	public int getOrder() {
		return 21;
	}
	
	public GXIEntity newEntity() {
		return new GXPatternEntity();
	}
}
