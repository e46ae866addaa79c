package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;

import java.util.Collection;

/**
 * Interface for private entities contained in entity, which need special
 * handing in GUI.
 * 
 *
 */
public interface GXIPrivateEntitiesContainer {
    /**
     * Returns descriptors of private entities this entity owns, which need separate GUI handling
     * from ordinary children.
     */
    Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException;
}
