/*
 * Singleton procedure type for external web-service procedures: it passes its instance to
 * addInstance when the class loads, supplies the id, name, description and order value 20, creates
 * new procedure entities, and is offered only when the license enables SOA.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;

public final class GXExternalWebServiceProcedureType extends GXProcedureType {

    private static final long serialVersionUID = 1L;

    /**
     * This field initializer must come before the static block, because Java runs static
     * initializers in textual order; otherwise addInstance would receive null.
     */
    private static GXExternalWebServiceProcedureType m_instance = new GXExternalWebServiceProcedureType();

    static {
        // Runs once, when the class is first initialized, so calling instance() or touching any
        // other static member of this class triggers it.
        addInstance(m_instance);
    }

    public static GXExternalWebServiceProcedureType instance() {
        return m_instance;
    }

    /**
     * C'tor
     */
    private GXExternalWebServiceProcedureType() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
     */
    public String getDescription() {
        return "A procedure that invokes an operation of an imported web-service";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
     */
    public String getId() {
        // Resolves to "com.zallador.applinx.entity.procedure.external_ws".
        return ID_PREFIX + "procedure.external_ws";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
     */
    public String getName() {
        return "External Web Service Procedure";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
     */
    public GXIEntity newEntity() {
        // A new procedure entity is created on every call.
        return new GXExternalWebServiceProcedureEntity();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
     */
    @Override
    public int getOrder() {
        return GXEntititesOrder.EXTERNAL_WEBSERVICE_PROCEDURE;
    }

    @Override
    public boolean isSupportLicense(GXServerLicense license) {
        // Only SOA counts here; a Web-only license does not accept this type.
        return license.isSOAEnabled();
    }
}
