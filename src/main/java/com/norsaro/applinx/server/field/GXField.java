package com.norsaro.applinx.server.field;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.emulation_common.display.GXIHostFieldAttributes;
import com.norsaro.util.GXPosition;

/**
 * contains field definition & content
 */

public class GXField implements GXIField, GXIHostFieldAttributes {

	private int m_origScreenSeqNumber;

	private GXPosition m_position;

	private int m_length;

	private String m_content;

	private boolean m_protectedType;

	private int m_dataType;

	private boolean m_visible;

	private boolean m_intesified;

	private boolean m_autoEnter;

	private int m_adjustment;

	private boolean m_autoCursorJump;

	private int m_foregroundColor;

	private int m_backgroundColor;

	private boolean m_isUnderlined;

	private boolean m_isBlinking;

	private boolean m_isBold;

	private String m_inputMask;

	private String m_originScreenName;

	private String m_name;

	/**
	 * -1 marks a field that is not one instance of a multiple field; the no-argument constructor
	 * keeps this default while every other member starts at zero, false or null.
	 */
	private int m_multipleIndex = -1;

	private boolean m_canBeBothProtectedUnprotected;
	
	private String m_translation;

	private GXPosition m_relativePosition;

	private String m_originalLabel;

	private String m_guid;

	private int m_type;

	private Mapping_Element m_mappingDefinition;

	public GXField() {
	}

	/**
	 * Each argument is stored as given. A mismatch between type and multipleIndex is not checked,
	 * so isMultiple() and getIndex() can disagree.
	 */
	public GXField(int type, String originScreenName, String name, int multipleIndex,
			boolean canBeBothProtectedUnprotected, int origScreenSeqNumber, GXPosition position,
			GXPosition relativePosition, int length, String content,
			boolean protectedType, int dataType, boolean visible, boolean intensified,
			boolean autoEnter, int adjustment, boolean autoCursorJump, int foregroundColor,
			int backgroundColor, boolean isBlinking, boolean isBold, boolean isUnderlined,
			String guid, Mapping_Element mapElement, String originalLabel,
			String inputMask) {
		m_type = type;
		m_origScreenSeqNumber = origScreenSeqNumber;
		m_position = position;
		m_length = length;
		m_content = content;
		m_protectedType = protectedType;
		m_dataType = dataType;
		m_visible = visible;
		m_intesified = intensified;
		m_autoEnter = autoEnter;
		m_adjustment = adjustment;
		m_autoCursorJump = autoCursorJump;
		m_foregroundColor = foregroundColor;
		m_backgroundColor = backgroundColor;
		m_isBlinking = isBlinking;
		m_isBold = isBold;
		m_isUnderlined = isUnderlined;
		m_guid = guid;
		m_mappingDefinition = mapElement;
		m_inputMask = inputMask;
		m_originScreenName = originScreenName;
		m_name = name;
		m_multipleIndex = multipleIndex;			
		m_canBeBothProtectedUnprotected = canBeBothProtectedUnprotected;			
		m_relativePosition = relativePosition;
		m_originalLabel = originalLabel;
	}

	/**
	 * Shallow copy: position, relative position and mapping definition are shared with the source,
	 * so changing them through one field also changes them for the copy. The translation is not
	 * passed to the other constructor, so the copy starts untranslated.
	 */
	public GXField(GXField field) {
		this(field.getType(), field.getScreenName(), field.getName(), field.getIndex(),
				field.getCanBeBothProtectedUnprotected(), field.getScreenSequenceNumber(),
				field.getPosition(), field.getRelativePosition(), field.getLength(),
				field.getContent(), field.isProtected(), field.getDataType(), 
				field.isVisible(), field.isHighIntensified(), field.isAutoEnter(), 
				field.getAdjustment(), field.isAutoCursorJump(), field.getFGColor(), 
				field.getBGColor(), field.isBlinking(), field.isBold(), 
				field.isUnderlined(), field.getUniqueId(), field.getMappingDefinition(),
				field.getOriginalLabel(), field.getInputMask());
	}

	/**
	 * 
	 * @return the name of the screen on which the field is located.
	 */
	public String getScreenName() {
		return m_originScreenName;
	}

	/**
	 * 
	 * @return the sequence number of the screen on which the field is located.
	 */
	public int getScreenSequenceNumber() {
		return m_origScreenSeqNumber;
	}
	/**
	 * 
	 * @return the name of the field.
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * 
	 * @return the index of the field if it is a multiple field , else -1.
	 */
	public int getIndex() {
		return m_multipleIndex;
	}

	/**
	 * 
	 * @return the field position on the screen.
	 */
	public GXPosition getPosition() {
		return m_position;
	}

	/**
	 * 
	 * @return lengths of the field content.
	 */
	public int getLength() {
		return m_length;
	}

	/**
	 * 
	 * @return the field content
	 */
	public String getContent() {
		return m_content;
	}

	/**
	 * 
	 * @return true if the field is protected , else returns false.
	 */
	public boolean isProtected() {
		return m_protectedType;
	}

	/**
	 * 
	 * @return true if the field is visible , else returns false.
	 */
	public boolean isVisible() {
		return m_visible;
	}

	/**
	 * 
	 * @return true if the field is high-intensified , else returns false.
	 */
	public boolean isHighIntensified() {
		return m_intesified;
	}

	/**
	 * 
	 * @return true if the field automatically passes to the next screen.
	 */
	public boolean isAutoEnter() {
		return m_autoEnter;
	}

	/**
	 * 
	 * @return the field foreground color.
	 */
	public int getFGColor() {
		return m_foregroundColor;
	}

	/**
	 * 
	 * @return the field background color.
	 */
	public int getBGColor() {
		return m_backgroundColor;
	}

	/**
	 * 
	 * @return boolean value if after the user enters the field , the host automatically jumps to the next
	 */
	public boolean isAutoCursorJump() {
		return m_autoCursorJump;
	}

	/**
	 * 
	 * @return true if the field is an application field as opposed to a host field.
	 */
	public boolean isAppField() {
		// Types 1 and 2 count as application fields; a collection indexes only these by name,
		// short name and unique id, so changing the set changes which fields those lookups can
		// find.
		return getType() == 1
				|| getType() == 2;
	}

	/**
	 * @return String visual content of the field.
	 */
	public String getVisualContent() {
		// Always null here, whatever the content holds.
		return null;
	}

	/**
	 * 
	 * @return true if the field is shown in reverse video.
	 */
	public boolean isReversedVideo() {
		// Always false; no member records reverse video.
		return false;
	}

	/**
	 * 
	 * @return true if the field is a multiple field, else false.
	 */
	public boolean isMultiple() {
		// Type 2 is both multiple and an application field, so every multiple field is also
		// returned by isAppField().
		return getType() == 2; // multiple
	}

	/**
	 * 
	 * @return the field data type
	 */
	public int getDataType() {
		return m_dataType;
	}

    /**
     * 
     * @return the field adjustment value
     */
    public int getAdjustment() {
		return m_adjustment;
	}

	/**
	 * 
	 * @return the input mask of the field.
	 */
	public String getInputMask() {
		return m_inputMask;
	}	

	/**
	 * 
	 * @param name
	 *            set the field name.
	 */
	public void setName(String name) {
		m_name = name;
	}
	
	/**
	 * 
	 * @param name
	 *            set the origin screen name of the field.
	 */
	public void setScreenName(String name) {
		m_originScreenName = name;
	}
		
	/**
	 * 
	 * @param posistion
	 *            set the field position on the screen.
	 */
	public void setPosition(GXPosition posistion) {
		m_position = posistion;
	}

	/**
	 * 
	 * @param length
	 *            set the field length.
	 */
	public void setLength(int length) {
		m_length = length;
	}

	/**
	 * 
	 * @param content
	 *            set the field content.
	 */
	public void setContent(String content) {
		m_content = content;
	}

	/**
	 * 
	 * @param isProtected
	 *            set the field as protected.
	 */
	public void setIsProtected(boolean isProtected) {
		m_protectedType = isProtected;
	}

	/**
	 * 
	 * @param type
	 *            set the field data type.
	 */
	public void setDataType(int type) {
		m_dataType = type;
	}

	/**
	 * 
	 * @param isVisible
	 *            set the visibility of the field.
	 */
	public void setIsVisible(boolean isVisible) {
		m_visible = isVisible;
	}

	/**
	 * 
	 * @param isHighIntesified
	 *            set a field as high-intensified.
	 */
	public void setIsHighIntensified(boolean isHighIntesified) {
		m_intesified = isHighIntesified;
	}

	/**
	 * 
	 * @param adjustment
	 *            set the field adjustment value
	 */
	public void setAdjustment(int adjustment) {
		m_adjustment = adjustment;
	}

	/**
	 * 
	 * @param color
	 *            set the field foreground color
	 */
	public void setFGColor(int color) {
		m_foregroundColor = color;
	}

	/**
	 * 
	 * @param color
	 *            set the field background color.
	 */
	public void setBGColor(int color) {
		m_backgroundColor = color;
	}

	/**
	 * 
	 * @param isJump
	 *            set the value of autoCursorJump.
	 */
	public void setIsAutoCursorJump(boolean isJump) {
		m_autoCursorJump = isJump;
	}

	/**
	 * 
	 * @return true if the field is a underlined field.
	 */
	public boolean isUnderlined() {
		return m_isUnderlined;
	}

	/**
	 * 
	 * @return true if the field is a blinking field.
	 */
	public boolean isBlinking() {
		return m_isBlinking;
	}

	/**
	 * 
	 * @return true if the field is a bold field.
	 */
	public boolean isBold() {
		return m_isBold;
	}

	/**
	 * 
	 * @return the field type.
	 */
	public int getType() {
		return m_type;

	}

	/**
	 * Changing the type after the field has been added to a GXFieldCollection does not re-index it
	 * there; the name tables keep reflecting the type it had when added.
	 */
	public void setType(int i) {
		m_type = i;
	}

	public boolean getCanBeBothProtectedUnprotected() {
		return m_canBeBothProtectedUnprotected;
	}

	/**
	 * 
	 * @param txt
	 *            set a new translation for the field.
	 */
	public void setTranslation(String txt) {
		m_translation = txt;
	}

	/**
	 * 
	 * @return the translation of the field.
	 */
	public String getTranslation() {
		return m_translation;
	}

	/**
	 * 
	 * @return true if the field has a non-empty translation.
	 */
	public boolean isTranslated() {
		// A translation of "" counts as untranslated, the same as null.
		return (m_translation != null) && (!m_translation.equals(""));
	}

	/**
	 * 
	 * @return the field position relative to its label.
	 */
	public GXPosition getRelativePosition() {
		return m_relativePosition;
	}

	/**
	 * 
	 * @param relativePosition
	 *            define the field position relative to its label.
	 */
	public void setRelativePosition(GXPosition relativePosition) {
		m_relativePosition = relativePosition;
	}

	/**
	 * 
	 * @param isUnderlined
	 *            set the field underlined property.
	 */
	public void setIsUnderlined(boolean isUnderlined) {
		m_isUnderlined = isUnderlined;
	}

	/**
	 * 
	 * @param isBlinking
	 *            set the field blinking property.
	 */
	public void setIsBlinking(boolean isBlinking) {
		m_isBlinking = isBlinking;
	}

	/**
	 * 
	 * @param isBold
	 *            set the field bold property.
	 */
	public void setIsBold(boolean isBold) {
		m_isBold = isBold;
	}

	/**
	 * 
	 * @return the field's unique id.
	 */
	public String getUniqueId() {
		return m_guid;
	}

	public Mapping_Element getMappingDefinition() {
		return m_mappingDefinition;
	}

	/**
	 * 
	 * @return the original label of the field.
	 */

	public String getOriginalLabel() {
		return m_originalLabel;
	}

	/**
	 * 
	 * @param originalLabel
	 *            set the original label of the field.
	 */

	public void setOriginalLabel(String originalLabel) {
		m_originalLabel = originalLabel;
	}
	
}
