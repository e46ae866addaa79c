package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the services of an application.
 */
public class GXGetApplicationServicesRequest extends GXAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
