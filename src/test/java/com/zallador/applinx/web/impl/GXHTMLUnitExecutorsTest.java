/*
 * Exercises HtmlUnit-based executors and lookups directly, with no server. Each test gets a fresh
 * WebClient whose connection is a MockWebConnection, which answers requests from HTML strings
 * registered per URL. open() registers and loads main.html. The tests cover entering text into a
 * textarea, turning a three-part XPath through two nested iframes into a list of one XPath that
 * resolves from the browser, and building a result from a button's script object.
 */
package com.zallador.applinx.web.impl;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.gargoylesoftware.htmlunit.MockWebConnection;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.gargoylesoftware.htmlunit.javascript.host.html.HTMLButtonElement;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.operations.GXEnterValueWebOperation;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.operations.GXWebOperationType;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.creator.GXIWebResultCreator;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitEnterValueExecutor;
import com.zallador.applinx.web.impl.results.GXWebResultResolver;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

/**
 * Runs the HtmlUnit executors and lookups on pages served by a mock connection.
 */
public class GXHTMLUnitExecutorsTest
{
	/**
	 * The relative iframe sources "outer.html" and "inner.html" resolve against this base, so they
	 * reach the responses registered below.
	 */
	private static final String BASE = "http://localhost/";

	private WebClient m_browser;
	private MockWebConnection m_site;

	@Before
	public void openBrowser()
	{
		m_browser = new WebClient();
		m_site = new MockWebConnection();
		m_browser.setWebConnection(m_site);
	}

	@After
	public void closeBrowser()
	{
		m_browser.close();
	}

	private HtmlPage open(String html) throws Exception
	{
		// Each call replaces any earlier main.html response.
		m_site.setResponse(new URL(BASE + "main.html"), html);
		return m_browser.getPage(BASE + "main.html");
	}

	@Test
	public void enteredValueReplacesTheTextOfATextArea() throws Exception
	{
		HtmlPage page = open("<html><body><textarea name=\"note\">old text</textarea></body></html>");
		GXWebProcedureConfig config = new GXWebProcedureConfig();
		config.setDefaultElementTimeout(0);

		// The executor is given the browser, not the page. Because the assertion reads the
		// textarea through page, the entered value must land in the page the browser holds.
		new GXHTMLUnitEnterValueExecutor().execute(new GXEnterValueWebOperation(new GXXpath("//textarea[@name='note']"), "note", "new"),
			m_browser, config);

		assertEquals("new", ((HtmlTextArea) page.getByXPath("//textarea").get(0)).getText());
	}

	@Test
	public void xpathOfAnElementInANestedIframeResolvesFromTheMainPage() throws Exception
	{
		// Both frame responses are registered before open, because loading main.html loads
		// outer.html, and that in turn loads inner.html.
		m_site.setResponse(new URL(BASE + "outer.html"), "<html><body><p>outer</p><iframe id=\"inner\" src=\"inner.html\"></iframe></body></html>");
		m_site.setResponse(new URL(BASE + "inner.html"), "<html><body><span id=\"x\">inner</span></body></html>");
		open("<html><body><iframe id=\"outer\" src=\"outer.html\"></iframe></body></html>");
		// One XPath per level: the outer frame, then the inner frame, then the span inside the
		// inner document.
		GXGeneralWebOperation operation = new GXGeneralWebOperation(GXWebOperationType.RESOLVE_XPATH_LIST,
			new GXXpath("//iframe[@id='outer']", "//iframe[@id='inner']", "//span[@id='x']"), "x");

		List<GXXpath> xpaths = GXHTMLUnitUtils.computeMultiDocumentXpath(m_browser, operation, 0);

		assertEquals(1, xpaths.size());
		List<HtmlElement> found = GXHTMLUnitUtils.getElementsByXPath(m_browser, xpaths.get(0), 0);
		assertEquals("x", found.get(0).getId());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void resultOfAJavaScriptButtonHoldsItsCaptionAndTagName() throws Exception
	{
		HtmlPage page = open("<html><body><button value=\"go\">Go</button></body></html>");
		// The resolver is chosen by the class of this script object, HTMLButtonElement.
		HTMLButtonElement button = ((HtmlElement) page.getByXPath("//button").get(0)).getScriptableObject();

		GXAbstractSingleWebElementResult result = ((GXIWebResultCreator<HTMLButtonElement>) GXWebResultResolver.getWebResultCreator(HTMLButtonElement.class))
			.createWebElementResult(button);

		// The caption is "go", taken from the value attribute, not "Go" from the button text; the
		// differing case shows which one is read.
		assertEquals("go", result.getAttributeValue(GXWebElementAttribute.CAPTION));
		assertEquals("button", result.getAttributeValue(GXWebElementAttribute.TAG_NAME));
	}
}
