package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.util.GXLog;

/**
 * Refers to an attribute in the application's session data table by the attribute guid alone.
 */
public class GXSessionDataAttributeDescriptor extends GXDescriptor {

	private static final long serialVersionUID = 1L;

	public GXSessionDataAttributeDescriptor(GXIApplicationContext application, String attributeGuid) {
		super(attributeGuid, application);
	}

	/**
	 * returns the referenced attribute
	 * @return the session data attribute with this descriptor's guid
	 * @throws GXDesignTimeException
	 */
	public GXAttribute fetchAttribute() throws GXDesignTimeException {
		return getApplication().getSessionData().getAttribute(getGuid());
	}

	public GXIApplicationContext getApplication() {
		return (GXIApplicationContext)super.getApplication();
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXDescriptor#toString()
	 */
	@Override
	public String toString() {
		// toString never throws. If the lookup fails, the failure is logged and a generic label is
		// returned.
		try {
			return fetchAttribute().getName() + " attribute in Session Data";
		} catch (Throwable t) {
			GXLog.exception(this, t, "problem fetching referenced entities in attribute reference - toString");
			return "Attribute in Session Data";
		}
	}

	/**
	 * Checks if the attribute exists in session data table by its guid
	 */
	public boolean exists() {
		// Without an application or a guid there is nothing to look up.
		if (getApplication() == null || getGuid() == null) {
			return false;
		}
		try {
			GXAttribute attr = getApplication().getSessionData().getAttribute(getGuid());
			return attr != null;
		} catch (GXDesignTimeException e) {
			GXLog.exception(this, e, "Could not retrieve Session Data Attribute");
			return false;
		}
	}

	/**
	 * Only session data attribute descriptors can be equal; the rest is left to super.equals.
	 */
	public boolean equals(Object obj) {
		// This restricts equality to the same class before super.equals compares the rest.
		if (!(obj instanceof GXSessionDataAttributeDescriptor)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 *
	 * @see com.norsaro.applinx.common.designtime.model.GXDescriptor#hashCode()
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
