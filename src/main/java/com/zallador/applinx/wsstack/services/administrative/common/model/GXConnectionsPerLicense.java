/*
 * Serializable group of six GXConnectionsCounter objects, one per category, held as a whole by
 * GXSessionsCountersResponse. Each field starts null. The getters return the stored object itself
 * rather than a copy, so a caller that changes a returned counter changes the counter held here
 * too.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * The session counters of each license category.
 */
public class GXConnectionsPerLicense implements Serializable
{
    /**
     * A fixed value, so default Java serialization still reads older streams after fields are
     * added; an incompatible field change would need a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every counter is null until its setter runs, so a reader must check for null before calling
     * getCurrent, getMax or getDateOfMax on it.
     */
    private GXConnectionsCounter m_numberOfRPCConnections;
    private GXConnectionsCounter m_numberOfSOAEnablement;
    private GXConnectionsCounter m_numberOfUnassignedPoolConnections;
    private GXConnectionsCounter m_numberOfWebEnablementDisplay;
    private GXConnectionsCounter m_numberOfWebEnablementPrinter;
    private GXConnectionsCounter m_numberOfWebIntegration;

    /**
     * Returns the reference held here, with no defensive copy.
     */
    public GXConnectionsCounter getNumberOfRPCConnections()
    {
        return m_numberOfRPCConnections;
    }

    /**
     * Stores the given counter by reference with no null check; passing null clears this category.
     */
    public void setNumberOfRPCConnections(GXConnectionsCounter numberOfRPCConnections)
    {
        m_numberOfRPCConnections = numberOfRPCConnections;
    }

    public GXConnectionsCounter getNumberOfSOAEnablement()
    {
        return m_numberOfSOAEnablement;
    }

    public void setNumberOfSOAEnablement(GXConnectionsCounter numberOfSOAEnablement)
    {
        m_numberOfSOAEnablement = numberOfSOAEnablement;
    }

    /**
     * Unlike the other five categories, this one counts pool connections that are not assigned.
     */
    public GXConnectionsCounter getNumberOfUnassignedPoolConnections()
    {
        return m_numberOfUnassignedPoolConnections;
    }

    public void setNumberOfUnassignedPoolConnections(GXConnectionsCounter numberOfUnassignedPoolConnections)
    {
        m_numberOfUnassignedPoolConnections = numberOfUnassignedPoolConnections;
    }

    public GXConnectionsCounter getNumberOfWebEnablementDisplay()
    {
        return m_numberOfWebEnablementDisplay;
    }

    /**
     * Display and printer counts use separate counters, so each keeps its own peak and peak time.
     */
    public void setNumberOfWebEnablementDisplay(GXConnectionsCounter numberOfWebEnablementDisplay)
    {
        m_numberOfWebEnablementDisplay = numberOfWebEnablementDisplay;
    }

    public GXConnectionsCounter getNumberOfWebEnablementPrinter()
    {
        return m_numberOfWebEnablementPrinter;
    }

    public void setNumberOfWebEnablementPrinter(GXConnectionsCounter numberOfWebEnablementPrinter)
    {
        m_numberOfWebEnablementPrinter = numberOfWebEnablementPrinter;
    }

    public GXConnectionsCounter getNumberOfWebIntegration()
    {
        return m_numberOfWebIntegration;
    }

    public void setNumberOfWebIntegration(GXConnectionsCounter numberOfWebIntegration)
    {
        m_numberOfWebIntegration = numberOfWebIntegration;
    }
}
