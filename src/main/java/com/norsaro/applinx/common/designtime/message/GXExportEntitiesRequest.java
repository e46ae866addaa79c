/*
 * Describes which entities to export: whether only selected entities are exported, their GUIDs,
 * and whether referenced entities are included.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;
import java.util.List;

public class GXExportEntitiesRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * By default selected-only is off and referenced entities are on; the GUID list stays null
	 * until setGuids is called.
	 */
	private boolean m_selectedEntities = false;
	private List <String> m_guids;
	private boolean m_refferedEntities = true;
	
	public boolean isSelectedEntities() {
		return m_selectedEntities;
	}
	public void setSelectedEntities(boolean selectedEntities) {
		this.m_selectedEntities = selectedEntities;
	}
	public List<String> getGuids() {
		return m_guids;
	}
	public void setGuids(List<String> guids) {
		this.m_guids = guids;
	}
	
	public boolean isRefferedEntities() {
		return m_refferedEntities;
	}
	public void setRefferedEntities(boolean refferedEntities) {
		this.m_refferedEntities = refferedEntities;
	}
	
}
