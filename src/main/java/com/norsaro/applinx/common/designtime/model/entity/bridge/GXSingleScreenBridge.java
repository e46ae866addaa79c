/*
 * Converts a single-screen model entity to and from its stored old-screen element form, on top of
 * the shared screen conversion done by the base bridge. Both toElement and toModelEntity call the
 * base conversion first, then copy identification settings, flags, VT parameters, language
 * directions, screen groups and steps between the two forms. VT parameters move only when the
 * application is in character mode. Language directions are held as right-to-left flags in the
 * model but as left-to-right flags on the element, so each flag is negated on the way. The two
 * private VT builders map the same fields in opposite directions.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.config.GXLanguageDirection;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentificationConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXVTParameters;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.VTParms_Element;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXSingleScreenBridge extends GXScreenBridge<GXSingleScreenEntity, GXOldScreenEntity>
{

    public GXSingleScreenBridge(GXIApplicationContext appl, GXFieldBridge fieldBridge)
    {
        super(appl, fieldBridge);
    }

    @Override
    public GXOldScreenEntity toElement(GXIEntity imodel)
    {
        // The cast assumes the caller passes a single-screen entity, and any other GXIEntity
        // throws ClassCastException here.
        GXSingleScreenEntity model = (GXSingleScreenEntity)imodel;
        GXOldScreenEntity reply = super.toElement(model);
        // With no identification config on the model, the element's automatic, ignore-window and
        // map settings stay as the base conversion left them.
        if (model.getIdentificationConfig() != null)
        {
            reply.getScreen().setIsAutomatic(model.getIdentificationConfig().isAutomatic());
            reply.getScreen().setIsIgnoreWindow(model.getIdentificationConfig().isIgnoreWindow());
            reply.setScreenMapType(model.getIdentificationConfig().getMapType());
            reply.setScreenMapName(model.getIdentificationConfig().getMapName());
        }

        // Buffers and screen image are cleared on every conversion, so an element written from the
        // model never carries them.
        reply.getScreen().setFlags(model.getFlags());
        reply.getScreen().setBuffers(null);
        reply.getScreen().setScreenImage(null);

        // Outside character mode the VT settings are skipped, even when the model holds them.
        if (isCharacterMode() && model.getVTParameters() != null)
        {
            reply.getScreen().setOverrideApplicationVTParms(model.getVTParameters().isOverideVTParameters());
            VTParms_Element vtParams = buildVTParamsElement(model.getVTParameters());
            reply.getScreen().setVTParms(vtParams);
        }

        // A non-null language direction is what marks the screen as overriding the application's
        // directions; for example an RTL screen direction is stored as isLTR false.
        if (model.getLanguageDirections() != null)
        {
            GXLanguageDirection langDir = model.getLanguageDirections();
            reply.getScreen().setOverrideAppLanguageDirections(true);
            reply.getScreen().setIsLTR(!langDir.isScreenDirectionRTL());
            reply.getScreen().setIsTabLTR(!langDir.isTabDirectionRTL());
            reply.getScreen().setIsTypingLTR(!langDir.isTypingDirectionRTL());
        }

        // Groups are converted in order, and an empty group list gives an empty list on the
        // element.
        List<GXIEntityDescriptor> groups = model.getScreenGroups();
        List<GXICoreElement> groupList = new ArrayList<GXICoreElement>(groups.size());
        for (GXIEntityDescriptor group : groups)
        {
            groupList.add(GXDescriptorBridge.toCoreElement(group));
        }
        reply.setScreenGroups(groupList);
        reply.setSteps(model.getSteps());
        return reply;
    }

    @Override
    public GXSingleScreenEntity toModelEntity(GXIMainLogicElement ientity)
    {

        GXOldScreenEntity entity = null;
        if (ientity instanceof Screen_Element)
        {
            // A bare screen element is wrapped in an old-screen entity
            entity = new GXOldScreenEntity((Screen_Element)ientity);
        }
        else
        {
            // Any element that is neither a Screen_Element nor an old-screen entity fails this
            // cast.
            entity = (GXOldScreenEntity)ientity;
        }
        GXSingleScreenEntity reply = super.toModelEntity(entity);

        // An identification config is always built here, so after this direction the model never
        // lacks one, unlike toElement, which tolerates a null config.
        GXIdentificationConfiguration identConfig = new GXIdentificationConfiguration();
        identConfig.setIsAutomatic(entity.getScreen().getIsAutomatic());
        identConfig.setIgnoreWindow(entity.getScreen().getIsIgnoreWindow());
        identConfig.setMapType(entity.getScreenMapType());
        identConfig.setMapName(entity.getScreenMapName());
        reply.setIdentificationConfig(identConfig);
        reply.setFlags(entity.getScreen().getFlags());

        if (isCharacterMode() && entity.getScreen().getVTParms() != null)
        {
            GXVTParameters vtParams = buildVTParamsModel(entity.getScreen().getVTParms());
            vtParams.setOverrideVTParameters(entity.getScreen().getOverrideApplicationVTParms());
            reply.setVTParameters(vtParams);
        }

        // Directions reach the model only when the element's override flag is on, matching
        // toElement, which sets that flag exactly when the model has directions; the negated flags
        // are passed in tab, screen, typing order.
        if (entity.getScreen().getOverrideAppLanguageDirections())
        {
            GXLanguageDirection langDir = new GXLanguageDirection(
                    !entity.getScreen().getIsTabLTR(),
                    !entity.getScreen().getIsLTR(),
                    !entity.getScreen().getIsTypingLTR());
            reply.setLanguageDirections(langDir);
        }

        List<Info_Element> groups = entity.getScreenGroups();
        List<GXIEntityDescriptor> groupList = new ArrayList<GXIEntityDescriptor>(groups.size());
        for (GXICoreElement group : groups)
        {
            // Each group is resolved by GUID against the application, and groups whose descriptor
            // does not exist are dropped, so the model can end with fewer groups than the element
            // lists.
            GXIEntityDescriptor desc = new GXReferenceEntityDescriptor(getApplication(), group.getGuid());
            if (desc.exists())
            {
                groupList.add(desc);
            }
        }

        reply.setScreenGroups(groupList);
        reply.setSteps(getValidSteps(entity.getSteps()));
        return reply;
    }

    /**
     * Builds a new set holding only steps with a target screen descriptor; for example three steps
     * where one lacks a target give a set of two, and the input set is left unchanged.
     */
    private Set<GXAppMapStep> getValidSteps(Set<GXAppMapStep> steps)
    {
        Set<GXAppMapStep> validSteps = new HashSet<GXAppMapStep>();
        for (GXAppMapStep step : steps)
        {
            if (step.getTargetScreenDescriptor() != null)
            {
                validSteps.add(step);
            }
        }
        return validSteps;
    }

    private GXVTParameters buildVTParamsModel(VTParms_Element element)
    {
        GXVTParameters newParams = new GXVTParameters();
        newParams.setAllScreenArrowNavigation(element.getAllScreenArrowNavigation());
        newParams.getCursorParameters().setArrowsInsideUnprotected(element.getArrowsInsideUnprotected());
        newParams.getCursorParameters().setArrowsOnProtected(element.getArrowsOnProtected());
        newParams.getCursorParameters().setAutomaticFieldSkip(element.getAutoSkip());
        // Navigation modes are stored as ints and only the value 1 reads as true, so 0 or any
        // other number maps to false; buildVTParamsElement writes 1 or 0 back.
        newParams.getCursorParameters().setCursorNavigationUsingKeys(element.getCursorNavigation() == 1);
        newParams.getCursorParameters().setCursorNavigationKey(element.getCursorNavigationKey());
        newParams.setDoNotSendFields(element.getDoNotSendFields());
        newParams.setDynamicInputCheck(element.getDynamicInputCheck());
        // An empty first-field GUID leaves the first field unset; the same holds for the last
        // field below, and unlike screen groups these references are not checked with exists().
        if (!GXStringUtil.isStringEmpty(element.getFirstFieldGuid()))
        {
            newParams.setFirstField(new GXReferenceEntityDescriptor(getApplication(), element.getFirstFieldGuid()));
        }

        newParams.getCursorParameters().setInputFieldNavigationUsingKeys(element.getInputFieldNavigation() == 1);
        newParams.getCursorParameters().setInputFieldNavigationKey(element.getInputFieldNavigationKey());
        if (!GXStringUtil.isStringEmpty(element.getLastFieldGuid()))
        {
            newParams.setLastField(new GXReferenceEntityDescriptor(getApplication(), element.getLastFieldGuid()));
        }
        newParams.getCursorParameters().setSetCursorPosition(element.getSetCursorPosition());
        return newParams;
    }

    /**
     * Mirror of buildVTParamsModel.
     */
    private VTParms_Element buildVTParamsElement(GXVTParameters model)
    {
        // Each value read in buildVTParamsModel is written back here, the two navigation booleans
        // becoming 1 or 0 and the first and last field descriptors turned into core elements.
        VTParms_Element newParams = new VTParms_Element();
        newParams.setAllScreenArrowNavigation(model.isAllScreenArrowNavigation());
        newParams.setArrowsInsideUnprotected(model.getCursorParameters().isArrowsInsideUnprotected());
        newParams.setArrowsOnProtected(model.getCursorParameters().isArrowsOnProtected());
        newParams.setAutoSkip(model.getCursorParameters().isAutomaticFieldSkip());
        newParams.setCursorNavigation(model.getCursorParameters().isCursorNavigationUsingKeys()?1:0);
        newParams.setCursorNavigationKey(model.getCursorParameters().getCursorNavigationKey());
        newParams.setDoNotSendFields(model.isDoNotSendFields());
        newParams.setDynamicInputCheck(model.isDynamicInputCheck());
        newParams.setFirstFieldCore(GXDescriptorBridge.toCoreElement(model.getFirstField()));
        newParams.setInputFieldNavigation(model.getCursorParameters().isInputFieldNavigationUsingKeys()?1:0);
        newParams.setInputFieldNavigationKey(model.getCursorParameters().getInputFieldNavigationKey());
        newParams.setLastFieldCore(GXDescriptorBridge.toCoreElement(model.getLastField()));
        newParams.setSetCursorPosition(model.getCursorParameters().isSetCursorPosition());
        return newParams;
    }

    @Override
    protected GXOldScreenEntity newElement()
    {
        return new GXOldScreenEntity();
    }

    @Override
    protected GXSingleScreenEntity newModelEntity()
    {
        return new GXSingleScreenEntity();
    }

}
