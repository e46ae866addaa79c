/*
 * Wraps a runtime host screen and presents it through the client screen interface, turning runtime
 * positions, fields, windows and transforms into client-side objects. Most getters forward to the
 * wrapped runtime screen. Field getters wrap runtime fields in client field and collection
 * objects, and the table and host-key getters pick their data out of the screen's transform list.
 * When the screen shows only a window, the cursor, fields and buffers are cut down to that window.
 * Buffers and group names are built on first use and cached, and serialization writes only the
 * runtime screen, so those caches are rebuilt after reading.
 */
package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.baseobject.GXFieldComparatorByPosition;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIHostKey;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIWindow;
import com.norsaro.applinx.baseobject.GXScreenBuffers;
import com.norsaro.applinx.baseobject.GXScreenCollection;
import com.norsaro.applinx.baseobject.query.GXIFieldCollectionQuery;
import com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.GXSortedHashMap;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTableTransformData;
import com.norsaro.util.GXArraysForJdk1_1;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.sort.GXSortFactory;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class GXClientScreen implements Externalizable, GXIScreen {
    private static final long serialVersionUID = 1L;
    /**
     * The runtime screen that every getter reads from; it stays null after the no-argument
     * constructor until readExternal fills it.
     */
    protected GXRuntimeScreen m_screen;
    /**
     * Cache for the full-screen buffers built by getBuffers; filled on first use and returned as
     * is afterwards.
     */
    private GXScreenBuffers m_buffers = null;
    /**
     * Cache for the buffers cut to the last window's bounds, used only when a window-only screen
     * is asked for window buffers.
     */
    private GXScreenBuffers m_windowBuffers = null;
    /**
     * Cache for the group names, filled on the first call to getScreenGroupNames.
     */
    private String[] m_groupNames = null;

    public GXClientScreen(GXRuntimeScreen screen) {
        m_screen = screen;
    }

    /**
     * Constructor for externalization
     */
    public GXClientScreen() {
    }

    public String getGuid() {
        return m_screen.getGuid();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getName()
     */
    public String getName() {
        return m_screen.getName();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#isWindow()
     */
    public boolean isWindow() {
        return m_screen.hasWindow();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getWindowUpperLeft()
     */
    public GXPosition getWindowUpperLeft() {
        // Reads the corners of the last window in the runtime screen's window list, converted to
        // relative coordinates; getWindowLowerRight does the same for the other corner.
        return GXScreenPosition.convertFromScreenPositionToRelative(m_screen.getLastWindow().getTopLeft());
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getWindowLowerRight()
     */
    public GXPosition getWindowLowerRight() {
        return GXScreenPosition.convertFromScreenPositionToRelative(m_screen.getLastWindow().getBottomRight());
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getSeqNumber()
     */
    public int getSeqNumber() {
        return m_screen.getSequentialNumber();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#isDisplayChanged()
     */
    public boolean isDisplayChanged() {
        return m_screen.isDisplayChanged();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getCursorPosition()
     */
    public GXPosition getCursorPosition() {
        GXScreenPosition cursor = m_screen.getCursorPosition();
        // On a window-only screen the cursor is rebuilt at the same buffer offset but with the
        // window bound attached, so the relative conversion below takes the window into account.
        if (isWindow() && isWindowOnly()) {
            cursor = new GXScreenPosition(cursor.getPositionInBuffer(), cursor.getScreenSize(), m_screen.getWindowBound());
        }
        return GXScreenPosition.convertFromScreenPositionToRelative(cursor);
    }

    /**
     * The cursor position within the whole host screen, also when only a window is shown.
     */
    public GXPosition getCursorPositionPerTheEntiteScreenBoundries() {
        return GXScreenPosition.convertFromScreenPositionToAbsolute(m_screen.getCursorPosition());
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFolderPath()
     */
    public String getFolderPath() {
        return m_screen.getAbsolutePath();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getRows()
     */
    public int getRows() {
        return m_screen.getHeight(false);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getColumns()
     */
    public int getColumns() {
        return m_screen.getWidth(false);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getBuffers(boolean)
     */
    public GXScreenBuffers getBuffers(boolean onlyWindowBuffer) {
        // Window buffers are served only when the caller asks for them and the screen is
        // window-only. Every other case falls through to the full-screen buffers, so on a plain
        // screen getBuffers(true) returns the same object as getBuffers(false).
        if (onlyWindowBuffer && m_screen.isWindowOnly()) {
            if (m_windowBuffers != null) {
                return m_windowBuffers;
            }
            GXIScreenBuffers buffers = m_screen.getBuffers();
            m_windowBuffers = getWindowBuffers(buffers);
            return m_windowBuffers;
        } else {
            if (m_buffers != null) {
                return m_buffers;
            }
            GXIScreenBuffers buffers = m_screen.getBuffers();
            // The text array becomes a String here; a null text buffer stays null rather than
            // becoming an empty string.
            String textBuffer = buffers.getTextBuffer() == null ? null : new String(buffers.getTextBuffer());
            m_buffers = new GXScreenBuffers(textBuffer, buffers.getFieldAttributes(), buffers.getEab(), buffers.getEabColor());
            return m_buffers;
        }
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getBuffers()
     */
    public GXScreenBuffers getBuffers() {
        // Defaults to window buffers, which on a screen that is not window-only are the
        // full-screen buffers.
        return getBuffers(true);
    }

    /**
     * Cuts each of the four runtime buffers to the window's rectangle row by row, and null buffers
     * stay null. Example: bounds of rows 3..5 and columns 5..14 give three rows of 10 cells, so
     * each part holds 30 entries.
     */
    private GXScreenBuffers getWindowBuffers(GXIScreenBuffers buf) {
        GXIWindow window = getWindow();
        int sc = window.getBounds().getStartColumn();
        int sr = window.getBounds().getStartRow();
        int ec = window.getBounds().getEndColumn();
        int er = window.getBounds().getEndRow();

        return new GXScreenBuffers(
            getStringPart(buf.getTextBuffer(), sr, sc, er, ec),
            getByteArrayPart(buf.getFieldAttributes(), sr, sc, er, ec),
            getByteArrayPart(buf.getEab(), sr, sc, er, ec),
            getByteArrayPart(buf.getEabColor(), sr, sc, er, ec));
    }

    /**
     * Copies oneLineLen chars per row, starting at each row's buffer offset for startCol, and
     * joins the rows without separators. The bounds are taken to lie within the screen size used
     * to compute those offsets.
     */
    private String getStringPart(char[] buf, int startRow, int startCol, int endRow, int endCol) {
        if (buf == null) {
            return null;
        }

        GXSize size = m_screen.getSize();

        StringWriter writer = new StringWriter();
        int oneLineLen = endCol - startCol + 1;

        for (int curRow = startRow; curRow <= endRow; curRow++) {
            // The offset of (curRow, startCol) is computed from the full screen size, because the
            // source buffer covers the whole screen.
            GXScreenPosition pos = new GXScreenPosition(curRow, startCol, size);
            writer.write(buf, pos.getPositionInBuffer(), oneLineLen);
        }

        return writer.toString();
    }

    /**
     * Byte counterpart of getStringPart, used for the three byte buffers; rows are appended back
     * to back in the same way.
     */
    private byte[] getByteArrayPart(byte[] buf, int startRow, int startCol, int endRow, int endCol) {
        if (buf == null) {
            return null;
        }

        GXSize size = m_screen.getSize();

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int oneLineLen = endCol - startCol + 1;

        for (int curRow = startRow; curRow <= endRow; curRow++) {
            GXScreenPosition pos = new GXScreenPosition(curRow, startCol, size);

            outStream.write(buf, pos.getPositionInBuffer(), oneLineLen);
        }

        return outStream.toByteArray();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#isDirectionRTL()
     */
    public boolean isDirectionRTL() {
        return m_screen.isRightToLeft();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#isTabbingRTL()
     */
    public boolean isTabbingRTL() {
        return m_screen.isRightToLeftTabbing();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#isTypingRTL()
     */
    public boolean isTypingRTL() {
        return m_screen.isRightToLeftTyping();
    }

    public GXPosition getFieldStart(GXIField field) {
        if (isFieldDirectionReversed(field)) {
            // Reversed fields start at their last cell. A field at row 5, column 10 with length 4
            // starts at (5, 13) and ends at (5, 10); getFieldEnd mirrors this.
            return new GXPosition(field.getPosition().getRow(), field.getPosition().getColumn() + field.getLength() - 1);
        }
        return field.getPosition();
    }

    public GXPosition getFieldEnd(GXIField field) {
        if (!isFieldDirectionReversed(field)) {
            return new GXPosition(field.getPosition().getRow(), field.getPosition().getColumn() + field.getLength() - 1);
        }
        return field.getPosition();
    }

    public boolean isFieldDirectionReversed(GXIField field) {
        // True for data type 9 in any direction, and for data type 2 only when the screen itself
        // is right-to-left.
        return (field.getDataType() == 9 || (isDirectionRTL() && field.getDataType() == 2));
    }

    public boolean isLocked() {
        return m_screen.isLocked();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFields()
     */
    public GXIFieldCollection getFields() {
        GXFieldCollection fields = m_screen.getFields();
        if (fields == null) {
            // A screen with no field collection still yields an empty collection sized to the
            // screen instead of null.
            fields = new GXFieldCollection(m_screen.getSize());
        }
        // The last window is handed to the client collection only for window-only screens; null is
        // passed otherwise.
        return new GXClientFieldCollection(fields, isWindowOnly() ? m_screen.getLastWindow() : null);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFields(com.norsaro.applinx.baseobject.query.GXIScreenCollectionFieldsQuery)
     */
    public GXIFieldCollection getFields(GXIScreenCollectionFieldsQuery fieldQuery) {
        // The query runs against a screen collection built around this screen alone.
        return fieldQuery.getFields(new GXScreenCollection(this));
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFields(java.lang.String)
     */
    public GXIFieldCollection getFields(String fieldName) {
        return getFields().getFields(fieldName);
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFieldInstance(java.lang.String, int)
     */
    public GXIField getFieldInstance(String fieldName, int fieldIndex) {
        return getFields().getFieldInstance(fieldName, fieldIndex);
    }

    public String getFieldContent(String fieldName, int fieldIndex) {
        // Reads straight from the runtime application fields by name, bypassing the client
        // wrappers and any window limit. It gives null when no field has that name, and fieldIndex
        // picks among same-named fields, counting from 0.
        com.norsaro.applinx.common.runtime.field.GXIField[] fields = m_screen.getFields().getApplicationFieldsByName(fieldName);

        if (fields == null || fields.length == 0) {
            return null;
        }
        return fields[fieldIndex].getContent();
    }

    public String getFieldContent(String fieldName) {
        return getFieldContent(fieldName, 0);
    }

    public List getAttributePositions() {
        return m_screen.getAttributePositions();
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getScreenGroupNames()
     */
    public String[] getScreenGroupNames() {
        // Names are taken from the runtime group info once and then reused, while
        // getScreenGroupGuids re-reads the group info on every call.
        if (m_groupNames == null) {
            m_groupNames = GXBasicEntityInfo.getListNames(m_screen.getGroupInfo());
        }
        return m_groupNames;
    }

    public String[] getScreenGroupGuids() {
        List infos = m_screen.getGroupInfo();
        if (infos == null) {
            // No group info gives an empty array rather than null; otherwise there is one GUID per
            // group, in list order.
            return new String[0];
        }
        String[] guids = new String[infos.size()];

        int j = 0;
        for (Iterator i = infos.iterator(); i.hasNext();) {
            GXBasicEntityInfo info = (GXBasicEntityInfo) i.next();
            guids[j++] = info.getGuid();
        }
        return guids;
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#isMemberOf(String)
     */
    public boolean isMemberOf(String screenGroupName) {
        // Matching is delegated to GXStringUtil.contains, with "/" passed as the separator.
        return GXStringUtil.contains(getScreenGroupNames(), screenGroupName, "/");
    }

    public int getLanguage() {
        return m_screen.getLanguage();
    }

    public java.util.List getUnprotectedFields() {
        // Built from the runtime fields without a window, so this list and getApplicationFields
        // cover the whole screen even when only a window is shown.
        GXClientFieldCollection fieldCollection = new GXClientFieldCollection(m_screen.getFields());
        return sortFieldList(fieldCollection.getUnprotectedFieldList());
    }

    public java.util.List getApplicationFields() {
        GXClientFieldCollection fieldCollection = new GXClientFieldCollection(m_screen.getFields());
        return sortFieldList(fieldCollection.getAppfieldList());
    }

    private List sortFieldList(List fields) {
        Object[] fieldArr = fields.toArray();
        GXSortFactory.instance().sort(fieldArr, new GXFieldComparatorByPosition());
        // Arrays.asList returns a fixed-size list backed by the sorted array, so callers cannot
        // add or remove entries.
        return Arrays.asList(fieldArr);
    }

    public GXIField getUnprotectedField(GXScreenPosition position) {
        // Looks the position up directly in the runtime unprotected-field map and wraps a hit with
        // this screen's name and sequence number; a miss gives null.
        com.norsaro.applinx.common.runtime.field.GXIField field = (com.norsaro.applinx.common.runtime.field.GXIField) m_screen.getFields().getUnprotectedFields().get(position);

        if (field == null) {
            return null;
        }

        return new GXClientField(field, m_screen.getName(), m_screen.getSequentialNumber());
    }

    public GXSize getSize() {
        return m_screen.getSize();
    }

    public com.norsaro.applinx.common.runtime.field.GXIField getField(int row, int col) {

        // Only application fields are scanned, so any other field at (row, col) yields null.
        GXSortedHashMap fields = m_screen.getFields().getApplicationFields();

        for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
            com.norsaro.applinx.common.runtime.field.GXIField field = (com.norsaro.applinx.common.runtime.field.GXIField) iterator.next();

            // Example: a field at row 3, column 10 with length 4 matches (3, 10) through (3, 13)
            // but not (3, 14).
            int fCol = field.getPosition().getColumn();
            int fRow = field.getPosition().getRow();
            int fLength = field.getLength();

            // The column test runs up to fCol + fLength exclusive, so only columns within the
            // field match. Fields are scanned in map order and the first
            // match wins.
            if (col >= fCol && col < fCol + fLength && row == fRow) {
                return field;
            }
        }
        return null;
    }

    public GXAbstractTransformData[] getTransforms() {
        List transforms = m_screen.getTransforms();
        // A null transform list gives an empty array, so getTables and getHostKeys can loop
        // without a null check.
        if (transforms == null) {
            return new GXAbstractTransformData[0];
        }
        // The list is read again from the runtime screen for the size and the copy; the array
        // keeps the list's order.
        GXAbstractTransformData[] reply = new GXAbstractTransformData[m_screen.getTransforms().size()];
        m_screen.getTransforms().toArray(reply);
        return reply;
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getTable()
     */
    public GXITable getTable() {
        // Returns the first table in transform order, or null when the screen has none.
        GXITable[] tables = getTables();
        if (tables != null && tables.length > 0) {
            return tables[0];
        }
        return null;
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getTables()
     */
    public GXITable[] getTables() {
        List result = new ArrayList();
        GXAbstractTransformData transforms[] = getTransforms();
        for (int i = 0; i < transforms.length; i++) {
            // Only table transforms contribute and other transform kinds are skipped; order
            // follows the transform list.
            if (transforms[i] instanceof GXTableTransformData) {
                result.add(((GXTableTransformData) transforms[i]).getTable());
            }
        }
        return (GXITable[]) result.toArray(new GXITable[result.size()]);
    }

    public GXIHostKey[] getHostKeys() {

        GXAbstractTransformData transforms[] = getTransforms();
        List keyList = new ArrayList();

        for (int i = 0; i < transforms.length; i++) {
            if (transforms[i] instanceof GXHostKeyTransformData) {
                // Keys from every host-key transform are flattened into one list, with each
                // runtime key wrapped in a client GXHostKey, keeping both transform order and key
                // order.
                com.norsaro.applinx.common.runtime.transform.product.GXHostKey runtimeKeys[] = ((GXHostKeyTransformData) transforms[i]).getHostKeys();

                for (int j = 0; j < runtimeKeys.length; j++) {
                    GXHostKey hostKey = new GXHostKey(runtimeKeys[j]);
                    keyList.add(hostKey);
                }
            }
        }
        // Copies the list into a typed array of the same size, in list order.
        int cnt = 0;
        GXIHostKey[] returnKeys = new GXIHostKey[keyList.size()];
        Iterator iter = keyList.iterator();
        while (iter.hasNext()) {
            returnKeys[cnt++] = (GXIHostKey) iter.next();
        }

        return returnKeys;
    }

    public GXIField getNonEmptyNeighbour(GXIField field, boolean fromRight) {
        com.norsaro.applinx.common.runtime.field.GXIField matchingField = null;
        com.norsaro.applinx.common.runtime.field.GXIField currentField;

        // Searches the row of the given field for fields to its left (fromRight false) or right
        // (fromRight true), comparing start columns only.
        for (Iterator iter = m_screen.getFields().iterator(); iter.hasNext();) {
            currentField = (com.norsaro.applinx.common.runtime.field.GXIField) iter.next();
            if (field.getPosition().getRow() == currentField.getPosition().getRow()) {
                int currentColumn = currentField.getPosition().getColumn();
                int fieldColumn = field.getPosition().getColumn();
                if ((!fromRight && (currentColumn < fieldColumn)) || (fromRight && (currentColumn > fieldColumn))) {
                    // The first candidate found is kept even if it is empty. A later candidate
                    // replaces it only when it is an application field, unprotected, or has
                    // non-blank content, so the result is the last such field in iteration order,
                    // or the first candidate if none qualifies.
                    if (matchingField == null) {
                        matchingField = currentField;
                    } else {
                        if ((currentField.isApplicationField()) || (!currentField.isProtected()) || (currentField.getContent().trim().length() > 0)) {
                            matchingField = currentField;
                        }
                    }
                }
            }
        }

        // No field on that side of the row gives null.
        if (matchingField == null) {
            return null;
        }
        return new GXClientField(matchingField, m_screen.getName(), m_screen.getSequentialNumber());
    }

    public boolean isWindowOnly() {
        return m_screen.isWindowOnly();
    }

    public String getFullName() {
        return m_screen.getFullName();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof GXClientScreen)) {
            return false;
        }

        GXClientScreen other = (GXClientScreen) obj;

        // Compares the cached full-screen buffers, the runtime screen and the cached group names;
        // the window-buffer cache takes no part. Both compared caches fill lazily, so their state
        // at call time affects the result.
        return (((m_buffers == null && other.m_buffers == null) || (m_buffers != null && m_buffers.equals(other.m_buffers))) && ((m_screen == null && other.m_screen == null)
                || (m_screen != null && m_screen.equals(other.m_screen))) && GXArraysForJdk1_1
            .equals(m_groupNames,
                other.m_groupNames));
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getWindow()
     */
    public GXIWindow getWindow() {
        // Returns null rather than an empty wrapper when the screen has no window; getWindows
        // likewise returns null instead of an empty array.
        if (!isWindow())
            return null;
        return new GXClientWindow(m_screen.getLastWindow());
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getWindows()
     */
    public GXIWindow[] getWindows() {
        if (!isWindow())
            return null;

        // Each runtime window is wrapped in order, while getWindow uses only the last one.
        GXHostWindow[] hostWindows = m_screen.getWindows();
        GXIWindow[] clientWindows = new GXIWindow[hostWindows.length];
        for (int i = 0; i < hostWindows.length; i++) {
            clientWindows[i] = new GXClientWindow(hostWindows[i]);
        }
        return clientWindows;
    }

    public String getContent(GXScreenRectangle absRect) {
        StringBuffer content = new StringBuffer();
        GXScreenPosition buttomRight = absRect.getBottomRight();
        GXScreenPosition topLeft = absRect.getTopLeft();
        // Row and column spans include both corners. The first row read is topLeft's row, and
        // each later row is reached by moving one screen width.
        int count = buttomRight.getRow() - topLeft.getRow() + 1;
        int length = buttomRight.getColumn() - topLeft.getColumn() + 1;
        // Example: corners (2, 5) and (4, 14) give count 3 and length 10, so three 10-character
        // row slices are appended with no separators.
        GXScreenPosition currentPos = topLeft;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                currentPos = currentPos.moveBy(getColumns());
            }
            content.append(getContent(currentPos, length));
        }
        return content.toString();
    }

    public String getContent(GXScreenPosition absPos, int length) {
        // A missing runtime screen or a data transfer screen gives an empty string instead of
        // reading content.
        if (m_screen == null || m_screen instanceof GXNaturalDataTransferScreen) {
            return "";
        }
        return m_screen.getContent(absPos, length);
    }

    public GXRuntimeScreen getRuntimeScreen() {
        return m_screen;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return m_screen.toString();
    }

    public boolean isCharacterMode() {
        if (getRuntimeScreen().getHostScreen() instanceof GXCharModeHostScreen) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFieldByCursorPosition()
     */
    public GXIField getFieldByCursorPosition() {
        // Looks up the field at the raw runtime cursor position, not the window-adjusted one from
        // getCursorPosition; it gives null when the cursor is on no field.
        com.norsaro.applinx.common.runtime.field.GXIField cursorField = m_screen.getFields().get(m_screen.getCursorPosition());
        if (cursorField == null) {
            return null;
        }
        return new GXClientField(cursorField, getName(), getSeqNumber());
    }

    /**
     * @see com.norsaro.applinx.baseobject.GXIScreen#getFields(com.norsaro.applinx.baseobject.query.GXIFieldCollectionQuery)
     */
    public GXIFieldCollection getFields(GXIFieldCollectionQuery query) {
        GXIFieldCollection fields = getFields();
        Vector matchingFields = new Vector();
        // Keeps the fields the query matches, in collection order; because the source is
        // getFields(), any window limit carries over to the result.
        for (int i = 0; i < fields.getFieldCount(); i++) {
            GXIField field = fields.getFieldAt(i);
            if (query.getFieldMatchQuery(field)) {
                matchingFields.add(field);
            }
        }

        return new com.norsaro.applinx.baseobject.GXFieldCollection(matchingFields);
    }

    public boolean hasAlarm() {
        return m_screen.hasAlarm();
    }

    public String getScreenContent(boolean showHiddens) {
        // The text comes from the runtime screen as is; hidden fields are blanked only when
        // showHiddens is false.
        String content = m_screen.getScreenContent();
        if (!showHiddens) {
            StringBuffer sb = new StringBuffer(content);
            // blank out the content of hidden fields
            GXIField[] fields = getFields().getFields();
            for (int i = 0; i < fields.length; i++) {
                GXIField field = fields[i];
                if (!field.isVisible()) {
                    // The start of each hidden field is turned into an offset into the content
                    // using the screen's column count, and then its cells are overwritten in
                    // place.
                    int absPos = GXPositionConverter.calculatePositionInBuffer(field.getPosition(), getColumns());
                    for (int j = 0; j < field.getLength(); j++) {
                        // Only characters above zero are blanked and NUL cells stay as they are,
                        // so the content length never changes.
                        if (sb.charAt(absPos + j) > 0) {
                            sb.replace(absPos + j, (absPos + j + 1), " ");
                        }
                    }
                }
            }

            content = sb.toString();
        }
        return content;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Only the runtime screen is written. The buffer and group-name caches are not, so a copy
        // that is read back rebuilds them on demand, and subclasses append their own data after
        // this.
        out.writeObject(m_screen);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Must read exactly what writeExternal wrote, in the same order.
        m_screen = (GXRuntimeScreen) in.readObject();
    }
}
