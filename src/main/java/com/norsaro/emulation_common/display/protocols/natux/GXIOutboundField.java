/*
 * Declares getter-only access to one screen field's position, text, filler character, foreground
 * and background colors, and display and input flags; no setters are declared, and implementations
 * supply every value.
 */
package com.norsaro.emulation_common.display.protocols.natux;

import com.norsaro.util.GXPosition;

import java.awt.Color;

/**
 * A field of a natux host screen: position, content and attributes.
 */
public interface GXIOutboundField
{
	public Color getBackgroundColor();

	public GXPosition getPosition();

	public String getContent();

	public char getFillerCharacter();

	public Color getForegroundColor();

	public boolean isBlinking();

	public boolean isHelpAvailable();

	public boolean isHidden();

	public boolean isIntensified();

	public boolean isMessageLine();

	public boolean isNumericOnly();

	public boolean isProtected();

	public boolean isReversed();

	public boolean isUnderlined();

	public boolean isWindowMessageLine();

	/**
	 * isAlphanumeric and isNumericOnly are separate flags, and the interface does not say whether
	 * both may be true at once.
	 */
	public boolean isAlphanumeric();

	public boolean isColors();

	public boolean isPersistent();

	public boolean isFieldRtl();

}
