package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to put a service in stand by.
 */
public class GXStandByServiceRequest extends GXFullAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
