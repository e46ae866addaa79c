package com.norsaro.applinx.common.designtime.model.entity.screen;

import java.io.Serializable;

/**
 * The parent-<code>inherit</code> entity hierarchical parameters.
 */
public enum GXHierarchy implements Serializable
{
    /** The <code>inherit</code> entity is local and doesn't currently have a parent */
    LOCAL,
    /** The <code>inherit</code> entity overrides its parent */
    OVERRIDE,
    /** The <code>inherit</code> entity is inherited by its parent */
    INHERITED,
    /** The <code>inherit</code> entity is a local duplicate in which the corresponding parent is disabled */
    DISABLED_LOCAL;
    
    /**
     * Enum serialization goes by constant name, so this field has no effect, but reordering
     * constants stays compatible while renaming does not.
     */
    private static final long serialVersionUID = 1L;
}
