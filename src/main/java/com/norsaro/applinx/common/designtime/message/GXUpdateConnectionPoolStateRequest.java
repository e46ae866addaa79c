/*
 * Immutable request to apply one connection pool command to the entity named by its guid; both
 * values are set in the constructor and only read afterwards.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;

import java.io.Serializable;

public class GXUpdateConnectionPoolStateRequest implements Serializable{

private String m_entityGuid;
/**
 * One constant of GXConnectionPoolCommandsEnum; null is stored as given.
 */
private GXConnectionPoolCommandsEnum m_connectionPoolCommand;
	
	private static final long serialVersionUID = 1L;
	
	public GXUpdateConnectionPoolStateRequest (String entityGuid, GXConnectionPoolCommandsEnum connectionPoolCommand){
		m_entityGuid = entityGuid;
		m_connectionPoolCommand=connectionPoolCommand;
	}
	public String getEntityGuid () {
		return m_entityGuid;
	}
	public GXConnectionPoolCommandsEnum getConnectionPoolCommand(){
		return m_connectionPoolCommand;
	}

}
