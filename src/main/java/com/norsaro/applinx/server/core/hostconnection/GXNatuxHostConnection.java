package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.message.GXReplayerInfo;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXNatuxHostScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXHostConnectionException;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.emulation.natux.GXOutboundScreen;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;

import java.io.File;
import java.util.List;

public class GXNatuxHostConnection extends GXHostConnection
{
    public GXNatuxHostConnection(GXAppl application, int id, String serviceName) throws GXGeneralException
    {
        super(application, id, serviceName);
    }

    public GXNatuxHostConnection(GXAppl appl, int hashCode, String serviceName, boolean analyzeSessions,
                           File targetDir, String traceFileName, List<GXBusinessActivityEntity<?>> activityEntities,
                           GXLog4jLevel logLevel,long processId,GXAnalyzeSingleTraceFileResult analysisResult) throws GXGeneralException
    {
        super(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName, activityEntities,
                logLevel,processId,analysisResult);
    }

    /**
     * Moves the cursor directly on the display.
     * @param position 1-based screen position.
     * @return Always zero.
     */
    public int setCursor(int position)
    {
        // Positions are 1-based, so subtract one before converting with the full screen width; on
        // an 80-column screen, position 81 gives the start of the second row.
        int width = getFullScreenWidth();
        emu.getDisplayHostConnection().setCursorPosition(GXPositionConverter.createPosition(position - 1, width));
        return 0;
    }

    /**
     * @param hostStr - the string to be copied directly into the presentation space.
     * @param name - Identifier of host field to be accessed.   
     * @param position - Position to start the copy at.
     * @param length - Number of bytes to put.
     * @param forceUpdate - If TRUE update the screen immediately.
     * @param blockModeProps see GXBlockModeData
     * @param convertToVisual - True to indicate conversion between visual and logical, if applicable.
     * @return Status of the command execution. If succeeded the value is zero, otherwise, it's greater than zero.
     */
    public int copyStringToPresentationSpace(String hostStr, String name, int position, int length, int forceUpdate,
            GXBlockModeData blockModeProps, boolean convertToVisual)
    {
        // Delegates unchanged to the superclass.
        return  super.copyStringToPresentationSpace(hostStr, name, position, length, forceUpdate, blockModeProps, convertToVisual);
    }

    public boolean isCharacterModeScreen()
    {
        // Natux screens are always treated as block mode.
        return false;
    }

    /**
     * Retrieve info object on replay scenario requested upon the target connection.
     *
     * @return Info on the current replay file, or an empty info when not replaying.
     */
    public GXReplayerInfo getReplayerInfo()
    {
        if (isReplay())
        {
            return new GXReplayerInfo(getConfigFactory().getDynamicConfig().getReplayFileName());
        }
        return new GXReplayerInfo();
    }

    /**
     * @param val   - String to be set
     * @param position  - position of the field to be changed
     * @param length    - length of the string to set
     * @return int - 0 if succeeded
     */
    protected int sendTheValue(String val, int position, int length, GXBlockModeData blockModeProps,
            boolean isTrimStringToSize, boolean isFieldToLong,
            GXScreenPosition screenPosition, int dataType, GXIField hostField)
    {
       int res;
        try
        {
            // values longer than the field are only sent on NDT screens
            if (verifyContentIsNoLongerThanField(length, val) || isScreenNDT())
            {
                // The position conversion is 1-based to 0-based, the same as in setCursor.
                emu.getDisplayHostConnection().setFieldContent(GXPositionConverter
                        .createPosition(position - 1, getFullScreenWidth()), val, length);
                res = 0;
            }
            else
            {
                logContentIsTooLong(val, position, length);
                // 5036 is the status returned when the content is too long; the value is logged
                // but not sent.
                res = 5036;
            }
        }
        catch (GXFieldContentNotSetException ex)
        {
            GXLog.warning(this, ex.getMessage());
            // A failed set is logged as a warning, and the exception's code is returned instead of
            // being thrown.
            res = ex.getErrorCode();
        }

        return res;
    }

    public int sendKeys(String s)
    {
        updatePreviousScreen(true);
        m_flagNewDataSentToHost = true;
        // Unlike the BS2000 connection, the keys are passed through without conversion, and the
        // result is always 0.
        emu.getDisplayHostConnection().sendKeys(s);
        return 0;
    }

    public ScreenImage_Element getScreenImageElement()
    {
        ScreenImage_Element elem = super.getScreenImageElement();

        GXIOutboundScreen natuxScreen = emu.getDisplayHostConnection().getOutboundScreen();
        // Assumes the outbound screen is a GXOutboundScreen; any other implementation throws
        // ClassCastException.
        elem.setOutboundScreen(((GXOutboundScreen) natuxScreen).toXMLBindElement());

        return elem;
    }

    protected GXHostScreen createHostScreen(int screenSequenceNumber) throws GXHostConnectionException
    {
        GXScreenSnapshot snapshot = emu.getSnapshot();
        GXSize screenSize = snapshot.getScreenSize();
        GXScreenBufferContainer updates = snapshot.getBufferContainer();

        // The screen buffers and the outbound screen come from the same snapshot, so they describe
        // one consistent screen state.
        GXHostScreen screen = new GXNatuxHostScreen(new GXBlockModeScreenBuffers(updates, screenSize, this.getRuntimeConfiguration()),
                screenSequenceNumber, snapshot.getOutboundScreen(), screenSize);
        return screen;
    }
}
