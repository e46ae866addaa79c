/*
 * Shared base for page generators: it fills page templates for a screen and writes them to the
 * configured page folder. Tokens map to the screen name, the rendered screen markup, a relative
 * prefix that climbs out of the screen's folder, a stylesheet name, host keys and a client script
 * skeleton. Subclasses supply the renderer type, and they may override the host key hook or catch
 * tokens before passing the rest here.
 */
package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.internal.GXIRenderer;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

public abstract class GXAbstractPageGenerator extends GXAbstractGenerator{
	public String getTargetFolder(){
		return m_config.getTargetPageFolder();
	}
	/**
	 * @see com.norsaro.applinx.presentation.internal.generate.GXAbstractGenerator#handleToken(String)
	 */
	protected String handleToken(String tokenName){
		if(tokenName.equalsIgnoreCase("Page Title")){
			return m_screen.getName();
		}else if(tokenName.equalsIgnoreCase("Screen Content")){
			return getRenderContent();
		}else if(tokenName.equalsIgnoreCase("Folder Path")){
			if (m_config.isFoldersEnabled()){
				String path = m_screen.getFolderPath();
				// One "../" is prepended for each element the split on "/" returns, so two folders
				// give "../../", which climbs back from the page's folder to the target folder.
				String[] folders = GXStringUtil.splitByDivider(path, "/");
				StringBuffer buff = new StringBuffer();
				for (int i = 0; i < folders.length; i++) {
					buff.insert(0, "../");
				}
				return buff.toString();
			}
			else{
				return "";
			}
		}else if(tokenName.equalsIgnoreCase("Table Top")){
			if (m_config.isWithTemplate()){

			}else{

			}
		}else if(tokenName.equalsIgnoreCase("Table Bottom")){
			if (m_config.isWithTemplate()){

			}else{

			}
		}else if(tokenName.equalsIgnoreCase("Css File Name")){
			// The same relative flag also decides, in GXGenerateRendererFactory, whether relative
			// renderers are built.
			if (m_config.isRelative()){
				return "styles_generated_relative.css";
			}else{
				return "styles_generated.css";
			}
		}else if(tokenName.equalsIgnoreCase("HostKeys")){
			return handleHostKeysToken();
		}
		else if(tokenName.equalsIgnoreCase("JS User Exit")){
			return handleJSUserExit();
		}
		// Null makes generate leave the token text unreplaced, unlike the empty string that other
		// branches return.
		return null;
	}

	private String getRenderContent(){
		// Only the renderer type, the screen, the configuration and its rendering type are passed;
		// the other arguments are null.
		GXIRenderer renderer = GXGenerateRendererFactory.instance().getRenderer(getRendererType(), null, null, m_screen, null,  m_config, m_config.getRenderingType(), null);
		return renderer.render();
	}

	protected abstract int getRendererType();

	/**
	 * give derived classes possibility to handle @HostKeys token for special cases
	 * @return
	 */
	protected String handleHostKeysToken(){
		return "";
	}
	/**
	 * returns the client side JavaScript skeleton when client side events are enabled
	 * @return
	 */
	protected String handleJSUserExit(){
		if(m_config.isClientSideEvents()){
			String script =
		 "<script>NL" +
		"\t\t\tvar pageValidator = new function(){NL" +
		"\t\t\t\tthis.validateField = function(inputField){NL" +
		"\t\t\t\t\tif (inputField.name == \"FIELD A\"){NL" +
		"\t\t\t\t\t\tif (inputField.value == \"\"){NL" +
		"\t\t\t\t\t\t\treturn \"Field cannot be empty\";NL" +
		"\t\t\t\t\t\t}NL" +
		"\t\t\t\t\t}NL" +
		"\t\t\t\t\t// ...NL" +
		"\t\t\t\t}NL" +
		"\t\t\t}NL" +
		"\t\t\tfunction pageOnLoad(){\rNL" +
		"\t\t\t\t// Add here keyboard mappings actions to your JavaScript codeNL" +
		"\t\t\t\t// map ENTER key to specific server side buttonNL" +
		"\t\t\t\t//gx_engine.addKeyBoardMapping(GXAdditionalKey.NONE,GXKeyCodes.ENTER,\"document.getElementById('<MY BUTTON>').click()\",true);NL" +
		"\t\t\t\t// register validator functionNL" +
		"\t\t\t\tGXValidator.registerValidator(pageValidator);NL" +
		"\t\t\t}NL" +
		"\t\t</script>NL";
			// Every "NL" in the script becomes GXStringConsts.NEW_LINE, so any literal text
			// containing NL that is added here would be altered too.
			return script.replaceAll("NL", GXStringConsts.NEW_LINE);

		}else{
			return "";
		}
	}
	public GXIScreen getScreen(){
		return m_screen;
	}
}
