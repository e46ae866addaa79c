/*
 * Finds a bordered window on a host screen and reports its bounds, and shifts screen-definition
 * columns for screens converted to a reversed-video window layout. identifyWindow tries the
 * configured window definitions in list order. It hands each one to a frame-character scanner or a
 * reverse-video attribute scanner, and the first definition that yields bounds wins. Those bounds
 * may then be shrunk past the frame and have a title read from the text buffer. The per-definition
 * flags m_isRemoveFrame, m_isIgnoreUnprotected and m_partialFrame are written by identifyWindow
 * and read by the scanners and the input-containment checks, so the scanners depend on
 * identifyWindow having set them first. setWindowBorders adapts the result to the older screen
 * type, taking outbound protocol windows instead when they are supplied.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.config.GXWindowConfiguration;
import com.norsaro.applinx.common.eab.GXEabHandler;
import com.norsaro.applinx.common.message.session.response_element.HostWindow_Element;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXNatuxWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.field.GXFieldAttributeFactory;
import com.norsaro.applinx.server.field.attributes.GXIFieldAttributes;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Gaps_Element;
import com.norsaro.core_tech.entities.element.Identifier_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundWindow;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSize;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * Holds one application's host type, language and window definitions, plus mutable scan flags that
 * are rewritten on every identifyWindow call.
 */
public class GXHostWindowHandler {

    /**
     * When true, a character's attribute is read at the character's own buffer index; otherwise it
     * is read one index earlier and the reverse-video byte one index later.
     */
    private final boolean m_isAttributeOverlappingText;
    /**
     * When true, a candidate window is accepted even if input lies outside it; set from each
     * window definition before that definition is scanned.
     */
    private boolean m_isIgnoreUnprotected;

    /**
     * When true, identified bounds are shrunk by one cell on every side, and the same flag is
     * passed to the rectangle containment tests.
     */
    private boolean m_isRemoveFrame;

    /**
     * Drives the host-specific rules: 0 enables the intensified checks in the reverse-video
     * scanner, 3 and 6 change how isInputOutsideWindow combines its results, and 11 sets
     * m_isAttributeOverlappingText.
     */
    private final int m_hostType;
    /**
     * Tried in list order by identifyWindow; the first definition that produces bounds ends the
     * search.
     */
    private final List<GXWindowConfiguration> m_windowElements;

    private final String m_applicationName;

    /* used only for REVERSED_VIDEO windows - indicates whether left border of window is missing */
    private boolean m_partialFrame;

    /**
     * Passed along only when an old screen is converted to a GXHostScreen.
     */
    private final int m_language;

    /**
     * Decoder for field attribute bytes (field start, protected, intensified), chosen by host
     * type.
     */
    private final GXIFieldAttributes m_fieldAttributes;


    /**
     * Uses host type 0 when the application has no host configuration, so the type-0 rules apply
     * in that case.
     */
    @Deprecated
    public GXHostWindowHandler(GXAppl appl) {
        this(appl.getName(),
                appl.conf.getApplicationHostConfig().getHostConfiguration() == null ? 0 : appl.conf.getHostType(),
                appl.getLanguage(),
                appl.conf.getWindowConfigurations());
    }

    public GXHostWindowHandler(GXRuntimeConfiguration configuration) {
        this(configuration.getApplicationName(), configuration.getHostType(), configuration.getLanguage(), configuration.getWindowConfiguration());
    }

    /**
     * The host-type-derived members are fixed here; the scan flags stay at their defaults until
     * identifyWindow runs.
     */
    public GXHostWindowHandler(String applicationName, int hostType, int language, List<GXWindowConfiguration> windowElements) {
        m_applicationName = applicationName;
        m_hostType = hostType;
        m_windowElements = windowElements;

        m_isAttributeOverlappingText = (m_hostType == 11);
        m_language = language;
        m_fieldAttributes = GXFieldAttributeFactory.instance(m_hostType);
    }

    /**
     * Builds the window rectangle from the four coordinates and lets GXPositionConverter map a
     * window-relative position to an absolute one.
     */
    @Deprecated
    public static int absolutePos(int startRow, int startCol, int endRow, int endCol, int columnsCount, int relativePos) {
        return GXPositionConverter.absolutePos(new GXRectangle(startRow, startCol, endRow, endCol), columnsCount, relativePos);
    }

    /**
     * Reads the window rectangle from the old screen's stored borders, with Y as rows and X as
     * columns, so the borders must already have been set, for example by setWindowBorders.
     */
    @Deprecated
    public static int absolutePos(GXOldHostScreen hostScreen, int relativePos) {

        //convert the relative cursor position to absolute
        int startRow = hostScreen.getWindowBorders().getY1();
        int endRow = hostScreen.getWindowBorders().getY2();
        int startCol = hostScreen.getWindowBorders().getX1();
        int endCol = hostScreen.getWindowBorders().getX2();
        int columnsCount = hostScreen.getColumnCount();

        return absolutePos(startRow, startCol, endRow, endCol, columnsCount, relativePos);
    }

    /**
     * Sets the screen's new-reversed-window and converted flags before shifting the stored
     * columns, so a screen passed here twice would be shifted twice.
     */
    public static void setScreenNewReversedWindow(Screen_Element screen, int width) {
        GXElementHandler.setScreenNewReveresedWindow(screen, true);
        GXElementHandler.setScreenConverted(screen, true);
        adjustScreenRecordPositions(screen, width);
    }

    /**
     * Adjusts the positions of the identifiers and mappings to the new window border
     *
     * @param screen - the screen definition record
     * @param width - the window width
     */
    private static void adjustScreenRecordPositions(Screen_Element screen, int width) {

        // Identifiers at column 0 keep their column. Every static mapping is shifted, and for
        // mappings with several occurrences the gap columns are also corrected.
        int i;

        for (i = 0; i < screen.getIdentifierCount(); i++) {
            Identifier_Element identifier = screen.getIdentifierAt(i);
            if (identifier.getStartCol() > 0)
                identifier.setStartCol(adjustColToNewWindow(width, identifier.getStartCol(), identifier.getStartRow()));
        }

        // Without static mappings only the identifiers are adjusted.
        Mappings_Element staticMappings = GXOldAbstractScreenEntity.newInstance(screen).getStaticMappings();
        if (staticMappings == null)
            return;
        for (i = 0; i < staticMappings.getMappingCount(); i++) {
            Mapping_Element mapping = staticMappings.getMappingAt(i);
            mapping.setColumn(adjustColToNewWindow(width, mapping.getColumn(), mapping.getRow()));
            if (mapping.getOccurrences() > 1) {
                // width + 1 is the old row length used by adjustColToNewWindow for linear, row-0
                // positions.
                adjustGaps(mapping, width + 1);
            }
        }
    }

    /**
     * Only gaps given as a linear position (row 0) that reach past the first old row are changed,
     * losing one column per full old row; for example, oldWidth 81 and column 170 become 170 - 2 =
     * 168.
     */
    private static void adjustGaps(Mapping_Element mapping, int oldWidth) {
        for (int i = 0; i < mapping.getGapsCount(); i++) {
            Gaps_Element gaps = mapping.getGapsAt(i);
            if (gaps.getRow() == 0 && gaps.getColumn() >= oldWidth) {
                gaps.setColumn(gaps.getColumn() - (gaps.getColumn() / oldWidth));
            }
        }
    }

    /**
     * A positive row means col is a real column, which just moves left by one. Row 0 means col is
     * a linear position in rows of width + 1 cells, so one cell is removed per row started; for
     * example, width 80, col 100 gives diff 99 / 81 + 1 = 2 and a result of 98.
     */
    public static int adjustColToNewWindow(int width, int col, int row) {
        int newCol;
        if (row > 0) {
            newCol = col - 1;
        } else {
            int cols = width + 1;
            int diff = (col - 1) / cols + 1;
            newCol = col - diff;
        }
        return newCol;
    }

    /**
     * Without an outbound screen the old screen is converted and scanned against the window
     * definitions; with one, the protocol's own window is used. With no window found, an empty
     * element replaces any previous borders.
     */
    @Deprecated
    public void setWindowBorders(GXOldHostScreen hostScreen, GXIOutboundScreen outboundScreen) {
        GXHostWindow window;
        if (outboundScreen == null) {
            GXHostScreen newHostScreen = getHostScreen(hostScreen);
            window = identifyWindow(newHostScreen);
        } else {
            window = identifyNatuxWindow(outboundScreen, hostScreen);
        }

        if (window != null) {
            HostWindow_Element windowBorders = toHostWindowElement(window);
            hostScreen.setWindowBorders(windowBorders);
            // The adjust flag carries the reverse-video scanner's partial-frame result, meaning
            // the left border column is missing.
            hostScreen.setAdjustWindowBorders(window.isLeftColumnWrong());

            hostScreen.setWindowTitle(window.getTitle());
        } else {
            hostScreen.setWindowBorders(new HostWindow_Element());
        }
    }

    public GXHostScreen getHostScreen(GXOldHostScreen hostScreen) {
        return GXOldHostScreen.getNewHostScreen(hostScreen, m_hostType, m_language);
    }

    /**
     * Uses only the last entry of the outbound window array, sized by the old screen's columns and
     * rows, and returns null when there are no outbound windows.
     */
    private GXNatuxWindow identifyNatuxWindow(GXIOutboundScreen outboundScreen, GXOldHostScreen oldHostScreen) {
        GXNatuxWindow natuxWindow = null;
        GXIOutboundWindow[] outboundWindows = outboundScreen.getWindows();
        if (outboundWindows != null && outboundWindows.length > 0) {
            GXSize size = new GXSize(oldHostScreen.getColumnCount(), oldHostScreen.getRowCount());
            natuxWindow = new GXNatuxWindow(outboundWindows[outboundWindows.length - 1], size);
        }

        return natuxWindow;
    }

    /**
     * Returns null when no definition matches. Any exception, including the one for an unknown
     * window type, is logged as a warning and ends the search, skipping the remaining definitions.
     */
    public GXHostWindow identifyWindow(GXHostScreen screen) {

        GXHostWindow window = null;

        try {
            for (GXWindowConfiguration windowConfig : m_windowElements) {

                // These flags must be reset for each definition because the scanners and
                // isInputOutsideWindow read them rather than taking them as parameters.
                m_isRemoveFrame = windowConfig.isWindowFrameRemoved();
                m_isIgnoreUnprotected = windowConfig.isUnprotectedFieldsOutsideWindowEnabled();
                m_partialFrame = false;

                GXScreenRectangle windowBounds = null;
                switch (windowConfig.getType()) {
                    case FRAME:
                        windowBounds = identifyFrameWindowBorder(screen, windowConfig);
                        break;
                    case REVERSED_VIDEO:
                        windowBounds = identifyReversedVideoWindowBorder(screen, windowConfig);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown window type: " + windowConfig.getType());
                }

                if (windowBounds != null) {

                    if (m_isRemoveFrame) {
                        // Moves all four edges inward by one so the bounds cover only the content
                        // inside the frame.
                        windowBounds = new GXScreenRectangle(windowBounds.getTop() + 1, windowBounds.getLeft() + 1, windowBounds.getBottom() - 1, windowBounds.getRight() - 1, screen.getSize());
                    }

                    char[] windowBuffer = screen.getBuffers().getTextBuffer();

                    String title = null;

                    if (windowConfig.isWindowTitleDisplayed()) {
                        GXScreenRectangle contentbounds = windowBounds;
                        // The title is the top row between the corners: with the top-left corner
                        // at buffer 170 and a 20-column rectangle, subarray(171, 189) copies
                        // buffer positions 171 to 188. When the frame was removed, this reads the
                        // first row inside the frame instead.
                        int topLeft = contentbounds.getTopLeft().getPositionInBuffer() + 1;
                        int topRight = contentbounds.getTopLeft().getPositionInBuffer() + contentbounds.getColumnCount() - 1; // exclude left and rightcorners
                        title = new String(ArrayUtils.subarray(windowBuffer, topLeft, topRight));
                        title = title.replace(windowConfig.getHorizontal(), ' '); // the horizontal border characters are not part of the title
                        title = title.trim();
                    }

                    window = new GXHostWindow(windowBounds, title);
                    window.setHorizontalCharacter(windowConfig.getHorizontal());
                    // Bounds include the border exactly when the frame was not removed.
                    window.setBoundsIncludeBorder(!m_isRemoveFrame);

                    // Always false for frame windows, because only the reverse-video scanner sets
                    // m_partialFrame.
                    window.setLeftColumnWrong(m_partialFrame);

                    break;
                }
            }

        } catch (Exception e) {
            // The message carries the application name so warnings from several applications can
            // be told apart.
            GXLog.warning(this, "Error identifying host windows: Application " + m_applicationName + ": " + e.getMessage());
        }

        return window;
    }

    /**
     * A left coordinate of 0 is treated as meaning no window.
     */
    public static boolean isWindow(HostWindow_Element window) {
        return window != null && window.getX1() != 0;
    }

    public static boolean isWindow(int x1) {
        return x1 != 0;
    }

    /**
     * Scans every occurrence of the upper-left character and checks top border, left border,
     * bottom border, right border and lower-right corner in turn. Each complete frame that keeps
     * the input inside overwrites the result, so the last valid candidate found, in buffer order
     * and then by width, is returned.
     */
    private GXScreenRectangle identifyFrameWindowBorder(GXHostScreen screen, GXWindowConfiguration windowConfig) {
        int LUCornerPos = 0;
        int lastGoodStartRow = 0;
        int lastGoodStartCol = 0;
        int lastGoodEndRow = 0;
        int lastGoodEndCol = 0;
        char[] buffer = ((GXServerScreenBuffers) screen.getBuffers()).getTextBuffer();
        byte[] attrBuffer = ((GXServerScreenBuffers) screen.getBuffers()).getFieldAttributes();
        String screenData = new String(buffer);

        int position = 0;

        final int columnCount = screen.getSize().getWidth();
        final int rowCount = screen.getSize().getHeight();

        // stays null if there is no window at all or the window does not contain the input fields
        GXScreenRectangle foundedWindow = null;

        //While we find a corner that match the upper left char or while we are not beyond the screen
        //(leave room for the second line and the left border so that the buffer is not overrun)
        while ((LUCornerPos = screenData.indexOf(windowConfig.getUpperLeft(), position)) > -1 && LUCornerPos < (screen.getSize().getArea() - ((columnCount * 2) + 3))) {

            //continue the next search after this corner
            position = LUCornerPos + 1;

            //calculate row,column from linear location
            int startRow = ((LUCornerPos + 1) / columnCount) + 1;
            // The corner's index plus one is split into a 1-based row and a column; with 80
            // columns, index 85 gives row 86 / 80 + 1 = 2 and column 86 % 80 = 6.
            int startCol = (LUCornerPos + 1) % columnCount;

            //the corner must leave room for the window width
            if (startCol > columnCount - 2) {
                continue;
            }
            if (windowConfig.isFrameIntensified()) {
                // The attribute governing the corner sits at its index or just before it, and
                // index 0 wraps to the last buffer position.
                int attrIndex;
                if (m_isAttributeOverlappingText) {
                    attrIndex = LUCornerPos;
                } else {
                    attrIndex = LUCornerPos - 1;
                    if (attrIndex < 0) {
                        attrIndex = screen.getSize().getArea() - 1;
                    }
                }

                if (!m_fieldAttributes.isIntensified(attrBuffer[attrIndex])) {
                    continue;
                }
            }

            //the corner must be followed by the top border (when it looks like a vertical line) and have the left border below it
            if (windowConfig.getUpperLeft() == windowConfig.getVertical() && buffer[LUCornerPos + 1] != windowConfig.getHorizontal() ||
                    buffer[LUCornerPos + columnCount] != windowConfig.getVertical()) {
                continue;
            }

            // The inner loop advances the same endCol, and after a corner is found the outer
            // increment resumes the search further right, so every wider top edge from this corner
            // is tried as well.
            for (int endCol = startCol + 2, bottomRelativLocation; endCol <= columnCount; endCol++) {
                boolean isPossibleWindow = false;

                //search the upper-right corner along the top border, any other character there is part of a title
                boolean titleFound = false;

                // Walks the top row to the right. A character other than horizontal or the corner
                // characters counts as title text, and an upper-right corner counts only if a
                // vertical sits below it, except in the screen's last column.
                for (; endCol <= columnCount; endCol++) {
                    bottomRelativLocation = LUCornerPos + endCol - startCol;
                    if (buffer[bottomRelativLocation] == windowConfig.getUpperRight() &&
                            ((endCol < columnCount && buffer[bottomRelativLocation + columnCount] == windowConfig.getVertical()) || endCol == columnCount)) {
                        isPossibleWindow = true;
                        break;
                    } else if (buffer[bottomRelativLocation] != windowConfig.getHorizontal() && buffer[bottomRelativLocation] != windowConfig.getUpperLeft() && buffer[bottomRelativLocation] != windowConfig.getUpperRight()) {
                        titleFound = true;
                    }
                }

                // Definitions that require a titled frame reject a top edge with no title text.
                if (isPossibleWindow && (!windowConfig.isFrameWithTitle() || titleFound)) {

                    isPossibleWindow = false;
                    // The lower edge is searched from two rows below the corner, which allows a
                    // single row of content.
                    int endRow = startRow + 2;

                    while (endRow <= rowCount) {

                        bottomRelativLocation = LUCornerPos + ((endRow - startRow) * columnCount);

                        //the lower-left corner ends the left border
                        if (buffer[bottomRelativLocation] == windowConfig.getLowerLeft()) {
                            // If the lower-left character differs from the vertical character it
                            // is enough; otherwise a horizontal must follow it, except on the last
                            // row.
                            if (windowConfig.getVertical() != windowConfig.getLowerLeft()) {
                                isPossibleWindow = true;
                                break;
                            } else if ((endRow < rowCount && buffer[bottomRelativLocation + 1] == windowConfig.getHorizontal()) || endRow == rowCount) {
                                isPossibleWindow = true;
                                break;
                            }
                        }

                        //keep going down the left border
                        if (buffer[bottomRelativLocation] == windowConfig.getVertical()) {
                            boolean screenWideWindow = startCol == 0 && endCol == columnCount;
                            // The left border must be intensified when the definition asks for it,
                            // except for a window spanning the whole width.
                            if (!windowConfig.isFrameIntensified() || screenWideWindow || m_fieldAttributes.isIntensified(attrBuffer[bottomRelativLocation - 1])) {
                                endRow++;
                                continue;
                            }
                        }

                        break;
                    }

                    if (isPossibleWindow) {

                        // Every cell between the lower corners must be the horizontal character.
                        for (int column = (startCol + 1); isPossibleWindow && column < endCol; column++) {

                            //the bottom border must consist of horizontal characters
                            bottomRelativLocation = LUCornerPos + ((endRow - startRow) * columnCount) + column - startCol;
                            if (buffer[bottomRelativLocation] != windowConfig.getHorizontal()) {
                                isPossibleWindow = false;
                            }
                        }

                        if (isPossibleWindow) {

                            // The right border column must hold the vertical character on every
                            // inner row, and must also be intensified when the definition asks for
                            // it.
                            for (int row = startRow + 1; isPossibleWindow && row < endRow; row++) {
                                bottomRelativLocation = LUCornerPos + (row - startRow) * columnCount + endCol - startCol;
                                if (buffer[bottomRelativLocation] != windowConfig.getVertical()) {
                                    isPossibleWindow = false;
                                }

                                if (windowConfig.isFrameIntensified() && !m_fieldAttributes.isIntensified(attrBuffer[bottomRelativLocation - 1])) {
                                    isPossibleWindow = false;
                                }
                            }

                            if (isPossibleWindow) {
                                int LRCorner = LUCornerPos + (endRow - startRow) * columnCount + endCol - startCol;
                                if (buffer[LRCorner] == windowConfig.getLowerRight()) {
                                    //Here we make sure the window contains all the input locations
                                    if (m_isIgnoreUnprotected || !isInputOutsideWindow(screen, new GXScreenRectangle(startRow, startCol, endRow, endCol, screen.getSize()))) {

                                        lastGoodStartCol = startCol;
                                        lastGoodStartRow = startRow;
                                        lastGoodEndCol = endCol;
                                        lastGoodEndRow = endRow;
                                        foundedWindow = new GXScreenRectangle(lastGoodStartRow, lastGoodStartCol, lastGoodEndRow, lastGoodEndCol, screen.getSize()); // Valid window
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return foundedWindow;
    }

    /**
     * Looks for a rectangle drawn as reverse-video protected fields. It finds a corner, extends
     * the top edge right, walks the left edge down to a full reverse-video bottom row, checks the
     * right edge and then checks input containment. It restarts after each corner, so the last
     * accepted candidate is returned, and a corner that matches the screen-wide layout returns at
     * once. m_partialFrame is reset only at the start, so once set it stays true for later
     * candidates in the same scan.
     */
    private GXScreenRectangle identifyReversedVideoWindowBorder(GXHostScreen screen, GXWindowConfiguration windowConfig) {

        int LUCornerPos = 0;
        int position = 0;

        byte[] EABData = ((GXServerScreenBuffers) screen.getBuffers()).getEab();
        byte[] attrBuffer = ((GXServerScreenBuffers) screen.getBuffers()).getFieldAttributes();
        final int columnCount = screen.getSize().getWidth();
        final int rowCount = screen.getSize().getHeight();
        int screenBufferLength = screen.getSize().getArea();

        // When attributes precede the text, the reverse-video extended attribute of a field is
        // read one index after its field attribute.
        final int offsetOfRVFromProtectedAttr = m_isAttributeOverlappingText ? 0 : 1;

        GXScreenRectangle foundWindow = null;
        m_partialFrame = false;


        do {

            boolean isPossibleWindow = false;

            //down search the window upper-left corner
            for (int i = position; i < screenBufferLength - 1; i++) {
                // A corner is a protected field start shown in reverse video; for host type 0,
                // with intensified frames configured, it must also be intensified.
                if (GXEabHandler.isReversedVideo(EABData[i + offsetOfRVFromProtectedAttr]) &&
                        m_fieldAttributes.isProtected(attrBuffer[i])) {

                    if (!isHostMainFrame() || !windowConfig.isFrameIntensified() || m_fieldAttributes.isIntensified(attrBuffer[i])) {
                        isPossibleWindow = true;
                        LUCornerPos = i;
                        break;
                    }
                }
            }

            //stop when no corner is left or the corner is too close to the end of the screen
            if (!isPossibleWindow || LUCornerPos > screenBufferLength - ((columnCount * 2) + 2)) {
                // Ends the scan with the best window so far when no corner remains or the corner
                // leaves fewer than two rows plus two cells before the end.
                return foundWindow;
            }

            //we have a reverse video location
            //starting to search top,left,right border
            position = LUCornerPos + 1;

            //calculate row,column from linear location
            int startRow = (LUCornerPos / columnCount) + 1;
            // With 80 columns, corner index 165 gives startRow 165 / 80 + 1 = 3 and startCol 165 %
            // 80 + 1 = 6. A value equal to columnCount wraps to column 0 of the next row.
            int startCol = (LUCornerPos % columnCount) + 1; // frame is starting at upper left corner + one (position starts at zero)

            if (startCol == columnCount) {
                startCol = 0;
                startRow++;
            } else if (startCol == columnCount - 1) {
                //the corner is in the last column, try a screen wide window
                GXScreenRectangle windowBorder = identifyReversedVideoScreenWideWindowBorder(screen, windowConfig, LUCornerPos, startRow, startCol);
                // A screen-wide match ends the whole scan. Otherwise continue jumps to the
                // do-while condition and the search resumes after this corner.
                if (windowBorder != null) {
                    return windowBorder;
                }
                continue;
            }

            //there are attributes below the possible upper left corner and on the same column
            final int bottomAttrLocation = LUCornerPos + columnCount + offsetOfRVFromProtectedAttr;
            if (GXEabHandler.isReversedVideo(EABData[bottomAttrLocation]) && m_fieldAttributes.isProtected(attrBuffer[bottomAttrLocation - offsetOfRVFromProtectedAttr])
                    && m_fieldAttributes.isField(attrBuffer[LUCornerPos + columnCount + 2])) {

                int endColAttr;
                // Extends the top edge while every cell is reverse video. It stops at a column
                // whose cell below starts another protected reverse-video field (intensified on
                // host type 0 when configured) that is followed by a field attribute or lies in
                // the second-to-last column. A non-reverse-video top cell rejects the corner.
                for (endColAttr = startCol + 2; endColAttr <= columnCount; endColAttr++) {
                    int endColAttrIndex = LUCornerPos + endColAttr - startCol;
                    if (!GXEabHandler.isReversedVideo(EABData[endColAttrIndex])) {
                        isPossibleWindow = false;
                        break;
                    }

                    int endColAttrEndLineAttrIndex = endColAttrIndex + columnCount;
                    boolean isEndColSeparateField = GXEabHandler.isReversedVideo(EABData[endColAttrEndLineAttrIndex + offsetOfRVFromProtectedAttr])
                            && m_fieldAttributes.isProtected(attrBuffer[endColAttrEndLineAttrIndex])
                            && (!isHostMainFrame() || !windowConfig.isFrameIntensified() || m_fieldAttributes.isIntensified(attrBuffer[endColAttrEndLineAttrIndex]));
                    if (isEndColSeparateField && GXEabHandler.isReversedVideo(EABData[endColAttrIndex + offsetOfRVFromProtectedAttr])
                            && (endColAttr == columnCount - 1 || m_fieldAttributes.isField(attrBuffer[endColAttrIndex + 2]))) {
                        break;
                    }
                }

                //reject windows that are too narrow
                if (endColAttr >= startCol + 5 && isPossibleWindow) {

                    // When the attribute sits before the text, the window's right column is one
                    // past the attribute column found.
                    int endCol = m_isAttributeOverlappingText ? endColAttr : endColAttr + 1;

                    //search down the left border for the row of the lower-left corner
                    int row = startRow + 1;
                    // The first rows after the corner need at least one full reverse-video row to
                    // be accepted; isPossibleWindow now means a bottom row was found.
                    isPossibleWindow = false;

                    // rowAttrIndex + startCol is the corner's column in 0-based row row. Since
                    // startRow is 1-based, the first row checked is two below the corner, the row
                    // directly below having been checked above. A row without a protected
                    // reverse-video attribute there ends the left edge.
                    for (; row < rowCount; row++) {
                        int rowAttrIndex = (row * columnCount) - 1;
                        if (!m_fieldAttributes.isProtected(attrBuffer[rowAttrIndex + startCol])
                                || !GXEabHandler.isReversedVideo(EABData[startCol + rowAttrIndex + offsetOfRVFromProtectedAttr])) {
                            break;
                        }

                        //check we have at least one line, need to compare columnCount char
                        int rowIndex = row * columnCount;
                        // A candidate bottom row must be reverse video from startCol up to endCol
                        // - 1.
                        boolean allLineRV = true;
                        for (int col = startCol; col < endCol; col++) {
                            if (!GXEabHandler.isReversedVideo(EABData[rowIndex + col])) {
                                allLineRV = false;
                                break;
                            }
                        }

                        //we also have to check for the righthand corner
                        if (allLineRV && !m_fieldAttributes.isField(attrBuffer[rowIndex + endCol - 2])) {
                            // The bottom row must end before endCol - 2, with either the screen
                            // edge or a new field at endCol.
                            if (endCol == columnCount || m_fieldAttributes.isField(attrBuffer[rowIndex + endCol])) {
                                isPossibleWindow = true;
                                break;
                            }
                        }
                    }

                    if (row >= startRow + 1 && isPossibleWindow) {
                        int endRow = row;

                        //test vertical left and right adjustment
                        for (int currentRow = startRow + 3; isPossibleWindow && currentRow < endRow; currentRow++) {
                            // The right edge must carry a reverse-video field attribute at the
                            // right column on each inner row, offset by one or two cells depending
                            // on attribute placement.
                            int rowIndex = (currentRow - 1) * columnCount;

                            final int endColOffset = m_isAttributeOverlappingText ? 1 : 2;
                            isPossibleWindow = GXEabHandler.isReversedVideo(EABData[rowIndex + endCol - endColOffset + offsetOfRVFromProtectedAttr]) &&
                                    m_fieldAttributes.isField(attrBuffer[rowIndex + endCol - endColOffset]);
                        }

                        if (isPossibleWindow) { //complete the test

                            // When the row after the bottom is also fully reverse video and ends
                            // at a field or near the screen edge, it is taken into the window too.
                            if (endRow < rowCount) {//test one more line
                                boolean takeExtraLine = true;
                                final int nextRowIndex = endRow * columnCount;
                                for (int col = startCol; col < endCol; col++) {
                                    if (!GXEabHandler.isReversedVideo(EABData[nextRowIndex + col])) {
                                        takeExtraLine = false;
                                        break;
                                    }
                                }
                                if (takeExtraLine && (endCol >= columnCount - 1 || m_fieldAttributes.isField(attrBuffer[nextRowIndex + endCol]))) {
                                    endRow++;
                                }
                            }

                            //Here we make sure the window contains all the input locations
                            if (m_isIgnoreUnprotected || !isInputOutsideWindow(screen, new GXScreenRectangle(startRow, startCol + (m_isAttributeOverlappingText ? 0 : 1), endRow, endCol, screen.getSize()))) {

                                //test if it's really a border and is the reverse video in use
                                final int startAttrIndex = 0;
                                // Reverse video at the first screen position, or a matching
                                // attribute just before the corner, marks the frame as partial.
                                final boolean rvInUse = GXEabHandler.isReversedVideo(EABData[startAttrIndex]);

                                if (rvInUse || isMatchedAttr(attrBuffer[LUCornerPos - 1])) {
                                    m_partialFrame = true;
                                } else { //test the corners for color (it's set on upper & lower & left)
                                    // Otherwise the top and bottom rows must carry the corner's
                                    // exact extended attribute with no field starts, or the frame
                                    // is partial.
                                    int firstRowIndex = LUCornerPos - startCol;
                                    int lastRowIndex = LUCornerPos - startCol + (endRow - startRow) * columnCount;
                                    for (int col = startCol + 1; col < endCol; col++) {
                                        if ((EABData[firstRowIndex + col] != EABData[LUCornerPos]) || (EABData[lastRowIndex + col] != EABData[LUCornerPos]) ||
                                                (m_fieldAttributes.isField(attrBuffer[firstRowIndex + col])) || m_fieldAttributes.isField(attrBuffer[lastRowIndex + col])) {
                                            m_partialFrame = true;
                                            break;
                                        }
                                    }
                                }

                                //build the window rectangle
                                if (!m_isAttributeOverlappingText) {
                                    // Without overlapping attributes the corner cell is a field
                                    // marker, so the window starts one column to its right,
                                    // matching the rectangle used in the containment test above.
                                    startCol++; //first RV is a field marker
                                }

                                // Later corners overwrite this result, so the scan returns the
                                // last accepted window.
                                foundWindow = new GXScreenRectangle(startRow, startCol, endRow, endCol, screen.getSize());
                            }
                        }
                    }
                }
            }

        } while (position < screenBufferLength - ((columnCount * 2) + 3));
        // Reached only when the do-while limit is passed; the corner checks normally return
        // earlier.
        return foundWindow;
    }

    /**
     * Checks a window whose right border is a reverse-video protected column running down from the
     * given corner, with its left side marked by ordinary field starts in column 1. endCol
     * receives the caller's startCol, and the 1-based coordinates are converted before the
     * rectangle is built.
     */
    private GXScreenRectangle identifyReversedVideoScreenWideWindowBorder(GXHostScreen screen, GXWindowConfiguration windowConfig, int RUCornerPos, int startRow, int endCol) {
        byte[] EABData = ((GXServerScreenBuffers) screen.getBuffers()).getEab();
        byte[] attrBuffer = ((GXServerScreenBuffers) screen.getBuffers()).getFieldAttributes();
        final int columnCount = screen.getSize().getWidth();
        final int rowCount = screen.getSize().getHeight();

        // is this reverse video site?
        final int RDCornerProtectedAttrIndex = RUCornerPos + columnCount;
        // The cell below the corner must be a protected reverse-video field, which for host type 0
        // must also be intensified when the definition asks for it.
        if (GXEabHandler.isReversedVideo(EABData[RDCornerProtectedAttrIndex]) && m_fieldAttributes.isProtected(attrBuffer[RDCornerProtectedAttrIndex])) {

            // further checks for (other) host types
            if (isHostMainFrame()) {
                if (windowConfig.isFrameIntensified() && !m_fieldAttributes.isIntensified(attrBuffer[RDCornerProtectedAttrIndex])) {
                    return null;
                }
            }

            {
                // check whether the "right border" is also reverse video until the screen bottom
                int endRow = startRow + 2;
                // Walks down the right border until a row lacks a protected reverse-video
                // attribute or the last row is reached; endRow then steps back one.
                for (; endRow < rowCount; endRow++) {
                    int endColAbsoluteIndex = RUCornerPos + (endRow - startRow) * columnCount;
                    if (!(GXEabHandler.isReversedVideo(EABData[endColAbsoluteIndex]) && m_fieldAttributes.isProtected(attrBuffer[endColAbsoluteIndex]))) {
                        break;
                    }
                }
                endRow--; // array starts with zero

                // Rejects a border shorter than one row below the corner.
                if (endRow < startRow + 1) {
                    return null;
                }
                //check the left side is a series of unprotected field markers
                int leftAttribute = RUCornerPos - endCol + 2;
                // With 80 columns, corner index 238 and endCol 79 give leftAttribute 238 - 79 + 2
                // = 161, which is row 2, column 1. Every row down to endRow must have a
                // non-reverse-video field start there.
                boolean rightBorder = true;
                for (int row = startRow; rightBorder && row <= endRow; row++) {
                    rightBorder = !(GXEabHandler.isReversedVideo(EABData[leftAttribute + (row - startRow) * columnCount]))
                            && m_fieldAttributes.isField(attrBuffer[leftAttribute + (row - startRow) * columnCount]);
                }

                if (!rightBorder) {
                    return null;
                }

                // Converts to the 0-based coordinates GXScreenRectangle expects and places the
                // left edge at column 1.
                startRow--; // array starts with zero
                int startCol = 2 - 1;// array starts with zero but my upper left corner is not included in the window
                endCol++; // array starts with zero
                endRow++; // array starts with zero

                // The rows at LUCornerPos and LLCornerPos must be reverse video from startCol to
                // endCol - 1, forming the top and bottom edges.
                final int LUCornerPos = leftAttribute - 1 - columnCount;
                final int LLCornerPos = leftAttribute - 1 + ((endRow - (startRow + 1)) * columnCount);

                for (int col = startCol; col < endCol; col++) {
                    if (!(GXEabHandler.isReversedVideo(EABData[LUCornerPos + col])) || !(GXEabHandler.isReversedVideo(EABData[LLCornerPos + col]))) {

                        return null;
                    }
                }

                // The candidate is accepted only if it holds the input, unless the definition
                // allows unprotected fields outside the window.
                if (m_isIgnoreUnprotected || !isInputOutsideWindow(screen, new GXScreenRectangle(startRow, startCol, endRow, endCol, screen.getSize()))) {
                    return new GXScreenRectangle(startRow, startCol, endRow, endCol, screen.getSize());
                }
            }
        }
        return null;
    }

    private boolean isInputOutsideWindow(GXHostScreen screen, GXScreenRectangle possibleWindow) {
        // Passing m_isRemoveFrame makes containment measured against the frame-stripped area when
        // the frame is to be removed.
        boolean cursorOutsideWindow = !possibleWindow.contains(screen.getCursorPosition(), m_isRemoveFrame);

        // For host type 3 only the cursor position counts.
        if (m_hostType == 3) {
            return cursorOutsideWindow;
        }

        // Host type 6 requires both the cursor and every unprotected field to be inside; all other
        // host types check only the fields.
        boolean unprotectedFieldOutsideWindow = isUnprotectedFieldsOutsideWindow(screen.getSize(), ((GXServerScreenBuffers) screen.getBuffers()).getFieldAttributes(), possibleWindow);

        if (m_hostType == 6) {
            return cursorOutsideWindow || unprotectedFieldOutsideWindow;
        } else {
            return unprotectedFieldOutsideWindow;
        }
    }

    private boolean isUnprotectedFieldsOutsideWindow(GXSize screenSize, byte[] fieldAttributeBuffer, GXScreenRectangle possibleWindow) {
        // Visits every buffer position and returns at the first unprotected field start lying
        // outside the candidate; a screen with no unprotected fields returns false.
        int screenLength = screenSize.getArea();
        for (int pos = 0; pos < screenLength; pos++) {
            if (m_fieldAttributes.isField(fieldAttributeBuffer[pos])) {
                if (!m_fieldAttributes.isProtected(fieldAttributeBuffer[pos])) {
                    if (!possibleWindow.contains(new GXScreenPosition(pos, screenSize), m_isRemoveFrame)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



	/*
        ************************************** utility methods ***************************************
	 */

    private boolean isHostMainFrame() {
        // Only host type 0 receives the extra intensified-attribute checks in the reverse-video
        // scanners.
        return m_hostType == 0;
    }


    /**
     * A cell just before a reverse-video corner that is protected (and intensified on host type 0)
     * marks the frame as partial.
     */
    private boolean isMatchedAttr(byte attr) {
        return m_fieldAttributes.isProtected(attr) && (!isHostMainFrame() || m_fieldAttributes.isIntensified(attr));
    }

    /**
     * IncludeFrame is the inverse of boundsIncludeBorder, so it is true when the frame was
     * stripped. KeepTitle is true whenever a title was extracted, even an empty one.
     */
    private static HostWindow_Element toHostWindowElement(GXHostWindow window) {
        HostWindow_Element windowElement = new HostWindow_Element();
        windowElement.setHorizontalChar(window.getHorizontalCharacter());
        windowElement.setIncludeFrame(!window.isBoundsIncludeBorder());
        windowElement.setKeepTitle(window.getTitle() != null);
        windowElement.setX1(window.getLeft());
        windowElement.setX2(window.getRight());
        windowElement.setY1(window.getTop());
        windowElement.setY2(window.getBottom());
        return windowElement;
    }

}
