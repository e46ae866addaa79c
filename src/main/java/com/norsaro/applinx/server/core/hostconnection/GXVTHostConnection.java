/*
 * A host connection for VT sessions whose only own behaviour is how cursor parameters are taken
 * from a path request. It reads the request's block-mode settings and passes them to the inherited
 * VT cursor update; everything else, including both constructors, is the base connection's.
 */
package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.ExecutePathRequest_Element;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog4jLevel;

import java.io.File;
import java.util.List;

public class GXVTHostConnection extends GXHostConnection
{
    public GXVTHostConnection(GXAppl a_applinxSession, int a_hashCode, String a_serviceName) throws GXGeneralException
    {
        super(a_applinxSession, a_hashCode, a_serviceName);
    }
    
    public GXVTHostConnection(GXAppl a_glAppl, int a_traceHashCode, String a_procedureName, boolean a_openSession, File a_rootDir, String a_planName, List<GXBusinessActivityEntity<?>> a_resources, GXLog4jLevel a_logLevel, long a_requestId, GXAnalyzeSingleTraceFileResult a_result) throws GXGeneralException
    {	
		super(a_glAppl, a_traceHashCode, a_procedureName, a_openSession, a_rootDir, a_planName, a_resources, a_logLevel, a_requestId, a_result); 
    }
    
    /**
     * Reads the block-mode settings from the path request and applies them through
     * updateVTCursorParams, in place of the base class's handling.
     */
    @Override protected void updateCursorsParams(ExecutePathRequest_Element a_pathRequest)
    {
		BlockModeSettings_Element blkSetting = a_pathRequest.getBlockModeSettings();
		updateVTCursorParams(blkSetting);
    }
}
