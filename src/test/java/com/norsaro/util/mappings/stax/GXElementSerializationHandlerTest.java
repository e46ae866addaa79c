/*
 * Round-trips an element tree through the SOAP writer and the StAX-driven SOAP deserializers, and
 * checks how the body writer treats a child that has no value. One static schema with a string, a
 * repeated field and a nested structure drives both tests. The first test writes a whole envelope
 * and parses it into a fresh element of the same schema. The second writes only the wrapped body
 * twice, with the last flag off and then on.
 */
package com.norsaro.util.mappings.stax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.server.runtime.webservices.serialization.GXSOAPEnvelopeElementDeserializer;
import com.norsaro.applinx.server.runtime.webservices.serialization.GXWrappedBodyElementDeserializer;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.stax.GXStaXSerializationHandler;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;

import org.junit.Test;

/**
 * Writes an element tree as a wrapped SOAP envelope and reads it back with the SOAP
 * deserializers through the StAX reader.
 */
public class GXElementSerializationHandlerTest
{
	private static final String NS = "http://test.local/ws";

	/** Op_Response {Name:string, Items[]:int, Address {City:string}} */
	private static GXSchemaElement schema()
	{
		GXSchemaElement root = new GXSchemaElement("Op_Response", "", false);
		GXSchemaElement name = new GXSchemaElement("Name", "", null, false);
		GXSchemaElement items = new GXSchemaElement("Items", "", null, true);
		// The read-back checks compare the Items values with Integer objects, so this data type
		// has to make the deserializer produce Integers rather than text.
		items.setDataType(4);
		GXSchemaElement address = new GXSchemaElement("Address", "", false);
		address.addChild(new GXSchemaElement("City", "", null, false));
		root.addChild(name);
		root.addChild(items);
		root.addChild(address);
		return root;
	}

	/**
	 * Creates the child from the parent's definition at schemaIndex, so the index must follow the
	 * order children were added in schema(): 0 is Name, 1 is Items and 2 is Address. A null value
	 * leaves the child unset, which the body test uses to get an empty field.
	 */
	private static GXElement child(GXElement parent, int schemaIndex, Object value)
	{
		GXElement child = parent.getDefinition().getElementAt(schemaIndex).createElement();
		if (value != null) child.setValue(value);
		parent.addChild(child);
		return child;
	}

	@Test
	public void envelopeWrittenIsReadBackIntoElements() throws Exception
	{
		GXSchemaElement schema = schema();
		GXElement out = schema.createElement();
		// The value holds <, & and double quotes, so the equality after reading back holds only if
		// the writer escapes them and the reader restores them.
		child(out, 0, "a<b & \"c\"");
		child(out, 1, Integer.valueOf(7));
		child(out, 1, Integer.valueOf(9));
		// Address gets no value of its own; the inner call adds City, index 0 of Address's
		// definition, to the Address child that the outer call returns.
		child(child(out, 2, null), 0, "Haifa");

		StringWriter xml = new StringWriter();
		GXElementSerializationHandler.instance().writeWrappedSOAPEnvelope(xml, out, new QName(NS, "Op_Response", "tns"), true, NS);
		assertTrue(xml.toString(), xml.toString().startsWith("<SOAP-ENV:Envelope"));

		GXElement read = schema.createElement();
		GXStaXSerializationHandler.readObjectFromXml(
			XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml.toString())),
			new GXSOAPEnvelopeElementDeserializer(new GXWrappedBodyElementDeserializer(read, "Op_Response")));

		assertEquals("a<b & \"c\"", read.getFirstChildByName("Name").getString());
		List<GXElement> items = read.getChildrenByType(schema.getElementAt(1));
		assertEquals(2, items.size());
		assertEquals(Integer.valueOf(7), items.get(0).getValue());
		assertEquals(Integer.valueOf(9), items.get(1).getValue());
		assertEquals("Haifa", read.getFirstChildByName("Address").getFirstChildByName("City").getString());
	}

	@Test
	public void bodyLeavesOutEmptyFieldsUnlessAsked() throws Exception
	{
		GXElement out = schema().createElement();
		child(out, 0, null);
		StringWriter without = new StringWriter();
		GXElementSerializationHandler.instance().writeWrappedSOAPBody(without, out, new QName(NS, "Op", "tns"), NS, true, false);
		// With the last flag false the empty Name child is dropped entirely. With it true, the
		// child is written as an empty start and end tag with the tns prefix.
		assertEquals("<tns:Op xmlns:tns=\"" + NS + "\"></tns:Op>", without.toString());

		StringWriter with = new StringWriter();
		GXElementSerializationHandler.instance().writeWrappedSOAPBody(with, out, new QName(NS, "Op", "tns"), NS, true, true);
		assertEquals("<tns:Op xmlns:tns=\"" + NS + "\"><tns:Name></tns:Name></tns:Op>", with.toString());
	}
}
