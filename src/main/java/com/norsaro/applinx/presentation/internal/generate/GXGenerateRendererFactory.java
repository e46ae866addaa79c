/*
 * Singleton renderer factory for page generation that maps two renderer type codes to JSP or .NET
 * renderers and tag factories. The generation configuration's relative flag chooses between the
 * relative and plain renderer classes, and any other type code raises a RuntimeException.
 */
package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.GXIRenderer;
import com.norsaro.applinx.presentation.internal.GXRendererFactory;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.generated.dotnet.GXDotnetRenderer;
import com.norsaro.applinx.presentation.internal.tags.generated.dotnet.GXDotnetTagFactory;
import com.norsaro.applinx.presentation.internal.tags.generated.dotnet.GXRelativeDotnetRenderer;
import com.norsaro.applinx.presentation.internal.tags.generated.jsp.GXJspRenderer;
import com.norsaro.applinx.presentation.internal.tags.generated.jsp.GXJspTagFactory;
import com.norsaro.applinx.presentation.internal.tags.generated.jsp.GXRelativeJspRenderer;

/**
 * factory for getting a renderer
 * 
 */
public class GXGenerateRendererFactory extends GXRendererFactory{
	/**
	 * Type codes that both switches in this factory accept.
	 */
	public static final int JSP_RENDERER = 2;
	public static final int DOTNET_RENDERER = 3;


	/**
	 * gets a singleton instance
	 * @return
	 */
	public static GXRendererFactory instance(){
		return m_instance;
	}
	/**
	 * Set when the class loads, so instance() returns this object even though the declaration
	 * comes after the method.
	 */
	private static GXRendererFactory m_instance = new GXGenerateRendererFactory();

	protected GXGenerateRendererFactory(){
	}
	protected GXIRenderer getNewRenderer(int rendererType, String servURL, String sessId, GXIScreen screen, GXRenderConfig config, int renderingType){
		// The config must be a GXGenerateConfig or this cast throws ClassCastException; with the
		// default relative setting, DOTNET_RENDERER gives a GXRelativeDotnetRenderer.
		GXGenerateConfig genConfig = (GXGenerateConfig)config;
		switch (rendererType){
		case JSP_RENDERER:
			return genConfig.isRelative()? new GXRelativeJspRenderer(screen, config, renderingType) : new GXJspRenderer( screen, config, renderingType);
		case DOTNET_RENDERER:
			return genConfig.isRelative()? new GXRelativeDotnetRenderer(screen, config, renderingType) : new GXDotnetRenderer( screen, config, renderingType);
		default:
			break;
		}
		// Reached through the default break, so an unknown type code fails here instead of
		// returning null.
		throw new RuntimeException("Unsupported renderer type");
	}
	@Override
	protected GXITagFactory getTagFactory(int rendererType){
		switch (rendererType){
		case JSP_RENDERER:
			return GXJspTagFactory.instance();
		case DOTNET_RENDERER:
			return GXDotnetTagFactory.instance();
		default:
			break;
		}
		throw new RuntimeException("Unsupported renderer type");
	}
}
