package com.zallador.applinx.web.api.mappings;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.api.GXXpath;

import java.io.PrintWriter;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Schema node for a web element, carrying the xpath used to locate it in the page at runtime.
 */
public class GXWebSchemaElement extends GXSchemaElement {
	
	private static final long serialVersionUID = 1L;
	public final static String ATTR_RUNTIME_XPATH = "runtimeXPath";
	
	/**
	* The xpath locator for WEB element.
	*/
	private GXXpath m_runtimeXpath;
	
	/**
	 * @param name				name of the WEB element
	 * @param description		WEB element description
	 * @param defaultValue		WEB element value
	 * @param isArray			indicates if the node is an element in an array
	 * @param isStructure		indicates whether the node has sub-nodes
 	 * @param runtimeXpath		xpath of the element in the WEB document
	 */
	public GXWebSchemaElement(String name, String description, Object defaultValue, boolean isArray, 
			boolean isStructure, GXXpath runtimeXpath) {
		super(name, description, defaultValue, isArray, isStructure);
		m_runtimeXpath = runtimeXpath;
	}

	/**
	 * Constructor for primitive field
	 * @param name				name of the WEB element
	 * @param description		WEB element description
	 * @param defaultValue		WEB element default value
	 * @param isArray			indicates if the node is an element in an array
	 * @param runtimeXpath		xpath of the element in the WEB document
	 */
	public GXWebSchemaElement(String name, String description, Object defaultValue, boolean isArray, GXXpath runtimeXpath) {
		this(name, description, defaultValue, isArray, false, runtimeXpath);
	}
	
	/**
	 * This constructor is used when creating an empty structure within the schema.
	 * @param name				name of the WEB element
	 * @param description		WEB element description
	 * @param isArray			indicates if the node is an element in an array
	 * @param runtimeXpath		xpath of the element in the WEB document
	 */
	public GXWebSchemaElement(String name, String description, boolean isArray, GXXpath runtimeXpath) {
		this(name, description, null, isArray, true, runtimeXpath);
	}
	
	/**
	 * This constructor is used when creating an empty structure within the schema.
	 * @param name			name of the WEB element
	 * @param description	WEB element description
	 * @param isArray		indicates if the node is an element in an array
	 */
	public GXWebSchemaElement(String name, String description, boolean isArray) {
		// A structure without an explicit locator gets an empty xpath rather than null, so the
		// attribute is still written.
		this(name, description, isArray, new GXXpath());
	}

	/**
	 * Constructor for a primitive field with an empty xpath.
	 * @param name			name of the WEB element
	 * @param description	WEB element description
	 * @param object		WEB element default value
	 * @param isArray		indicates if the node is an element in an array
	 */
	public GXWebSchemaElement(String name, String description, Object object, boolean isArray) {
		this(name, description, object, isArray, new GXXpath());
	}

	/**
	 * {@inheritDoc}
	 * @see com.norsaro.util.mappings.GXSchemaElement#writeAdditionalAttributes(java.io.PrintWriter)
	 */
	protected void writeAdditionalAttributes(PrintWriter out) {
		GXXpath xpath = m_runtimeXpath;
		
		// Only an explicitly null xpath suppresses the runtime-xpath attribute in the output.
		if (xpath == null) {
			return;
		}
		//to support cases when the xpath is located in another document
		writeProperty(out, ATTR_RUNTIME_XPATH, xpath.constructMultiDocumentXPath());
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.norsaro.util.mappings.GXSchemaElement#newSchema()
	 */
	public GXWebSchemaElement newSchema() {
		// The copy shares the same xpath object with this schema, and its default value is null.
		return new GXWebSchemaElement(getName(),getDescription(),isArray(),getRuntimeXpath());
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.norsaro.util.mappings.GXSchemaElement#copyAdditionalAttributes(com.norsaro.util.mappings.GXSchemaElement)
	 */
	protected void copyAdditionalAttributes(GXSchemaElement copy) {
		((GXWebSchemaElement)copy).setRuntimeXpath(getRuntimeXpath());
	}

	/**
	 * Set the xpath for this WEB element
	 * @param xpath the xpath of this WEB element
	 */
	public void setRuntimeXpath(GXXpath xpath) {
		m_runtimeXpath = xpath;
	}

	/**
	 * Get the xpath of this WEB element
	 * @return the xpath of this WEB element
	 */
	public GXXpath getRuntimeXpath() {
		return m_runtimeXpath;
	}
	
	
	/**
	 * Text inputs, text areas and password fields count as text input.
	 */
	public boolean isTypeInputText() {
		
		if (getGuiType().equals("GXWebElementInputTextTypeSchema")) {
			return true;
		}
		
		if (getGuiType().equals("GXWebElementTextAreaTypeSchema")) {
			return true;
		}
		
		if (getGuiType().equals("GXWebElementPasswordTypeSchema")) {
			return true;
		}
		
		return false;
	}
	
	public boolean isTypeRadioButton() {
		
		// The GUI type string is compared exactly as spelled, so it must match the type names used
		// by getValue.
		if (getGuiType().equals("GXWebElementInputRadioeSchema")) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true if it is the root for the structure containing the WEB elements.
	 * @return true for the root of the WEB elements structure
	 */
	public boolean isTypeElementsRoot() {
		
		if (getGuiType().equals("GXWebPageTypeSchema")) {
			return true;
		}
				
		return false;
	}
	

	/**
	 * Elements created from this schema come from the web pool, which is why GXWebElement can
	 * safely cast its definition's created elements.
	 */
	protected GXElement retrieveElementFromPool() {
		return (GXElement)GXWebElementPool.instance().getObject();
	}

	
	/**
	 * No field beyond the superclass decides equality, so the runtime xpath is ignored here.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXWebSchemaElement)) {
			return false;
		}
		return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).toHashCode();
	}
}
