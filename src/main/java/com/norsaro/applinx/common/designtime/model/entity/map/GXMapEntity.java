/*
 * An executable map entity that refers to no other entities: getReferred returns the immutable
 * Collections.emptyList, and all other behaviour comes from GXAbstractEntity.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXIExecutableEntity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GXMapEntity extends GXAbstractEntity implements Serializable, GXIExecutableEntity {

	private static final long serialVersionUID = 1L;

	@Override
	public List<? extends GXIReference> getReferred() {
		return Collections.emptyList();
	}

}
