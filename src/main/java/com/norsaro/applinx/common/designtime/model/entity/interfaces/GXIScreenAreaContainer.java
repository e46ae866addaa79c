package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;

import java.util.List;

/**
 * interface of entity or some object that can contain just individual screen area.
 */
public interface GXIScreenAreaContainer extends GXIReferenceContainer {
    
    /**
     * get list of {@link GXIScreenArea.GXScreenAreaType} allowed to this container.
     * @return the allowed area types
     */
    List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes();
    
    /**
     * set screen area model to this container
     * @param screenArea the screen area to set
     */
    void setArea(GXIScreenArea screenArea);
    /**
     * get screen area model from this container 
     * @return the screen area of this container
     */
    GXIScreenArea getArea();
    
    /**
     * get default screen area model from this container 
     * @return the default screen area of this container
     */
    GXIScreenArea getDefualtArea();
    
}
