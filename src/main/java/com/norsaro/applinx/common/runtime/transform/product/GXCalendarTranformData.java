/*
 * Clickable transform that attaches date inputs, each a field with its format, and falls back to a
 * built-in image when no trigger image is given. Its date inputs go into the stream after all the
 * clickable fields.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXCalendarTranformData extends GXClickableTransformData {

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_DALENDAR_IMAGE = "images/calendar.gif";
	private GXDateInput[] m_dateInputs = null;

	public GXCalendarTranformData() {
	}

	public GXCalendarTranformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		GXDateInput[] dateInputs,
		int triggerType,
		String imageName,
		String caption,
		GXTextTransformData textData) 
	{
		// No click event is passed up, so getClickEvent returns null for calendars built here.
		super(position, regionsToHide, style, null, triggerType, imageName, caption, textData);
		m_dateInputs = dateInputs;
	}

	public GXDateInput[] getInputFields() {
		return m_dateInputs;
	}

	/**
	 * Returns the superclass image, or the default calendar image path when that is null; for
	 * example, a calendar built with imageName null shows the default image.
	 */
	public String getTriggerImage(){
		String img = super.getTriggerImage();
		if (img == null) img = DEFAULT_DALENDAR_IMAGE;
		return img;
	}

	/**
	 * Order must match writeExternal: superclass fields first, then the date inputs.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_dateInputs = (GXDateInput[]) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_dateInputs);
	}
}
