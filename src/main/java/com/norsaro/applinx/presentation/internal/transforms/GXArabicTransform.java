/*
 * Marks label tags right-to-left when their text holds Arabic characters, with a stricter test on
 * left-to-right screens; text fields are left alone, and button captions and link texts are
 * written back unchanged.
 */
package com.norsaro.applinx.presentation.internal.transforms;

import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.event.GXTagListener;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.util.GXStringUtil;

/**
 * This class is responsible for introducing Arabic language extensions.
 */
public class GXArabicTransform extends GXTagListener
{

	/**
	 * Creates an instance.
	 */
	public GXArabicTransform()
	{
	}

	public void onNewTextField(GXRenderEvent event, GXITextFieldTag textField)
	{
	}

	public void onNewLabel(GXRenderEvent event, GXILabelTag label)
	{
		String text = label.getText();
		if (text == null)
		{
			return;
		}
		// Trimming first stops trailing blanks from hiding the last character, and makes
		// whitespace-only labels return early.
		text = text.trim();
		if (text.length() == 0)
		{
			return;
		}
		boolean isRTL = event.getHostScreen().isDirectionRTL();

		// On a left-to-right screen only the final character decides, so Latin text ending in one
		// Arabic letter qualifies; on a right-to-left screen any Arabic character suffices.
		if ( ! isRTL && GXStringUtil.isArabicChar(text.charAt(text.length() - 1)) || 
				isRTL && GXStringUtil.containsArabicChar(text))
		{
			label.setAttribute("dir", "RTL");
		}
	}

	public void onNewButton(GXRenderEvent event, GXIButtonTag button)
	{
		String caption = button.getCaption();
		button.setCaption(caption);
	}

	public void onNewLink(GXRenderEvent event,GXILinkTag link)
	{
		String text = link.getText();
		link.setText(text);
	}

}
