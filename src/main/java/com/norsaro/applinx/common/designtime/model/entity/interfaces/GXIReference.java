package com.norsaro.applinx.common.designtime.model.entity.interfaces;

/**
 * Link from an owner to a target descriptor under a role. Whether removing the owner removes the
 * link depends on the role's isStrong flag. Call isEmpty before using getTarget.
 */
public interface GXIReference {
    /**
     * Returns the target of this reference. Target is, generally-speaking,
     * an object, which is somehow in relationship with the entity.
     * 
     * Target may be an entity itself, or it may point to some functionality,
     * or visual object.
     * 
     * For example: if this reference is a reference from a "host screen"
     * entity to an internal screen class, the target is a {@link GXHostScreenClassDescriptor} instance.
     * 
     * You can check the type of the target, to access it in a type-safe way.
     * 
     * @return {@link GXIDescriptor}
     */
    GXIDescriptor getTarget();
    
    /**
     * Gets the role of the reference - used to determine how are the objects
     * related
     */
    GXEntityRole getRole();
    
    /** Checks if the reference has a valid target */
    boolean isEmpty();
}
