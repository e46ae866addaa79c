package com.norsaro.applinx.baseobject;

/**
 * extends GXIScreen so that it can expose natural data transfer related information (like filename, workfile code, etc...)
 */
public interface GXINaturalDataTransferScreen extends GXIScreen {


// CHECKSTYLE:OFF
    /**
     * Gets the state of the natural data transfer.
     *
     * @return the current state
     */
    int getDataTransferState();

    /**
     * Gets the filename for a natural data transfer request.
     *
     * @return the filename to transfer
     */
    java.lang.String getDataTransferFilename();


    /**
     * returns the workfile code of the data transfer operation.
     *
     * @return the workfile code to transfer
     */
    java.lang.String getDataTransferWorkfileCode();


    /**
     * Gets the command of the natural data transfer.
     *
     * @return the command
     */
    java.lang.String getDataTransferCommand();


    /**
     * Gets whether the command of the natural data transfer is
     * processed synchronously or not.
     *
     * @return true if synchronous command or false
     * in case of asynchronous command.
     */
    boolean isDataTransferCommandSynchronous();

// CHECKSTYLE:ON

}
