package com.norsaro.applinx.common.designtime.model.compare;

/**
 * The <code>GXDiff</code> class represent the {@link GXFullEntitiesCompareDataModel } and a flag that notifies if the differences between applications exists.
 */
public class GXDiff {

	private GXFullEntitiesCompareDataModel m_entitiesDataModel = null;
	private boolean m_isEqual = true;

	/**
	 * @return {@link GXFullEntitiesCompareDataModel}
	 */
	public GXFullEntitiesCompareDataModel getEntitiesCompareDataModel() {
		return m_entitiesDataModel;
	}

	/**
	 * @return is entities are equal in compared applications
	 */
	public boolean isEqual() {
		return m_isEqual;
	}


	public void setEntitiesCompareDataModel(GXFullEntitiesCompareDataModel entitiesDataModel) {
		m_entitiesDataModel = entitiesDataModel;
		setEqual();
	}
	
	/**
	 * The model is equal only when the changed, added, removed, moved and renamed lists are all
	 * empty; identical entities do not count against equality. The model must be non-null.
	 */
	private void setEqual() {
		
		m_isEqual= (m_entitiesDataModel.getChangedEntities().size()>0 ||
				m_entitiesDataModel.getAddedEntities().size()>0 ||
				m_entitiesDataModel.getRemovedEntities().size()>0 ||
				m_entitiesDataModel.getMovedEntities().size()>0 ||
				m_entitiesDataModel.getRenameEntities().size()>0) ? false:true;
	}
}
