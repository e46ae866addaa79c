/*
 * Pairs an original label with a suggested name. Both values can be changed later, and the
 * constructor takes the label first and the name second.
 */
package com.norsaro.applinx.common.fieldstable;

public class GXSuggestedMapping {

	private String m_name;
	private String m_originalLabel;
	
	public GXSuggestedMapping(String originalLabel,String suggestedName){
		m_originalLabel = originalLabel;
		m_name = suggestedName;
	}
	
	public void setName(String suggestedName){
		m_name = suggestedName;
	}
	
	public void setOriginalLabel(String originalLabel){
		m_originalLabel = originalLabel;
	}

	public String getName(){
		return m_name;
	}
	
	public String getOriginalLabel(){
		return m_originalLabel;
	} 
}
