/*
 * Adds CSS class handling on top of the generic tag. The class attribute is kept as a lazily
 * created string list instead of a plain attribute, so setting, removing and reading class all go
 * through that list. Other attribute names pass to the base class. Rendering and recycling are
 * handed to the shared render kit and tag factory.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.GXStringList;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.GXObjectPoolingUtil;

/**
 * Base class that represnt a general html tag structure.
 */
public abstract class GXHtmlTag extends GXTagImpl {
	private GXStringList cssClasses;

	protected GXHtmlTag(String id) {
		super(id);
	}

	protected GXHtmlTag() {
		super();
	}

	public GXStringList getCssClasses() {
		if (cssClasses == null) {
			cssClasses = new GXStringList();
		}
		return cssClasses;
	}

	public void setCssClasses(GXStringList cssClasses) {
		this.cssClasses = cssClasses;
	}

	/**
	 * Each class value is appended, so setting class twice keeps both values.
	 */
	public void setAttribute(String attributeName, String attributeValue) {
		if ("class".equals(attributeName)) {
			getCssClasses().add(attributeValue);
		} else {
			super.setAttribute(attributeName, attributeValue);
		}
	}

	/**
	 * Removing class empties the whole list rather than a single value.
	 */
	public void removeAttribute(String attributeName) {
		if ("class".equals(attributeName)) {
			getCssClasses().removeAll();
		} else {
			super.removeAttribute(attributeName);
		}
	}

	/**
	 * The class value is rebuilt by the render kit from the list into a pooled buffer; an empty
	 * result is reported as null.
	 */
	public String getAttribute(String attributeName) {
		if ("class".equals(attributeName)) {
			StringBuffer css = GXObjectPoolingUtil.instance()
					.newStringBuffer();
			((GXHtmlRenderKit) GXHtmlRenderKit.instance()).renderCssValue(this, css);
			if (css == null) {
				return null;
			}
			String cssStr = css.toString();
			if (cssStr.length() == 0) {
				return null;
			}
			GXObjectPoolingUtil.instance().recycleObject(css);
			return cssStr;
		}
		return super.getAttribute(attributeName);
	}

	public void initialize() {
		super.initialize();
		if (cssClasses != null) {
			cssClasses.initialize();
		}
	}

	/**
	 * Runs the base cleanup first, then passes this tag to the factory's recycle method.
	 */
	public void recycle() {
		super.recycle();
		GXHtmlTagFactory.instance().recycle(this);
	}

	public void renderInto(StringBuffer result) {
		GXHtmlRenderKit.instance().renderTag(this, result);
	}
}
