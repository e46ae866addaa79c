/*
 * Models a normal, non-group screen definition around a Screen_Element, together with its
 * screen-group references, the app-map steps leading to it and an ignore-window flag. Its main
 * work is merging what the referenced screen groups define into the screen. applyGroupInheritance,
 * keyed on the provider's top revision, first rebuilds static and dynamic field mappings and then
 * rebuilds regions. Each pass drops entries earlier marked INHERITED, then walks the groups in
 * comparator order, cloning group entries the screen lacks as INHERITED and marking matching LOCAL
 * entries as OVERRIDE. getActiveRegions runs that merge before filtering, and two lazily built
 * shared instances stand for the "any" and "unknown" screens.
 */
package com.norsaro.applinx.common.designtime.entity;

import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXHierarchy;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupPattern;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXScreenGroupsPriorityComparator;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.ExplicitGroup_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GXOldScreenEntity extends GXOldAbstractScreenEntity implements Serializable
{
    private static final long       serialVersionUID   = 1L;

    /**
     * Provider revision for which group inheritance was last merged. It is volatile so the
     * unlocked first check in applyGroupInheritance sees the value written inside the lock. It is
     * transient, so a deserialized or cloned entity starts at 0 and merges again on first use
     * unless the provider also reports 0.
     */
    private transient volatile long m_regionsDbRevision = 0;

    /**
     * Built on the first call to getAnyScreen or getUnknownScreen and reused after that.
     */
    private static transient GXOldScreenEntity m_anyScreen;
    private static transient GXOldScreenEntity m_unknownScreen;

    /**
     * Steps leading to this screen. addStep rejects duplicates, getSteps hands out a read-only
     * view, and copyInto tolerates a null set.
     */
    private Set<GXAppMapStep>      m_steps = new HashSet<GXAppMapStep>();


    /**
     * Unlike the Screen_Element constructor, this one runs no isScreen check on the element it
     * creates.
     */
    public GXOldScreenEntity()
    {
        // Construct the inner Screen_Element
        Screen_Element screenElement = new Screen_Element();
        setScreen(screenElement);
    }

    /**
     * super must run first in Java, so the subtype check comes after the element is already
     * stored. Any element flagged SCREEN_GROUP is rejected.
     */
    public GXOldScreenEntity(Screen_Element screen)
    {
        super(screen);

        if( !isScreen(screen))
            throw new IllegalArgumentException(
                    "Argument must be a normal screen. Name: " + screen.getName());
    }

    /**
     * Used only for the two shared special screens: an empty screen whose info core is replaced by
     * the given core.
     */
    private GXOldScreenEntity(Core_Element screenCore)
    {
        this();
        getScreen().setInfoCore(screenCore);
    }

    public static GXOldScreenEntity getAnyScreen()
    {
        if( m_anyScreen == null)
        {
            m_anyScreen = new GXOldScreenEntity(GXCommonCoreEntities.getScreenCoreAny());
        }
        return m_anyScreen;
    }

    public static GXOldScreenEntity getUnknownScreen()
    {
        if( m_unknownScreen == null)
            m_unknownScreen = new GXOldScreenEntity(GXCommonCoreEntities.getScreenCoreUnknown());
        return m_unknownScreen;
    }

    /**
     * Builds a fresh list of new Info_Element wrappers, one per explicit group reference, each
     * tagged with the screen-group subtype. Adding to or removing from the list does not change
     * the screen.
     */
    public List<Info_Element> getScreenGroups()
    {
        List<Info_Element> list = new LinkedList<Info_Element>();
        int count = getScreen().getExplicitGroupCount();
        for( int i = 0; i < count; i++)
        {
            Info_Element info = new Info_Element();
            info.setSubType(Info_Element.ATT_SubType_SCREEN_GROUP);
            info.setCore(getScreen().getExplicitGroupAt(i).getCore());
            list.add(info);
        }
        return list;
    }
    /**
     * Replaces every group reference, and an empty list leaves none. Inherited mappings and
     * regions are not refreshed here. applyGroupInheritance only re-merges when the provider
     * revision differs from the stored one.
     */
    public void setScreenGroups(List<GXICoreElement> screenGroups)
    {
        getScreen().removeAllExplicitGroup();
        Iterator<GXICoreElement> iter = screenGroups.iterator();
        while( iter.hasNext())
        {
            Core_Element core = iter.next().getCoreElement();
            addScreenGroup(core);
        }
    }

    public void addScreenGroup(Core_Element groupCore)
    {
        ExplicitGroup_Element group = new ExplicitGroup_Element();
        group.setCore(groupCore);
        getScreen().addExplicitGroup(group);
    }

    public void removeScreenGroup(String groupGuid)
    {
        getScreen().removeExplicitGroupByGuid(groupGuid);
    }

    /**
     * isDeep is ignored. The result is always a new entity filled through copyInto, which
     * deep-clones the steps.
     */
    @Override
    public GXICloneable clone(boolean isDeep)
    {
        GXOldScreenEntity entity = new GXOldScreenEntity();
        copyInto(entity);
        return entity;
    }

    // utility methods:
    public static boolean isScreen( Screen_Element screenDefinition)
    {
        // Anything not flagged as a screen group counts as a screen.
        return ( screenDefinition.getSubType() != Info_Element.ATT_SubType_SCREEN_GROUP);
    }

    /**
     * Merges group inheritance first, so the result reflects the provider's current revision.
     * Every region is kept except those marked OVERRIDE or DISABLED_LOCAL.
     */
    public List<GXScreenRegion> getActiveRegions(GXIApplicationElementProvider provider)
    {
        applyGroupInheritance(provider);
        List<GXScreenRegion> reply = new LinkedList<GXScreenRegion>();
        Iterator<GXScreenRegion> regIter = getRegionsIterator();
        while( regIter.hasNext())
        {
            GXScreenRegion region = regIter.next();
            if( region.getHierarchy() != GXScreenRegion.OVERRIDE && region.getHierarchy() != GXScreenRegion.DISABLED_LOCAL)
                reply.add(region);
        }
        return reply;
    }

    /**
     * Update the screen mappings and regions with inheriting screen groups which are
     * referenced by this screen
     * Synchronized to prevent screen entity corruption
     *
     * @param provider
     */
    public void applyGroupInheritance(GXIApplicationElementProvider provider) {
        // Double-checked lock. The unlocked comparison skips all work when nothing changed, and
        // the check inside the lock stops a second thread from redoing a merge another thread just
        // finished. The revision is stored only after both fills succeed, so a fill that throws
        // leaves the old value and the next call retries. Example: stored 0, provider reports 7,
        // so the merge runs and 7 is stored; a later call that still sees 7 returns at once.
        long currDbRevision = provider.getTopRevision();
        if(m_regionsDbRevision != currDbRevision){

            synchronized (this) {
                if(m_regionsDbRevision != currDbRevision){
                    fillScreenWithGroupsMappings(this, provider);
                    fillScreenWithGroupsRegions(this, provider);
                    m_regionsDbRevision = currDbRevision;
                }
            }
        }
    }

    /**
     * Update the regions with inheriting screen groups which are
     * referenced by this screen
     *
     * @param provider
     */
    private static void fillScreenWithGroupsRegions(GXOldScreenEntity screen, GXIApplicationElementProvider provider)
    {
        // Groups arrive sorted by GXScreenGroupsPriorityComparator, so their regions are collected
        // in that order, group by group.
        List<GXOldScreenGroupEntity> groups = getScreenGroupEntities(
                screen.getScreen(), provider);
        List<GXScreenRegion> newRegions = new LinkedList<GXScreenRegion>();

        for ( GXOldScreenGroupEntity group : groups ) {
            Iterator<GXScreenRegion> regionIter = group.getRegionsIterator();
            while ( regionIter.hasNext() ) {
                GXScreenRegion region = regionIter.next();
                newRegions.add(region);
            }
        }
        // Runs backwards so removing an INHERITED region does not shift the indexes still to be
        // visited. Regions marked OVERRIDE survive this step and are judged again in
        // clearOverideRegions.
        for ( int j = screen.getRegions().size() - 1; j >= 0; j-- ) {
            GXScreenRegion region = screen.getRegionAt(j);
            if( region.getHierarchy() == GXScreenRegion.INHERITED )
            {
                screen.removeRegionAt(j);
            }
        }
        // newRegions is never null here. With no groups it is empty, and every OVERRIDE region is
        // then removed.
        addRegionsOfGroupsToScreen(screen, newRegions);
    }

    //add regions for inherited screen groups
    private static void addRegionsOfGroupsToScreen(GXOldScreenEntity screen, List<GXScreenRegion> groupRegions)
    {
        // With no group regions at all, every region marked OVERRIDE is dropped.
        if(groupRegions == null){
            clearOverideRegions(screen, null);
            return;
        }
        List<GXScreenRegion> screenRegions = screen.getRegions();

        for( GXScreenRegion region : groupRegions){
            // A group region flagged DISABLED_LOCAL removes the first equal region from the screen
            // and is never added itself.
            if( region.getHierarchy() == GXScreenRegion.DISABLED_LOCAL ){
                if( screenRegions.contains(region) ){
                    screenRegions.remove(region);
                }
            }
            else if( screenRegions.contains(region) ){ // mark regions already on the screen as overridden
                // Matching uses the region's equals, and only the first equal screen region is
                // marked OVERRIDE. If a later group has a region equal to an INHERITED clone added
                // for an earlier group, that clone is found here and marked OVERRIDE as well.
                GXScreenRegion screenRegion = screenRegions.get(screenRegions.indexOf(region));
                screenRegion.setHierarchy(GXScreenRegion.OVERRIDE);
            }
            else{//add inherited regions which do not already exist on the screen
                // The group's region is not added itself. A clone made with isDeep true is tagged
                // INHERITED and appended.
                GXScreenRegion regionClone = (GXScreenRegion)region.clone(true);
                regionClone.setHierarchy(GXScreenRegion.INHERITED);
                screenRegions.add(regionClone);
            }
        }

        // Any OVERRIDE region, including one left over from an earlier merge, that no longer has
        // an equal region in any group is removed outright rather than reset to local.
        clearOverideRegions(screen, groupRegions);
    }

    private static void clearOverideRegions( GXOldScreenEntity screen, List<GXScreenRegion> groupRegions)
    {
        // annul regions that were overridden by groups.
        for ( int i = screen.getRegionsCount()-1; i >= 0 ; i-- ) {
            GXScreenRegion region = screen.getRegionAt(i);
            // Walks backwards for the same index reason as the INHERITED removal.
            if( region.getHierarchy() == GXScreenRegion.OVERRIDE
                    && (   groupRegions == null   // there are no groups
                        || !groupRegions.contains(region))) // override region without identical region in any of the groups annul it.
                    {
                        screen.removeRegionAt(i);
                    }
        }
    }

    /**
     * Update the screen mappings with inheriting screen groups which are
     * referenced by this screen
     *
     * @param screenEntity
     * @param provider
     */
    private static void fillScreenWithGroupsMappings(GXOldScreenEntity screenEntity, GXIApplicationElementProvider provider) {
        //remove old mappings
        int mapCount = screenEntity.getStaticMappingCount();
        // Backwards over the static mappings: INHERITED ones are removed and OVERRIDE ones go back
        // to LOCAL. Every override is then decided again from the current groups.
        for( int i=mapCount-1; i >= 0; i--){
            Mapping_Element currMap = screenEntity.getStaticMappings().getMappingAt(i);
            if( currMap.getHierarchy() == Mapping_Element.ATT_Hierarchy_INHERITED)
            {
                screenEntity.getStaticMappings().removeMappingAt(i);
            }
            else if(currMap.getHierarchy() == Mapping_Element.ATT_Hierarchy_OVERRIDE)
            {
                currMap.setHierarchy(Mapping_Element.ATT_Hierarchy_LOCAL);
            }
        }

        // Removals are collected first and applied after the loop, because removing inside a
        // for-each over the list would throw ConcurrentModificationException.
        List<GXFieldMappingDynamic> removeMappings = new ArrayList<GXFieldMappingDynamic>();
        List<GXFieldMappingDynamic> dynamicFieldMappings = screenEntity.getDynamicFieldMappings();
        for ( GXFieldMappingDynamic fieldMappingDynamic : dynamicFieldMappings){
            if(fieldMappingDynamic.getHierarchy().equals(GXHierarchy.INHERITED)){
                removeMappings.add(fieldMappingDynamic);
            }else if(fieldMappingDynamic.getHierarchy().equals(GXHierarchy.OVERRIDE)){
                fieldMappingDynamic.setHierarchy(GXHierarchy.LOCAL);
            }
        }
        dynamicFieldMappings.removeAll(removeMappings);

        List<GXOldScreenGroupEntity> groups = getScreenGroupEntities(
                screenEntity.getScreen(), provider);


        // Without groups only the cleanup above takes effect.
        if ( groups != null && groups.size() > 0 ) {
            addGroupMappings(screenEntity, groups);
        }
    }

    private static void addGroupMappings(GXOldScreenEntity screenEntity, List<GXOldScreenGroupEntity> groups)
    {
        // Groups are taken in comparator order. The first group to supply a field wins: a later
        // group's mapping for the same field finds the INHERITED copy, and
        // setRelavanteMappingToOverride leaves INHERITED entries unchanged.
        Collections.sort(groups, GXScreenGroupsPriorityComparator.instance());

        // A missing container is replaced by an empty one, and both are written back at the end so
        // the new container ends up on the screen.
        Mappings_Element screenStaticMappings = screenEntity.getStaticMappings() == null ?
                new Mappings_Element() : screenEntity.getStaticMappings();
                List<GXFieldMappingDynamic> screenDynamicMappings = screenEntity.getDynamicFieldMappings() == null ?
                        new ArrayList<GXFieldMappingDynamic>() : screenEntity.getDynamicFieldMappings();

                        // Maps field GUID to the group whose static mapping found no location
                        // match. shouldCheckForDuplicateMapping uses it so a group's later
                        // mappings can be matched by location against mappings that same group
                        // added earlier in this pass.
                        Map<String, GXOldScreenGroupEntity> tempFieldToScreenGroupMapping = new HashMap<String, GXOldScreenGroupEntity>();

                        for ( GXOldScreenGroupEntity group : groups )
                        {
                            // copy group mappings
                            Mappings_Element staticMappings = group.getStaticMappings();
                            int mappingCount = staticMappings == null ? 0 : staticMappings.getMappingCount();
                            for( int j = 0; j < mappingCount; j++){
                                Mapping_Element mapping = staticMappings.getMappingAt(j);
                                // A field already mapped on the screen, static or dynamic, blocks
                                // the group mapping whatever the mapping kind.
                                Mapping_Element existingStaticMap = screenStaticMappings.getMappingByFieldGuid(mapping.getFieldGuid());
                                GXFieldMappingDynamic existingDynamicMap = getMappingByFieldGuid(screenDynamicMappings, mapping.getFieldGuid());
                                //fixing overriding mapping of different type static/dynamic
                                if(existingStaticMap == null){
                                    // Falls back to a location match on row, column and length,
                                    // since a local mapping of another field at the same place
                                    // also overrides.
                                    existingStaticMap = getStaticMappingByLocation(mapping, screenStaticMappings, group,tempFieldToScreenGroupMapping);
                                }
                                // The clone is made with isDeep false and tagged INHERITED.
                                if(existingStaticMap == null && existingDynamicMap == null ){
                                    Mapping_Element mappingClone = mapping.clone(false);
                                    mappingClone.setHierarchy(Mapping_Element.ATT_Hierarchy_INHERITED);
                                    screenStaticMappings.addMapping(mappingClone);
                                } else {
                                    // The dynamic match wins when both exist, and only a LOCAL
                                    // match is turned into OVERRIDE.
                                    setRelavanteMappingToOverride(existingStaticMap, existingDynamicMap);
                                }
                            }

                            // Dynamic group mappings follow the same rules, except the fallback
                            // match uses the dynamic mapping's equals instead of row, column and
                            // length.
                            List<GXFieldMappingDynamic> dynamicMappings = group.getDynamicFieldMappings();
                            if(dynamicMappings != null){
                                for ( GXFieldMappingDynamic mapping : dynamicMappings ) {
                                    Mapping_Element existingStaticMap = screenStaticMappings.getMappingByFieldGuid(mapping.getField().getGuid());
                                    GXFieldMappingDynamic existingDynamicMap = getMappingByFieldGuid(screenDynamicMappings, mapping.getField().getGuid());
                                    if(existingDynamicMap == null){
                                        existingDynamicMap = getSDynamicMappingByLocation(mapping, screenDynamicMappings);
                                    }

                                    if(existingStaticMap == null && existingDynamicMap == null){
                                        GXFieldMappingDynamic mappingClone = (GXFieldMappingDynamic)mapping.clone(false);
                                        mappingClone.setHierarchy(GXHierarchy.INHERITED);
                                        screenDynamicMappings.add(mappingClone);
                                    } else {
                                        setRelavanteMappingToOverride(existingStaticMap, existingDynamicMap);
                                    }
                                }
                            }
                        }
                        // Written back even when the containers were already attached, which
                        // covers the case where empty replacements were created above.
                        screenEntity.setStaticMappings(screenStaticMappings);
                        screenEntity.setDynamicFieldMappings(screenDynamicMappings);
    }

    private static Mapping_Element getStaticMappingByLocation(Mapping_Element mapping, Mappings_Element screenStaticMappings, GXOldScreenGroupEntity group, Map<String, GXOldScreenGroupEntity> tempFieldToScreenGroupMapping)
    {
        // Returns the first eligible screen mapping at the same row, column and length. Example: a
        // group mapping at row 3, column 10, length 8 matches a LOCAL screen mapping for another
        // field at that spot. That mapping then becomes OVERRIDE and the group mapping is not
        // added.
        Enumeration<Mapping_Element> mappingEnum = screenStaticMappings.getMapping_List();
        while( mappingEnum.hasMoreElements()){
            Mapping_Element screenSingleMapping = mappingEnum.nextElement();
            boolean shouldCheckForDuplicationMapping = shouldCheckForDuplicateMapping(screenSingleMapping, mapping, group, tempFieldToScreenGroupMapping);

            if(shouldCheckForDuplicationMapping &&
                    screenSingleMapping.getRow() == mapping.getRow() &&
                    screenSingleMapping.getColumn() == mapping.getColumn() &&
                    screenSingleMapping.getLength() == mapping.getLength()){
                return screenSingleMapping;
            }
        }
        // Recorded only when no location match is found. The same group's clone, which keeps this
        // field GUID, then becomes eligible for later location checks.
        tempFieldToScreenGroupMapping.put(mapping.getFieldGuid(), group);
        return null;
    }

    private static boolean shouldCheckForDuplicateMapping(Mapping_Element screenSingleMapping,
            Mapping_Element mapping, GXOldScreenGroupEntity group,
            Map<String, GXOldScreenGroupEntity> tempFieldToScreenGroupMapping){
        // Eligible when the screen mapping's field was recorded for this same group in the current
        // pass. Otherwise the hierarchy code must be numerically below ATT_Hierarchy_INHERITED.
        // INHERITED fails that test, so a mapping inherited from a different group is never
        // matched by location.
        if(group.equals(tempFieldToScreenGroupMapping.get(screenSingleMapping.getFieldGuid()))){
            return true;
        }
        return screenSingleMapping.getHierarchy() < Mapping_Element.ATT_Hierarchy_INHERITED;
    }

    private static GXFieldMappingDynamic getSDynamicMappingByLocation(GXFieldMappingDynamic mapping, List<GXFieldMappingDynamic> screenDynamicMappings)
    {
        for(GXFieldMappingDynamic screenSingleMapping : screenDynamicMappings)
        {
            // Match relies entirely on GXFieldMappingDynamic.equals.
            if(screenSingleMapping.equals(mapping))
            {
                return screenSingleMapping;
            }
        }
        return null;
    }

    private static void setRelavanteMappingToOverride(Mapping_Element existingStaticMap, GXFieldMappingDynamic existingDynamicMap)
    {
        // Only a LOCAL mapping is promoted. INHERITED and already-OVERRIDE mappings are left as
        // they are.
        if( existingDynamicMap != null){
            if(existingDynamicMap.getHierarchy().equals(GXHierarchy.LOCAL))
            {
                existingDynamicMap.setHierarchy(GXHierarchy.OVERRIDE);
            }
        }
        else if( existingStaticMap != null){
            if(existingStaticMap.getHierarchy() == Mapping_Element.ATT_Hierarchy_LOCAL)
            {
                existingStaticMap.setHierarchy(Mapping_Element.ATT_Hierarchy_OVERRIDE);
            }
        }
    }

    /**
     * Returns the screen groups of the specified Screen_Element, according to
     * the information found in the provider.
     * The group GUIDs are used to get the screen group entities from
     * the provider.
     *
     * @param screen
     * @param provider
     */
    public static List<GXOldScreenGroupEntity> getScreenGroupEntities( Screen_Element screen,
            GXIApplicationElementProvider provider)
    {
        // Group GUIDs the provider cannot resolve are skipped, and a GUID resolving to any other
        // entity type fails the cast with ClassCastException. The returned list is new, sorted and
        // never null.
        int groupCount = screen.getExplicitGroupCount();
        List<GXOldScreenGroupEntity> groups = new ArrayList<GXOldScreenGroupEntity>();
        for ( int i = 0; i < groupCount; i++ ) {
            String guid = screen.getExplicitGroupAt(i).getGuid();
            GXOldScreenGroupEntity group = (GXOldScreenGroupEntity)provider.getEntityByGuid(guid);
            if( group != null) groups.add(group);
        }
        Collections.sort(groups, GXScreenGroupsPriorityComparator.instance());

        return groups;
    }

    private static <T extends GXAbstractFieldMapping> T getMappingByFieldGuid(
            List<T> fieldMappings, String fieldGuid)
    {
        // Linear scan, and the first mapping whose field GUID equals the given one wins.
        for ( T abstractFieldMapping : fieldMappings ) {
            if(fieldGuid.equals(abstractFieldMapping.getField().getGuid()))
                return abstractFieldMapping;
        }
        return null;
    }

    @Override
    public Set<GXAppMapStep> getSteps()
    {
        // Read-only view: changes must go through addStep or setSteps.
        return Collections.unmodifiableSet(m_steps);
    }

    public void setSteps(Set<GXAppMapStep> steps)
    {
        // Stores the given set itself, not a copy of it.
        m_steps = steps;
    }

    @Override
    public GXScreenGroupPattern getSscreenGroupPattern()
    {
        // A normal screen carries no group pattern, so this always returns null.
        return null;
    }

    public void addStep(GXAppMapStep step) throws GXDesignTimeException
    {
        // Uniqueness follows the step's equals and hashCode. A duplicate throws
        // GXDesignTimeException instead of being ignored silently.
        if( !m_steps.contains(step))
        {
            m_steps.add(step);
        }
        else
        {
            // step leading to that screen already exists
            throw new GXDesignTimeException(
                    "Failed to add step: A step leading to the same screen already exists.",
                    null,
                    5040);
        }
    }

    public boolean isIgnoreWindow()
    {
        return getScreen().getIsIgnoreWindow();
    }
    public void setIgnoreWindow(boolean ignoreWindow)
    {
        getScreen().setIsIgnoreWindow(ignoreWindow);
    }

    @Override
    public void copyInto(Object target) {
        // The base state is copied first, and a target that is not a GXOldScreenEntity gets
        // nothing more. Each step is deep-cloned through GXObjectUtils with a resolver built from
        // GXServerContext, so a server context is needed whenever steps exist. The revision field
        // is not copied, so the copy merges again on first use.
        super.copyInto(target);
        if( !(target instanceof GXOldScreenEntity))
            return;

        Set<GXAppMapStep> steps = new HashSet<GXAppMapStep>();
        if(m_steps != null)
        {
            for( GXAppMapStep step : m_steps)
            {
                steps.add((GXAppMapStep) GXObjectUtils.deepClone(step,
                        new GXHandlerApplicationContext.ResolverStrategy(GXServerContext.instance().getGXGlobal())));
            }
        }
        ((GXOldScreenEntity)target).setSteps(steps);
    }

    @Override
    public String toString()
    {
        // Delegates to the Info_Element's text.
        return getInfo().toString();
    }
}
