/*
 * Holds one screen field, either a host field or an application field, with its text, 1-based
 * linear screen position and length, display attributes and app-field mapping data.
 * GXFieldTableUtils builds these records and copies them through the copy constructor when it
 * splits host fields or adds app-field occurrences. The stored row and column are set separately
 * and are not derived from the position.
 */
package com.norsaro.applinx.common.fieldstable;

import com.norsaro.applinx.common.ci_interfaces.GXIGuiPropertiesInterface;
import com.norsaro.emulation_common.GXHostUtils;

public class GXField
{
	// Content
	private String text = "";
	private String orgText = "";
	/**
	 * isTranslated treats both null and an empty string as not translated.
	 */
	private String translation = null; // May be null for text field

	// Screen Position
	private int position;
	private int col;
	private int row;
	
	private int tabIndex;

	// Screen Attributes
	private int length;
	/**
	 * Any nonzero value counts as intensified in isIntensified.
	 */
	private int intensified;
	private int hidden;    // 0 = not hidden, otherwise hidden
	/**
	 * -1 means no colour is set. isEabElement is true once either colour differs from -1.
	 */
	private int backColor = -1;
	private int foreColor = -1;

	// App-Field Attributes
	private boolean isAppField         = false; 	// true = app-field, false = host-field
	private String  appFieldName       = ""; 
	private int hostFieldIndex;								// In case field is part of text field, this index is set to the real host field index 
	/**
	 * -1 means not multiple. GXFieldTableUtils sets 0 on the representing occurrence and 1, 2, …
	 * on the further occurrences.
	 */
	private int multipleAppFieldIndex  = -1;     // Index for multiple app field aliases
	
	// Field parameters
	private boolean isInput;
	private boolean isUnderlined;
	private boolean isBold;
	private boolean isReversed;
	private boolean m_isBlinking;
	
	// Parameters for Java GUI display
	private GXIGuiPropertiesInterface m_GuiElement;
	
	/**
	 * Only set through setEndPosition or the copy constructor; nothing here computes it from
	 * position and length.
	 */
	private int endPosition;
	
	private String m_inputMask;

	public GXField() {}

	/**
	 * Copies content, position, length, attributes and app-field data. col, row, tabIndex and the
	 * GUI element keep their defaults, so the copy reports isGuiElement false.
	 */
	public GXField(GXField fieldToClone){
		position			= fieldToClone.position;
		length				= fieldToClone.length;
		appFieldName		= fieldToClone.appFieldName;
		isAppField			= fieldToClone.isAppField;
		hostFieldIndex		= fieldToClone.hostFieldIndex;
		isInput				= fieldToClone.isInput;
		hidden				= fieldToClone.hidden;
		intensified			= fieldToClone.intensified; 
		orgText				= fieldToClone.orgText;
		text				= fieldToClone.text;
		backColor			= fieldToClone.backColor;
		foreColor			= fieldToClone.foreColor;
		multipleAppFieldIndex = fieldToClone.multipleAppFieldIndex;
		translation			= fieldToClone.translation;
		isBold				= fieldToClone.isBold;
		isUnderlined		= fieldToClone.isUnderlined;
		isReversed			= fieldToClone.isReversed;
		isUnderlined		= fieldToClone.isUnderlined;
		endPosition			= fieldToClone.endPosition;
		m_inputMask			= fieldToClone.m_inputMask;
		m_isBlinking		= fieldToClone.isBlinking();
	}

	/**
	 * A field is multiple when multipleAppFieldIndex is 0 or higher, which includes the
	 * representing occurrence.
	 */
	public boolean isIntensified() { return (intensified != 0); }
	public boolean isHidden() 	   { return (hidden != 0); }
	public boolean isAppFieldMultiple() { return (multipleAppFieldIndex >= 0); }
	public boolean isTranslated() { return (translation != null && translation.length() > 0);} 

	/**
	 * Works from the linear position, not the stored row. For example, with width 80, position 81
	 * gives (80)/80+1 = 2. A width of 0 falls back to the default host width.
	 */
	public int getRowPosition(int width) {
		if (width == 0) {
			width = GXHostUtils.DEFAULT_SIZE.getWidth();
		}
		return (position-1)/width+1;
	}

	/**
	 * For example, with width 80, position 81 gives 0+1 = 1 and position 80 gives 79+1 = 80. A
	 * width of 0 uses the default host width.
	 */
	public int getColPosition(int width) {
		if (width == 0) {
			width = GXHostUtils.DEFAULT_SIZE.getWidth();
		}
		return (((position-1) % width)+1);
	}

	public boolean isEabElement() { return (foreColor != -1 || backColor != -1); }
	public boolean isGuiElement() { return m_GuiElement !=null;}

	public int getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(int position) {
		this.endPosition = position;
	}

	public String  getText() 	 { return text; }
	/**
	 * Returns the same value as getText. setContent likewise writes the same field as setText.
	 */
	public String  getContent() 	 { return text; }
	public String  getOriginalText() { return orgText; }
	public int     getPosition() 	 { return position; }
	public int     getTabIndex() 	 { return tabIndex; }
	public int     getLength() 		 { return length; }
	public int     getBackColor() 	 { return backColor; }
	public int     getForeColor() 	 { return foreColor; }
	public int     getColumn() 		 { return col; }
	public int     getRow() 		 { return row; }
	public int     getIntensified() { return intensified;}
	public int     getHidden()		 { return hidden; }
	public boolean isAppField()		 { return isAppField; }
	public boolean isInput()		 { return isInput; }
	public boolean isUnderlined()	 { return isUnderlined; }
	public boolean isBlinking() 	 { return m_isBlinking; }
	public int     getHostFieldIndex() 	 { return hostFieldIndex; }
	public String  getTranslation()  { return translation; }
	public boolean isBold()			 { return isBold; }
	public boolean isReversed()		 { return isReversed; }
	/**
	 * Returns appFieldName. setName and setAppFieldName both write it.
	 */
	public String  getName() 		 { return appFieldName; }
	public int 	   getMultipleAppFieldIndex() {return multipleAppFieldIndex; }
	public GXIGuiPropertiesInterface getGuiElement() {return m_GuiElement;}
	public String getInputMask() {return m_inputMask;}

	/**
	 * None of the setters validates its input, so a null text or an out-of-range position is
	 * stored as given.
	 */
	public void setText(String i_text) 	{text = i_text;}
	public void setOriginalText(String i_text) 	{orgText = i_text;}
	public void setPosition(int i_pos) 	{position = i_pos;}
	public void setColumn(int i_col) 	{col = i_col;}
	public void setRow(int i_row) 		{row = i_row;}
	public void setTabIndex(int i_index) 	{tabIndex = i_index;}
	public void setLength(int i_len) 	{length = i_len;}
	public void setIntensified(int i_intensified)	{intensified = i_intensified;}
	public void setHidden(int i_hidden)		{hidden = i_hidden;}
	public void setBackColor(int i_color)		{backColor = i_color;}
	public void setForeColor(int i_color)		{foreColor = i_color;}
	public void setIsAppField(boolean i_isAppField) {isAppField = i_isAppField;}
	public void setAppFieldName(String i_name) {appFieldName = i_name;}
	public void setHostFieldIndex(int i_index)	{hostFieldIndex = i_index;}
	public void setMultipleAppFieldIndex(int i_index) {multipleAppFieldIndex = i_index;}	 
	public void setIsInput(boolean i_isInput) {isInput = i_isInput;}
	public void setIsUnderlined(boolean i_isUnderlined) {isUnderlined = i_isUnderlined;}
	public void setTranslation(String i_translation) {translation = i_translation;}
	public void setIsBold(boolean i_isBold) {isBold= i_isBold;}
	public void setIsReversed(boolean i_isReversed) {isReversed= i_isReversed;}
	public void setGuiElement(GXIGuiPropertiesInterface element) {m_GuiElement = element;}	
	public void setIsBlinking(boolean isBlinking) { this.m_isBlinking = isBlinking; }
	public void setName(String name) { this.appFieldName = name; }
	public void setContent(String content) { this.text = content; }
	public void setInputMask(String mask){this.m_inputMask = mask;}

}
