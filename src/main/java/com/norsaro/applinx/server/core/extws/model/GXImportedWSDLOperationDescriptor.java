/*
 * Describes one operation imported from a WSDL by adding a SOAP action string and a wrapped flag
 * to the inherited operation descriptor. Both fields take part in equality and hashing.
 */
package com.norsaro.applinx.server.core.extws.model;

import com.norsaro.util.webservices.model.GXOperationDescriptor;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXImportedWSDLOperationDescriptor extends GXOperationDescriptor
{

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The hash is built from the two fields declared here only. Objects that are equal by
		// equals always agree on both fields, so their hashes still match.
		result = prime * result + (m_isWrapped ? 1231 : 1237);
		result = prime * result
				+ ((m_soapAction == null) ? 0 : m_soapAction.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (getClass() != obj.getClass())
			return false;
		GXImportedWSDLOperationDescriptor other = (GXImportedWSDLOperationDescriptor) obj;
		// Equality requires the inherited state, the wrapped flag and the SOAP action all to
		// match. Both objects must also be exactly this class, so a subclass instance never equals
		// an instance of this class.
		return new EqualsBuilder().appendSuper(super.equals(obj))
				.append(m_isWrapped, other.m_isWrapped)
				.append(m_soapAction, other.m_soapAction).isEquals();
	}

	private String m_soapAction;

	@Override
	public String getSoapAction()
	{
		return m_soapAction;
	}

	public void setSoapAction(String soapAction)
	{
		m_soapAction = soapAction;
	}

	public GXImportedWSDLOperationDescriptor(String name, String id,
			String serviceId, String description, String targetNamespace)
	{
		super(name, id, serviceId, description, targetNamespace);
	}

	/**
	 * Stays false until setWrapped is called.
	 */
	private boolean m_isWrapped = false;

	public boolean isWrapped()
	{
		return m_isWrapped;
	}

	public void setWrapped(boolean isWrapped)
	{
		m_isWrapped = isWrapped;
	}
}
