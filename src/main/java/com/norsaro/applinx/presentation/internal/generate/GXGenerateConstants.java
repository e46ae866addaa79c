/*
 * Token name constants for generation templates, written without spaces.
 */
package com.norsaro.applinx.presentation.internal.generate;

public class GXGenerateConstants{
	public static final String FIELDS_TABLE_TOKEN = "FieldsTable";
	public static final String CODE_CLASS_TOKEN = "CodeClass";
}
