/*
 * Holds up to seven optional wait-condition child elements, each of which may be null, and carries
 * them through XML binding, Java externalization, equality, cloning and indented text dumps. The
 * children are handled in one fixed order everywhere: the static getter list, both write methods,
 * both read methods and toString. A write method and its matching read method must agree on that
 * order and on the tag names. Each child also has flattened accessors that go through its add
 * method, which creates the child on first use. So even reading a sub-property such as a timeout
 * leaves a non-null child behind.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A container element with no values of its own; whether a wait condition is present is shown only
 * by which of the seven child references are non-null, and nothing here prevents several from
 * being set at once.
 */
public class DisplayWaitCondition_Element extends GXXmlbindAbstractElement implements Externalizable {
    /**
     * With Externalizable the class descriptor is still written to the stream, so a different
     * value on the reading side makes existing serialized data fail to load.
     */
    private static final long serialVersionUID = 11;
    /**
     * Returned by ___get_XmlElementName; toString writes its own literal header, so changing this
     * value does not change the text dump.
     */
    private static String m__classname = "DisplayWaitCondition";
    /**
     * Filled once at class load with reflective Method handles in the same child order as the
     * serializers, and shared by every instance through ___getContentGetMethods.
     */
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Null means this condition is absent. equals, clone, the serializers and toString all treat
     * each of these seven fields as independently optional.
     */
    private WaitHostQuiet_Element m_WaitHostQuiet;
    private WaitForString_Element m_WaitForString;
    private WaitForCursor_Element m_WaitForCursor;
    private WaitForScreen_Element m_WaitForScreen;
    private WaitWhileString_Element m_WaitWhileString;
    private WaitWhileScreen_Element m_WaitWhileScreen;
    private WaitWhileCursor_Element m_WaitWhileCursor;

    static {
        // Each lookup sits in its own try block, so a failed lookup drops only that getter from
        // the list and class loading still succeeds; the remaining getters keep their relative
        // order.
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitHostQuiet"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitForString"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitForCursor"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitForScreen"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitWhileString"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitWhileScreen"));
        } catch (Exception ex) {
        }
        try {
            m_contentGetMethods.addElement(DisplayWaitCondition_Element.class.getMethod("getWaitWhileCursor"));
        } catch (Exception ex) {
        }
    }

    /**
     * Leaves all seven children null. Externalizable needs this public no-argument constructor to
     * build the instance before readExternal fills it, and clone also starts from it.
     */
    public DisplayWaitCondition_Element() {
    }

    /**
     * Test-only constructor that refuses to run unless passed true. It makes seven separate draws
     * in field order, so any subset of children can result, from none to all seven, and each
     * created child is built through its own test constructor.
     */
    public DisplayWaitCondition_Element(boolean isTest) {
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            m_WaitHostQuiet = new WaitHostQuiet_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_WaitForString = new WaitForString_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_WaitForCursor = new WaitForCursor_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_WaitForScreen = new WaitForScreen_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_WaitWhileString = new WaitWhileString_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_WaitWhileScreen = new WaitWhileScreen_Element(true);
        }
        if (randomizer.nextBoolean()) {
            m_WaitWhileCursor = new WaitWhileCursor_Element(true);
        }
    }

    /**
     * Compares the children one pair at a time through the getters: a null child matches only a
     * null child, and a non-null child is compared with its own equals. For example, two elements
     * that each hold only equal WaitForString children are equal, but they stop being equal as
     * soon as one of them gains a WaitHostQuiet child.
     */
    public boolean equals(Object other) {
        if (!(other instanceof DisplayWaitCondition_Element)) {
            return false;
        }
        DisplayWaitCondition_Element otherElement = (DisplayWaitCondition_Element)other;
        return (getWaitHostQuiet() == null ? (otherElement.getWaitHostQuiet() == null) : getWaitHostQuiet().equals(otherElement.getWaitHostQuiet()))&&
                (getWaitForString() == null ? (otherElement.getWaitForString() == null) : getWaitForString().equals(otherElement.getWaitForString()))&&
                (getWaitForCursor() == null ? (otherElement.getWaitForCursor() == null) : getWaitForCursor().equals(otherElement.getWaitForCursor()))&&
                (getWaitForScreen() == null ? (otherElement.getWaitForScreen() == null) : getWaitForScreen().equals(otherElement.getWaitForScreen()))&&
                (getWaitWhileString() == null ? (otherElement.getWaitWhileString() == null) : getWaitWhileString().equals(otherElement.getWaitWhileString()))&&
                (getWaitWhileScreen() == null ? (otherElement.getWaitWhileScreen() == null) : getWaitWhileScreen().equals(otherElement.getWaitWhileScreen()))&&
                (getWaitWhileCursor() == null ? (otherElement.getWaitWhileCursor() == null) : getWaitWhileCursor().equals(otherElement.getWaitWhileCursor()));
    }

    /**
     * With isDeep true, every non-null child is replaced by its own deep clone, so the copy and
     * the original can then be changed independently. With isDeep false, the copy shares the same
     * child objects, so a change such as setWaitForStringText on either one shows through the
     * other. A null child stays null in both modes.
     */
    public DisplayWaitCondition_Element clone(boolean isDeep) {
        DisplayWaitCondition_Element out = new DisplayWaitCondition_Element();
        if (isDeep) {
            // The null check is needed only on the deep path, because cloning calls a method on
            // the child; the shallow path just copies the reference, including null.
            if (m_WaitHostQuiet != null) {
                out.setWaitHostQuiet(m_WaitHostQuiet.clone(true));
            }
        } else {
            out.setWaitHostQuiet(m_WaitHostQuiet);
        }
        if (isDeep) {
            if (m_WaitForString != null) {
                out.setWaitForString(m_WaitForString.clone(true));
            }
        } else {
            out.setWaitForString(m_WaitForString);
        }
        if (isDeep) {
            if (m_WaitForCursor != null) {
                out.setWaitForCursor(m_WaitForCursor.clone(true));
            }
        } else {
            out.setWaitForCursor(m_WaitForCursor);
        }
        if (isDeep) {
            if (m_WaitForScreen != null) {
                out.setWaitForScreen(m_WaitForScreen.clone(true));
            }
        } else {
            out.setWaitForScreen(m_WaitForScreen);
        }
        if (isDeep) {
            if (m_WaitWhileString != null) {
                out.setWaitWhileString(m_WaitWhileString.clone(true));
            }
        } else {
            out.setWaitWhileString(m_WaitWhileString);
        }
        if (isDeep) {
            if (m_WaitWhileScreen != null) {
                out.setWaitWhileScreen(m_WaitWhileScreen.clone(true));
            }
        } else {
            out.setWaitWhileScreen(m_WaitWhileScreen);
        }
        if (isDeep) {
            if (m_WaitWhileCursor != null) {
                out.setWaitWhileCursor(m_WaitWhileCursor.clone(true));
            }
        } else {
            out.setWaitWhileCursor(m_WaitWhileCursor);
        }
        return out;
    }

    /**
     * Writes every child under a fixed tag name, absent ones included. These names and this order
     * must match readObjectData, or children will be read into the wrong fields or come back
     * empty.
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        serializationHandler.writeChildObject("WaitHostQuiet",m_WaitHostQuiet);
        serializationHandler.writeChildObject("WaitForString",m_WaitForString);
        serializationHandler.writeChildObject("WaitForCursor",m_WaitForCursor);
        serializationHandler.writeChildObject("WaitForScreen",m_WaitForScreen);
        serializationHandler.writeChildObject("WaitWhileString",m_WaitWhileString);
        serializationHandler.writeChildObject("WaitWhileScreen",m_WaitWhileScreen);
        serializationHandler.writeChildObject("WaitWhileCursor",m_WaitWhileCursor);
    }

    /**
     * The externalized form carries no names, only position, so readExternal must read the same
     * seven slots in exactly this order. Reordering, adding or removing a child here makes streams
     * written before the change unreadable.
     */
    public void writeExternal(ObjectOutput outStream) throws IOException {
        safeWriteElement(outStream, m_WaitHostQuiet);
        safeWriteElement(outStream, m_WaitForString);
        safeWriteElement(outStream, m_WaitForCursor);
        safeWriteElement(outStream, m_WaitForScreen);
        safeWriteElement(outStream, m_WaitWhileString);
        safeWriteElement(outStream, m_WaitWhileScreen);
        safeWriteElement(outStream, m_WaitWhileCursor);
    }

    /**
     * Assigns all seven fields, so any value set earlier is replaced by whatever the handler
     * returns for each tag. The class argument selects the type to build, and the cast assumes the
     * handler returns that type.
     */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        m_WaitHostQuiet = (WaitHostQuiet_Element)deserializationHandler.readChildObject("WaitHostQuiet",WaitHostQuiet_Element.class);
        m_WaitForString = (WaitForString_Element)deserializationHandler.readChildObject("WaitForString",WaitForString_Element.class);
        m_WaitForCursor = (WaitForCursor_Element)deserializationHandler.readChildObject("WaitForCursor",WaitForCursor_Element.class);
        m_WaitForScreen = (WaitForScreen_Element)deserializationHandler.readChildObject("WaitForScreen",WaitForScreen_Element.class);
        m_WaitWhileString = (WaitWhileString_Element)deserializationHandler.readChildObject("WaitWhileString",WaitWhileString_Element.class);
        m_WaitWhileScreen = (WaitWhileScreen_Element)deserializationHandler.readChildObject("WaitWhileScreen",WaitWhileScreen_Element.class);
        m_WaitWhileCursor = (WaitWhileCursor_Element)deserializationHandler.readChildObject("WaitWhileCursor",WaitWhileCursor_Element.class);
    }

    /**
     * Mirrors writeExternal slot for slot. Each call consumes the next element from the stream, so
     * the order of these assignments is part of the wire format.
     */
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_WaitHostQuiet = (WaitHostQuiet_Element)safeReadElement(inStream, WaitHostQuiet_Element.class);
        m_WaitForString = (WaitForString_Element)safeReadElement(inStream, WaitForString_Element.class);
        m_WaitForCursor = (WaitForCursor_Element)safeReadElement(inStream, WaitForCursor_Element.class);
        m_WaitForScreen = (WaitForScreen_Element)safeReadElement(inStream, WaitForScreen_Element.class);
        m_WaitWhileString = (WaitWhileString_Element)safeReadElement(inStream, WaitWhileString_Element.class);
        m_WaitWhileScreen = (WaitWhileScreen_Element)safeReadElement(inStream, WaitWhileScreen_Element.class);
        m_WaitWhileCursor = (WaitWhileCursor_Element)safeReadElement(inStream, WaitWhileCursor_Element.class);
    }

    /**
     * Produces depth tab characters, the header line, and then each present child rendered one
     * level deeper. For example, at depth 1 with only WaitForString set, the output is a tab, the
     * header and a newline, followed by WaitForString's own toString(2). Absent children add
     * nothing.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < depth; ++i) {
            stringBuf.append("\t");
        }
        stringBuf.append("DisplayWaitCondition\n");
        // Raised only after the header, so the children are indented one tab more than this
        // element.
        depth++;
        if (getWaitHostQuiet() != null) {
            stringBuf.append(getWaitHostQuiet().toString(depth));
        }
        if (getWaitForString() != null) {
            stringBuf.append(getWaitForString().toString(depth));
        }
        if (getWaitForCursor() != null) {
            stringBuf.append(getWaitForCursor().toString(depth));
        }
        if (getWaitForScreen() != null) {
            stringBuf.append(getWaitForScreen().toString(depth));
        }
        if (getWaitWhileString() != null) {
            stringBuf.append(getWaitWhileString().toString(depth));
        }
        if (getWaitWhileScreen() != null) {
            stringBuf.append(getWaitWhileScreen().toString(depth));
        }
        if (getWaitWhileCursor() != null) {
            stringBuf.append(getWaitWhileCursor().toString(depth));
        }
        return stringBuf.toString();
    }

    public void setWaitHostQuiet(WaitHostQuiet_Element WaitHostQuiet) {
        this.m_WaitHostQuiet = WaitHostQuiet;
    }

    public WaitHostQuiet_Element getWaitHostQuiet() {
        return this.m_WaitHostQuiet;
    }

    /**
     * Creates an empty child only when none exists and otherwise returns the existing one, so
     * repeated calls share a single child and never discard values already set on it.
     */
    public WaitHostQuiet_Element addWaitHostQuiet() {
        if (getWaitHostQuiet() == null) {
            setWaitHostQuiet(new WaitHostQuiet_Element());
        }
        return this.m_WaitHostQuiet;
    }

    /**
     * Setting a sub-property creates the child if needed, so after this call getWaitHostQuiet is
     * non-null even when the value passed is null.
     */
    public void setWaitHostQuietFlicker(String Flicker) {
        addWaitHostQuiet().setFlicker(Flicker);
    }

    /**
     * Reading goes through addWaitHostQuiet, so calling this on an element without the child
     * creates an empty one. After that the child shows up in equals, the serializers and toString.
     */
    public String getWaitHostQuietFlicker() {
        return addWaitHostQuiet().getFlicker();
    }

    public void setWaitHostQuietTimeout(String Timeout) {
        addWaitHostQuiet().setTimeout(Timeout);
    }

    public String getWaitHostQuietTimeout() {
        return addWaitHostQuiet().getTimeout();
    }

    public void setWaitHostQuietBlankScreenTimeout(String BlankScreenTimeout) {
        addWaitHostQuiet().setBlankScreenTimeout(BlankScreenTimeout);
    }

    public String getWaitHostQuietBlankScreenTimeout() {
        return addWaitHostQuiet().getBlankScreenTimeout();
    }

    public void setWaitForString(WaitForString_Element WaitForString) {
        this.m_WaitForString = WaitForString;
    }

    public WaitForString_Element getWaitForString() {
        return this.m_WaitForString;
    }

    /**
     * Lazy creation shared by every WaitForString accessor below; setters and getters alike make
     * the child present.
     */
    public WaitForString_Element addWaitForString() {
        if (getWaitForString() == null) {
            setWaitForString(new WaitForString_Element());
        }
        return this.m_WaitForString;
    }

    public void setWaitForStringFlicker(String Flicker) {
        addWaitForString().setFlicker(Flicker);
    }

    public String getWaitForStringFlicker() {
        // Like every flattened getter in this class, this getter has the side effect of adding an
        // empty child when none is present.
        return addWaitForString().getFlicker();
    }

    public void setWaitForStringTimeout(String Timeout) {
        addWaitForString().setTimeout(Timeout);
    }

    public String getWaitForStringTimeout() {
        return addWaitForString().getTimeout();
    }

    public void setWaitForStringStartPosition(String StartPosition) {
        addWaitForString().setStartPosition(StartPosition);
    }

    public String getWaitForStringStartPosition() {
        return addWaitForString().getStartPosition();
    }

    public void setWaitForStringEndPosition(String EndPosition) {
        addWaitForString().setEndPosition(EndPosition);
    }

    public String getWaitForStringEndPosition() {
        return addWaitForString().getEndPosition();
    }

    public void setWaitForStringCaseSensitive(String CaseSensitive) {
        addWaitForString().setCaseSensitive(CaseSensitive);
    }

    public String getWaitForStringCaseSensitive() {
        return addWaitForString().getCaseSensitive();
    }

    /**
     * The text goes onto the same WaitForString child that holds the position, case and timeout
     * values set through the neighbouring setters.
     */
    public void setWaitForStringText(String Text) {
        addWaitForString().setText(Text);
    }

    public String getWaitForStringText() {
        return addWaitForString().getText();
    }

    public void setWaitForCursor(WaitForCursor_Element WaitForCursor) {
        this.m_WaitForCursor = WaitForCursor;
    }

    public WaitForCursor_Element getWaitForCursor() {
        return this.m_WaitForCursor;
    }

    /**
     * Lazily creates the WaitForCursor child; its flattened accessors cover flicker, timeout and
     * the two positions.
     */
    public WaitForCursor_Element addWaitForCursor() {
        if (getWaitForCursor() == null) {
            setWaitForCursor(new WaitForCursor_Element());
        }
        return this.m_WaitForCursor;
    }

    public void setWaitForCursorFlicker(String Flicker) {
        addWaitForCursor().setFlicker(Flicker);
    }

    public String getWaitForCursorFlicker() {
        return addWaitForCursor().getFlicker();
    }

    public void setWaitForCursorTimeout(String Timeout) {
        addWaitForCursor().setTimeout(Timeout);
    }

    public String getWaitForCursorTimeout() {
        return addWaitForCursor().getTimeout();
    }

    public void setWaitForCursorStartPosition(String StartPosition) {
        addWaitForCursor().setStartPosition(StartPosition);
    }

    public String getWaitForCursorStartPosition() {
        return addWaitForCursor().getStartPosition();
    }

    public void setWaitForCursorEndPosition(String EndPosition) {
        addWaitForCursor().setEndPosition(EndPosition);
    }

    public String getWaitForCursorEndPosition() {
        return addWaitForCursor().getEndPosition();
    }

    public void setWaitForScreen(WaitForScreen_Element WaitForScreen) {
        this.m_WaitForScreen = WaitForScreen;
    }

    public WaitForScreen_Element getWaitForScreen() {
        return this.m_WaitForScreen;
    }

    /**
     * Lazily creates the WaitForScreen child; its flattened accessors cover flicker, timeout and
     * the screen name.
     */
    public WaitForScreen_Element addWaitForScreen() {
        if (getWaitForScreen() == null) {
            setWaitForScreen(new WaitForScreen_Element());
        }
        return this.m_WaitForScreen;
    }

    public void setWaitForScreenFlicker(String Flicker) {
        addWaitForScreen().setFlicker(Flicker);
    }

    public String getWaitForScreenFlicker() {
        return addWaitForScreen().getFlicker();
    }

    public void setWaitForScreenTimeout(String Timeout) {
        addWaitForScreen().setTimeout(Timeout);
    }

    public String getWaitForScreenTimeout() {
        return addWaitForScreen().getTimeout();
    }

    public void setWaitForScreenScreenName(String ScreenName) {
        addWaitForScreen().setScreenName(ScreenName);
    }

    /**
     * Reading the screen name on an element with no WaitForScreen child creates one, which changes
     * what equals and the serializers see.
     */
    public String getWaitForScreenScreenName() {
        return addWaitForScreen().getScreenName();
    }

    public void setWaitWhileString(WaitWhileString_Element WaitWhileString) {
        this.m_WaitWhileString = WaitWhileString;
    }

    public WaitWhileString_Element getWaitWhileString() {
        return this.m_WaitWhileString;
    }

    /**
     * Lazily creates the WaitWhileString child, whose flattened accessors follow the same pattern
     * as WaitForString.
     */
    public WaitWhileString_Element addWaitWhileString() {
        if (getWaitWhileString() == null) {
            setWaitWhileString(new WaitWhileString_Element());
        }
        return this.m_WaitWhileString;
    }

    public void setWaitWhileStringFlicker(String Flicker) {
        addWaitWhileString().setFlicker(Flicker);
    }

    public String getWaitWhileStringFlicker() {
        return addWaitWhileString().getFlicker();
    }

    public void setWaitWhileStringTimeout(String Timeout) {
        addWaitWhileString().setTimeout(Timeout);
    }

    public String getWaitWhileStringTimeout() {
        return addWaitWhileString().getTimeout();
    }

    public void setWaitWhileStringStartPosition(String StartPosition) {
        addWaitWhileString().setStartPosition(StartPosition);
    }

    public String getWaitWhileStringStartPosition() {
        return addWaitWhileString().getStartPosition();
    }

    public void setWaitWhileStringEndPosition(String EndPosition) {
        addWaitWhileString().setEndPosition(EndPosition);
    }

    public String getWaitWhileStringEndPosition() {
        return addWaitWhileString().getEndPosition();
    }

    public void setWaitWhileStringCaseSensitive(String CaseSensitive) {
        addWaitWhileString().setCaseSensitive(CaseSensitive);
    }

    public String getWaitWhileStringCaseSensitive() {
        return addWaitWhileString().getCaseSensitive();
    }

    public void setWaitWhileStringText(String Text) {
        addWaitWhileString().setText(Text);
    }

    public String getWaitWhileStringText() {
        return addWaitWhileString().getText();
    }

    public void setWaitWhileScreen(WaitWhileScreen_Element WaitWhileScreen) {
        this.m_WaitWhileScreen = WaitWhileScreen;
    }

    public WaitWhileScreen_Element getWaitWhileScreen() {
        return this.m_WaitWhileScreen;
    }

    /**
     * Lazily creates the WaitWhileScreen child; as with the others, any accessor below makes the
     * child present.
     */
    public WaitWhileScreen_Element addWaitWhileScreen() {
        if (getWaitWhileScreen() == null) {
            setWaitWhileScreen(new WaitWhileScreen_Element());
        }
        return this.m_WaitWhileScreen;
    }

    public void setWaitWhileScreenFlicker(String Flicker) {
        addWaitWhileScreen().setFlicker(Flicker);
    }

    public String getWaitWhileScreenFlicker() {
        return addWaitWhileScreen().getFlicker();
    }

    public void setWaitWhileScreenTimeout(String Timeout) {
        addWaitWhileScreen().setTimeout(Timeout);
    }

    public String getWaitWhileScreenTimeout() {
        return addWaitWhileScreen().getTimeout();
    }

    public void setWaitWhileScreenScreenName(String ScreenName) {
        addWaitWhileScreen().setScreenName(ScreenName);
    }

    public String getWaitWhileScreenScreenName() {
        return addWaitWhileScreen().getScreenName();
    }

    public void setWaitWhileCursor(WaitWhileCursor_Element WaitWhileCursor) {
        this.m_WaitWhileCursor = WaitWhileCursor;
    }

    public WaitWhileCursor_Element getWaitWhileCursor() {
        return this.m_WaitWhileCursor;
    }

    /**
     * Lazily creates the WaitWhileCursor child, the last slot in the fixed order used by the
     * serializers and the getter list.
     */
    public WaitWhileCursor_Element addWaitWhileCursor() {
        if (getWaitWhileCursor() == null) {
            setWaitWhileCursor(new WaitWhileCursor_Element());
        }
        return this.m_WaitWhileCursor;
    }

    public void setWaitWhileCursorFlicker(String Flicker) {
        addWaitWhileCursor().setFlicker(Flicker);
    }

    public String getWaitWhileCursorFlicker() {
        return addWaitWhileCursor().getFlicker();
    }

    public void setWaitWhileCursorTimeout(String Timeout) {
        addWaitWhileCursor().setTimeout(Timeout);
    }

    public String getWaitWhileCursorTimeout() {
        return addWaitWhileCursor().getTimeout();
    }

    public void setWaitWhileCursorStartPosition(String StartPosition) {
        addWaitWhileCursor().setStartPosition(StartPosition);
    }

    public String getWaitWhileCursorStartPosition() {
        return addWaitWhileCursor().getStartPosition();
    }

    public void setWaitWhileCursorEndPosition(String EndPosition) {
        addWaitWhileCursor().setEndPosition(EndPosition);
    }

    /**
     * Goes through addWaitWhileCursor, so even this final getter can add an empty child to the
     * element.
     */
    public String getWaitWhileCursorEndPosition() {
        return addWaitWhileCursor().getEndPosition();
    }

    /**
     * Supplies the element name to the binding base class from the static field rather than from
     * the class's own name.
     */
    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Each call returns a fresh Enumeration over the shared static list, in the same child order
     * as the static block.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }
}
