/*
 * Base type for an input field of a map step. It holds the value entered into the field and has no
 * references of its own. It renders only a value suffix, which subclasses append after their own
 * description.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@XStreamAlias("AbstractMapStepInputField")
public abstract class GXAbstractMapStepInputField implements Serializable, GXIReferenceContainer {
	private static final long serialVersionUID = 1L;
	
	@XStreamAlias("value")
	private String m_value = null;
	
	public GXAbstractMapStepInputField(String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}
	
	public void setValue(String value) {
		m_value = value;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		// When GXStringUtil.isStringEmpty accepts the value, nothing is appended and subclasses
		// print only the field part; otherwise a value abc renders as  = "abc".
		return GXStringUtil.isStringEmpty(getValue()) ? "" : " = " +"\""+getValue()+"\"";
	}

}
