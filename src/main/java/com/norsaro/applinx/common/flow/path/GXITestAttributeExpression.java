/*
 * Defines the numeric codes for screen attributes and colors used by attribute-test expressions,
 * plus four enums that map between those codes, display labels and flow objects. Each enum
 * implements GXITypeExpressionEnum, whose getTypeData gives the value stored for a choice, and the
 * static fromInt methods turn such a number back into a constant. The attribute enum goes through
 * the IS_ codes, while the area and color enums return their ordinals, so reordering their
 * constants changes stored values.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.text.MessageFormat;

public interface GXITestAttributeExpression
{

	/**
	 * Attribute codes run from 1 to 10; GXScreenAttributeType.fromInt and fromType translate
	 * between these and the enum, and 0 is not a valid code.
	 */
	public static final int IS_PROTECTED = 1;
	public static final int IS_HIDDEN = 2;
	public static final int IS_INTENSIFIED = 3;
	public static final int IS_REVERSED_VIDEO = 4;
	public static final int IS_BACKGROUND_COLOR = 5;
	public static final int IS_FOREGROUND_COLOR = 6;
	public static final int CONTENT = 7;
	public static final int IS_BLINKING = 8;
	public static final int IS_UNDERLINED = 9;
	public static final int NUMERIC_CONTENT = 10;

	/**
	 * Color codes 0 to 15 equal the ordinals of the matching GXScreenAttributeTypeColors
	 * constants, e.g. COLOR_BROWN is 6 and Brown is seventh in that enum; NoColor has ordinal 16
	 * and no code here.
	 */
	public static final int COLOR_BLACK = 0;
	public static final int COLOR_BLUE = 1;
	public static final int COLOR_BROWN = 6;
	public static final int COLOR_CYAN = 3;
	public static final int COLOR_GRAY = 8;
	public static final int COLOR_GREEN = 2;
	public static final int COLOR_MAGENTA = 5;
	public static final int COLOR_RED = 4;
	public static final int COLOR_WHITE = 7;
	public static final int COLOR_LIGHT_BLUE = 9;
	public static final int COLOR_LIGHT_CYAN = 11;
	public static final int COLOR_LIGHT_GREEN = 10;
	public static final int COLOR_LIGHT_MAGNETA = 13;
	public static final int COLOR_LIGHT_RED = 12;
	public static final int COLOR_LIGHT_WHITE = 15;
	public static final int COLOR_LIGHT_YELLOW = 14;

	public int getAttribute();
	public void setAttribute(int attribute);
	public int getColor();
	public void setColor(int color);
	public boolean isColorAttribute();
	public int getNumericComparison();
	public void setNumericComparison(int comparison);
	public boolean isNumericAttribute();
	public boolean isContentEnabled();
	
	/**
	 * Field, Rectangle and Position have ordinals 0, 1 and 2, which getTypeData returns and
	 * fromInt maps back, so the declaration order is part of the stored value.
	 */
	public static enum GXScreenAreaType implements GXITypeExpressionEnum
	{
		Field, Rectangle, Position;	
		private static final long serialVersionUID = 1L;
		
		@Override
		public String toString()
		{
			switch (this)
			{
				case Field : { return "Field"; }
				case Rectangle : { return "Rectangle"; }
				case Position : { return "Position"; }
			}
			return "";
		}
		
		/**
		 * Maps a concrete area object to its label by instanceof checks; null or any other type
		 * yields an empty string.
		 */
		public static String fromType(GXFlowObject flowObject) 
		{
			if (flowObject instanceof GXPositionArea) { return GXScreenAreaType.Position.toString(); } 
			if (flowObject instanceof GXFieldArea) { return GXScreenAreaType.Field.toString();}
			if (flowObject instanceof GXRectangleArea) { return GXScreenAreaType.Rectangle.toString();}
			return "";
		}
		
		/**
		 * Accepts only 0 to 2, the ordinals returned by getTypeData; anything else throws
		 * IllegalArgumentException.
		 */
		public static GXScreenAreaType fromInt(int areaType)
		{
			switch(areaType)
			{
				case 0: { return GXScreenAreaType.Field; }
				case 1: { return GXScreenAreaType.Rectangle; }
				case 2: { return GXScreenAreaType.Position; }
				default: throw new IllegalArgumentException(MessageFormat.format("illegal screen area type", areaType));
			}
		}
		
		/**
		 * Creates a fresh area object in the given table for the chosen type, e.g. Rectangle gives
		 * a new GXRectangleArea.
		 */
		public GXFlowObject toFlowObject(GXFlowObjectTable objectTable)
		{
			switch(this)
			{
				case Field: { return new GXFieldArea(objectTable);}
				case Rectangle: { return new GXRectangleArea(objectTable);}
				case Position: { return new GXPositionArea(objectTable, true);}
				default: throw new IllegalArgumentException(MessageFormat.format("illegal screen area type", this));
			}
		}

		public Object getTypeData(GXFlowObjectTable objectTable)
		{
			return this.ordinal();
		}
	}
	
	public static enum GXScreenAttributeType implements GXITypeExpressionEnum
	{
		/**
		 * Declaration order differs from the IS_ codes (Content is first but CONTENT is 7), so
		 * stored values come from fromType rather than the ordinal.
		 */
		Content, NumericContent, Protected, Hidden, Intensified, ReversedVideo, Blinking, Underlined, ForegroundColor, BackgroundColor;	
		private static final long serialVersionUID = 1L;

		@Override
		public String toString()
		{
			switch (this)
			{
				case Protected : { return "Protected"; }
				case Hidden : { return "Hidden"; }
				case Intensified : { return "Intensified"; }
				case ReversedVideo : { return "Reversed Video"; }
				case BackgroundColor : { return "Background Color"; }
				case ForegroundColor : { return "Foreground Color"; }
				case Content : { return "String Content"; }
				case Blinking : { return "Blinking"; }
				case Underlined : { return "Underlined"; }
				case NumericContent : { return "Numeric Content"; }				
			}
			return "";
		}

		/**
		 * Inverse of fromType: 7 gives Content and Content.fromType() gives 7; 0 or any value
		 * outside 1 to 10 throws IllegalArgumentException.
		 */
		public static GXScreenAttributeType fromInt(int attributeType)
		{
			switch(attributeType)
			{
				case IS_PROTECTED: { return GXScreenAttributeType.Protected; }
				case IS_HIDDEN: { return GXScreenAttributeType.Hidden; }
				case IS_INTENSIFIED: { return GXScreenAttributeType.Intensified; }
				case IS_REVERSED_VIDEO: { return GXScreenAttributeType.ReversedVideo; }
				case IS_BACKGROUND_COLOR: { return GXScreenAttributeType.BackgroundColor; }
				case IS_FOREGROUND_COLOR: { return GXScreenAttributeType.ForegroundColor; }
				case CONTENT: { return GXScreenAttributeType.Content; }
				case IS_BLINKING: { return GXScreenAttributeType.Blinking; }
				case IS_UNDERLINED: { return GXScreenAttributeType.Underlined; }
				case NUMERIC_CONTENT: { return GXScreenAttributeType.NumericContent; }
				default: throw new IllegalArgumentException(MessageFormat.format("illegal screen attribute type", attributeType));
			}
		}

		public int fromType()
		{
			switch (this)
			{
				case Protected : { return IS_PROTECTED; }
				case Hidden : { return IS_HIDDEN; }
				case Intensified : { return IS_INTENSIFIED; }
				case ReversedVideo : { return IS_REVERSED_VIDEO; }
				case BackgroundColor : { return IS_BACKGROUND_COLOR; }
				case ForegroundColor : { return IS_FOREGROUND_COLOR; }
				case Content : { return CONTENT; }
				case Blinking : { return IS_BLINKING; }
				case Underlined : { return IS_UNDERLINED; }
				case NumericContent : { return NUMERIC_CONTENT; }		
			}
			throw new IllegalArgumentException("illegal screen attribute type");
		}

		/**
		 * Stores the IS_ code, which the switch in fromType fixes per constant, so the stored
		 * value does not depend on declaration order.
		 */
		public Object getTypeData(GXFlowObjectTable objectTable)
		{
			return fromType();
		}
	}

	public static enum GXScreenAttributeTypeColors implements GXITypeExpressionEnum
	{
		/**
		 * Ordinals 0 to 15 line up with the COLOR_ constants, so moving a constant would change
		 * what getTypeData stores for it.
		 */
		Black, Blue, Green, Cyan, Red, Magenta, Brown, White, Gray, LightBlue, LightGreen, LightCyan, LightRed, LightMagenta, LightYellow, LightWhite,NoColor
		;	
		private static final long serialVersionUID = 1L;

		@Override
		public String toString()
		{
			switch (this)
			{
				case Black : { return "Black"; }
				case Blue : { return "Blue"; }
				case Brown : { return "Brown"; }
				case Cyan : { return "Cyan"; }
				case Gray : { return "Gray"; }
				case Green : { return "Green"; }
				case Magenta : { return "Magenta"; }
				case Red : { return "Red"; }
				case White : { return "White"; }
				case LightBlue : { return "Light Blue"; }
				case LightCyan : { return "Light Cyan"; }
				case LightGreen: { return "Light Green"; }
				case LightMagenta: { return "Light Magenta"; }
				case LightRed: { return "Light Red"; }
				case LightWhite: { return "Light White"; }
				case LightYellow: { return "Light Yellow"; }
				case NoColor: { return "Unknown Color"; }
			}
			return "";
		}

		@Override
		public Object getTypeData(GXFlowObjectTable objectTable)
		{
			// For example LightRed returns 12, the same value as COLOR_LIGHT_RED.
			return ordinal();
		}		
	}
	
	public static enum GXNumericContentTypes implements GXITypeExpressionEnum
	{

		/**
		 * Each id equals the constant's position, but getTypeData and fromInt use m_id, so the ids
		 * rather than the order define the stored value.
		 */
		EQUAL_TO("equal to", 0), LESS_THEN("less then", 1), LESS_THEN_OR_EQUAL_TO("less then or equal to", 2) , 
		GREATER_THEN_OR_EQUAL_TO ("greater then or equal to", 3), GREATER_THEN ("greater then", 4), NOT_EQUAL_TO("not equal to", 5);
		
		private String m_name;
		private int m_id;
		private static final long serialVersionUID = 1L;
		
		GXNumericContentTypes(String name, int id)
		{
			m_name = name;
			m_id = id;
		}
		
		@Override
		public String toString()
		{
			return m_name;
		}
		
		public int getId()
		{
			return m_id;
		}
		@Override
		public Object getTypeData(GXFlowObjectTable objectTable)
		{
			return getId();
		}	
		
		/**
		 * Linear search over the six constants; an unknown id returns null instead of throwing, so
		 * callers must handle null.
		 */
		public static GXNumericContentTypes fromInt(int id)
		{
			for(GXNumericContentTypes content : GXNumericContentTypes.values())
			{
				if(content.getId() == id)
					return content;
			}
			return null;
		}
	}
}
