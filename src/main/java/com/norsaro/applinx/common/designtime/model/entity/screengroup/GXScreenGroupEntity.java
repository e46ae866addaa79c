/*
 * Models a screen group as a screen entity that adds a priority, a default flag and a lazily built
 * pattern. At runtime, validateAndGetScreenGroupWithPattern resolves an unidentified screen to its
 * best matching group that has a pattern, through selectBestScreenGroupWithPattern and the shared
 * comparator. At design time, checkReferencesBeforeUpdate compares the group's previous state with
 * its current one. It gathers the mappings of fields dropped from the group, and from the single
 * screens related to it, and passes each to verifyCanDeleteMapping. doesReferenceStopDelete
 * decides whether a reference blocks such a removal.
 */
package com.norsaro.applinx.common.designtime.model.entity.screengroup;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXMappingDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GXScreenGroupEntity extends GXAbstractScreenEntity implements Serializable, GXIIndexable
{
    private static final long      serialVersionUID = 1L;
    /**
     * Zero or below counts as no priority, and the comparator places such groups after every group
     * with a positive priority.
     */
    private int m_priority;
    private boolean m_isDefault = false;
    private GXScreenGroupPattern m_screenPattern;
    
    public int getPriority()
    {
        return m_priority;
    }

    public void setPriority( int priority )
    {
        m_priority = priority;
    }
	
	public boolean isDefaultGroup() {
		return m_isDefault;
	}
	
	public void setDefaultGroup(boolean isDefault) {
		m_isDefault = isDefault;
	}
    
    public void convert(GXAbstractScreenEntity entity)
    {
        super.copyInto(entity);
    }

    /**
     * Built on first access, so this never returns null; even after setScreenPattern(null), the
     * next call creates a fresh pattern.
     */
    public GXScreenGroupPattern getScreenPattern()
    {
        if (m_screenPattern == null) {
            m_screenPattern = new GXScreenGroupPattern();
        }
        return m_screenPattern;
    }
    
    public void setScreenPattern(GXScreenGroupPattern pattern)
    {
        this.m_screenPattern = pattern;
    }
    
    public List<GXIEntityDescriptor> getRelatedScreens() throws GXDesignTimeException {
		List<GXIEntityDescriptor> relatedScreens = new ArrayList<GXIEntityDescriptor>();
		// Asks the application for the references found for this group's descriptor and keeps only
		// the targets that are single-screen entity descriptors; all other targets are dropped.
		List<? extends GXIReference> referneces = getApplication().
		findReferingEntities(getDescriptor());
		for(GXIReference ref : referneces) {
			GXIDescriptor desc = ref.getTarget();
			if(desc instanceof GXIEntityDescriptor && ((GXIEntityDescriptor)desc).getEntityType().equals(GXSingleScreenType.instance())) {
				relatedScreens.add((GXIEntityDescriptor)desc);
			}
		}
	
		return new ArrayList<GXIEntityDescriptor>(relatedScreens);
    }
    
    /**
     * Whether the ScreenGroup contains a pattern defintion.
     * 
     * @return true is a definition exist, otherwise:  false.
     */
    public boolean isPatternExist() {
        return getScreenPattern().isPatternExist();
       
    }
    
    /**
     * Returns null when no listed group has a pattern and the lone group when one has. Otherwise
     * it returns the first group after sorting. For example, priorities 2 and 7 select the group
     * with 7, while two groups with priority 0 and with 3 and 5 identifiers select the one with 5.
     */
    public static GXScreenGroupEntity selectBestScreenGroupWithPattern(GXRuntimeScreen screen, GXIApplicationContext applicationContext ) throws GXDesignTimeException 
	{ 
        GXScreenGroupEntity screenGroup = null;
        List<GXScreenGroupEntity> groupsWithPattern = new ArrayList<GXScreenGroupEntity>();
        Collection groups = screen.getGroupInfo();
        for (Iterator itGroups = groups.iterator(); itGroups.hasNext();) {
            GXBasicEntityInfo basicScreenGroupInfo = (GXBasicEntityInfo) itGroups.next();
            String sgGUID = basicScreenGroupInfo.getGuid();
            // Every GUID in the screen's group info is expected to resolve to a screen group
            // entity, or the cast fails.
            screenGroup = (GXScreenGroupEntity)applicationContext.getEntity(sgGUID);
            if(screenGroup.isPatternExist()){
                groupsWithPattern.add(screenGroup);
            }
        }
        if (groupsWithPattern.isEmpty()) {
            return null;
        } else if (groupsWithPattern.size() == 1){
            return groupsWithPattern.get(0);
        }
                    
        // Collections.sort is stable, so groups that compare equal keep their order from the group
        // info, and the earliest of them wins.
        Collections.sort( groupsWithPattern, GXScreenGroupComparator.instance());
        return groupsWithPattern.get( 0 );	
    }
    
    /**
    * <pre>
    * In case that a referred mapping exists in another Screen Group which the screen uses,
    * we want to allow to remove it.
    * </pre>
    * @param referredMapping - the field GUID of the mapping we want to delete.
    * @param screenUsingTheReferredMapping - the Single Screen which has this mapping.
    * @return true in case that the mapping exists in another Screen Group of the screen.
    */
    
    public  boolean isReferredMappingInheritedFromAnotherGroup(String referredMapping , GXSingleScreenEntity screenUsingTheReferredMapping){
        // Returns true as soon as any group of the screen other than this one has a mapping for
        // the field GUID. It returns false when none does, including when the screen has no
        // groups.
        List<GXIEntityDescriptor> groups = screenUsingTheReferredMapping.getScreenGroups();
        //search in each other group if the field exists as mapping.
        for (GXIEntityDescriptor groupDesc : groups) {
            GXScreenGroupEntity group = (GXScreenGroupEntity)groupDesc.fetchEntity(); 
            // This group is recognised by descriptor GUID, not by object identity.
            if(group.getDescriptor().getGuid().equals(this.getDescriptor().getGuid())){
                continue;
            }else if(group.getMappingByFieldGuid(referredMapping) == null){                
                continue;
            }
            return true;
        }    
       return false;
    }
    
    /**
     * Treats this group as the edited state and oldEntity as the previous one. Field GUIDs mapped
     * before but not now are collected from oldEntity and from every related single screen. For
     * example, if the old group maps A, B and C and the new one maps A and C, only B's mappings
     * are gathered.
     */
    private List<GXMappingDescriptor> mappingsToRemove(GXAbstractScreenEntity oldEntity)throws GXDesignTimeException{
    	GXScreenGroupEntity newEntity = this;
        Set<String> newFieldGuids = getFieldGuidSet(newEntity.getMappings()); 
        List<String> fieldsToRemoveInGroup = new LinkedList<String>();
        for(GXAbstractFieldMapping oldMapping: oldEntity.getMappings()){
            String guid = oldMapping.getFieldGuid();
            if(newFieldGuids.contains(guid))
                continue;
            fieldsToRemoveInGroup.add(guid);
        } 
        if(fieldsToRemoveInGroup.isEmpty())
            return Collections.EMPTY_LIST;
        List<GXMappingDescriptor> mappingsToRemove = new LinkedList<GXMappingDescriptor>();
        collectMappingsForRemovedFields(fieldsToRemoveInGroup, mappingsToRemove, oldEntity);
        for(GXIEntityDescriptor screenDesc : getRelatedScreens()){
            GXAbstractScreenEntity screen = (GXAbstractScreenEntity)screenDesc.fetchEntity();
            collectMappingsForRemovedFields(fieldsToRemoveInGroup, mappingsToRemove, screen);
        }
        return mappingsToRemove;
    }
    
    private void collectMappingsForRemovedFields(List<String> fieldsToRemoveInGroup,List<GXMappingDescriptor> mappingsToRemove,GXAbstractScreenEntity screen){
    	List<GXAbstractFieldMapping> oldMappings = screen.getMappings();
        for (GXAbstractFieldMapping oldMapping : oldMappings) {
            String oldFieldGuid = oldMapping.getFieldGuid();
            if(!fieldsToRemoveInGroup.contains(oldFieldGuid))
                continue;
            // Each descriptor pairs the screen that holds the mapping with the mapped field
            // entity, one for each matching mapping.
            GXMappingDescriptor mappingDescriptor = new GXMappingDescriptor(screen,(GXFieldEntity)oldMapping.getField().fetchEntity());
            mappingsToRemove.add( mappingDescriptor );
        }
    }
    
    /**
     * Call this on the edited group and pass its previous state; the first mapping that
     * verifyCanDeleteMapping rejects ends the loop with its exception.
     */
    public void checkReferencesBeforeUpdate(GXAbstractScreenEntity oldEntity)throws GXDesignTimeException{
    	for(GXMappingDescriptor mappingToRemove : mappingsToRemove(oldEntity)){
   			verifyCanDeleteMapping(mappingToRemove);
    	}
    }

    /**
     * A reference blocks the removal only when it is strong, is an entity reference and belongs to
     * a single screen, and no other group of that screen maps the same field. Every other case
     * returns false.
     */
    protected boolean doesReferenceStopDelete(GXIReference ref,GXMappingDescriptor mapping) {
        if (!ref.getRole().isStrong()) {
            // a weak ref. does not stop delete
            return false;
        }
        if (!(ref instanceof GXIEntityReference)) {
            // a non-entity ref. does not stop delete
            return false;
        }
        
        // a strong entity-ref stops the delete unless another group of the screen has the mapping
        GXAbstractScreenEntity entity = mapping.getScreen();
        if (!(entity.getDescriptor().getEntityType() instanceof GXSingleScreenType)){
            return false;
        }
		GXSingleScreenEntity screenUsingMapping = (GXSingleScreenEntity) entity; 
		// The field GUID comes from the mapping's field descriptor and is matched against
		// getMappingByFieldGuid in the screen's other groups.
		String fieldGuid = mapping.getField().getDescriptor().getGuid();
        if (isReferredMappingInheritedFromAnotherGroup(fieldGuid, screenUsingMapping)){
            return false;
        }else{
            return true;
        }
        
    }
    
    /**
     * 
     *<pre>
     * Validate that the runtime screen has matching Screen Group.
     *   depentends on "priority", "number of identifiers" and "best screen group matches" .
     * </pre>
     * @param screen
     *         the screen for which we find its group
     *      	 
     * @return GXScreenGroupEntity
     * 			 the Screen Group Entity that is best matches the screen
     * 
     */
    public static GXScreenGroupEntity validateAndGetScreenGroupWithPattern(GXRuntimeScreen screen, GXIApplicationContext application)
    {
        // Only screens named UNKNOWN, compared ignoring case, are resolved through groups; an
        // identified screen gets null at once.
        if (!screen.getName().equalsIgnoreCase("UNKNOWN")) {
            GXLog.info(GXScreenGroupEntity.class,"Screen is identifyied. screen name:" + screen.getName());
            return null;
        }
        // A null or empty group info list also yields null, before any entity lookup is made.
        if (screen.getGroupInfo() == null || screen.getGroupInfo().size() == 0) {
            GXLog.info(GXScreenGroupEntity.class,"Screen has no matching Screen Groups.");
            return null;
        }
        GXScreenGroupEntity screenGroup = null; 
        try {
            screenGroup = GXScreenGroupEntity.selectBestScreenGroupWithPattern(screen, application); 
            if (screenGroup != null) {
                return screenGroup;
            }
            GXLog.info(GXScreenGroupEntity.class,"Screen has no matching Screen Group with pattern.");            
        } catch (GXDesignTimeException ex) {
            // The exception is logged and swallowed; screenGroup was never assigned, so the method
            // returns null.
            GXLog.exception(GXScreenGroupEntity.class,ex,ex.getMessage());
        }
        
        return screenGroup;
         
    }
    

    /**
     * The nodeName argument is ignored, and the call goes to the two-argument fetchSchema.
     */
    public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException {
        return fetchSchema(isTarget, prefix);
    }
    
}
