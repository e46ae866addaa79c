/*
 * Collects the windows, fields, host keys and cursor position of one outbound screen. It is filled
 * either from an XML bind element or through the package-private add and set methods, and
 * toXMLBindElement writes it back. Every field insertion goes through addOutboundField, which
 * replaces an equal field and may cut a field that crosses the newest window into protected pieces
 * outside it. commitChanges then applies the newest window: a bordered one empties the screen,
 * while an unbordered one drops host keys, splits fields against the window and protects the
 * remaining editable fields. The static process builds a display copy that can be mirrored,
 * shifted by one column or stripped of the window frame.
 */
package com.norsaro.emulation.natux;

import com.norsaro.emulation_common.display.element.OutboundScreen_Element;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundField;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundHostKey;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundWindow;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.collections.GXListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Represents the Outbound screen data sent by the Natux server to the Natux client.
 * the Outbound screen data consists of 4 types of elements.
 * <br>1. <font size="2" face="Courier New, Times New Roman" > <b><i> Fields </i></b></font> <i>
 * that are often referenced also as <font size="2" face="Courier New, Times New Roman" > <b><i>
 * Outbound Fields </i></b></font>
 * <br>2. <font size="2" face="Courier New, Times New Roman" > <b><i> Host Keys </i></b></font> <i>
 * referenced also as <font size="2" face="Courier New, Times New Roman" > <b><i> Outbound Host Keys
 * </i></b></font>
 * <br>3. <font size="2" face="Courier New, Times New Roman" > <b><i> Windows </i></b></font> <i>
 * referenced also as <font size="2" face="Courier New, Times New Roman" > <b><i> Outbound Windows
 * </i></b></font>
 * <br>4. <font size="2" face="Courier New, Times New Roman" > <b><i> Others </i></b></font>
 * Miscellaneous elements that by nature are singular such as the <font size="2"
 * face="Courier New, Times New Roman" > <b><i> cursor position. </i></b></font>
 * <p>
 * The Outbound screen can be converted to an XML bind element (see <font size="2" face="Courier New,
 * Times New Roman" > <b><i> toXMLBindElement </i></b></font>).
 * 
 */
public class GXOutboundScreen implements GXIOutboundScreen, Cloneable
{


    /**
     * Represents the <font size="2" face="Courier New, Times New Roman" > <b><i> Outbound windows
     * </i></b></font> in which the outbound fields will be rendered.
     */
    private Vector<GXOutboundWindow> m_windows;

    /**
     * Represents the <font size="2" face="Courier New, Times New Roman" > <b><i> Outbound fields
     * </i></b></font>.
     */
    private Vector<GXOutboundField> m_fields;

    /**
     * Represents the <font size="2" face="Courier New, Times New Roman" > <b><i> Host keys
     * </i></b></font>.
     */
    private Vector<GXOutboundHostKey> m_hostKeys;

    /** Represents the cursor position. */
    private GXPosition m_cursorPosition;

    /**
     * Reset to false by doClear and setWindow, and carried over by process and clone.
     */
    private boolean m_isSetCtrlNScreen = false;


    /**
     * Default constructor.
     */
    public GXOutboundScreen()
    {
        m_fields = new Vector<>();
        m_hostKeys = new Vector<>();
        m_windows = new Vector<>();
        m_cursorPosition = new GXPosition(1, 1);
    }


    /**
     * The window is added before the fields, so each field passes through addOutboundField against
     * that window and may be split; host keys are appended as they come.
     */
    public GXOutboundScreen(OutboundScreen_Element screenElement) {
        this();

        if (screenElement.getOutboundWindow() != null) {
            m_windows.addElement(new GXOutboundWindow(screenElement.getOutboundWindow()));
        }

        int cursorX = screenElement.getOutboundCursorPositionRow();
        int cursorY = screenElement.getOutboundCursorPositionColumn();
        // Only the row is checked: a row of zero or less falls back to (1, 1) and the column is
        // ignored.
        if (cursorX <= 0) {
            m_cursorPosition = new GXPosition(1, 1);
        } else {
            m_cursorPosition = new GXPosition(cursorX, cursorY);
        }

        for (int i = 0; i < screenElement.getOutboundFieldCount(); i++) {
            addOutboundField(new GXOutboundField(screenElement.getOutboundFieldAt(i)));
        }

        for (int i = 0; i < screenElement.getOutboundHostKeyCount(); i++) {
            m_hostKeys.addElement(new GXOutboundHostKey(screenElement.getOutboundHostKeyAt(i)));
        }
    }


    /**
     * Leaves the cursor position unchanged.
     */
    public void doClear()
    {
        m_fields.removeAllElements();
        m_hostKeys.removeAllElements();
        m_windows.removeAllElements();
        m_isSetCtrlNScreen = false;
    }


    /**
     * After this call only persistent fields can still be unprotected.
     */
    public void doNoClear()
    {
        for (int i = 0; i < m_fields.size(); i++) {
            GXOutboundField field = m_fields.elementAt(i);
            if (! (field.isProtected() || field.isPersistent())) {
                field.setProtected(true);
            }
        }
    }

    /**
     * Inbound contents are copied into the matching outbound fields first, so the split and the
     * protection step work on the entered text.
     */
    public void doNoClear(GXRectangle windowBounds, GXInboundField[] inboundFields) {
        populateInputFields(inboundFields);
        doNoClear(windowBounds);
    }


    public void doNoClear(GXRectangle windowBounds) {
        m_hostKeys.clear();

        List<GXOutboundField> newFields = new ArrayList<GXOutboundField>();

        int i = 0;
        // The index advances only when a field is kept, because removal slides the next field into
        // slot i. Replacement pieces are collected apart and added after the scan, so this loop
        // never checks them.
        while (i < m_fields.size()) {
            GXOutboundField field = m_fields.elementAt(i);
            int length = field.getContent() != null ? field.getContent().length() : 0;
            if (windowBounds.contains(field.getPosition(), length, false)) {
                m_fields.remove(field);

                newFields.addAll(createSubFields(field, windowBounds));
                continue;
            }

            ++i;
        }

        // Pieces go through addOutboundField, so each is checked against the newest window again
        // before all editable fields are protected.
        addOutboundFields(newFields);
        doNoClear();
    }


    public void addOutboundFields(List<GXOutboundField> outboundFields) {
        Iterator<GXOutboundField> iter = outboundFields.iterator();
        while (iter.hasNext()) {
            addOutboundField(iter.next());
        }
    }

    /**
     * Removing an equal field first keeps one copy, which moves to the end of the list.
     */
    public void addOutboundField(GXOutboundField field) {
        int currentIndex = m_fields.indexOf(field);
        if (currentIndex >= 0) {
            m_fields.remove(currentIndex);
        }

        List<GXOutboundField> newFields = new ArrayList<>();

        // Only the newest window is used. A field is split when its span passes the bounds check
        // but its start position alone does not; if no pieces result, the field is kept whole.
        if (m_windows.size() > 0) {

            GXIOutboundWindow window = m_windows.lastElement();
            int length = field.getContent() != null ? field.getContent().length() : 0;
            if (window.getBounds().contains(field.getPosition(), length, false)
                    && ! window.getBounds().contains(field.getPosition(), false)) {

                newFields.addAll(createSubFields(field, window.getBounds()));
            }
        }

        if (newFields.isEmpty()) {
            m_fields.add(field);
        } else {
            m_fields.addAll(newFields);
        }
    }


    @Override
    public GXPosition getCursorPosition()
    {
        return m_cursorPosition;
    }


    @Override
    public GXIOutboundHostKey[] getHostKeys()
    {
        // A new array is built on each call, so callers cannot change the list, though the
        // elements are shared.
        GXOutboundHostKey[] keyArray = new GXOutboundHostKey[m_hostKeys.size()];
        m_hostKeys.copyInto(keyArray);
        return keyArray;
    }


    @Override
    public GXIOutboundWindow[] getWindows()
    {
        GXIOutboundWindow[] windowArray = new GXIOutboundWindow[m_windows.size()];
        m_windows.copyInto(windowArray);
        return windowArray;
    }


    @Override
    public GXIOutboundField[] getFields()
    {
        GXOutboundField[] fieldArray = new GXOutboundField[m_fields.size()];
        m_fields.copyInto(fieldArray);
        return fieldArray;
    }


    void addHostKey(GXOutboundHostKey key)
    {
        m_hostKeys.add(key);
    }


    void addField(GXOutboundField field)
    {
        addOutboundField(field);
    }


    void setCursorPosition(GXPosition cursorPosition)
    {
        m_cursorPosition = cursorPosition;
    }


    /**
     * The appended window becomes the one that commitChanges, addOutboundField and
     * toXMLBindElement use.
     */
    void setWindow(GXOutboundWindow window)
    {
        m_windows.addElement(window);
        setSetCtrlNScreen(false);
    }

    /**
     * A bordered window calls doClear, which also empties the window list; an unbordered one runs
     * doNoClear with its bounds. With no window nothing changes.
     */
    public void commitChanges()
    {
        if (!m_windows.isEmpty()) {
            GXOutboundWindow window = m_windows.elementAt(m_windows.size() - 1);



            if (window.hasBorder())
            {
                doClear();
            }
            else
            {
                doNoClear(window.getBounds());
            }
        }
    }

    /**
     * Only the newest window is written; fields and host keys follow in list order.
     */
    public OutboundScreen_Element toXMLBindElement() {
        OutboundScreen_Element element = new OutboundScreen_Element();

        element.setOutboundCursorPositionRow(m_cursorPosition.getRow());
        element.setOutboundCursorPositionColumn(m_cursorPosition.getColumn());

        if (!m_windows.isEmpty()) {

            element.setOutboundWindow(m_windows.get(m_windows.size() - 1).toXMLBindElement());
        }

        for (int i = 0; i < m_fields.size(); i++) {
            element.addOutboundField(m_fields.elementAt(i).toXMLBindElement());
        }

        for (int i = 0; i < m_hostKeys.size(); i++) {
            element.addOutboundHostKey(m_hostKeys.elementAt(i).toXMLBindElement());
        }

        return element;
    }


    /**
     * Builds a screen for display. It can mirror columns for right-to-left, shift by one column,
     * and remove a window frame. Window bounds are changed in place on the source screen's window
     * objects, which are shared, not copied. Host keys are carried over too, with their captions
     * reversed in place when isAppRTL is true.
     */
    public static GXOutboundScreen process(GXOutboundScreen screen, boolean isAppRTL, boolean isOffsetNeeded, boolean removeWindowFrame,
            int natuxScreenWidth, int natuxScreenHeight) {
        GXOutboundScreen newScreen = new GXOutboundScreen();
        newScreen.setSetCtrlNScreen(screen.isSetCtrlNScreen());

        Vector<GXOutboundHostKey> newHostKeys = null;
        if (isAppRTL) {
            // Each key is replaced by the result of GXOutboundHostKey.process; without RTL the
            // same key objects are shared with the source.
            newHostKeys = new Vector<>(screen.m_hostKeys.size());
            Iterator<GXOutboundHostKey> hostKeyIterator = screen.m_hostKeys.iterator();
            while (hostKeyIterator.hasNext()) {
                GXOutboundHostKey oldHostKey = hostKeyIterator.next();
                GXOutboundHostKey newHostKey = GXOutboundHostKey.process(oldHostKey);
                newHostKeys.add(newHostKey);
            }
            newScreen.m_hostKeys = newHostKeys;
        } else {
            newScreen.m_hostKeys = new Vector<>(screen.m_hostKeys);
        }

        Vector<GXOutboundWindow> newWindows = new Vector<>(screen.m_windows.size());
        Iterator<GXOutboundWindow> windowIterator = screen.m_windows.iterator();
        while (windowIterator.hasNext()) {
            GXOutboundWindow window = windowIterator.next();
            if (isAppRTL) {
                GXRectangle oldBounds = window.getBounds();
                // The mirrored top-right corner becomes the new top-left. With width 80 and
                // columns 10 to 30, the mirrored corners give columns 51 to 71.
                GXPosition topRight = new GXPosition(oldBounds.getStartRow(), oldBounds.getEndColumn());
                GXPosition bottomLeft = new GXPosition(oldBounds.getEndRow(), oldBounds.getStartColumn());
                GXRectangle newBounds = new GXRectangle(mirrorPosition(topRight, natuxScreenWidth),
                        mirrorPosition(bottomLeft, natuxScreenWidth));
                window.setBounds(newBounds);
            }
            newWindows.add(window);
        }
        newScreen.m_windows = newWindows;

        // Only fields in rows above this row are shifted when an offset is asked for.
        int rowNotOffsetable = getNotOffsetableRowIndex(screen.m_fields, natuxScreenHeight);
        Vector<GXOutboundField> newFields = new Vector<>(screen.m_fields.size());
        boolean shouldOffsetField = false;
        Iterator<GXOutboundField> fieldIterator = screen.m_fields.iterator();
        while (fieldIterator.hasNext()) {
            GXOutboundField oldField = fieldIterator.next();
            shouldOffsetField = isOffsetNeeded && oldField.getPosition().getRow() < rowNotOffsetable;
            // Frame removal applies only when the source screen has a window.
            GXOutboundField newField = GXOutboundField.process(oldField, screen, isAppRTL, shouldOffsetField, !screen.m_windows.isEmpty() && removeWindowFrame,
                    natuxScreenWidth);
            newFields.add(newField);
        }
        newScreen.m_fields = newFields;

        // The cursor gets the same steps in order: mirror, shift right for RTL or left otherwise,
        // then frame removal. With width 80, RTL and offset, column 5 becomes 76, then 77.
        GXPosition newCursorPos = screen.getCursorPosition();
        if (isAppRTL) {
            newCursorPos = mirrorPosition(newCursorPos, natuxScreenWidth);
        }
        if (isOffsetNeeded) {
            int offset = isAppRTL ? 1 : -1;
            newCursorPos = new GXPosition(newCursorPos.getRow(), newCursorPos.getColumn() + offset);
        }
        if (!screen.m_windows.isEmpty() && removeWindowFrame) {
            newCursorPos = removeWindowFrame(newCursorPos, isAppRTL, natuxScreenWidth);
        }
        newScreen.setCursorPosition(newCursorPos);

        return newScreen;
    }


    /**
     * Returns the row of the first field, in list order, that starts at column 1 in a row greater
     * than height minus 5; for height 24 that is row 20 or lower. Otherwise it returns twice the
     * height, beyond any row, so every field may be offset.
     */
    private static int getNotOffsetableRowIndex(Vector<GXOutboundField> fieldsToCheck, int natuxScreenHeight) {
        Iterator<GXOutboundField> iterator = fieldsToCheck.iterator();
        while (iterator.hasNext()) {
            GXPosition position = iterator.next().getPosition();
            if ((position.getRow() > natuxScreenHeight - 5) && (position.getColumn() == 1)) {
                return position.getRow();
            }
        }
        return natuxScreenHeight * 2;
    }


    /**
     * Returns protected copies of the parts of a field left and right of the window columns,
     * dropping the part inside. Rows are not checked, and a null content yields no pieces.
     */
    private List<GXOutboundField> createSubFields(GXOutboundField field, GXRectangle windowBounds)
    {
        List<GXOutboundField> newFields = new ArrayList<>();
        String content = field.getContent();
        if (content == null) {
            return newFields;
        }

        int fieldStart = field.getPosition().getColumn();

        if (fieldStart < windowBounds.getStartColumn()) {
            GXOutboundField firstField = new GXOutboundField();
            field.copyInto(firstField);

            // Field at column 5 with 12 characters and window from column 10: newLength is 5,
            // keeping columns 5 to 9.
            int newLength = windowBounds.getStartColumn() - fieldStart;
            if (content.length() > newLength) {
                firstField.setContent(content.substring(0, newLength));
            }

            firstField.setProtected(true);

            newFields.add(firstField);
        }


        if (fieldStart + content.length() > windowBounds.getEndColumn() + 1) {
            GXOutboundField lastField = new GXOutboundField();
            field.copyInto(lastField);

            // Content offset of the first column after the window. For a field at column 5 with 12
            // characters and a window ending at 14, newStart is 10, so 2 characters are placed at
            // column 15.
            int newStart = windowBounds.getEndColumn() - fieldStart + 1;
            if (fieldStart + content.length() > newStart) {
                lastField.setContent(content.substring(newStart));
            }
            lastField.setProtected(true);

            lastField.setPosition(new GXPosition(lastField.getPosition().getRow(), windowBounds.getEndColumn() + 1));

            newFields.add(lastField);
        }

        return newFields;
    }


    @Override
    public Object clone()
    {
        GXOutboundScreen newScreen = new GXOutboundScreen();


        GXListUtils.copyVector(m_windows, newScreen.m_windows);
        GXListUtils.copyVector(m_fields, newScreen.m_fields);
        GXListUtils.copyVector(m_hostKeys, newScreen.m_hostKeys);


        // The cursor is cloned and the flag copied; list contents go through
        // GXListUtils.copyVector into the new, empty vectors.
        newScreen.m_cursorPosition = (m_cursorPosition == null ? null : (GXPosition) m_cursorPosition.clone());
        newScreen.setSetCtrlNScreen(isSetCtrlNScreen());

        return newScreen;
    }


    void removeField(GXIOutboundField field)
    {
        m_fields.remove(field);
    }

    public static GXPosition mirrorPosition(GXPosition oldPosition, int natuxScreenWidth) {
        // Column c maps to width minus c plus 1: with width 80, column 1 becomes 80 and 80 becomes
        // 1.
        return new GXPosition(oldPosition.getRow(), natuxScreenWidth - oldPosition.getColumn() + 1);
    }


    /**
     * Moves up one row, and one column right without RTL or left with it, so (5, 10) becomes (4,
     * 11) without RTL. A position in row 1, or one whose new column would leave 1 to width, is
     * returned unchanged.
     */
    public static GXPosition removeWindowFrame(GXPosition position, boolean isAppRTL, int natuxScreenWidth) {
        int offset = isAppRTL ? 1 : -1;
        if ((position.getRow() > 1) && (position.getColumn() - offset > 0) && (position.getColumn() - offset <= natuxScreenWidth)) {
            return new GXPosition(position.getRow() - 1, position.getColumn() - offset);
        } else {
            return position;
        }
    }

    public void setSetCtrlNScreen(boolean isSetCtrlN) {
        m_isSetCtrlNScreen = isSetCtrlN;
    }

    public boolean isSetCtrlNScreen() {
        return m_isSetCtrlNScreen;
    }


    /**
     * Inbound fields with no outbound field at the same position are skipped. A match takes the
     * inbound content and is re-added through addField, which moves it to the end and may split
     * it.
     */
    private void populateInputFields(GXInboundField[] inboundFields) {
        for (GXInboundField inboundField : inboundFields)
        {
            GXOutboundField outboundField = getFieldAtPosition(inboundField.getPosition());

            if (outboundField != null)
            {
                outboundField.setContent(inboundField.getContent());
                addField(outboundField);
            }
        }
    }


    /**
     * Returns the first field at an equal position, or null; the cast holds because getFields
     * fills its array from the field list.
     */
    public GXOutboundField getFieldAtPosition(GXPosition position) {
        for (int i = 0; i < getFields().length; i++) {
            GXIOutboundField field = getFields()[i];
            if (field.getPosition().equals(position)) {
                return (GXOutboundField) field;
            }
        }

        return null;
    }
}
