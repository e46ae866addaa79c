package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to stop a service.
 */
public class GXStopServiceRequest extends GXFullAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
