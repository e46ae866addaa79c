/*
 * Change event that adds the descriptor before the change to the base event's new descriptor. It
 * also carries a list of descriptors whose references are to be removed.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

import java.util.List;

public class GXEntityChangeEvent extends GXAbstractEntityEvent {

    private GXIEntityDescriptor m_originalEntity;
    private List<GXIDescriptor> m_referencesToRemove;

    public GXEntityChangeEvent(GXIEntityDescriptor originalEntity, GXIEntityDescriptor entity, List<GXIDescriptor> referencesToRemove) {
        super(entity);
        m_originalEntity = originalEntity;
        // Stores the caller's list itself. The getter returns that same list, so changes made
        // through either side are shared.
        m_referencesToRemove = referencesToRemove;
    }

    public GXIEntityDescriptor getOriginalEntity() {
        return m_originalEntity;
    }

    public List<GXIDescriptor> getReferencesToRemove() {
        return m_referencesToRemove;
    }

}
