/*
 * Abstract procedure type for flow procedures: it marks itself abstract, refuses to create
 * entities, and supplies a fixed id, name and description that concrete subclasses can override.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public abstract class GXAbstractFlowProcedureType extends GXProcedureType {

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

    public GXIEntity newEntity() {
        // The message is built from getName, so without an override it reads "Abstract Flow
        // Procedure entity cannot be instanciated".
        throw new UnsupportedOperationException(getName() + " entity cannot be instanciated");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
     */
    public String getDescription() {
        return "A procedure that performs user defined logic";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
     */
    public String getId() {
        // This literal is written out in full rather than built from ID_PREFIX, but it gives the
        // same text as ID_PREFIX + "procedure.abstract_flow".
        return "com.zallador.applinx.entity.procedure.abstract_flow";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
     */
    public String getName() {
        return "Abstract Flow Procedure";
    }

}
