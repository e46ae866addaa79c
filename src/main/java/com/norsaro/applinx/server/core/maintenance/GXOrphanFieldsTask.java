/*
 * Deletes field entities that are no longer referenced after a screen's mappings change or the
 * screen is removed. call() registers a design-time user for its whole run and collects each
 * mapped field that no entity refers to. It deletes those fields in one batch and returns them in
 * a GXOrphanFieldsTaskResult. The user is unregistered in finally, so this happens even when
 * lookup or deletion throws.
 */
package com.norsaro.applinx.server.core.maintenance;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.server.core.GXServerResources;

import java.util.ArrayList;
import java.util.List;

public class GXOrphanFieldsTask extends GXAbstractMaintenanceTask {
	private static final String TASK_USER = "OrphanFieldsTaskUser";
	private List<GXAbstractFieldMapping> m_mappings;

	public GXOrphanFieldsTask(GXIEntityDescriptor entityDescriptor, List<GXAbstractFieldMapping> mappings) {
		super((GXIApplicationContext) entityDescriptor.getApplication());
		m_mappings = mappings; 
	}

	public GXIMaintenanceTaskResult call() throws Exception {
		GXServerResources.registerDesignTimeUser(TASK_USER);
		try {
			List<GXIEntityDescriptor> orphans = new ArrayList<GXIEntityDescriptor>();
			// A null mapping list yields an empty result and no deletion.
			if (m_mappings != null) {
				for (GXAbstractFieldMapping mapping : m_mappings) {
					GXIEntityDescriptor field = mapping.getField();
					if (field != null && getApplication().findReferingEntities(field).isEmpty()) {
						orphans.add(field);
					}
				}
			}

			if (!orphans.isEmpty()) {
				getApplication().deleteEntities(orphans);
			}
			return new GXOrphanFieldsTaskResult(orphans);
		} finally {
			GXServerResources.unregisterDesignTimeUser(TASK_USER);
		}
	}

	/**
	 * Carries the fields that were passed to deleteEntities; the list is empty when nothing was
	 * orphaned.
	 */
	public static class GXOrphanFieldsTaskResult implements GXIMaintenanceTaskResult {

		private List<GXIEntityDescriptor> m_deletedFields;

		public GXOrphanFieldsTaskResult(List<GXIEntityDescriptor> deletedFields) {
			m_deletedFields = deletedFields;
		}

		public List<GXIEntityDescriptor> getDeletedFields() {
			return m_deletedFields;
		}
	}

}
