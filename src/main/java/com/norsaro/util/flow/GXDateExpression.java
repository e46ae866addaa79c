/*
 * Builds a date from up to six child expressions, each evaluated as a number and passed to a
 * GregorianCalendar. Year, month and day are required; hour and minute are used only together, and
 * second only when both of them are present. This object owns its children: every setter takes the
 * previous child out of the object table, removal clears all six, and copying deep-copies each
 * child into this object's table. The text form lists the six slots as CreateDate(year, month,
 * day, hour, minute, second), each with its own setter and remover names.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXDateExpression extends GXObjectResultExpression
{
	private static final long serialVersionUID = 1L;
	/**
	 * Child expressions; the setters below drop any replaced child from the object table, so a
	 * child must not be shared with another slot or object.
	 */
	private GXObjectResultExpression m_year;
	private GXObjectResultExpression m_month;
	private GXObjectResultExpression m_day;
	private GXObjectResultExpression m_hour;
	private GXObjectResultExpression m_minute;
	private GXObjectResultExpression m_second;

	public GXDateExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	@Override
	public int getDataType()
	{
		return (7);
	}
	
	/**
	 * Passing null clears the slot after removing the old child; the argument must be a
	 * GXObjectResultExpression or null.
	 */
	public void setYear(GXFlowObject year)
	{
		if (m_year != null)
		{
			m_year.removeObjectFromTable();
		}
		
		m_year = (GXObjectResultExpression) year;
	}
	
	public GXFlowObject getYear()
	{
		return (m_year);
	}
	
	public void removeYear(GXFlowObject object)
	{
		setYear(null);
	}
	
	public void setMonth(GXFlowObject month)
	{
		if (m_month != null)
		{
			m_month.removeObjectFromTable();
		}
		
		m_month = (GXObjectResultExpression) month;
	}
	
	public GXFlowObject getMonth()
	{
		return (m_month);
	}
	
	public void removeMonth(GXFlowObject object)
	{
		setMonth(null);
	}
	
	public void setDay(GXFlowObject day)
	{
		if (m_day != null)
		{
			m_day.removeObjectFromTable();
		}
		
		m_day = (GXObjectResultExpression) day;
	}
	
	public GXFlowObject getDay()
	{
		return (m_day);
	}
	
	public void removeDay(GXFlowObject object)
	{
		setDay(null);
	}

	public void setHour(GXFlowObject hour)
	{
		if (m_hour != null)
		{
			m_hour.removeObjectFromTable();
		}
		
		m_hour = (GXObjectResultExpression) hour;
	}
	
	public GXFlowObject getHour()
	{
		return (m_hour);
	}
	
	public void removeHour(GXFlowObject object)
	{
		setHour(null);
	}
	
	public void setMinute(GXFlowObject minute)
	{
		if (m_minute != null)
		{
			m_minute.removeObjectFromTable();
		}
		
		m_minute = (GXObjectResultExpression) minute;
	}
	
	public GXFlowObject getMinute()
	{
		return (m_minute);
	}
	
	public void removeMinute(GXFlowObject object)
	{
		setMinute(null);
	}
	
	public void setSecond(GXFlowObject second)
	{
		if (m_second != null)
		{
			m_second.removeObjectFromTable();
		}
		m_second = (GXObjectResultExpression) second;
	}
	
	public GXFlowObject getSecond()
	{
		return (m_second);
	}
	
	public void removeSecond(GXFlowObject object)
	{
		setSecond(null);
	}
	
	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		Date retVal = null;
		Calendar calendar = null;
		
		// Without all three of year, month and day, evaluation falls through to the exception
		// below.
		if (m_year != null && m_month != null && m_day != null)
		{
			int year = m_year.evaluateNumber(context).intValue();
			// GregorianCalendar months start at zero, so a month of 3 becomes 2, which is March.
			int month = m_month.evaluateNumber(context).intValue() - 1;
			int day = m_day.evaluateNumber(context).intValue();
			
			
			// Hour and minute only count as a pair: with hour set but minute null the date is
			// built at midnight and the hour is ignored.
			if (m_hour != null && m_minute != null)
			{
				int hour = m_hour.evaluateNumber(context).intValue();
				int minute = m_minute.evaluateNumber(context).intValue();
				
				if (m_second != null)
				{
					int second = m_second.evaluateNumber(context).intValue();
					calendar = new GregorianCalendar(year, month, day, hour, minute, second);
				}
				else
				{
					calendar = new GregorianCalendar(year, month, day, hour, minute);
				}
			}
			else
			{
				// The calendar uses the default time zone and is lenient by default, so
				// out-of-range parts roll over, for example day 32 of month 1 gives February 1.
				calendar = new GregorianCalendar(year, month, day);
			}
			retVal = calendar.getTime();
			return createListFromObject(retVal);
		}
		
		throw new GXFlowException("Cannot create date object: Year/Month/Day is null.", this);
	}
	
	

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXDateExpression(table);
	}

	@Override
	public void removeObjectFromTable()
	{
		// After the base removal, each setter called with null takes the corresponding child out
		// of the table.
		super.removeObjectFromTable();
		
		setYear(null);
		setMonth(null);
		setDay(null);
		setHour(null);
		setMinute(null);
		setSecond(null);
	}

	@Override
	public void copyFrom(GXFlowObject flowObject)
	{
		// Each source child is deep-copied into this object's table; setting it removes whatever
		// child this object held in that slot, and a null source clears the slot.
		super.copyFrom(flowObject);

		GXFlowObject year = ((GXDateExpression) flowObject).m_year;
		if (year != null)
		{
			setYear(year.copyDeep(getObjectTable()));
		}
		else
		{
			setYear(null);
		}

		GXFlowObject month = ((GXDateExpression) flowObject).m_month;
		if (month != null)
		{
			setMonth(month.copyDeep(getObjectTable()));
		}
		else
		{
			setMonth(null);
		}
		
		GXFlowObject day = ((GXDateExpression) flowObject).m_day;
		if (day != null)
		{
			setDay(day.copyDeep(getObjectTable()));
		}
		else
		{
			setDay(null);
		}
		
		GXFlowObject hour = ((GXDateExpression) flowObject).m_hour;
		if (hour != null)
		{
			setHour(hour.copyDeep(getObjectTable()));
		}
		else
		{
			setHour(null);
		}
		
		GXFlowObject minute = ((GXDateExpression) flowObject).m_minute;
		if (minute != null)
		{
			setMinute(minute.copyDeep(getObjectTable()));
		}
		else
		{
			setMinute(null);
		}
		
		GXFlowObject second = ((GXDateExpression) flowObject).m_second;
		if (second != null)
		{
			setSecond(second.copyDeep(getObjectTable()));
		}
		else
		{
			setSecond(null);
		}
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		// One comma wrapper instance is added between every pair of slots.
		GXITextWrapper comma = factory.newExpression(", ", html);
	
		html.add(factory.newExpression("CreateDate(", html));
		// Each provider carries this object's id and the slot's setter and remover names, matching
		// the methods above.
		html.add(getFlowParameterText(m_year, "year", factory, new GXTextProvider(getId(), null, "setYear", "removeYear")));
		html.add(comma);
		html.add(getFlowParameterText(m_month, "month", factory, new GXTextProvider(getId(), null, "setMonth", "removeMonth")));
		html.add(comma);
		html.add(getFlowParameterText(m_day, "day", factory, new GXTextProvider(getId(), null, "setDay", "removeDay")));
		html.add(comma);
		html.add(getFlowParameterText(m_hour, "hour", factory, new GXTextProvider(getId(), null, "setHour", "removeHour")));
		html.add(comma);
		html.add(getFlowParameterText(m_minute, "minute", factory, new GXTextProvider(getId(), null, "setMinute", "removeMinute")));
		html.add(comma);
		html.add(getFlowParameterText(m_second, "second", factory, new GXTextProvider(getId(), null, "setSecond", "removeSecond")));
		html.add(factory.newExpression(")", html));
		
		return (html);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
	    if (obj == this) { return true; }
	    if (!(obj instanceof GXDateExpression)) { return false; }
	    	GXDateExpression other = (GXDateExpression) obj;
	    return new EqualsBuilder()
	    .appendSuper(super.equals(obj))
	    .append(this.getYear(), other.getYear())
	    .append(this.getMonth(), other.getMonth())
	    .append(this.getDay(), other.getDay())
	    .append(this.getHour(), other.getHour())
	    .append(this.getMinute(), other.getMinute())
	    .append(this.getSecond(), other.getSecond())
	    .isEquals();
	}
}
