/*
 * Declares the administrative session manager operations. Each takes its own request type, returns
 * its own response type and may throw any exception, and the method names are the operation names
 * that callers send.
 */
package com.zallador.applinx.wsstack.services.administrative.common;

import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelSessionRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelSessionResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetAllSessionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetAllSessionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationSessionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationSessionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceSessionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceSessionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetSessionRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetSessionResponse;

/**
 * Administrative web service over the sessions of the server: listing and cancelling them.
 * Every operation first checks the credentials of the request.
 */
public interface GXISessionManager
{
    /**
     * Cancels the session whose string id the request carries; the response reports whether it
     * succeeded.
     */
    GXCancelSessionResponse cancelSession(GXCancelSessionRequest request) throws Exception;

    /**
     * Lists all the sessions of the server.
     */
    GXGetAllSessionsResponse getAllSessions(GXGetAllSessionsRequest request) throws Exception;

    /**
     * Lists the sessions of one application.
     */
    GXGetApplicationSessionsResponse getApplicationSessions(GXGetApplicationSessionsRequest request) throws Exception;

    /**
     * Lists the sessions of one service.
     */
    GXGetServiceSessionsResponse getServiceSessions(GXGetServiceSessionsRequest request) throws Exception;

    /**
     * Returns one session.
     */
    GXGetSessionResponse getSession(GXGetSessionRequest request) throws Exception;
}
