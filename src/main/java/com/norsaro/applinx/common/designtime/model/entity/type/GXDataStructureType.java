/*
 * Singleton entity type for data structures: it supplies the id, name, description and order value
 * 16, and creates new data structure entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;

public final class GXDataStructureType extends GXEntityType {
    private static final long serialVersionUID = 1L;

    /**
     * Built eagerly at class load; the private constructor prevents any other instance.
     */
    private static GXDataStructureType m_instance = new GXDataStructureType();

    public static GXDataStructureType instance() {
        return m_instance;
    }

    /**
     * C'tor
     */
    private GXDataStructureType() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
     */
    public String getDescription() {
        return "A structure of attributes, serves as Procedure input or output";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
     */
    public String getId() {
        // Resolves to "com.zallador.applinx.entity.data_structure".
        return ID_PREFIX + "data_structure";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
     */
    public String getName() {
        return "Data Structure";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
     */
    public GXIEntity newEntity() {
        // Each call returns a new data structure entity.
        return new GXDataStructureEntity();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
     */
    public int getOrder() {
        // There is no isSupportLicense override here, so the inherited rule accepts every license.
        return GXEntititesOrder.DATA_STRUCTURE;
    }
}
