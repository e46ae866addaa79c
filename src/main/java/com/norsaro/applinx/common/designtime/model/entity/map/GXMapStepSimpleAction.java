/*
 * A map step action made of a cursor position, an ordered list of input fields and a keys string.
 * The cursor field is marked GXCompareOmitField. getReferred concatenates the references of every
 * input in list order, so the action's references are exactly those of its inputs.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.serialization.xml.GXCompareOmitField;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("MapStepSimpleAction")
public class GXMapStepSimpleAction implements GXIMapStepAction, GXIIndexable {
	private static final long serialVersionUID = 1L;
	
	@XStreamAlias("cursor")
	@GXCompareOmitField
	private int m_cursor;
	
	@XStreamAlias("inputs") 
	private List<GXAbstractMapStepInputField> m_inputs = new ArrayList<GXAbstractMapStepInputField>();
	
	@XStreamAlias("keys") 
	private String m_keys;
	
	public GXMapStepSimpleAction(int cursorPos, List<? extends GXAbstractMapStepInputField> inputs, String keys){
		m_cursor = cursorPos;
		// A null inputs argument throws NullPointerException, while an empty list leaves the
		// action with no inputs.
		m_inputs.addAll(inputs);
		m_keys = keys;
	}
	
	public int getCursor(){
		return m_cursor;
	}
	
	public List<GXAbstractMapStepInputField> getInputs(){
		return m_inputs;
	}
	
	public String getKeys(){
		return m_keys;
	}
	
	public void setKeys(String keys){
		m_keys = keys;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		// App fields each add at most one reference, and host fields add their area's references.
		for(GXAbstractMapStepInputField input : m_inputs){
			refs.addAll(input.getReferred());
		}
		return refs;
	}
}
