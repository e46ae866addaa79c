package com.norsaro.applinx.common.designtime.entity.transform.region;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXICloneable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * <p>
 * Base class of the host screen regions
 * </p>
 * 
 */
@XStreamAlias("ScreenRegion")
public abstract class GXScreenRegion implements GXICloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * LOCAL is 0, the default value of m_hierarchy, so a newly built region is local until set
	 * otherwise.
	 */
	public static final int LOCAL = 0;
	/** Indicates the current screen is better fit to be processed locally */
	public static final int OVERRIDE = 1;
	/**
	 * Indicates the current screen definition indeed the one that should be
	 * processed
	 */
	public static final int INHERITED = 2;
	/** Like LOCAL but disabled */
	public static final int DISABLED_LOCAL = 3;

	@XStreamAlias("transformGuid")
	private String m_trasformGuid;

	@XStreamAlias("screenGuid")
	private String m_screenGuid;

	@XStreamAlias("guid")
	private String m_guid;

	@XStreamAlias("transformName")
	private String m_trasformName;

	@XStreamAlias("hierarchy")
	private int m_hierarchy; // LOCAL - stands for local (direct) application on
								// the screen definition

	public GXScreenRegion() {
		// Every new region gets a fresh guid, which is the only thing equals compares.
		setGuid(new GXGuidGen().toString());
	}

	/**
	 * 
	 * @return LOCAL, OVERRIDE, DISABLED_LOCAL or INHERITED, as one of the
	 *         static values defined in this class
	 */
	public int getHierarchy() {
		return m_hierarchy;
	}

	/**
	 * 
	 * @param hierarchy
	 *            LOCAL, OVERRIDE, DISABLED_LOCAL or INHERITED, as one of the
	 *            static values defined in this class
	 */
	public void setHierarchy(int hierarchy) {
		this.m_hierarchy = hierarchy;
	}

	/**
	 * 
	 * @return The transform that this region belongs to
	 */
	public String getTrasformGuid() {
		return m_trasformGuid;
	}

	/**
	 * 
	 * @param trasformGuid
	 *            The transform that this region belongs to
	 */
	public void setTrasformGuid(String trasformGuid) {
		this.m_trasformGuid = trasformGuid;
	}

	/**
	 * 
	 * @return The name of the parent transform
	 */
	public String getTrasformName() {
		return m_trasformName;
	}

	/**
	 * 
	 * @param trasformName
	 *            The name of the parent transform
	 */
	public void setTrasformName(String trasformName) {
		this.m_trasformName = trasformName;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXIPlainCloneable#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target) {
		GXScreenRegion targetRegion = (GXScreenRegion) target;
		targetRegion.setHierarchy(getHierarchy());
		targetRegion.setTrasformGuid(getTrasformGuid());
		targetRegion.setTrasformName(getTrasformName());
		targetRegion.setScreenGuid(getScreenGuid());
		// The guid is copied too, so a clone equals its source under equals.
		targetRegion.setGuid(getGuid());
	}

	/**
	 * 
	 * @return The guid of the screen definition that describes this region
	 */
	public String getScreenGuid() {
		return m_screenGuid;
	}

	/**
	 * 
	 * @param guid
	 *            The guid of the screen definition that describes this region
	 */
	public void setScreenGuid(String guid) {
		this.m_screenGuid = guid;
	}

	/**
	 * 
	 * @return The guid of the region entity. This is required when using the
	 *         screen editor, in order to show the region data.
	 */
	public String getGuid() {
		return m_guid;
	}

	/**
	 * 
	 * @param guid
	 *            The guid of the region entity. This is required when using the
	 *            screen editor, in order to show the region data.
	 */
	public final void setGuid(String guid) {
		this.m_guid = guid;
	}

	/**
	 * Used by the screen's UI representation
	 * 
	 * @param applProvider
	 *            If provided, fields names will be evaluated in the context of
	 *            the application, otherwise ids are used instead
	 * @return A string that represents the region description
	 */
	public abstract String getRegionAsString(GXIApplicationContext applProvider);

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// toString passes no context, so it never fills or uses a context-based cache.
		return getRegionAsString(null);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Two regions are equal when their guids match, whatever their type or content. A region
		// with a null guid throws here, and hashCode is derived from the guid to match this equality.
		if (obj instanceof GXScreenRegion) {
			GXScreenRegion region = (GXScreenRegion) obj;
			return region.getGuid().equals(getGuid());
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return getGuid() == null ? 0 : getGuid().hashCode();
	}
}
