/*
 * Converts an external web service entity, adding its WSDL location and a description to the
 * generic asset. The base class builds the descriptor and the single element is cast to
 * GXAssetExternalWebServiceDescriptor, so getDescriptorType must keep returning that class. Local
 * addresses in the WSDL location are rewritten to the machine's host name before storing.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetExternalWebServiceDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.util.GXJavaNetworkingUtil;
import com.norsaro.util.GXLog;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GXExternalWebServiceEntityConverter extends GXAbstractEntityConverter<GXExternalWebServiceType> {
  /**
   * Replaced as plain text, so only this exact loopback form is matched.
   */
  private static final String _LOCALHOST_IP = "127.0.0.1";
  private static final String LOCALHOST = "localhost";

  @Override
  public Collection<GXIAssetDescriptor> convert(GXIEntityDescriptor entityDescriptor) {
    // The entity is fetched to read its WSDL location, which the base conversion does not copy.
    GXExternalWebServiceEntity externalWebServiceEntity = (GXExternalWebServiceEntity) entityDescriptor.fetchEntity();
    Collection<GXIAssetDescriptor> assetList = super.convert(entityDescriptor);
    GXAssetExternalWebServiceDescriptor assetExtWebSer = (GXAssetExternalWebServiceDescriptor) assetList.iterator().next();

    try {
      // With no WSDL location only the version is set.
      if (externalWebServiceEntity.getWsdlUrl() != null) {
        String wsdlURL = externalWebServiceEntity.getWsdlUrl().toString();
        try {
          // replace local addresses with the machine name so the URL is usable remotely
          final String localMachine = GXJavaNetworkingUtil.getLocalHostName();
          // The local host name is matched case-insensitively; the rest of the URL keeps its case.
          wsdlURL = wsdlURL.replaceAll("(?i)" + Pattern.quote(LOCALHOST), Matcher.quoteReplacement(localMachine)).replace(_LOCALHOST_IP, localMachine);
        } catch(UnknownHostException ex) {
          // If the host name cannot be resolved, the URL is stored with its original local
          // address.
          GXLog.exception(this, ex, "couldn't find the localhost name.");
        }
        assetExtWebSer.setWsdlURL(wsdlURL);
        // The description uses the original location, not the rewritten one; if converting it to a
        // URL fails, the version below is not set either.
        assetExtWebSer.setDescription("External Web Service for " + externalWebServiceEntity.getWsdlUrl().toURL().toString());
      }
      assetExtWebSer.setVersion((int) externalWebServiceEntity.getDescriptor().getRevision());
    } catch (MalformedURLException e) {
      GXLog.exception(this, e, "couldn't convert the WSDL location to a URL.");
    }

    return assetList;
  }

  @Override
  public GXIEntityType getSupportedType() {
    return GXExternalWebServiceType.instance();
  }

  @Override
  public Class<? extends GXAbstractAssetDescriptor> getDescriptorType() {
    return GXAssetExternalWebServiceDescriptor.class;
  }
}
