package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides the ability to lookup the entities referring to each descriptor referenced by
 * entities in the repository.
 * 
 * The lookup is built out of listening to entity change, load and remove events.
 * 
 * Terminology: parent is an entity which has a reference to the target thus making the target 
 * a child of the parent.
 */
public class GXReferenceLookup implements GXIEntityListener {

	/**
	 * For each applicationGuid, each parent field is a set of GXEntityByGuidReference
	 * (which is a parent entity and the role of the child) while the key (descriptor) 
	 * is a child. 
	 */
    private Map<String, HashMap<GXIDescriptor, Set<GXEntityByGuidReference<GXIEntity>>>>
        m_serverRefsTable = new HashMap<String, HashMap<GXIDescriptor, Set<GXEntityByGuidReference<GXIEntity>>>>();
    
    /**
	 * For each applicationGuid, for each entity that is going to be deleted,
	 * this map stores the referred entities of that entity
	 */
    private Map<String, HashMap<String, List<GXIDescriptor>>>
    m_entitiesMarkedForDeletion = new HashMap<String, HashMap<String,List<GXIDescriptor>>>();

	public GXReferenceLookup() {}
	
	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener#entitiesChanged(java.util.List)
	 */
	public void entitiesChanged(List<GXEntityChangeEvent> events) {
		// Each event is handled on its own; a null entity is logged and skipped so one bad event
		// does not stop the rest of the batch.
		for (GXEntityChangeEvent ev : events){
			if (ev.getOriginalEntity() == null) {GXLog.error(this, "ref lookup got null entity"); continue;}
			if (!shouldChangeReferences(ev.getOriginalEntity())) continue;
			// Old references are removed using the original copy's guid before the new copy
			// registers its children, so a reference dropped by the change leaves no stale parent
			// behind.
			cleanReferredEntitiesTable(ev.getOriginalEntity(), ev.getReferencesToRemove());
			// This check comes after the cleanup, so the old references are removed even when the
			// new entity is missing; only re-registration is skipped.
			if (ev.getEntity() == null) {GXLog.error(this, "ref lookup got null entity"); continue;}
			findAndRegisterChildren(ev.getEntity(), false);
		}		
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener#entitiesLoaded(java.util.List)
	 */
	public void entitiesLoaded(List<GXEntityLoadedEvent> events) {
		for (GXEntityLoadedEvent ev : events){
			// Loaded entities only add parents; nothing is removed here, and entities loaded while
			// the application is importing are ignored.
			if (ev.getEntity() == null) {GXLog.error(this, "ref lookup got null entity"); continue;}
			if (!shouldChangeReferences(ev.getEntity())) continue;
			findAndRegisterChildren(ev.getEntity(), false);
		}
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener#entitiesRemoved(java.util.List)
	 */
	public void entitiesRemoved(List<GXEntityRemovedEvent> events) {
		for (GXEntityRemovedEvent ev : events){
			if (ev.getEntity() == null) {GXLog.error(this, "ref lookup got null entity"); continue;}
			if (!shouldChangeReferences(ev.getEntity())) continue;
			// Order matters: the entity is first removed as a parent of each child it still refers
			// to, then dropped as a child key, and last the references stored before deletion are
			// cleaned. If the entity can no longer be fetched, the first step does nothing and the
			// stored list does the cleanup.
			findAndRegisterChildren(ev.getEntity(), true);
			removeFromReferenceMap(ev.getEntity()); // remove the reference to this entity, if exists
			// The stored references are consumed here, so a second removal of the same entity
			// finds an empty list and changes nothing.
			cleanReferredEntitiesTable(ev.getEntity(), getAndRemoveStoredReferences(ev.getEntity()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener#screenImageChanged(com.norsaro.applinx.common.designtime.model.entity.GXScreenImageChangeEvent)
	 */
	public void screenImageChanged(GXScreenImageChangeEvent ev) {
		// This event is not of our interest 
	}

	/** 
	 * Removes the given entityDescriptor as a parent of each of the given references
	 * in the reference maps.
	 * @param entityDescriptor
	 * @param referencesToRemove list of references to remove. Note that these references are from
	 * the OLD parent's copy, so the GUID's they hold are OK.
	 */
	private void cleanReferredEntitiesTable(GXIEntityDescriptor entityDescriptor,
			                                List<GXIDescriptor> referencesToRemove) {
		// An empty list leaves the maps unchanged.
		for (GXIDescriptor referenceToRemove : referencesToRemove){
			removeParentFromOneChild(entityDescriptor.getGuid(), referenceToRemove);
		}
	}

	/**
	 * With flagRemoveChildren true the entity is removed as a parent of every target it refers to;
	 * otherwise it is added as a parent. Failures are logged and swallowed, so the lookup may stay
	 * partly updated.
	 */
	private void findAndRegisterChildren(GXIDescriptor desc, boolean flagRemoveChildren) {
		if (desc == null) {GXLog.error(this, "ref lookup got null entity"); return;}		
		try{
			// in case the entity doesn't exist, we return silently
			GXIEntity entity = desc.getApplication().getEntity(desc.getGuid());
			if (entity != null)
			{				
				List<? extends GXIReference> children = entity.getReferred();
				for (GXIReference child : children) {					
					if (flagRemoveChildren) {
						removeParentFromOneChild(desc.getGuid(), child.getTarget());
					} else {
						addParentToOneChild(desc, child);
					}
				}
			}
		}catch(Throwable t){
			GXLog.exception(this, t, "while trying to register entities in the reference lookup: " + t.getMessage());
		}
	}
	
	/**
	 * Only the first parent entry whose guid matches is removed, whatever its role; when the set
	 * becomes empty the child key is dropped, so the map never keeps empty sets.
	 */
	private void removeParentFromOneChild(String entityGuid, GXIDescriptor child) {
		Set<GXEntityByGuidReference<GXIEntity>> parents = getReferences(child);
		GXIReference referenceToRemove = null;
		if (parents != null) {
			for (GXEntityByGuidReference<GXIEntity> reference : parents) {
				if (reference.getGuid().equals(entityGuid)) {
					referenceToRemove = reference;
					break;
				}				
			}			
			if (referenceToRemove != null) {
				parents.remove(referenceToRemove);
				if (parents.isEmpty())
					removeFromReferenceMap(child);
			}
		}
	}

	/**
	 * Builds the reverse link: it points at the parent entity and keeps the role the parent uses
	 * for the child.
	 */
	public static GXEntityByGuidReference<GXIEntity> reverseReference(GXIDescriptor entity, GXIReference childRef) {
		return new GXEntityByGuidReference<GXIEntity>(entity, childRef.getRole());
	}

	private void addParentToOneChild(GXIDescriptor entity, GXIReference childRef) {
		GXIDescriptor child = childRef.getTarget();
    	// A new set is registered before it is filled; for a predefined child the table refuses
    	// it, so the add below goes to a set no one holds and nothing is recorded.
    	Set<GXEntityByGuidReference<GXIEntity>> parents = getReferences(child);
		if (parents == null) {
			parents = new HashSet<GXEntityByGuidReference<GXIEntity>>();
			addToReferencesTable(child, parents);
		}
		GXEntityByGuidReference<GXIEntity> parentReversedReference = reverseReference(entity, childRef);
		// The set would ignore a duplicate anyway; with the check a parent with the same reference
		// is stored once.
		if (!parents.contains(parentReversedReference))
			parents.add(parentReversedReference);
	}

	/**
	 * Never returns null; with no parents or a null argument it returns a new empty set. Otherwise
	 * the returned set is the live stored one, so changing it changes the lookup.
	 */
	public Set<GXEntityByGuidReference<GXIEntity>> getReferringEntities(GXIDescriptor entity){			
		Set<GXEntityByGuidReference<GXIEntity>> reply = null;
		if (entity != null)
			reply = getReferences(entity);
		
		return reply == null ? new HashSet<GXEntityByGuidReference<GXIEntity>>() : reply;
	}

	/**
	 * Uses the reverse reference map held by this lookup to create the set of all
	 * accumulative references from all levels: the entities referring to the given
	 * descriptor, the entities referring to those, and so on.
	 *
	 * @param descriptor of the entity to look up
	 * @return the set of all entities referring to the entity, directly or indirectly
	 */
	public Set<GXEntityByGuidReference<GXIEntity>> getReferringEntitiesRecursive(
			                                       GXIDescriptor descriptor) {
		// IMP: we use a Set to ensure no repetitions unintentionally occur
		Set<GXEntityByGuidReference<GXIEntity>> reply = 
			new HashSet<GXEntityByGuidReference<GXIEntity>>();
		// The same set is passed down every level, so it is both the result and the visited set.
		return getReferringEntitiesRecursive(descriptor, reply);
	}
	
	/**
     * Since references can be circular we might encounter the same reference several times;
     * references already in the reply are not expanded again.
	 * @param descriptor
	 * @param reply the references collected so far
	 * @return the given reply, with the found references added
	 */
	private Set<GXEntityByGuidReference<GXIEntity>> getReferringEntitiesRecursive(
			                   GXIDescriptor descriptor, Set<GXEntityByGuidReference<GXIEntity>> reply) {
		Set<GXEntityByGuidReference<GXIEntity>> refs = getReferringEntities(descriptor);
		for (Iterator<GXEntityByGuidReference<GXIEntity>> iterator = refs.iterator(); iterator.hasNext();) {
			GXEntityByGuidReference<GXIEntity> ref = iterator.next();
			// The contains check stops recursion on cycles; for example A refers to B and B refers
			// to A, then each reference is added once and the walk ends.
			if (!reply.contains(ref)) {
				reply.add(ref);
				getReferringEntitiesRecursive(ref.getTarget(), reply);
			}
		}
		return reply;
	}
	
	/**
	 * Only the reference table is cleared; entries marked for deletion for this application are
	 * kept.
	 */
	public void clearReferencesForApplication(String applicationGuid){
		m_serverRefsTable.remove(applicationGuid);
	}

	/**
	 * Entries are keyed by the child's application guid; the application's map is removed once it
	 * holds no children.
	 */
	private void removeFromReferenceMap(GXIDescriptor child) {
		if (child != null && child.getApplication() != null){
			String appGuid = child.getApplication().getGuid();
			HashMap<GXIDescriptor, Set<GXEntityByGuidReference<GXIEntity>>>
			    applicationRefMap = m_serverRefsTable.get(appGuid);
			if (applicationRefMap != null) {
				applicationRefMap.remove(child);
				if (applicationRefMap.isEmpty()){
					m_serverRefsTable.remove(appGuid);
				}
			}
		}
	}
	
    private Set<GXEntityByGuidReference<GXIEntity>> getReferences(GXIDescriptor child) {
        if (child != null && child.getApplication() != null){
            String appGuid = child.getApplication().getGuid();
            HashMap<GXIDescriptor, Set<GXEntityByGuidReference<GXIEntity>>>
                applicationRefMap = m_serverRefsTable.get(appGuid);
            if (applicationRefMap != null) {
                return applicationRefMap.get(child);
            }
        }
        return null;
    }

	private void addToReferencesTable(GXIDescriptor child,
			Set<GXEntityByGuidReference<GXIEntity>> parents) {
		// A child without an application cannot be keyed and is not stored.
		if (child != null && child.getApplication() != null)
		{
			//we do not want to add any predefined descriptors (as they are almost always referred)
			if (GXEntityPlaceHolderDescriptor.isPredefinedDescriptor(child.getGuid())){
				return;
			}
			String appGuid = child.getApplication().getGuid();
			HashMap<GXIDescriptor, Set<GXEntityByGuidReference<GXIEntity>>>
			    applicationRefMap = m_serverRefsTable.get(appGuid);
			if (applicationRefMap == null) {
				applicationRefMap = new HashMap<GXIDescriptor, Set<GXEntityByGuidReference<GXIEntity>>>();
				m_serverRefsTable.put(appGuid, applicationRefMap);
			}
			applicationRefMap.put(child, parents);
		}
	}
	
    /**
     * Determines whether the given application is in a state where changing of the references
     * to (or from) entities should be allowed. The method returns TRUE if the context of the
     * descriptors passed is in a state other than the IMPORTING state ; in the latter case, it
     * returns FALSE.
     * @param entityDescriptor - an entity descriptor, which gives the current application.
     * @return whether references may be changed
     */
    private boolean shouldChangeReferences(GXIEntityDescriptor entityDescriptor) {
        // Assumes every application here is a GXIApplicationContext; the cast fails otherwise. A
        // null descriptor also fails here.
        if (((GXIApplicationContext)entityDescriptor.getApplication()).getState()
            == GXIApplicationContext.GXState.IMPORTING)
            return false;
        return true;
    }
    
	/**
	 * Store an entity that is going to be deleted, together with the entities it refers to.
	 * @param desc
	 * @param referredEntities
	 */
	public void storeEntityToBeDeleted(GXIDescriptor desc,
			List<GXIDescriptor> referredEntities){
		if (desc != null && desc.getApplication() != null){
			String appGuid = desc.getApplication().getGuid();
			HashMap<String, List<GXIDescriptor>> applicationDeletionMap =
				m_entitiesMarkedForDeletion.get(appGuid);
			if (applicationDeletionMap == null) {
				applicationDeletionMap = new HashMap<String, List<GXIDescriptor>>();
				m_entitiesMarkedForDeletion.put(appGuid, applicationDeletionMap);
			}
			applicationDeletionMap.put(desc.getGuid(), referredEntities);
		}
	}
	
	/**
	 * Returns what was stored against the entity, and removes it from the entities to be
	 * deleted
	 * @param entity
	 * @return the stored references, or an empty list if none were stored
	 */
	private List<GXIDescriptor> getAndRemoveStoredReferences(GXIDescriptor entity){
		// default - empty list
		List<GXIDescriptor> referred = null;
		// A null entity fails here; an entity without an application yields an empty list.
		if (entity.getApplication()!= null){
			HashMap<String, List<GXIDescriptor>> appDelMap =
				m_entitiesMarkedForDeletion.get(entity.getApplication().getGuid());
			if (appDelMap != null){
				referred = appDelMap.remove(entity.getGuid());
			}
		}
		return referred != null ? referred : new ArrayList<GXIDescriptor>();
	}
}
