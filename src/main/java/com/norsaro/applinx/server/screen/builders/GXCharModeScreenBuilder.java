package com.norsaro.applinx.server.screen.builders;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.core.emubridge.GXIHostConnectionVTBridge;
import com.norsaro.applinx.server.field.GXAppFieldCollectionBuilder;
import com.norsaro.applinx.server.field.GXCharModeAppFieldCollectionBuilder;
import com.norsaro.applinx.server.field.builders.GXCharModeFieldCollectionBuilderFactory;
import com.norsaro.applinx.server.field.builders.GXIHostFieldCollectionBuilder;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;

import java.util.List;

/**
 * Char-mode screen builder that keeps the VT bridge in step with the identified screen and window,
 * and can traverse dynamic mappings before fields are built.
 */
public class GXCharModeScreenBuilder extends GXScreenBuilder
{
    /** 
     * The character mode bridge.
     */
    private GXIHostConnectionVTBridge m_characterModeBridge;

    /**
     * The zero window coordinate that represents the start of a screen image.
     */
    private static final int ZERO_WINDOW_COORDINATE = 0;

    public GXCharModeScreenBuilder(GXStaticApplicationConfiguration repository, GXRuntimeConfiguration configuration, GXCharModeHostScreen hostScreen, GXIHostConnectionVTBridge characterModeBridge)
    {
        super(repository, configuration, hostScreen);
        m_characterModeBridge = characterModeBridge;
    }


    /**
     * A redefinition of the GXScreenBuilder.identifyScreen method for a char mode screen.
     * In the char mode case the window bridge info is also updated when no window was identified.
     * 
     * @param hostScreen the host screen
     * @param window can be null
     * @param screenGuids the GUIDs of the screens to try first, passed on to the base identification
     */
    @Override
    protected GXOldScreenEntity identifyScreen(GXHostScreen hostScreen, GXHostWindow window, String[] screenGuids)
    {
        GXOldScreenEntity screenDefinition = super.identifyScreen(hostScreen, window, screenGuids);
        // pass the identified screen (or null) to the bridge
        m_characterModeBridge.setScreen(screenDefinition == null? null : screenDefinition.getScreen()); 

        //if there was no windows identified
        if (window == null)
        {
            //update the size of the window bridge info
            GXSize size = hostScreen.getSize();
            
            // With no window, the bridge is sized to the whole host screen, for example 80 columns
            // by 24 rows for an 80x24 image.
            m_characterModeBridge.setWindowCols(size.getWidth());
            m_characterModeBridge.setWindowRows(size.getHeight());

            //set the borders of the whole screen. 
            m_characterModeBridge.setWindowBorders(ZERO_WINDOW_COORDINATE, ZERO_WINDOW_COORDINATE, ZERO_WINDOW_COORDINATE, ZERO_WINDOW_COORDINATE);
            
        }
        
        // The bridge was updated first, so it reflects this screen even when the result is null.
        return screenDefinition; 
    }
    

    /**
     * A redefinition of GXScreenBuilder.identifyWindow for char mode case.
     * It also updates the VT bridge with the info of the last identified window. 
     */
    @Override
    protected GXHostWindow[]  identifyWindow(GXHostScreen hostScreen)
    {
        // The base result is never null here, since its length is read directly.
        GXHostWindow[] windows = super.identifyWindow(hostScreen); 
        if (windows.length > 0)
        {
            // When several windows are identified, only the last one sizes the bridge, and an
            // empty result leaves the bridge untouched.
            int last = windows.length - 1;
                    
            //update the size of the window bridge info from the last window
            m_characterModeBridge.setWindowCols(windows[last].getWidth());
            m_characterModeBridge.setWindowRows(windows[last].getHeight());
            // The borders come from the same last window as the size, so the bridge never mixes
            // data from two windows.
            m_characterModeBridge.setWindowBorders(GXScreenRectangle.convertFromScreenRectangle(windows[last].getBounds()));
        }
        
        return windows;
    } 
    
    @Override
    protected GXIHostFieldCollectionBuilder createHostFieldBuilder(int hostType)
    {
        return GXCharModeFieldCollectionBuilderFactory.create(hostType);
    }

    @Override
    protected GXAppFieldCollectionBuilder createAppFieldBuilder()
    {
        return new GXCharModeAppFieldCollectionBuilder(m_repository, m_configuration);
    }
    
    /**
     * A re-definition of GXScreenBuilder.createFieldCollection to add dynamic fields traversal and classification
     * before field collection is created.
     */
    @Override
    protected GXFieldCollection createFieldCollection(GXHostScreen hostScreen, GXHostWindow window, GXOldScreenEntity screenDefinition, List groupDefinitions, boolean collectTransforms)
    {
        // The traversal has to run before the base class builds fields, because field construction
        // reads the unprotected positions set on the host screen.
        if (m_characterModeBridge.isTraverseFieldsAndClassifyProtection()) //if dynamic mappings should be traversed and classified before field construction
        {
            //get all the static mappings of the current screen, if the current screen is unidentified then a special case is needed.
            Mappings_Element allMappings;
            // An unidentified screen has no entity of its own, so its static mappings are gathered
            // from the group definitions.
            if (screenDefinition == null)
            {
                allMappings = GXElementsUtil.getStaticMappingsOfGroups(groupDefinitions);
            }
            else
            {
                allMappings  =  screenDefinition.getStaticMappings();
            }

            //only perform field traversal&classification if the current screen has dynamic mappings. 
            if (containsDeferredFields(allMappings))
            {
                // This call is made for its side effect of filling the bridge's visited positions;
                // its return value is ignored.
                m_characterModeBridge.getUnprotectedFieldPositions(); //this call will traverse all the dynamic mappings and will collect all the unprotected positions. 
                //unprotected positions of the host screen image are the visited positions from the character mode bridge
                ((GXCharModeHostScreen)hostScreen).setUnprotectedPositions(m_characterModeBridge.getVisitedPositions());
            }
            else
            {
                // "UNKNOWN" is only a log label, for a screen with no identified definition.
                String screenName = screenDefinition != null? screenDefinition.getName() : "UNKNOWN";
                GXLog.info(this, "There are no dynamic fields to traversed and classify in screen " + screenName);
            }
        }
        
        // Every path reaches the base field construction, whether or not a traversal ran.
        return super.createFieldCollection(hostScreen, window, screenDefinition, groupDefinitions, collectTransforms);
    }

    /**
     * Returns true if the mappings.getMappingAt(i).getProtected() == 2 for any i<mappings.getMappingCount().
     */
    private boolean containsDeferredFields(Mappings_Element mappings)
    {
        // A mapping with a protected value of 2 counts as deferred, and an empty mapping list
        // yields false.
        for (int i = 0; i < mappings.getMappingCount(); i++) 
        {
            if (mappings.getMappingAt(i).getProtected() == 2)
                return true;
        }
        return false;
    }

}
