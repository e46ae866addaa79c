/*
 * Builds an HTML renderer for a host screen and attaches the listeners that transform its output.
 * initRendererInternal creates the renderer and picks the tag and transform factories. It then
 * registers completion and tag listeners chosen from the render config, the screen's language and
 * direction, and the transform data the screen carries; the language also decides which column
 * calculator the renderer uses. The factory is one shared instance, and subclasses can replace the
 * renderer, tag factory or transform factory by overriding the protected hooks.
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.applinx.baseobject.GXClientApplicationConfig;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXCalendarTranformData;
import com.norsaro.applinx.common.runtime.transform.product.GXCheckboxTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXClickableTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKeyTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXInputTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXLineTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXMenuTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXRectangleTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTableTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.applinx.presentation.GXIBrowserSupportedFeatures;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagRenderer;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.internal.tags.event.GXITagListener;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRenderer;
import com.norsaro.applinx.presentation.internal.transforms.GXArabicTransform;
import com.norsaro.applinx.presentation.internal.transforms.GXEmulationTransform;
import com.norsaro.applinx.presentation.internal.transforms.GXRightToLeftTransform;
import com.norsaro.applinx.presentation.internal.transforms.GXTableTransform;
import com.norsaro.applinx.presentation.internal.transforms.GXTransformFactory;
import com.norsaro.applinx.presentation.internal.transforms.GXWindowFrameTransform;
import com.norsaro.applinx.presentation.internal.transforms.server.GXHostKeysTransform;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.applinx.presentation.transforms.GXHebrewTransform;
import com.norsaro.applinx.presentation.transforms.GXHostKeysTransformConfig;
import com.norsaro.util.lang.GXLanguages;

public class GXRendererFactory {

	/**
	 * Renderer type code; the default hooks build HTML objects whatever type they are given.
	 */
	public static final int HTML_RENDERER = 1;

	private static GXRendererFactory m_instance = new GXRendererFactory();
	
	/**
	 * Protected so subclasses can supply their own hooks, while instance() returns the one object
	 * created here.
	 */
	protected GXRendererFactory() {
	}

	public static GXRendererFactory instance() {
		return m_instance;
	}

	/**
	 * Public entry point; it only reorders the arguments, putting config before screen, and
	 * delegates.
	 */
	public GXIRenderer getRenderer(int rendererType, String servURL,
			String sessId, GXIScreen screen,
			GXClientApplicationConfig serverConfig, GXRenderConfig config,
			int renderingType, GXIBrowserSupportedFeatures browserFeatures) {
		return initRendererInternal(rendererType, servURL, sessId, config,
				screen, serverConfig, renderingType, browserFeatures);
	}

	/**
	 * Always builds a GXHtmlRenderer; the server URL and session ID are stored as given and are
	 * null when the short overload is used.
	 */
	protected GXIRenderer getNewRenderer(int rendererType, String servURL,
			String sessId, GXIScreen screen, GXRenderConfig config,
			int renderingType) {
		
		GXHtmlRenderer render = new GXHtmlRenderer(screen, config);
		render.setServerURL(servURL);
		render.setSessionId(sessId);
		
		return render;
	}

	/**
	 * Returns the shared HTML tag factory for any renderer type.
	 */
	protected GXITagFactory getTagFactory(int rendererType) {
		return GXHtmlTagFactory.instance();
	}

	protected GXTransformFactory getTransformFactory(int rendererType) {

		return GXTransformFactory.instance();
	}

	/**
	 * For callers with no server URL or session: passes null for both.
	 */
	protected GXIRenderer initRendererInternal(int rendererType,
			GXRenderConfig config, GXIScreen screen,
			GXClientApplicationConfig serverConfig, int renderingType,
			GXIBrowserSupportedFeatures browserFeatures) {
		return initRendererInternal(rendererType, null, null, config, screen,
				serverConfig, renderingType, browserFeatures);
	}

	/**
	 * Preconditions: config must be non-null, screen must be a GXClientScreen, and the config's
	 * tag and completion listener arrays must be non-null, possibly empty. Completion listeners
	 * are registered in this order: emulation, Hebrew, server transforms in screen order, window
	 * frame, then the config's own. Tag listeners go Arabic, right to left, then the config's own.
	 */
	protected GXIRenderer initRendererInternal(int rendererType, String servURL,
			String sessId, GXRenderConfig config, GXIScreen screen,
			GXClientApplicationConfig serverConfig, int renderingType,
			GXIBrowserSupportedFeatures browserFeatures) {
		GXIRenderer renderer = null;
		GXITagFactory tagFactory = null;
		// A screen of any other type fails here with ClassCastException.
		GXClientScreen clientScreen = (GXClientScreen)screen;

		renderer = getNewRenderer(rendererType, servURL, sessId, screen,config, renderingType);

		tagFactory = getTagFactory(rendererType);

		GXTransformFactory tranformFactory = getTransformFactory(rendererType);

		// The emulation transform is added only when its config is enabled.
		if (config.getEmulationConfig().isEnabled()) {

			GXEmulationTransform emuTrans = tranformFactory
					.newEmulationTransform(config.getEmulationConfig());
			renderer.addCompletionListener(emuTrans);
		}
		
		// 13 is the Hebrew screen language
		if (13 == clientScreen.getLanguage()) {

			// Create a HebrewTransform with the screen's typing direction
			GXHebrewTransform hebrewTrans = 
				new GXHebrewTransform(screen.isTypingRTL());
			
			renderer.addCompletionListener(hebrewTrans);
		}
		
		// Adds one completion listener per matching entry of the screen's transform data.
		addServerTransformation(renderer, screen, tagFactory, config,
				tranformFactory, browserFeatures);

		// Arabic languages get the Arabic tag listener and the bidi calculator, screen language 13
		// gets only the bidi calculator, and any other language keeps the renderer's own
		// calculator. Both branches need the renderer to be a GXTagRenderer.
		if (GXLanguages.isArabianLanguage(clientScreen.getLanguage())) {
			GXArabicTransform arabicTrans = new GXArabicTransform();
			renderer.addTagListener(arabicTrans);

			((GXTagRenderer) renderer).setCalculator(GXBidiCalculator
					.instance());
		} else if (13 == clientScreen.getLanguage()) {

			((GXTagRenderer) renderer).setCalculator(GXBidiCalculator
					.instance());
		}

		// The font calculator is set from the config's font family and width through a static
		// GXTagUtil call.
		GXTagUtil.setFontCalculator(config.getFontFamily(), config
				.getFontWidth());

		// Needs both an enabled window frame config and a window screen; with no server config,
		// the host device type passed is null.
		if (config.getWindowFrameConfig().isEnabled() && screen.isWindow()) {
			GXWindowFrameTransform winTrans = tranformFactory
					.newWindowFrameTransform(config, GXHtmlTagFactory.instance(),
					serverConfig != null? serverConfig.getHostDeviceType() : null);

			renderer.addCompletionListener(winTrans);
		}

		// Add right to left transform 
		if(screen.isDirectionRTL()){
		    // Uses direction "RTL" and the screen's typing direction; renderingType is the value
		    // passed to the transform factory hook here.
		    GXRightToLeftTransform rtlTrans = 
		    	getTransformFactory(renderingType)
		    	.newRightToLeftTransform("RTL", screen.isTypingRTL());   
		    
		    renderer.addTagListener(rtlTrans);
		}	
		
		// Attach the given tag listeners also to the new renderer
		GXITagListener[] tagListeners = config.getTagListeners();
		// Config listeners come after the built-in ones registered above.
		for (int i = 0; i < tagListeners.length; i++) {
		    renderer.addTagListener(tagListeners[i]);
        }
		
		// Attach the given completion listeners also to the new renderer
		GXICompletionListener[] completionListeners = config.getCompletionListener();
		for (int i = 0; i < completionListeners.length; i++) {
		    renderer.addCompletionListener(completionListeners[i]);
        }
		
		return renderer;
	}

	/**
	 * Turns each transform data entry of the screen into a completion listener; a null transform
	 * array adds nothing. The instanceof check throws RuntimeException for screens that are not a
	 * GXClientScreen.
	 */
	private void addServerTransformation(GXIRenderer renderer, GXIScreen screen,
			GXITagFactory tagFactory, GXRenderConfig config,
			GXTransformFactory tranformFactory,
			GXIBrowserSupportedFeatures browserFeature) {
		if (!(screen instanceof GXClientScreen)) {
			throw new RuntimeException(
					"Screen should be of type GXClientScreen");
		}
		GXAbstractTransformData[] transformsData = ((GXClientScreen) screen)
				.getTransforms();
		if (transformsData == null) {
			return;
		}
		for (int i = 0; i < transformsData.length; i++) {

			// Host keys are checked in their own if, apart from the else-if chain below, and need
			// the host keys config enabled.
			if ((transformsData[i] instanceof GXHostKeyTransformData)
					&& (config.getHostKeysConfig().isEnabled())) {
				GXHostKeysTransformConfig hostKeysConfig = config
						.getHostKeysConfig();

				GXHostKeysTransform hostKeyTrans = tranformFactory
						.newHostKeysTransform(
								(GXHostKeyTransformData) transformsData[i],
								hostKeysConfig);
				renderer.addCompletionListener(hostKeyTrans);
			}

			// Within this chain only the first matching branch runs; table data whose table config
			// is disabled falls through to the remaining type checks.
			if ((transformsData[i] instanceof GXTableTransformData)
					&& (config.getTableConfig().isEnabled())) {

				GXTableTransformData tableData = ((GXTableTransformData) transformsData[i]);
				GXTableTransform tableTrans = tranformFactory
						.newTableTransform(config, tagFactory);
				// The new table transform is given the table described by the data before it is
				// registered.
				tableTrans.setTable(tableData.getTable());
				renderer.addCompletionListener(tableTrans);
			} else if (transformsData[i] instanceof GXCalendarTranformData) {
				// With date input supported and a single field formatted "dd/MM/yyyy", the HTML5
				// transform is used; "dd-MMM-yyyy" or two fields select the script calendar.
				// getInputFields() must not return null.
				GXCalendarTranformData data = (GXCalendarTranformData)transformsData[i];
				// The HTML5 variant is used only when the browser supports a date or month input,
				// there is exactly one input field, and its format (if any) has no "MMM" month name.
				// Otherwise the script calendar is used.
				if (browserFeature != null&&
				    (browserFeature.isFeatureSupported("html.inputtypes.date") ||
				    browserFeature.isFeatureSupported("html.inputtypes.month"))&&
				    data.getInputFields().length == 1 &&
					(data.getInputFields()[0].getFormat() == null ||
					data.getInputFields()[0].getFormat().indexOf("MMM") == -1)) {
				    // Use html5 date transformation
				    renderer.addCompletionListener(
				            tranformFactory.newCalendarTransformHtml5(
				                    (GXCalendarTranformData)transformsData[i]));	
				} else {
    				// The script calendar also takes the render config and tag factory, unlike the
    				// HTML5 variant, which gets only the data.
    				renderer.addCompletionListener(tranformFactory
    						.newCalendarTransform(
    						        (GXCalendarTranformData) transformsData[i],
    								config, tagFactory));
				}
			} else if (transformsData[i] instanceof GXCheckboxTransformData) {
				
				renderer.addCompletionListener(tranformFactory.newCheckBoxTransform(
				        (GXCheckboxTransformData) transformsData[i], 	tagFactory,	config));
			} else if (transformsData[i] instanceof GXClickableTransformData) {
				renderer.addCompletionListener(tranformFactory
						.newClickableTransform(
								(GXClickableTransformData) transformsData[i],
								config, tagFactory));
			} else if (transformsData[i] instanceof GXLineTransformData) {
				// The line transform receives the data and config but no tag factory.
				renderer.addCompletionListener(tranformFactory
						.newLineTransform(
								(GXLineTransformData) transformsData[i], config));
			} else if (transformsData[i] instanceof GXMenuTransformData) {
				// The menu transform is built from its data alone.
				renderer.addCompletionListener(tranformFactory
						.newMenuTransform((GXMenuTransformData)transformsData[i]));

			} else if (transformsData[i] instanceof GXMultipleOptionsTransformData) {
				renderer.addCompletionListener(tranformFactory
						.newMultipleOptionsTransform(
						(GXMultipleOptionsTransformData)transformsData[i], tagFactory, config));

			} else if (transformsData[i] instanceof GXTextTransformData) {
				renderer.addCompletionListener(tranformFactory.newTextTransform(
				        (GXTextTransformData)transformsData[i], tagFactory, config));
			} else if (transformsData[i] instanceof GXInputTransformData) {
				renderer.addCompletionListener(tranformFactory.newInputTransform(
				        (GXInputTransformData)transformsData[i], tagFactory, config));
			} else if (transformsData[i] instanceof GXRectangleTransformData) {
				// Rectangle data is the last type checked; data matching no branch adds no
				// listener.
				renderer.addCompletionListener(tranformFactory
				        .newRectangleTransform((GXRectangleTransformData)transformsData[i], tagFactory, config));
			}
		}
	}
}
