package com.norsaro.applinx.baseobject;

/**
 *
 * This interface is the top level interface of Applinx read only base object.
 *
 * Read only base object supports apis, that access read only data (screen, fields and etc).
 *
 */
public interface GXIReadOnlyBaseObject {

    // CHECKSTYLE:OFF

    /**
     * Get screen, as requested.
     * 
     * @param screenRequest screen request
     * @return screen
     * @throws GXConnectionException connection exception
     * @throws GXGeneralException generic exception
     */
    GXIScreen getScreen( GXGetScreenRequest screenRequest )
            throws GXConnectionException,
            GXGeneralException;

    /**
     * Get current screen.
     *
     * @return screen
     * @throws GXConnectionException Connection error
     * @throws GXGeneralException System specific error
     */
    GXIScreen getScreen()
            throws GXConnectionException,
            GXGeneralException;

    /**
     * get sequence number.
     *
     * Typically used to track screen changes.
     * 
     * @return sequence_number
     * @throws GXConnectionException connection exception
     * @throws GXGeneralException generic exception
     */
    int getSeqScreenNumber()
            throws GXConnectionException,
            GXGeneralException;

    /**
     * Get sessionID.
     *
     * @return sessionID identifier of session
     */
    String getSessionID();

    /**
     * Get application config.
     * 
     * @return application config
     * @throws GXConnectionException connection exception
     * @throws GXGeneralException generic exception
     */
    GXClientApplicationConfig getApplicationConfig()
            throws GXConnectionException,
            GXGeneralException;

    /**
     * Is read only role.
     * This is static indication of this base 
     * object read only role.
     *
     * @return true if read only
     */
    boolean isReadOnly();

// CHECKSTYLE:ON

}
