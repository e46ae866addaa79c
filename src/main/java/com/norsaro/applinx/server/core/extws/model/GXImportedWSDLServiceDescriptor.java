/*
 * Describes a web service imported from a WSDL. The base type keeps its operations, and this class
 * adds the WSDL location, an element-form-qualified flag and one port. The port supplies the
 * service URI, so setPort must be called with a non-null port before getURI, or getURI throws a
 * NullPointerException.
 */
package com.norsaro.applinx.server.core.extws.model;

import com.norsaro.util.webservices.model.GXWebServiceDescriptor;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GXImportedWSDLServiceDescriptor extends
		GXWebServiceDescriptor<GXImportedWSDLOperationDescriptor>
{
	public GXImportedWSDLServiceDescriptor(String name, String guid,
			String targetNamespace, String wsdlUrl, String description,
			boolean elementFormQualified)
	{
		// The WSDL URL and the qualified flag are not passed to the base constructor; only this
		// class keeps them.
		super(name, guid, targetNamespace, description);
		m_isElementFormQualified = elementFormQualified;
		m_wsdlUrl = wsdlUrl;
	}

	private GXPortDescriptor m_port;

	public GXPortDescriptor getPort()
	{
		return m_port;
	}

	public void setPort(GXPortDescriptor port)
	{
		m_port = port;
	}

	private String m_wsdlUrl;

	public String getWsdlUrl()
	{
		return m_wsdlUrl;
	}

	@Override
	public int hashCode()
	{
		// The port is left out of the hash but compared in equals. Equal objects still share every
		// hashed field, so their hashes match.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(m_isElementFormQualified).append(m_wsdlUrl)
				.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		GXImportedWSDLServiceDescriptor other = (GXImportedWSDLServiceDescriptor) obj;
		// GXPortDescriptor does not override equals, so this compares ports by identity. Two
		// separate port objects with the same values make the services unequal.
		if (m_port == null)
		{
			if (other.m_port != null)
				return false;
		} else if (!m_port.equals(other.m_port))
			return false;
		return new EqualsBuilder()
				.append(m_isElementFormQualified,
						other.m_isElementFormQualified)
				.append(m_wsdlUrl, other.m_wsdlUrl).isEquals();
	}

	public void setWsdlUrl(String wsdlUrl)
	{
		m_wsdlUrl = wsdlUrl;
	}

	private boolean m_isElementFormQualified;

	public boolean isElementFormQualified()
	{
		return m_isElementFormQualified;
	}

	public void setElementFormQualified(boolean isElementFormQualified)
	{
		m_isElementFormQualified = isElementFormQualified;
	}

	@Override
	public String getURI()
	{
		// Returns the endpoint URL of the port, which can differ from the WSDL URL.
		return getPort().getUrl();
	}
}
