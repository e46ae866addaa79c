package com.norsaro.applinx.common.designtime.entity.transform.region;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * Represents a screen region that is made of application fields, referred to
 * by their guids.
 * </p>
 * 
 */
@XStreamAlias("ApplicationFieldsRegion")
public class GXApplicationFieldsRegion extends GXScreenRegion {

	private static final long serialVersionUID = 1L;

	/** The guids of the host fields to include in the region */
	@XStreamAlias("fieldGuids")
	private String[] m_fieldGuids;

	/** Cached description, valid only when built with an application context */
	private transient String m_asString = null;

	/**
	 * 
	 * @param fieldGuids
	 *            The guids of the host fields to include in the region
	 */
	public void setFieldGuids(String[] fieldGuids) {
		this.m_fieldGuids = fieldGuids;
		// A new set of guids makes the cached description stale, so the cache is cleared here.
		m_asString = null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXIPlainCloneable#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target) {
		super.copyInto(target);
		GXApplicationFieldsRegion targetRegion = (GXApplicationFieldsRegion) target;
		// The guid array is copied rather than shared, so later changes to one region's array
		// cannot show in the other; a null array is copied as null.
		if (getFieldGuids() == null) {
			targetRegion.setFieldGuids(null);
			return;
		}
		String[] newFieldsArray = new String[getFieldGuids().length];
		for (int i = 0; i < getFieldGuids().length; i++) {
			newFieldsArray[i] = getFieldGuids()[i];
		}
		targetRegion.setFieldGuids(newFieldsArray);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXICloneable#clone(boolean)
	 */
	@Override
	public GXICloneable clone(boolean isDeep) {
		GXICloneable entity = new GXApplicationFieldsRegion();
		copyInto(entity);
		return entity;
	}

	@Override
	public String getRegionAsString(GXIApplicationContext applProvider) {
		// The cache is filled only by calls that pass an application context, so a cached value
		// always holds field names rather than a count.
		if (m_asString != null)
			return m_asString;

		StringBuffer sb = new StringBuffer();
		sb.append("Application Field");
		if (getFieldGuids().length > 1)
			sb.append("s");
		sb.append(": ");
		if (applProvider == null) {
			// Without an application context only the number of fields is shown, e.g. "Application
			// Fields: (3)".
			sb.append("(").append(getFieldGuids().length).append(")"); // total
																		// count
		} else {
			int namesStart = sb.length();
			for (int i = 0; i < getFieldGuids().length; i++) {
				try {
					GXIEntityDescriptor elem = applProvider.getEntityDescriptor(getFieldGuids()[i]);
					// Guids that resolve to no descriptor are skipped.
					if (elem != null) {
						if (sb.length() > namesStart)
							sb.append(", ");
						sb.append(elem.getName());
					}
				} catch (GXDesignTimeException ex) {
					GXLog.exception(this, ex, ex.getMessage());
					// A lookup failure returns null and caches nothing, so the next call tries
					// again.
					return null;
				}
			}
		}
		String reply = sb.toString();
		// Text built without a context is never cached, so it cannot replace the name-based
		// description.
		if (applProvider != null) {
			m_asString = reply;
		}
		return reply;
	}

	/**
	 * 
	 * @return The guids of the host fields to include in the region
	 */
	public String[] getFieldGuids() {
		return m_fieldGuids;
	}

}
