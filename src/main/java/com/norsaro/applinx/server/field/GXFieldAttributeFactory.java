/*
 * Returns one shared field-attributes object per host type code, creating it on the first request
 * and keeping it in a static map for every later call. Codes 3 and 9 both build a
 * GXBlankFieldAttributes, but each code gets its own cached instance. Any code without a case,
 * such as 6, 8 or 12, throws IllegalArgumentException, and nothing is stored for it.
 */
package com.norsaro.applinx.server.field;

import com.norsaro.applinx.server.field.attributes.GXAS400FieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXBS2000FieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXBlankFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXFujitsuFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXHitachiFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXIFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXMainframeFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXNatuxFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXTandemFieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXUnisysFieldAttributes;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates field attributes compatible to the given host type, cached per host type
 */

public class GXFieldAttributeFactory {

	/**
	 * Keyed by the boxed host type code; entries are only added, never removed.
	 */
	private static Map m_attributes = new HashMap();

	public static GXIFieldAttributes instance(int type) {
		GXIFieldAttributes attributes = (GXIFieldAttributes) m_attributes
				.get(new Integer(type));

		// A cache hit returns the same instance that an earlier call created, so callers share it.
		if (attributes != null) {
			return attributes;
		}

		switch (type) {
		case 0:
			attributes = new GXMainframeFieldAttributes();
			break;
		case 1:
			attributes = new GXAS400FieldAttributes();
			break;
		case 2:
			attributes = new GXUnisysFieldAttributes();
			break;
		case 3:
		case 9:
			attributes = new GXBlankFieldAttributes();
			break;
		case 4:
			attributes = new GXFujitsuFieldAttributes();
			break;
		case 5:
			attributes = new GXHitachiFieldAttributes();
			break;
		case 7:
			attributes = new GXTandemFieldAttributes();
			break;
		case 11:
			attributes = new GXBS2000FieldAttributes();
			break;
		case 10:
			attributes = new GXNatuxFieldAttributes();
			break;
		default:
			throw new IllegalArgumentException("host type " + type
					+ " is not supported");
		}

		// Only reached after a successful case, so the map never holds an entry for an unsupported
		// code.
		m_attributes.put(new Integer(type), attributes);
		return attributes;
	}
}
