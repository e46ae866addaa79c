package com.norsaro.util.flow;

public interface GXIAdditionalInfoSchemaUser {

	/*
	 * marker interface for elements that use an additional info scheme
	 */
}
