package com.norsaro.emulation.natux;

import com.norsaro.emulation_common.display.element.OutboundField_Element;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundField;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;

import java.awt.Color;
import java.io.Serializable;

/**
 * The field object received from the outbound stream.
 */
public class GXOutboundField implements GXIOutboundField, Serializable, GXICopyable {

    /**
     * The serial version uid.
     */
    private static final long serialVersionUID = 1L;

    /*
     * This field attributes are the same as defined in the natux class GXNatuxConsts
     */
    /**
     * Attribute indicating if the field should be handled as protected.
     */
    private boolean isProtected;

    /**
     * Attribute indicating if the field can only hold alphanumeric characters.
     */
    private boolean isAlphanumeric;

    /**
     * Attribute indicating if the field should only accept numeric characters.
     */
    private boolean isNumericOnly;

    /**
     * Attribute indicating if the field should be hidden after retrieving.
     */
    private boolean isHidden;

    /**
     * Attribute indicating if the field should be handled as intensified.
     */
    private boolean isIntensified;

    /**
     * Attribute indicating if the field should be handled as reversed.
     */
    private boolean isReversed;

    /**
     * Attribute indicating if the field should be handled as underlined.
     */
    private boolean isUnderlined;

    /**
     * Attribute indicating if the field should be handled as blinking.
     */
    private boolean isBlinking;

    /**
     * Attribute indicating if the help functionality is available for this field.
     */
    private boolean isHelpAvailable;

    /**
     * Attribute indicating if the colors should be handled viable for this field.
     */
    private boolean isColors;

    /**
     * Attribute indicating if the content of this field is the window message line.
     */
    private boolean isMessageLine;

    /**
     * Attribute indicating if the field is the parent window message line.
     */
    private boolean isWindowMessageLine;

    /**
     * The field position.
     */
    private GXPosition position;

    /**
     * The foreground color.
     */
    private Color foregroundColor;

    /**
     * The background color.
     */
    private Color backgroundColor;

    /**
     * The filler character to be used when retrieve the record.
     */
    private char fillerCharacter;

    /**
     * The field is persistent if it is defined within a window and will not
     * move between the screens.
     */
    private boolean isPersistent = false;

    /**
     * The field should be aligned right to left.
     */
    private boolean isFieldRtl = false;

    /**
     * The content of this field.
     */
    private String content;

    /**
     * All attributes as defined in the <code>GXNatuxConsts</code> class.
     */
    private short allAttributes;

    /**
     * The class constructor.
     */
    public GXOutboundField() {
    }

    /**
     * Creates an outbound field object by the bound element retrieved from
     * XML.
     * @param imageElement bound through Castor class
     */
    public GXOutboundField(OutboundField_Element imageElement) {
        // The attributes are truncated to a short. Any flag above bit 15 is lost, and bit 15 would
        // make the value negative.
        this.setContent(imageElement.getContent());
        this.setPosition(new GXPosition(imageElement.getPositionRow(), imageElement.getPositionColumn()));
        this.setAttributes((short) imageElement.getAttributes());
        this.setFillerCharacter((char) imageElement.getFillerCharacter());
        // The colours are rebuilt from packed RGB ints with the alpha channel ignored, so they
        // mirror the getRGB values written by toXMLBindElement.
        this.setBackgroundColor(new Color(imageElement.getBackgroundColor()));
        this.setForegroundColor(new Color(imageElement.getForegroundColor()));
    }

    /**
     * Sets the position.
     * @param position the position to set
     */
    public void setPosition(GXPosition position) {
        this.position = position;
    }

    /**
     * Sets the text content.
     * @param content the text to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Sets filler character.
     * @param fillerCharacter the filler to set
     */
    public void setFillerCharacter(char fillerCharacter) {
        this.fillerCharacter = fillerCharacter;
    }

    /**
     * Sets the background color.
     * @param backgroundColor the background to set
     */
    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Sets the foreground color.
     * @param foregroundColor the foreground to set
     */
    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    /**
     * Grabs all field attributes.
     * @param attributes the attributes to set
     */
    public void setAttributes(short attributes) {
        // perform an AND for each attribute with the short integer
        this.allAttributes = attributes;
        //text attributes...................................................
        this.isBlinking = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_BLINKING) > 0;
        // Every flag tests with > 0. This works because each mask is a positive single bit below
        // 0x8000, so a masked result can never be negative.
        this.isHelpAvailable = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_HELPONLINE) > 0;
        this.isHidden = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_HIDDEN) > 0;
        this.isIntensified = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_INTENSIFIED) > 0;
        this.isMessageLine = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_MSG_LINE) > 0;
        this.isNumericOnly = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_NUMERIC) > 0;
        this.isProtected = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_PROTECTED) > 0;
        this.isReversed = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_REVERSE) > 0;
        this.isUnderlined = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_UNDERLINE) > 0;
        this.isWindowMessageLine = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_MSG_LINE_PARENT) > 0;
        this.isAlphanumeric = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_ALPHANUMERIC) > 0;
        this.isColors = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_COLORS) > 0;
        this.isPersistent = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_PERSISTENT) > 0;
        this.isFieldRtl = (attributes & GXNatuxConsts.FIELD_ATTRIBUTE_RTL_FIELD) > 0;
        //..................................................text attributes
    }

    /**
     * Sets protected flag.
     * @param isProtected protected flag to be set
     */
    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    /**
     * Returns background color.
     * @return the backgroundColor
     */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns field position.
     * @return position retrieved
     */
    public GXPosition getPosition() {
        return position;
    }

    /**
     * Returns the content.
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * Returns the filler character.
     * @return the fillerCharacter
     */
    public char getFillerCharacter() {
        return fillerCharacter;
    }

    /**
     * Returns the foreground color.
     * @return the foregroundColor
     */
    public Color getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Returns the is blinking.
     * @return the isBlinking flag
     */
    public boolean isBlinking() {
        return isBlinking;
    }

    /**
     * Returns the is help available.
     * @return the isHelpAvailable flag
     */
    public boolean isHelpAvailable() {
        return isHelpAvailable;
    }

    /**
     * Returns the is hidden.
     * @return the isHidden flag
     */
    public boolean isHidden() {
        return isHidden;
    }

    /**
     * Returns the is intensified.
     * @return the isIntensified flag
     */
    public boolean isIntensified() {
        return isIntensified;
    }

    /**
     * Returns the is message line.
     * @return the isMessageLine flag
     */
    public boolean isMessageLine() {
        return isMessageLine;
    }

    /**
     * Returns the is numeric only.
     * @return the isNumericOnly flag
     */
    public boolean isNumericOnly() {
        return isNumericOnly;
    }

    /**
     * Returns the is protected.
     * @return the isProtected flag
     */
    public boolean isProtected() {
        return isProtected;
    }

    /**
     * Returns the is reversed.
     * @return the isReversed flag
     */
    public boolean isReversed() {
        return isReversed;
    }

    /**
     * Returns the is underlined.
     * @return the isUnderlined flag
     */
    public boolean isUnderlined() {
        return isUnderlined;
    }

    /**
     * Returns the is window message line.
     * @return the isWindowMessageLine flag
     */
    public boolean isWindowMessageLine() {
        return isWindowMessageLine;
    }

    /**
     * Returns the is alphanumeric.
     * @return the isAlphanumeric flag
     */
    public boolean isAlphanumeric() {
        return isAlphanumeric;
    }

    /**
     * Returns the is colors.
     * @return the isColors flag
     */
    public boolean isColors() {
        return isColors;
    }

    /**
     * Returns the is persistent.
     * @return the isPersistent flag
     */
    public boolean isPersistent() {
        return isPersistent;
    }

    /**
     * Returns RTL field flag.
     * @return field should be set RTL
     */
    public boolean isFieldRtl() {
        return isFieldRtl;
    }

    /**
     * Sets RTL field flag.
     * @param rtl sets the RTL flag
     */
    public void setFieldRtl(boolean rtl) {
        isFieldRtl = rtl;
    }

    /**
     * Returns a string description of this object.
     * @return object as readable string
     */
    public String toString() {
        return "position: " + position + " content: [" + content + "]";
    }

    /**
     * Builds up the Castor bound field element and returns it.
     * @return the bound field element
     */
    public OutboundField_Element toXMLBindElement() {
        OutboundField_Element ret = new OutboundField_Element();

        ret.setContent(this.getContent());
        ret.setAttributes(allAttributes);
        // The background and foreground colours must be non-null, or this throws
        // NullPointerException.
        ret.setBackgroundColor(this.getBackgroundColor().getRGB());
        ret.setForegroundColor(this.getForegroundColor().getRGB());
        ret.setFillerCharacter(this.getFillerCharacter());
        ret.setPositionRow(position.getRow());
        ret.setPositionColumn(position.getColumn());
        return ret;
    }

    /**
     * Processes a single field object by converting it to RTL if the application
     * language is of RTL style.
     * @param outboundField the field to be processed.
     * @param currentInboundImage the current screen
     * @param isAppRTL if the Natural application language is of RTL style
     * @param isOffsetNeeded if the java offset has to be taken into account
     * @param removeWindowFrame if true window frame will be removed from
     * outbound field
     * @param natuxScreenWidth the natux screen width
     * @return the outbound field for the display
     */
    public static GXOutboundField process(GXOutboundField outboundField, GXOutboundScreen currentInboundImage, boolean isAppRTL,
                                          boolean isOffsetNeeded, boolean removeWindowFrame, int natuxScreenWidth) {
        // A null content counts as length 0 for mirroring; reverseString is still called with
        // null.
        int contentLength = (outboundField.getContent() != null) ? outboundField.getContent().length() : 0;
        GXPosition pos = outboundField.getPosition();
        // Mirroring happens before the window frame is removed and before the offset is applied,
        // so both later steps work on the mirrored column.
        if (isAppRTL) {
            //mirror position for rtl
            pos = mirrorPosition(pos, contentLength, natuxScreenWidth);

            //mirror content
            outboundField.setContent(GXStringUtil.reverseString(outboundField.getContent()));

        }
        if (removeWindowFrame) {
            pos = GXOutboundScreen.removeWindowFrame(pos, isAppRTL, natuxScreenWidth);
        }
        if (isOffsetNeeded) {
            // The offset is +1 for RTL and -1 otherwise.
            int offset = (isAppRTL) ? 1 : -1 * 1;
            pos = new GXPosition(pos.getRow(), pos.getColumn() + offset);
        }
        // The field passed in is changed in place and then returned; no copy is made.
        outboundField.setPosition(pos);
        return outboundField;
    }

    /**
     * Mirrors the position according to the length and current screen width.
     * @param oldPos the old position
     * @param contentLength the content length
     * @param natuxScreenWidth the natux screen width
     * @return the moved position
     */
    public static GXPosition mirrorPosition(GXPosition oldPos, int contentLength, int natuxScreenWidth) {
        // Example: width 80, column 10 and length 5 give 80 - 10 + 1 - 4 = 67. This keeps the
        // mirrored field's right end at the column opposite the original left end.
        return new GXPosition(oldPos.getRow(),
                natuxScreenWidth - oldPos.getColumn() + 1 - (contentLength - 1));
    }

    /**
     * Copies all elements of this instance of <code>GXICopyable</code>
     * into the given target.
     * @param dest the target where to copy this object
     */
    public void copyInto(Object dest) {
        GXOutboundField cs = (GXOutboundField) dest;
        cs.setBackgroundColor(this.backgroundColor);
        cs.setContent(this.content);
        cs.setFillerCharacter(this.fillerCharacter);
        cs.setForegroundColor(this.foregroundColor);
        // The position is cloned, but the content and colours are shared with the source.
        cs.setPosition((GXPosition) this.position.clone());
        // setAttributes resets every flag from allAttributes, so the protected flag is copied
        // again afterwards to carry any setProtected override. An RTL override set through
        // setFieldRtl is carried over the same way.
        cs.setAttributes(this.allAttributes);
        cs.setProtected(this.isProtected);
        cs.setFieldRtl(this.isFieldRtl);
    }

    /**
     * Performs equality only for the position of both objects.
     * @param obj the object to be compared with itself
     * @return flag if both objects are equal
     */
    public boolean equals(Object obj) {
        // Only the position is compared. Content, attributes and colours are ignored, and hashCode
        // is not overridden to match this equals.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GXOutboundField)) {
            return false;
        }
        // This throws NullPointerException if this field has no position.
        return this.getPosition().equals(((GXOutboundField) obj).getPosition());
    }
}
