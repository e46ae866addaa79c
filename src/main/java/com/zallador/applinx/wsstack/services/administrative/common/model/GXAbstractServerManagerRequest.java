package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Base of the requests handled by the server manager.
 */
public abstract class GXAbstractServerManagerRequest extends GXAbstractRequest
{
    private static final long serialVersionUID = 1L;

}
