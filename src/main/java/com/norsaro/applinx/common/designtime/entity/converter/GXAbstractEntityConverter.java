/*
 * Base converter that turns one design-time entity descriptor into a single asset descriptor.
 * createDescriptor instantiates the subclass's getDescriptorType class reflectively, copies name,
 * revision, description and parent GUID onto it, and gathers references through
 * addReferenceEntities. Asset GUIDs and reference GUIDs share the form applicationGuid_entityGuid,
 * so a reference built here matches the GUID registered for its target entity. Subclasses supply
 * getSupportedType and getDescriptorType.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class GXAbstractEntityConverter<T> implements GXIEntityConverter<GXIEntityType> {

    /**
     * Wraps the one descriptor in a list; subclasses that add type-specific fields call this and
     * cast the single element back to their descriptor class.
     */
    @Override
    public Collection<GXIAssetDescriptor> convert(GXIEntityDescriptor entityDescriptor) {
        GXIAssetDescriptor assetDescriptor = createDescriptor(entityDescriptor);
        Collection<GXIAssetDescriptor> assets = new ArrayList<GXIAssetDescriptor>();
        assets.add(assetDescriptor);

        return assets;
    }

    protected GXIAssetDescriptor createDescriptor(GXIEntityDescriptor entityDescriptor) {
        GXAbstractAssetDescriptor assetDescriptor = null;

        try {
            // The class from getDescriptorType needs an accessible no-argument constructor; if
            // instantiation fails the exception is logged and the method returns null.
            assetDescriptor = (GXAbstractAssetDescriptor) getDescriptorType().newInstance();
            assetDescriptor.setGuid(getEntityGuidToRegister(entityDescriptor));
            assetDescriptor.setName(entityDescriptor.getName());
            assetDescriptor.setVersion((int) entityDescriptor.getRevision());
            assetDescriptor.setDescription(entityDescriptor.getDescription());

            Set<String> refrenceEntities = addReferenceEntities(entityDescriptor);
            assetDescriptor.setReferences(refrenceEntities);

            // Origin URI is the parent's bare GUID, without the application prefix used for the
            // asset GUID and references.
            if (entityDescriptor.getParent() != null) { assetDescriptor.setOriginURI(entityDescriptor.getParent().getGuid()); }

        } catch (InstantiationException ex) {
            GXLog.exception(this, ex);
        } catch (IllegalAccessException ex) {
            GXLog.exception(this, ex);
        }

        return assetDescriptor;
    }

    /**
     * For application GUID A1 and entity GUID E7 this gives A1_E7; the char '_' is appended as
     * text because the left operand is already a String.
     */
    public static String getEntityGuidToRegister(GXIEntityDescriptor entityDescriptor) {
        return entityDescriptor.getApplication().getGuid() + '_' + entityDescriptor.getGuid();
    }

    /**
     * Keeps only targets that are GXEntityDescriptor instances whose type is listed in
     * ENTITY_TYPES_FOR_CENTRAISTE; the prefix is this entity's application GUID, and the set drops
     * repeated targets.
     */
    protected Set<String> addReferenceEntities(GXIEntityDescriptor entityDescriptor) {
        Set<String> refrenceEntities = new HashSet<String>();
        List<? extends GXIReference> references = entityDescriptor.getReferred();

        for (GXIReference reference : references) {
            if (reference.getTarget() instanceof GXEntityDescriptor) {
                GXIEntityType entityType = ((GXEntityDescriptor) reference.getTarget()).getEntityType();

                if (isEntityAssetType(entityType)) {
                    refrenceEntities.add(entityDescriptor.getApplication().getGuid() + '_' + reference.getTarget().getGuid());
                }
            }
        }

        return refrenceEntities;
    }

    /**
     * Matches by type name rather than by object identity, scanning the listed types in order.
     */
    protected boolean isEntityAssetType(GXIEntityType entityType) {
        for (GXIEntityType type : ENTITY_TYPES_FOR_CENTRAISTE) {
            if (type.getName().equals(entityType.getName())) {
                return true;
            }
        }

        return false;
    }
}
