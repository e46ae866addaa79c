/*
 * Supplies the external web service entity kind as one eagerly built singleton. It reports a fixed
 * id, display name, description and order 14, creates a fresh GXExternalWebServiceEntity on each
 * newEntity call, and accepts a server license only when its SOA flag is set.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;

public final class GXExternalWebServiceType extends GXAbstractEntityType {
	private static GXExternalWebServiceType	m_instance	= new GXExternalWebServiceType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXExternalWebServiceType() {		
	}
	
	public static GXExternalWebServiceType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.external_ws";
	}
	
	public String getName() {
		return "External Web Service";
	}
	
	public String getDescription() {
		return "An entity which represnet an external Web Service imported from a WSDL file";
	}
	
	public int getOrder() {
		return 14;
	}
	
	public GXIEntity newEntity() {
		return new GXExternalWebServiceEntity();
	}
	
	/**
	 * Availability rests on isSOAEnabled alone, so a license with only the web flag set gets false
	 * here.
	 */
	public boolean isSupportLicense(GXServerLicense license) {
		return license.isSOAEnabled();
	}
}
