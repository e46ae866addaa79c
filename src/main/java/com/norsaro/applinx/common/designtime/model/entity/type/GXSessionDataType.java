/*
 * Represents the session data kind as a singleton type with order 3 whose newEntity never creates
 * anything, since session data exists as one entity only.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public class GXSessionDataType extends GXEntityType {
	private static final long serialVersionUID = 1L;
	private static GXSessionDataType	m_instance	= new GXSessionDataType();
	
	private GXSessionDataType() {		
	}
	
	public static GXSessionDataType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.session_data";
	}
	
	public String getName() {
		return "Session Data";
	}
	
	public String getDescription() {
		return "A structure of session specific attributes which can be used in relevant entities throughout the session";
	}
	
	public int getOrder() {
		return 3;
	}
	
	/**
	 * Always throws UnsupportedOperationException, so generic code that creates entities from a
	 * type has to skip this one.
	 */
	public GXIEntity newEntity() {
		throw new UnsupportedOperationException("The session data is a singleton entity, generating new session data entities is not possible");
	}
}
