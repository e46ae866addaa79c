package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.compare.converters.GXExternalWebServiceWrapper;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIPrivateEntitiesContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceProcedureType;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.norsaro.util.net.GXNetworkingUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@XStreamAlias("ExternalWebServiceEntity")
public class GXExternalWebServiceEntity extends GXAbstractEntity implements GXIPrivateEntitiesContainer {

	private static final String SOCKET_SEPARATOR = ":";

	private static final long serialVersionUID = 1L;

	
	@XStreamAlias("name")
	private String m_name;
	
	@XStreamAlias("portName")
	private String m_portName;
	
	@XStreamAlias("endpoint")
	private URI m_endpoint;
	
	@XStreamAlias("wsdlUrl")
	private URI m_wsdlUrl;

	@XStreamAlias("CSwsdlUrl")
	private URI m_CSwsdlUrl;

	@XStreamAlias("CSServiceKey")
	private String m_CSServiceKey;
	
	@XStreamAlias("namespace")
	private String m_namespace;
	
	@XStreamAlias("elementFormQualified")
	private boolean m_isElementFormQualified;

	@XStreamAlias("portType")
	private GXPortType m_portType;

	@XStreamAlias("username")
	private String m_username;
	
	@XStreamAlias("password")
	private String m_password;

	{
		m_isElementFormQualified = false;
	}

	public void init(String name, String portName, GXPortType portType, URI endpoint, URI wsdlUrl, String namespace, boolean isElementFormQualified, String username, String password,
					 URI csWsdlURL, String csServiceKey) {
		init(name, portName, portType, endpoint, wsdlUrl, namespace, isElementFormQualified);
		m_username = username;
		password = encodePassword(password);
		m_password = password;
		m_CSServiceKey = csServiceKey;
		m_CSwsdlUrl = csWsdlURL;
	}

	public void init(String name, String portName, GXPortType portType, URI endpoint, URI wsdlUrl, String namespace, boolean isElementFormQualified) {
		m_name = name;
		m_portName = portName;
		m_endpoint = endpoint;
		m_wsdlUrl = wsdlUrl;
		m_namespace = namespace;
		m_isElementFormQualified = isElementFormQualified;
		m_portType = portType;
	}
	
	public boolean isElementFormQualified() {
		return m_isElementFormQualified;
	}
	
	public String getName(){
		return m_name;
	}
	
	public String getNamespace(){
		return m_namespace;
	}
	
	public String getPortName(){
		return m_portName;
	}
	
	public URI getEndpoint(){
		return m_endpoint;
	}
	
	public URI getWsdlUrl(){
		return m_wsdlUrl;
	}

	public void setName(String name){
		m_name = name;
	}
	
	public void setPortName(String portName){
		m_portName = portName;
	}
	
	public void setEndpoint(URI endpoint){
		m_endpoint = endpoint;
	}
	
	public void setWsdlUrl(URI wsdlUrl){
		m_wsdlUrl = wsdlUrl;
	}
	
	public void setNamespace(String namespace){
		m_namespace = namespace;
	}
	
	public void setElementFormQualified(boolean isElementFormQualified){
		m_isElementFormQualified = isElementFormQualified;
	}
	
	public void setPortType(GXPortType portType){
		m_portType = portType;
	}
	
	public GXPortType getPortType(){
		return m_portType;
	}
	
	
	/**
	 * @return Collection of GXIEntityDescriptor with GXEntityVisibility.PRIVATE
	 */
	public Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException{
		Collection<GXIEntityDescriptor> privateEntities = new ArrayList<GXIEntityDescriptor>();
		List<? extends GXIReference> references = getReferred();
		GXIEntityDescriptor desc ;
		for (GXIReference ref : references) {
			desc = (GXIEntityDescriptor)ref.getTarget();
			if(desc.getVisibility().equals(GXEntityVisibility.PRIVATE)){
				privateEntities.add(desc);				
			}
		}
		return privateEntities;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<? extends GXIReference> getReferred() {
		try {
			List<GXIEntity> entities = getDescriptor().getApplication().getEntities(GXExternalWebServiceProcedureType.instance());
			List<GXIReference> references = new ArrayList<GXIReference>();
			for (GXIEntity entity : entities) {
				GXExternalWebServiceProcedureEntity externalWebServiceProcedureEntity = (GXExternalWebServiceProcedureEntity) entity;
				GXIEntityDescriptor service = externalWebServiceProcedureEntity.getWebService();
				if (service == null) {
					continue;
				}
				GXIEntityDescriptor serviceDescriptor = externalWebServiceProcedureEntity.getDescriptor();
				GXIEntityDescriptor descriptor = getDescriptor();
				//First try to compare the descriptors.
				if (!service.equals(descriptor)) {
					//Fall back to comparing the names.
					if (!service.getName().equals(descriptor.getName())) {
						continue;
					}
				}
				references.add(new GXEntityByGuidReference(serviceDescriptor, GXEntityRole.EXTERNAL_PROCEDURE_EXTERNAL_WS));
			}

			return references;
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Updates the Endpoint and the WSDL location to have a new host and port.
	 *
	 * @param newHost     The new host to use
	 * @param newPort     The new port to use, can be <= 0 to not use a port
	 * @param updateWsdlUrl If to update the WSDL URL
	 * @throws java.net.URISyntaxException
	 * @throws GXDesignTimeException
	 */
	public void updateUrls(String newHost, int newPort, boolean updateWsdlUrl) throws URISyntaxException, GXDesignTimeException
	{
		setEndpoint(getNewUri(getEndpoint(), newHost, newPort));
		if(updateWsdlUrl)
		{
			setWsdlUrl(getNewUri(getWsdlUrl(), newHost, newPort));
		}
	}

	/**
	 * Gets a new URI with the changed host and port from a given URI. The URI components (scheme, path, query and fragment)
	 * will be copied, just the host component and port (if specified) will be changed. The given URI must have an authority component.
	 *
	 * @param oldUri The old URI from which to copy the URI components and keep as is
	 * @param newHost The new host to change to.
	 * @param newPort The new port to change to, can be <= 0 to avoid using a port
	 * @return The new URI with the changed host (and port possibly)
	 * @throws java.net.URISyntaxException
	 * @throws GXDesignTimeException If the given URI has no authority component
	 */
	private URI getNewUri(URI oldUri, String newHost, int newPort) throws URISyntaxException, GXDesignTimeException {
		final String oldUriString = oldUri.toString();

		if (oldUri.getAuthority() == null) {
			throw new GXDesignTimeException(
					"The URI does not contain an authority component (probably created from a file). "
							+ "The target server cannot be changed.", null, 10003);
		}

		final int authorityIndex = oldUriString.indexOf(oldUri.getAuthority());
		int endIndex = authorityIndex + oldUri.getAuthority().length();

		String prefix = oldUriString.substring(0, authorityIndex);
		String suffix = oldUriString.substring(endIndex);

		StringBuffer newSocket = new StringBuffer(GXNetworkingUtil.encloseIPv6(newHost));
		if (newPort > 0) {
			newSocket.append(SOCKET_SEPARATOR);
			newSocket.append(Integer.toString(newPort, 10));
		}

		return new URI(prefix + newSocket.toString() + suffix);
	}

	public void setUsername(String username) {
		m_username = username;
	}

	public String getUsername() {
		return m_username;
	}

	public void setPassword(String password) {
		password = encodePassword(password); 
		m_password = password;
	}

	/**
	 * Encodes the password in the form in which it is stored.
	 */
	protected String encodePassword(String password) {
		if (password != null) {
			password = GXEncryptionStringUtil.encodeBase64(password);
		}
		return password;
	}

	/**
	 * Returns the decoded password, or null if none is set.
	 */
	public String getPassword() {
		if (m_password != null) {
			return GXEncryptionStringUtil.decodeBase64(m_password);
		}

		return null;
	}

	/**
	 * Resets the password to null instead of storing an empty password.
	 */
	public void resetPassword() {
		m_password = null;
	}

	public void setCSwsdlUrl(URI cSwsdlUrl) {
		m_CSwsdlUrl = cSwsdlUrl;
	}

	public URI getCSwsdlUrl() {
		return m_CSwsdlUrl;
	}

	public void setCSServiceKey(String cSServiceKey) {
		m_CSServiceKey = cSServiceKey;
	}

	public String getCSServiceKey() {
		return m_CSServiceKey;
	}

    @Override
    public Object getComparedPart() {
        return new GXExternalWebServiceWrapper(this);
    }
}
