package com.zallador.applinx.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A RandomAccessFile that reads through a buffer of the given size, so reading line by line
 * (readLine reads a byte at a time) does not call the system for each byte. Seeking inside
 * the buffered part keeps the buffer; writing goes straight to the file.
 */
public class GXRandomAccessFile extends RandomAccessFile
{
	private final byte[] m_buffer;
	/** The file offset of the buffer's first byte; the file's own pointer is at its end. */
	private long m_bufferStart;
	private int m_bufferLength = 0;
	private int m_bufferPosition = 0;

	public GXRandomAccessFile(File file, String mode, int bufferSize) throws FileNotFoundException
	{
		super(file, mode);
		m_buffer = new byte[bufferSize];
	}

	public GXRandomAccessFile(String name, String mode, int bufferSize) throws FileNotFoundException
	{
		this(new File(name), mode, bufferSize);
	}

	/** Reads the next part of the file into the buffer; false at the end of the file. */
	private boolean fill() throws IOException
	{
		m_bufferStart += m_bufferLength;
		m_bufferPosition = 0;
		m_bufferLength = Math.max(super.read(m_buffer, 0, m_buffer.length), 0);
		return m_bufferLength > 0;
	}

	@Override
	public int read() throws IOException
	{
		if (m_bufferPosition >= m_bufferLength && !fill())
			return -1;
		return m_buffer[m_bufferPosition++] & 0xFF;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
			return 0;
		if (m_bufferPosition >= m_bufferLength)
		{
			if (len >= m_buffer.length)
			{
				// large reads skip the buffer
				m_bufferStart += m_bufferLength;
				m_bufferLength = 0;
				m_bufferPosition = 0;
				int read = super.read(b, off, len);
				if (read > 0)
					m_bufferStart += read;
				return read;
			}
			if (!fill())
				return -1;
		}
		int count = Math.min(len, m_bufferLength - m_bufferPosition);
		System.arraycopy(m_buffer, m_bufferPosition, b, off, count);
		m_bufferPosition += count;
		return count;
	}

	@Override
	public long getFilePointer() throws IOException
	{
		return m_bufferStart + m_bufferPosition;
	}

	@Override
	public void seek(long pos) throws IOException
	{
		if (pos >= m_bufferStart && pos <= m_bufferStart + m_bufferLength)
		{
			m_bufferPosition = (int) (pos - m_bufferStart);
			return;
		}
		super.seek(pos);
		m_bufferStart = pos;
		m_bufferLength = 0;
		m_bufferPosition = 0;
	}

	/** Drops the buffer and puts the file's own pointer where reading stopped. */
	private void dropBuffer() throws IOException
	{
		long pos = getFilePointer();
		super.seek(pos);
		m_bufferStart = pos;
		m_bufferLength = 0;
		m_bufferPosition = 0;
	}

	@Override
	public void write(int b) throws IOException
	{
		dropBuffer();
		super.write(b);
		m_bufferStart++;
	}

	@Override
	public void write(byte[] b) throws IOException
	{
		write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		dropBuffer();
		super.write(b, off, len);
		m_bufferStart += len;
	}

	@Override
	public void setLength(long newLength) throws IOException
	{
		dropBuffer();
		super.setLength(newLength);
		m_bufferStart = super.getFilePointer();
	}
}
