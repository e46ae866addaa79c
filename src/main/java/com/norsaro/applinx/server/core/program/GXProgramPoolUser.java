/*
 * A user for RPC connection-pool work, built with only the pool process type and reporting session
 * type 0.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.server.core.GXUser;

public class GXProgramPoolUser extends GXUser{
	
	public GXProgramPoolUser(){
		super(null,null,null,null,null,GXLicenseProcessTypes.PROCESS_TYPE_RPC_CONNECTION_POOL);
	}
	
	public int getSessionType(){
		return 0;
	}
		
}
