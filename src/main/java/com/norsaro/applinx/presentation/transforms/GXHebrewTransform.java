/*
 * After rendering completes, walks every tag in the screen tag model and marks right-to-left
 * content with dir set to RTL. A label gets the attribute only when it is visible, its host field
 * content holds an RTL character, and the reading order is RTL. That reading order is computed
 * from protection, data type and the typing direction given at construction. A text field gets it
 * when its host field has the reversed data type or an adjustment of 3. Other tag kinds are left
 * unchanged.
 */
package com.norsaro.applinx.presentation.transforms;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;

public class GXHebrewTransform implements GXICompletionListener
{
	private static final long serialVersionUID = 1L;
	
	private boolean m_isTypingRTL;

	public GXHebrewTransform(boolean isTypingRTL)
	{
		m_isTypingRTL = isTypingRTL;
	}
	
	public void onComplete(GXRenderEvent event)
	{
		GXITag[] tags = event.getScreenTagModel().getTags();
		// Labels and text fields are told apart by interface, and the label branch is tested
		// first.
		for (int i = 0; i < tags.length; i++) 
		{
			if (tags[i] instanceof GXILabelTag)
			{
				addRtlAttribute(event, (GXILabelTag)tags[i]);	
			}
			else if (tags[i] instanceof GXITextFieldTag)
			{
				addRtlAttribute((GXITextFieldTag) tags[i]);
			}
		}
	}

	public void addRtlAttribute(GXRenderEvent event, GXILabelTag label)
	{
		if (!label.isVisible())
			return;
		GXIField field = label.getHostField();
		// Returns before the reading order is computed, so a label without RTL characters never
		// gets a dir attribute from this class.
		if (!GXStringUtil.containsRTLChar(field.getContent()))
			return;
		
		// With the same field, the result changes only with the typing direction passed to the
		// constructor.
		String readingOrder = GXLangConv.getReadingOrder(field.isProtected(), field.getDataType(), m_isTypingRTL);
		
		// equals is called on the result, so getReadingOrder must return a non-null string here.
		if (readingOrder.equals("RTL"))
		{
			label.setAttribute("dir", "RTL");
		}
		
	}

	private void addRtlAttribute(GXITextFieldTag textFieldTag)
	{
		// The reversed data type alone makes the field RTL; the next check can set dir again
		// without harm.
		if (textFieldTag.getHostField().getDataType() == GXLangConv.GX_FIELD_DATA_TYPE_REVERSED)
		{
			textFieldTag.setAttribute("dir", "RTL");
		}

		// adjustment 3 is a right-adjusted field
		if (((GXClientField)textFieldTag.getHostField()).getAdjustment() == 3)
		{
			textFieldTag.setAttribute("dir", "RTL");
		}
	}

	
	
}
