/*
 * Transform for a line of a given length with an optional caption; the caption and length are
 * appended after the base fields when serialized.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXLineTransformData extends GXAbstractTransformData {

	private static final long serialVersionUID = 1L;
	private GXTextTransformData m_caption;
	private int m_length;

	public GXLineTransformData() {
	}

	public GXLineTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		GXTextTransformData caption,
		int length) 
	{
		super(position, regionsToHide, style);
		m_caption = caption;
		// The length is stored as given, with no range check.
		m_length = length;
	}

	public GXTextTransformData getCaption() {
		return m_caption;
	}

	public int getLength() {
		return m_length;
	}

	/**
	 * Reads the caption object and then the length int, mirroring writeExternal; reading the int
	 * before the object would misread the stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_caption = (GXTextTransformData) in.readObject();
		m_length = in.readInt();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_caption);
		out.writeInt(m_length);
	}
}
