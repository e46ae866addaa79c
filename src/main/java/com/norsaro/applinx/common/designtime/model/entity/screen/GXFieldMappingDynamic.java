/*
 * Maps a field whose location is found at run time by a search: a leading-text pattern is looked
 * for in a label area, and the field itself in a field area. Both areas start as anywhere areas
 * and may also be row ranges or rectangles. getAreas, setAreas and the two container views all
 * keep them in the order label, then field. The field pattern follows the protection setting and
 * is rebuilt when protection changes or the pattern is null. getField(GXRuntimeScreen) runs the
 * search and returns the best-ranked row part, or null on no match or any failure.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContextWithTwoRegions;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXFieldPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXInputPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextualPattern;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXProductWithLeadingText;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityUtil;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaAnywhere;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTransformDataWithLeadingLabel;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("FieldMappingDynamic")
public class GXFieldMappingDynamic extends GXAbstractFieldMapping {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and returned uncopied by allowedAreaTypes.
	 */
	private static List<GXIScreenArea.GXScreenAreaType> AREAS = new LinkedList<GXIScreenArea.GXScreenAreaType>();
	static {
		AREAS.add(GXIScreenArea.GXScreenAreaType.ANYWHERE);
		AREAS.add(GXIScreenArea.GXScreenAreaType.ROW_RANGE);
		AREAS.add(GXIScreenArea.GXScreenAreaType.RECTANGLE);
	}
	/**
	 * These initializers call the overridable getDefualtArea during construction, before the
	 * constructor body runs.
	 */
	@XStreamAlias("searchArea")
	private GXIScreenArea m_labelArea = getDefualtArea();
	@XStreamAlias("fieldsArea")
	private GXIScreenArea m_fieldArea = getDefualtArea();
	/**
	 * Replaced if the constructor's setProtection call actually changes the protection.
	 */
	@XStreamAlias("inputPattern")
	private GXFieldPattern m_fieldPattern = new GXInputPattern();
	
	/**
	 * A null area is replaced by a new default area and stored, so later calls return that same
	 * object.
	 */
	private GXIScreenArea getLabelArea(){
		if (m_labelArea == null){
			m_labelArea = getDefualtArea(); 
		}
		return m_labelArea;
	}
	
	private GXIScreenArea getFieldArea(){
		if (m_fieldArea == null){
			m_fieldArea = getDefualtArea(); 
		}
		return m_fieldArea;
	}

	public GXIScreenAreaContainer getLabelAreaContainer(){
		// Index 0 selects the label area and index 1 the field area, matching the order of
		// getAreas.
		return getScreenAreaContainer(0);
	}
	public  GXIScreenAreaContainer getFieldAreaContainer(){
		return getScreenAreaContainer(1);
	}
	
	private GXIScreenAreaContainer getScreenAreaContainer (final int index){
		// Acts as a live view: reads go through getAreas each time and writes go through the
		// validating setters, so the view always reflects the mapping's current areas.
		return new GXIScreenAreaContainer() {
			
			@Override
			public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
				return GXFieldMappingDynamic.this.allowedAreaTypes();
			}
			
			@Override
			public GXIScreenArea getArea() {
				return GXFieldMappingDynamic.this.getAreas().get(index);
			}

			@Override
			public GXIScreenArea getDefualtArea() {
				return GXFieldMappingDynamic.this.getDefualtArea();
			}

			@Override
			public void setArea(GXIScreenArea area) {
				// Any index other than 0 writes the field area.
				if (index == 0){
					GXFieldMappingDynamic.this.setLabelArea(area);
				}
				else{
					GXFieldMappingDynamic.this.setFieldArea(area);
				}
				
			}
			@Override
			public List<? extends GXIReference> getReferred() {
				// Returns the references of the whole mapping, covering both areas, not only the
				// area of this container.
				return GXFieldMappingDynamic.this.getReferred();
			}

			
		};
		
	}
	
	public GXFieldMappingDynamic() {
		// Goes through the overridden setProtection, which rebuilds the pattern only if this
		// differs from the protection already held.
		setProtection(GXProtection.UNPROTECTED);
	}
	
	public GXFieldPattern getFieldPattern() {
        // A missing pattern is rebuilt from the current protection, in the same way setProtection
        // builds one.
        if(m_fieldPattern == null) {
            m_fieldPattern = GXFieldPatternFactory.getInstance().createFieldPattern(getProtection());
        }
		return m_fieldPattern;
	}

	public GXTextualPattern getLeadingTextualPattern() {
        // Goes through getFieldPattern, so a null pattern is rebuilt first.
        return getFieldPattern().getLeadingTextualPattern();
	}

	public void setLeadingTextualPattern(GXTextualPattern pattern) {
		// Changes the text that the search in getField looks for; an empty text makes getField
		// return null without searching.
		m_fieldPattern.setLeadingTextualPattern(pattern);
	}

	
	public boolean isByLength() {
		// Tells whether the found field is sized by length; the value is passed to the product
		// definition in getField.
		return m_fieldPattern.isByLength();
	}

	public void setByLength(boolean byLength) {
		m_fieldPattern.setByLength(byLength);
	}


	@Override
	public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
		return AREAS;
	}

	@Deprecated
	public GXIScreenArea getArea() {
		// Exposes only the label area; the field area is reachable through getAreas or
		// getFieldAreaContainer.
		return getLabelArea();
	}
	
	public List<GXIScreenArea> getAreas() {
		// Builds a new two-element list on each call, with the label area first. Changing the list
		// does not change the mapping, but the area objects in it are shared.
		List<GXIScreenArea> areas = new ArrayList<GXIScreenArea>();
		areas.add(getLabelArea());
		areas.add(getFieldArea());
		return areas;
	}

	public int getLength() {
		// The length comes from the field pattern, so a protection change, which replaces the
		// pattern, can change it.
		return getFieldPattern().getLength();
	}

	@Deprecated
	public void setArea(GXIScreenArea area) {
		setLabelArea(area);
	}

	public void setLabelArea(GXIScreenArea area) {
		// An invalid rectangle is ignored without any error, and the previous area stays in place.
		if (checkIfAreaValid(area)){
			m_labelArea = area; 
		}
	}
	
	private boolean checkIfAreaValid(GXIScreenArea area) {
		// Only rectangles are checked, and every other area type passes. The area must not be
		// null, since getType is called on it.
		if (area.getType() == GXIScreenArea.GXScreenAreaType.RECTANGLE){
			GXScreenAreaRectangle rectangle = (GXScreenAreaRectangle) area;
			if (!rectangle.isValid()){
				return false;
			}
		}
		return true;
	}

	public void setFieldArea(GXIScreenArea area) {
		if (checkIfAreaValid(area)){
			m_fieldArea = area;
		}
	}

	protected GXEntityRole getFieldRole() {
		return GXEntityRole.MAPPING_SINGLE_FIELD;
	}

	@Override
	public void setProtection(GXProtection protection) {
		// Setting the same protection does nothing, so the existing pattern keeps its leading text
		// and byLength setting. A real change discards them in favour of a fresh pattern from the
		// factory.
		if (!getProtection().equals(protection)) {
			super.setProtection(protection);
			m_fieldPattern = GXFieldPatternFactory.getInstance().createFieldPattern(protection);
		}
	}
	
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();
		// References come from the base mapping first, then the label area, then the field area.
		refs.addAll(super.getReferred());
		if(getLabelArea() != null) {
			refs.addAll(getLabelArea().getReferred());
		}
		if(getFieldArea() != null) {
			refs.addAll(getFieldArea().getReferred());
		}
		return refs;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Dynamic Mapping ").append(getField());
		// Shows only the label area, through getArea.
		sb.append(", area:").append(getArea());
		sb.append(", ").append(getProtection());
		return sb.toString();
	}

	public GXIScreenArea getDefualtArea() {
		return new GXScreenAreaAnywhere();
	}

	public GXICloneable clone(boolean isDeep) {
		GXFieldMappingDynamic clone = new GXFieldMappingDynamic();
		copyInto(clone);
		return clone;
	}

	@Override
	public void copyInto(Object obj) {
		GXFieldMappingDynamic fieldMapping = (GXFieldMappingDynamic) obj;
		// Base properties are copied first and the pattern last, so the pattern copy overwrites
		// the settings of whatever pattern the clone holds at that point.
		super.copyInto(obj);
		// The clone receives the same area objects, passed through its validating setters.
		fieldMapping.setAreas(getAreas());
		getFieldPattern().copyInto(fieldMapping.getFieldPattern());
	}

	protected void setAreas(List<GXIScreenArea> areas) {
		// Expects at least two entries, with index 0 as the label area and index 1 as the field
		// area; the setters skip an invalid rectangle at either index.
		setLabelArea(areas.get(0));
		setFieldArea(areas.get(1));
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXFieldMappingDynamic)) {
			return false;
		}
		GXFieldMappingDynamic rhs = (GXFieldMappingDynamic) obj;
		// Compares only these base properties; the areas and the field pattern are not part of
		// equality.
		return new EqualsBuilder()
				.append(isForceUpdate(), rhs.isForceUpdate())
				.append(getHierarchy(), rhs.getHierarchy())
				.append(getProtection(), rhs.getProtection())
				.append(isAutomatic(), rhs.isAutomatic())
				.append(isSensitive(), rhs.isSensitive())
				.append(getField(), rhs.getField())
				.append(getVtParams(), rhs.getVtParams())
				.isEquals();
	}
	
	public GXIScreenRowPart getField(GXRuntimeScreen runtimeScreen){
		
	    // No search without a screen or with empty leading text. A null text throws
	    // here, before the try block.
	    if(runtimeScreen == null || getLeadingTextualPattern().getText().equals("")) {
	        return null;
	    }

	    try {
            // The context is built from the runtime screen's host screen, last window and fields,
            // with both boolean flags fixed to false.
            GXTransformContextWithTwoRegions context = new GXTransformContextWithTwoRegions(
                                        runtimeScreen.getHostScreen(),
                                        false,
                                        false,
                                        runtimeScreen.getLastWindow(),
                                        runtimeScreen.getFields());

            // An invalid rectangle in either area ends the search with null before the context is
            // initialized.
            if (!checkIfAreaValid(getAreas().get(0)) ||
                (!checkIfAreaValid(getAreas().get(1)))){
                return null;
            }
            
            // Passes the label area's region first and the field area's region second.
            context.initialize(GXEntityUtil.toScreenRegion(getAreas().get(0)),
                               GXEntityUtil.toScreenRegion(getAreas().get(1)));

            // The product definition depends on protection, the pattern's length and the byLength
            // flag.
            GXProductWithLeadingText fieldDef = 
                GXFieldPatternFactory.getInstance().createFieldProductDefinition(
                        getProtection(), getLength(), isByLength());

            GXTransformDefinition def = 
                new GXTransformDefinition(getFieldPattern(), fieldDef);

            // Runs the pattern search; an empty result means no field was found, so null is
            // returned.
            GXAbstractTransformData[] data = def.process(context, "DynamicField");
            if (data.length <= 0) {
                return null;
            }

            // sort the results and take the first one
            List<GXAbstractTransformData> dataAsList = Arrays.asList(data);
            // Sorting the Arrays.asList view reorders the data array itself, so the first element
            // is the one ranked first by the natural ordering of the transform data.
            Collections.sort(dataAsList);

            // The cast requires the first result to carry a leading label; if it does not, the
            // ClassCastException is caught below and null is returned.
            GXTransformDataWithLeadingLabel transformDataWithLeadingLabel =
                (GXTransformDataWithLeadingLabel)dataAsList.get(0);
            
            if(transformDataWithLeadingLabel.getRowPart() == null) {
                return null;
            }
 
            return transformDataWithLeadingLabel.getRowPart();
        }
        catch (Throwable t) {
            // Any Throwable, errors included, is logged and turned into null, so callers see a
            // failure the same way as a missed match.
            GXLog.exception(this, t, "Error when trying to find dynamic field on screen image");
            return null;
        }
	}

	@Override
	public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen) {
		List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
		GXIEntityDescriptor field = getField();
		// Matches runtime fields by the mapped field's GUID, so a field must be set. Each match
		// gives one rectangle from its position and length, and a null lookup result gives an
		// empty list.
		GXIField [] actualFields = screen.getFields().getApplicationFieldsByGuid(field.getGuid());
		if(actualFields !=null) {
			for (GXIField screenField: actualFields) {
				list.add(new GXScreenRectangle(screenField.getPosition(), screenField.getLength()));
			}
		}
		return list;
	}
}
