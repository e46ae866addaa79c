package com.zallador.applinx.wsstack.services.administrative.common;

import com.zallador.applinx.wsstack.services.administrative.common.model.GXPoolInformationResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXProgramPoolManagerRequest;

/**
 * Administrative web service over the program connection pool of an application: its information and its reset.
 * Every operation first checks the credentials of the request.
 */
public interface GXIProgramPoolManager
{
    GXPoolInformationResponse getProgramPoolInformation(GXProgramPoolManagerRequest request) throws Exception;

    void resetPool(GXProgramPoolManagerRequest request) throws Exception;
}
