/*
 * Load event that carries only the loaded entity's descriptor through the base event.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

public class GXEntityLoadedEvent extends GXAbstractEntityEvent {

    public GXEntityLoadedEvent(GXIEntityDescriptor entity) {
        super(entity);
    }

}
