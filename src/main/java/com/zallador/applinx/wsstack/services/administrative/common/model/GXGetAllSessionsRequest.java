package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the sessions of every application.
 */
public class GXGetAllSessionsRequest extends GXAbstractSessionManagerRequest
{
    private static final long serialVersionUID = 1L;

}
