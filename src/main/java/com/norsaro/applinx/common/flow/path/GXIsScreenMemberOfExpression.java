/*
 * Boolean flow expression that is true when the current runtime screen belongs to a chosen screen
 * group. The group is held as a GUID reference. trueEval casts the context to a path runtime
 * context and delegates to the static testScreenImpl. That method scans the screen's group info
 * and compares each GUID with the group's GUID. getTextContent renders the expression with its
 * mask, and equals compares only the referenced groups.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.GXBooleanExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;

import java.util.Iterator;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * expression which isTrue when the screen is a member of the given screen group
 */
public class GXIsScreenMemberOfExpression extends GXBooleanExpression { 
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so getScreenGroup returns null until setScreenGroup is called or
	 * copyAttributes copies a group in.
	 */
	private GXIEntityReference<GXScreenGroupEntity> m_screenGroup = 
        new GXEntityByGuidReference<GXScreenGroupEntity>(null, GXEntityRole.PATH_EXP_TEST_SCREEN);
/**
 * Constructor for GXIsScreenMemberOfExpression.
 */
public GXIsScreenMemberOfExpression(boolean mask,GXFlowObjectTable table) {
    super(mask,table);
}
/**
 * Constructor for GXIsScreenMemberOfExpression.
 */
public GXIsScreenMemberOfExpression(GXFlowObjectTable table) {
    // Defaults the mask flag to true.
    this(true,table);
}


    /**
     * Static so it can be called with any group descriptor. With no group the result is false
     * without touching the screen. Otherwise it scans linearly and stops at the first GUID match.
     * Example: a screen in groups with GUIDs A and B, tested against group B, returns true on the
     * second entry.
     */
    public static boolean testScreenImpl(GXIPathRuntimeContext pathCtxt,GXIEntityDescriptor screenGroup) {  
        GXRuntimeScreen rtScreen = pathCtxt.getRuntimeScreen();
        if (screenGroup == null) {
            return false;
        }        
        Iterator groupIter =rtScreen.getGroupInfo().iterator();
        while (groupIter.hasNext()) {
        	GXBasicEntityInfo info = (GXBasicEntityInfo)groupIter.next();
            // Matching is by GUID value, not by object identity, so any descriptor with the same
            // GUID counts as the same group.
            if (info.getGuid().equals(screenGroup.getGuid())) {
                return true;
            }
        }
        return false;    
    }
    
/**
 * @see com.norsaro.util.flow.GXBooleanExpression#trueEval(GXIRuntimeContext)
 */
@Override
public boolean trueEval(GXIRuntimeContext context) throws Exception {
	// The cast requires a path runtime context; any other context type throws ClassCastException.
	GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext)context;        
	return testScreenImpl(pathCtxt, getScreenGroup());
}
    
    /**
     * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(GXFlowObjectTable)
     */
    protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
        // The screen group is not set here; copyAttributes fills it in after creation.
        return new GXIsScreenMemberOfExpression(true,table);
    }

	public GXIEntityDescriptor getScreenGroup() {
		return m_screenGroup.getTarget();
	}

	public void setScreenGroup(GXIEntityDescriptor screenGroup) {
		m_screenGroup.setEntityDescriptor(screenGroup);
	}

	@Override
    public void copyAttributes(GXFlowObject objA, GXFlowObject objB,GXFlowObjectTable table) {
        super.copyAttributes(objA,objB,table);
        ((GXIsScreenMemberOfExpression)objB).setScreenGroup(
                ((GXIsScreenMemberOfExpression)objA).getScreenGroup());
    }


	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(this.getMaskHtml(factory, html));
		html.add(factory.newExpression(" Screen Member Of(",html));
		// An empty reference shows nothing between the parentheses. A set reference that does not
		// resolve shows "Screen Group not found", and a resolved one shows the group's name.
		if (m_screenGroup.isEmpty() == false) {					
			String screenName = getScreenGroup() == null ? "Screen Group not found" : getScreenGroup().getName();
			html.add(factory.newExpression(screenName, html));
		}	
		html.add(factory.newExpression(")",html));
		return html;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXIsScreenMemberOfExpression))
			return false;
		GXIsScreenMemberOfExpression other = (GXIsScreenMemberOfExpression) obj;
		// Equality depends only on the screen group; two expressions with different masks but the
		// same group compare equal here.
		return new EqualsBuilder().append(getScreenGroup(), other.getScreenGroup())
				.isEquals();
	}
	
   
}
