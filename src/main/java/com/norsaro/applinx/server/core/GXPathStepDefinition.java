/*
 * Wraps one path step element and resolves its source and target screen ids into screen
 * definitions through the application's runtime resource, all at construction. The any-screen id
 * on either side sets a single flag instead of yielding a definition, and id 0 is skipped. The
 * getters then only hand back these precomputed results.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.FromScreen_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.server.GXScreenDefinition;

import java.util.Vector;

public class GXPathStepDefinition {
    private Step_Element m_stepElement;
    private Vector m_toScreens;
    private GXScreenDefinition m_fromScreen = null;
    private boolean m_containsAllScreens = false;
    private boolean m_isCollectingNothing;

    public GXPathStepDefinition(GXAppl application, Step_Element step) {
        m_stepElement = step;
        GXApplicationResource applRes = application.getAppResources();
        FromScreen_Element fromScr = GXElementHandler.getFirstFromScreen(m_stepElement);
        // Both the any-screen id and id 0 leave the from-screen null, so callers must check
        // containsAllScreens to tell them apart.
        if (fromScr.getId() == GXApplicationResource.ANY_SCREEN_CORE.getId())
            m_containsAllScreens = true;
        else if (fromScr.getId() == 0)
            m_fromScreen = null;
        else
            m_fromScreen = applRes.getRuntimeResource().getScreenEntity(fromScr.getId());

        int count = m_stepElement.getToScreenCount();
        // Count is only the initial capacity. For example, to-screen ids any, 0 and 7 yield one
        // entry and set the flag.
        m_toScreens = new Vector(count);
        for (int i = 0; i < count; i++) {
            ToScreen_Element toScreen = m_stepElement.getToScreenAt(i);
            if (toScreen.getId() == GXApplicationResource.ANY_SCREEN_CORE.getId())
                m_containsAllScreens = true;
            else if (toScreen.getId() != 0)
                m_toScreens.addElement(applRes.getRuntimeResource().getScreenEntity(toScreen.getId()));
        }
        int maxScreensCollect = GXElementHandler.getMaxStepCollectScreen(step);
        // collect type 4 marks a step that collects no screens
        m_isCollectingNothing = maxScreensCollect == 4;
    }

    public boolean isCollectingNothing() { return m_isCollectingNothing; }

    public boolean containsAllScreens() { return m_containsAllScreens; }

    public GXScreenDefinition getFromScreen() { return m_fromScreen; }

    /**
     * Returns the internal vector itself, so callers share it with this object.
     */
    public Vector getToScreens() { return m_toScreens; }

    public Step_Element toXmlElement() { return m_stepElement; }

}
