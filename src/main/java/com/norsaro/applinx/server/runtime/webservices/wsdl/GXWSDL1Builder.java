package com.norsaro.applinx.server.runtime.webservices.wsdl;

import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureDescriptor;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.util.GXLog;
import com.norsaro.util.webservices.model.GXAbstractSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXComplexSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXOperationDescriptor;
import com.norsaro.util.webservices.schema.GXSchemaBuilder;
import com.norsaro.util.webservices.wsdl.GXIWSDLBuilder;
import com.norsaro.util.xml.GXDomUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Builds the WSDL 1.1 description of a provided
 * {@link GXProcedureGroupDescriptor}.
 * 
 */

public class GXWSDL1Builder implements
		GXIWSDLBuilder<GXProcedureGroupDescriptor> {

	protected static enum MessageType {
		INPUT_MESSAGE, OUTPUT_MESSAGE;

		private static final long serialVersionUID = 1L;
	}

	/**
	 * Shared by every builder instance; it creates the SOAP address, binding, operation, body and
	 * schema extension elements used below.
	 */
	protected static ExtensionRegistry m_extensionReg = new PopulatedExtensionRegistry();
	private static WSDLFactory m_wsdlFactory;

	static {
		// If the factory cannot be created the failure is only logged, m_wsdlFactory stays null,
		// and every later build or serialize call fails with a NullPointerException.
		try {
			m_wsdlFactory = WSDLFactory.newInstance();
		} catch (WSDLException ex) {
			GXLog.exception(GXWSDL1Builder.class, ex, ex.getMessage());
		}
	}

	/**
	 * Document to create WSDL definition elements.
	 */
	protected Document m_document;

	/**
	 * Namespace to associate with types declared under this WSDL description.
	 */
	protected String m_targetNamespace;

	/**
	 * Map of schemas to SOAP types, sorted by namespace qualifier.
	 */
	protected Map<String, Set<GXAbstractSchemaTypeDescriptor>> m_namespaceToSchema;

	/**
	 * If the document cannot be created the error is only logged and m_document stays null, so a
	 * service with a non-empty description then fails in createService.
	 */
	public GXWSDL1Builder() {
		m_namespaceToSchema = new HashMap<String, Set<GXAbstractSchemaTypeDescriptor>>();

		try {
			m_document = GXDomUtils.createDocumentBuilder().newDocument();
		} catch (ParserConfigurationException ex) {
			GXLog.fatal(this, "Could not instantiate document: "
					+ ex.getMessage());
		}
	}

	/**
	 * Builds the descriptor of the provided {@link GXProcedureGroupDescriptor}.
	 * 
	 * @param service
	 *            The service.
	 * @return the built WSDL descriptor.
	 * @throws WSDLException
	 *             Error building descriptor.
	 */
	public Object buildWSDLDescriptor(GXProcedureGroupDescriptor service)
			throws WSDLException {
		// Must be set first: every QName made by the create methods below reads m_targetNamespace.
		m_targetNamespace = service.getTargetNamespace();

		// Create WSDL definition element
		Definition wsdlDescriptor = m_wsdlFactory.newDefinition();

		// Add service, types and namespace definitions
		wsdlDescriptor.addService(createService(wsdlDescriptor, service));
		// Types are built after the service, but they read the same operations, so both views
		// describe one operation set.
		wsdlDescriptor.setTypes(createTypes(wsdlDescriptor, service));
		// Namespaces are added last; the target namespace is set here rather than at definition
		// creation.
		defineNamespaces(wsdlDescriptor, service);

		return wsdlDescriptor;
	}

	/**
	 * Adds namespace definitions to the provided definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to which to add namespaces.
	 * @param service
	 *            The service descriptor.
	 */
	@SuppressWarnings("unchecked")
	private void defineNamespaces(Definition wsdlDescriptor,
			GXProcedureGroupDescriptor service) {
		// add standard namespaces
		wsdlDescriptor.addNamespace("wsdl",
				"http://schemas.xmlsoap.org/wsdl/");
		// Prefixes are fixed standard WSDL, SOAP and XML Schema bindings; a user namespace with
		// the same prefix is added afterwards.
		wsdlDescriptor.addNamespace("soapenc",
				"http://schemas.xmlsoap.org/soap/encoding/");
		wsdlDescriptor.addNamespace("mime", "http://schemas.xmlsoap.org/wsdl/mime/");
		wsdlDescriptor.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
		wsdlDescriptor.addNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
		wsdlDescriptor.addNamespace("soap",
				"http://schemas.xmlsoap.org/wsdl/soap/");
		wsdlDescriptor.addNamespace("http",
				"http://schemas.xmlsoap.org/wsdl/http/");

		// add any user-defined namespaces
		for (String namespace : service.getNamespaces().keySet()) {
			// getNamespaces maps URI to prefix, so the value is passed as the prefix and the key
			// as the URI.
			wsdlDescriptor.addNamespace(service.getNamespaces().get(namespace),
					namespace);
		}

		wsdlDescriptor.setTargetNamespace(m_targetNamespace);
	}

	/**
	 * Creates a {@link Service} WSDL definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to which this service belongs.
	 * @param service
	 *            The service descriptor.
	 * @return the created service definition element.
	 * @throws WSDLException
	 *             Error building service definition element.
	 */
	private Service createService(Definition wsdlDescriptor,
			GXProcedureGroupDescriptor service) throws WSDLException {
		// create service element
		Service wsdlService = wsdlDescriptor.createService();
		// The service is named by the canonical form of the group name, while port, binding and
		// port type below use getName().
		wsdlService.setQName(new QName(m_targetNamespace, service
				.getCanonicalName(true)));

		// set service description if provided
		if (service.getDescription() != null
				&& !service.getDescription().equals("")) {
			// A null or empty description produces no documentation element at all.
			Element wsdlDescription = m_document
					.createElement("wsdl:documentation");
			Text descText = m_document.createTextNode(service.getDescription());

			wsdlDescription.appendChild(descText);
			wsdlService.setDocumentationElement(wsdlDescription);
		}

		// create port and add to service
		wsdlService.addPort(createPort(wsdlDescriptor, service));

		return wsdlService;
	}

	/**
	 * Creates a {@link Port} WSDL definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to which this port belongs.
	 * @param service
	 *            The service descriptor.
	 * @return the created port definition element.
	 * @throws WSDLException
	 *             Error building port definition element.
	 */
	@SuppressWarnings("unchecked")
	private Port createPort(Definition wsdlDescriptor,
			GXProcedureGroupDescriptor service) throws WSDLException {
		// create port
		Port port = wsdlDescriptor.createPort();
		// Port names are the group name plus "Port", e.g. "mylogon" gives "mylogonPort".
		port.setName(service.getName() + "Port"); // port name (e.g.
													// mylogonPort)

		// create address extension and add to port
		SOAPAddress soapAddress = (SOAPAddress) m_extensionReg.createExtension(
				Port.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/",
						"address"));

		// define endpoint URI and add to port
		soapAddress.setLocationURI(service.getURI());
		port.addExtensibilityElement(soapAddress);

		// each port has a binding - add it to the port
		port.setBinding(createBinding(wsdlDescriptor, service));

		return port;
	}

	/**
	 * Creates a {@link Binding} WSDL definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to which this binding belongs.
	 * @param service
	 *            The service descriptor.
	 * @return the created binding definition element.
	 * @throws WSDLException
	 *             Error building binding definition element.
	 */
	@SuppressWarnings("unchecked")
	private Binding createBinding(Definition wsdlDescriptor,
			GXProcedureGroupDescriptor service) throws WSDLException {
		// create binding
		Binding binding = wsdlDescriptor.createBinding();

		// Marked defined so the writer emits the binding itself rather than treating it as a
		// reference.
		binding.setUndefined(false);
		binding.setQName(new QName(m_targetNamespace, service.getName()
				+ "Binding"));

		// Building the port type also registers every operation's input and output messages on the
		// definition.
		binding.setPortType(createPortType(wsdlDescriptor, service));

		// create binding extension element and add to binding
		SOAPBinding soapBinding = (SOAPBinding) m_extensionReg
				.createExtension(Binding.class, new QName(
						"http://schemas.xmlsoap.org/wsdl/soap/", "binding"));

		// Document style with literal bodies: each message carries a single element part, built in
		// createMessageParts.
		soapBinding.setStyle("document");
		soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
		binding.addExtensibilityElement(soapBinding);

		// add operations to binding
		Set<GXProcedureDescriptor> operations = service.getOperations();
		for (GXProcedureDescriptor procedure : operations) {
			// Every procedure in the group is cast to GXOperationDescriptor; any other descriptor
			// type throws ClassCastException here.
			GXOperationDescriptor operation = (GXOperationDescriptor) procedure;
			BindingOperation bindingOp = wsdlDescriptor.createBindingOperation();
			bindingOp.setName(operation.getName());

			// create operation extension element and add to binding operation
			SOAPOperation soapOperation = (SOAPOperation) m_extensionReg
					.createExtension(BindingOperation.class, new QName(
							"http://schemas.xmlsoap.org/wsdl/soap/",
							"operation"));

			soapOperation.setSoapActionURI(operation.getSoapAction());
			bindingOp.addExtensibilityElement(soapOperation);

			// create input and output bindings
			BindingInput input = wsdlDescriptor.createBindingInput();
			BindingOutput output = wsdlDescriptor.createBindingOutput();

			// create body extension element and add to input and output
			// bindings
			SOAPBody soapBody = (SOAPBody) m_extensionReg.createExtension(
					BindingInput.class, new QName(
							"http://schemas.xmlsoap.org/wsdl/soap/", "body"));
			// One SOAPBody instance is shared by the input and output of the operation, so
			// changing it affects both.
			soapBody.setUse("literal");
			input.addExtensibilityElement(soapBody);
			output.addExtensibilityElement(soapBody);

			// add input and output bindings to binding operation
			bindingOp.setBindingInput(input);
			bindingOp.setBindingOutput(output);

			// add binding operation to binding
			binding.addBindingOperation(bindingOp);
		}

		// add binding to WSDL definition
		wsdlDescriptor.addBinding(binding);
		return binding;
	}

	/**
	 * Creates a {@link PortType} WSDL definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to which this port type belongs.
	 * @param service
	 *            The service descriptor.
	 * @return the created port definition element.
	 */
	@SuppressWarnings("unchecked")
	private PortType createPortType(Definition wsdlDescriptor,
			GXProcedureGroupDescriptor service) {
		// create port type element
		PortType portType = wsdlDescriptor.createPortType();

		portType.setUndefined(false);
		portType.setQName(new QName(m_targetNamespace, service.getName()
				+ "PortType"));

		// add operations to portType
		Set<GXProcedureDescriptor> operations = service.getOperations();
		for (GXProcedureDescriptor procedure : operations) {
			GXOperationDescriptor operation = (GXOperationDescriptor) procedure;
			Operation wsdlOperation = wsdlDescriptor.createOperation();

			// Operation names must match the binding operation names set in createBinding for the
			// binding to resolve.
			wsdlOperation.setUndefined(false);
			wsdlOperation.setName(operation.getName());

			// create input and output meessages and add to portType
			Input input = wsdlDescriptor.createInput();

			// set message element for input
			input.setMessage(createMessage(wsdlDescriptor, operation,
					MessageType.INPUT_MESSAGE));

			// Each call to createMessage adds a new message to the definition, so calling it twice
			// for one operation would register duplicates.
			Output output = wsdlDescriptor.createOutput();

			// set message element for output
			output.setMessage(createMessage(wsdlDescriptor, operation,
					MessageType.OUTPUT_MESSAGE));

			// add input and output to wsdlOperation
			wsdlOperation.setInput(input);
			wsdlOperation.setOutput(output);

			portType.addOperation(wsdlOperation);
		}

		wsdlDescriptor.addPortType(portType);
		return portType;
	}

	/**
	 * Creates a {@link Message} WSDL definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to which this message belongs.
	 * @param operation
	 *            The service operation.
	 * @param messageType
	 *            The type of the message.
	 * @return the created message definition element.
	 */
	@SuppressWarnings("unchecked")
	private Message createMessage(Definition wsdlDescriptor,
			GXOperationDescriptor operation, MessageType messageType) {
		Message message = wsdlDescriptor.createMessage();
		Iterator<Part> parts;

		message.setUndefined(false);

		switch (messageType) {
		case INPUT_MESSAGE:
			// Message names are the operation name plus "Input" or "Output", e.g. "logon" gives
			// "logonInput" and "logonOutput".
			message.setQName(new QName(m_targetNamespace, operation.getName()
					+ "Input"));
			break;
		case OUTPUT_MESSAGE:
			message.setQName(new QName(m_targetNamespace, operation.getName()
					+ "Output"));
			break;
		}

		// Parts are supplied by the overridable createMessageParts; by default there is exactly
		// one.
		parts = createMessageParts(wsdlDescriptor, operation, messageType);
		while (parts.hasNext()) {
			Part part = parts.next();
			message.addPart(part);
		}

		// add message to definition
		wsdlDescriptor.addMessage(message);

		return message;
	}

	/**
	 * Creates a {@link Types} WSDL definition element containing the schema of
	 * the WSDL.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to add the schema to.
	 * @param service
	 *            The service descriptor.
	 * @return the built {@link Types} WSDL definition element.
	 * @throws WSDLException
	 *             Error building type definition element.
	 */
	private Types createTypes(Definition wsdlDescriptor,
			GXProcedureGroupDescriptor service) throws WSDLException {
		// collect the service's schema
		sortServiceSchema(service.getOperations());

		Types wsdlTypes = wsdlDescriptor.createTypes();

		// One xsd:schema element is written per namespace qualifier collected by
		// sortServiceSchema.
		for (String namespace : m_namespaceToSchema.keySet()) {
			// create an extension element to hold the schema
			Schema schema = (Schema) m_extensionReg.createExtension(Types.class,
					new QName("http://www.w3.org/2001/XMLSchema", "schema"));
			// parse schema into XML nodes
			schema.setElement(new GXSchemaBuilder().createSchemaElement(
					m_namespaceToSchema.get(namespace), namespace));

			wsdlTypes.addExtensibilityElement(schema);
		}

		return wsdlTypes;
	}

	/**
	 * Serializes a WSDL descriptor and streams it to the provided output
	 * stream.
	 * 
	 * @param wsdlDescriptor
	 *            The WSDL definition element.
	 * @param stream
	 *            The output stream to stream to.
	 * @throws IOException
	 *             Error streaming/serializing descriptor.
	 */
	public void serializeDescriptor(Object wsdlDescriptor,
			OutputStream stream) throws IOException {
		try {
			WSDLWriter writer = m_wsdlFactory.newWSDLWriter();
			writer.writeWSDL((Definition) wsdlDescriptor, stream);
		} catch (WSDLException ex) {
			throw new IOException("Serialization of WSDL definition failed: "
					+ ex.getMessage());
		}
	}

	/**
	 * Builds and streams a WSDL description of the specified
	 * {@link GXProcedureGroupDescriptor} to the provided output stream.
	 * 
	 * @param service
	 *            The service to build a WSDL description of.
	 * @param stream
	 *            The output stream to stream to.
	 * @throws IOException
	 *             Error streaming descriptor.
	 * @throws WSDLException
	 *             Error building descriptor.
	 */
	public void buildAndStream(GXProcedureGroupDescriptor service,
			OutputStream stream) throws IOException, WSDLException {
		Object wsdlDescriptor = buildWSDLDescriptor(service);
		serializeDescriptor(wsdlDescriptor, stream);
	}

	/**
	 * Sorts all the service's schema types by namespace qualifier.
	 * 
	 * @param operations
	 *            The set of service operations.
	 */
	protected void sortServiceSchema(Set<GXProcedureDescriptor> operations) {
		// The map is never cleared, so a second build with the same builder also carries the types
		// of the earlier service.
		for (GXProcedureDescriptor procedure : operations) {
			GXOperationDescriptor operation = (GXOperationDescriptor) procedure;

			sortSchema(operation.getInputSchema());
			sortSchema(operation.getOutputSchema());
		}
	}

	/**
	 * Sorts a schema set into the Map of namespace qualifiers to collections of
	 * types.
	 * 
	 * @param schema
	 *            The schema set to sort.
	 */
	private void sortSchema(Set<GXAbstractSchemaTypeDescriptor> schema) {
		for (GXAbstractSchemaTypeDescriptor type : schema) {
			// Types sharing a qualifier accumulate into one set; the set de-duplicates by the
			// descriptors' equals and hashCode.
			if (m_namespaceToSchema.containsKey(type.getNamespaceQualifier())) {
				Set<GXAbstractSchemaTypeDescriptor> typeCollection = m_namespaceToSchema
						.get(type.getNamespaceQualifier());
				typeCollection.add(type);
			} else {
				Set<GXAbstractSchemaTypeDescriptor> typeCollection = new HashSet<GXAbstractSchemaTypeDescriptor>();
				typeCollection.add(type);
				m_namespaceToSchema.put(type.getNamespaceQualifier(),
						typeCollection);
			}
			// Complex types also contribute their nested complex children, so referenced types get
			// a schema too.
			if (type.isComplex()) {
				sortChildren(((GXComplexSchemaTypeDescriptor) type)
						.getChildren());
			}
		}
	}

	/**
	 * Sorts a collection of children under a complex type into the Map of
	 * namespace qualifiers to types. Recurses through the children and adds
	 * complex types whose namespace is not yet in the map.
	 * 
	 * @param children
	 *            The list of child types to sort.
	 */
	private void sortChildren(List<GXAbstractSchemaTypeDescriptor> children) {
		for (GXAbstractSchemaTypeDescriptor childType : children) {
			if (childType.isComplex()) {
				// A nested complex type is added only when its namespace is new; if the namespace
				// already exists the child itself is not added to that set.
				if (!m_namespaceToSchema.containsKey(childType
						.getNamespaceQualifier())) {
					Set<GXAbstractSchemaTypeDescriptor> typeCollection = new HashSet<GXAbstractSchemaTypeDescriptor>();
					typeCollection.add(childType);
					m_namespaceToSchema.put(childType.getNamespaceQualifier(),
							typeCollection);
				}

				// Recursion follows every complex child; a type that contains itself, directly or
				// indirectly, recurses without end.
				sortChildren(((GXComplexSchemaTypeDescriptor) childType)
						.getChildren());
			}
		}
	}

	/**
	 * Creates the {@link Part}s of a {@link Message} WSDL definition element.
	 * 
	 * @param wsdlDescriptor
	 *            The definition element to create the parts for.
	 * @param operation
	 *            The service operation.
	 * @param messageType
	 *            The type of the message.
	 * @return an {@link Iterator} of the collection of parts created for the
	 *         message.
	 */
	protected Iterator<Part> createMessageParts(Definition wsdlDescriptor,
			GXOperationDescriptor operation, MessageType messageType) {
		Part part = wsdlDescriptor.createPart();
		// The single part is always named "parameters", the document-literal wrapped convention.
		part.setName("parameters");

		switch (messageType) {
		case INPUT_MESSAGE:
			// Input elements take the operation name, output elements add "_Response", e.g.
			// "logon" and "logon_Response"; these must match the elements the schema declares.
			part.setElementName(new QName(m_targetNamespace, operation
					.getName()));
			break;
		case OUTPUT_MESSAGE:
			part.setElementName(new QName(m_targetNamespace, operation
					.getName()
					+ "_Response"));
			break;
		}

		return Collections.singletonList(part).iterator();
	}
}
