/*
 * Shared base for entity types that cannot create entities: it reports itself abstract and refuses
 * to build instances.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

abstract class GXAbstractEntityType extends GXEntityType {

    private static final long serialVersionUID = 1L;

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.type.GXEntityType#isAbstract()
     */
    @Override
    public boolean isAbstract() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
     */
    public GXIEntity newEntity() {
        // The message uses the subclass's getName, so for GXEmptyType, whose name is empty, the
        // text begins with a space followed by "entity cannot be instanciated".
        throw new UnsupportedOperationException(getName() + " entity cannot be instanciated");
    }

}
