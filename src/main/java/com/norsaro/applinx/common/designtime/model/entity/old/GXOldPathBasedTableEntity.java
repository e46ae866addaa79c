package com.norsaro.applinx.common.designtime.model.entity.old;

import java.io.Serializable;

/**
 * This class is used to describe the old entity of tables which were 
 * path based
 *
 */
public class GXOldPathBasedTableEntity extends GXAbstractOldEntity implements Serializable {
	/**
	 * Kept fixed so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

}
