/*
 * Declares an editable text field tag whose text can be flagged as a password.
 */
package com.norsaro.applinx.presentation.tags;

public interface GXITextFieldTag extends GXITag
	{

	public boolean isPassword();

	public void setPassword(boolean isPassword);

	public String getText();

	public void setText(String value);
	}
