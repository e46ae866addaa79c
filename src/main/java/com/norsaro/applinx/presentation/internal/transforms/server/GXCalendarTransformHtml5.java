package com.norsaro.applinx.presentation.internal.transforms.server;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.runtime.transform.product.GXCalendarTranformData;
import com.norsaro.applinx.common.runtime.transform.product.GXDateInput;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * HTML 5 version of the <code>GXCalendarTransform</code>.
 * 
 */
public class GXCalendarTransformHtml5 implements GXICompletionListener
{
	/** The date format as it needs to be displayed in HTML 5 date element */
	private static final String HTML_5_DATE_FORMAT = "yyyy-MM-dd";

	/** The month format as it needs to be displayed in HTML 5 date element */
	private static final String HTML_5_MONTH_FORMAT = "yyyy-MM";

	private GXCalendarTranformData m_data;

	/**
	 * Constructor.
	 * 
	 * @param data The date marker data.
	 */
	public GXCalendarTransformHtml5(GXCalendarTranformData data)
	{
		m_data = data;
	}

	/**
	 * Change the data input elements to be HTML 5 date elements.
	 * 
	 * {@inheritDoc}
	 */
	public void onComplete(GXRenderEvent event)
	{
		// only a date held in a single input field is supported
		GXDateInput[] inputs = m_data.getInputFields();
		// The HTML 5 date element holds a single value, so dates split across several fields are
		// left unchanged with a warning.
		if (inputs.length != 1)
		{
			GXLog.warning(GXCalendarTransformHtml5.class,
				"Does not support date composed from more than one input field");
			return;
		}

		GXIField dateField = new GXClientField(inputs[0].getField(), null, 0);
		String tagId = GXTagNamesUtil.getFieldName(dateField, event.getHostScreen().getColumns());

		try
		{
			Date date = parseDate(inputs);
			// The existing input tag is changed in place and no new tag is added. This assumes a
			// tag with this field id is already in the model.
			GXITag calendarInputTag = event.getScreenTagModel().getTagById(tagId);
			String format;
			// Any pattern containing "d" is treated as a full date, and anything else as month
			// only.
			if (isDateFormat(inputs[0].getFormat()))
			{
				calendarInputTag.setAttribute("type", "date");
				format = HTML_5_DATE_FORMAT;
			} else
			{
				calendarInputTag.setAttribute("type", "month");
				format = HTML_5_MONTH_FORMAT;
			}

			// An empty field or an empty format leaves the value attribute unset.
			if (date != null)
			{
				// we have to format the date in the format required by HTML 5
				SimpleDateFormat dateFormat = new SimpleDateFormat(format);
				calendarInputTag.setAttribute("value", dateFormat.format(date));
			}

			// The host pattern is kept on the element, so the value can be turned back into the
			// host format.
			calendarInputTag.setAttribute("gx_date_format", inputs[0].getFormat());
		} catch (ParseException e)
		{
			// When parsing fails, the type attribute may already have been changed while the value
			// and gx_date_format are not set.
			GXLog.warning(this, "Unable to parse date " + inputs[0].getField().getContent() + " using pattern "
				+ inputs[0].getFormat());
		}
	}

	/**
	 * Check whether the pattern is for a date or month.
	 * 
	 * @param format The format to be checked.
	 * 
	 * @return <code>true</code> if the format is for a date element.
	 */
	private boolean isDateFormat(String format)
	{
		return format != null && format.indexOf("d") != -1;
	}

	/**
	 * Parse date.
	 * 
	 * @param inputs The input fields representing the date.
	 * @return The date or <code>null</code> if the field content or the format is empty.
	 * @throws ParseException In case the form of the date does not match the parsable version.
	 */
	private Date parseDate(GXDateInput[] inputs) throws ParseException
	{
		Date date;
		if (GXStringUtil.isStringEmptyWithTrim(inputs[0].getField().getContent())
				|| GXStringUtil.isStringEmptyWithTrim(inputs[0].getFormat()))
		{
			date = null;
		} else
		{
			// The format is built only here, so a null format never reaches the SimpleDateFormat
			// constructor.
			SimpleDateFormat sdf = new SimpleDateFormat(inputs[0].getFormat());
			date = sdf.parse(inputs[0].getField().getContent());
		}
		return date;
	}

}
