/*
 * Pattern identifier that reads the text at the start of a position-length area on a runtime
 * screen and turns it into a text identifier. Read text that counts as blank becomes an empty-text
 * identifier over a one-row rectangle the width of that text. Any other text becomes an identifier
 * at the start position that expects exactly that text. Equality needs the same class on top of
 * the base area-and-type check, and cloning deep-copies the area.
 */
package com.norsaro.applinx.common.designtime.model.entity.screengroup;

import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXTextIdentifier;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * @see GXAbsPatternIdentifier
 */
public class GXEmptyPatternIdentifier extends GXAbsPatternIdentifier
{
    private static final long serialVersionUID = 1L;

    public GXEmptyPatternIdentifier()
    {
        super();
    }

    /**
     *@see GXAbsPatternIdentifier#getIdentifierType()
     */
    @Override
    public GXIdentifierPatternTypeEnum getIdentifierType()
    {
        // This constant feeds the base equals and hashCode, so it sets this pattern apart from
        // other pattern types.
        return GXIdentifierPatternTypeEnum.EMPTY;
    }

    /**
     * Shared static list returned as is by allowedAreaTypes, so any caller that changes it changes
     * it for every instance.
     */
    private static List<GXIScreenArea.GXScreenAreaType>    AREAS = new ArrayList<GXIScreenArea.GXScreenAreaType>();
    static
    {
        // Position-length is the only allowed type, and createRealIdentifier returns null for any
        // other area.
        GXEmptyPatternIdentifier.AREAS.add(GXIScreenArea.GXScreenAreaType.POSITION_LENGTH);
    }

    public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes()
    {
        return GXEmptyPatternIdentifier.AREAS;
    }

    /* (non-Java-doc)
     * @see com.norsaro.applinx.common.designtime.model.entity.screengroup.GXAbsPatternIdentifier#createRealIdentifier(com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen)
     */
    @Override
    public GXIdentifier createRealIdentifier(final GXRuntimeScreen screen)
    {
        // Created before the checks below and simply dropped when the method returns null.
        GXTextIdentifier identifier = new GXTextIdentifier();
        // The content is read before the area type check, so getContent runs even when the method
        // then returns null.
        String content = this.getContent(screen);
        // Null content means the area gave no rectangles for this screen.
        if (content == null || !(this.getArea() instanceof GXScreenAreaPositionLength)) {
            return null;
        }
        // Blank read text is judged by GXStringUtil.isStringEmptyWithTrim, and whitespace of any
        // width lands in this branch.
        if (GXStringUtil.isStringEmptyWithTrim(content)) {
            GXPosition startPos = ((GXScreenAreaPositionLength) this.getArea()).getStartPosition();
            // The end column covers the read text: start column 10 with 5 blanks gives end column
            // 14 on the same row.
            GXPosition endPos = new GXPosition(startPos.getRow(),startPos.getColumn() + content.length() - 1);
            // Start and end share one row, so the rectangle spans a single screen line.
            GXIScreenArea area = new GXScreenAreaRectangle(startPos,endPos);
            identifier.setArea(area);
            identifier.setText("");
            // Blank text plus the empty flag makes the identifier describe an empty region rather
            // than a literal string.
            identifier.setEmpty(true);
        } else {
            // The identifier keeps only the start position, and the expected text is the exact
            // string read from the screen.
            GXIScreenArea area = new GXScreenAreaPosition(((GXScreenAreaPositionLength) this.getArea()).getStartPosition());
            identifier.setArea(area);
            identifier.setText(content);
        }
        return identifier;
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.entity.screengroup.GXAbsPatternIdentifier#getContent(com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen)
     */
    @Override
    public String getContent(final GXRuntimeScreen screen)
    {
        // The area is resolved against this particular screen, so the rectangles depend on the
        // runtime screen given.
        List<GXScreenRectangle> rects = this.getArea().getRectangles(screen);
        if (rects == null || rects.isEmpty()) {
            return null;
        }
        // Only the first rectangle and the first string of its content are used; any further
        // rectangles or strings are ignored.
        String[] contents = screen.getContent(rects.get(0));
        return contents[0];
    }

    /* (non-Java-doc)
     * @see com.norsaro.applinx.common.designtime.model.entity.screengroup.GXAbsPatternIdentifier#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other)
    {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // Stricter than the base check: other pattern subclasses never equal this one, even with
        // the same area.
        if (!(other instanceof GXEmptyPatternIdentifier)) {
            return false;
        }

        // With the class confirmed, the base comparison of area and identifier type decides the
        // result.
        return new EqualsBuilder().appendSuper(super.equals(other)).isEquals();
    }

    /* (non-javadoc)
     * @see com.norsaro.util.GXICloneable#clone(boolean)
     */
    public GXICloneable clone(boolean isDeep)
    {
        // The isDeep flag is ignored, because copyInto always deep-clones the area.
        GXEmptyPatternIdentifier identifier = new GXEmptyPatternIdentifier();
        this.copyInto(identifier);
        return identifier;
    }

    /* (non-javadoc)
     * @see com.norsaro.util.GXICloneable#copyInto(java.lang.Object target)
     */
    public void copyInto(Object target)
    {
        GXEmptyPatternIdentifier identifier = (GXEmptyPatternIdentifier) target;
        // The target must be a GXEmptyPatternIdentifier and this area must be non-null, or the
        // cast or clone call throws. The deep clone means later edits to the copy's area leave
        // this one unchanged.
        identifier.setArea((GXIScreenArea) this.getArea().clone(true));
    }
    
    public List<? extends GXIReference> getReferred(){
    	// An empty pattern refers to no other entity, so the shared immutable empty list is
    	// returned.
    	return Collections.EMPTY_LIST;
    }
}
