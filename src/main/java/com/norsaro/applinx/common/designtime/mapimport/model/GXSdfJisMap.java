package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenArea;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPosition;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXNaturalToSdfModelParser;
import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * GXSdfJisMap represents JIS screen map designer model. It's basically sdf map with some additional
 * functionality
 * 
 */
public class GXSdfJisMap extends GXSdfMap {

    /** Name of popup flag */
    public static final String PROP_IS_WINDOW = ".IS.WINDOW";

    /** Name of window position */
    public static final String PROP_WINDOW_POSITION = ".WINDOW.BASE";

    /** Name of window size */
    public static final String PROP_WINDOW_SIZE = ".WINDOW.SIZE";

    /** Name of frame character */
    public static final String PROP_WINDOW_FRAME = ".WINDOW.FRAME";

    /** Name of window title */
    public static final String PROP_WINDOW_TITLE = ".WINDOW.TITLE";

    /** Name of border color */
    public static final String PROP_WINDOW_COLOR = ".WINDOW.COLOR";

    /** Flag indicating whether to show or not pf key line at the bottom of screen */
    private transient boolean m_isDisplayPFKEys = false;

    /** Type of pf keys to show */
    private transient GXScreenImportConfiguration.GXSdfJisPFType m_pfType = GXScreenImportConfiguration.GXSdfJisPFType.getDefault();

    /** Screen map properties */
    private transient Properties m_properties;

    /** Natural window configuration */
    private transient GXNaturalWindowConfiguration m_naturalWindowConfiguration;

    /** Flag indicating whether the pf key lines have already been added to the identifiers */
    private transient boolean m_pfKeysAdded = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getX() {
        // When a window configuration exists it takes over the position and the popup flag from
        // the base map.
        if (m_naturalWindowConfiguration != null) {
            return m_naturalWindowConfiguration.getX();
        }
        return super.getX();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getY() {
        if (m_naturalWindowConfiguration != null) {
            return m_naturalWindowConfiguration.getY();
        }
        return super.getY();
    }

    /**
     * Checks whether map represents window
     * 
     * @return true if map represents window
     */
    @Override
    public boolean isPopup() {
        if (m_naturalWindowConfiguration != null) {
            return true;
        }
        return m_isPopup;
    }

    /**
     * Sets flag indicating whether to show or not pf key line at the bottom of screen
     * 
     * @param isDisplayPFKEys
     *            boolean flag
     */
    @Override
    public void setDisplayPFKeys(boolean isDisplayPFKEys) {
        m_isDisplayPFKEys = isDisplayPFKEys;
    }

    /**
     * Gets flag indicating whether to show or not pf key line at the bottom of screen
     * 
     * @return true if pf line should be shown
     */
    @Override
    public boolean isDisplayPFKeys() {
        return m_isDisplayPFKEys;
    }

    /**
     * Gets type of pf keys to show
     * 
     * @return pf keys type
     */
    @Override
    public GXScreenImportConfiguration.GXSdfJisPFType getPfType() {
        return m_pfType;
    }

    /**
     * Sets type of pf keys to show
     * 
     * @param pfType
     *            new pf keys type
     */
    @Override
    public void setPfType(GXScreenImportConfiguration.GXSdfJisPFType pfType) {
        m_pfType = pfType;
    }

    /**
     * Gets screen map properties
     * 
     * @return screen map properties
     */
    @Override
    public Properties getProperties() {
        return m_properties;
    }

    /**
     * Sets screen map properties
     * 
     * @param properties
     *            screen map properties
     */
    @Override
    public void setProperties(Properties properties) {
        m_properties = properties;
        // The window configuration depends on m_originalName, so the name must be set before the
        // properties for the popup to be detected.
        setNaturalWindowConfiguration();
    }

    /**
     * Sets natural window configuration
     */
    private void setNaturalWindowConfiguration() {
        // Both the properties and the original name are needed to build the property keys; if
        // either is missing the window configuration is left as it was.
        if (m_properties == null || m_originalName == null) {
            return;
        }

        // Keys are the original map name followed by a suffix, for example a map named M reads
        // "M.IS.WINDOW". A missing or non-"true" value parses to false and no window is built.
        Boolean isPopupWindow = Boolean.parseBoolean(m_properties.getProperty(m_originalName
                + PROP_IS_WINDOW));
        if (isPopupWindow) {
            GXNaturalWindowConfiguration.Builder builder = new GXNaturalWindowConfiguration.Builder(
                    m_modelScreenSize);
            builder = builder.setPosition(m_properties.getProperty(m_originalName
                    + PROP_WINDOW_POSITION));
            builder = builder.setSize(m_properties.getProperty(m_originalName + PROP_WINDOW_SIZE));
            builder = builder.setFrame(m_properties.getProperty(m_originalName + PROP_WINDOW_FRAME));
            builder = builder.setTitle(m_properties.getProperty(m_originalName + PROP_WINDOW_TITLE));
            builder = builder.setBorderColor(m_properties.getProperty(m_originalName
                    + PROP_WINDOW_COLOR));

            m_naturalWindowConfiguration = builder.build();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toSDF() {
        StringBuilder sb = new StringBuilder();

        sb.append(GXSdfToken.GXSdfTokenType.BEGIN.format(GXSdfToken.GXSdfTokenType.MAP.toString()));
        sb.append(GXSdfToken.GXSdfTokenType.NAME.format(m_originalName));
        sb.append(GXSdfToken.GXSdfTokenType.SIZE_X.format(this.m_modelScreenSize.getWidth()));
        sb.append(GXSdfToken.GXSdfTokenType.SIZE_Y.format(this.m_modelScreenSize.getHeight()));

        int xpw = 0;
        int ypw = 0;

        if (m_naturalWindowConfiguration != null) {
            // The cursor is placed two columns and two rows inside the window origin, for example
            // at 12,7 for a window based at 10,5.
            sb.append(GXSdfToken.GXSdfTokenType.CURSOR_POS_X.format(m_naturalWindowConfiguration.getX() + 2));
            sb.append(GXSdfToken.GXSdfTokenType.CURSOR_POS_Y.format(m_naturalWindowConfiguration.getY() + 2));
            sb.append(GXSdfToken.GXSdfTokenType.HOST_POPUP.format(1));

            // Every field, identifier and info token is shifted by these offsets; X gets one extra
            // column, matching the border drawn at window X + 1.
            xpw = m_naturalWindowConfiguration.getX() + 1;
            ypw = m_naturalWindowConfiguration.getY();
        }

        GXSdfMessageField msgField = null;

        // Only the last message field found is kept; any earlier ones are skipped below and not
        // written.
        if (m_fields != null) {
            for (GXSdfField field : m_fields) {
                if (field.isMessage()) {
                    msgField = (GXSdfMessageField) field;
                }
            }
        }

        // A message field in column 1 is moved to column 2 and shortened by one, so its right end
        // stays in the same column.
        if (msgField != null && msgField.getPosX() == 1) {
            msgField.setPosX(2);
            msgField.setLength(msgField.getLength() - 1);
        }

        List<GXSDFIdentificationInfo> infoTokens = new ArrayList<GXSDFIdentificationInfo>();

        // A full-screen map marks column 1 on every row as variable; a window map does not add
        // this token.
        if (m_naturalWindowConfiguration == null) {
            infoTokens.add(new GXSDFIdentificationInfo(1, 1, 1, m_modelScreenSize.getHeight(),
                    GXSdfToken.GXSdfTokenType.RT_IDENT_VARIABLE.getName()));
        }

        // The pf key lines take the last two rows, for example rows 22 and 23 on a 24-row screen.
        int fkeyRow = m_modelScreenSize.getHeight() - 2;

        // Pf keys are added only for full-screen maps. The dynamic pf type marks both rows as
        // variable; the static type marks only the second row.
        if (m_naturalWindowConfiguration == null && m_isDisplayPFKEys) {
            if (this.m_pfType.isDynamic()) {
                // The pf key lines are added to m_identifiers only once, on the first call.
                if (!m_pfKeysAdded) {
                    addDynamicFKeys(fkeyRow);
                }
                infoTokens.add(new GXSDFIdentificationInfo(1, fkeyRow, m_modelScreenSize.getWidth(),
                        2, GXSdfToken.GXSdfTokenType.RT_IDENT_VARIABLE.getName()));
            } else {
                if (!m_pfKeysAdded) {
                    addStaticFKeys(fkeyRow);
                }
                infoTokens.add(new GXSDFIdentificationInfo(1, fkeyRow + 1,
                        m_modelScreenSize.getWidth(), 1, GXSdfToken.GXSdfTokenType.RT_IDENT_VARIABLE.getName()));
            }
            m_pfKeysAdded = true;
        }

        // Message fields are skipped here and written once after the info tokens, so the message
        // field comes after all other content.
        if (m_fields != null) {
            for (GXSdfField field : m_fields) {
                if (field.isMessage()) {
                    continue;
                }
                sb.append(field.toSDF(xpw, ypw));
            }
        }

        if (m_identifiers != null) {
            for (GXSdfIdentifier identifier : m_identifiers) {
                sb.append(identifier.toSDF(xpw, ypw));
            }
        }

        for (GXSDFIdentificationInfo token : infoTokens) {
            sb.append(token.toSDF(xpw, ypw));
        }

        if (msgField != null) {
            sb.append(msgField.toSDF(xpw, ypw));
        }

        // The border is drawn last, after all other content, and is not shifted by xpw and ypw.
        if (m_naturalWindowConfiguration != null) {
            drawPopupBorder(sb, m_naturalWindowConfiguration);
        }

        sb.append(GXSdfToken.GXSdfTokenType.END.format(GXSdfToken.GXSdfTokenType.MAP.toString()));
        return sb.toString();
    }

    /**
     * Adds dynamic fkeys
     * 
     * @param fkeyRow
     *            fkey row
     */
    private void addDynamicFKeys(int fkeyRow) {
        GXSdfTextIdentifier fkeyLine1 = new GXSdfTextIdentifier();
        GXSdfScreenAreaPositionLength screenArea1 = new GXSdfScreenAreaPositionLength();
        screenArea1.setLength(79);
        screenArea1.setStartPosition(new GXSdfPosition(2, fkeyRow));
        fkeyLine1.setScreenArea(screenArea1);
        fkeyLine1.setText("      PF1---            PF2---  PF3=EXIT");
        addIdentifier(fkeyLine1);

        GXSdfTextIdentifier fkeyLine2 = new GXSdfTextIdentifier();
        GXSdfScreenAreaPositionLength screenArea2 = new GXSdfScreenAreaPositionLength();
        screenArea2.setLength(79);
        screenArea2.setStartPosition(new GXSdfPosition(2, fkeyRow + 1));
        fkeyLine2.setScreenArea(screenArea2);
        fkeyLine2.setText("      ABCDEF                            ");
        addIdentifier(fkeyLine2);

    }

    /**
     * Adds static fkeys
     * 
     * @param fkeyRow
     *            fkey row
     */
    private void addStaticFKeys(int fkeyRow) {
        GXSdfTextIdentifier fkeyLine1 = new GXSdfTextIdentifier();
        GXSdfScreenAreaPositionLength screenArea1 = new GXSdfScreenAreaPositionLength();
        screenArea1.setLength(79);
        screenArea1.setStartPosition(new GXSdfPosition(2, fkeyRow));
        fkeyLine1.setScreenArea(screenArea1);
        fkeyLine1.setText("Enter-PF1---PF2---PF3---PF4---PF5---PF6---PF7---PF8---PF9---PF10--PF11--PF12---");
        addIdentifier(fkeyLine1);

        GXSdfTextIdentifier fkeyLine2 = new GXSdfTextIdentifier();
        GXSdfScreenAreaPositionLength screenArea2 = new GXSdfScreenAreaPositionLength();
        screenArea2.setLength(79);
        screenArea2.setStartPosition(new GXSdfPosition(2, fkeyRow + 1));
        fkeyLine2.setScreenArea(screenArea2);
        fkeyLine2.setText("                                                                               ");
        addIdentifier(fkeyLine2);
    }

    /**
     * Draws popup border on screen
     * 
     * @param sb
     *            string builder containing screen definition
     * @param window
     *            natural window configuration represents window attributes
     */
    private void drawPopupBorder(StringBuilder sb, GXNaturalWindowConfiguration window) {
        GXSdfSimpleField.Color sdfColor = null;
        if (window.getBorderColor() != null) {
            sdfColor = GXNaturalToSdfModelParser.getSdfFieldColor(window.getBorderColor());
        }
        // With auto sizing, the configured size is only a minimum; it grows to cover the text
        // identifiers and fields.
        int width = window.getWidth();
        int height = window.getHeight();

        if (window.isAutoSizing()) {
            if (m_identifiers != null) {
                for (GXSdfIdentifier identifier : m_identifiers) {
                    if (identifier instanceof GXSdfTextIdentifier) {
                        GXSdfScreenArea area = identifier.getScreenArea();
                        if (area instanceof GXSdfScreenAreaPosition) {
                            GXSdfScreenAreaPosition position = (GXSdfScreenAreaPosition) area;

                            // Only text identifiers with a position-based area count; the right
                            // edge is start column plus length.
                            width = Math.max(width,
                                    position.getStartPosition().getPosX() + position.getLength());
                            height = Math.max(height, position.getStartPosition().getPosY() + 1);
                        }
                    }
                }
            }

            if (m_fields != null) {
                for (GXSdfField field : m_fields) {
                    if (field instanceof GXSdfSimpleField) {
                        GXSdfSimpleField simpleField = (GXSdfSimpleField) field;
                        width = Math.max(width, simpleField.getPosX() + simpleField.getLength());
                        height = Math.max(height, simpleField.getPosY() + 1);
                    }
                    if (field instanceof GXSdfListField) {
                        GXSdfListField listField = (GXSdfListField) field;
                        width = Math.max(width, listField.getPosX() + listField.getSize().getWidth());
                        height = Math.max(height, listField.getPosY()
                                + listField.getSize().getHeight());
                    }
                }
            }

            // Adds room for the frame. Width is reduced by one at the call below, so in effect two
            // columns and two rows are added.
            width += 3;
            height += 2;
        }

        // The border starts one column right of the window X, matching the xpw offset used for the
        // content.
        drawPopupBorder(sb, window.getX() + 1, window.getY(), width - 1, height, sdfColor,
                window.getCornerChar(), window.getHframeChar(), window.getVframeChar(),
                window.getTitle());
    }

    /**
     * Draws popup border on screen
     * 
     * @param sb
     *            string builder containing screen definition
     * @param x
     *            x position of the top left corner of window
     * @param y
     *            y position of the top left corner of window
     * @param width
     *            width of the window
     * @param height
     *            height of the window
     * @param borderColor
     *            window border color
     * @param corner
     *            corner character
     * @param hframe
     *            horizontal frame character
     * @param vframe
     *            vertical frame character
     * @param title
     *            window title
     */
    private void drawPopupBorder(StringBuilder sb, int x, int y, int width, int height,
            GXSdfSimpleField.Color borderColor, char corner, char hframe, char vframe, String title) {
        StringBuilder topBorderText = new StringBuilder();
        topBorderText.append(corner);

        StringBuilder bottomBorderText = new StringBuilder();
        bottomBorderText.append(corner);

        // With no title, the start is past the loop range and the end is 0, so the top line is all
        // frame characters.
        int titleStartPos = width;
        int titleEndPos = 0;

        if (title != null) {
            // Centres the title inside the corners; for width 20 and a 6-character title it starts
            // at index 6. A long title is clamped to 0.
            titleStartPos = (width - title.length()) / 2 - 1;
            if (titleStartPos < 0) {
                titleStartPos = 0;
            }

            titleEndPos = titleStartPos + title.length();
        }

        // Fills width - 2 characters between the two corners, so each line is exactly width long;
        // a title longer than that is cut off.
        for (int i = 0; i < width - 2; i++) {
            bottomBorderText.append(hframe);

            if (i >= titleStartPos && i < titleEndPos) {
                topBorderText.append(title.charAt(i - titleStartPos));
            } else {
                topBorderText.append(hframe);
            }
        }
        topBorderText.append(corner);
        bottomBorderText.append(corner);

        GXSdfTextIdentifier topBorder = new GXSdfTextIdentifier();
        GXSdfScreenAreaPositionLength topScreenArea = new GXSdfScreenAreaPositionLength();
        topScreenArea.setLength(width);
        topScreenArea.setStartPosition(new GXSdfPosition(x, y));
        topBorder.setScreenArea(topScreenArea);
        topBorder.setText(topBorderText.toString());

        // A border colour also turns on reverse video, so the colour shows as a solid bar.
        if (borderColor != null) {
            topBorder.setColor(borderColor);
            topBorder.setReversedVideo(true);
        }

        sb.append(topBorder.toSDF());

        // Only the top border row is marked as a variable info token; the bottom and side rows are
        // not.
        sb.append(new GXSDFIdentificationInfo(x, y, width, 1,
                GXSdfToken.GXSdfTokenType.RT_IDENT_VARIABLE.getName()).toSDF());

        GXSdfTextIdentifier bottomBorder = new GXSdfTextIdentifier();
        GXSdfScreenAreaPositionLength bottomScreenArea = new GXSdfScreenAreaPositionLength();
        bottomScreenArea.setLength(width);
        bottomScreenArea.setStartPosition(new GXSdfPosition(x, y + height - 1));
        bottomBorder.setScreenArea(bottomScreenArea);
        bottomBorder.setText(bottomBorderText.toString());

        if (borderColor != null) {
            bottomBorder.setColor(borderColor);
            bottomBorder.setReversedVideo(true);
        }

        sb.append(bottomBorder.toSDF());

        // Side characters fill only the rows between the top and bottom lines; a height of 2 or
        // less draws none.
        for (int i = y + 1; i < y + height - 1; i++) {
            GXSdfTextIdentifier leftBorder = new GXSdfTextIdentifier();
            GXSdfScreenAreaPositionLength leftBorderArea = new GXSdfScreenAreaPositionLength();
            leftBorderArea.setLength(1);
            leftBorderArea.setStartPosition(new GXSdfPosition(x, i));
            leftBorder.setScreenArea(leftBorderArea);
            leftBorder.setText("" + vframe);

            if (borderColor != null) {
                leftBorder.setColor(borderColor);
                leftBorder.setReversedVideo(true);
            }

            sb.append(leftBorder.toSDF());

            GXSdfTextIdentifier rightBorder = new GXSdfTextIdentifier();
            GXSdfScreenAreaPositionLength rightBorderArea = new GXSdfScreenAreaPositionLength();
            rightBorderArea.setLength(1);
            // The right side sits in the last column of the top and bottom lines, at x + width -
            // 1.
            rightBorderArea.setStartPosition(new GXSdfPosition(x + width - 1, i));
            rightBorder.setScreenArea(rightBorderArea);
            rightBorder.setText("" + vframe);

            if (borderColor != null) {
                rightBorder.setColor(borderColor);
                rightBorder.setReversedVideo(true);
            }

            sb.append(rightBorder.toSDF());
        }

    }

    /**
     * Auxiliary class to facilitate handling information tokens
     * 
     */
    static class GXSDFIdentificationInfo {

        /** X position */
        int m_x;

        /** Y position */
        int m_y;

        /** width */
        int m_width;

        /** height */
        int m_height;

        /** identification code */
        String m_identCode;

        /**
         * Constructor
         * 
         * @param x
         *            x position
         * @param y
         *            y position
         * @param width
         *            width
         * @param height
         *            height
         * @param identCode
         *            identification code
         */
        public GXSDFIdentificationInfo(int x, int y, int width, int height, String identCode) {
            this.m_x = x;
            this.m_y = y;
            this.m_width = width;
            this.m_height = height;
            this.m_identCode = identCode;
        }

        /**
         * Converts token into string in sdf format
         * 
         * @return SDF string
         */
        public String toSDF() {
            // With no offset the token is written at its stored position.
            return this.toSDF(0, 0);
        }

        /**
         * Converts token into string in sdf format, shifting its position by the given offsets
         * 
         * @param xpw
         *            X offset
         * @param ypw
         *            Y offset
         * @return SDF string
         */
        public String toSDF(int xpw, int ypw) {
            StringBuilder sb = new StringBuilder();
            sb.append(GXSdfToken.GXSdfTokenType.BEGIN.format(GXSdfToken.GXSdfTokenType.FIELD.toString()));
            sb.append(GXSdfToken.GXSdfTokenType.TYPE.format(GXSdfToken.GXSdfTokenType.INFORMATION.toString()));
            sb.append(GXSdfToken.GXSdfTokenType.POS_X.format(this.m_x + xpw));
            sb.append(GXSdfToken.GXSdfTokenType.POS_Y.format(this.m_y + ypw));
            sb.append(GXSdfToken.GXSdfTokenType.WIDTH.format(m_width));
            sb.append(GXSdfToken.GXSdfTokenType.HEIGHT.format(m_height));
            sb.append(GXSdfToken.GXSdfTokenType.RT_IDENT.format(this.m_identCode));
            sb.append(GXSdfToken.GXSdfTokenType.END.format(GXSdfToken.GXSdfTokenType.FIELD.toString()));

            return sb.toString();
        }
    }

}
