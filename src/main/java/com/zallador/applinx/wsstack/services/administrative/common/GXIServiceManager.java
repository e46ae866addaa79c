/*
 * Declares the operations of the administrative service manager over the services of an
 * application. Each operation takes its own request type, returns its own response type and may
 * throw any exception. An administrative call names the manager method to run by its name and
 * carries the matching request, so each method name here is part of what callers send. A caller
 * must therefore use a name exactly as it is declared, and renaming a method changes what callers
 * have to send.
 */
package com.zallador.applinx.wsstack.services.administrative.common;

import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelConnectionRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXCancelConnectionResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationServicesRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetApplicationServicesResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetFolderServicesRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetFolderServicesResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceConnectionsRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetServiceConnectionsResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXResumeServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXResumeServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStandByServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStandByServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStartServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStartServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopAllServicesRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopAllServicesResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXStopServiceResponse;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSuspendServiceRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXSuspendServiceResponse;

/**
 * Administrative web service over the services of an application: listing them and their connections, starting, stopping, suspending, standing by and resuming them.
 * Every operation first checks the credentials of the request.
 */
public interface GXIServiceManager
{
    /**
     * Cancels one connection. The request names it by application, folder, service name and
     * numeric id, and the response reports whether the cancel succeeded.
     */
    GXCancelConnectionResponse cancelConncetion(GXCancelConnectionRequest request) throws Exception;

    /**
     * Lists the services of the application named in the request.
     */
    GXGetApplicationServicesResponse getApplicationServices(GXGetApplicationServicesRequest request) throws Exception;

    /**
     * Lists the services of one folder of an application.
     */
    GXGetFolderServicesResponse getFolderServices(GXGetFolderServicesRequest request) throws Exception;

    /**
     * Lists the connections of one service, such as the ones a caller would pick from to cancel.
     */
    GXGetServiceConnectionsResponse getServiceConnections(GXGetServiceConnectionsRequest request) throws Exception;

    /**
     * Starts one service of the application.
     */
    GXStartServiceResponse startService(GXStartServiceRequest request) throws Exception;

    /**
     * Stops every service the request addresses, as opposed to stopService, which stops just one.
     */
    GXStopAllServicesResponse stopAllServices(GXStopAllServicesRequest request) throws Exception;

    /**
     * Stops one service of the application.
     */
    GXStopServiceResponse stopService(GXStopServiceRequest request) throws Exception;

    /**
     * Suspends one service, which resumeService can later undo.
     */
    GXSuspendServiceResponse suspendService(GXSuspendServiceRequest request) throws Exception;

    /**
     * Puts one service in standby, which resumeService can later undo.
     */
    GXStandByServiceResponse standByService(GXStandByServiceRequest request) throws Exception;

    /**
     * Resumes a service that is suspended or in standby.
     */
    GXResumeServiceResponse resumeService(GXResumeServiceRequest request) throws Exception;
}
