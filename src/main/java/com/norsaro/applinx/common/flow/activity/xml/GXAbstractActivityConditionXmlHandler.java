/*
 * Serializes the screen and condition references shared by activity condition nodes, for
 * subclasses that supply the tag name and node type. On write, the source and target screens go
 * out as GUID properties, and the four linked conditions go out as flow-object references. On
 * read, relateFlowObject resolves screen GUIDs through the builder context's application and
 * condition ids through the flow object table. A screen that is absent, that fails lookup, or that
 * arrives with no context is left unset on the node.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.activity.GXAbstractActivityConditionNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public abstract class GXAbstractActivityConditionXmlHandler extends GXFlowObjectXmlHandler
{
	/**
	 * The write and read sides share these names, so renaming one changes the XML attribute used
	 * by both, and XML written earlier would no longer supply that value.
	 */
	private static String SOURCE_SCREEN_GUID_ATTR = "activitySourceScreenGuid";
	private static String TARGET_SCREEN_GUID_ATTR= "activityTargetScreenGuid";
	
	private static final String SOURCE_CONDITION_TAG = "sourceref";
	private static final String TARGET_CONDITION_TAG = "targetref";
	/**
	 * Used as spelled for both writing and reading; changing it would stop XML written earlier
	 * from supplying the user-action condition.
	 */
	private static final String USER_ACTION_CONDITION_TAG = "userActiontref";
	private static final String ADDITIONAL_CONDITION_TAG = "additionalref";	
	
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject)
	{
        super.writeXmlProperties(out, flowObject);
        GXAbstractActivityConditionNode node = (GXAbstractActivityConditionNode)flowObject;
        
		GXIEntityDescriptor sourceScreen = node.getSourceScreen();
		// A null screen writes no attribute; on read, DOM getAttribute then returns an empty
		// string, which the length check skips.
		if (sourceScreen != null)
			addXmlProperty(out, SOURCE_SCREEN_GUID_ATTR, sourceScreen.getGuid());
		
		GXIEntityDescriptor targetScreen = node.getTargetScreen();
		if (targetScreen != null)
			addXmlProperty(out, TARGET_SCREEN_GUID_ATTR, targetScreen.getGuid());

        // Written in a different order than relateFlowObject reads them, which is harmless because
        // each value is read back by its attribute name.
        addFlowObjectRefIfNotNull(out, SOURCE_CONDITION_TAG, node.getSourceCondition());
        addFlowObjectRefIfNotNull(out, TARGET_CONDITION_TAG, node.getTargetCondition());
        addFlowObjectRefIfNotNull(out, ADDITIONAL_CONDITION_TAG, node.getAdditionalCondition());
        addFlowObjectRefIfNotNull(out, USER_ACTION_CONDITION_TAG, node.getUserActionCondition());
	}
    
    /**
     * Any non-null context is cast to GXExecuteProcedureFlowXmlBuilderContext, so callers that
     * pass a context must pass that type.
     */
    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
    {
    	super.relateFlowObject(table, structuresTable, flowObject, element, context);
    	GXAbstractActivityConditionNode node = (GXAbstractActivityConditionNode)flowObject;
    	String sourceScreenGuid = element.getAttribute(SOURCE_SCREEN_GUID_ATTR);
    	// Without a context, no screen is set even if the GUID is present.
    	if (context != null && sourceScreenGuid != null && sourceScreenGuid.length() > 0)
    	{
    		GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext)context;
    		
    		GXIEntityDescriptor screen = null;
    		try
            {
	            // This lookup only validates the GUID; the node receives a new
	            // GXReferenceEntityDescriptor built from the GUID, not the descriptor returned
	            // here.
	            screen = newContext.getApplicationContext().getEntityDescriptor(sourceScreenGuid);
            }
            catch (GXDesignTimeException ex)
            {
            	// The failure is logged and loading continues, leaving the node without a source
            	// screen.
            	GXLog.exception(this, ex, "Activity Condition contains an invalid source screen: " + sourceScreenGuid + ". " + ex.getMessage());
            }
           
    		if (screen != null)
    			node.setSourceScreen(new GXReferenceEntityDescriptor(newContext.getApplicationContext(), sourceScreenGuid));
    	}
    	
    	String targetScreenGuid = element.getAttribute(TARGET_SCREEN_GUID_ATTR);
    	// Same steps as for the source screen, applied to the target screen attribute.
    	if (context != null && targetScreenGuid != null && targetScreenGuid.length() > 0)
    	{
    		GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext)context;
    		
    		GXIEntityDescriptor screen = null;
    		try
            {
	            screen = newContext.getApplicationContext().getEntityDescriptor(targetScreenGuid);
            }
            catch (GXDesignTimeException ex)
            {
            	GXLog.exception(this, ex, "Activity Condition contains an invalid target screen: " + targetScreenGuid + ". " + ex.getMessage());
            }
           
    		if (screen != null)
    			node.setTargetScreen(new GXReferenceEntityDescriptor(newContext.getApplicationContext(), targetScreenGuid));
    	}
    	
    	// Each condition id is resolved through getFlowObject, and the result is passed to the
    	// setter without a check, so whatever the lookup returns for an unknown or empty id ends
    	// up on the node.
    	String expId = element.getAttribute(SOURCE_CONDITION_TAG);
    	if (expId != null)
    	{
    		node.setSourceCondition(getFlowObject(table, expId));
    	}
    	expId = element.getAttribute(TARGET_CONDITION_TAG);
    	if (expId != null)
    	{
    		node.setTargetCondition(getFlowObject(table, expId));
    	}
    	
    	expId = element.getAttribute(ADDITIONAL_CONDITION_TAG);
    	if (expId != null)
    	{
    		node.setAdditionalCondition(getFlowObject(table, expId));
    	}
    	
    	expId = element.getAttribute(USER_ACTION_CONDITION_TAG);
    	if (expId != null)
    	{
    		node.setUserActionCondition(getFlowObject(table, expId));
    	}
    }
}
