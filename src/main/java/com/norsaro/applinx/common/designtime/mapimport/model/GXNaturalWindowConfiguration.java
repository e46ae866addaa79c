/*
 * Describes a window placed on a model screen and is created only through Builder. Builder parses
 * the position, size and frame strings, then validates the result against the screen size.
 * Coordinates are 1-based: the position defaults to column 1, row 1, and the size defaults to
 * auto-sizing with a width and height of zero. build copies the builder's fields and checks that
 * the top-left corner and the bottom and right borders lie inside the screen, otherwise it throws
 * IllegalStateException.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.util.GXSize;

public class GXNaturalWindowConfiguration
{
	/**
	 * setSize compares against this value ignoring case; a match leaves auto-sizing on.
	 */
	public static final String AUTO_SIZE = "AUTO";

	int x;
	int y;
	int width;
	int height;
	boolean isAutoSizing;
	char cornerChar;
	char hframeChar;
	char vframeChar;
	String title;
	String borderColor;

	private GXNaturalWindowConfiguration(Builder builder)
	{
		this.x = builder.x;
		this.y = builder.y;
		this.width = builder.width;
		this.height = builder.height;
		this.isAutoSizing = builder.isAutoSizing;
		this.cornerChar = builder.cornerChar;
		this.hframeChar = builder.hframeChar;
		this.vframeChar = builder.vframeChar;
		this.title = builder.title;
		this.borderColor = builder.borderColor;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public boolean isAutoSizing()
	{
		return isAutoSizing;
	}

	public char getCornerChar()
	{
		return cornerChar;
	}

	public char getHframeChar()
	{
		return hframeChar;
	}

	public char getVframeChar()
	{
		return vframeChar;
	}

	public String getTitle()
	{
		return title;
	}

	public String getBorderColor()
	{
		return borderColor;
	}

	/**
	 * Builder class to calculate and assign fields
	 *
	 */
	public static class Builder
	{
		int x = 1;
		int y = 1;
		int width;
		int height;
		boolean isAutoSizing = true;
		char cornerChar = ' ';
		char hframeChar = ' ';
		char vframeChar = ' ';
		String title;
		String borderColor;

		/**
		 * Used only by build for its bounds checks, so it must be non-null by the time build runs.
		 */
		GXSize m_modelScreenSize;

		public Builder(GXSize modelScreenSize)
		{
			m_modelScreenSize = modelScreenSize;
		}

		private Builder setPosition(int x, int y)
		{
			this.x = x;
			this.y = y;
			return this;
		}

		/**
		 * Parses "row/column" with parts trimmed: the first part becomes y and the second becomes
		 * x, e.g. "5/10" gives x 10, y 5. A null string, or one that does not split into exactly
		 * two parts, leaves the position unchanged; a non-numeric part throws
		 * NumberFormatException.
		 */
		public Builder setPosition(String position)
		{
			if (position == null)
				return this;

			String[] positions = position.split("/");
			if (positions.length != 2)
				return this;
			return setPosition(Integer.parseInt(positions[1].trim()), Integer.parseInt(positions[0].trim()));
		}

		private Builder setSize(int width, int height)
		{
			this.width = width;
			this.height = height;
			// Any explicit size turns auto-sizing off, even a size of zero.
			isAutoSizing = false;
			return this;
		}

		/**
		 * Parses "height*width", e.g. "10*40" gives width 40 and height 10 and turns auto-sizing
		 * off. The asterisk is escaped because split takes a regex. A null string, AUTO in any
		 * case, or text that does not split into two parts keeps auto-sizing; a non-numeric part
		 * throws NumberFormatException.
		 */
		public Builder setSize(String size)
		{
			if (size == null || size.equalsIgnoreCase(GXNaturalWindowConfiguration.AUTO_SIZE))
				return this;
			String[] sizes = size.split("\\*");
			if (sizes.length != 2)
				return this;
			return setSize(Integer.parseInt(sizes[1].trim()), Integer.parseInt(sizes[0].trim()));
		}

		public Builder setFrame(char cornerChar, char hframeChar, char vframeChar)
		{
			this.cornerChar = cornerChar;
			this.hframeChar = hframeChar;
			this.vframeChar = vframeChar;
			return this;
		}

		/**
		 * Expects exactly three characters in corner, horizontal, vertical order; any other length
		 * keeps the space defaults.
		 */
		public Builder setFrame(String frameChars)
		{
			if (frameChars == null || frameChars.length() != 3)
				return this;
			return setFrame(frameChars.charAt(0), frameChars.charAt(1), frameChars.charAt(2));
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setBorderColor(String borderColor)
		{
			this.borderColor = borderColor;
			return this;
		}

		public GXNaturalWindowConfiguration build()
		{
			GXNaturalWindowConfiguration window = new GXNaturalWindowConfiguration(this);

			// Positions are 1-based, so zero, negative values and anything past the screen width
			// are rejected.
			if (window.getX() <= 0 || window.getX() > m_modelScreenSize.getWidth())
			{
				throw new IllegalStateException("Window X coordinate " + window.getX() + " is outside of the screen area");
			}
			if (window.getY() <= 0 || window.getY() > m_modelScreenSize.getHeight())
			{
				throw new IllegalStateException("Window Y coordinate " + window.getY() + " is outside of the screen area");
			}

			// The last row the window covers is y + height - 1; on a 24-row screen, y 20 with
			// height 5 ends at row 24 and passes, while height 6 ends at 25 and throws. With
			// auto-sizing the height is 0, so this check always passes.
			int bottomBorderPos = window.getY() + window.getHeight() - 1;
			if (bottomBorderPos > m_modelScreenSize.getHeight())
			{
				throw new IllegalStateException("Window bottom border is outside of the screen area, row: " + bottomBorderPos);
			}

			// Same rule for columns: x 41 with width 40 ends at column 80, which fits an 80-column
			// screen, but width 41 would throw.
			int rightBorderPos = window.getX() + window.getWidth() - 1;
			if (rightBorderPos > m_modelScreenSize.getWidth())
			{
				throw new IllegalStateException("Window right border is outside of the screen area, column: " + rightBorderPos);
			}

			return window;
		}
	}
}
