/*
 * Entity that holds a transform definition and exposes the references that definition reports, so
 * the entity's references are exactly its definition's references.
 */
package com.norsaro.applinx.common.designtime.model.entity.transformation;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.ArrayList;
import java.util.List;

/**
 * This entity represents a transformation between a screen entity and XML entity (most likely with references to table entities)
 * 
 */
public class GXTransformationEntity extends GXAbstractEntity {

    private static final long serialVersionUID = 1L;

    private GXTransformDefinition m_definition;

    public GXTransformDefinition getDefinition() {
        return m_definition;
    }

    public void setDefinition(GXTransformDefinition a_definition) {
        m_definition = a_definition;
    }

    /**
     * Builds a new list from the definition's referred items, so callers can change the result
     * without touching the definition's own list; setDefinition must have been called first, or
     * the field dereference fails.
     */
    public List<? extends GXIReference> getReferred() {
        List<GXIReference> refs = new ArrayList<GXIReference>();
        refs.addAll(this.m_definition.getReferred());
        return refs;
    }
}
