package com.norsaro.applinx.common.designtime.model.compare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class <code>GXFullEntitiesCompareDataModel</code> contains description specific to each category of compare.
 */
public class GXFullEntitiesCompareDataModel {

	/**
	 * Added and removed pairs hold the same descriptor as both source and destination.
	 */
	private List<GXPairEntityDataModel> m_addedEntities = new ArrayList<GXPairEntityDataModel>(); 
	
	private List<GXPairEntityDataModel> m_removedEntities = new ArrayList<GXPairEntityDataModel>();
	
	private List<GXPairEntityDataModel> m_renameEntities = new ArrayList<GXPairEntityDataModel>();
	
	private List<GXPairEntityDataModel> m_movedEntities = new ArrayList<GXPairEntityDataModel>();
	
	private List<GXPairEntityDataModel> m_changedEntities = new ArrayList<GXPairEntityDataModel>();
	
	private List<GXPairEntityDataModel> m_identicaEntities = new ArrayList<GXPairEntityDataModel>();
	
	/**
	 *  mapping between compared entity GUID into Base entity same GUID (for comparison between entities)
	 */
	private Map<String, String> m_comparedGuidToBaseGuidMapping = new HashMap<String, String>();

	/**
	 * the last created entities in the compared model.
	 */
	private GXPairEntityDataModel m_lastCreatedEntities = new GXPairEntityDataModel();

	/**
	 * the last updated entities in the compared model.
	 */
	private GXPairEntityDataModel m_lastUpdatedEntities = new GXPairEntityDataModel();
	
	/**
	 * @return Entities that exists in compared application and does not exists base application.
	 */
	public List<GXPairEntityDataModel> getAddedEntities() { 
		return m_addedEntities;
	}

	/**
	 * @return Entities that exists in base application and does not exists compared application.
	 */
	public List<GXPairEntityDataModel> getRemovedEntities() {
		return m_removedEntities;
	}

	/**
	 * @return Entities that exists in both but renamed in compared application.
	 */
	public List<GXPairEntityDataModel> getRenameEntities() {
		return m_renameEntities;
	}

	/**
	 * @return Entities that exists in both but moved in compared application.
	 */
	public List<GXPairEntityDataModel> getMovedEntities() {
		return m_movedEntities;
	}

	/**
	 * @return Entities that exists in both but has changes in their content.
	 */
	public List<GXPairEntityDataModel> getChangedEntities() {
		return m_changedEntities;
	}

	/**
	 * @return Entities that exists in both and has not any changes.
	 */
	public List<GXPairEntityDataModel> getIdenticaEntities() {
		return m_identicaEntities;
	}

	/**
	 * @return mapping between entity GUID of compared application to base application entity GUID (enables between compare between entities)
	 */
	public Map<String, String> getComparedGuidToBaseGuidMapping() {
		return m_comparedGuidToBaseGuidMapping;
	}

	/**
	 * @return the last created Entity descriptors from source and destination applications
	 */
	public GXPairEntityDataModel getLastCreatedEntities() {
		return m_lastCreatedEntities;
	}


	public void setLastCreatedEntities(GXPairEntityDataModel lastCreatedEntities) {
		m_lastCreatedEntities = lastCreatedEntities;
	}


	/**
	 * @return the last updated Entity descriptors from source and destination applications
	 */
	public GXPairEntityDataModel getLastUpdatedEntities() {
		return m_lastUpdatedEntities;
	}


	public void setLastUpdatedEntities(GXPairEntityDataModel lastUpdatedEntities) {
		m_lastUpdatedEntities = lastUpdatedEntities;
	}



}
