package com.norsaro.util.webservices;

import javax.xml.namespace.QName;

/**
 * This interface includes generic constants for the Web Services related code in the platform.
 */
public interface GXIWSConstants {
	
	/**
	 * Constants for handling SOAP 1.1 related stuff.
	 */
	public static interface GXISOAP11Constants {
		//
		// The following constants represent the fully qualified QNames of the XML Nodes in the SOAP 1.1 envelope.
		//
		public static final QName FAULT_DETAIL_QNAME = new QName("http://schemas.xmlsoap.org/soap/envelope/", "detail");
		/**
		 * These tags carry the SOAP-ENV prefix for output; QName equality still compares only
		 * namespace and local part.
		 */
		public static final QName ENVELOPE_TAG = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Envelope", "SOAP-ENV");
		public static final QName HEADER_TAG = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Header", "SOAP-ENV");
		public static final QName BODY_TAG = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body", "SOAP-ENV");
	}
	
	/**
	 * Constants for handling WSDL 1.1 related stuff.
	 */
	public static interface GXIWSDL1Constants {
		// WSDL XML node names:
		public static final String WSDL_TAG_DOCUMENTATION = "wsdl:documentation";
		/**
		 * These names assume the schema is written with the "xsd" prefix, as in
		 * SCHEMA_NAMESPACE_PREFIX; the same element under another prefix will not match.
		 */
		public static final String TYPES_TAG_SCHEMA = "xsd:schema";
		public static final String SCHEMA_TAG_ELEMENT = "xsd:element";
		public static final String SCHEMA_TAG_COMPLEX_TYPE = "xsd:complexType";
		public static final String SCHEMA_TAG_SIMPLE_TYPE = "xsd:simpleType";
		public static final String SCHEMA_TAG_SEQUENCE = "xsd:sequence";
		// WSDL binding styles:
		public static final String SOAP_BINDING_STYLE_DOCUMENT = "document";
		// WSDL SOAP body type:
		public static final String SOAP_BODY_LITERAL = "literal";
	}
	
	/**
	 * Constants for handling XML Schema related stuff.
	 */
	public static interface GXISchemaConstants {
		
		/**
		 * Values of the schema's elementFormDefault attribute, which decides whether local
		 * elements are namespace-qualified.
		 */
		public static final String ATTR_ELEMENT_FORM_DEFAULT = "elementFormDefault";
		public static final String ATTR_ELEMENT_FORM_DEFAULT_QUALIFIED = "qualified";
		public static final String ATTR_ELEMENT_FORM_DEFAULT_UNQUALIFIED = "unqualified";
		// Schema attributes:
		public static final String ATTR_MIN_OCCURS = "minOccurs";
		/**
		 * Both minOccurs and maxOccurs default to 1 in XML Schema when absent.
		 */
		public static final String ATTR_MAX_OCCURS = "maxOccurs";
		/**
		 * Written with the "xsd" prefix, like the WSDL constants.
		 */
		public static final String IMPORT_TAG_SCHEMA = "xsd:import";
		public static final String ATTR_NAMESPACE =  "namespace";
	}
	
	/** Constant for the WSDL/Schema attribute "name". */
	public static final String ATTR_NAME = "name"; 
	/** Constant for the WSDL/Schema attribute "targetNamespace".*/
	public static final String ATTR_TARGET_NAMESPACE = "targetNamespace"; 
	/** Constant for the WSDL/Schema attribute "type".*/
	public static final String ATTR_TYPE = "type";
	
	/** Constant for the XML Schema namespace prefix. */
	public static final String SCHEMA_NAMESPACE_PREFIX = "xsd";
	/** Constant for the XML Schema namespace URI. */
	public static final String SCHEMA_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema";
	
	/** The default target namespace URI. */
	public static final String DEFAULT_TARGET_NAMESPACE_URI = "http://tempuri.org/";
}
