/*
 * Provides a runtime mapping element whose value is read live from the current web page through
 * the thread's web connection instead of being stored. For an array definition under a valid page
 * root, child lookup resolves the definition's general XPath into one canonical XPath per match
 * and creates one child per match, each carrying its own XPath. getValue then reads a child
 * through that instance XPath, or through the schema's runtime XPath otherwise. Both paths take
 * the connection from GXWebProcedureRuntimeContext.connectionThreadLocal, so they must run on a
 * thread where it has been set.
 */
package com.zallador.applinx.web.api.mappings;

import com.norsaro.util.GXLog;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.connection.GXWebConnection;
import com.zallador.applinx.web.api.results.GXWebElementXPathListResult;
import com.zallador.applinx.web.api.utils.GXWebProcedureLoggingUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GXWebElement extends GXElement {

	/**
	 * Instance XPath, set by createRuntimeWebElement for each array match; null means reads go
	 * through the schema's runtime XPath.
	 */
	private GXXpath m_xpath;

	
	@Override
	protected List<GXElement> getVectorOfChildrenByType(GXSchemaElement definition) {
		
		// Only a valid page root expanding an array definition builds children from the page;
		// every other case uses the base behaviour.
		if (isValidWebElementsRoot() && 
			isEvaluatingWebElementOfTypeMultiple(definition)) {
				
			List<GXElement> elements = new ArrayList<GXElement>();
			GXXpath generalXpath = ((GXWebSchemaElement) definition).getRuntimeXpath();
			GXWebConnection<?> connection = GXWebProcedureRuntimeContext.connectionThreadLocal.get();
			
			try {
				// Expands the general XPath against the live page into concrete XPaths, one per
				// matching node; for example, three matching rows give three entries and so three
				// children.
				GXWebElementXPathListResult result = (GXWebElementXPathListResult) connection.getResolveCanonicalXPath(generalXpath, definition.getName());
				List<GXXpath> xpathList = result.getXpathList();

				for (int index = 0; index < xpathList.size(); index++) {

					GXXpath xpath = xpathList.get(index);
					
					logDebug(definition, index, xpath);

					createRuntimeWebElement(definition, elements, xpath);
					
				}
			} catch (GXNoElementFoundException ex) 
			{
				// When nothing matches, the exception is logged and an empty list is returned
				// instead of failing.
				GXLog.exception(this, ex);
			}
			
			return elements;
			
		} else {
			return super.getVectorOfChildrenByType(definition);
		}
		
	}

	/**
	 * The index is zero-based, so the first match is logged as element_0.
	 */
	private void logDebug(GXSchemaElement definition, int index, GXXpath xpath) {
		GXWebProcedureLoggingUtils.logDebug(this,
				MessageFormat.format("Attempting to locate the {0}: {1} with the XPath: {2}.", "element_" + index,
						definition.getName(), xpath));
	}

	/**
	 * Builds a blank element from the definition, sets this element's definition as the
	 * definition's parent, and stamps the match's XPath on the new element so that getValue reads
	 * that node.
	 */
	private void createRuntimeWebElement(GXSchemaElement definition, List<GXElement> elements, GXXpath xpath) {
		GXWebElement element = (GXWebElement) definition.createElementWithEmptyValues();
		initWebElementDefinition(definition);
		element.setXpath(xpath);
		elements.add(element);
	}

	private void initWebElementDefinition(GXSchemaElement definition) {
		definition.setParent(getDefinition());
	}


	private boolean isEvaluatingWebElementOfTypeMultiple(GXSchemaElement definition) {
		return definition.isArray();
	}

	@Override
	public Object getValue() {
		
		// A valid page root never reads the page and returns the stored base value.
		if (isValidWebElementsRoot()) {
			return super.getValue();
		}
		
		GXWebSchemaElement webSchemaElement = (GXWebSchemaElement) getDefinition();
		GXWebConnection<?> connection = GXWebProcedureRuntimeContext.connectionThreadLocal.get();
		Object value = null;
		
		// Array children read their own resolved XPath, while plain elements read the schema's
		// shared runtime XPath.
		GXXpath xPathTemp = isMultipleWebElementInstance() ? getXpath() : webSchemaElement.getRuntimeXpath();
		
		// Password fields are never read from the page, so value stays null and null is returned.
		if (webSchemaElement.getGuiType().equals("GXWebElementPasswordTypeSchema")) {
			GXLog.debug(this, "context not updated for field " + webSchemaElement.getName() + " type is password");
		} else if (webSchemaElement.getGuiType().equals("GXWebElementInputRadioeSchema")) {
			
			try {
				// For a radio group, the XPath is expanded to every button in the group; the outer
				// catch logs runtime failures at info level instead of propagating them.
				try {
					GXWebElementXPathListResult result = (GXWebElementXPathListResult) connection.getResolveCanonicalXPath(xPathTemp,
						webSchemaElement.getName());
					List<GXXpath> xpathList = result.getXpathList();
					// the first radio button of the group that yields a value wins
					for (GXXpath xpath : xpathList) {
						value = connection.getContentByXpath(xpath, webSchemaElement.getName(), true);
						if (value != null)
							break;
					}
					
				} catch (GXNoElementFoundException ex) {
					// A group with no matching buttons leaves value null.
					GXLog.warning(this, ex.getMessage());
				}

				if (GXLog.isDebugEnabled(this)) 
					GXLog.debug(this, "Updating context with browser value '" + value + "' for element with xpath " + xPathTemp.toString());
			} catch (RuntimeException ex) {
				GXLog.info(this, "Unable to update context with browser value for element with xpath " + xPathTemp.toString() + " element not found in current page.");
			}
			
		} else {

			try {
				// A page-type array instance that already has its own XPath is not read from the
				// page; its stored base value is returned.
				if (isUnregisteredRootWebElement(webSchemaElement)) {
					return super.getValue();
				} else {
					try {
						value = connection.getContentByXpath(xPathTemp, webSchemaElement.getName(), false);
						
					} catch (GXNoElementFoundException ex) {
						// A missing element leaves value null; URL, timeout and page diagnostics
						// are written only when debug is enabled, and the full page DOM only at
						// trace level.
						if (GXLog.isDebugEnabled(this)) {
							GXLog.warning(this, ex.getMessage());
							
							String msg = MessageFormat
									.format("Timeout unable to get element with xpath {0} from webpage {1} in {2} ms",
											xPathTemp, connection.getCurrentUrl(), connection.getDefaultElementTimeout());
							GXWebProcedureLoggingUtils.logDebug(this,msg);
							GXWebProcedureLoggingUtils.logTrace(this, connection.getCurrentPageDom());
						}
					}
				}
				if (GXLog.isDebugEnabled(this))
					GXLog.debug(this, "Updating context with browser value '" + value + "' for element with xpath " + xPathTemp.toString());
			} catch (RuntimeException ex) {
				GXLog.info(this, "Unable to update context with browser value for element with xpath " + xPathTemp.toString() + " element not found in current page.");
			} catch (GXNoElementFoundException e) {
				GXLog.exception(this, e);
			} 
		}
		
		// Null whenever the page read failed or was skipped.
		return value;
	}

	
	private boolean isMultipleWebElementInstance() {
		return getXpath() != null;
	}
	
	
	/**
	 * True for a page-type array definition whose instance already carries a resolved XPath.
	 */
	private boolean isUnregisteredRootWebElement(GXWebSchemaElement webSchemaElement) {
		return webSchemaElement.isTypeElementsRoot() && webSchemaElement.isArray() && isMultipleWebElementInstance();
	}

	
	/**
	 * All three checks must hold: at least one child, a page-type schema and a tree rooted in
	 * GXWebRootSchema; the cast means any definition that is not a GXWebSchemaElement throws
	 * ClassCastException.
	 */
	private boolean isValidWebElementsRoot() {
		if (getChildCount() == 0) {
			return false;
		}
		
		GXWebSchemaElement webSchema = (GXWebSchemaElement) getDefinition();
		if (!webSchema.isTypeElementsRoot()) {
			return false;
		}

		if (!(getDefinition().getRoot() instanceof GXWebProcedureRuntimeContext.GXWebRootSchema)) {
			return false;
		}

		return true;
	}

	
	public void setXpath(GXXpath xpath) {
		m_xpath = xpath;
	}

	
	public GXXpath getXpath() {
		return m_xpath;
	}

	
	@Override
	public boolean equals(Object obj) {
		
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXWebElement)) {
			return false;
		}
		GXWebElement other = (GXWebElement) obj;
		
		// Equality needs both the base comparison and matching instance XPaths, so two children of
		// one array with different XPaths are unequal.
		return new EqualsBuilder()
			.appendSuper(super.equals(obj))
			.append(getXpath(), other.getXpath())
			.isEquals();
		
	}

	
	@Override
	public int hashCode() {
		// Mixes in the definition id rather than the instance XPath, so unequal children built
		// from one definition can share a hash code.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(getDefinition().getId()).toHashCode();
	}

}
