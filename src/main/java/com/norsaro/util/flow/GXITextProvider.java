/*
 * Describes an editable slot: owner id, child id, setter and remover method names, and a filter on
 * allowed values. GXGroupArrayNode fills these with its id and its own method names.
 */
package com.norsaro.util.flow;

public interface GXITextProvider {
	
	public String getId();
	
	public String getChildId();

	public void setChildId(String provider);

	public String getSetterName();
	
	public String getRemoverName();
	
	public GXICategoryFilter getFilter();
}
