/*
 * Holds replay settings: an active flag, a file name and a delay taken from the nested GXDelay
 * enum, persisted through XStream. An unset delay reads as NO_DELAY. GXDelay can map a numeric
 * code back to its constant.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("replay")
public class GXReplayConfiguration implements GXIApplicationConfigPart, Serializable, Cloneable
{
	protected static final long serialVersionUID = 1L;

	@XStreamAlias("isActive")
	private boolean m_isActive;

	@XStreamAlias("fileName")
	private String m_fileName;

	@XStreamAlias("delay")
	private GXDelay m_delay;

	public GXDelay getDelay()
	{
		// Returns NO_DELAY without storing it, so m_delay stays null until setDelay is called.
		if (m_delay == null)
		{
			return GXDelay.NO_DELAY;
		}
		return m_delay;
	}

	public void setDelay(GXDelay delay)
	{
		this.m_delay = delay;
	}

	public String getFileName()
	{
		return m_fileName;
	}

	public void setFileName(String fileName)
	{
		this.m_fileName = fileName;
	}

	public boolean isActive()
	{
		return m_isActive;
	}

	public void setActive(boolean isActive)
	{
		this.m_isActive = isActive;
	}

	public static enum GXDelay
	{
		NO_DELAY(0, "No delay"),
		/**
		 * Code -1 is not a duration. Every other code matches its millisecond label, for example
		 * MS500 has code 500.
		 */
		SIMULATE_HOST(-1, "Simulate host"),
		MS500(500, "500ms"),
		MS1000(1000, "1000ms"),
		MS2000(2000, "2000ms"),
		MS3000(3000, "3000ms"),
		MS4000(4000, "4000ms"),
		MS5000(5000, "5000ms"),
		MS6000(6000, "6000ms"),
		MS7000(7000, "7000ms"),
		MS8000(8000, "8000ms"),
		MS9000(9000, "9000ms"),
		MS10000(10000, "10000ms");

		private static final long serialVersionUID = 1L;

		/**
		 * Searches values() in order, comparing codes. For example, getDelay(2000) returns MS2000
		 * and getDelay(-1) returns SIMULATE_HOST. Every code is distinct, so the first match is
		 * the only one.
		 */
		public static GXDelay getDelay(long typeRef) throws IllegalStateException
		{
			for (GXDelay t : values())
			{
				if (t.getCode() == typeRef)
				{
					return t;
				}
			}
			// Any code that is not listed, such as 1500, throws IllegalStateException rather than
			// returning null.
			throw new IllegalStateException("Illegal replay delay:" + typeRef);
		}

		private long m_code;
		private String m_text;

		private GXDelay(long code, String text)
		{
			m_code = code;
			m_text = text;
		}

		public long getCode()
		{
			return m_code;
		}

		public String toString()
		{
			return m_text;
		}
	}
}
