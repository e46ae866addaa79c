package com.norsaro.emulation.display;

import com.norsaro.emulation_common.display.GXIHostFieldAttributes;
import com.norsaro.util.GXPosition;

public interface GXIHostField extends GXIHostFieldAttributes  {

	/**
	 * @return Returns the original screen sequence number in which the field
	 *         has been captured.
	 * @label get screen sequence number
	 */
	public int getOriginScreenSeqNumber();
  
	/**
	 * @return
	 * @label get the position
	 */
	public GXPosition getPosition();
  
	/**
	 * @return
	 * @label get the length
	 */
	public int getLength();
  
	/**
	 * @return Returns the text content of the field.
	 * @label get the content
	 */
	public String getContent();
  
	/**
	 * @return Returns true if the field is write protected.
	 * @label is protected
	 */
	public boolean isProtected();
  
	/**
	 * Returns the Data Type The Data Type represented here is only valid for
	 * Natux Nat II Technology. It may be one of the following constants:
	 *<pre>
	 * <b>TAG</b><br>
	 * <i>TEXT</i> : Read Only Field<br>
	 * <i>COMMANDO</i> : Read Only Numeric Field<br>
	 * <i>NUMERIC</i> : Normal Numeric Field<br>
	 * <i>ALPHA</i> : Normal Alpha Field<br>
	 * </pre>
	 *@return Returns the field type of the field.
	 * @label get the data type
	 */
	public int getDataType();
  
	/**
	 * @return Returns true if the field is visible.
	 * @label is visible
	 */
	public boolean isVisible();
  
	/**
	 * @return Returns true if the field content is displayed using a highlight
	 *         color.
	 * @label intensified
	 */
	public boolean isHighIntensified();
  
	/**
	 * @return Returns true if the field has an auto-enter attribute. This means
	 *         the field may be updated only if all other fields of the screen
	 *         are protected.
	 * @label is auto enter
	 */
	public boolean isAutoEnter();
  
	/**
	 * @return Returns the adjustmet attribute of the field.
	 * @label get adjustment
	 */
	public int getAdjustment();
  
	/**
	 * @return Returns an indication whether or not the cursor will be auto
	 *         jumped to the next field if the field is entirely filled up.
	 * @label is auto jump
	 */
	public boolean isAutoCursorJumpWhenFieldIsFilled();
  
	/**
	 * @return Returns the foreground color of the field as specified in
	 *         GXConstants. COLOR_BLACK, COLOR_BLUE, COLOR_CYAN ...
	 * @label get foreground color
	 */
	public int getFGColor();
  
	/**
	 * @return Returns the background color of the field as specified in
	 *         GXConstants. COLOR_BLACK, COLOR_BLUE, COLOR_CYAN ...
	 * @label get background color
	 */
	public int getBGColor();
}
