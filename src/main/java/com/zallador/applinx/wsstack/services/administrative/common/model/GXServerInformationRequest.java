package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the server runtime information or its session counters.
 */
public class GXServerInformationRequest extends GXAbstractServerManagerRequest
{
    private static final long serialVersionUID = 1L;

}
