/*
 * Holds one screen as parallel arrays of equal length, with one entry per screen position,
 * allocated according to host type, language and block mode. Text, field attributes and both EAB
 * arrays are always created. Block mode adds the host buffer copy, hostType 1 in block mode adds
 * extended field attributes, and a DBCS language in block mode adds ead1 and ead2. Arrays that are
 * not allocated stay null. clone builds a fresh container with the same settings, then copyInto
 * replaces every array with a copy of this one's.
 */
package com.norsaro.emulation;

import com.norsaro.util.GXICloneable;
import com.norsaro.util.lang.GXLanguages;

/**
 * A data structure representing a screen
 */
public class GXScreenBufferContainer implements GXICloneable
{
	/** A copy of the screen text buffer */
	public char[] textBuffer = null;

	/** A copy of the screen fields attributes buffer */
	public byte[] fieldAttributes = null;

	/** A copy of the intensity EAB */
	public byte[] eab = null;

	/** A copy of the color EAB */
	public byte[] eabColor = null;

	/** A copy of the original host buffer */
	public byte[] originalHostBuffer = null;

	public byte[] ead1 = null;
	public byte[] ead2 = null;
	/** Only for 5250 emulation */
	public byte[] extendedFieldAttributes = null;

	/**
	 * Fixed at construction, and every array the constructor allocates has this length.
	 */
	private final int m_bufferSize;
	private final int m_hostType;
	private final int m_language;
	private final boolean m_blockMode;

	/**
	 * hostType 1 and a DBCS language only add buffers when blockMode is true. A bufferSize of 0
	 * gives empty arrays, and a negative one makes the first allocation throw
	 * NegativeArraySizeException.
	 */
	public GXScreenBufferContainer(int hostType, int language, boolean blockMode,
			int bufferSize)
	{
		m_bufferSize = bufferSize;

		m_hostType = hostType;
		m_language = language;
		m_blockMode = blockMode;

		// common for all
		createCommonBuffers();

		if (blockMode)
		{
			// common for 5250 and 3270
			createCommonBuffersForBlockMode();

			// 5250
			if (hostType == 1)
				createBuffersFor5250();

			// DBCS
			if (GXLanguages.isDBCSLanguage(language))
			{
				createBuffersForDbcs();
			}
		}
	}

	private void createCommonBuffers()
	{
		this.textBuffer = new char[m_bufferSize];
		this.fieldAttributes = new byte[m_bufferSize];
		this.eab = new byte[m_bufferSize];
		this.eabColor = new byte[m_bufferSize];
	}

	private void createCommonBuffersForBlockMode()
	{
		originalHostBuffer = new byte[m_bufferSize];
	}

	private void createBuffersForDbcs()
	{
		ead1 = new byte[m_bufferSize];
		ead2 = new byte[m_bufferSize];
	}

	private void createBuffersFor5250()
	{
		extendedFieldAttributes = new byte[m_bufferSize];

	}

	public int getBufferSize()
	{
		return m_bufferSize;
	}

	public GXICloneable clone(boolean deep)
	{
		// The new instance is built with the same four settings so that its final size matches,
		// then its newly allocated arrays are overwritten. Copying is deep whatever the deep
		// argument says.
		GXScreenBufferContainer newInstance = new GXScreenBufferContainer(
				m_hostType, m_language, m_blockMode, m_bufferSize);
		copyInto(newInstance);
		return newInstance;
	}

	/**
	 * Each non-null array is cloned, so source and target share no arrays, and a null array stays
	 * null in the target. The cast throws ClassCastException for any other argument type.
	 */
	public void copyInto(Object copyInto)
	{
		GXScreenBufferContainer into = (GXScreenBufferContainer) copyInto;
		into.textBuffer = (this.textBuffer != null ? this.textBuffer
				.clone() : null);
		into.fieldAttributes = (this.fieldAttributes != null ? this.fieldAttributes
				.clone() : null);
		into.eab = (this.eab != null ? this.eab.clone() : null);
		into.eabColor = (this.eabColor != null ? this.eabColor.clone()
				: null);
		into.originalHostBuffer = (this.originalHostBuffer != null ? this.originalHostBuffer
				.clone() : null);
		into.ead1 = (this.ead1 != null ? this.ead1.clone() : null);
		into.ead2 = (this.ead2 != null ? this.ead2.clone() : null);
		into.extendedFieldAttributes = (this.extendedFieldAttributes != null ? this.extendedFieldAttributes
				.clone() : null);
	}
}
