/*
 * Listens to entity events and turns screen changes and removals into orphan-field cleanup tasks
 * that run on its own scheduled thread pool. The field mappings of each qualifying event go to a
 * new GXOrphanFieldsTask, which is then submitted. The returned Future is not kept, so a task's
 * result or exception stays inside it. Load events and screen-image events are ignored.
 */
package com.norsaro.applinx.server.core.maintenance;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityLoadedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityRemovedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenEntityChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenEntityRemovedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenImageChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class GXMaintenanceTaskExecuter extends ScheduledThreadPoolExecutor implements GXIEntityListener {
	
	public GXMaintenanceTaskExecuter(int corePoolSize){
		super(corePoolSize);
	}
	
	public void entitiesChanged(List<GXEntityChangeEvent> events){	
		for (GXEntityChangeEvent ev : events){		
			// The check uses return, not continue: the first event whose application is importing
			// ends processing of the whole list, including the events after it.
			if ( ((GXIApplicationContext)ev.getEntity().getApplication()).getState() == GXIApplicationContext.GXState.IMPORTING ) return;
			if ( ev instanceof GXScreenEntityChangeEvent  ){
				 List<GXAbstractFieldMapping> mappings = ((GXScreenEntityChangeEvent) ev).getMappings();
				 // Submitted even when the mappings list is empty, in which case the task deletes
				 // nothing; the original entity, not the changed one, supplies the application.
				 submit(new GXOrphanFieldsTask(ev.getOriginalEntity(), mappings));
			}
		}
	}
	
	public void entitiesLoaded(List<GXEntityLoadedEvent> events) {
		
	}
	
	public void entitiesRemoved(List<GXEntityRemovedEvent> events){		
		for( GXEntityRemovedEvent ev : events ){
			if ( ((GXIApplicationContext)ev.getEntity().getApplication()).getState() == GXIApplicationContext.GXState.IMPORTING ) return;
			if ( ev instanceof GXScreenEntityRemovedEvent ){
			 List<GXAbstractFieldMapping> mappings = ((GXScreenEntityRemovedEvent)ev).getMappings(); 
			 // Removals with no mappings are skipped, so no task is created for them.
			 if ( ! mappings.isEmpty() ){
				 submit( new GXOrphanFieldsTask(ev.getEntity(), mappings) );
			 }
			}
		}
	}
	
	public void screenImageChanged(GXScreenImageChangeEvent ev){
	}

	

}
