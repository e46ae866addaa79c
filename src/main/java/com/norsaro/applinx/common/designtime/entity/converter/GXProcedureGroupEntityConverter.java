/*
 * Turns a procedure group entity into asset descriptors: the base converter builds the procedure
 * group asset, and a second service asset is built from the group's WSDL address. That address is
 * assembled from the server's HTTP port, the web services stack configuration and the group's full
 * name. It serves as both the service asset's GUID and its WSDL value. The service asset is added,
 * and its GUID put into the group asset's references, only when GXUrlUtil.waitForURLAvailability
 * accepts the WSDL URL.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetProcedureGroupDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetServiceDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureGroupType;
import com.norsaro.applinx.common.util.GXWebServicesUtils;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.net.http.GXUrlUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Set;

/**
 * 
 * Converters concrete for procedure groups
 * 
 * 
 */
public class GXProcedureGroupEntityConverter extends GXAbstractEntityConverter<GXProcedureGroupType>
{
	// =========================================================================================================================
	// Constants

	private static final String _SERVICE_GUID_EXTENSTION = "_SERVICE";

	// =========================================================================================================================
	// Methods

	/**
	 * 
	 * @see com.norsaro.applinx.common.designtime.entity.converter.GXAbstractEntityConverter#convert(GXIEntityDescriptor)
	 * @category Converters
	 */
	@Override
	public Collection<GXIAssetDescriptor> convert(GXIEntityDescriptor entityDescriptor)
	{
		// The first element of the base result is taken as the procedure group asset, so the base
		// converter must return at least one asset, and that asset must be a
		// GXAbstractAssetDescriptor for the cast to succeed.
		Collection<GXIAssetDescriptor> assets = super.convert(entityDescriptor);
		GXAbstractAssetDescriptor procedureGroupDescriptor = (GXAbstractAssetDescriptor) assets.iterator().next();
		GXAssetServiceDescriptor serviceAsset = createServiceAsset(entityDescriptor);
		if (serviceAsset != null)
		{
			// When the WSDL URL is not reported as available, the group asset is returned alone,
			// with no service asset and no reference to one.
			if (GXUrlUtil.waitForURLAvailability(serviceAsset.getWSDL(), 2, 500))
			{
				assets.add(serviceAsset);
				// The reference set is extended and then set back on the descriptor, so the group
				// asset ends up referencing the service GUID, which is the WSDL address string.
				Set<String> refrences = procedureGroupDescriptor.getReferences();
				refrences.add(serviceAsset.getGuid());
				procedureGroupDescriptor.setReferences(refrences);
			}
		}
		return assets;
	}

	/**
	 * Collects the information from entityDescriptor and fills asset according
	 * to it
	 * 
	 * @category Helper Methods
	 */
	protected GXAssetServiceDescriptor createServiceAsset(GXIEntityDescriptor entityDescriptor)
	{
		GXProcedureGroupEntity entity = (GXProcedureGroupEntity) entityDescriptor.fetchEntity();
		GXAssetServiceDescriptor assetDescriptor = null;
		assetDescriptor = new GXAssetServiceDescriptor();
		// The GUID is the WSDL address itself, or null when getWSDL cannot build it;
		// setServiceWSDL below computes the same address again for the WSDL value.
		assetDescriptor.setGuid(getWSDL(entity));
		assetDescriptor.setName(entityDescriptor.getName());
		assetDescriptor.setDescription(entityDescriptor.getDescription());
		assetDescriptor.setVersion((int) entityDescriptor.getRevision());
		setServiceWSDL(entity, assetDescriptor);
		return assetDescriptor;
	}

	/**
	 * Sets the {@link GXAssetServiceDescriptor#setWSDL(String) WSDL} value.
	 * 
	 * @category Helper Methods
	 */
	protected void setServiceWSDL(GXProcedureGroupEntity entity, GXAssetServiceDescriptor assetDescriptor)
	{
		assetDescriptor.setWSDL(getWSDL(entity));
	}

	/**
	 * @return the WSDL address of the procedure group, or null if it cannot be
	 *         determined
	 * @category Helper Methods
	 */
	private String getWSDL(GXProcedureGroupEntity entity)
	{
		try
		{
			URL serviceURL = fetchWSDLAddress(entity);
			// An empty address is treated like a missing one, so callers get null rather than an
			// empty string.
			if (serviceURL != null && serviceURL.toString().length() > 0)
			{
				return serviceURL.toString(); //$NON-NLS-1$
			}

		}
		catch (GXDesignTimeException | MalformedURLException ex)
		{
			// Failures to build the address are logged, not thrown, and end as a null result.
			GXLog.exception(this, ex);
		}

		return null;
	}

	/**
	 * Builds the WSDL address of the procedure group on the configured web
	 * services stack.
	 * 
	 * @category Helper Methods
	 */
	protected URL fetchWSDLAddress(GXProcedureGroupEntity entity) throws GXDesignTimeException, MalformedURLException
	{
		long serverHttpPort = GXServerContext.instance().getServerConfiguration().getServerHttpPort();
		GXWsStackConfiguration config = GXServerContext.instance().getServerConfiguration().getWsstackConfig();
		// A local stack uses the fixed deployer path, otherwise the configured servlet path is
		// used; either way getServicesAddress keeps only its first segment.
		String deploymentServlet = (config.isLocal() ? "/wsstack/sagdeployer/" : config.getServlet());
		String servlet = getServicesAddress(deploymentServlet);
		String applicationName = entity.getDescriptor().getApplication().getName();
		return GXWebServicesUtils.createWSDLURL(serverHttpPort, config, servlet, null, getProcedureGroupLocation(entity), applicationName);
	}

	/**
	 * Get the relative EntityAsCollection location slash "/" replaced with dots
	 * "."
	 * 
	 * @category Helper Methods
	 */
	private String getProcedureGroupLocation(GXProcedureGroupEntity entity)
	{
		// Drops the first character of the full name and turns each slash into a dot, so
		// "/samples/Orders" becomes "samples.Orders"; the full name must be non-empty.
		return entity.getDescriptor().getFullName().substring(1).replaceAll("/", ".");
	}

	/**
	 * Derives the services path ("/webapp/services/") from the web application
	 * name in the given servlet path.
	 * 
	 * @category Helper Methods
	 */
	private String getServicesAddress(String servlet)
	{
		// Takes the first path segment as the web application name, skipping the empty segment a
		// leading slash produces. For "/wsstack/sagdeployer/" the parts are "", "wsstack" and
		// "sagdeployer", so the name is "wsstack" and the result is "/wsstack/services/". The
		// servlet string must be non-empty, since charAt(0) is read.
		String[] parts = servlet.split("/");
		String webAppName = null;
		if (servlet.charAt(0) != '/')
		{
			webAppName = parts[0];
		}
		else
		{
			webAppName = parts[1];
		}
		String url = "/" + webAppName;
		// Split parts never contain a slash, so the suffix is skipped only when the name is empty,
		// which leaves just "/".
		if (url.charAt(url.length() - 1) != '/')
		{
			url += "/services/";
		}
		return url;
	}

	@Override
	public GXIEntityType getSupportedType()
	{
		// Binds this converter to the procedure group entity type.
		return GXProcedureGroupType.instance();
	}

	@Override
	public Class<? extends GXAbstractAssetDescriptor> getDescriptorType()
	{
		return GXAssetProcedureGroupDescriptor.class;
	}

}
