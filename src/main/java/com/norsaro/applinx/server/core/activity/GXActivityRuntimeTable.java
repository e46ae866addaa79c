package com.norsaro.applinx.server.core.activity;

import com.norsaro.applinx.common.flow.activity.GXActivityConditionState;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * This class represents a table of all activity contexts of all activities in application.
 * It is used to get the activity context for each activity and handle it.
 *
 */
public class GXActivityRuntimeTable {

	// Define a hashtable of activity contexts keyed by their activity guids.
	protected Hashtable<String,GXActivityRuntimeContext> m_activityContextsTable = new Hashtable<String,GXActivityRuntimeContext>(); 
	
	/**
	 * Puts the given activity runtime context into the activity context table.  
	 * 
	 * @param activityContext The activity context to be added to the table.
	 */
	public void putActivityContext(GXActivityRuntimeContext activityContext) {
		
		// A context with an existing guid overwrites the earlier one; Hashtable rejects a null
		// guid or context with a NullPointerException.
		m_activityContextsTable.put(activityContext.getGuid(), activityContext);
	}
	
	/**
	 * Returns the activity context of the activity with the given guid.
	 */
	public GXActivityRuntimeContext getContext(String guid) {
		
		return m_activityContextsTable.get(guid);
	}
	
	/**
	 * Returns all activities that are in the given state.
	 * 
	 * @param state The activity state that we want to get all activities of all activities in application.
	 * 
	 * @return The activities which are in the given state.  
	 */
	public List<GXActivityRuntimeContext> getActivityContextsByState(GXActivityConditionState state) {
		
		// A new list is built on each call, so callers may iterate it while contexts change state
		// without touching the table.
		List<GXActivityRuntimeContext> contexts = new ArrayList<GXActivityRuntimeContext>();
		
		// Hashtable iteration order is unspecified, so activities in the same state are handled in
		// no fixed order.
		for (GXActivityRuntimeContext activityRuntimeContext:m_activityContextsTable.values()) {
		
			// A context whose state is null makes this call throw a NullPointerException.
			if (activityRuntimeContext.getState().equals(state)) {
				
				contexts.add(activityRuntimeContext);
			}
		}
		
		return contexts;
	}
	
}
