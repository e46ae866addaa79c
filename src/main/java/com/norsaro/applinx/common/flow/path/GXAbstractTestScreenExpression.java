/*
 * Base for boolean expressions that test a screen area. The area is a flow object that is created
 * lazily as a position area when none has been set. Replacing the area removes the old one from
 * the flow object table, and removing the expression also drops its area. Equality adds the area
 * to the superclass comparison.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXBooleanExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextWrapperTree;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXAbstractTestScreenExpression extends GXBooleanExpression implements GXIScreenAreaExpression {

	private static final long serialVersionUID = 1L;

	private GXFlowObject m_area;
	
	public GXAbstractTestScreenExpression(boolean mask, GXFlowObjectTable table) {
		super(mask, table);
	}

	
	public GXAbstractTestScreenExpression(GXFlowObjectTable table) {
		this(true, table);
	}

	@Override
	public GXFlowObject getArea() {
		// Lazy default: getArea therefore never returns null, and equals, which compares getArea
		// results, may create default areas on both objects.
		if (m_area == null) {
			m_area = new GXPositionArea(getObjectTable(), true);
		}
		return m_area;
		
	}
	
	@Override
	public GXIScreenArea getScreenArea() {
		// The cast assumes every area stored through setArea also implements GXIScreenArea.
		return (GXIScreenArea) getArea();
	}
	
	@Override
	public void setArea(GXFlowObject area) {
		// The previous area is owned by this expression, so it is taken out of the table before
		// being replaced.
		if(m_area!=null){
			m_area.removeObjectFromTable();
		}
		m_area = area;
	}
	
	
	@Override
	public void setArea(int area) {
		// Converts the numeric area code through GXScreenAreaType into a flow object, then goes
		// through the replacing setArea above.
		setArea(GXITestAttributeExpression.GXScreenAreaType.fromInt(area).toFlowObject(getObjectTable()));
	}
	
	@Override
	public GXITextWrapperTree getAreaText(GXITextFactory factory) {
		return getArea().getText(factory, getArea());
	}
	
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXAbstractTestScreenExpression)) {
            return false;
        }
        GXAbstractTestScreenExpression other = (GXAbstractTestScreenExpression) obj;
        return new EqualsBuilder().appendSuper(super.equals(obj))
                                  .append(getArea(), other.getArea())
                                  .isEquals();
    }


    @Override
    public void removeObjectFromTable() {
        super.removeObjectFromTable();
        
        // Removes the current area from the table and clears the field; a later getArea would
        // create a fresh default area.
        setArea(null);
    }

}
