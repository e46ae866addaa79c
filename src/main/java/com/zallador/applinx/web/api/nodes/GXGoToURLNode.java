/*
 * A flow node that sends the web session to a URL computed from an expression. The URL expression
 * lives in m_url. It is set through setUrl and removeUrl, which getSetterName and getRemoverName
 * name, or it is created lazily by getUrl. processInner evaluates it to a string, logs it, and
 * calls navigateWeb. It turns any runtime failure into a GXFlowException that names the URL.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;

public class GXGoToURLNode extends GXAbstractWebNode {

	private static final String NODE_TYPE = "GoTo URL";
	public static final String NODE_NAME = "GoToURL";
	/**
	 * Null until setUrl or getUrl supplies an expression. processInner uses it without a check, so
	 * it must be set before the node runs.
	 */
	private GXObjectResultExpression m_url;

	public GXGoToURLNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

	@Override
	protected void processInner(GXIRuntimeContext context) throws Exception {

		String url = m_url.evaluateString(context);
		context.writeDebugLog("Navigating to URL: " + url);
		GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext) context;
		try {
		webContext.navigateWeb(url, null, null);
		} catch (RuntimeException ex) {
			// Any RuntimeException from navigation is replaced by a flow exception tied to this
			// node, with the URL in its message.
			throw new GXFlowException("Navigation to URL " + url + " failed", this);
		}
		context.writeDebugLog(" navigated succesfuly\n");	
	}

	@Override
	public String getNodeType() {
		return NODE_TYPE;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXGoToURLNode(NODE_NAME, table);
	}

	public void setUrl(GXFlowObject url) {
		// The old expression is taken out of the flow object table before it is replaced.
		if (m_url != null) {
			m_url.removeObjectFromTable();
		}

		// A null argument, as removeUrl passes, clears the field. A non-null argument must be a
		// GXObjectResultExpression, or the cast throws ClassCastException.
		m_url = (GXObjectResultExpression) url;
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("GoTo ", html));
		html.add(getFlowParameterText(m_url, "URL", factory, this));
		return html;
	}

	@Override
	public String getDefaultNodeName() {
		return NODE_NAME;
	}

	public void removeUrl(GXFlowObject node) {
		// The argument is ignored; the URL is always cleared.
		setUrl(null);
	}

	@Override
	public String getSetterName() {
		return "setUrl";
	}

	@Override
	public String getRemoverName() {
		return "removeUrl";
	}
	
	 public GXObjectResultExpression getUrl()
	  {
	    // Creates a placeholder wrapper labelled "URL" with expression type "other", so callers
	    // always get a non-null expression.
	    if (this.m_url == null) {
	      this.m_url = new GXExpressionWrapper(getObjectTable(), this, "URL");
	      ((GXExpressionWrapper)this.m_url).setExpressionType("other");
	    }
	    return this.m_url;
	  }

}
