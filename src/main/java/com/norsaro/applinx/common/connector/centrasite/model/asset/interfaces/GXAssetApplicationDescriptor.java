package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** This class holds data about an application at the source side - asset side */
public class GXAssetApplicationDescriptor extends GXAbstractAssetDescriptor {

    /**
     * {@inheritDoc}
     *
     * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
     */
    public GXAssetType getType() {
        // Each concrete descriptor fixes its type here; toString uses it for the header line.
        return GXAssetType.APPLINX_APPLICATION;
    }

}
