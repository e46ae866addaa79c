package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to stop every service of an application.
 */
public class GXStopAllServicesRequest extends GXAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
