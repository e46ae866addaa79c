package com.zallador.applinx.wsstack.services.administrative.common;

import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSessionsCountersResponse;

/**
 * Administrative web service over the server runtime information: sessions activity, threads, memory and session counters per license.
 * Every operation first checks the credentials of the request.
 */
public interface GXIServerManager
{
    GXServerInformationResponse getServerInformation(GXServerInformationRequest request) throws Exception;

    GXSessionsCountersResponse getSessionsCounters(GXServerInformationRequest request) throws Exception;
}
