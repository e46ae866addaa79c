/*
 * Builds a source tree with one row under the array element Rows, copies it by child name into a
 * tree created recursively from the same schema, and checks that the row's Name value arrives in
 * the target's first Rows child.
 */
package com.norsaro.util.mappings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Copying element trees by child name. */
public class GXElementTest
{
	@Test
	public void copyByNameFillsTheFieldsOfAnArrayOfStructures()
	{
		// Input {Rows[] {Name:string}}
		GXSchemaElement input = new GXSchemaElement("Input", "", false);
		GXSchemaElement rows = new GXSchemaElement("Rows", "", true);
		rows.addChild(new GXSchemaElement("Name", "", null, false));
		input.addChild(rows);

		GXElement from = input.createElement();
		GXElement row = rows.createElement();
		from.addChild(row);
		GXElement name = rows.getElementAt(0).createElement();
		name.setValue("Smith");
		row.addChild(name);

		GXElement to = input.createElementRecursive();
		GXElement.copyElementsByName(from, to);

		assertEquals("Smith", to.getFirstChildByName("Rows").getFirstChildByName("Name").getString());
	}
}
