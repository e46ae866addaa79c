/*
 * Wraps a browser handle of generic type T so that procedure code can drive a web page through
 * operation objects. Each public action builds an operation and hands it to the private execute,
 * which asks the registry for the executor matching the operation's type and runs it with the
 * stored browser and config. connect must run before anything else: it opens a session and keeps
 * the browser that later operations receive, while disconnect ends that session. Element lookups
 * write a debug line before the attempt and another after it succeeds, and a
 * GXNoElementFoundException reaches callers of the public methods unchanged.
 */
package com.zallador.applinx.web.api.connection;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.applinx.common.runtime.GXAbstractConnection;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXWebUser;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;
import com.zallador.applinx.web.api.operations.GXClickRadioWebOperation;
import com.zallador.applinx.web.api.operations.GXClickWebOperation;
import com.zallador.applinx.web.api.operations.GXEnterValueWebOperation;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.operations.GXGetCurrentPageDomWebOperation;
import com.zallador.applinx.web.api.operations.GXGetCurrentUrlWebOperation;
import com.zallador.applinx.web.api.operations.GXIWebOperation;
import com.zallador.applinx.web.api.operations.GXIWebOperationExecutorRegistry;
import com.zallador.applinx.web.api.operations.GXNavigateWebOperation;
import com.zallador.applinx.web.api.operations.GXSessionWebOperation;
import com.zallador.applinx.web.api.operations.GXWebOperationType;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXGetCurrentPageDomResult;
import com.zallador.applinx.web.api.results.GXGetCurrentUrlResult;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;
import com.zallador.applinx.web.api.results.GXMultipleWebElementResult;
import com.zallador.applinx.web.api.results.GXNoWebOperationResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebElementXPathListResult;
import com.zallador.applinx.web.api.results.GXWebPageBrowserResult;
import com.zallador.applinx.web.api.utils.GXWebProcedureLoggingUtils;

import java.text.MessageFormat;
import java.util.stream.Collectors;

public class GXWebConnection<T> extends GXAbstractConnection<GXWebUser>
{
	/**
	 * Null until connect stores the browser from the session result, so it cannot be final; every
	 * executor receives whatever value it holds at call time.
	 */
	private T m_browser;
	/**
	 * Resolves each operation's GXWebOperationType to the executor that performs it.
	 */
	private final GXIWebOperationExecutorRegistry m_registry;
	/**
	 * Passed to every executor, and also the source of the default element timeout.
	 */
	private final GXWebProcedureConfig m_config;
	
	public GXWebConnection(final GXIWebOperationExecutorRegistry registry, final GXWebProcedureConfig config)
	{
		m_registry = registry;
		m_config = config;
	}
	
	/**
	 * The cast is unchecked because the registry is keyed only by operation type, so R must match
	 * what that executor actually returns or a ClassCastException appears at the caller's
	 * assignment. resultType is never read at runtime; it only fixes R for the compiler.
	 */
	@SuppressWarnings("unchecked")
	private <R extends GXIWebOperationResult<?>, W extends GXIWebOperation> R execute(final W operation, final Class<R> resultType) throws GXNoElementFoundException
	{
		final GXIWebExecutor<T,W,R> executor = (GXIWebExecutor<T,W,R>)m_registry.getExecutor(operation.getWebOperationType());
		return executor.execute(operation, m_browser, m_config);
	}
	
	@Override
	protected int connect()
	{
		try
		{
			// The raw class literal makes getBrowser's result reach T through an unchecked
			// conversion.
			final GXWebPageBrowserResult<T> result = execute(new GXSessionWebOperation(GXWebOperationType.CREATE_SESSION), GXWebPageBrowserResult.class);
			// Every later operation uses this browser, so operations issued before connect receive
			// null.
			m_browser = result.getBrowser();
		} 
		catch (final GXNoElementFoundException ex)
		{
			// Wrapped in an unchecked exception because these overrides declare no throws clause.
			throw new RuntimeException(ex);
		}
		return 0;
	}

	@Override
	protected int disconnect(final GXUserStopReason stopReason)
	{
		try
		{
			// The result is discarded, and m_browser keeps its old reference after the session
			// ends.
			execute(new GXSessionWebOperation(GXWebOperationType.END_SESSION), GXNoWebOperationResult.class);
		} 
		catch (final GXNoElementFoundException ex)
		{
			throw new RuntimeException(ex);
		}
		return 0;
	}
	
	public int navigateWeb(final String url, final String user, final String password) throws GXNoElementFoundException
	{
		final GXNavigateWebOperation operation = new GXNavigateWebOperation(url, user, password);
		// Only a thrown exception signals failure; the result is ignored and 0 is returned on
		// success.
		execute(operation, GXNoWebOperationResult.class);
		return 0;
	}
	
	public Object getContentByXpath(final GXXpath xpath, final String elementName,  final boolean isImmediate) throws GXNoElementFoundException
	{
		final GXAbstractSingleWebElementResult result = getElementByXpath(xpath, elementName, isImmediate);
		// The result itself decides which attribute is the default one to read.
		return result.getAttributeValue(result.getDefaultAttributeName());
	}
	
	public Object getAttributeValueByXpath(final GXXpath xpath, final String elementName, final GXWebElementAttribute attribute, final boolean isImmediate) throws GXNoElementFoundException
	{
		final GXMultipleWebElementResult result = getMultipleElementByXpath(xpath, elementName, isImmediate);
		// Produces a List with one value per matched element, in the order of the result list,
		// returned as Object; if nothing matched, the list is empty.
		return result.getResultList().stream().map(r->r.getAttributeValue(attribute)).collect(Collectors.toList());
	}
	
	public GXAbstractSingleWebElementResult getElementByXpath(final GXXpath xpath, final String elementName,  final boolean isImmediate) throws GXNoElementFoundException
	{
		GXWebProcedureLoggingUtils.logDebug(this, getDebugMessageAttempt(xpath, elementName, false));
		
		// For example, isImmediate true requests GET_IMMEDIATE_VALUE and false requests GET_VALUE,
		// so the executor chosen depends on this flag.
		final GXWebOperationType operationType = isImmediate == true ? GXWebOperationType.GET_IMMEDIATE_VALUE : GXWebOperationType.GET_VALUE;
		final GXGeneralWebOperation operation = new GXGeneralWebOperation(operationType, xpath, elementName);
		final GXAbstractSingleWebElementResult result = execute(operation, GXAbstractSingleWebElementResult.class);
		
		// Reached only when execute returns; after a thrown exception the attempt message is the
		// only log line.
		logDebugResult(elementName, xpath, result);
		return result;
	}
	
	public GXMultipleWebElementResult getMultipleElementByXpath(final GXXpath xpath, final String elementName,  final boolean isImmediate) throws GXNoElementFoundException
	{
		GXWebProcedureLoggingUtils.logDebug(this, getDebugMessageAttempt(xpath, elementName, false));
		
		final GXWebOperationType operationType = isImmediate == true ? GXWebOperationType.GET_IMMEDIATE_VALUE : GXWebOperationType.GET_VALUE;
		final GXGeneralWebOperation operation = new GXGeneralWebOperation(GXWebOperationType.GET_MULTIPLE_VALUE, xpath, elementName);
		final GXMultipleWebElementResult result = execute(operation, GXMultipleWebElementResult.class);
		
		logDebugMultipleResult(elementName, xpath, result);
		return result;
	}
	
	public Object getResolveCanonicalXPath(final GXXpath xpath, final String elementName) throws GXNoElementFoundException
	{
		GXWebProcedureLoggingUtils.logDebug(this, getDebugMessageAttempt(xpath, elementName, true));
		
		final GXGeneralWebOperation operation = new GXGeneralWebOperation(GXWebOperationType.RESOLVE_XPATH_LIST, xpath, elementName);
		// Returns the XPath list result object itself rather than a value taken from it.
		return execute(operation, GXWebElementXPathListResult.class);
	}	
	
	public void setContentByXpath(final GXXpath xpath, final String elementName, final String value) throws GXNoElementFoundException
	{
		GXWebProcedureLoggingUtils.logDebug(this, getDebugMessageAttempt(xpath, elementName, false));
		
		final GXEnterValueWebOperation operation = new GXEnterValueWebOperation(xpath, elementName, value);
		// The value is carried inside the operation, and the executor's result is not used.
		execute(operation, GXWebPageBrowserResult.class);
	}
	
	public void click(final GXXpath xpath, final String elementName) throws GXNoElementFoundException
	{
		final GXClickWebOperation operation = new GXClickWebOperation(xpath, elementName);
		execute(operation, GXWebPageBrowserResult.class);
	}
	
	public void clickOnRadio(final GXXpath xpath, final String elementName, final GXSelectionValueType selectionValueType, final String value) throws GXNoElementFoundException
	{
		final GXClickRadioWebOperation operation = new GXClickRadioWebOperation(xpath, elementName, selectionValueType, value);
		execute(operation, GXAbstractSingleWebElementResult.class);
	}
	
	public void select(final GXXpath xpath, final String elementName, final GXWebElementSelectActionType selectActionType, 
			final GXSelectionValueType selectionValueType, final Object value) throws GXNoElementFoundException
	{
		// The select action type builds the concrete operation, so which executor runs follows
		// from that type.
		execute(selectActionType.getWebOperation(xpath, elementName, selectionValueType, value), GXWebPageBrowserResult.class);
	}
	
	private String getDebugMessageAttempt(final GXXpath xpath, final String elementName, final boolean isMultiple)
	{
		// For example, isMultiple false, elementName "btn" and an XPath give "Attempting to locate
		// the element: btn with the XPath: …", where the XPath is rendered through its toString.
		return MessageFormat.format("Attempting to locate the {0}: {1} with the XPath: {2}.", isMultiple == true ? "element list" : "element", elementName, xpath);
	}
	
	private void logDebugResult(final String elementName, final GXXpath xpath, final GXAbstractSingleWebElementResult result)
	{
		// Reads tag name and HTML content from the result for the message.
		String message = MessageFormat.format("Located the element: {0}, XPath: {1} of type {2} and content: {3}", result.getAttributeValue(GXWebElementAttribute.TAG_NAME), xpath, result.getResultType(),  
				result.getAttributeValue(GXWebElementAttribute.HTML_CONTENT));
		GXWebProcedureLoggingUtils.logDebug(this, message);
	}
	
	private void logDebugMultipleResult(final String elementName, final GXXpath xpath, final GXMultipleWebElementResult result)
	{
		// MessageFormat formats the count with the default locale, so for example 1200 elements
		// may appear as "1,200".
		String message = MessageFormat.format("Located {0} elements: XPath: {1}", result.getResultList().size(), xpath);
		GXWebProcedureLoggingUtils.logDebug(this, message);
		
		// Writes one further debug line for each element, in list order, after the count line.
		for(final GXAbstractSingleWebElementResult elementResult : result.getResultList())
		{
			message = MessageFormat.format("Located the element: {0}, XPath: {1} of type {2} and content: {3}", 
					elementResult.getAttributeValue(GXWebElementAttribute.TAG_NAME), xpath, elementResult.getResultType(),  
					elementResult.getAttributeValue(GXWebElementAttribute.HTML_CONTENT));
			GXWebProcedureLoggingUtils.logDebug(this, message);
		}
	}
	
	public String getCurrentUrl() throws GXNoElementFoundException
	{
		final GXGetCurrentUrlWebOperation operation = new GXGetCurrentUrlWebOperation();
		final GXGetCurrentUrlResult result = execute(operation, GXGetCurrentUrlResult.class);
		// Unwraps the URL string from the executor's result.
		return result.getUrl();
	}

    public String getCurrentPageDom() throws GXNoElementFoundException
    {
        final GXGetCurrentPageDomWebOperation operation = new GXGetCurrentPageDomWebOperation();
        final GXGetCurrentPageDomResult result = execute(operation, GXGetCurrentPageDomResult.class);
        // Unwraps the DOM string from the executor's result.
        return result.getDom();
    }
	
	public long getDefaultElementTimeout()
	{
		// Reads only the config and not the browser, so it works before connect.
		return m_config.getDefaultElementTimeout();
	}
	
}
