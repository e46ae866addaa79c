package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** This is a descriptor for a Flow procedure */
public class GXAssetFlowProcedureDescriptor extends GXAbstractAssetProcedureDescriptor {

    /**
     * {@inheritDoc}
     *
     * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
     */
    public GXAssetType getType() {
        // Flow procedures carry only the base fields; only the type tells them apart.
        return GXAssetType.FLOW_PROCEDURE;
    }

}
