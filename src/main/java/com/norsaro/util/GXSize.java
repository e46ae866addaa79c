/*
 * Width and height pair with value equality and a hash built from both. Externalizable writes
 * width then height as two ints, and the public no-argument constructor lets deserialization
 * create the instance before readExternal fills it.
 */
package com.norsaro.util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXSize implements Cloneable, Externalizable
{
	private static final long serialVersionUID = 1L;

	private int m_width;
	private int m_height;
	

	public GXSize()
	{
	}
	
	
	public GXSize(int width,int height)
	{
		m_width = width;
		m_height = height;
	}
	
	
	public int getHeight()
	{
		return m_height;
	}
	
	
	public int getWidth()
	{
		return m_width;
	}
	
	
	public int getArea()
	{
		// Multiplied in int arithmetic, so large sizes wrap: 65536 by 65536 gives 0.
		return m_width * m_height;
	}
	
	
	public boolean equals(Object otherSize)
	{
		if (this == otherSize)
			return true;
		if (otherSize instanceof GXSize == false)
			return false;
			
		return m_width == ((GXSize)otherSize).m_width && m_height == ((GXSize)otherSize).m_height;
	}
	
	
	public int hashCode()
	{
		// Width 2 and height 3 give 65; equal sizes always give equal hashes.
		return 31 * m_width + m_height;
	}
	
	
	public String toString()
	{
		return "(w." + m_width + ", h." + m_height + ")";
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		// The fields are ints, so Object.clone's shallow copy is complete.
		return super.clone();
	}
	
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeInt(m_width);
		out.writeInt(m_height);
	}
	
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		m_width = in.readInt();
		m_height = in.readInt();
	}
}
