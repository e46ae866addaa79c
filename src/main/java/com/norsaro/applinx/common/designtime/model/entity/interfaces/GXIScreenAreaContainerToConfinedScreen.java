package com.norsaro.applinx.common.designtime.model.entity.interfaces;

/**
 * interface of entity or some object that can contain the individual screen area,
 * confined to a specific screen.
 *
 */
public interface GXIScreenAreaContainerToConfinedScreen extends GXIScreenAreaContainer {
    
    
    /**
     * Descriptor of the screen the area is confined to, so area positions are read against that
     * screen.
     */
    GXIEntityDescriptor getScreen();
    
}
