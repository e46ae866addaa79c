package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

/**
 * class represents the default row of the Connection set.
 * It has no name so we will need to know its type.
 * This type is used as an indication of it. 
 * 
 *
 */
public class GXConnectionInfoDefaultRow extends GXConnectionInfoRow {
	/**
	 * identification
	 */
	private static final long serialVersionUID = 1L;
}
