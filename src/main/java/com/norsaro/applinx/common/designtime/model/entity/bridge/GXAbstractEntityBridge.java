/*
 * Template for converting between a model entity and a core element. Subclasses supply the empty
 * instances through newElement and newModelEntity. This base class copies only the descriptor
 * information across, using GXDescriptorBridge in both directions.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Info_Element;

public abstract class GXAbstractEntityBridge<M extends GXIEntity, E extends GXIMainLogicElement> implements GXIEntityBridge
{
    private GXIApplicationContext m_appl;

    public GXAbstractEntityBridge( GXIApplicationContext appl )
    {
        m_appl = appl;
    }

    /**
     * Only the descriptor info is filled in; subclasses that override this add their own content.
     */
    public E toElement( GXIEntity model )
    {
        E element = newElement();

        Info_Element info = GXDescriptorBridge.toInfoElement( model.getDescriptor() );
        element.setInfo( info );

        return element;
    }

    public M toModelEntity( GXIMainLogicElement element )
    {
        M newEntity = newModelEntity();

        GXIEntityDescriptor descriptor = GXDescriptorBridge.toModel( element.getInfo(), getApplication() );
        // The descriptor is attached only to GXAbstractEntity instances; other entity types are
        // returned without it.
        if( newEntity instanceof GXAbstractEntity )
        {
            ( (GXAbstractEntity)newEntity ).setDescriptor( descriptor );
        }

        return newEntity;
    }

    protected abstract M newModelEntity();

    protected abstract E newElement();

    protected GXIApplicationContext getApplication()
    {
        return m_appl;
    }
}
