/*
 * Extracts one field (year, month, day, hour, minute or second) from the date produced by a child
 * expression and evaluates to it as an integer. The field is selected by an int index into the
 * PART_ constants, which also index the PARTS labels used by the text form. The child is owned
 * like other expression slots: replacing or removing it takes the old one out of the object table,
 * and copies deep-copy it while carrying the selected part over.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXDatePartExpression extends GXObjectResultExpression
{
	private static final long serialVersionUID = 1L;
	public static final int PART_YEAR = 0;
	public static final int PART_MONTH = 1;
	public static final int PART_DAY = 2;
	public static final int PART_HOUR = 3;
	public static final int PART_MINUTES = 4;
	public static final int PART_SECONDS = 5;
	
	
	/**
	 * Order must match the PART_ constants, since the text form indexes this array with m_part.
	 */
	private static final String PARTS[] = 
	{
			"Year",
			"Month",
			"Day",
			"Hour",
			"Minute",
			"Second"
	};

	private GXObjectResultExpression m_date;
	/**
	 * Kept within 0 to 5: evaluation returns 0 for other values and getTextContent indexes PARTS
	 * with it.
	 */
	private int m_part = PART_YEAR;
	
	public GXDatePartExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	public void setDate(GXFlowObject date)
	{
		if (m_date != null)
		{
			m_date.removeObjectFromTable();
		}
		
		m_date = (GXObjectResultExpression) date;
	}
	
	public GXFlowObject getDate()
	{
		return (m_date);
	}
	
	public void removeDate(GXFlowObject object)
	{
		setDate(null);
	}
	
	public void setPart(int value)
	{
		m_part = value;
	}
	
	public int getPart()
	{
		return (m_part);
	}
	
	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		if (m_date != null)
		{
			Date date = m_date.evaluateDate(context);
			if (date != null)
			{
				int retVal = 0;
				// Calendar.getInstance uses the default time zone, so the hour and day depend on
				// where the flow runs.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				
				switch (getPart())
				{
					case PART_YEAR:
						retVal = calendar.get(Calendar.YEAR);
						break;
					case PART_MONTH:
						// Calendar months start at zero, so March gives 2 and is returned as 3.
						retVal = calendar.get(Calendar.MONTH) + 1;
						break;
					case PART_DAY:
						retVal = calendar.get(Calendar.DAY_OF_MONTH);
						break;
					case PART_HOUR:
						// Hour of day is on a 24-hour clock, so 3 pm gives 15.
						retVal = calendar.get(Calendar.HOUR_OF_DAY);
						break;
					case PART_MINUTES:
						retVal = calendar.get(Calendar.MINUTE);
						break;
					case PART_SECONDS:
						retVal = calendar.get(Calendar.SECOND);
						break;
					default:
						break;
				}
				
				return createListFromObject(new Integer(retVal));
			}
			
			// Distinct from the case below: here a date expression exists but evaluated to null.
			throw new GXFlowException("Date is null", this);
		}
		
		
		throw new GXFlowException("Date is not defined", this);
	}

	@Override
	public int getDataType()
	{
		return (4);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXDatePartExpression(table);
	}

	@Override
	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();
		setDate(null);
	}

	@Override
	public GXFlowObject copyDeep(GXFlowObjectTable table)
	{
		// copyFrom also sets the part, so either copy path keeps it.
		GXDatePartExpression copyOf = (GXDatePartExpression) super.copyDeep(table);
		copyOf.setPart(getPart());
		return copyOf;
	}

	@Override
	public void copyFrom(GXFlowObject flowObject)
	{
		super.copyFrom(flowObject);
		
		GXFlowObject date = ((GXDatePartExpression) flowObject).m_date;
	
		if (date != null)
		{
			setDate(date.copyDeep(getObjectTable()));
		}
		else
		{
			setDate(null);
		}
	
		setPart(((GXDatePartExpression) flowObject).getPart());
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		// The label comes from PARTS at m_part, and the provider names setPart with an empty
		// remover name.
		html.add(getTypesLinkText(PARTS[m_part], "Date", factory, new GXTextProvider(getId(), null, "setPart", ""), PARTS));
		html.add(factory.newExpression("Of(", html));
		html.add(getFlowParameterText(m_date, "date", factory, this));
		html.add(factory.newExpression(")", html));

		return (html);
	}
	
	@Override
	public String getSetterName()
	{
		return ("setDate");
	}

	@Override
	public String getRemoverName()
	{
		return ("removeDate");
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
	    if (obj == this) { return true; }
	    if (!(obj instanceof GXDatePartExpression)) { return false; }
	    	GXDatePartExpression other = (GXDatePartExpression) obj;
	    return new EqualsBuilder()
	    .appendSuper(super.equals(obj))
	    .append(this.getDate(), other.getDate())
	    .append(this.getPart(), other.getPart())
	    .isEquals();
	}
}
