package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.common.designtime.exceptions.GXFaultyScreenImageException;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXBS2000HostScreen;
import com.norsaro.applinx.common.runtime.screen.GXBlockModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXNatuxHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.emubridge.GXIHostConnectionVTBridge;
import com.norsaro.applinx.server.core.emubridge.GXOfflineHostConnectionVTBridge;
import com.norsaro.applinx.server.screen.buffers.GXBS2000ScreenBuffers;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.applinx.server.screen.buffers.GXCharModeScreenBuffers;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.display.protocols.tn6530.GXFieldAttributes6530;
import com.norsaro.emulation.natux.GXOutboundScreen;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.display.element.HostScreenBuffers_Element;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This screen handler gets screen images from the repository and converts them to runtime screens.
 * 
 */
public class GXOfflineScreenHandler
{

    /**
     * Constructs a screen using data of a screen image. If no screen image is available for the given guid then null is returned.
     * @param app the application object.
     * @param guid the guid of the screen image to be retrieved.
     * @return a runtime screen created from a stored screen image.
     */
    public static GXRuntimeScreen getOfflineScreen(GXAppl app, String guid) throws GXFaultyScreenImageException
    {
        // Defaults to collecting screen-map transforms and a null request, which makes the full
        // overload fill in default request variables.
        return getOfflineScreen(app, guid, true, null);
    }

    public static GXRuntimeScreen getOfflineScreen(GXAppl app, String guid, boolean collectScreenMapTransforms, GXGetScreenRequest req) throws GXFaultyScreenImageException
    {
        ScreenImage_Element screenImage = app.getAppResources().getScreenImage(guid);
        return getOfflineScreenFromScreenImage(app, screenImage, collectScreenMapTransforms, req);
    }

    /**
     * The returned map is keyed by screen guid, and every known screen entity gets an entry, with
     * null when no image could be built for it.
     */
    public static Map<String, GXRuntimeScreen> getAllOfflineScreens(GXAppl app, boolean collectScreenMapTransforms, GXGetScreenRequest req) throws GXFaultyScreenImageException
    {
        List<ScreenImage_Element> screens = app.getAppResources().getAllScreenImages();

        Map<String, GXRuntimeScreen> offlineScreens = new HashMap<String, GXRuntimeScreen>();

        List<Screen_Element> screenEntities = app.getAppResources().getScreens();

        for (ScreenImage_Element screenImage : screens)
        {
            try
            {
                GXRuntimeScreen gxo = getOfflineScreenFromScreenImage(app, screenImage, collectScreenMapTransforms, req);

                if (gxo != null)
                {
                    //match the screen image to its screen guid
                    String screenImageGuid = findScreenImageGuid(screenEntities, screenImage, gxo);

                    //add it to the map if a guid was found
                    if (gxo != null && screenImageGuid != null)
                        offlineScreens.put(screenImageGuid, gxo);
                }
            }
            catch (Throwable t)
            {
                // A failing image is logged and skipped so that one bad screen image does not stop
                // the rest from loading.
                GXLog.exception(GXOfflineScreenHandler.class, t, "while trying to fetch offline screen for:  " + (screenImage == null ? "Unknown Screen" : screenImage.toString(1)));
            }

        }

        //add in the guids for any non-covered screens
        for (Screen_Element se : screenEntities)
        {
            // This pass runs after the images, so an entry built from an image is never replaced
            // by null.
            if (!offlineScreens.containsKey(se.getGuid()))
                offlineScreens.put(se.getGuid(), null);

        }

        return offlineScreens;
    }

    /**
     * Returns the guid of the runtime screen if it has one. Otherwise the screen image's getScreenID is matched
     * against the ids of the screen entities and the guid of the matching entity is returned, or null if none matches.
     */
    private static String findScreenImageGuid(List<Screen_Element> screenEntities, ScreenImage_Element screenImage, GXRuntimeScreen gxr)
    {
        String screenImageGuid = null;

        // A runtime screen without a guid was not tied to a screen entity, so the image's numeric
        // screen id is matched instead.
        if (gxr.getGuid() == null)
        {
            //find the corresponding screen and map it back to its guid
            int screenId = Integer.parseInt(screenImage.getScreenID());

            // If several entities share the id, the last one in the list wins.
            for (Screen_Element se : screenEntities)
                if (se.getId() == screenId)
                    screenImageGuid = se.getGuid();
        }
        else
        {
            screenImageGuid = gxr.getGuid();
        }
        return screenImageGuid;
    }

    public static GXRuntimeScreen getOfflineScreenFromScreenImage(GXAppl app, ScreenImage_Element screenImage, boolean collectScreenMapTransforms, GXGetScreenRequest req)
        throws GXFaultyScreenImageException
    {
        if (screenImage == null)
            return null;

        GXRuntimeConfiguration conf = new GXRuntimeConfiguration(app);
        // Offline screens come from stored images, so they are built as read-only.
        conf.setReadOnlyScreen(true);

        //use defaults if none
        if (req == null)
        {
            // These defaults apply only when the caller gave no request; a caller's request keeps
            // its own settings.
            req = new GXGetScreenRequest();
            req.addVariable("com.norsaro.applinx.screen.window.enabled", "false");
            req.addVariable("com.norsaro.applinx.screen.buffers", "com.norsaro.applinx.screen.buffers.screen_data");
            req.addVariable("com.norsaro.applinx.return.attributePositions", "true");
        }

        //never trim field content
        req.addVariable("com.norsaro.applinx.screen.content.trim.fields", "none");

        // The no-trim variable is added before the request is attached, and it also overrides a
        // caller's own trim setting.
        conf.setRequest(req);

        //Obtain the screen by the screen id on the screen image
        int screenId = Integer.parseInt(screenImage.getScreenID());

        // screenGuid stays null when no element matches the id, and the builder then identifies
        // the screen on its own.
        String[] screenGuid = null;
        GXIMainLogicElement hostScreenLogicElement = null;

        // 3 is the screen element type
        hostScreenLogicElement = app.getAppResources().getElement(screenId, Core_Element.ATT_Type_SCREEN);
        if (hostScreenLogicElement != null)
        {
            //screenGuid is not set if the screen cannot be found
            screenGuid = new String[] { hostScreenLogicElement.getGuid() };
        }

        //create the screen size
        GXSize screenSize = determineScreenSize(screenImage, app.conf.getHostType(), app.conf.getApplicationHostConfig().getHostConfiguration()
            .getDeviceType().toString());

        // A zero area would leave the buffers with no size, so the image is rejected with an
        // exception instead of returning null.
        if (screenSize.getArea() == 0)
        {
            throw new GXFaultyScreenImageException("Screen Image \"" + screenImage.getScreenID() + "\"has width=" + screenSize.getWidth() + " height="
                + screenSize.getHeight(), null);
        }

        //only set for character mode screens
        GXIHostConnectionVTBridge vtConBridge = null;

        // Buffers are created before the mode check, because character-mode detection for host
        // type 7 inspects the field attributes.
        GXScreenBufferContainer bufferContainer = createScreenBuffers(screenImage.getHostScreenBuffers(), screenSize, app);

        GXHostScreen hostScreen;

        int hostType = app.conf.getHostType();

        int cursorX = -1;
        int cursorY = -1;

        //Natux screens keep the cursor in the outbound screen
        if (hostType == 10)
        {
            cursorX = screenImage.getOutboundScreenOutboundCursorPositionRow();
            cursorY = screenImage.getOutboundScreenOutboundCursorPositionColumn();
        }
        else
        {
            cursorX = screenImage.getCursorRow();
            cursorY = screenImage.getCursorColumn();
        }

        GXScreenPosition cursorPos;
        // A row of 0 or less counts as no stored cursor, and the cursor then goes to linear
        // position 0.
        if (cursorX <= 0)
            cursorPos = new GXScreenPosition(0, screenSize);
        else
            cursorPos = new GXScreenPosition(cursorX, cursorY, screenSize);

        if (isCharacterModeScreen(app, bufferContainer.fieldAttributes))
        {
            // A mirrored layout needs both an RTL language and the right-to-left screen option,
            // and the cursor is mirrored to match the buffers.
            boolean isRightToLeft = GXLanguages.isRTLLanguage(conf.getLanguage()) && conf.isRightToLeftScreen();

            if (isRightToLeft)
                cursorPos = cursorPos.mirror();

            //Character mode
            hostScreen = new GXCharModeHostScreen(new GXCharModeScreenBuffers(bufferContainer, screenSize, conf, isRightToLeft), cursorPos, screenSize, -1);

            vtConBridge = new GXOfflineHostConnectionVTBridge();
        }
        else
        {
            if (hostType == 10)
            {
                //the NATUXHostScreen has the outboundscreen as well as the screen image
                hostScreen = new GXNatuxHostScreen(new GXBlockModeScreenBuffers(bufferContainer, screenSize, conf), -1,
                    new GXOutboundScreen(screenImage.getOutboundScreen()), screenSize);
            }
            else if (hostType == 11)
            {
                boolean skipWhenFull = false;
                hostScreen = new GXBS2000HostScreen(new GXBS2000ScreenBuffers(bufferContainer, screenSize, conf), cursorPos, screenSize, -1, skipWhenFull);
            }
            else
            {
                // The generic block-mode path requires exactly one attribute byte per cell, for
                // example 1920 bytes on a 24x80 screen, and otherwise returns null.
                if (bufferContainer.fieldAttributes.length != screenSize.getArea())
                {
                    GXLog
                        .warning(GXOfflineScreenHandler.class,
                            "One of the requested screen images does not match the expected screen size and this screen will not be displayed.");
                    return null;
                }
                
                //Not Character mode
                hostScreen = new GXBlockModeHostScreen(new GXBlockModeScreenBuffers(bufferContainer, screenSize, conf), cursorPos, screenSize, -1);

            }
        }

        try
        {
            // The VT bridge is only non-null for character-mode screens.
            GXScreenBuilder broker = GXScreenBuilder.getRuntimeScreenBuilder(conf, hostScreen, vtConBridge, app);
            return broker.execute(screenGuid, collectScreenMapTransforms);
        }
        catch (RuntimeException exc)
        {
            GXLog.error(GXOfflineScreenHandler.class, MessageFormat.format("Problem loading screen image for screen:{0} - {1}", hostScreenLogicElement != null ? hostScreenLogicElement
                .getName() : screenImage.getScreenID(), exc.getMessage()));
            // A runtime failure while building the screen gives null, the same result as a missing
            // image.
            return null;
        }

    }

    private static GXSize determineScreenSize(ScreenImage_Element si, int hostType, String deviceStr)
    {
        int height = si.getSizeHeight();
        int width = si.getSizeWidth();

        //if the screen image has no stored size, fall back to defaults
        if (height == 0 || width == 0)
        {
            // For host type 10 the default is built directly from the column and row counts,
            // bypassing the width and height variables.
            if (hostType == 10)
            {
                //the outbound screen size is our default here.
                return new GXSize(GXHostConnection.DEFAULT_COLUMN_COUNT, GXHostConnection.DEFAULT_ROW_COUNT);
            }
            else if (GXHostUtils.isHostCharacterMode(deviceStr))
            {
                // A character-mode device with no stored size falls back to 27 rows by 132
                // columns.
                height = GXHostConnection.DEFAULT_VT_ROW_COUNT;
                width = GXHostConnection.DEFAULT_VT_COLUMN_COUNT;
            }
            else
            {
                height = GXHostConnection.DEFAULT_ROW_COUNT;
                width = GXHostConnection.DEFAULT_COLUMN_COUNT;
            }
        }

        return new GXSize(width, height);
    }

    private static GXScreenBufferContainer createScreenBuffers(HostScreenBuffers_Element hsbe, GXSize screenSize, GXAppl app)
    {
        // The container is sized to the screen area, and the stored buffers then replace its
        // arrays as they are.
        GXScreenBufferContainer bufferContainer = new GXScreenBufferContainer(app.conf.getHostType(), app.getLanguage(), true, screenSize.getArea());

        bufferContainer.eab = hsbe.getEab().getBinaryData();
        bufferContainer.eabColor = hsbe.getEabColor().getBinaryData();
        bufferContainer.fieldAttributes = hsbe.getScreenAttr().getBinaryData();
        bufferContainer.textBuffer = GXLanguages.convertStringToCharArray(hsbe.getScreenData().getTextData(), app.getLanguage());

        return bufferContainer;
    }

    private static boolean isCharacterModeScreen(GXAppl app, byte[] fieldAttributes)
    {
        if (GXHostUtils.isHostCharacterMode(app.conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString()))
        {
            return true;
        }

        // A tn6530 screen is considered a character mode screen if it does not contain fieldAttributes.
        if (app.conf.getHostType() == 7)
        {
            // On host type 7 the screen counts as character mode only when no byte is a 6530 field
            // attribute, and an empty array also counts as character mode.
            return !isAttributesExist(fieldAttributes);
        }

        return false;
    }

    private static boolean isAttributesExist(byte[] fieldAttributes)
    {
        for (int i = 0; i < fieldAttributes.length; i++)
        {
            if (GXFieldAttributes6530.instance().isFieldAttribute(fieldAttributes[i]))
            {
                return true;
            }
        }

        return false;
    }

}
