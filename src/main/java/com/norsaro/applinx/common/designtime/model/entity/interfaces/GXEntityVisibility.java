package com.norsaro.applinx.common.designtime.model.entity.interfaces;

/**
 * Defines the possible visibility of an entity. 
 * For example, local trussel entities should be {@link #PRIVATE},
 * while ordinary entities should be {@link #PUBLIC}.
 */
public enum GXEntityVisibility {
    /**
     * Enum serialization is by constant name, so renaming either value breaks stored data.
     */
    PUBLIC, PRIVATE;
    
    /**
     * Ignored by enum serialization; it has no effect on compatibility.
     */
    private static final long serialVersionUID = 1L;
}
