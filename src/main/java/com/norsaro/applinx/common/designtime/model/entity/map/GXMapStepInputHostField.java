/*
 * An input field of a map step that is located by a screen area instead of an application field.
 * As a screen area container it accepts POSITION areas, and the factory supplies a POSITION area
 * as its default. Its references come only from that area. toString shows the area text with
 * square brackets, followed by the value suffix.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.util.indexing.GXIIndexable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@XStreamAlias("MapStepInputHostField") 
public class GXMapStepInputHostField extends GXAbstractMapStepInputField implements GXIScreenAreaContainer, GXIIndexable{
	private static final long serialVersionUID = 1L;

	@XStreamAlias("relativePosition") 
	private GXIScreenArea m_relativePosition;
	
	public GXMapStepInputHostField(String value, GXIScreenArea relativePosition) {
		super(value);
		m_relativePosition = relativePosition;
	}
	
	@Override
	public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
		// Callers get a one-element list containing POSITION; setArea itself stores any area it is
		// given.
		return Collections.singletonList(GXIScreenArea.GXScreenAreaType.POSITION);
	}
	
	@Override
	public GXIScreenArea getArea(){
		return m_relativePosition;
	}

	@Override
	public GXIScreenArea getDefualtArea() {
		// Returns whatever GXScreenAreaFactory builds for the POSITION type.
		return GXScreenAreaFactory.build(GXIScreenArea.GXScreenAreaType.POSITION);
	}
	
	@Override
	public void setArea(GXIScreenArea area){
		m_relativePosition = area;
	}
	
	@Override
	public List<? extends GXIReference> getReferred() {
		// The superclass adds nothing, so every reference comes from the area. A null area throws
		// NullPointerException here.
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>(super.getReferred());
		refs.addAll(m_relativePosition.getReferred());
		
		return refs;
	}

	@Override
	public String toString() {
		// Round brackets in the area text become square ones, so (a,b) shows as [a,b]; the value
		// suffix is then appended. A null area throws here.
		return getArea().toString().replaceAll("\\)", "]").replaceAll("\\(", "[") + super.toString();
	}
}
