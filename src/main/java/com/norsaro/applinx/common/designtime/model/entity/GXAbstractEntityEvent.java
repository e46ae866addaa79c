/*
 * Event base that carries the descriptor of the entity concerned. The descriptor is fixed at
 * construction and has no setter.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

public class GXAbstractEntityEvent {

    private GXIEntityDescriptor m_entity;

    public GXAbstractEntityEvent(GXIEntityDescriptor entity) {
        m_entity = entity;
    }

    public GXIEntityDescriptor getEntity() {
        return m_entity;
    }

}
