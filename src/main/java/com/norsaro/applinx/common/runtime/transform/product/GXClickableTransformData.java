/*
 * Transform data for something the user clicks, namely an image, link or button, with its click
 * event, image, text and an optional leading label. Subclasses such as the calendar reuse it and
 * may override the image getter. Serialization appends the trigger type as an int, then the four
 * objects, after the base fields.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXClickableTransformData extends GXAbstractTransformData {

	private static final long serialVersionUID = 1L;
	/**
	 * Trigger type codes stored in m_triggerType; they are static but not final, so assigning one
	 * changes that code for every instance.
	 */
	public static int IMAGE = 0;
	public static int LINK = 1;
	public static int BUTTON = 2;
	/**
	 * An instance made with the no-argument constructor stays an image trigger until readExternal
	 * sets the type.
	 */
	private int m_triggerType = IMAGE;
	private GXIClickEvent m_clickEvent = null;
	private String m_triggerImage = null;
	private String m_triggerText = null;
	private GXTextTransformData m_textData = null;

	public GXClickableTransformData() {
	}

	public GXClickableTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		GXIClickEvent clickEvent,
		int triggerType,
		String triggerImage,
		String triggerText,
		GXTextTransformData textData) 
	{
		super(position, regionsToHide, style);
		m_clickEvent = clickEvent;
		m_triggerType = triggerType;
		m_triggerImage = triggerImage;
		m_triggerText = triggerText;
		m_textData = textData;
	}

	public int getTriggerType() {
		return m_triggerType;
	}

	/**
	 * The leading label is the text data passed as the last constructor argument.
	 */
	public GXTextTransformData getLeadingLabel() {
		return m_textData;
	}

	public String getTriggerImage() {
		return m_triggerImage;
	}

	public String getTriggerText() {
		return m_triggerText;
	}

	public GXIClickEvent getClickEvent() {
		return m_clickEvent;
	}

	/**
	 * Reads the int type first and then the event, image, text and label, the same order
	 * writeExternal uses; a subclass reads its own fields only after this returns.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_triggerType = in.readInt();
		m_clickEvent = (GXIClickEvent) in.readObject();
		m_triggerImage = (String) in.readObject();
		m_triggerText = (String) in.readObject();
		m_textData = (GXTextTransformData) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_triggerType);
		out.writeObject(m_clickEvent);
		out.writeObject(m_triggerImage);
		out.writeObject(m_triggerText);
		out.writeObject(m_textData);
	}
}
