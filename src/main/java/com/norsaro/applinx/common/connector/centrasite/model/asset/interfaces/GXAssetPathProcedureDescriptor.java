package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** This is a descriptor for a Path procedure */
public class GXAssetPathProcedureDescriptor extends GXAbstractAssetProcedureDescriptor {

    /**
     * {@inheritDoc}
     *
     * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
     */
    public GXAssetType getType() {
        // Path procedures carry only the base fields; only the type tells them apart.
        return GXAssetType.PATH_PROCEDURE;
    }

}
