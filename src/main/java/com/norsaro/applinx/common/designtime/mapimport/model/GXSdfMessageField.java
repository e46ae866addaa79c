/*
 * A simple field whose isMessage returns true, which makes toSDF add a MESSAGE token.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

public class GXSdfMessageField extends GXSdfSimpleField {
	@Override
	public boolean isMessage() {
		return true;
	}
	
	@Override
	public GXSdfSimpleField clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
