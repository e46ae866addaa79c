/*
 * Computes the left position of each positioned tag from its screen column on left-to-right
 * screens. Tags without a position only pass the call on to their children. A positioned tag gets
 * a column relative to offsetColumn, which moves right past the leading spaces of its inner text
 * unless the tag renders those spaces itself. setTagLeftFromColumn then turns the column into a
 * left offset. instance() returns one shared object, and the protected constructor allows
 * subclasses.
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.util.GXStringUtil;

public class GXDefaultCalculator 
{
	private static GXDefaultCalculator m_calculator = new GXDefaultCalculator();
	
	public static GXDefaultCalculator instance()
	{
		return m_calculator;
	}
	
    protected GXDefaultCalculator() 
    {
        super();
    }
    
    public void calculateLeft(GXITag tag, GXIScreen screen, int fontSize, int offsetColumn) 
    {
        if (tag.getPosition() == null) 
        {
            if (tag.hasChildren()) 
            {
                GXTagList childTags = tag.getChildren();
                
                for (int i = 0; i < childTags.getCount(); i++)
                {
                    GXITag childTag = childTags.get(i);
                    calculateLeft(childTag, screen, fontSize, offsetColumn);
                }
            }
            
            return;
        }
        
        	// Host column 10 with offset 5 gives column 6.
        	int affectiveColumn = tag.getPosition().getColumn() - offsetColumn + 1;
        
        
        boolean useLeadingSpaces = false;
        
        if (tag instanceof GXTagImpl)
        {
            useLeadingSpaces = ((GXTagImpl)tag).isRenderLeadingSpaces();
        }
        
        int leadingSpaces = 0;
        
        if (!useLeadingSpaces && tag instanceof GXTagImpl) 
        {
            leadingSpaces = GXStringUtil.getLeadingSpacesCount(((GXTagImpl) tag).getInnerText());
        }
        
        String innerText = null;
        
        if (tag instanceof GXTagImpl)
        {
            innerText = ((GXTagImpl) tag).getInnerText();
        }
        
        // Inner text "   AB" at column 6 moves to 9; text made only of spaces stays put, since the
        // count equals its length.
        if (null != innerText && leadingSpaces != innerText.length()) 
        {
        	affectiveColumn += leadingSpaces;
        }
        
        setTagLeftFromColumn(tag, affectiveColumn, fontSize);            
    }
    
    /**
     * Overridable hook that turns a column into a left offset.
     */
    protected void setTagLeftFromColumn(GXITag tag, int column, int fontSize)
    {
        GXTagUtil.calculateLeft(tag, column, fontSize);
    }
}
