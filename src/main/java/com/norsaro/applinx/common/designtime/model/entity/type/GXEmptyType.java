package com.norsaro.applinx.common.designtime.model.entity.type;

/**
 * This is an empty(default) entity type. this type is used when the entity type is not supported or not found.
 * 
 */
public final class GXEmptyType extends GXAbstractEntityType {

    private static final long serialVersionUID = 1L;

    private static GXEmptyType m_instance = new GXEmptyType();

    public static GXEmptyType instance() {
        return m_instance;
    }

    /**
     * C'tor
     */
    private GXEmptyType() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
     */
    public String getDescription() {
        return "Empty descriptor type";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
     */
    public String getId() {
        return ID_PREFIX + "empty";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
     */
    public String getName() {
        // The name is empty, so toString prints nothing for this type.
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
     */
    public int getOrder() {
        // The value 0 places it before every other type.
        return GXEntititesOrder.EMPTY;
    }

}
