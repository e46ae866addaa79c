/*
 * Turns a nested array structure into XML through GXInnerService.getXML and compares the whole
 * text. Orders writes an items array of Order child objects, and each Order writes its own lines
 * array inside its element. The expected text shows the inner array closing while the outer
 * itemsArray stays open around the second item.
 */
package com.norsaro.applinx.binary;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/**
 * Writes objects as the generated clients do, each array field between writeArrayStart (-1 for a
 * null array) and writeArrayEnd, and checks the XML that GXInnerService.getXML gives.
 */
public class GXStringSerializationExecuterTest
{
	@Test
	public void arrayInsideAnArrayElementKeepsTheOuterArrayOpen()
	{
		Orders orders = new Orders();
		// The second Order has null lines, so it writes writeArrayStart with -1; its element in
		// the expected XML is empty, with no linesArray.
		orders.m_items = new Order[] {new Order(new String[] {"a", "b"}), new Order(null)};

		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<XML>\n"
				+ "  <itemsArray>\n"
				+ "    <items>\n"
				+ "      <linesArray>\n"
				+ "        <lines>a</lines>\n"
				+ "        <lines>b</lines>\n"
				+ "      </linesArray>\n"
				+ "    </items>\n"
				+ "    <items>\n"
				+ "    </items>\n"
				+ "  </itemsArray>\n"
				+ "</XML>", GXInnerService.getXML(orders));
	}

	private static class Order implements GXISelfSerializable
	{
		private final String[] m_lines;

		Order(String[] lines)
		{
			m_lines = lines;
		}

		/**
		 * Left empty because only writing is exercised here.
		 */
		public void readObject(GXIDeserializationExecuter reader)
		{
		}

		public void writeObject(GXISerializationExecuter writer) throws IOException
		{
			if (m_lines == null) {
				writer.writeArrayStart("lines", -1);
			} else {
				writer.writeArrayStart("lines", m_lines.length);
				for (int i = 0 ; i < m_lines.length ; ++i) {
					writer.writeString("lines", m_lines[i]);
				}
			}
			// Called on both branches, so every writeArrayStart, including the -1 case, is closed
			// before the object ends.
			writer.writeArrayEnd("lines");
		}
	}

	private static class Orders implements GXISelfSerializable
	{
		Order[] m_items;

		public void readObject(GXIDeserializationExecuter reader)
		{
		}

		public void writeObject(GXISerializationExecuter writer) throws IOException
		{
			writer.writeArrayStart("items", m_items.length);
			for (int i = 0 ; i < m_items.length ; ++i) {
				writer.writeChildObject("items", m_items[i]);
			}
			writer.writeArrayEnd("items");
		}
	}
}
