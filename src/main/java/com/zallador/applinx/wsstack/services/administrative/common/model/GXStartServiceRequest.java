package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to start a service.
 */
public class GXStartServiceRequest extends GXFullAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
