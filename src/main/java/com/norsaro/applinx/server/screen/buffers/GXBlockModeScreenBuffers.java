/*
 * Builds the field model of a block-mode screen from its per-cell field attribute bytes. The
 * constructor keeps extra buffers from the container and picks an attribute interpreter by host
 * type. It then builds m_attributePointers, which maps every cell to the nearest attribute cell at
 * or before it. populateFieldPositions walks attributes and an optional host window to collect
 * field starts before splitFields runs. Each per-field query resolves its position to the
 * governing attribute through findAttributePositionForField and asks the interpreter; with no
 * attribute on screen the queries give false or 0.
 */
package com.norsaro.applinx.server.screen.buffers;

import com.norsaro.applinx.common.eab.GXEabHandler;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.field.GXFieldAttributeFactory;
import com.norsaro.applinx.server.field.attributes.GXAS400FieldAttributes;
import com.norsaro.applinx.server.field.attributes.GXIAdjustmentAttributes;
import com.norsaro.applinx.server.field.attributes.GXIDataTypeAttributes;
import com.norsaro.applinx.server.field.attributes.GXIDbcsAttributes;
import com.norsaro.applinx.server.field.attributes.GXIFieldAttributes;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;
import com.norsaro.util.collections.GXSortedHashSet;
import com.norsaro.util.lang.GXLanguages;

public class GXBlockModeScreenBuffers extends GXServerScreenBuffers {

	private static final long serialVersionUID = 1L;

	/**
	 * Host buffer from the container, handed out only by getOriginalHostBuffer.
	 */
	private byte[] m_originalHostBuffer = null;
	
	/**
	 * Extended attribute bytes indexed by attribute position; getFieldDataType reads the entry at
	 * the attribute and the one after it for DBCS typing.
	 */
	private byte[] m_ead1 = null;
	
	/**
	 * Extended field attribute bytes indexed by attribute position, read for skip/submit when
	 * full, reversed content and adjustment.
	 */
	private byte[] m_extendedFieldAttributes = null;

	/**
	 * Interprets attribute bytes for the configured host type; several methods cast it to narrower
	 * interfaces, which throws ClassCastException if the instance does not implement them.
	 */
	private GXIFieldAttributes m_attributes;
	
	/**
	 * For each buffer index, the index of the last attribute cell at or before it, or -1 before
	 * the first one; null when the screen has no attribute. Example on an 80-cell area with
	 * attributes at 5 and 20: entries 0-4 are -1, 5-19 are 5, 20-79 are 20.
	 */
	private int[] m_attributePointers;
	
	/**
	 * Creates {@link GXServerScreenBuffers} for block mode servers
	 * @param bufferContainer Container with screen buffers
	 * @param screenSize Screen size
	 */
	@Deprecated
	public GXBlockModeScreenBuffers(GXScreenBufferContainer bufferContainer, GXSize screenSize){
		super(bufferContainer, screenSize,null);
	}
	
	
	public GXBlockModeScreenBuffers(GXScreenBufferContainer bufferContainer,
			GXSize screenSize,GXRuntimeConfiguration config) {
		super(bufferContainer, screenSize,config);
		m_originalHostBuffer  = bufferContainer.originalHostBuffer;
		m_ead1 = bufferContainer.ead1;
		m_extendedFieldAttributes = bufferContainer.extendedFieldAttributes;
		// Must be set before initAttributePointers, which calls isField on it.
		m_attributes = GXFieldAttributeFactory.instance(m_configuration.getHostType());
		initAttributePointers();
	}

	/**
	 * Walks the screen alternating between the current field start and the next attribute, adding
	 * each field start to a sorted set. Without a window, a new field starts after each attribute
	 * and also at every row start between two attributes. Example: field at row 3 col 10, next
	 * attribute at row 5: starts 4/1 and 5/1 are added, then the cell after the attribute. The
	 * loop ends when no position follows an attribute or the rows run out.
	 */
	@Override
	public void populateFieldPositions(GXHostWindow window) {
		//Position of the field attribute iterator
	    GXScreenPosition attributePosition = new GXScreenPosition(0,m_screenSize);
	    //Position of the field iterator
	    GXScreenPosition fieldPosition = getFirstSuitableFieldPosition(attributePosition);
	    
	    // The set is rebuilt on every call, so earlier positions are dropped.
	    m_fieldPositions = new GXSortedHashSet<GXScreenPosition>();
	    m_fieldPositions.add(fieldPosition);
		
	    GXScreenPosition intersectionPoint;
		while (fieldPosition != null) {			
			// If we already exceeded the attribute position, go to next attribute field
		    if (attributePosition.compareTo(fieldPosition) <= 0) {
		        // Searching from one past the field start keeps a field that begins on an
		        // attribute cell, as in BS2000, from finding itself again.
		        int next = getNextAttrPosition(fieldPosition.getPositionInBuffer() + 1);
		        // The screen area is the "no further attribute" sentinel, so the dummy end is used
		        // as the limit.
		        if (next == m_screenSize.getArea())
		            attributePosition =
		            	GXScreenPosition.getDummyEnd(m_screenSize);
		        else
		            attributePosition = new GXScreenPosition(next,m_screenSize);
		    }
		    // Have screen window?
		    intersectionPoint = window == null ? null :
		    	window.getFirstIntersection(fieldPosition, attributePosition);
		    if (intersectionPoint != null) {
		    	// With a bordered window the field is cut at the window edge and resumes just past
		    	// the border.
		    	fieldPosition = getFirstSuitableFieldPosition(intersectionPoint);
		    	if (fieldPosition != null && window.isBoundsIncludeBorder()) {
		    		if (!fieldPosition.equals(
		    					m_fieldPositions.get(m_fieldPositions.size() - 1))) {
		    			m_fieldPositions.add(fieldPosition);
		    		}
		    		int moveBy = 1;
		    		// On the window's top and bottom rows the border runs across the whole width,
		    		// so the walk jumps the full window width instead of one cell.
		    		if (intersectionPoint.getRow() == window.getTop() || intersectionPoint.getRow() == window.getBottom()) {
		    			moveBy = window.getWidth();
		    		}
		    		if (fieldPosition.canMoveBy(moveBy)) {
		    			fieldPosition = fieldPosition.moveBy(moveBy);
		    		}
		    		// If the jump lands on the attribute, the field must start after it, not on
		    		// it.
		    		if (fieldPosition.equals(attributePosition)) {
		    			fieldPosition = getFieldPositionByAttribute(attributePosition);
		    		}
		    	}
		    	//This prevents adding the same position to the field positions
		    	if (fieldPosition != null &&
		    			fieldPosition.equals(m_fieldPositions.get(m_fieldPositions.size() - 1))) {
		    		// A repeated start would make a zero-length field; the cell after the
		    		// attribute is used instead.
		    		fieldPosition = getFieldPositionByAttribute(attributePosition);
		    	}
		    	if (fieldPosition != null && !fieldPosition.equals(
		    				m_fieldPositions.get(m_fieldPositions.size() - 1))) {
		    		m_fieldPositions.add(fieldPosition);
		    	}
		    }
		    else // No screen window
		    {
		    	// If there was no skip to next line on the attribute
		    	if (attributePosition.getRow() <= fieldPosition.getRow()) {
		    		// Attribute on the field's row or above it: the next field begins right after
		    		// the attribute, or the walk ends on null.
		    		if (((fieldPosition = getFieldPositionByAttribute(attributePosition)) != null))
		    			m_fieldPositions.add(fieldPosition);
		    	}
		    	else { 
		    		// find next field position 
    		    	if (fieldPosition.getRow() + 1 > m_screenSize.getHeight())
    		    		break;
		    		// Every row start up to the attribute's row becomes a field start, skipping
		    		// past an attribute cell found there.
		    		while (fieldPosition.getRow() < attributePosition.getRow()) {
		    			fieldPosition = 
		    				getFirstSuitableFieldPosition(
		    					new GXScreenPosition(fieldPosition.getRow() + 1,1,m_screenSize));
		    			m_fieldPositions.add(fieldPosition);
		    		}
		    	}
		    }
		}
		// Splitting runs only after all starts are known, since field lengths depend on the
		// following start.
		splitFields();
	}
	
	protected boolean isAttributePosition(int pos) {
	    if (m_attributePointers == null)
	        return false;
	    // A cell is an attribute only when its pointer refers to itself.
	    return pos == m_attributePointers[pos];
	}
	protected int getNextAttrPosition(int pos) {
	    if (m_attributePointers == null)
	        return m_screenSize.getArea();
	    // Linear scan; returns the screen area when no attribute lies at or after pos.
	    for (int i = pos; i < m_screenSize.getArea(); i++)
	        if (isAttributePosition(i))
	            return i;
	    return m_screenSize.getArea();
	}
	protected GXScreenPosition getFirstSuitableFieldPosition(
			GXScreenPosition intendedPosition) {
		// Field text never begins on an attribute cell, so an attribute position is moved past.
		if (isAttributePosition(intendedPosition.getPositionInBuffer()))
            return getFieldPositionByAttribute(intendedPosition);
        else
            return intendedPosition;
	}
	/**
	 * Steps past up to two attribute cells after the given one: attribute at 10 with 11 not an
	 * attribute gives 11; with 11 an attribute and 12 not, gives 12; with 11 and 12 both
	 * attributes, gives 13 unchecked. Null once the end of the buffer blocks a move.
	 */
	protected GXScreenPosition getFieldPositionByAttribute(GXScreenPosition attributePosition) {
		//Move to field position
		if (!attributePosition.canMoveBy(1))
			return null;
		attributePosition = attributePosition.moveBy(1);
		
		//If were not in a next attribute yet, we are in correct positon
	    if (!isAttributePosition(attributePosition.getPositionInBuffer()))
	        return attributePosition;
	    // If this is the second attribute then move to the third position
	    if (!attributePosition.canMoveBy(1))
	    	return null;
	    attributePosition = attributePosition.moveBy(1);
	    if (!isAttributePosition(attributePosition.getPositionInBuffer()))
            return attributePosition;
	    //Null if can't move 
	    if (!attributePosition.canMoveBy(1))
	    	return null;
	    return attributePosition.moveBy(1);
	}

	protected GXScreenPosition getAttributePositionByField(GXScreenPosition fieldPosition) {
		// We assume the attribute position is right before the field position
	    if (fieldPosition.getPositionInBuffer() == 0)
	    	return new GXScreenPosition(m_screenSize.getArea() - 1,m_screenSize);
	    return fieldPosition.moveBy(-1);
	}
	
	private void initAttributePointers() {
		// One forward pass carries the latest attribute index into every later cell.
		boolean isAttrOnScreen = false;
	    m_attributePointers = new int[m_screenSize.getArea()];
	    int attrPos = -1;
	    for (int i = 0; i < m_screenSize.getArea(); ++i) {
	        if ( m_attributes.isField(
	        		m_fieldAttributes[i])) {
	            attrPos = i;
	            isAttrOnScreen = true;
	        }
	        m_attributePointers[i] = attrPos;
	    }
	    if (!isAttrOnScreen) {
	    	if (GXLog.isDebugEnabled(this))
	    		GXLog.debug(this,"Screen has no attributes");
	    	 // A null array is the shared marker that lets every query return early on
	    	 // attribute-free screens.
	    	 m_attributePointers = null;
	    }
	}		
	
	/**
	 * Given a field pos, finds an attribute position
	 * @param fieldPosition field position
	 * @return the attribute pos
	 */
	private int findAttributePositionForField(GXScreenPosition fieldPosition) {
		int fieldPos = fieldPosition.getPositionInBuffer();
		int attrPos = m_attributePointers[fieldPos];
		// -1 means the field lies before the first attribute, so the last attribute on screen
		// governs it, wrapping around from the end.
		if (attrPos == -1) { // This situation occurs when the attribute is actually at the end of the screen
			attrPos = m_attributePointers[m_screenSize.getArea() - 1];
			if (GXLog.isDebugEnabled(this))
				GXLog.debug(this,"For field position " + fieldPos + " found attribute position " + 
					attrPos + " by searching from the end of the screen");
		}
		return attrPos;
	}

	/**
	 * The field runs to the cell before the next start, or to the last cell for the last field,
	 * and trailing attribute cells are trimmed without passing the start. Example: start 10, next
	 * start 20, cell 19 is an attribute: tail 18, length 9.
	 */
	@Override
	public int getFieldLength(GXScreenPosition position) {
		
		int index = m_fieldPositions.indexOf(position);
		GXScreenPosition tailPosition;
        if (index == m_fieldPositions.size() - 1)
            tailPosition = GXScreenPosition.getDummyEnd(m_screenSize);
        else
            tailPosition = (GXScreenPosition) m_fieldPositions.get(index + 1);
        tailPosition = tailPosition.moveBy(-1);
        while (isAttributePosition(tailPosition.getPositionInBuffer())
                && position.compareTo(tailPosition) < 0)
            tailPosition = tailPosition.moveBy(-1);
        return tailPosition.getPositionInBuffer() - position.getPositionInBuffer() + 1;
	}
	
	public boolean isHostField(GXScreenPosition position) {
		//screens without attributes have no host fields
		if (m_attributePointers == null)
			return false;
		// A field counts as a host field only when the cell right before it, wrapping from 0 to
		// the last cell, is an attribute.
		return isAttributePosition(getAttributePositionByField(position).getPositionInBuffer());
	}	
	
	public boolean isFieldAttribute(GXScreenPosition position) {
		return isAttributePosition(position.getPositionInBuffer());
	}
	
	public boolean isFieldProtected(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		int attrPos  = findAttributePositionForField(position);
		return m_attributes.isProtected(m_fieldAttributes[attrPos]);
	}
	
	public boolean isFieldHidden(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		int attrPos  = findAttributePositionForField(position);
		return m_attributes.isHidden(m_fieldAttributes[attrPos]);
	}

	public boolean isFieldIntensified(GXScreenPosition position) {
		if (m_attributePointers == null)
		    return false;
		int attrPos  = findAttributePositionForField(position);
		return m_attributes.isIntensified(m_fieldAttributes[attrPos]);
	}
	
	public boolean isFieldNumeric(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		int attrPos  = findAttributePositionForField(position);
		return ((GXIDataTypeAttributes) m_attributes).
			isNumeric(m_fieldAttributes[attrPos]);
	}
	
	public boolean isFieldSkipWhenFull(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		int attrPos  = findAttributePositionForField(position);
		// Skip-when-full comes from the extended byte and assumes an AS400 interpreter.
		return ((GXAS400FieldAttributes) m_attributes).
			isSkipWhenFull(m_extendedFieldAttributes[attrPos]);
	}
	
	public boolean isSubmitWhenFull(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		int attrPos  = findAttributePositionForField(position);
		return ((GXAS400FieldAttributes) m_attributes).
			isSubmitWhenFull(m_extendedFieldAttributes[attrPos]);
	}

	@Override
	protected boolean isFieldSplittable(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		// On block-mode screens only protected fields may be split.
		return isFieldProtected(position);
	}
	
	/**
	 * Order matters: protected gives 0; for an RTL language, reversed content gives 9; for a DBCS
	 * language, a non-DBCS interpreter gives 0 and a nonzero DBCS type wins. Everything else falls
	 * through to the interpreter's plain data type.
	 */
	public int getFieldDataType(GXScreenPosition position) {
		if (m_attributePointers == null)
			return 0;
		int attrPos  = findAttributePositionForField(position);
		
		// Field is protected
		if (m_attributes.isProtected(
				m_fieldAttributes[attrPos]))
			return 0;
		
		//RTL reversed content
		if (GXLanguages.isRTLLanguage(m_configuration.getLanguage())) {
			if (m_attributes instanceof GXAS400FieldAttributes &&
					((GXAS400FieldAttributes)m_attributes).
						isReversedContent(
								m_extendedFieldAttributes[attrPos])) {
				return 9;
			}
		}
		else if (GXLanguages.isDBCSLanguage(m_configuration.getLanguage())) {
			if (!(m_attributes instanceof GXIDbcsAttributes))
				return 0;
			byte attribute1 = m_ead1[attrPos];
			// The second DBCS byte comes from the next cell, wrapping to 0 when the attribute is
			// the last cell.
			byte attribute2 = m_ead1[(attrPos + 1 < m_screenSize.getArea() ? attrPos + 1 : 0)];
			int dataType = ((GXIDbcsAttributes)m_attributes).
				getDbcsType(attribute1, attribute2);
			if (dataType != 0)
				return dataType;
		}
		
		return ((GXIDataTypeAttributes) m_attributes).
			getDataType(
					m_fieldAttributes[attrPos]);
	}
	
	public int getFieldAdjustment(GXScreenPosition position) {
		if (m_attributePointers == null)
	        return 0;
		int attrPos  = findAttributePositionForField(position);
		// AS400 keeps adjustment in the extended byte; other hosts keep it in the field attribute
		// byte.
		if (m_attributes instanceof GXAS400FieldAttributes)
			return ((GXIAdjustmentAttributes)m_attributes).
				getRightAdjustment(m_extendedFieldAttributes[attrPos]);
		else 
			return ((GXIAdjustmentAttributes)m_attributes).
				getRightAdjustment(m_fieldAttributes[attrPos]);
	}
	
	@Override
	public String getFieldContent(GXScreenPosition position, int length) {
		// Protection is passed as 1 for protected, 0 otherwise.
		int protection  = isFieldProtected(position) ? 1 : 0;
		return getFieldContent(position, length, protection);
	}

	@Override
	public String getFieldContent(GXScreenPosition position, int length,
			int protection) {
		int dataType = 0;
		// Interpreters without data-type support leave the type at 0.
		if (m_attributes instanceof GXIDataTypeAttributes)
		    dataType = getFieldDataType(position);
		return getFieldContent(position, length, protection,
				isFieldHidden(position),
				dataType);
	}
	
	public boolean isFieldReversedVideo(GXScreenPosition position) {
		if (m_attributePointers == null)
			return false;
		int attrPos  = findAttributePositionForField(position);
		// Reverse video is read from the EAB at the attribute cell, not at the field's own cell.
		return GXEabHandler.isReversedVideo(m_eab[attrPos]);
	}
	
	public byte[] getEad1Buffer() {
		// Returns the array held by this object, not a copy.
		return m_ead1;
	}
	
	public byte[] getOriginalHostBuffer() {
		return m_originalHostBuffer;
	}

}
