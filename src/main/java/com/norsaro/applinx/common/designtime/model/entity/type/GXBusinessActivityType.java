/*
 * Singleton entity type for business activities: it supplies the type's id, display name,
 * description and sort order, creates new business activity entities, and is offered only under
 * licenses with BPD enabled.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;

/**
 * The entity type of GXBusinessActivityEntity. Singleton.
 * 
 */
@SuppressWarnings("rawtypes")
public class GXBusinessActivityType extends GXEntityType {

    private static final long serialVersionUID = 1L;
    /**
     * Created eagerly when the class loads, and the private constructor blocks other instances, so
     * instance() always returns this one object.
     */
    private static GXBusinessActivityType m_instance = new GXBusinessActivityType();

    private GXBusinessActivityType() {
    }

    public static GXBusinessActivityType instance() {
        return m_instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
     */
    public String getDescription() {

        return "A Business Activity";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
     */
    public String getId() {

        // Resolves to "com.zallador.applinx.entity.business_activity"; GXEntityType equality and
        // hashing rest on this id.
        return ID_PREFIX + "business_activity";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
     */
    public String getName() {

        return "Business Activity";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
     */
    public int getOrder() {
        // Takes its value, 22, from the shared GXEntititesOrder table so that it does not clash
        // with other types.
        return GXEntititesOrder.BUSINESS_ACTIVITY;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
     */
    public GXIEntity newEntity() {

        // Each call returns a fresh, unconfigured entity.
        return new GXBusinessActivityEntity();
    }

    @Override
    public boolean isSupportLicense(GXServerLicense license) {
        // Narrows the base rule, which accepts every license, to licenses that report BPD enabled.
        return license.isBPDEnabled();
    }

}
