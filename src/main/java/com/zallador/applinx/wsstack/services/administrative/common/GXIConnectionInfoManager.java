package com.zallador.applinx.wsstack.services.administrative.common;

import com.zallador.applinx.wsstack.services.administrative.common.model.GXAddConnectionInfoRowRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXAddConnectionInfoRowResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetConnectionInfoSetRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetConnectionInfoSetResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXRemoveConnectionInfoRowRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXRemoveConnectionInfoRowResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXUpdateConnectionInfoRowRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXUpdateConnectionInfoRowResponse;

/**
 * Administrative web service over the connection info sets of an application: reading a set and adding, updating and removing its rows.
 * Every operation first checks the credentials of the request.
 */
public interface GXIConnectionInfoManager
{
    GXGetConnectionInfoSetResponse getConnectionInfoSet(GXGetConnectionInfoSetRequest request) throws Exception;

    GXAddConnectionInfoRowResponse addConnectionInfoRow(GXAddConnectionInfoRowRequest request) throws Exception;

    GXRemoveConnectionInfoRowResponse removeConnectionInfoRow(GXRemoveConnectionInfoRowRequest request) throws Exception;

    GXUpdateConnectionInfoRowResponse updateConnectionInfoRow(GXUpdateConnectionInfoRowRequest request) throws Exception;
}
