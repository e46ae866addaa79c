package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for a connection info set with its columns and rows.
 */
public class GXGetConnectionInfoSetRequest extends GXAbstractConnectionInfoManagerRequest
{
    private static final long serialVersionUID = 1L;

}
