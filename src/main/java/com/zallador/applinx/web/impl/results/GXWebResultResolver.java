/*
 * Maps HtmlUnit element classes to creators that turn a browser element into a typed web element
 * result. A static registry, filled once at class load, is looked up by the element's exact class,
 * and unknown classes fall back to a default creator that reads the element's text. Registered
 * creators are shared by every caller. GXWebSelectResultCreator calls back into this resolver to
 * get the option creator.
 */
package com.zallador.applinx.web.impl.results;

import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.gargoylesoftware.htmlunit.html.HtmlButton;
import com.gargoylesoftware.htmlunit.html.HtmlButtonInput;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlPasswordInput;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.gargoylesoftware.htmlunit.html.HtmlResetInput;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlSubmitInput;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;
import com.gargoylesoftware.htmlunit.javascript.host.html.HTMLButtonElement;
import com.zallador.applinx.web.api.results.creator.GXAbstractWebResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebButtonElementResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebButtonInputResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebButtonResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebCheckBoxResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebDefaultResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebInputRadioResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebLinkResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebOptionResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebResetButtonResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebSelectResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebSubmitButtonResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebTextAreaResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebTextInputResultCreator;
import com.zallador.applinx.web.impl.results.creator.GXWebTextPasswordResultCreator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GXWebResultResolver
{
    /**
     * Keyed by concrete class, not by type hierarchy; ConcurrentHashMap allows lookups from
     * several threads at once.
     */
    private static Map<Class<?>, GXAbstractWebResultCreator<?>> m_creators = new ConcurrentHashMap<>();
    
    static
    {
        m_creators.put(HtmlButton.class, new GXWebButtonResultCreator());
        m_creators.put(HtmlButtonInput.class, new GXWebButtonInputResultCreator());
        // This key is the JavaScript host class, not a DOM element class, so an HtmlButton DOM
        // element still resolves to the HtmlButton entry.
        m_creators.put(HTMLButtonElement.class, new GXWebButtonElementResultCreator());
        m_creators.put(HtmlCheckBoxInput.class, new GXWebCheckBoxResultCreator());
        m_creators.put(HtmlSelect.class, new GXWebSelectResultCreator());
        m_creators.put(HtmlOption.class, new GXWebOptionResultCreator());
        m_creators.put(HtmlPasswordInput.class, new GXWebTextPasswordResultCreator());
        m_creators.put(HtmlTextInput.class, new GXWebTextInputResultCreator());
        m_creators.put(HtmlRadioButtonInput.class, new GXWebInputRadioResultCreator());
        m_creators.put(HtmlResetInput.class, new GXWebResetButtonResultCreator());
        m_creators.put(HtmlSubmitInput.class, new GXWebSubmitButtonResultCreator());
        m_creators.put(HtmlTextArea.class, new GXWebTextAreaResultCreator());
        m_creators.put(HtmlAnchor.class, new GXWebLinkResultCreator());
    }
    
    /**
     * Matching is exact, so a subclass of a registered class, for example a subclass of
     * HtmlTextInput, is not found and gets the default creator. A null class makes
     * ConcurrentHashMap.get throw NullPointerException.
     */
    public static GXAbstractWebResultCreator<?> getWebResultCreator(Class<?> clazz)
    {
        GXAbstractWebResultCreator<?> webResultCreator = m_creators.get(clazz);
        // The fallback is a new instance on each call and is not stored, so the map only ever
        // holds the entries put in the static block.
        if (webResultCreator == null)
            webResultCreator = new GXWebDefaultResultCreator();      
        
        return webResultCreator;
    }
}
