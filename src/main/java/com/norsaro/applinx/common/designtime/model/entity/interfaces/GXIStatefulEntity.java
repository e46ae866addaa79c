package com.norsaro.applinx.common.designtime.model.entity.interfaces;

/**
 * Interface for entities with move of one state to another.
 */
public interface GXIStatefulEntity<T> {

    /**
     * Current state of the entity; T is defined by each implementation.
     */
    T getState();
}
