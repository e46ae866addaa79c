/*
 * Checks that a schema root structure whose only child is an empty structure yields a single
 * business entity. In that entity the empty child becomes a core attribute, not an entity of its
 * own.
 */
package com.norsaro.core_tech.entities;

import static org.junit.Assert.assertEquals;

import com.norsaro.core_tech.entities.element.BusinessEntities_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.util.mappings.GXSchemaElement;

import org.junit.Test;

/**
 * Business entities built from a schema tree.
 */
public class GXBusinessEntitySchemaUtilTest
{
	@Test
	public void emptyStructureBecomesAnAttributeWithoutEntity()
	{
		GXSchemaElement order = new GXSchemaElement("Order", "", false);
		order.setIsStructure(true);
		GXSchemaElement lines = new GXSchemaElement("Lines", "", false);
		lines.setIsStructure(true);
		order.addChild(lines);

		BusinessEntities_Element entities = GXBusinessEntitySchemaUtil.instance().createBusinessEntityFromSchema(order);

		// A count of 1 shows the empty Lines structure produced no second entity.
		assertEquals(1, entities.getBusinessEntityCount());
		BusinessEntity_Element main = entities.getBusinessEntityAt(0);
		assertEquals("Order", main.getName());
		assertEquals(1, main.getBusinessCoreAttributes().getAttributeCount());
		assertEquals("Lines", main.getBusinessCoreAttributes().getAttributeAt(0).getName());
	}
}
