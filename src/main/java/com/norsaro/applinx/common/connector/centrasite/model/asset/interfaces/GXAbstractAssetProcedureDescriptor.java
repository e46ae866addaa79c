package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** This class is the abstract implementation of a procedure descriptor */

public abstract class GXAbstractAssetProcedureDescriptor extends GXAbstractAssetDescriptor {

}
