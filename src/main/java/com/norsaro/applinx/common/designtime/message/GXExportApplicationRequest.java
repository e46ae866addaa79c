/*
 * Extends an entity export request with application-level options: which replay files to include,
 * plus flags for entities, replay-file use and name-and-GUID output.
 */
package com.norsaro.applinx.common.designtime.message;

public class GXExportApplicationRequest extends GXExportEntitiesRequest {

	private static final long serialVersionUID = 1L;

	private String[] m_replayFilePath;
	/**
	 * Entities and replay-file use default to on and name-and-GUID to off until a setter changes
	 * them.
	 */
	private boolean m_withEntities=true;
	private boolean m_withFile=true;
	private boolean m_withNameAndGuid = false;

	public String[] getReplayFiles() {
		return m_replayFilePath;
	}

	public void setReplayFiles(String[] replayFile) {
		this.m_replayFilePath = replayFile;
	}
	
	public boolean isWithEntities() {
		return m_withEntities;
	}
	
	public void setWithEntities(boolean withEntities) {
		this.m_withEntities = withEntities;
	}
	
	/**
	 * Writes m_withFile, the flag that isUseReplayFile reads.
	 */
	public void setUseReplayFile(boolean use){
		this.m_withFile = use;
	}
	
	public boolean isUseReplayFile(){
		return this.m_withFile;
	}

	public void setWithNameAndGuid(boolean withNameAndGuid) {
		this.m_withNameAndGuid = withNameAndGuid;
	}
	
	public boolean isWithNameAndGuid()
	{
		return m_withNameAndGuid;
	}

}
