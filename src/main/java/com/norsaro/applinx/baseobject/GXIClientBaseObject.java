package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.binary.GXIExtendedProcedureRequest;
import com.norsaro.applinx.binary.GXIProcedureRequest;
import com.norsaro.applinx.binary.GXIProcedureResponse;

/**
 *
 * This interface is the top level interface of Applinx client-side base object.
 *
 */
public interface GXIClientBaseObject extends com.norsaro.applinx.baseobject.GXIReadOnlyBaseObject {
    // CHECKSTYLE:OFF
    /**
     * Send keys.
     * Send keys to the env.
     *
     * @throws GXConnectionException Connection exception
     * @throws GXGeneralException General exception
     *
     * @param sendKeysRequest
     */
    void sendKeys( com.norsaro.applinx.baseobject.GXSendKeysRequest sendKeysRequest )
    throws GXConnectionException,
    GXGeneralException;

    /**
     * Send string keys.
     * Send keys to the env.
     *
     * @throws GXConnectionException Connection exception
     * @throws GXGeneralException General exception
     *
     * @param sendKeys
     */
    void sendKeys( java.lang.String sendKeys ) throws GXConnectionException, GXGeneralException;


    /**
     * Executes the passed Applinx path.
     *
     * @param jPathRequest
     * @return GXPathResponse
     * @throws GXPathException If Applinx path execution error occures
     * @throws GXConnectionException General communication error
     * @throws GXGeneralException System error
     */
    GXPathResponse executePath( GXPathRequest jPathRequest )
    throws GXConnectionException, GXPathException, GXGeneralException;


    /**
     * Executes the passed Applinx path.
     *
     * @param pathScript - the Applinx path
     * @see #executePath(GXPathRequest)
     * @return The response of the Applinx path execution.
     * @throws GXConnectionException General communication error
     * @throws GXPathException Error during the Applinx path execution
     */
    GXPathResponse executePath( String pathScript ) throws GXConnectionException, GXPathException, GXGeneralException;


    /**
     * Executes the passed procedure defined by its name.
     * 
     * @param requestProcedure Generic procedure implementation
     * @param procedureLibraryName Library name
     * @param procedureName Name of the procedure
     * @return response GXIProcedureResponse Generic GXIProcedureResponse implementation
     * @throws GXGeneralException
     * @throws GXConnectionException
     */
    GXIProcedureResponse executeProcedure( GXIProcedureRequest requestProcedure,
                                           String procedureLibraryName, String procedureName )
    throws GXConnectionException,
    GXGeneralException;

    /**
     * Executes the passed procedure.
     * 
     * @param requestProcedure Application specific procedure request
     * @return responce GXIProcedureResponce result of the procedure execution
     * @throws GXConnectionException connection exception
     * @throws GXGeneralException
     */
    GXIProcedureResponse executeProcedure( GXIProcedureRequest requestProcedure ) throws GXConnectionException, GXGeneralException;


    /**
     * executeProcedure.
     *
     *
     * @param requestProcedure
     * @return result of the procedure execution
     * @throws GXConnectionException
     * @throws GXGeneralException
     */
    GXIProcedureResponse executeProcedure( GXIExtendedProcedureRequest requestProcedure ) throws GXConnectionException, GXGeneralException;


    /**
     * Retrieves the current Applinx table by given definition.
     *
     * @param tableRequest definition of the table
     * @return GXITable
     * @throws GXConnectionException If a communication error occurred
     * @throws GXGeneralException If any other error occurrs.
     */
    GXITable getTable(GXTableRequest tableRequest)
    throws GXConnectionException,
    GXGeneralException;


    /**
     * Retrieves the current Applinx table by given definition.
     *
     * @param tableDefinition definition of the table
     * @return GXITable
     * @throws GXConnectionException General communication error
     * @throws GXGeneralException System specific error.
     */
    GXITable getTable( String tableDefinition )
    throws GXConnectionException,
    GXGeneralException;

    /**
     * Retrieves the current Applinx table.
     *
     * @return GXITable
     * @throws GXConnectionException General communication error
     * @throws GXGeneralException System specific error
     */
    GXITable getTable()
    throws GXConnectionException,
    GXGeneralException;


    /** Navigate to screen by navigateRequest
     *
     * @throws GXNavigateException If an Applinx navigate execution error
     * @throws GXGeneralException
     * @throws GXConnectionException
     *
     * @param navigateRequest
     */
    void navigateTo( GXNavigateRequest navigateRequest )
    throws GXConnectionException,
    GXNavigateException,
    GXGeneralException;

    // CHECKSTYLE:ON

    /**
     * Force the host to refresh the screen.
     *
     * @throws GXConnectionException
     * @throws GXGeneralException
     */
    void refreshScreen() throws GXConnectionException, GXGeneralException;


}
