/*
 * Builds an HTML checkbox for one host field when rendering completes. The checkbox id comes from
 * the field and the screen width. Its checked and unchecked values come from the marker data, and
 * it starts checked when the field's trimmed content equals the checked value. The leading label
 * is passed to GXTagUtil.handleTextData before the checkbox is added to the screen tag model.
 */
package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.product.GXCheckboxTransformData;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;

/**
 * Transform that creates a checkbox.
 *
 */
public class GXCheckboxTransform
	implements GXICompletionListener
{
	private GXCheckboxTransformData m_data;
	private GXITagFactory m_tagFactory;
	private GXRenderConfig m_renderConfig;

	/**
	 * Constructor.
	 * @param data The checkbox marker data.
	 * @param tagFactory The tag factory to create the tags to be used in the transform.
	 * @param renderConfig The current render config that is being used.
	 */
	public GXCheckboxTransform(GXCheckboxTransformData data,
		GXITagFactory tagFactory,
		GXRenderConfig renderConfig)
	{
		m_data = data;
		m_tagFactory = tagFactory;
		m_renderConfig = renderConfig;
	}

	public void onComplete(GXRenderEvent event)
	{
		// The client field carries the host screen's name and sequence number along with the
		// marker's field.
		GXIField clientField = new GXClientField(
			m_data.getField(),
			event.getHostScreen().getName(),
			event.getHostScreen().getSeqNumber());
		// The name built from the field and the screen's column count becomes the checkbox id
		// given to the tag factory.
		String fldId = GXTagNamesUtil.getFieldName(
			clientField,
			event.getHostScreen().getColumns());

		GXICheckboxTag checkbox = m_tagFactory.newCheckbox(fldId);

		checkbox.setCheckedValue(m_data.getCheckedValue());
		checkbox.setUncheckedValue(m_data.getUncheckedValue());

		// Content is trimmed before the comparison, but the checked value is not. For example,
		// content "Y  " trims to "Y" and matches a checked value of "Y". Null content leaves the
		// box unchecked.
		String content = m_data.getField().getContent();
		if(content != null)
			content = content.trim();
		if(content != null && content.equals(m_data.getCheckedValue()))
		{
			checkbox.setChecked(true);
		}

		// The marker stores a screen position, which is converted to the relative position that
		// tags use.
		checkbox.setPosition(GXScreenPosition.convertFromScreenPositionToRelative(m_data.getPosition()));
		checkbox.setAttribute("class", m_data.getStyle());

		GXTagUtil.handleTextData(
			event,
			m_data.getLeadingLabel(),
			m_renderConfig.getEmulationConfig(),
			m_tagFactory,
			true);

		event.getScreenTagModel().add(checkbox);
	}

}
