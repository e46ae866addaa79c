/*
 * Builds the asset descriptors for a whole application: its entities, the application itself, a
 * display host and the running server. Entity conversion hands each entity to the converter
 * GXEntityConverterRegistry holds for its type, while the other methods fill their descriptors
 * directly. The application asset references the connected host GUID, the server context GUID that
 * convertApplinxServerToAsset also assigns, and each public entity in the same
 * applicationGuid_entityGuid form the entity converters use. Which entities are considered is
 * fixed by GXIEntityConverter.ENTITY_TYPES_FOR_CENTRAISTE.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetApplicationDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetApplicationServerDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetApplinxServerDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXApplicationConverter {
  public GXApplicationConverter() {
  }

  /**
   * Convert all application entities to assets
   */
  public Collection<GXIAssetDescriptor> convertEntitiesToAssets(GXIApplicationContext applContext)
          throws GXDesignTimeException {
    ArrayList<GXIAssetDescriptor> result = new ArrayList<GXIAssetDescriptor>();

    // Only entities of the listed types are fetched; null entities and entities without a
    // descriptor are skipped below.
    List<GXIEntity> entities = getAllApplicationEntities(applContext);

    for (GXIEntity entity : entities) {
      if (entity != null && entity.getDescriptor() != null) {
        GXIEntityDescriptor entityDescriptor = entity.getDescriptor();
        // Lookup is by the descriptor's entity type; a converter returns a collection, so its
        // assets are added with addAll.
        GXIEntityConverter<? extends GXIEntityType> entityConverter = GXEntityConverterRegistry.getConverter(entityDescriptor);
        result.addAll(entityConverter.convert(entityDescriptor));
      }
    }

    return result;
  }

  /**
   * convert an application to an asset
   */
  public GXAssetApplicationDescriptor convertApplicationToAsset(GXIApplicationContext applContext)
    throws GXDesignTimeException {
    GXApplicationDescriptor applicationDescriptor = applContext.getApplicationDescriptor();
    GXAssetApplicationDescriptor assetApplicationDescriptor = new GXAssetApplicationDescriptor();

    assetApplicationDescriptor.setGuid(applicationDescriptor.getGuid());
    assetApplicationDescriptor.setName(applicationDescriptor.getName());
    assetApplicationDescriptor.setDescription(applicationDescriptor.getDescription());
    assetApplicationDescriptor.setVersion((int) applicationDescriptor.getRevision());

    // A set, so a GUID added more than once is kept a single time.
    Set<String> references = new HashSet<String>();
    references.add(applicationDescriptor.getConnectedHostGuid());
    references.add(GXServerContext.instance().getGuid());

    // collect entities guids
    GXIApplicationContext application = GXServerContext.instance().getApplication(applicationDescriptor.getGuid());
    // Entities are read from the server context's application with this GUID, not from the
    // applContext argument.
    List<GXIEntity> entities = getAllApplicationEntities(application);

    for (GXIEntity entity : entities) {
      // refer only to public entities
      boolean isEntityVisible = entity.getDescriptor() != null
              && entity.getDescriptor().getVisibility().equals(GXEntityVisibility.PUBLIC);
      // An entity without a descriptor adds no reference.
      if (entity.getDescriptor() != null && isEntityVisible) {
        // For example application A1 with public entity E7 adds A1_E7.
        references.add(applicationDescriptor.getGuid() + '_' + entity.getDescriptor().getGuid());
      }
    }

    assetApplicationDescriptor.setReferences(references);

    return assetApplicationDescriptor;
  }

  /**
   * Copies the host configuration into a server asset; OS name and release carry the constant
   * names of the category and device type, and references start empty.
   */
  public GXAssetApplicationServerDescriptor convertHostToAsset(GXIDisplayHostConfiguration hostConfig) {
    GXAssetApplicationServerDescriptor assetappServerDescriptor = new GXAssetApplicationServerDescriptor();

    assetappServerDescriptor.setName(hostConfig.getName());
    assetappServerDescriptor.setGuid(hostConfig.getGuid());
    assetappServerDescriptor.setDescription("");
    assetappServerDescriptor.setReferences(new HashSet<String>());
    assetappServerDescriptor.setHostname(hostConfig.getAddress());
    assetappServerDescriptor.setVersion((int) hostConfig.getRevision());
    assetappServerDescriptor.setOSName(hostConfig.getCategory().name());
    assetappServerDescriptor.setOsRelease(hostConfig.getDeviceType().name());
    assetappServerDescriptor.setPort(hostConfig.getPort());

    return assetappServerDescriptor;
  }

  /**
   * The GUID is the server context GUID that convertApplicationToAsset adds to every application's
   * references; the IP address comes from the local host, which throws UnknownHostException when
   * it cannot be resolved.
   */
  public GXAssetApplinxServerDescriptor convertApplinxServerToAsset(GXIApplicationContext applContext)
          throws GXDesignTimeException, GXDataRetrievalException, UnknownHostException {
    GXAssetApplinxServerDescriptor assetApplinxServerDes = new GXAssetApplinxServerDescriptor();

    GXServerContext serverContext = GXServerContext.instance();
    GXServerConfiguration serverConfig = serverContext.getServerConfiguration();
    String applinXServerName = "ApplinX";
    String guid = GXServerContext.instance().getGuid();

    assetApplinxServerDes.setIpAddress(InetAddress.getLocalHost().getHostAddress());
    assetApplinxServerDes.setPort(getServerPort(serverConfig));
    assetApplinxServerDes.setVersion((int) GXServerContext.instance().getServerConfiguration().getRevision());
    assetApplinxServerDes.setDescription("");
    assetApplinxServerDes.setGuid(guid);
    assetApplinxServerDes.setName(applinXServerName);
    assetApplinxServerDes.setReferences(new HashSet<String>());

    return assetApplinxServerDes;
  }

  /**
   * Secured port only when non-secured is off and secured is on: non-secured false with secured
   * true gives the secured port, while both true or both false give the non-secured port.
   */
  private int getServerPort(GXServerConfiguration serverConfig) {
    return !serverConfig.isUseNonSecuredPort() && serverConfig.isUseSecuredPort() ? serverConfig.getServerSecuredPort()
            : serverConfig.getServerNonSecuredPort();
  }

  /**
   * The array is sized to the type list so toArray fills it in place; results are copied into a
   * new list owned by the caller.
   */
  private List<GXIEntity> getAllApplicationEntities(GXIApplicationContext applContext) throws GXDesignTimeException {
    List<GXIEntity> entities = new ArrayList<GXIEntity>();
    GXIEntityType[] types = new GXIEntityType[GXIEntityConverter.ENTITY_TYPES_FOR_CENTRAISTE.size()];
    entities.addAll(applContext.getEntities(GXIEntityConverter.ENTITY_TYPES_FOR_CENTRAISTE.toArray(types)));
    return entities;
  }
}
