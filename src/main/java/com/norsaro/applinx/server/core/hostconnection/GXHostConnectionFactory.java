/*
 * Chooses the GXHostConnection subclass for an application from the host type in its
 * configuration. Both overloads switch on the same codes and pass their arguments unchanged to the
 * matching constructor. The second overload carries the session-analysis and trace-file arguments.
 * Any code without a case, such as 1 or 4, yields a plain GXHostConnection, so adding a host type
 * means adding a case to both switches.
 */
package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog4jLevel;

import java.io.File;
import java.util.List;

public class GXHostConnectionFactory
{
    /**
     * The host type is read from application.conf on every call, so the result follows the
     * configuration at that moment. A null application fails with a NullPointerException before
     * any connection is built.
     */
    public static GXHostConnection createHostConnection(GXAppl application, int id, String serviceName)
            throws GXGeneralException
    {
        // host type codes: 0 = 3270, 2 = 5250, 3 = VT, 5 = Hitachi, 10 = Natux, 11 = BS2000
        switch (application.conf.getHostType())
        {
        case 0:
            return new GX3270HostConnection(application, id, serviceName);
        case 2:
            return new GXT27HostConnection(application, id, serviceName);
        case 3:
            return new GXVTHostConnection(application, id, serviceName);
        case 5:
            return new GXHitachiHostConnection(application, id, serviceName);
        case 10:
            return new GXNatuxHostConnection(application, id, serviceName);
        case 11:
            return new GXBS2000HostConnection(application, id, serviceName);
        default:
            // Codes that are not listed fall back to the base class instead of failing, so an
            // unexpected configured code still yields a working connection object.
            return new GXHostConnection(application, id, serviceName);
        }
    }

    /**
     * Matches the overload above case by case, with the extra analysis and trace arguments passed
     * straight through. Any GXGeneralException thrown by a constructor propagates to the caller.
     */
    public static GXHostConnection createHostConnection(GXAppl appl, int hashCode, String serviceName, boolean analyzeSessions,
                                                        File targetDir, String traceFileName, List<GXBusinessActivityEntity<?>> activityEntities,
                                                        GXLog4jLevel logLevel, long processId, GXAnalyzeSingleTraceFileResult analysisResult) throws GXGeneralException
    {
        switch (appl.conf.getHostType())
        {
            case 0:
                return new GX3270HostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
            case 2:
                return new GXT27HostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
            case 3:
                return new GXVTHostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
            case 5:
                return new GXHitachiHostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
            case 10:
                return new GXNatuxHostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
            case 11:
                return new GXBS2000HostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
            default:
                // The default case here matches the first overload, so both paths give the same
                // class for the same host type code.
                return new GXHostConnection(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName,activityEntities,logLevel,processId,analysisResult);
        }
    }
}
