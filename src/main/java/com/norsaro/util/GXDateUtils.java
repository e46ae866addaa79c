package com.norsaro.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * GXDateUtils.java
 * Utility class for manipulating date objects
 */
public class GXDateUtils
{
	private static GXDateUtils m_instance;

	private final static String DATE_FORMAT_PREFIX = "yyyy-MM-dd'";
	private final static String DATE_FORMAT_SUFFIX = "'HH:mm:ss.SSS";
	
	private final static String SPACE_IN_DATE_DELIMITER = " ";
	private final static String T_IN_DATE_DELIMITER = "T";
	private final static String SHORT_DATE_FORMAT = "dd/MM/yyyy";
	private final static String ADMIN_TIME_FORMAT = "HH:mm:ss";
	
	/**
	 * SimpleDateFormat is not thread safe; the synchronized getters only guard creation, and the
	 * shared formatter is used from the synchronized instance methods.
	 */
	private static SimpleDateFormat m_dateFormat = null;
	private static SimpleDateFormat m_WSDateFormat = null;
	private static SimpleDateFormat m_shortDateFormat = null;
	private static SimpleDateFormat m_adminDateFormat = null;
	
	/**
	 * Lazy creation is synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized GXDateUtils instance()
	{
		if (m_instance == null)
			m_instance = new GXDateUtils();
		return m_instance;
	}

	/**
	 * DateFormat object.
	 * @return DateFormat
	 */
	public static synchronized DateFormat getDateFormat()
	{		
		if (m_dateFormat == null)
		{
			m_dateFormat = new SimpleDateFormat(DATE_FORMAT_PREFIX + SPACE_IN_DATE_DELIMITER + DATE_FORMAT_SUFFIX);	
		}
		return m_dateFormat;
	}
	/**
	 * DateFormat object.
	 * @return DateFormat
	 */
	public static synchronized DateFormat getAdminDateFormat()
	{		
		if (m_adminDateFormat == null)
		{
			m_adminDateFormat = new SimpleDateFormat("dd/MM/yyyy" +  " " + ADMIN_TIME_FORMAT);	
		}
		return m_adminDateFormat;
	}
	/**
	 * For WS purposes only
	 * @return DateFormat
	 */
	public static synchronized DateFormat getWSDateFormat()
	{		
		if (m_WSDateFormat == null)
		{
			m_WSDateFormat = new SimpleDateFormat(DATE_FORMAT_PREFIX + T_IN_DATE_DELIMITER + DATE_FORMAT_SUFFIX);	
		}
		return m_WSDateFormat;
	}
	
	public static synchronized DateFormat getShortDateFormat()
	{		
		if (m_shortDateFormat == null)
		{
			m_shortDateFormat = new SimpleDateFormat(SHORT_DATE_FORMAT);	
		}
		return m_shortDateFormat;
	}

	/**
	 * Converts date string of format yyyy-MM-dd' 'HH:mm:ss.SSS to Date object.
	 * @param date date in specified format.
	 * @return Date object.
	 */
	public synchronized Date getDate(String date) 
	{
		try
		{
			return getDateFormat().parse(date);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Converts milliseconds to date string of format yyyy-MM-dd' 'HH:mm:ss.SSS .
	 * @param miliseconds time in milliseconds.
	 * @return date string of format yyyy-MM-dd' 'HH:mm:ss.SSS.
	 */
	public synchronized String formatDate(long miliseconds) 
	{
		return formatDate(new Date(miliseconds));
	}

	public synchronized String formatDate(Date date) 
	{
		try
		{
			return getDateFormat().format(date);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public synchronized Date parseDate(String date)
	{
		try
		{
			DateFormat dateFormat = null;
			
			// A space selects the full format, a "T" with no space the WS format, and anything
			// else dd/MM/yyyy.
			if (GXStringUtil.contains(date, SPACE_IN_DATE_DELIMITER))
			{
				dateFormat = getDateFormat();
			}
			else if (GXStringUtil.contains(date, T_IN_DATE_DELIMITER))
			{
				dateFormat = getWSDateFormat();
			}
			else
			{
				dateFormat = getShortDateFormat();
			}
			
			return dateFormat.parse(date);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Converts Date object to date string of format dd/MM/yyyy HH:mm:ss.
	 * @param date Date object.
	 * @return date string of format dd/MM/yyyy HH:mm:ss.
	 */
	public synchronized String formatAdminDate(Date date) 
	{
		try
		{
			return getAdminDateFormat().format(date);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Format miliseconds to hours: minutes: seconds.
	 * @param millisec
	 */
	public String formatTimeOnly(long millisec)
	{
		return formatDateTime(millisec, false);
	}

	/**
	 * Format miliseconds to days, hours: minutes: seconds.
	 * @param millisec
	 */
	public String formatTime(long millisec)
	{
		return formatDateTime(millisec, true);
	}
	
	public String formatDuration(long millisec)
	{
		return formatDateTime(millisec, true, false);
	}

	/**
	 * Format miliSeconds to days, hours: minutes: seconds
	 */
	public String formatDateTime(long millisec, boolean withDate)
	{
		return formatDateTime(millisec, withDate, true);
	}

	/**
	 * Format miliSeconds to days, hours: minutes: seconds
	 */
	public String formatDateTime(long millisec, boolean withDate, boolean addOffset)
	{
		int secs = 0;
		int minutes = 0;
		int hours = 0;
		int days = 0;
		
		if (addOffset)
		{
			// Adds the local zone offset so an epoch time prints as wall clock; pass false for
			// durations, where it would skew the value.
			millisec += TimeZone.getDefault().getOffset(millisec);
		}
		
		StringBuffer output = new StringBuffer();
		// Times of zero or less skip the breakdown and print 00:00:00.
		double time = Math.floor(millisec / 1000.0);
		if (time > 0)
		{
			secs = (int) time % 60;
			time = Math.floor(time / 60);
			if (time > 0)
			{
				minutes = (int) time % 60;
				time = Math.floor(time / 60);
				if (time > 0)
				{
					// Example: 90061000 ms is 90061 s, giving secs 1, minutes 1, hours 1 and 1 day
					// left, so with days it prints "1 day, 01:01:01".
					hours = (int) time % 24;
					time = Math.floor(time / 24);
				}
			}
		}
		// Without withDate any whole days are dropped; only the hours within the last day show.
		if ((time > 0) & withDate)
		{
			days = (int) time;
			output.append(days).append(" day").append(days == 1?", ":"s, ");
		}
		output.append(format2Digits(hours)).append(":");
		output.append(format2Digits(minutes)).append(":");
		output.append(format2Digits(secs));
		return output.toString();
	}

	public long formatDurationToSeconds(String duration)
	{
		long durationSec = 0;
		try
		{
			// A string with no ":" and no "day" is taken as a plain count of seconds.
			if (duration.indexOf(":") == -1 && duration.indexOf("day") == -1)
			{
				return Integer.valueOf(duration).intValue();
			}
			int days = calculateSecondsFromDays(duration);
			durationSec = calculateSeconds(duration);
			if (days > 0)
			{
				durationSec += (60L * 60 * 24) * days;
			}
		}
		catch (Exception ex)
		{
			// Any parse failure, including a null string, returns -1 instead of throwing.
			durationSec = -1;
		}
		return durationSec;
	}

	private long calculateSeconds(String duration)
	{
		long durationSec = 0;
		int location = duration.indexOf(":");
		if (location > 0)
		{
			// Expects exactly two digits on each side, as in formatDateTime output: "17:28:11" is
			// 17*3600+28*60+11 = 62891.
			int hours = Integer.valueOf(duration.substring(location - 2, location)).intValue();
			int minutes = Integer.valueOf(duration.substring(location + 1, location + 3)).intValue();
			int sec = Integer.valueOf(duration.substring(location + 4, location + 6)).intValue();
			durationSec = hours * 60L * 60 + minutes * 60 + sec;
		}
		return durationSec;
	}

	/**
	 * Takes the number of days from the string.
	 * The format of the duration string should be like "15 day, 17:28:11" etc.
	 * @param duration
	 * @return the number of days, or 0 if the string has none
	 */
	private int calculateSecondsFromDays(String duration)
	{
		int location = duration.indexOf("day");
		if (location > 0)
		{
			// Drops the space before "day": "15 day, 17:28:11" gives "15".
			String daysNumber = duration.substring(0, location - 1);
			return Integer.valueOf(daysNumber).intValue();
		}
		return 0;
	}

	private static String format2Digits(int i)
	{
		if (i == 0)
			return "00";
		else if (i < 10)
			return "0" + i;
		else
			return String.valueOf(i);
	}
	
	public boolean isDate(String val)
	{
		try
		{
			// Tries the platform default format first and falls back to the formats of parseDate.
			DateFormat.getInstance().parse(val);
		}
		catch (ParseException e)
		{
			try
			{
				parseDate(val);
			}
			catch (RuntimeException ex)
			{
				return false;
			}
		}
		return true;
	}
    
    /**
     * Compares two dates in the most significant field: the day.
     * @param cal1 Calendar 1
     * @param cal2 Calendar 2
     * @return true if cal1 and cal2 refer the same day (and year, and era).
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1== null || cal2== null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // All three fields must match; the day of year alone repeats every year.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
}
