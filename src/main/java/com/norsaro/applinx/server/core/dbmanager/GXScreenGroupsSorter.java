package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Info_Element;

import java.util.List;

/**
 * When a screen group (subtype 30) is inserted or updated, re-applies group inheritance to the screens
 * referring to it and clears their cached entities.
 */
public class GXScreenGroupsSorter implements GXIDBListener {

	@Override
	public void recordsChanged(GXApplicationResource applResource,
			List<GXDBEvent> changedEntities) {
		// Only screen insert or update events on subtype 30 entities are handled; all other events
		// pass through without any effect.
		for (GXDBEvent event : changedEntities) {
			if (event.getNewEntity()!=null && event.getNewEntity().getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP &&
					(event.getType()==GXDBEvent.SCREEN_INSERT || event.getType()==GXDBEvent.SCREEN_UPDATE)) {
				FolderItems_Element refs = applResource.getReferringElements(event.getNewEntity());
				if (refs==null){
					continue;
				}
				for (int i = 0; i<refs.getInfoCount();i++) {
					// Only referrers of type 3 and subtype 0 are treated as screens; other
					// referrers are left alone.
					if (refs.getInfoAt(i).getType()==Core_Element.ATT_Type_SCREEN && refs.getInfoAt(i).getSubType()==Info_Element.ATT_SubType_NONE) {
						GXOldScreenEntity screen = (GXOldScreenEntity) applResource.getEntityByGuid(refs.getInfoAt(i).getGuid());
						// Inheritance is applied again before the cache is cleared, so the next
						// access rebuilds the entity from the updated group.
						screen.applyGroupInheritance(applResource);
						screen.clearCachedEntity();
					}
				}
			}
		}
	}

}
