/*
 * Upgrades stored transformations whose clickable product fires a navigation event that names a
 * path by a raw GUID. The GUID is swapped for a by-GUID reference with the clickable-action-path
 * role, and each changed transformation is written back through the same connection. The
 * transformation manager loads into the shared table set, which the loop then reads by entity
 * type. The returned report names every transformation that was converted.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXClickableDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXNavigationEventDefinition;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXTables;
import com.norsaro.applinx.server.core.dbmanager.GXTransformEntityDBManager;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

import java.util.List;

public class GXTransformationReferencingTask implements GXISynchronizationTask {

	/**
	 * Shared with the transformation DB manager built in execute, so entities it loads are read
	 * back here by type.
	 */
	private GXTables m_tables = new GXTables();
	private GXAppl m_appl;

	public GXTransformationReferencingTask(GXAppl appl) {
		m_appl = appl;
	}

	public String execute(GXApplDbConn conn) throws GXDBManagerException {
		StringBuffer report = new StringBuffer("Synchronizing transformations that use paths so that they can declare a reference to those paths.\n");
		GXTransformEntityDBManager transDBManager = new GXTransformEntityDBManager(m_appl.getGuid(), m_tables);
		// Must run before the type lookup below, which reads what this load puts into m_tables.
		transDBManager.load(conn, null);
		// 19 is the transformation entity type
		List<GXIMainLogicElement> allTrans = m_tables.getListByType(19);
		for (GXIMainLogicElement mainLogicElement : allTrans) {
			if (mainLogicElement instanceof GXTransformOldEntity) {
				GXTransformOldEntity trans = (GXTransformOldEntity) mainLogicElement;
				// Non-transformation elements and transformations with no definition or a
				// non-clickable product are skipped unchanged.
				if (trans.getDefinition() == null || !(trans.getDefinition().getProductDefinition() instanceof GXClickableDefinition))
					continue;
				GXClickableDefinition product = (GXClickableDefinition) trans.getDefinition().getProductDefinition();
				if (!(product.getEvent() instanceof GXNavigationEventDefinition))
					continue;
				GXNavigationEventDefinition event = (GXNavigationEventDefinition) product.getEvent();

				String guid = event.getPathGuid();
				// A null GUID leaves the event as is, with no report line and no database update.
				if (guid != null) {
					GXEntityRole role = GXEntityRole.TRANSFORMATION_CLICKABLE_ACTION_PATH;
					GXEntityByGuidReference<GXProcedureEntity<?>> newRef = new GXEntityByGuidReference<GXProcedureEntity<?>>(m_appl.getApplicationContext(), guid,
							role);
					event.setPathReference(newRef);
					event.clearUselessPathGuid();
					report.append("Synchronized: ").append(trans.getName()).append("\n");
					// Only converted transformations are written back, one update per match.
					transDBManager.update(conn, trans);
				}
			}
		}
		return report.toString();
	}

}
