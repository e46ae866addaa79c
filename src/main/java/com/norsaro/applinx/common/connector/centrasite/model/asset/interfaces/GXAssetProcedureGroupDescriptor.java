package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** This is the procedure group descriptor  */
public class GXAssetProcedureGroupDescriptor extends GXAbstractAssetProcedureDescriptor {

    /**
     * {@inheritDoc}
     *
     * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
     */
    public GXAssetType getType() {
        // A procedure group carries only the base fields; only the type tells it apart.
        return GXAssetType.PROCEDURE_GROUP;
    }

}
