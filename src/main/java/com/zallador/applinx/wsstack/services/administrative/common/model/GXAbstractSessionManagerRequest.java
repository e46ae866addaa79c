package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Base of the requests handled by the session manager.
 */
public abstract class GXAbstractSessionManagerRequest extends GXAbstractRequest
{
    private static final long serialVersionUID = 1L;

}
