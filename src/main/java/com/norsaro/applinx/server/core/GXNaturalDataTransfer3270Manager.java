package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.applinx.server.core.paths.GXPathInputImpl;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Root_Element;
import com.norsaro.emulation.ntc.GXAbstractNaturalDataTransferHandler;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.io.InputStream;

/**
 * This class is responsible to enable Natural Data download and upload process
 * by execution of a-priory defined paths. Downloading from and uploading to of data from
 * Natural is performed by the Natural build in screens, thus they need to be
 * filled and processed by paths.
 * <p/>
 * For each downloading or uploading step, the overall workflow of this class has to
 * proceed with following steps:
 * <ol>
 * <li>Preparing the path for execution</li>
 * <li>Executing the path chain</li>
 * <li>Filling the path response to applinx response</li>
 * </ol>
 *
 * @see GXAbstractNaturalDataTransferManager
 *
 */
public class GXNaturalDataTransfer3270Manager extends GXAbstractNaturalDataTransferManager {
    /**
     * Path used to upload data to host
     *
     * Loaded once from the xml resource in the static initializer.
     */
    private static Path_Element UPLOAD_PATH;
    /**
     * Name of the upload path in xml resource
     */
    private static final String UPLOAD_PATH_NAME = "ntcUpload";
    /**
     * Path used to download data from host
     *
     * Loaded once from the xml resource in the static initializer.
     */
    private static Path_Element DOWNLOAD_PATH;
    /**
     * Name of the download path in xml resource
     */
    private static final String DOWNLOAD_PATH_NAME = "ntcDownload";
    /**
     * Name of the resource file with the xml pathes, relative to the
     * 3270 handler class.
     */
    private static final String PATHS_RESOURCE_NAME = "resource/ntcPaths.GXE";
    /**
     * Static initializer
     */
    static {
        // ImportExport handler for loading the paths
        GXImportExportHandler importHandler = new GXImportExportHandler(null, null);
        // Open the input stream using resource that has the paths unmarshalled from xml
        // stored in one file
        InputStream pathsXML =
                GXNaturalDataTransfer3270Handler.class.getResourceAsStream(PATHS_RESOURCE_NAME);
        // The root element
        Root_Element pathsRoot = null;
        // A load failure is only logged, so the class still initializes and both paths stay null;
        // callers then get null from getPathElement.
        try {
            pathsRoot = (Root_Element)importHandler.readElementsFromInputStream(
                    pathsXML, "com.norsaro.core_tech.entities.element", false);
        } catch (GXGeneralException ge) {
            // Logged rather than rethrown, because an exception escaping a static initializer
            // would make the whole class unusable.
            GXLog.exception(GXNaturalDataTransfer3270Manager.class, ge,
                    "Couldnt load Natural Data Transfer paths");
        }
        // If root was sucessfully loaded we need to select the sub elements
        // of the paths that each of the one of manager instances will need later
        // If we failed to unmarshall, we set to null and we surely would never
        // handle the process type paths
        if (pathsRoot != null) {
            // getPathByName is called on the loaded root; this assumes the resource holds composer
            // paths under these two names.
            UPLOAD_PATH = pathsRoot.getComposerPaths().getPathByName(UPLOAD_PATH_NAME);
            DOWNLOAD_PATH = pathsRoot.getComposerPaths().getPathByName(DOWNLOAD_PATH_NAME);
        } else {
            // The static fields are only left null here, and any later getName() on them will
            // throw.
            UPLOAD_PATH = null;
            DOWNLOAD_PATH = null;
        }
    }
    /**
     * Utility function for choosing the proper path elements
     * according to given process type
     *
     * @param dataTransferType
     *  Type of the Natural Data transfer process (upload or download types)
     *
     * @return The proper path to execute
     */
    private static Path_Element getPathElement(int dataTransferType) {
        // Types 1, 2, 5 and 6 share the download path and types 3 and 4 share the upload path. Any
        // other type returns null, which preparePathInput does not guard against.
        switch (dataTransferType) {
            case 1:
            case 2:
            case 5:
            case 6:
                return DOWNLOAD_PATH;
            case 3:
            case 4:
                return UPLOAD_PATH;
            default:
                return null;
        }
    }
    /**
     * Variables needed for the path execution
     */
    private static final String NTC_PATH_VARIABLE_RC = "rc";
    /**
     * The strings below are variable names that the path definitions in the resource read, so they
     * have to match those names exactly.
     */
    private static final String NTC_PATH_VARIABLE_WORK_FILE_NUMBER = "workFileNumber";
    private static final String NTC_PATH_VARIABLE_TRANSFER_TYPE = "transferType";
    private static final String NTC_PATH_VARIABLE_GOTO_FILL_CONTENT = "gotoFillContent";
    private static final String NTC_PATH_VARIABLES_TRUE = "1";
    private static final String NTC_PATH_VARIABLES_FALSE = "0";
    private static final String NTC_PATH_VARIABLE_CONTENT = "content";
    private static final String NTC_PATH_VARIABLE_COL_COUNT = "colCount";
    private static final String NTC_PATH_VARIABLE_ROW_COUNT = "rowCount";
    private static final String NTC_PATH_VARIABLE_MAX_SCREENS = "maxScreens";
    /**
     * These limits cap how many screen changes a path may run: 10 for download, 15 for upload, and
     * 1 for a single command (type 5).
     */
    private static final String NTC_PATH_DOWNLOAD_MAX_SCREENS = "10";
    private static final String NTC_PATH_UPLOAD_MAX_SCREENS = "15";
    private static final String NTC_PATH_COMMAND_MAX_SCREENS = "1";
    /**
     * Parameter of the handler factory that tells whether leading
     * blanks identified with form feed character must be filtered.
     */
    private boolean m_ignoreLeadingFormFeed;
    /**
     * Parameter pass to the handler for keeping the trailing empty lines
     */
    private boolean m_keepTrailingBlanks;
    /**
     * Simple one and only constructor
     *
     * @param hostConnection
     *  The host connection the Natural Data Transfer process runs on
     * @param ignoreLeadingFormFeed
     *  How the handler will assume the content will come, will it have leading form feed
     * @param keepTrailingBlanks
     *  Will the handler try to remove trailing blanks
     */
    public GXNaturalDataTransfer3270Manager(GXHostConnection hostConnection,
                                         boolean ignoreLeadingFormFeed, boolean keepTrailingBlanks) {
        // The flags are kept so that every handler created by newNaturalDataTransferHandler gets
        // the same content rules.
        super(hostConnection);
        m_ignoreLeadingFormFeed = ignoreLeadingFormFeed;
        m_keepTrailingBlanks = keepTrailingBlanks;
    }
    /**
     * Returns the work file code of the current Natural Data Transfer session,
     * read from the current host screen.
     */
    protected String getNaturalDataTransferSessionWorkFileCode() throws GXNaturalDataTransferException {
        // First lets get host screen state
        String ntcScreenContent = getHostConnection().getRuntimeScreenNotTransformed().getScreenContent();
        // The screen is read untransformed so the handler parses the raw host layout.
        return GXNaturalDataTransfer3270Handler.getWorkFileCodeFromScreen(ntcScreenContent);
    }
    /**
     * Sends a packet of the Natural Data Transfer process and returns the
     * produced host downloaded packets.
     *
     * @param naturalDataTransferHandler
     *  The 3270 handler of the Natural Data Transfer process
     *
     * @return
     *  Data from host that was downloaded during the execution (separated by
     *  the host screen)
     *
     * @throws GXNaturalDataTransferException
     *  Natural Data Transfer process error, thrown by the handlers
     */
    protected byte[][] sendAndReceive(GXAbstractNaturalDataTransferHandler naturalDataTransferHandler) throws GXNaturalDataTransferException {
        // Prepare our PathInput
        GXIPathInput ntcPathInput = preparePathInput(naturalDataTransferHandler);
        // The packets to be filled into the host screens
        String[] naturalDataTransferPackets = naturalDataTransferHandler.getNaturalDataTransferPackets();
        // Execute the path with the packets
        GXIPathOutput naturalDataTransferOutput =
                sendPackets(ntcPathInput, naturalDataTransferPackets, naturalDataTransferHandler.getWorkFileCode());
        // Return the output from in the form of the buffers
        byte[][] naturalDataTransferOutputBuffers = getBuffersFromNaturalDataTransferOutput(naturalDataTransferOutput);
        // Update the handler with current processed screens count
        naturalDataTransferHandler.setCurrentlyProcessedBuffersNumber(naturalDataTransferOutputBuffers.length);
        // The handler is told how many buffers came back so it can track its progress before it
        // analyzes them.
        return naturalDataTransferOutputBuffers;
    }
    /**
     * Prepares Natural Data Transfer process path for the execution
     *
     * @param naturalDataTransferHandler
     *  Natural Data Transfer 3270 handler
     * @return
     *  Path input with one of the 3270 NTC paths filled with values according to
     *  the handler state
     */
    private GXIPathInput preparePathInput(GXAbstractNaturalDataTransferHandler naturalDataTransferHandler)
            throws GXNaturalDataTransferException {
        // A new input is built on every call, so no variables carry over from earlier packets.
        GXIPathInput ntcPathInput = new GXPathInputImpl();
        // Set the path we need
        ntcPathInput.setPath(getPathElement(naturalDataTransferHandler.getNaturalDataTransferType()));
        // If the type has no path, getPathElement returns null and this line throws a
        // NullPointerException.
        ntcPathInput.setPathName(getPathElement(naturalDataTransferHandler.getNaturalDataTransferType()).getName());
        // No debugging
        ntcPathInput.setDebugMode(false);
        // According to the type of process different rc will be sent
        ntcPathInput.setVariable(NTC_PATH_VARIABLE_RC,
                naturalDataTransferHandler.naturalDataTransferReturnCode());
        // Workfile we are working with
        ntcPathInput.setVariable(NTC_PATH_VARIABLE_WORK_FILE_NUMBER,
                String.valueOf(naturalDataTransferHandler.getWorkFileNumber()));
        // Literal or numeric Natural Data Transfer
        ntcPathInput.setVariable(NTC_PATH_VARIABLE_TRANSFER_TYPE, String.valueOf(naturalDataTransferHandler.getDataTransferBuffersType()));
        // The 3270 handler holds the screen dimensions
        GXNaturalDataTransfer3270Handler naturalDataTransfer3270Handler
                = ((GXNaturalDataTransfer3270Handler)naturalDataTransferHandler);
        //Row count from handler in order ot let handler build the content screen
        ntcPathInput.setVariable(NTC_PATH_VARIABLE_ROW_COUNT,
                String.valueOf(naturalDataTransfer3270Handler.getScreenRowCount()));
        //Col count
        ntcPathInput.setVariable(NTC_PATH_VARIABLE_COL_COUNT,
                String.valueOf(naturalDataTransfer3270Handler.getScreenColCount()));
        // For transfer type 3 the content is not filled into the screen
        if (naturalDataTransfer3270Handler.getNaturalDataTransferType() == 3) {
            // We should not fill anything as the content variable
            ntcPathInput.setVariable(
                    NTC_PATH_VARIABLE_GOTO_FILL_CONTENT, NTC_PATH_VARIABLES_FALSE);
        } else {
            // Otherwise the content has to be filled into screen
            ntcPathInput.setVariable(
                    NTC_PATH_VARIABLE_GOTO_FILL_CONTENT, NTC_PATH_VARIABLES_TRUE);
        }
        // Max numbers of screen changes in case of upload and download are different
        if ((naturalDataTransfer3270Handler.getNaturalDataTransferType() == 1)
                || (naturalDataTransfer3270Handler.getNaturalDataTransferType() == 2)) {
            // Types 1 and 2 get the download limit and types 3 and 4 get the upload limit.
            ntcPathInput.
                    setVariable(NTC_PATH_VARIABLE_MAX_SCREENS, NTC_PATH_DOWNLOAD_MAX_SCREENS);
        } else {
            if ((naturalDataTransfer3270Handler.getNaturalDataTransferType() == 3)
                    || (naturalDataTransfer3270Handler.getNaturalDataTransferType() == 4)) {
                ntcPathInput.
                        setVariable(NTC_PATH_VARIABLE_MAX_SCREENS, NTC_PATH_UPLOAD_MAX_SCREENS);
            } else {
                // Type 5 gets a limit of one screen. Type 6 and unknown types set no maxScreens
                // here, so the path's own default applies.
                if (naturalDataTransfer3270Handler.getNaturalDataTransferType() == 5) {
                    ntcPathInput.
                            setVariable(NTC_PATH_VARIABLE_MAX_SCREENS, NTC_PATH_COMMAND_MAX_SCREENS);
                }
            }
        }
        return ntcPathInput;
    }
    /**
     * Sends the packets of Natural Data Transfer process to the host
     * by executing the prepared path.
     *
     * @param ntcPathInput
     *  Path input with path set and variables specific to this process
     * @param naturalDataTransferPackets
     *  Array of the Natural Data Transfer packets. There are specific
     *  fields in the host screen where this packet list should be put.
     * @param workFileCode
     *  The Natural Data Transfer work file code
     * @return
     *  Output of the path.
     */
    private GXIPathOutput sendPackets(GXIPathInput ntcPathInput, String[] naturalDataTransferPackets,
                                      String workFileCode)
            throws GXNaturalDataTransferException {
        // Set the fields
        if (naturalDataTransferPackets != null) {
            // Each packet goes into an indexed slot of the content variable, so packet i fills the
            // i-th content field on the screen. A null packet array leaves content unset.
            for (int i = 0; i < naturalDataTransferPackets.length; i++) {
                ntcPathInput.setVariableAt(NTC_PATH_VARIABLE_CONTENT,i,
                        naturalDataTransferPackets[i]);
            }
        }
        // Execute the path and handle result
        try {
            // This runs as an internal path context, so it does not count as a user-initiated
            // path.
            return getHostConnection().executePath(ntcPathInput, false, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
        } catch (GXGeneralException cthe) {
            // The work file code travels with the exception so the failure can be linked to its
            // transfer session.
            throw new GXNaturalDataTransferException("Problem with sending Natural Data Transfer screens", cthe, workFileCode);
        }
    }
    /**
     * Extracts buffers of download data from path output
     *
     * @param ntcPathOutput
     *  Path output for which the extraction is done
     * @return
     *  Buffers of downloaded data
     */
    private byte[][] getBuffersFromNaturalDataTransferOutput(GXIPathOutput ntcPathOutput) throws GXNaturalDataTransferException {
        // The last screen of the output is left out, so there are screenCount-1 buffers. For
        // example, 4 screens give 3 buffers. If screenCount is 0, the size would be -1 and the
        // allocation throws NegativeArraySizeException.
        byte[][] outputBuffers = new byte[ntcPathOutput.getScreenCount()-1][];
        for (int i=0; i < ntcPathOutput.getScreenCount()-1; i++) {
            // Get the current screen buffer in form of char array from te path output
            char[] currScreenBuffer = ntcPathOutput.getScreenAt(i).getBuffers().getTextBuffer();
            //Append to the whole download buffer
            outputBuffers[i] = String.valueOf(currScreenBuffer).getBytes();
        }
        return outputBuffers;
    }// getBuffersFromNaturalDataTransferOutput
    /**
     * Checks if the current host screen is Natural Data Transfer starting
     * screen
     *
     * @return
     *  True if the current screen is Natural Data Transfer header screen
     */
    public boolean checkIfInNewNaturalDataTransferSession() {
        // A header screen only counts as a new session when the runtime screen is also a Natural
        // Data Transfer screen.
        return checkIfInNaturalDataTransferSession() &&
                GXNaturalDataTransfer3270Handler.isNaturalDataTransferHeaderScreen(
                    getHostConnection().getRuntimeScreenNotTransformed().getScreenContent());
    }
    /**
     * Checks if the current host screen is Natural Data Transfer screen
     *
     * @return
     *  True if the current screen is Natural Data Transfer screen
     */
    public boolean checkIfInNaturalDataTransferSession() {
        // The session is recognized only by the runtime type of the untransformed screen.
        return getHostConnection().getRuntimeScreenNotTransformed() instanceof GXNaturalDataTransferScreen;
    }
    /**
     * Simple factory to construct the 3270 handler from the current host screen
     * and the settings of this manager.
     *
     * @return Natural Data Transfer 3270 handler
     */
    protected GXAbstractNaturalDataTransferHandler newNaturalDataTransferHandler()
            throws GXNaturalDataTransferException {
        // The header buffer content is currently the native screen buffer
        return new GXNaturalDataTransfer3270Handler(
                getHostConnection().getRuntimeScreenNotTransformed().getScreenContent(),
                getHostConnection().getRuntimeScreenNotTransformed().getSize().getHeight(),
                getHostConnection().getRuntimeScreenNotTransformed().getSize().getWidth(),
                m_ignoreLeadingFormFeed,
                m_keepTrailingBlanks);
    }
    /**
     * Stops unfinished Natural Data Transfer processes still running on host
     */
    protected void stopCurrentProcesses() {
        // The abort is only attempted while the host still shows a transfer screen, and otherwise
        // does nothing.
        if (checkIfInNaturalDataTransferSession()) {
            // Any failure is logged and swallowed, so cleanup never throws to its caller.
            try {
                // Type 6 maps to the download path, and it is run here with return code 24 to
                // abort the host process.
                GXIPathInput ntcErrorPathInput = new GXPathInputImpl();
                // Set the path we need
                ntcErrorPathInput.setPath(getPathElement(6));
                ntcErrorPathInput.setPathName(getPathElement(6).
                        getName());
                // No debugging
                ntcErrorPathInput.setVariable(NTC_PATH_VARIABLE_RC, "24");
                // The work file code read from the screen is used as the work file number.
                ntcErrorPathInput.setDebugMode(false);
                // Workfile we are working with
                ntcErrorPathInput.setVariable(NTC_PATH_VARIABLE_WORK_FILE_NUMBER,
                        getNaturalDataTransferSessionWorkFileCode());
                // Allow ten screen changes
                ntcErrorPathInput.setVariable(NTC_PATH_VARIABLE_MAX_SCREENS, NTC_PATH_DOWNLOAD_MAX_SCREENS);
                // Execute the abort path
                getHostConnection().executePath(ntcErrorPathInput, false,
                        GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
            } catch (Exception e) {
                // Catches every Exception because cleanup runs after an earlier failure and must
                // not hide it.
                GXLog.
                        exception(this, e, "Failed to recover from failure in Natural Data Transfer process");
            }//catch
        }//outer if
    }
    /**
     * Download data is added for the two download actions, either in stream mode or once the
     * handler reaches state 3 with data present. Only the initial "NaturalDataDownload" action is
     * marked as the first chunk.
     */
    protected void setSessionNaturalDataTransferDownloadData(String action,
            GXCommonResponseMessage responseRoot, 
            GXAbstractNaturalDataTransferHandler naturalDataTransferHandler, boolean naturalDataTransferStream) {
        // In stream mode getDownloadedData() is not checked for null before toByteArray() is
        // called.
        if (("NaturalDataDownload".equals(action) || "NaturalDataDownloadContinue".equals(action)) &&
                (naturalDataTransferStream ||
                        ((naturalDataTransferHandler.getState() == 3) &&
                        naturalDataTransferHandler.getDownloadedData() !=
                                null))) {
            boolean firstChunk = false;
            if ("NaturalDataDownload".equals(action)) {
                firstChunk = true;
            }
            GXSessionResponseBridge.setSessionNaturalDataTransferDownloadData(responseRoot,
                    naturalDataTransferHandler.getDownloadedData().toByteArray(), firstChunk);
        }
    }
}// GXNaturalDataTransfer3270Manager
