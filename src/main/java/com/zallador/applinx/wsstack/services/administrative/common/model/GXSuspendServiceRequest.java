package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to suspend a service.
 */
public class GXSuspendServiceRequest extends GXFullAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
