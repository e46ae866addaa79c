/*
 * MessageFormat patterns that the model classes' toString and report methods fill by placeholder
 * index, so each {n} must match the position of a value in the caller's argument array.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

public class GXSdfModelConsts {
	public static final String MAPSET_STRING = "MapSet Name: {0}\nType: {1}, Version: {2}\n{3}";
	/**
	 * Needs nine arguments: name, x and y position, width and height, cursor x and y, popup flag
	 * and the nested content text at {8}.
	 */
	public static final String MAP_STRING = "Map: {0}\nPosition: ({1}, {2}), Size: ({3}, {4}), Cursor Position: ({5}, {6}), Popup: {7}\n{8}";
	public static final String MAP_REPORT = "Map Position: ({0}, {1}), Map Size: {2}x{3} \nMap Fields: \n{4}\n";
	public static final String FIELD_STRING = "Position: ({0}, {1})";
	public static final String FIELD_REPORT = "{0} field, Field Name: \"{1}\", Field Position: ({2}, {3})\n";
	public static final String UNIDENTIFIED_FIELD_TYPE = "Unidentified field type \"{0}\"";
	public static final String LIST_FIELD_STRING = "List Field\nName: {0}, Direction: {1}, Gaps [{2}], Records number: {3}, {4}\n";
	public static final String LOOP_FIELD_STRING = "Loop Field\nHorizontal clones = [num: {0},offset: {1}], Vertical clones = [num: {2},offset: {3}]\n";
	/**
	 * GXSdfSimpleField.toString fills this in the order name, length, text, base-class text,
	 * attribute, brightness, foreground color, DBCS mode, highlight; MessageFormat formats the
	 * integer length with locale grouping, so 1200 can appear as "1,200".
	 */
	public static final String SIMPLE_FIELD_STRING = "Simple Field\nName: {0}, Length: {1}, Text: {2}, {3}, Attribute: {4}, Brightness: {5}, Color: {6}, DBCS mode: {7}, Highlight: {8}\n";
}
