/*
 * Replaces the host key display text with a clickable link or button for each host key in the
 * marker data, then adds each new tag to the screen tag model. A key with a display position is
 * placed there, and the existing tag at that spot is hidden. Other keys are laid out left to right
 * in an extra row below the last host row. Each tag's onclick submits the key's action, plus a
 * field name when the key names a cursor field. Subclasses can change the tag factory and the
 * attributes set through the two protected hooks.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXPositionedHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXUserDefinedKey;
import com.norsaro.applinx.presentation.GXIllegalPositionException;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXJavaScriptUtil;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXIClickableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.applinx.presentation.transforms.GXHostKeysTransformConfig;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXPosition;

/**
 * Implementation of <code>GXICompletionListener</code> that
 * is responsible for the replacing of the host key display text 
 * by a link or button with the host key command.
 * 
 */
public class GXHostKeysTransform implements GXICompletionListener
{
	private GXHostKeyTransformData				m_data;
	private GXHostKeysTransformConfig 	 		m_config;
	
	private static String WIDTH_UNIT = "px";//$NON-NLS-1$
	private static double WIDTH_ADD_FACTOR = 10;
	/**
	 * Constructor.
	 * 
	 * @param data The host keys marker data.
	 * @param config The host keys transform configuration.
	 */
	public GXHostKeysTransform(GXHostKeyTransformData data, GXHostKeysTransformConfig config)
	{
		m_data 				= data;
		m_config			= config;
	}

	
	/**
	 * Adds a button or link for each host key.
	 * 
	 * {@inheritDoc}
	 */
	public void onComplete(GXRenderEvent event)
	{
		// Next free column in the extra row; it moves forward only for keys that have no display
		// position.
		int curColumn = 1;
		GXHostKey[] hostKeys = m_data.getHostKeys();
		for(int i=0; i< hostKeys.length; i++)
		{
			GXHostKey hostKey = hostKeys[i];
			GXIClickableTag newTag = null;
			
			String displayText = hostKey.getDisplayText();
			
			// rendering type 1 is buttons, 0 is links
			if(m_config.getRenderingType() == 1)
			{
				newTag = getTagFactory().newButton();
				((GXIButtonTag)newTag).setCaption(displayText);
				// The button's inline width is derived from its caption and the model's font size;
				// see getWidthAttribute.
				newTag.setAttribute("style", getWidthAttribute(newTag.getContent(), event.getScreenTagModel().getFontSize()));
			}
			else if(m_config.getRenderingType() == 0)
			{
				newTag = getTagFactory().newLink(displayText);
			}
			
			// A rendering type other than 0 or 1 leaves newTag null, so that key gets no tag.
			if(newTag != null)
			{
				GXPosition pos = null;
				if(hostKey instanceof GXPositionedHostKey)
				{
					pos = GXScreenPosition.convertFromScreenPositionToRelative(
						((GXPositionedHostKey)hostKey).getDisplayPosition());
					
					try
					{
						// The host text already at the display position is hidden so it does not
						// show beside the new tag. An illegal position is logged, and the key is
						// still added.
						GXITag tag = event.getScreenTagModel().executePositionQuery(pos);
						if(tag != null)
							tag.setVisible(false);
						
					}catch(GXIllegalPositionException ex)
					{
						GXLog.error(this, ex.getMessage());
					}
				}
				else
				{
					// Worked example: "F1=Help" (7 characters) goes at column 1, so the next key
					// starts at 1 + 7 + 1 = 9.
					pos = new GXPosition(event.getHostScreen().getRows()+1, curColumn);
					curColumn = curColumn  + (displayText == null ? 0 : displayText.length()) + 1;
				}
				
				newTag.setAttribute("class", m_config.getHostKeyCss());
				newTag.setPosition(pos);
				// The length is that of the trimmed display text, whereas the layout step above
				// counts the untrimmed length.
				if(hostKey.getDisplayText() != null)
					newTag.setLength(hostKey.getDisplayText().trim().length());
							
				String fieldName = null;
				
				//calculate field name for the host key...
				if(hostKey instanceof GXUserDefinedKey)
				{
					GXUserDefinedKey useDefinedKey = (GXUserDefinedKey)hostKey;
				
					// The field name is looked up only when both cursor coordinates are positive
					// and a field exists at that position; otherwise it stays null.
					if(useDefinedKey.getCursorRow() > 0 && useDefinedKey.getCursorColumn() > 0)
					{
						GXIField field = event.getHostScreen().getFields().getFieldByPosition(
										new GXPosition(useDefinedKey.getCursorRow(), 
													   useDefinedKey.getCursorColumn()));
						if(field != null)
							fieldName = GXTagNamesUtil.getFieldName(field, event.getHostScreen().getColumns());
					}					
				}
								
				setTagAttributes(newTag, hostKey, fieldName);
				event.getScreenTagModel().add(newTag);
			}
		}
	}
	
	/**
	 * Hook that subclasses can override to supply a different factory; the default is the HTML tag
	 * factory.
	 */
	protected GXITagFactory getTagFactory()
	{
		return GXHtmlTagFactory.instance();
	}
	
	/**
	 * The onclick command submits the key's action with the optional field name, and the title
	 * attribute shows the action as a tooltip.
	 */
	protected void setTagAttributes(GXIClickableTag tag, GXHostKey hostKey, String fieldName)
	{
		tag.setAttribute(
			"onclick",
			GXJavaScriptUtil.getGXSubmitKeyCommand(hostKey.getAction(), fieldName));
		tag.setAttribute(
			"title",
			hostKey.getAction());
	}
	
	/**
	 * Width = 10 + GXTagUtil.getWidthPixels(trimmed length, font size). For example, if the pixel
	 * width were 56, this returns "width:66.0px". Null text returns null.
	 */
	private String getWidthAttribute(String tagText, int fontSize)
	{
		if(tagText == null)
			return null;

		//calculate the tags width based on content length
		//we need to convert the string to pixels so we'll add some 
	 	//margins on the width
	 	double width = WIDTH_ADD_FACTOR + GXTagUtil.getWidthPixels(tagText.trim().length(), fontSize);
	
	 	// The buffer comes from the object pool. It must be turned into a String before it is
	 	// recycled, because the pool may hand it out again.
	 	StringBuffer widthStr = GXObjectPoolingUtil.instance().newStringBuffer();
	 	widthStr.append("width");
	 	widthStr.append(':');
	 	widthStr.append(String.valueOf(width));
	 	widthStr.append(WIDTH_UNIT);
	 	String widthAttr = widthStr.toString();
	 	
	 	GXObjectPoolingUtil.instance().recycleObject(widthStr);
	 	
	 	return widthAttr;
	}
}
