/*
 * Collects the menu items found by a menu pattern scan, along with the position and length of the
 * input field that selects an item. The hit starts without a row part, and the scanning code sets
 * one afterwards. The regions to hide are built by GXMenuDefinition from this hit.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXMenuDefinition;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuItem;

import java.util.ArrayList;
import java.util.List;

public class GXMenuPatternHit extends GXPatternHit {

	private List<GXMenuItem> m_menuItems = new ArrayList<GXMenuItem>();
	private GXScreenPosition m_inputPosition;
	private int m_inputLength;
	
	public GXMenuPatternHit(GXTransformContext context) {
		super(context, null);
	}
	
	public List<GXMenuItem> getMenuItems() {
		return m_menuItems;
	}
	
	public void addMenuItem(GXMenuItem menuItem) {
		m_menuItems.add(menuItem);
	}
	
	public int getMenuItemsCount() {
		return m_menuItems.size();
	}
	
	public GXMenuItem getMenuItemByIndex(int index) {
		// An index outside 0..size-1 gives null instead of an exception.
		return (index >= 0 && index < m_menuItems.size()) ? m_menuItems.get(index) : null;
	}
	
	public GXMenuItem getLastMenuItem() {
		int lastIndex = m_menuItems.size() - 1;
		// Needs at least one item; on an empty list, get(-1) throws IndexOutOfBoundsException.
		return m_menuItems.get(lastIndex);
	}
	
	public GXScreenPosition getInputPosition() {
		return m_inputPosition;
	}
	
	public void setInputPosition(GXScreenPosition intputPosition) {
		this.m_inputPosition = intputPosition;
	}
	
	public int getInputLength() {
		return m_inputLength;
	}
	
	public void setInputLength(int length) {
		this.m_inputLength = length;
	}
	
	public GXScreenRectangle[] getRegionsToHide() {
		return GXMenuDefinition.createRegionsToHide(this, 1);
	}
	
	public boolean isValid() {
		// A hit with no menu items is never valid, whatever the base checks say.
		return super.isValid() && m_menuItems.size() > 0;
	}
}
