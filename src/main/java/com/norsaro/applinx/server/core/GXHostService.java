/*
 * Application entity built from an application and an id; asking it for its XML element throws a
 * RuntimeException.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.server.GXGeneralEntity;

public class GXHostService extends GXGeneralEntity {

	public GXHostService(final GXAppl appl, final int id) {
		super(appl, id);
	}

	@Override
	public GXICoreElement toXmlElement() {
		throw new RuntimeException("Method not implemented.");
	}
}
