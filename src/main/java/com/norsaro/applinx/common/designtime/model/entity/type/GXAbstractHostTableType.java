/*
 * Abstract base for host table entity types, adding nothing to GXEntityType.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public abstract class GXAbstractHostTableType extends GXEntityType {

    private static final long serialVersionUID = 1L;
}
