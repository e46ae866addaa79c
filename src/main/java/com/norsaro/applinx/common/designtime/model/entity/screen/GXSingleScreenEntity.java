/*
 * Models a single screen in the design-time application model, with a descriptor built from a
 * fresh GUID, the screen name and its folder. Besides VT parameters, language direction,
 * identification settings and flags, it keeps the screen groups it belongs to as entity references
 * and a set of application-map steps that lead to other screens. Those group references and steps
 * are reported through getReferred. removeSoftReference drops the steps whose target screen was
 * removed and then saves the entity through the application. getPrivateEntities and
 * checkReferencesBeforeUpdate ask the application which entities refer to this screen or to its
 * field mappings.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXMappingDescriptor;
import com.norsaro.applinx.common.designtime.model.config.GXLanguageDirection;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityReferenceList;
import com.norsaro.applinx.common.designtime.model.entity.GXMappingDescriptorReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIPrivateEntitiesContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.map.GXSoloMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.analyze.GXScreenUtil;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.filter.GXCollections;
import com.norsaro.util.filter.GXIFilter;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A screen entity.
 * 
 * 
 */
public class GXSingleScreenEntity extends GXAbstractScreenEntity implements GXIPrivateEntitiesContainer, GXIIndexable {
    private static final long serialVersionUID = 1L;
    private GXVTParameters m_VTParameters = null;
    /**
     * Screen groups are held as references with the SCREEN_GROUP role, which lets getReferred
     * report them together with the other references.
     */
    private GXEntityReferenceList<GXScreenGroupEntity> m_screenGroups = new GXEntityReferenceList<GXScreenGroupEntity>(GXEntityRole.SCREEN_GROUP);
    private GXLanguageDirection m_languageDirections = null;
    private GXIdentificationConfiguration m_identificationConfig = new GXIdentificationConfiguration();
    private int m_flags = 0;

    /**
     * Steps are kept in a HashSet; addStep and isValidStep rely on contains to reject duplicates.
     */
    private Set<GXAppMapStep> m_steps = new HashSet<GXAppMapStep>();

    public GXSingleScreenEntity() {
        super();
    }

    public GXSingleScreenEntity(GXIApplicationContext application, String folderGUID, String screenName) {
        this();
        GXEntityDescriptor descriptor = new GXEntityDescriptor(application, application.createGuid(), screenName, GXSingleScreenType.instance(), folderGUID);
        setDescriptor(descriptor);

    }

    /**
     * @return true if the screen languageDirections are specified.
     */
    public boolean isOverideLanguageDirections() {
        return m_languageDirections != null;
    }

    /**
     * @return true if the screen contains explicit VT parameters.
     */
    public boolean isOverideVTParameters() {
        // Returns false when no VT parameters object is set; otherwise the parameters object
        // decides.
        return m_VTParameters != null ? m_VTParameters.isOverideVTParameters() : false;
    }

    /**
     * @return the language directions
     */
    public GXLanguageDirection getLanguageDirections() {
        return m_languageDirections;
    }

    public void setLanguageDirections(GXLanguageDirection languageDirections) {
        this.m_languageDirections = languageDirections;
    }

    /**
     * Get list of screen group that this screen belong to.
     * 
     * @return list of screen group descriptor.
     */
    public List<GXIEntityDescriptor> getScreenGroups() {
        return m_screenGroups.getDescriptors();
    }

    /**
     * Sets list of screen group that this screen belong to.
     * 
     * @param screenGroups
     *            group descriptors.
     */
    public void setScreenGroups(List<GXIEntityDescriptor> screenGroups) {
        m_screenGroups.setDescriptors(screenGroups);
    }

    /**
     * adds a screen Group to screen group.
     * 
     * @param screenGroup
     *            group descriptor.
     */
    public void addScreenGroup(GXIEntityDescriptor screenGroup) {
        // Builds a modifiable copy of the current descriptors, adds to it and writes the whole
        // list back through setDescriptors, rather than changing the list returned by
        // getScreenGroups. No duplicate check happens here.
        List<GXIEntityDescriptor> screenGroups = new ArrayList<GXIEntityDescriptor>(getScreenGroups());

        screenGroups.add(screenGroup);

        setScreenGroups(screenGroups);
    }

    /**
     * Remove screen group.
     * 
     * @param screenGroup
     *            group descriptor.
     */
    public void removeScreenGroup(GXIEntityDescriptor screenGroup) {
        // ArrayList.remove drops only the first equal descriptor. If there is no match, the same
        // list is written back unchanged.
        List<GXIEntityDescriptor> screenGroups = new ArrayList<GXIEntityDescriptor>(getScreenGroups());

        screenGroups.remove(screenGroup);

        setScreenGroups(screenGroups);

    }

    /**
     * @return the VT parameters
     */
    public GXVTParameters getVTParameters() {
        return m_VTParameters;
    }

    /**
     * @param parameters
     *            the VT parameters
     */
    public void setVTParameters(GXVTParameters parameters) {
        m_VTParameters = parameters;
    }

    /**
     * @return the screen flags.
     */
    public int getFlags() {
        return m_flags;
    }

    /**
     * @param flags
     *            the screen flags.
     */
    public void setFlags(int flags) {
        m_flags = flags;
    }

    /**
     * @return the identification configuration
     */
    public GXIdentificationConfiguration getIdentificationConfig() {
        return m_identificationConfig;
    }

    /**
     * @param identificationConfig
     *            the identification configuration to set
     */
    public void setIdentificationConfig(GXIdentificationConfiguration identificationConfig) {
        m_identificationConfig = identificationConfig;
    }

    /**
     * @return unmodifiable steps.
     */
    public Set<GXAppMapStep> getSteps() {
        // Returns a read-only view over the live set, so later changes to it show through. Changes
        // must go through addStep or setSteps.
        return Collections.unmodifiableSet(m_steps);
    }

    /**
     * The set is stored without copying, and later addStep calls add into it, so it must be
     * non-null and modifiable.
     */
    public void setSteps(Set<GXAppMapStep> steps) {

        this.m_steps = steps;
    }

    /**
     * Returns true only when the step passed validation and was added.
     */
    public boolean addStep(GXAppMapStep step) {
        boolean valid = isValidStep(step);
        if (valid)
            m_steps.add(step);
        return valid;
    }

    /**
     * Rejects a step already in the set and a step whose target is this screen. For example, a
     * step whose target descriptor equals this screen's descriptor gives false. When the step has
     * no target descriptor, it compares the GUID of its target reference instead, so that
     * reference must then be non-null. A null GUID there also gives false.
     */
    private boolean isValidStep(GXAppMapStep step) {
        boolean alreadyExists = m_steps.contains(step);
        GXIEntityDescriptor desc = step.getTargetScreenDescriptor();
        if (desc != null)
            return !alreadyExists && !desc.equals(getDescriptor());
        else {
            String guid = step.getTargetScreenReference().getGuid();
            if (guid != null) {
                return !alreadyExists && !guid.equals(getDescriptor().getGuid());
            }
        }

        return false;
    }

    /**
     * Converts all the steps with status APPROVED into GXSoloMapStep objects.
     * 
     * @return set of soloMapStep matching the approved steps inside map.
     */
    public Set<GXSoloMapStep> getApprovedSteps() {
        // Only APPROVED steps are converted. Each one becomes a solo step from this screen's
        // descriptor to the step's target descriptor, with the same action.
        Set<GXSoloMapStep> soloSteps = new HashSet<GXSoloMapStep>();

        for (GXAppMapStep step : m_steps) {
            if (step.getState() == GXAppMapStep.GXStepState.APPROVED) {
                soloSteps.add(new GXSoloMapStep(getDescriptor(), step.getTargetScreenDescriptor(), step.getAction()));
            }
        }

        return soloSteps;
    }

    @Override
    public void removeSoftReference(GXIReference ref) throws GXDesignTimeException {
        // The base class handles the removal first; this method then cleans up only the step
        // targets kept here.
        super.removeSoftReference(ref);

        switch (ref.getRole()) {
        case SCREEN_STEP_TARGET_SCREEN: {
            // A step counts as leading to the removed screen when its target GUID matches. The
            // GUID comes from the target descriptor if there is one, otherwise from the target
            // reference.
            final String refGuid = ref.getTarget().getGuid();
            // Builds a new set from the read-only view. The filter returns true for the steps to
            // drop and logs each dropped step by target name, or by GUID when no descriptor is
            // present.
            Set<GXAppMapStep> newSteps = GXCollections.filterToSetCopy(getSteps(), new GXIFilter<GXAppMapStep>() {
                @Override
                public boolean filterOut(GXAppMapStep item) {
                    GXIEntityDescriptor desc = item.getTargetScreenDescriptor();
                    String guid = desc != null ? desc.getGuid() : item.getTargetScreenReference().getGuid();
                    boolean toFilterOut = refGuid.equals(guid);
                    if (toFilterOut) {
                        String name = desc != null ? desc.getName() : guid;
                        GXLog.info(this, "Removed " + GXEntityRole.SCREEN_STEP_TARGET_SCREEN.toString() + " leading to screen '" + name + "' from screen '" + GXSingleScreenEntity.this.getDescriptor().getName() + "'");
                    }
                    return toFilterOut;
                }
            });

            // Saves only if something was dropped. For example, with three steps where one leads
            // to the removed screen, the new set has two steps, replaces the old one and is
            // persisted through updateEntity. A failed save is logged and rethrown.
            if (newSteps.size() != getSteps().size()) {
                setSteps(newSteps);
                try {
                    getDescriptor().getApplication().updateEntity(this);
                } catch (GXDesignTimeException ex) {
                    GXLog.exception(this, ex, "While trying to remove soft reference");
                    throw ex;
                }

            }
            break;
        }
        // Other roles need nothing beyond the base class handling.
        default: {
            break;
        }
        }
    }

    /**
     * This type of screen may have hidden children entities. this method
     * returns the list of those entities.
     * 
     * @return
     * @throws GXDesignTimeException
     */
    @Override
    public Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException {
        // Asks the application for the references that point at this screen and keeps the targets
        // of those with role HOST_TABLE_SCREEN. Each such target is cast to an entity descriptor.
        Collection<GXIEntityDescriptor> privateEntities = new ArrayList<GXIEntityDescriptor>();
        List<? extends GXIReference> references = getApplication().findReferingEntities(getDescriptor());
        for (GXIReference ref : references) {

            if (ref.getRole().equals(GXEntityRole.HOST_TABLE_SCREEN)) {
                privateEntities.add((GXIEntityDescriptor) ref.getTarget());
            }
        }

        return privateEntities;
    }

    @Override
    public void convert(GXAbstractScreenEntity screen) {
        // Copies the state held by the base class into the given screen.
        super.copyInto(screen);
    }

    /**
     * @return screen image.
     * @throws GXDesignTimeException
     */
    public GXRuntimeScreen fetchOffLineScreenImage() throws GXDesignTimeException {
        // Looks up the offline screen by this screen's GUID, passing false as the second argument.
        return getApplication().getOfflineScreen(getDescriptor().getGuid(), false);
    }

    /**
     * @return false if the offline screen image exists and its name differs
     *         from the screen's name; true otherwise, including when there is
     *         no image or it cannot be fetched.
     */
    public boolean isScreenImageMatch() {
        GXRuntimeScreen screenImage;
        try {
            screenImage = fetchOffLineScreenImage();
        } catch (GXDesignTimeException ex) {
            // The warning is logged under GXScreenUtil's class rather than this entity.
            GXLog.warning(GXScreenUtil.class, ex.getMessage());
            return true;
        }
        if (screenImage != null && !screenImage.getName().equals(getDescriptor().getName()))
            return false;

        return true;
    }

    @Override
    public List<? extends GXIReference> getReferred() {
        // Starts from the base class references and adds the screen group references, then every
        // non-null reference of every step. A step reference to a field entity is fetched and
        // wrapped as a mapping descriptor reference that ties this screen to that field and keeps
        // the original role. Any other reference is added as it is.
        List<GXIReference> refs = new ArrayList<GXIReference>(super.getReferred());
        refs.addAll(m_screenGroups.getReferences());
        for (GXAppMapStep step : m_steps) {
            // References to fields are wrapped as mapping descriptor references

            for (GXIReference reference : step.getReferred()) {
                if (reference != null) {
                    if ((reference.getTarget() instanceof GXIEntityDescriptor) && ((GXIEntityDescriptor) reference.getTarget()).getEntityType().equals(GXFieldType.instance())) {
                        GXFieldEntity field = (GXFieldEntity) ((GXIEntityDescriptor) reference.getTarget()).fetchEntity();
                        GXMappingDescriptorReference map = new GXMappingDescriptorReference(this, field, reference.getRole());
                        refs.add(map);
                    } else {
                        refs.add(reference);
                    }

                }
            }
        }
        return refs;
    }

    /**
     * Before update we verify that we can delete every mapping that was removed
     * from the screen.
     * 
     * @param oldEntity
     * @throws GXDesignTimeException
     */
    @Override
    public void checkReferencesBeforeUpdate(GXAbstractScreenEntity oldEntity) throws GXDesignTimeException {
        // Only mappings that were dropped are checked. For example, if the old entity maps fields
        // A, B and C and the new one maps A and C, only B is checked. Matching is by field GUID,
        // and each dropped mapping must pass verifyCanDeleteMapping, which throws to stop the
        // update.
        GXSingleScreenEntity newEntity = this;
        List<GXAbstractFieldMapping> oldMappings = oldEntity.getMappings();
        Set<String> newFieldGuids = getFieldGuidSet(newEntity.getMappings());
        for (GXAbstractFieldMapping oldMapping : oldMappings) {
            if (newFieldGuids.contains(oldMapping.getField().getGuid())) {
                continue;
            }
            GXMappingDescriptor mappingDescriptor = new GXMappingDescriptor(oldEntity, (GXFieldEntity) oldMapping.getField().fetchEntity());
            verifyCanDeleteMapping(mappingDescriptor);

        }

    }

    /**
     * True if the reference role is strong.
     */
    @Override
    protected boolean doesReferenceStopDelete(GXIReference ref, GXMappingDescriptor mappingDescriptor) {
        // Any strong role blocks the delete, whatever the mapping descriptor is.
        return ref.getRole().isStrong();
    }

    @Override
    public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException {
        // The node name is ignored; the two-argument fetchSchema builds the result.
        return fetchSchema(isTarget, prefix);
    }
}
