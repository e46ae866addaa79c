package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXClickableTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXIClickableTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * Base class for clickable transforms that create elements in the current transform.
 * Such elements can be Buttons, Images or links. It creates the correct type of elements
 * and handles the position and text of the trigger element.
 * 
 */
public class GXClickableTransform implements GXICompletionListener
{
	private GXClickableTransformData m_data;
	private GXRenderConfig m_renderConfig;
	private GXITagFactory m_tagFactory;
	
	/**
	 * Constructor.
	 */
	public GXClickableTransform(GXClickableTransformData data,
		GXRenderConfig renderConfig,
		GXITagFactory tagFactory)
	{
		m_data = data;
		m_renderConfig = renderConfig;
		m_tagFactory = tagFactory;
	}
	
	/**
	 * Gets an element of the appropriate type.
	 * Sets the trigger text and image if needed.
	 * @return the new clickable element
	 */
	protected GXIClickableTag getNewTag()
	{
		GXIClickableTag clickTag = null;
		// Any trigger type other than BUTTON or LINK falls through to an image.
		int calType = m_data.getTriggerType();
		String caption = m_data.getTriggerText();

		if (calType == GXClickableTransformData.BUTTON)
		{
			clickTag = m_tagFactory.newButton();
			((GXIButtonTag)clickTag).setCaption(caption);
		} 
		else if (calType == GXClickableTransformData.LINK)
		{
			clickTag = m_tagFactory.newLink(caption);
		}
		else // IMAGE
		{
			clickTag = m_tagFactory.newImage();
			clickTag.setAttribute("src", m_data.getTriggerImage());
			// Images get a hand cursor so they look clickable. Buttons and links don't need it.
			clickTag.setAttribute("style", "cursor:hand");
		}

		clickTag.setPosition(GXScreenPosition.convertFromScreenPositionToRelative(m_data.getPosition()));

		// The class attribute is set only when a style is given, so the factory default stays
		// otherwise.
		if (m_data.getStyle() != null)
			clickTag.setAttribute("class", m_data.getStyle());

		return clickTag;
	}
	
	public void onComplete(GXRenderEvent event)
	{
		GXIClickableTag clickTag = getNewTag();

		// The click event is bound against the current host screen before the tag is added.
		clickTag.handleEvent(m_data.getClickEvent(), event.getHostScreen());

		event.getScreenTagModel().add(clickTag);
		
		// The label is created with the HTML factory, whatever tag factory this transform was
		// built with.
		GXTagUtil.handleTextData(
			event,
			m_data.getLeadingLabel(),
			m_renderConfig.getEmulationConfig(),
			GXHtmlTagFactory.instance(),
			true);
	}
}
