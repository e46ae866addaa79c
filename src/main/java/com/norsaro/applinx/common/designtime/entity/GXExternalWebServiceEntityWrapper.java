/*
 * Entity that carries one external web service description alongside the inherited descriptor
 * metadata, and whose copies get their own web service object.
 */
package com.norsaro.applinx.common.designtime.entity;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.util.GXICloneable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Wrapper for using the model elements of the entity layer.
 * 
 */
@XStreamAlias("ExternalWebServiceWrapper")
public class GXExternalWebServiceEntityWrapper extends GXEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * XStream writes and reads this field under the element name webService.
	 */
	@XStreamAlias("webService")
	private GXExternalWebServiceEntity m_webService;

	/**
	 * Used by clone; the web service stays null until setWebService is called, and copyInto needs
	 * it set.
	 */
	public GXExternalWebServiceEntityWrapper() {
	}

	public GXExternalWebServiceEntityWrapper(GXExternalWebServiceEntity webService) {
		m_webService = webService;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.util.GXICloneable#clone(boolean)
	 */
	@Override
	public GXICloneable clone(boolean isDeep) {
		// isDeep is not consulted; copyInto always builds a fresh web service object.
		GXExternalWebServiceEntityWrapper clone = new GXExternalWebServiceEntityWrapper();
		copyInto(clone);

		return clone;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.entity.GXEntity#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target) {
		GXExternalWebServiceEntityWrapper cTarget = (GXExternalWebServiceEntityWrapper) target;

		// A new object filled through init from the eleven source values keeps source and target
		// from sharing one web service; m_webService must be non-null here or the getter calls
		// throw NullPointerException.
		GXExternalWebServiceEntity tWebService = new GXExternalWebServiceEntity();
		tWebService
				.init(m_webService.getName(), m_webService.getPortName(),
						m_webService.getPortType(), m_webService.getEndpoint(),
						m_webService.getWsdlUrl(), m_webService.getNamespace(),
						m_webService.isElementFormQualified(),
						m_webService.getUsername(), m_webService.getPassword(),
						m_webService.getCSwsdlUrl(),
						m_webService.getCSServiceKey());

		cTarget.setWebService(tWebService);
		// The base copy runs last and only sets the descriptor, so the web service set above is
		// not overwritten.
		super.copyInto(target);
	}

	/**
	 * @return the webService
	 */
	public GXExternalWebServiceEntity getWebService() {
		return m_webService;
	}

	/**
	 * @param webService
	 *            the webService to set
	 */
	public void setWebService(GXExternalWebServiceEntity webService) {
		m_webService = webService;
	}

}
