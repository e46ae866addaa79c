package com.norsaro.applinx.baseobject;

/**
 * extends GXIClientBaseObject so that it can perform natural data transfer operations, such as upload and download.
 * 
 */
public interface GXINaturalDataTransferClientBaseObject extends com.norsaro.applinx.baseobject.GXIClientBaseObject {

// CHECKSTYLE:OFF
    /**
     * Starts a download.
     *
     * @param  request  the GXNaturalDataTransferDownloadRequest object
     * @return A GXNaturalDataTransferDownloadResponse object
     *
     * @throws GXGeneralException
     * @throws GXNaturalDataTransferException if download start fails
     * @throws GXConnectionException Connection error
     */
    GXNaturalDataTransferDownloadResponse startDownload(GXNaturalDataTransferDownloadRequest request)
            throws GXConnectionException, GXNaturalDataTransferException, GXGeneralException;

    /**
     * Continues the current download.
     *
     * @return A GXNaturalDataTransferDownloadResponse object
     *
     * @throws GXGeneralException
     * @throws GXNaturalDataTransferException if error occurrs
     * @throws GXConnectionException Connection error
     */
    GXNaturalDataTransferDownloadResponse continueDownload() throws GXConnectionException, GXNaturalDataTransferException, GXGeneralException;

    /**
     * Starts an upload.
     *
     * @param  request  the GXNaturalDataTransferUploadRequest object
     * @return A GXNaturalDataTransferUploadResponse object
     *
     * @throws GXGeneralException
     * @throws GXNaturalDataTransferException if upload start fails
     * @throws GXConnectionException Connection error
     */
    GXNaturalDataTransferUploadResponse startUpload(GXNaturalDataTransferUploadRequest request)
            throws GXConnectionException, GXNaturalDataTransferException, GXGeneralException;

    /**
     * Continues the current upload.
     *
     * @return A GXNaturalDataTransferUploadResponse object
     *
     * @throws GXGeneralException
     * @throws GXNaturalDataTransferException
     * @throws GXConnectionException
     */
    GXNaturalDataTransferUploadResponse continueUpload() throws GXConnectionException, GXNaturalDataTransferException, GXGeneralException;

    /**
     * Rejects the current data transfer.
     * 
     * @throws GXGeneralException
     * @throws GXNaturalDataTransferException
     * @throws GXConnectionException
     */
    void rejectTransfer() throws GXConnectionException, GXNaturalDataTransferException, GXGeneralException;

    /**
     * Confirms the current data transfer command.
     *
     * @throws GXConnectionException If a communication error occurred
     * @throws GXGeneralException If any other error occurs.
     * @throws GXNaturalDataTransferException
     */
    void confirmCommand() throws GXConnectionException, GXNaturalDataTransferException, GXGeneralException;
// CHECKSTYLE:ON

}
