package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.runtime.transform.product.GXCalendarTranformData;
import com.norsaro.applinx.common.runtime.transform.product.GXDateInput;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXJavaScriptUtil;
import com.norsaro.applinx.presentation.tags.GXITag;

/**
 * Transform that adds a trigger element which opens a calendar pop-up in the client (browser)
 * for the date input fields.
 * 
 */
public class GXCalendarTransform extends GXClickableTransform
{
	/** The calendar data */
	private GXCalendarTranformData m_data;

	private static final String CALENDAR_JS_COMMAND = "gx_showCalendar";

	/**
	 * Constructor.
	 * 
	 * @param data The data object generated for the marker.
	 * @param renderConfig The current render config that is being used.
	 * @param tagFactory The tag factory to create the tags to be used in the transform.
	 */
	public GXCalendarTransform(GXCalendarTranformData data, GXRenderConfig renderConfig, GXITagFactory tagFactory)
	{
		super(data, renderConfig, tagFactory);

		m_data = data;
	}

	/**
	 * Refer to GXICompletionListener.onComplete()
	 */
	public void onComplete(GXRenderEvent event)
	{
		// The trigger element (button, link or image) comes from the base class getNewTag.
		GXITag calTag = getNewTag();

		GXDateInput[] inputs = m_data.getInputFields();

		String jsCommand = null;
		// The arguments are the literal "Calendar" followed by one name and format pair per input.
		// For example, 2 inputs give 5 arguments: "Calendar", name1, fmt1, name2, fmt2.
		int paramCount = 1 + inputs.length * 2;
		String[] args = new String[paramCount];
		args[0] = "Calendar";

		for (int i = 0; i < inputs.length; i++)
		{
			GXIField dateField = new GXClientField(inputs[i].getField(), null, 0);
			// The field name must match the id given to the field's input tag, so that the script
			// can find it.
			String fieldName = GXTagNamesUtil.getFieldName(dateField, event.getHostScreen().getColumns());

			args[(i * 2) + 1] = fieldName;
			args[(i * 2) + 2] = inputs[i].getFormat();
		}

		jsCommand = GXJavaScriptUtil.getJavaScriptCommand(CALENDAR_JS_COMMAND, args);

		// The base class onComplete is replaced, so no click event or leading label is added here.
		// Only the calendar command is attached.
		calTag.setAttribute("onclick", jsCommand);

		event.getScreenTagModel().add(calTag);
	}
}
