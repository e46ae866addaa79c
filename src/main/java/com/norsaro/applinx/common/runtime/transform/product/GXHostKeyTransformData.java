/*
 * Transform that carries an array of host keys together with rectangles to hide. It has no
 * position or style, and its keys are written after the base fields.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenRectangle;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXHostKeyTransformData extends GXAbstractTransformData {

	private static final long serialVersionUID = 1L;
	private GXHostKey[] m_hostKeys = null;

	public GXHostKeyTransformData() {
	}

	public GXHostKeyTransformData(GXHostKey[] hostKeys, GXScreenRectangle[] regionsToHide) {
		// Position and style are null, so getPosition and getStyle return null here.
		super(null, regionsToHide, null);
		m_hostKeys = hostKeys;
	}

	public GXHostKey[] getHostKeys() {
		return m_hostKeys;
	}

	/**
	 * The key array is read right after the base fields, matching writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_hostKeys = (GXHostKey[]) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_hostKeys);
	}
}
