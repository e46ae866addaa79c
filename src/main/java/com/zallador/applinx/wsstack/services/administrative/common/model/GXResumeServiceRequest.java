package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to resume a suspended or stand by service.
 */
public class GXResumeServiceRequest extends GXFullAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

}
