/*
 * Turns a parsed WSDL definition into design-time entities: business entities for complex schema
 * types, the external web service entity, and one procedure per operation. createEntities takes
 * the first service from the definition's service map and picks one SOAP port. It compiles the
 * service's schema and then builds intermediate service and operation descriptors. The nested
 * builder converts those descriptors into elements. The outer instance carries state between
 * steps: the compiled element map per service and the element-form flag, both written by
 * processWsdlSchema and read afterwards.
 */
package com.norsaro.applinx.server.core.extws;

import com.norsaro.applinx.common.designtime.entity.GXExternalWebServiceEntityWrapper;
import com.norsaro.applinx.common.designtime.exceptions.GXWsdlProcessingException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPortType;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.extws.model.GXImportedWSDLOperationDescriptor;
import com.norsaro.applinx.server.core.extws.model.GXImportedWSDLServiceDescriptor;
import com.norsaro.applinx.server.core.extws.model.GXPortDescriptor;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.InputAttributes_Element;
import com.norsaro.core_tech.entities.element.OutputAttributes_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.webservices.model.GXAbstractSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXComplexSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXSimpleSchemaTypeDescriptor;
import com.norsaro.util.webservices.model.GXWebServiceDescriptor;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLElement;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.schema.SchemaCompilationException;
import org.apache.axis2.schema.SchemaCompiler;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaForm;
import org.w3c.dom.Element;

public class GXWSDL2Entities {

    /**
     * Compiled schema models keyed by service QName, filled by processWsdlSchema; processTypes
     * looks up message part element names in the inner map to find their type descriptors.
     */
    private final Map<QName, Map> m_serviceToElements = new HashMap<QName, Map>();
    /**
     * Set to true once processWsdlSchema finds elementFormDefault qualified on the first schema,
     * and then copied into the service descriptor; nothing in this class sets it back to false.
     */
    private boolean m_isElementFormQualified = false;
    
    /**
     * Returns business entities first, then the given element, then the procedures, or an empty
     * list when the definition has no services.
     */
    public List<GXIMainLogicElement> createEntities(Definition wsdlDefinition, GXExternalWebServiceEntity entity, GXIMainLogicElement element, GXApplicationResource entityProvider) throws GXWsdlProcessingException {
        try {
            Collection<Service> services = wsdlDefinition.getServices().values();
            GXExternalWebServiceBuilder builder = new GXExternalWebServiceBuilder(entityProvider, entity.getDescriptor().getFolder());
            Service service;
            Iterator it = services.iterator();
            // Only the first service the map iterator yields is converted; any further services
            // are ignored.
            if (it.hasNext()) {
                service = (Service) it.next();

                Port port = getPreferredPort(service);

                // Must run before createServiceDescriptor, which reads both the element-form flag
                // and the compiled element map that this call stores.
                processWsdlSchema(wsdlDefinition, service.getQName(), port.getName());

                GXImportedWSDLServiceDescriptor serviceDesc = createServiceDescriptor(service, wsdlDefinition, port);
                // The builder is created per call, so business entities are shared by type name
                // only within this one service.
                return builder.toEntities(serviceDesc, entity, element);
            }else {
                return Collections.EMPTY_LIST;
            }
        } catch (URISyntaxException ex) {
            throw new GXWsdlProcessingException(ex);
        }
    }

    /**
     * Scans every port: a SOAP 1.2 address is returned at once, while a SOAP 1.1 address is only
     * remembered, and a later 1.1 port replaces an earlier one. So a service with ports A (1.1)
     * and B (1.2) yields B, and one with two 1.1 ports yields the last one scanned.
     */
    private Port getPreferredPort(Service service) throws GXWsdlProcessingException {
        Port preferredPort = null;
        for (Object portObject : service.getPorts().values()) {
            Port port = (Port) portObject;

            for (Object extensibilityObj : port.getExtensibilityElements()) {
                ExtensibilityElement element = (ExtensibilityElement) extensibilityObj;
                if (element instanceof SOAPAddress) {
                    preferredPort = port;
                    // continue skips the SOAP 1.2 check below, which an element already known to
                    // be a SOAPAddress cannot pass anyway.
                    continue;
                }
                if (element instanceof SOAP12Address) {
                    return port;
                }
            }
        }

        // Reached only when no port carried either kind of SOAP address, for example a service
        // with HTTP-only bindings.
        if (preferredPort == null) {
            throw new GXWsdlProcessingException("Only SOAP 1.1 or SOAP 1.2 addresses are supported.", null);
        } else {
            return preferredPort;
        }
    }

    /**
     * Builds the service descriptor with a fresh GUID, the definition's namespace and base URI,
     * and its documentation text. It then attaches one operation descriptor per port-type
     * operation and finally the port descriptor (name, address, SOAP version).
     */
    private GXImportedWSDLServiceDescriptor createServiceDescriptor(Service service, Definition wsdlDefinition, Port port) throws GXWsdlProcessingException {
        GXImportedWSDLServiceDescriptor serviceDesc =
                new GXImportedWSDLServiceDescriptor(
                service.getQName().getLocalPart(),
                new GXGuidGen().toString(),
                wsdlDefinition.getTargetNamespace(),
                wsdlDefinition.getDocumentBaseURI(),
                getDescription(service), 
                m_isElementFormQualified);


        String url = getSoapAddress(port.getExtensibilityElements());
        Binding binding = port.getBinding();
        GXPortType bindingType = getBindingType(binding);
        GXPortDescriptor portDesc = new GXPortDescriptor(port.getName(), url, bindingType);

        // Operations come from the binding's port type, so only operations of the chosen port's
        // binding are converted.
        PortType portType = binding.getPortType();
        List<Operation> operations = portType.getOperations();
        processOperations(operations, serviceDesc, service.getQName(), binding);
        serviceDesc.setPort(portDesc);
        return serviceDesc;
    }

    /**
     * The first SOAP 1.1 or 1.2 binding extension decides the result; an rpc style raises an
     * error, while a missing style or document style is accepted.
     */
    private GXPortType getBindingType(Binding binding) throws GXWsdlProcessingException {
        List<ExtensibilityElement> extensions = binding.getExtensibilityElements();
        for (ExtensibilityElement extension : extensions) {
            if (extension instanceof SOAPBinding) {
                if (((SOAPBinding) extension).getStyle() != null && ((SOAPBinding) extension).getStyle().equals("rpc")) {
                    throw new GXWsdlProcessingException("RPC style is not supported by ApplinX.", null);
                }
                return GXPortType.SOAP11;
            }
            if (extension instanceof SOAP12Binding) {
                if (((SOAP12Binding) extension).getStyle() != null && ((SOAP12Binding) extension).getStyle().equals("rpc")) {
                    throw new GXWsdlProcessingException("RPC style is not supported by ApplinX.", null);
                }
                return GXPortType.SOAP12;
            }
        }
        // Thrown when the binding has no SOAP extension at all, or when its extension list is
        // empty.
        throw new GXWsdlProcessingException("Only SOAP 1.1 and SOAP 1.2 Binding are supported.", null);
    }

    /**
     * Returns the location of the first SOAP 1.1 or 1.2 address element, or null when the port has
     * neither.
     */
    private String getSoapAddress(List<ExtensibilityElement> extensibilityElements) {
        for (ExtensibilityElement element : extensibilityElements) {
            if (element instanceof SOAPAddress) {
                return ((SOAPAddress) element).getLocationURI();
            }
            if (element instanceof SOAP12Address) {
                return ((SOAP12Address) element).getLocationURI();
            }
        }
        return null;
    }

    /**
     * Converts descriptors into elements, keeping per-run state: business entities built so far,
     * keyed by type name and also held in creation order. Each method here depends on that shared
     * state, so one instance serves one conversion.
     */
    private static class GXExternalWebServiceBuilder {

        /**
         * Lets a complex type used by several attributes produce one business entity; the key is
         * the type name alone, without namespace.
         */
        private final Map<String, BusinessEntity_Element> m_businessEntities = new HashMap<String, BusinessEntity_Element>();
        /**
         * Filled with addFirst after a type's children are built, so an enclosing type lands ahead
         * of the types it contains. For P containing C the list reads P, C.
         */
        private final LinkedList<BusinessEntity_Element> m_sortedBusinessEntity = new LinkedList<BusinessEntity_Element>();
        private final GXApplicationResource m_entityProvider;
        private final GXIEntityDescriptor m_folder;

        public GXExternalWebServiceBuilder(GXApplicationResource entityProvider, GXIEntityDescriptor folder) {
            m_entityProvider = entityProvider;
            m_folder = folder;
        }

        /**
         * The procedures must be built before the business entities are prepended, because
         * building their attributes is what fills m_sortedBusinessEntity.
         */
        private List<GXIMainLogicElement> toEntities(GXImportedWSDLServiceDescriptor service, GXExternalWebServiceEntity entity, GXIMainLogicElement element) throws URISyntaxException {
            LinkedList<GXIMainLogicElement> entities = new LinkedList<GXIMainLogicElement>();
            toExternalWebServiceEntity(service, entity, element);
            entities.add(element);
            entities.addAll(toProcedureEntities(service.getOperations(), entity.getDescriptor()));
            entities.addAll(0, m_sortedBusinessEntity);
            return entities;
        }
        
        /**
         * Re-initialises the entity from the descriptor, passing back its own credentials and
         * remaining settings so they survive, and then stores it on the wrapper. The element must
         * be a GXExternalWebServiceEntityWrapper or the cast fails.
         */
        private void toExternalWebServiceEntity(GXImportedWSDLServiceDescriptor serviceDesc, GXExternalWebServiceEntity entity, GXIMainLogicElement element) throws URISyntaxException {
            GXExternalWebServiceEntityWrapper wrapper = (GXExternalWebServiceEntityWrapper)element;
            // Building the URIs throws URISyntaxException for an address or base URI that is not
            // valid URI syntax.
            entity.init(serviceDesc.getName(),
                    serviceDesc.getPort().getPortName(),
                    serviceDesc.getPort().getPortType(),
                    new URI(serviceDesc.getPort().getUrl()),
                    new URI(serviceDesc.getWsdlUrl()),
                    serviceDesc.getTargetNamespace(),
                    serviceDesc.isElementFormQualified(),
                    entity.getUsername(),
                    entity.getPassword(),
                    entity.getCSwsdlUrl(),
                    entity.getCSServiceKey());
            
            wrapper.setWebService(entity);
        }

        /**
         * Builds one private procedure per operation, parented to the service folder and linked to
         * the web service entity's GUID. The result is a HashSet, so procedure order does not
         * follow operation order.
         */
        private Set<Procedure_Element> toProcedureEntities(Set<GXImportedWSDLOperationDescriptor> operations, GXIEntityDescriptor entity) {
            Set<Procedure_Element> procedures = new HashSet<Procedure_Element>();
            for (GXImportedWSDLOperationDescriptor operation : operations) {
                Procedure_Element procedure = new Procedure_Element();
                procedure.setName(operation.getName());
                procedure.setDescription(operation.getDescription());
                procedure.setVisibility(Core_Element.ATT_Visibility_PRIVATE);
                procedure.setParentGuid(m_folder.getGuid());
                procedure.setSubType(Info_Element.ATT_SubType_PROCEDURE_EXT_WS);
                procedure.setProcedureType(5);
                procedure.setSoapAction(operation.getSoapAction());
                procedure.setIsWrapped(operation.isWrapped());
                procedure.setExternalWebServiceGUID(entity.getGuid());
                
                // Operations without an input or output message still go through here; the
                // builders loop over whatever set the descriptor returns.
                procedure.setInputAttributes(createInputAttributes(operation.getInputSchema()));
                procedure.setOutputAttributes(createOutputAttributes(operation.getOutputSchema()));
                
                // Each procedure gets a new GUID on every run, so re-importing the same WSDL
                // yields different procedure GUIDs.
                assignGuid(procedure);
                procedures.add(procedure);
            }
            return procedures;
        }
        
        /**
         * Adds one output attribute per descriptor, in the set's iteration order.
         */
        private OutputAttributes_Element createOutputAttributes(Set<GXAbstractSchemaTypeDescriptor> outputSchema) {
            OutputAttributes_Element outputAttr = new OutputAttributes_Element();
            for (GXAbstractSchemaTypeDescriptor arg : outputSchema) {
                outputAttr.addAttribute(createAttribute(arg));
            }
            return outputAttr;
        }

        /**
         * Same as createOutputAttributes but fills an input container, walking the set with an
         * explicit iterator.
         */
        private InputAttributes_Element createInputAttributes(Set<GXAbstractSchemaTypeDescriptor> inputSchema) {
            InputAttributes_Element inputAttr = new InputAttributes_Element();
            Iterator<GXAbstractSchemaTypeDescriptor> iter = inputSchema.iterator();
            while (iter.hasNext()) {
                GXAbstractSchemaTypeDescriptor arg = iter.next();
                inputAttr.addAttribute(createAttribute(arg));
            }
            return inputAttr;
        }

        /**
         * Children are converted before this entity is registered in m_businessEntities, so nested
         * complex types are created and registered first.
         */
        private BusinessEntity_Element createBusinessEntity(GXComplexSchemaTypeDescriptor arg) {
            BusinessEntity_Element be = new BusinessEntity_Element();
            be.setVisibility(Core_Element.ATT_Visibility_PRIVATE);
            be.setName(arg.getTypeName());
            be.setBusinessCoreNamespaceQualifier(arg.getNamespaceQualifier());
            be.setParentGuid(m_folder.getGuid());

            List<GXAbstractSchemaTypeDescriptor> children = arg.getChildren();
            for (GXAbstractSchemaTypeDescriptor child : children) {
                be.addBusinessCoreAttributesAttribute(createAttribute(child));
            }
            assignGuid(be);
            // Registering by name lets later attributes of the same type reuse this entity instead
            // of creating a duplicate.
            m_businessEntities.put(be.getName(), be);
            m_sortedBusinessEntity.addFirst(be);
            return be;
        }

        /**
         * Simple types map to an attribute type code through getAttributeType. Complex types
         * become a reference to a business entity, which is created on first use and reused
         * afterwards by type name.
         */
        private Attribute_Element createAttribute(GXAbstractSchemaTypeDescriptor typeDesc) {
            Attribute_Element attr = new Attribute_Element();
            attr.setIsArray(typeDesc.isArray());
            attr.setName(typeDesc.getLocalName());
            attr.setGuid(new GXGuidGen().toString());
            if (!typeDesc.isComplex()) {
                int attrType = getAttributeType(((GXSimpleSchemaTypeDescriptor)typeDesc).getType());
                attr.setType(attrType);
            } else {
                // Complex attributes carry this fixed code plus the GUID of the business entity
                // that describes their structure.
                attr.setType(5);
                BusinessEntity_Element childBe = m_businessEntities.get(typeDesc.getTypeName());
                if (childBe == null) {
                    childBe = createBusinessEntity((GXComplexSchemaTypeDescriptor) typeDesc);
                }
                attr.setBusinessEntityGuid(childBe.getGuid());
            }
            return attr;
        }
        
        
        private void assignGuid(GXICoreElement entity){
            entity.setGuid(new GXGuidGen().toString());
        }

        // Maps a simple schema type code to the matching attribute type code.
        private static int getAttributeType(int type) {
            // Any simple type code outside the eight handled cases ends in the RuntimeException
            // below.
            switch (type) {
                case 0:
                    return 1;
                case 1:
                    return 7;
                case 2:
                    return 4;
                case 3:
                    return 8;
                case 4:
                    return 6;
                case 5:
                    return 10;
                case 6:
                    return 9;
                case 7:
                    return 3;
                default:
                    throw new RuntimeException("Unreachable code");
            }
        }
    }

    /**
     * Each port-type operation becomes a descriptor with a new GUID. It holds the SOAP action from
     * the binding, input and output schemas resolved through the compiled element map, and the
     * wrapped flag.
     */
    private void processOperations(List<Operation> operations, GXWebServiceDescriptor<GXImportedWSDLOperationDescriptor> serviceDesc, QName serviceQName, Binding binding) {
        Iterator<Operation> iter = operations.iterator();
        while (iter.hasNext()) {
            Operation operation = iter.next();
            String operationName = operation.getName();

            GXImportedWSDLOperationDescriptor operationDesc =
                    new GXImportedWSDLOperationDescriptor(
                    operationName,
                    new GXGuidGen().toString(),
                    serviceDesc.getGuid(),
                    getDescription(operation),
                    serviceDesc.getTargetNamespace());

            operationDesc.setSoapAction(getSoapAction(binding, operationName));

            // Input and output are optional, as in one-way operations; an absent message leaves
            // that schema unset.
            Message inputMessage = getInputMessage(operation);
            if (inputMessage != null) {
                operationDesc.setInputSchema(processTypes(inputMessage, serviceQName));
            }

            Message outputMessage = getOutputMessage(operation);
            if (outputMessage != null) {
                operationDesc.setOutputSchema(processTypes(outputMessage, serviceQName));
            }

            // Decided from the raw messages, and null is allowed for either one, as
            // isOperationWrapped expects.
            operationDesc.setWrapped(isOperationWrapped(inputMessage, outputMessage, operationName));
            serviceDesc.addOperation(operationDesc);
        }
    }

    /**
     * Looks up the binding operation by name alone (null input and output names). Returns the
     * action URI of the first SOAP 1.1 or 1.2 operation extension, or null if there is none.
     */
    private String getSoapAction(Binding binding, String operationName) {
        BindingOperation operation = binding.getBindingOperation(operationName, null, null);
        List<ExtensibilityElement> extendsibilities = operation.getExtensibilityElements();

        for (ExtensibilityElement element : extendsibilities) {
            if (element instanceof SOAPOperation) {
                SOAPOperation soapOp = (SOAPOperation) element;
                return soapOp.getSoapActionURI();
            }
            if (element instanceof SOAP12Operation) {
                SOAP12Operation soap12Op = (SOAP12Operation) element;
                return soap12Op.getSoapActionURI();
            }
        }
        return null;
    }

    /**
     * Resolves each message part through its element QName. Parts declared by type rather than by
     * element have no element name, so their lookup key is null.
     */
    private Set<GXAbstractSchemaTypeDescriptor> processTypes(Message message, QName serviceQName) {
        Set<GXAbstractSchemaTypeDescriptor> types = new HashSet<GXAbstractSchemaTypeDescriptor>();        
        Map elementsMap = m_serviceToElements.get(serviceQName);
        Map parts = message.getParts();
        Iterator<Part> iter = parts.values().iterator();
        while (iter.hasNext()) {
            Part argument = iter.next();
            QName typeName = argument.getElementName();
            // The compiled map holds descriptors keyed by element QName; a name missing from it
            // adds null to the set.
            GXAbstractSchemaTypeDescriptor typeDesc = (GXAbstractSchemaTypeDescriptor) elementsMap.get(typeName);
            types.add(typeDesc);
        }
        return types;
    }

    private Message getInputMessage(Operation operation) {
        Input operationInput = operation.getInput();
        if (operationInput != null) {
            return operationInput.getMessage();
        } else {
            return null;
        }
    }

    private Message getOutputMessage(Operation operation) {
        Output operationOutput = operation.getOutput();
        if (operationOutput != null) {
            return operationOutput.getMessage();
        } else {
            return null;
        }
    }

    /**
     * Builds a client-side Axis2 service for the chosen service and port, reads elementFormDefault
     * from the first schema only, then compiles all schemas. The resulting element model map is
     * stored under the service QName.
     */
    private void processWsdlSchema(Definition wsdlDefinition, QName service, String portName) throws GXWsdlProcessingException {
        AxisService axisService = null;
        try {
            axisService = AxisService.createClientSideAxisService(wsdlDefinition, service, portName, new Options());
        } catch (AxisFault ex) {
            throw new GXWsdlProcessingException("Could not retrieve schema from WSDL located at " + wsdlDefinition.getDocumentBaseURI() + ".", ex);
        }
        List<XmlSchema> schemaList = axisService.getSchema();
        
        // An empty schema list leaves the element-form flag as it was.
        if(schemaList.size()>0){
            XmlSchema schema = schemaList.get(0);
            XmlSchemaForm attribute = schema.getElementFormDefault();
            if(attribute != null){
                String attrValue = attribute.toString();
                if(attrValue.equals("qualified")){
                    m_isElementFormQualified = true;
                }
            }
        }
        
        SchemaCompiler schemaCompiler = null;
        try {
            // The compiler receives the whole schema list, so elements from every schema end up in
            // one model map.
            schemaCompiler = new SchemaCompiler(null);
            schemaCompiler.compile(schemaList);
        } catch (SchemaCompilationException ex) {
            throw new GXWsdlProcessingException("Could not compile schema from WSDL located at " + wsdlDefinition.getDocumentBaseURI() + ". Reason: " + ex.getMessage() + ".", ex);
        }
        // Keyed by service QName, so importing the same service again replaces its earlier map.
        m_serviceToElements.put(service, schemaCompiler.getProcessedModelMap());
    }

    /**
     * Accepts any object but casts it to WSDLElement, so it serves both Service and Operation.
     */
    private String getDescription(Object element) {
        WSDLElement wsdlElement = (WSDLElement) element;
        Element docElem = wsdlElement.getDocumentationElement();
        // Only the first child node of the documentation element is read; for documentation that
        // is plain text this is the whole string.
        if (docElem != null && docElem.getFirstChild() != null) {
            return docElem.getFirstChild().getNodeValue();
        }
        return null;
    }

    /**
     * Treats an operation as document/literal wrapped when every present message has exactly one
     * part named parameters and the input part's element local name equals the operation name. For
     * example, operation getQuote with input part parameters of element getQuote gives true, and a
     * second input part gives false.
     */
    @SuppressWarnings("unchecked")
    private boolean isOperationWrapped(Message inMessage, Message outMessage, String operationName) {
        // With no messages at all there is nothing to unwrap.
        if (inMessage == null && outMessage == null) {
            return false;
        }

        // More than one part in either message rules out wrapping.
        if (inMessage != null && inMessage.getParts().keySet().size() > 1 || outMessage != null && outMessage.getParts().keySet().size() > 1) {
            return false;
        }

        // The single part must be named parameters in each message that exists.
        if (inMessage != null && inMessage.getPart("parameters") == null || outMessage != null && outMessage.getPart("parameters") == null) {
            return false;
        }

        // The name check applies only to the input element; the output element's name is not
        // compared.
        if (inMessage != null) {
            QName inPartElement = inMessage.getPart("parameters").getElementName();
            if (!inPartElement.getLocalPart().equals(operationName)) {
                return false;
            }
        }

        return true;
    }
}
