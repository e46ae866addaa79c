/*
 * Converts transformation entities to and from their stored old-transformation element: the base
 * bridge handles the shared parts, and this bridge copies the definition across in each direction.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.transformation.GXTransformationEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public class GXTransformationBridge
        extends
        GXAbstractEntityBridge<GXTransformationEntity, GXTransformOldEntity>
{

    public GXTransformationBridge(GXIApplicationContext appl)
    {
        super(appl);
    }

    @Override
    public GXTransformationEntity toModelEntity(GXIMainLogicElement ielement)
    {
        // The cast assumes a GXTransformOldEntity; since the definition is the only field added
        // here, it must be copied both here and in toElement to survive a round trip.
        GXTransformOldEntity element = (GXTransformOldEntity)ielement;
        GXTransformationEntity model = super.toModelEntity(element);
        model.setDefinition(element.getDefinition());
        return model;
    }

    @Override
    protected GXTransformOldEntity newElement()
    {
        return new GXTransformOldEntity();
    }

    @Override
    public GXTransformOldEntity toElement(GXIEntity imodel)
    {
        GXTransformationEntity model = (GXTransformationEntity)imodel;
        GXTransformOldEntity element = super.toElement(model);
        element.setDefinition(model.getDefinition());
        return element;

    }

    @Override
    protected GXTransformationEntity newModelEntity()
    {
        return new GXTransformationEntity();
    }

}
