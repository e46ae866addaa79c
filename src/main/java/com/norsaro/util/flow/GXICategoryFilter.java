/*
 * Serializable test that decides whether a category string or expression object is filtered.
 */
package com.norsaro.util.flow;

import java.io.Serializable;

public interface GXICategoryFilter extends Serializable{

	public boolean isFiltered(String cop);
	
	public boolean isFiltered(Object expression);
}
