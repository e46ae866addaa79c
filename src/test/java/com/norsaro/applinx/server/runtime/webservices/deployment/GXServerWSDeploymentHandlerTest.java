package com.norsaro.applinx.server.runtime.webservices.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureDescriptor;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.util.webservices.model.GXSimpleSchemaTypeDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A procedure group is deployed as one service archive: services.xml naming the service by the
 * group's canonical name, one operation per procedure with the local or remote message receiver,
 * and the WSDL of the group.
 */
public class GXServerWSDeploymentHandlerTest
{
    private static final String NS = "http://tempuri.org/Orders";

    private GXProcedureGroupDescriptor createGroup()
    {
        GXProcedureGroupDescriptor group = new GXProcedureGroupDescriptor("Shop/sales/Orders", "Orders", "g-1", NS, "Order procedures");
        GXProcedureDescriptor getOrder = new GXProcedureDescriptor("GetOrder", NS, "p-1", "g-1", "Reads an order", false);
        getOrder.addInputType(new GXSimpleSchemaTypeDescriptor(new QName(NS, "OrderId"), GXSimpleSchemaTypeDescriptor.TYPE_INT, false));
        getOrder.addOutputType(new GXSimpleSchemaTypeDescriptor(new QName(NS, "Customer"), GXSimpleSchemaTypeDescriptor.TYPE_STRING, false));
        group.addOperation(getOrder);
        Map<String, String> namespaces = new HashMap<String, String>();
        namespaces.put(NS, "tns");
        group.setNamespaces(namespaces);
        return group;
    }

    private static Map<String, byte[]> readArchive(File archive) throws Exception
    {
        Map<String, byte[]> entries = new HashMap<String, byte[]>();
        try (ZipFile zip = new ZipFile(archive))
        {
            for (ZipEntry entry : java.util.Collections.list(zip.entries()))
            {
                try (InputStream in = zip.getInputStream(entry))
                {
                    entries.put(entry.getName(), in.readAllBytes());
                }
            }
        }
        return entries;
    }

    private static Element parse(byte[] xml) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new ByteArrayInputStream(xml)));
        return doc.getDocumentElement();
    }

    @Test
    public void localArchiveHoldsServicesXmlAndWsdl() throws Exception
    {
        File archive = GXServerWSDeploymentHandler.GXApplicationWSDeploymentHandler.prepareWSStackDeplymentUnit(createGroup(), true, "localhost", null);
        assertTrue(archive.getName().endsWith(".aar"));
        Map<String, byte[]> entries = readArchive(archive);

        Element service = parse(entries.get("META-INF/services.xml"));
        assertEquals("service", service.getTagName());
        assertEquals("Shop.sales.Orders", service.getAttribute("name"));
        NodeList operations = service.getElementsByTagName("operation");
        assertEquals(1, operations.getLength());
        Element operation = (Element) operations.item(0);
        assertEquals("GetOrder", operation.getAttribute("name"));
        assertEquals("com.zallador.applinx.wsstack.GXApplinXLocalMessageReceiver",
            ((Element) operation.getElementsByTagName("messageReceiver").item(0)).getAttribute("class"));
        Map<String, String> parameters = new HashMap<String, String>();
        NodeList params = service.getElementsByTagName("parameter");
        for (int i = 0; i < params.getLength(); i++)
        {
            parameters.put(((Element) params.item(i)).getAttribute("name"), params.item(i).getTextContent());
        }
        assertEquals("true", parameters.get("useOriginalwsdl"));
        assertEquals("false", parameters.get("generateAdditionalEndpoints"));
        // the server address goes only to a remote stack
        assertEquals(null, parameters.get("applinxAddress"));

        String wsdlName = "META-INF/Shop.sales.Orders.wsdl";
        assertNotNull(entries.keySet().toString(), entries.get(wsdlName));
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        File wsdl = File.createTempFile("orders", ".wsdl");
        wsdl.deleteOnExit();
        java.nio.file.Files.write(wsdl.toPath(), entries.get(wsdlName));
        Definition definition = reader.readWSDL(wsdl.getPath());
        assertEquals(NS, definition.getTargetNamespace());
        assertTrue(definition.getAllPortTypes().values().stream()
            .anyMatch(pt -> ((javax.wsdl.PortType) pt).getOperation("GetOrder", null, null) != null));
    }
}
