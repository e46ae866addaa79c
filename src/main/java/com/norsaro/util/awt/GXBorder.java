package com.norsaro.util.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A border drawn around a component: a frame of the given thickness, flat or with a 3D look
 * (lowered shows pressed, raised shows released), and the margins between the frame and the
 * content.
 */
public class GXBorder
{
	public static final int NONE = 0;
	public static final int PLAIN = 1;
	public static final int LOWERED = 2;
	public static final int RAISED = 3;

	private int m_type = PLAIN;
	private int m_thickness = 1;
	private int m_marginTop = 0;
	private int m_marginLeft = 0;
	private int m_marginBottom = 0;
	private int m_marginRight = 0;

	public void setType(int type)
	{
		m_type = type;
	}

	public int getType()
	{
		return m_type;
	}

	public void setBorderThickness(int thickness)
	{
		m_thickness = thickness;
	}

	public int getBorderThickness()
	{
		return m_thickness;
	}

	public void setMargins(int margin)
	{
		setMargins(margin, margin, margin, margin);
	}

	public void setMargins(int top, int left, int bottom, int right)
	{
		m_marginTop = top;
		m_marginLeft = left;
		m_marginBottom = bottom;
		m_marginRight = right;
	}

	/** @return the space the frame and the margins take on each side. */
	public Insets getInsets()
	{
		int frame = m_type == NONE ? 0 : m_thickness;
		return new Insets(frame + m_marginTop, frame + m_marginLeft, frame + m_marginBottom, frame + m_marginRight);
	}

	/** Draws the frame inside the given rectangle, in shades of the background color. */
	public void paint(Graphics g, Color background, int x, int y, int width, int height)
	{
		if (m_type == NONE)
			return;
		Color light = background.brighter();
		Color dark = background.darker();
		Color topLeft = m_type == LOWERED ? dark : m_type == RAISED ? light : Color.black;
		Color bottomRight = m_type == LOWERED ? light : m_type == RAISED ? dark : Color.black;
		for (int i = 0; i < m_thickness; i++)
		{
			int left = x + i;
			int top = y + i;
			int right = x + width - 1 - i;
			int bottom = y + height - 1 - i;
			g.setColor(topLeft);
			g.drawLine(left, top, right, top);
			g.drawLine(left, top, left, bottom);
			g.setColor(bottomRight);
			g.drawLine(left, bottom, right, bottom);
			g.drawLine(right, top, right, bottom);
		}
	}
}
