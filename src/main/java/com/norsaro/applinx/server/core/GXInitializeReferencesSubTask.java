package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityLoadedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenBasedTableType;
import com.norsaro.util.GXLog;

import java.util.Arrays;
import java.util.List;

/**
 * This {@link GXSubTask} implementation is used in order to initialize application references.
 */
public class GXInitializeReferencesSubTask extends GXSubTask{

	private GXIApplicationContext m_application;
	private GXIEntityListener m_listener;
	
	/**
	 * Crating an instance of this subtask.
	 * @param application the application to initialize references for.
	 * @param listener to be called on each initialized entity
	 * @param totalWorkWeight the work weight of this subtask
	 */
	public GXInitializeReferencesSubTask(GXIApplicationContext application, GXIEntityListener listener, int totalWorkWeight) {
		super("Initializing Application References", totalWorkWeight);
		m_application = application;
		m_listener = listener;
	}

	/**
	 * notifies the given listener on all relevant entities under the given folder and its sub folders.
	 * The folders are browsed first for screen based tables, and then for all other entities.
	 * The second phase is reached only if the first one completed with no exception.
	 * @param folder The folder to notify for it's relevant entities.
	 * @param listener to be notified. cannot be <code>null</code>.
	 * @throws GXDesignTimeException in case of exception during retrieval of referenced entities.
	 */
	private void initRefsForFolder(GXIFolderEntity folder, GXIEntityListener listener) throws GXDesignTimeException{
		//notify screen based tables first.
				initRefsIncludingScreenBasedTableEntities(folder,listener, true);
				//this happens only in case that no errors were thrown during the first phase.
				initRefsIncludingScreenBasedTableEntities(folder,listener, false);
	}
	
	
	
	/**
	 * notifies the given listener on all relevant entities under the given folder - recursive.
	 * @param folder The folder to notify for it's relevant entities.
	 * @param listener to be notified. cannot be <code>null</code>.
	 * @param includeScreenBasedTables whether only screen based tables, or only all other entities are notified.
	 * @throws GXDesignTimeException in case of exception during retrieval of referenced entities.
	 */
	private void initRefsIncludingScreenBasedTableEntities(GXIFolderEntity folder,
			GXIEntityListener listener, boolean includeScreenBasedTables) throws GXDesignTimeException {
				// The entities in this folder are notified before its subfolders are entered, so
				// the walk is depth first with parents before children.
				callEntitiesLoaded(folder, listener, retreiveDescriptors(folder, includeScreenBasedTables));
				//browsing folders
				for (GXIEntityDescriptor curr : folder.getEntities()) {
					// Folders pass the filter in the second pass, so they are also notified before
					// recursion.
					if(curr.getEntityType().equals(GXFolderType.instance())){
						initRefsIncludingScreenBasedTableEntities((GXIFolderEntity) curr.fetchEntity(),listener, includeScreenBasedTables);
					}
				}
	}

	/**
	 * calls the {@link GXIEntityListener#entitiesLoaded(List)} method on each descriptor given.
	 * @param folder The owner folder for the entities to call notify
	 * @param listener {@link GXIEntityListener} to notify
	 * @param descriptors entities to notify
	 * @throws GXDesignTimeException In case that the linked {@link GXIEntity} could not be retrieved, or any other unexpected design time exception.
	 */
	private void callEntitiesLoaded(GXIFolderEntity folder,
			GXIEntityListener listener, List<GXIEntityDescriptor> descriptors) throws GXDesignTimeException{
		for(GXIEntityDescriptor desc : descriptors){
			// One event is sent per call, so the listener sees entities one at a time in folder
			// order.
			listener.entitiesLoaded(Arrays.asList(new GXEntityLoadedEvent[]{new GXEntityLoadedEvent(desc)}));
		}
	}

	/**
	 * retreive descriptors by given filter, which differs only in {@link GXScreenBasedTableType} being included or excluded
	 * from resulting descriptors collection.
	 * @param folder The folder to retrieve the descriptors from.
	 * @param includeScreenBasedTables Whether to return only those contained screen based tables or not.
	 * @return the descriptors collection.
	 * @throws GXDesignTimeException In case of failure during retrieval of the descriptors.
	 */
	private List<GXIEntityDescriptor> retreiveDescriptors(GXIFolderEntity folder,final boolean includeScreenBasedTables) throws GXDesignTimeException {
		return folder.getEntities(new GXEntityFilter(null, null){

			@Override
			public boolean isValid(GXIEntityDescriptor descriptor) {
				// Exactly one of these checks can hold for a given flag value: with the flag set
				// only tables pass, and with it clear everything except tables passes.
				if (validateIncludeScreenBasedTable(descriptor) || validateExcludeScreenBasedTable(descriptor))
					return true;
				else
					return false;
			}

			private boolean validateExcludeScreenBasedTable(GXIEntityDescriptor descriptor) {
				return !includeScreenBasedTables
						&& !descriptor.getEntityType().equals(GXScreenBasedTableType.instance());
			}

			private boolean validateIncludeScreenBasedTable(GXIEntityDescriptor descriptor) {
				return includeScreenBasedTables
						&& descriptor.getEntityType().equals(GXScreenBasedTableType.instance());
			}

		});
	}
	
	@Override
	public void run() {
		try {
			//start the recursive process from the root folder.
			initRefsForFolder((GXIFolderEntity) m_application.getRoot().fetchEntity(), m_listener);
		} catch (GXDesignTimeException ex) {
			// Failures are logged and not rethrown, so the sub-task ends normally even if only
			// part of the tree was processed.
			GXLog.exception(this, ex, ex.getMessage());
		} 
		
	}

}
