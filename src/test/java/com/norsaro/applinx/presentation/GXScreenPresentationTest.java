package com.norsaro.applinx.presentation;

import static com.norsaro.emulation.session.GXLoopbackHost.EOR;
import static com.norsaro.emulation.session.GXLoopbackHost.IAC;
import static com.norsaro.emulation.session.GXLoopbackHost.concat;
import static com.norsaro.emulation.session.GXLoopbackHost.ebcdic;
import static com.norsaro.emulation.session.GXLoopbackHost.sba;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.GXPatternConfiguration;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.transform.product.GXCalendarTranformData;
import com.norsaro.applinx.common.runtime.transform.product.GXDateInput;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.internal.GXRendererFactory;
import com.norsaro.applinx.presentation.internal.tags.html.GXCssUtil;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXTagList;
import com.norsaro.applinx.presentation.tags.GXTagModelConstants;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.applinx.server.runtime.servlet.GXGenerateInstantServlet;
import com.norsaro.applinx.server.runtime.servlet.GXGeneratePageServlet;
import com.norsaro.emulation.session.GXLoopbackHost;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A host screen presented as the designer and the web application present it: a 3270 host played
 * on a loopback port shows a sign-on screen to a host connection of an application (started on its
 * inner repository behind the licence check); the screen is captured as the screen image of a
 * stored screen entity, and the servlets read it back offline: the instant view renders it to
 * HTML, the page generator writes the JSP and ASPX pages for its fields. The live screen is
 * rendered with a completion listener that changes its tag model. The application defines a
 * host-key pattern (PF keys).
 */
public class GXScreenPresentationTest
{
	@ClassRule
	public static TemporaryFolder s_tmp = new TemporaryFolder();

	private static final GXLoopbackHost s_host = new GXLoopbackHost();
	private static GXHostConnection m_connection;

	@AfterClass
	public static void tearDown() throws Exception
	{
		if (m_connection != null)
			m_connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
		GXTestServer.stop();
		s_host.close();
	}

	/**
	 * The instant view of the stored screen: the protected texts as labels, the input field with
	 * its content and length, the hidden field as a password field, the intensified text styled,
	 * the host keys as links.
	 */
	@Test
	public void capturedScreenRenderedToHtml() throws Exception
	{
		String html = call(new GXGenerateInstantServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN");
		assertTrue(html, html.startsWith("<html><head><title>shop - LOGIN</title>"));
		assertTrue(html, html.contains("<form name=\"GX_form\"><div id=\"gx_screenArea\""));
		assertTrue(html, html.contains("<span id=\"POS2\" style=\"top:1.0px;left:16.0px;"));
		assertTrue(html, html.contains("class=\"gx_pf\">NAME:</span>"));
		assertTrue(html, html.contains("<input id=\"POS8\" name=\"POS8\" maxlength=\"10\" style=\"width:81.0px;;top:1.0px;left:63.0px;"));
		assertTrue(html, html.contains("value=\"JOHN"));
		assertTrue(html, html.contains("class=\"gx_uf\"/>"));
		assertTrue(html, html.contains("class=\"gx_pf\">SIGN ON</span>"));
		assertTrue(html, html.contains("class=\"gx_pf gx_intf\">PASSWORD:</span>"));
		assertTrue(html, html.contains(">PATH C:\\DATA\\</span>"));
		assertTrue(html, html.contains("<input id=\"POS92\" name=\"POS92\" maxlength=\"8\""));
		assertTrue(html, html.contains("type=\"password\" value=\"\" class=\"gx_uf gx_intf\"/>"));
		// the application's host-key pattern turns the keys line into links that send the keys
		assertTrue(html, html.contains("<a href=\"#\" onclick=\"gx_SubmitKey('[PF3]')\" style=\"top:460.0px;left:8.0px;"));
		assertTrue(html, html.contains("title=\"[PF3]\" class=\"gx_hky\">PF3=Exit</a>"));
		assertTrue(html, html.contains("<a href=\"#\" onclick=\"gx_SubmitKey('[PF7]')\""));
		assertFalse(html, html.contains("PF3=Exit&nbsp;"));
		assertTrue(html, html.endsWith("</script></body></html>"));

		// the instant view of a screen the application does not know is empty
		assertEquals("", call(new GXGenerateInstantServlet(), "GX_Application", "shop", "GX_Screen", "MENU"));
	}

	/**
	 * The classes of red and purple fields (host colors 4 and 5), as fore and back colors, are
	 * color classes like those of the other colors.
	 */
	@Test
	public void redAndPurpleClassesAreColors()
	{
		for (int color = 4; color <= 5; color++)
		{
			assertTrue(GXCssUtil.isColorAttribute(GXCssUtil.getMatchingCssForColor(color, false)));
			assertTrue(GXCssUtil.isColorAttribute(GXCssUtil.getMatchingCssForColor(color, true)));
		}
	}

	/**
	 * The page generator writes the JSP page with the fields as JSP tags and its Java class, and
	 * the ASPX page with server controls and its C# code-behind; the rendering type picks the
	 * fields; its request errors come back as text.
	 */
	@Test
	public void capturedScreenGeneratedAsJspAndAspx() throws Exception
	{
		String jsp = call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "jsp",
				"GX_With_Code_Behind", "true");
		assertTrue(jsp, jsp.startsWith("<%@ page language=\"java\""));
		assertTrue(jsp, jsp.contains("<gx:html logicClass=\"contexts.LOGIN\">"));
		assertTrue(jsp, jsp.contains("<title>LOGIN</title>"));
		assertTrue(jsp, jsp.contains("<gx:div id=\"gx_screenArea\""));
		assertTrue(jsp, jsp.contains("<span id=\"POS2\" class=\"gx_pf\">NAME:</span>"));
		assertTrue(jsp, jsp.contains("<gx:input id=\"POS8\" maxlength=\"10\" style=\"width:81.0px;;\" value=\"JOHN"));
		assertTrue(jsp, jsp.contains("<gx:input id=\"POS92\" maxlength=\"8\" style=\"width:66.0px;;\" type=\"password\" value=\"\" cssClass=\"gx_uf gx_intf\"/>"));
		assertTrue(jsp, jsp.contains(">PATH C:\\DATA\\</span>"));
		assertTrue(jsp, jsp.contains("<a href=\"#\" onclick=\"gx_SubmitKey('[PF3]')\" title=\"[PF3]\" class=\"gx_hky\">PF3=Exit</a>"));
		assertTrue(jsp, jsp.contains("</gx:html>\n\npackage contexts;"));
		assertTrue(jsp, jsp.contains("public class LOGIN extends GXDefaultLogicContext"));

		String aspx = call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "aspx.cs",
				"GX_With_Code_Behind", "true");
		assertTrue(aspx, aspx.startsWith("<%@ Page Language=\"C#\" AutoEventWireup=\"true\" CodeFile=\"LOGIN.aspx.cs\" Inherits=\"LOGIN\" %>"));
		assertTrue(aspx, aspx.contains("<input id=\"POS8\" runat=\"server\" maxlength=\"10\""));
		assertTrue(aspx, aspx.contains("<input id=\"POS92\" runat=\"server\" maxlength=\"8\" style=\"width:66.0px;;\" type=\"password\""));
		assertTrue(aspx, aspx.contains("<span id=\"POS19\" class=\"gx_pf\">SIGN ON</span>"));
		assertTrue(aspx, aspx.contains("public partial class LOGIN : GXDefaultLogicWebForm"));

		// rendering types: 1 input fields only, host keys as buttons; 2 and 3 input fields with
		// the labels on their left or right
		String fields = call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "jsp",
				"GX_Field_Rendering_Type", "1");
		assertTrue(fields, fields.contains("<gx:input id=\"POS8\""));
		assertTrue(fields, fields.contains("<gx:input id=\"POS92\""));
		assertFalse(fields, fields.contains("NAME:"));
		assertFalse(fields, fields.contains("SIGN ON"));
		assertTrue(fields, fields.contains("<input id=\"button_PF3_Exit\" onclick=\"gx_SubmitKey('[PF3]')\" style=\"width:73.0px; ;\" type=\"button\" value=\"PF3=Exit\""));
		fields = call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "jsp",
				"GX_Field_Rendering_Type", "2");
		assertTrue(fields, fields.contains("<span id=\"POS82\" class=\"gx_pf gx_intf\">PASSWORD:</span>"));
		assertFalse(fields, fields.contains("SIGN ON"));
		fields = call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "jsp",
				"GX_Field_Rendering_Type", "3");
		assertTrue(fields, fields.contains("<span id=\"POS19\" class=\"gx_pf\">SIGN ON</span>"));
		assertFalse(fields, fields.contains("NAME:"));
		assertFalse(fields, fields.contains("PASSWORD:"));

		// only the code, in VB
		String vb = call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "aspx.vb",
				"GX_With_Code_Behind", "true", "GX_FileType", "code");
		assertTrue(vb, vb.startsWith("Imports System"));
		assertTrue(vb, vb.contains("Partial Class LOGIN"));

		assertEquals("Generator error: Code Class Type for ASPX Page invalid. Should be \"cs\" or \"vb\".",
				call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "aspx"));
		assertEquals("Generator error: Gen Page Type invalid. Should be \"jsp\" or \"aspx\".",
				call(new GXGeneratePageServlet(), "GX_Application", "shop", "GX_Screen", "LOGIN", "GX_Gen_Type", "php"));
		assertEquals("Generator error: No Screen defined", call(new GXGeneratePageServlet(), "GX_Application", "shop"));
		assertEquals("Generator error: No such application: bank",
				call(new GXGeneratePageServlet(), "GX_Application", "bank", "GX_Screen", "LOGIN"));
	}

	/**
	 * A completion listener of the render config works on the screen's tag model: it finds tags by
	 * text, position and neighbourhood, replaces the title with a link and adds a label beside the
	 * input field; the HTML shows the changed model. A render area keeps the tags of its rows only.
	 */
	@Test
	public void completionListenerChangesTagModel() throws Exception
	{
		GXClientScreen screen = new GXClientScreen(m_connection.getLatestScreen());
		final StringBuffer seen = new StringBuffer();
		GXRenderConfig config = new GXRenderConfig();
		config.addCompletionListener(new GXICompletionListener()
		{
			public void onComplete(GXRenderEvent event)
			{
				try
				{
					GXIScreenTagModel model = event.getScreenTagModel();
					GXTagList found = model.executeTextQuery("SIGN");
					seen.append(found.getCount()).append(' ').append(found.get(0).getContent().trim()).append(';');
					GXITag input = model.executePositionQuery(1, 10);
					seen.append(input.getId()).append(';');
					GXITag name = model.getNeighbor(input, GXTagModelConstants.NEIGHBOR_LEFT);
					seen.append(name.getContent()).append(';');
					seen.append(model.getNeighbor(name, GXTagModelConstants.NEIGHBOR_BELOW).getContent()).append(';');
					seen.append(model.executeRowQuery(2).getCount()).append(';');

					GXILinkTag link = GXHtmlTagFactory.instance().newLink("Sign on help");
					link.setOnClick("showHelp()");
					link.setPosition(found.get(0).getPosition());
					model.replace(found.get(0), link);
					model.addNeighbor(GXHtmlTagFactory.instance().newLabel("(max 10)"), input, new GXPosition(0, 1));
				}
				catch (Exception e)
				{
					throw new RuntimeException(e);
				}
			}
		});
		String html = GXRendererFactory.instance().getRenderer(GXRendererFactory.HTML_RENDERER, null, null, screen, null, config, 0, null).render();
		assertEquals("1 SIGN ON;POS8;NAME:;PASSWORD:;2;", seen.toString());
		assertTrue(html, html.contains("value=\"JOHN\" class=\"gx_uf\"/>"));
		assertTrue(html, html.contains("<a href=\"#\" onclick=\"showHelp()\" style=\"top:1.0px;"));
		assertTrue(html, html.contains(">Sign on help</a>"));
		assertFalse(html, html.contains("SIGN ON"));
		assertTrue(html, html.contains("<span style=\"top:1.0px;left:149.0px;padding-top:2.0px;padding-bottom:1.0px;margin-top:2.0px;margin-bottom:2.0px\">(max 10)</span>"));

		// rows 2 to 24 only
		config = new GXRenderConfig();
		config.setRenderArea(new GXRectangle(2, 1, 24, 80));
		html = GXRendererFactory.instance().getRenderer(GXRendererFactory.HTML_RENDERER, null, null, screen, null, config, 0, null).render();
		assertFalse(html, html.contains("NAME:"));
		assertTrue(html, html.contains("<span id=\"POS82\" style=\"top:1.0px;left:16.0px;"));
		assertTrue(html, html.contains("<input id=\"POS92\" name=\"POS92\" maxlength=\"8\" style=\"width:66.0px;;top:1.0px;left:94.0px;"));
	}

	/**
	 * Rendered from right to left, every tag is mirrored against the full width, also when a tag
	 * later in the model widens the screen.
	 */
	@Test
	public void rightToLeftMirrorsAgainstFullWidth() throws Exception
	{
		GXClientScreen screen = new GXClientScreen(m_connection.getLatestScreen());
		GXRenderConfig config = new GXRenderConfig();
		config.setRenderTagsFromRightToLeft(true);
		config.addCompletionListener(new GXICompletionListener()
		{
			public void onComplete(GXRenderEvent event)
			{
				GXITag note = GXHtmlTagFactory.instance().newLabel("ACCOUNT STATUS: ACTIVE SINCE 2024");
				note.setPosition(1, 70);
				note.setLength(33);
				event.getScreenTagModel().add(note);
			}
		});
		String html = GXRendererFactory.instance().getRenderer(GXRendererFactory.HTML_RENDERER, null, null, screen, null, config, 0, null).render();
		assertTrue(html, html.contains("<div id=\"gx_screenArea\" style=\"font-size:13.0px;width:813.0px;"));
		assertTrue(html, html.contains("<span id=\"POS2\" style=\"top:1.0px;right:758.0px;"));
	}

	/**
	 * A date marker on the input field whose input has no format, rendered for a browser with date
	 * inputs: the field becomes an HTML 5 month input without a value.
	 */
	@Test
	public void dateWithoutFormatRenderedAsHtml5Input() throws Exception
	{
		GXRuntimeScreen live = m_connection.getLatestScreen();
		GXIField name = live.getFields().getFirstUnprotectedField();
		List<Object> transforms = new ArrayList<Object>();
		transforms.add(new GXCalendarTranformData(name.getPosition(), null, null, new GXDateInput[] {new GXDateInput(name, null)}, 0, null, null,
				null));
		GXClientScreen screen = new GXClientScreen(new GXRuntimeScreen(live.getHostScreen(), live.getWindows(), live.getGuid(), live.getName(),
				live.getAbsolutePath(), false, false, false, live.getLanguage(), live.isWindowOnly(), live.getGroupInfo(), transforms,
				live.getFields(), live.getAttributePositions(), live.getTopRevision(), live.getContentRetieverState()));
		GXIBrowserSupportedFeatures browser = new GXIBrowserSupportedFeatures()
		{
			public boolean isFeatureSupported(String feature)
			{
				return GXIBrowserSupportedFeatures.HTML_INPUT_TYPE_DATE.equals(feature);
			}

			public void setFeatureSupport(String feature, boolean value)
			{
			}
		};
		String html = GXRendererFactory.instance().getRenderer(GXRendererFactory.HTML_RENDERER, null, null, screen, null, new GXRenderConfig(), 0,
				browser).render();
		assertTrue(html, html.contains("<input id=\"POS8\" name=\"POS8\" maxlength=\"10\""));
		assertTrue(html, html.contains("type=\"month\""));
		assertFalse(html, html.contains("gx_date_format"));
	}

	/**
	 * Starts the application and the host, connects, stores the screen LOGIN and captures the
	 * host's screen as its image.
	 */
	@BeforeClass
	public static void captureSignOn() throws Exception
	{
		playHost();
		GXAppl appl = GXTestServer.start(s_tmp.newFolder("home"), "shop", s_host.getPort(), (config, hostConfig) -> {
			// host keys written as PF<n>=<text>
			GXPatternConfiguration keys = new GXPatternConfiguration();
			keys.setPatternName("PF keys");
			keys.setKeyPrefix(0, "PF");
			keys.setUsed(true);
			config.getHostKeysConfig().getPatternsList().add(keys);
		});
		GXApplicationResource repository = appl.getAppResources();
		String root = repository.getRootFolder().getGuid();
		int login = repository.insertElementTransaction("test", GXTestServer.screen("LOGIN", root, "SIGN ON"), false, false);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		for (int i = 0; i < 100 && !"LOGIN".equals(m_connection.getLatestScreen().getName()); i++)
			Thread.sleep(50);
		assertEquals("LOGIN", m_connection.getLatestScreen().getName());
		((GXHandlerApplicationContext) appl.getApplicationContext()).createScreenImage(m_connection.getScreenImageElement(),
				repository.getScreen(login).getGuid());
	}

	/**
	 * The sign-on screen: a protected "NAME:", an input field at 7 holding "JOHN" with the cursor,
	 * "SIGN ON" at row 1 column 30, on row 2 an intensified "PASSWORD:" and a hidden input field,
	 * on row 3 a path, on the last row the host keys.
	 */
	private static void playHost() throws Exception
	{
		s_host.start(out -> {
			s_host.negotiate(out, true);
			// Erase/Write, WCC reset + restore keyboard; SF attributes: 0x60 protected, 0x40 input,
			// 0xe8 protected intensified, 0x4c input not displayed
			out.write(concat(new byte[] {(byte) 0xf5, (byte) 0xc3}, sba(0), sf(0x60), ebcdic("NAME:"), sf(0x40), ebcdic("JOHN"),
					sba(7), new byte[] {0x13}, sba(17), sf(0x60), sba(29), ebcdic("SIGN ON"), sba(80), sf(0xe8), ebcdic("PASSWORD:"),
					sf(0x4c), sba(99), sf(0x60), sba(161), ebcdic("PATH C:\\DATA\\"), sba(1840), ebcdic("PF3=Exit  PF7=Up"), new byte[] {IAC, EOR}));
		});
	}

	private static byte[] sf(int attribute)
	{
		return new byte[] {0x1d, (byte) attribute};
	}

	/** Calls the servlet with the request parameters (name, value, ...); returns the body. */
	private static String call(HttpServlet servlet, final String... parameters) throws Exception
	{
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		final ServletOutputStream out = new ServletOutputStream()
		{
			public void write(int b)
			{
				body.write(b);
			}

			public boolean isReady()
			{
				return true;
			}

			public void setWriteListener(WriteListener listener)
			{
			}
		};
		final java.io.PrintWriter writer = new java.io.PrintWriter(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), true);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
					if (method.getName().equals("getParameter"))
					{
						for (int i = 0; i < parameters.length; i += 2)
							if (parameters[i].equals(args[0]))
								return parameters[i + 1];
						return null;
					}
					if (method.getName().equals("getMethod"))
						return "GET";
					return null;
				});
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
				new Class<?>[] {HttpServletResponse.class}, (proxy, method, args) -> {
					if (method.getName().equals("getOutputStream"))
						return out;
					if (method.getName().equals("getWriter"))
						return writer;
					return null;
				});
		servlet.service((javax.servlet.ServletRequest) request, (javax.servlet.ServletResponse) response);
		writer.flush();
		return new String(body.toByteArray(), StandardCharsets.UTF_8);
	}
}
