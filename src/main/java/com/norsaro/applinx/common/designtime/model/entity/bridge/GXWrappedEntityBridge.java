/*
 * Bridges model entities that are stored by placing the model object itself inside a
 * GXEntityWrapper element; subclasses supply only the model entity factory.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.GXEntityWrapper;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public abstract class GXWrappedEntityBridge<M extends GXAbstractEntity>
        extends GXAbstractEntityBridge<M, GXEntityWrapper>
{
    public GXWrappedEntityBridge(GXIApplicationContext appl)
    {
        super(appl);
    }

    @Override
    protected GXEntityWrapper newElement()
    {
        return new GXEntityWrapper();
    }

    @Override
    protected abstract M newModelEntity();

    @Override
    public GXEntityWrapper toElement(GXIEntity imodel)
    {
        GXEntityWrapper element = super.toElement(imodel);
        // The element from the base conversion is kept, and the model passed in is set as its
        // wrapped entity.
        element.setEntity(imodel);
        return element;
    }

    @Override
    public M toModelEntity(GXIMainLogicElement ielement)
    {
        GXEntityWrapper element = (GXEntityWrapper)ielement;
        // The model built here is used only for its descriptor: the entity returned is the one
        // taken from the wrapper, with that descriptor copied onto it, and the unchecked cast
        // assumes it is of the bridge's type M.
        M model = super.toModelEntity(element);
        M entity = (M)element.getEntity();
        entity.setDescriptor(model.getDescriptor());
        return entity;
    }

}
