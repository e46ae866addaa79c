/*
 * Menu transform holding the menu items, the screen position of the input that takes the chosen
 * action value, and whether that input is shown. It has no base position, and serialization
 * appends the input position and the items after the base fields.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXMenuTransformData extends GXAbstractTransformData {

	private static final long serialVersionUID = 1L;
	private GXScreenPosition m_inputPosition;
	private GXMenuItem[] m_items;
	private boolean m_showInputField;

	public GXMenuTransformData() {
	}

	public GXMenuTransformData(
		GXScreenRectangle[] regionsToHide,
		String style,
		GXScreenPosition inputPosition,
		GXMenuItem[] items,
		boolean showInputField)
	{
		// The base position is null; the input position is kept separately and returned by
		// getActionPosition.
		super(null, regionsToHide, style);
		m_inputPosition = inputPosition;
		m_items = items;
		m_showInputField = showInputField;
	}

	public GXScreenPosition getActionPosition() {
		return m_inputPosition;
	}

	public GXMenuItem[] getMenuItems() {
		return m_items;
	}

	public boolean showInputField() {
		return m_showInputField;
	}

	/**
	 * Reads the input position and then the items, in the order writeExternal writes them.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_inputPosition = (GXScreenPosition) in.readObject();
		m_items = (GXMenuItem[]) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_inputPosition);
		out.writeObject(m_items);
	}
}
