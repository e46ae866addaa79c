/*
 * Computes the left position of each positioned tag on screens that may run right to left,
 * mirroring columns against the right edge. A tag with no position only forwards the call to its
 * children; a positioned tag gets a column relative to offsetColumn, is shifted past padding
 * spaces, is mirrored on RTL screens and is then turned into a left offset by GXTagUtil using the
 * font size. instance() returns one shared object and hides the parent's instance().
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.internal.tags.GXTagImpl;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTable;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.util.GXStringUtil;

public class GXBidiCalculator extends GXDefaultCalculator 
{
	private static GXDefaultCalculator m_calculator = new GXBidiCalculator();
	
	public static GXDefaultCalculator instance()
	{
		return m_calculator;
	}
	
    protected GXBidiCalculator() 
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
        
        // Column relative to the offset, 1-based: host column 10 with offset 5 gives 6.
        int affectiveColumn = tag.getPosition().getColumn() - offsetColumn + 1;
                     
        boolean useLeadingSpaces = false;
        
        if (tag instanceof GXTagImpl)
        {
            useLeadingSpaces = ((GXTagImpl)tag).isRenderLeadingSpaces();
        }
        
        int leadingSpaces = 0;
        String innerText = null;
        int tagLength = 0;

        String tagName = tag.getTagName();
        
        if ("table".equals(tagName))
        {
            // Table tags are cast to GXHtmlTable, whose length depends on the screen width in
            // columns.
            tagLength = ((GXHtmlTable)tag).getLength(screen.getColumns());
        }
        else
        {
            tagLength = tag.getLength();
        }
        
        if(tagLength == 0 && tag.getContent() != null) {
        	tagLength = tag.getContent().length();
        }
        
        if (tag instanceof GXTagImpl)
        {
            if (tag.hasChildren()) 
            {
                // With children, the first child's inner text drives both the space count and the
                // width, replacing the length found above.
                GXTagImpl childTag = ((GXTagImpl) tag.getChildren().get(0));
                innerText = childTag.getInnerText();
                
                // Calculates text length of nbsp
                tagLength = GXStringUtil.htmlLength(innerText);
            } 
            else 
            {
                innerText = ((GXTagImpl) tag).getInnerText();
            }
        }
        
        if (!useLeadingSpaces && null != innerText) 
        {
            // Indicates if tag has RTL dir attribute
            boolean isTagRTL = "RTL".equalsIgnoreCase(tag.getAttribute(GXRenderConstants.DIR));

             // For a tag with dir=RTL the spaces at the end of its text are counted instead of
             // those at the start.
             if (isTagRTL)
            {
                leadingSpaces = GXStringUtil.getTrailingSpacesCount(innerText);
            }
            else
            {
                leadingSpaces = GXStringUtil.getLeadingSpacesCount(innerText);
            }
        }

        // Text made only of spaces is not shifted, since the count then equals its length; null
        // text is never shifted.
        if (null != innerText && leadingSpaces != innerText.length()) 
        {
        	if (screen.isDirectionRTL()){
        		affectiveColumn -= leadingSpaces;
        	}else{
        		affectiveColumn += leadingSpaces;
        	}
        }
        
        // Mirrors the column on right to left screens
        if ((leadingSpaces > 0 || screen.isDirectionRTL()) && screen.isDirectionRTL()) 
        {
            // Runs on every RTL screen whatever the space count: with 80 columns, a shifted column
            // of 8 and length 5, the tag starts at 80 - 8 - 5 + 1 = 68.
            affectiveColumn = screen.getColumns() - affectiveColumn - tagLength + 1;
        }
        
        GXTagUtil.calculateLeft(tag, affectiveColumn, fontSize);
    }	
}
