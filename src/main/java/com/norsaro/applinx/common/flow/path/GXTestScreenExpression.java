/*
 * A Boolean path expression that is true when the current runtime screen matches a stored screen
 * or screen group. trueEval casts the context and calls the static testScreenImpl, which
 * GXSwitchCurrentScreenNode also calls directly. The screen is held as a GUID-based entity
 * reference with the PATH_EXP_TEST_SCREEN role, and getScreen returns that reference's target.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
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
 * Boolean expression that evaluates whether the current screen is the specified one or not.
 * The specified one can either be a screen group or a single screen.
 *
 * @see com.norsaro.util.flow.GXBooleanExpression
 */
public class GXTestScreenExpression extends GXBooleanExpression {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts with a null descriptor, which testScreenImpl treats as "matches only an unidentified
	 * screen".
	 */
	private GXIEntityReference<GXSingleScreenEntity> m_screen = new GXEntityByGuidReference<GXSingleScreenEntity>(null, GXEntityRole.PATH_EXP_TEST_SCREEN);

	public GXTestScreenExpression(boolean mask, GXFlowObjectTable table){
		super(mask, table);
	}

	public GXTestScreenExpression(GXFlowObjectTable table){
		this(true, table);
	}

	/**
	 * Tests the context's current runtime screen against the given screen or screen group.
	 */
	public static boolean testScreenImpl(GXIPathRuntimeContext pathCtxt, GXIEntityDescriptor screen) {
		// Uses the runtime screen currently held by the context.
		return testScreenImpl(pathCtxt, screen, pathCtxt.getRuntimeScreen());
	}


	/**
	 * Tests the given runtime screen against the given screen or screen group.
	 */
	public static boolean testScreenImpl(GXIPathRuntimeContext pathCtxt, GXIEntityDescriptor screen, GXRuntimeScreen rtScreen) {
		// "ANYSCREEN" matches every screen. A single-screen type matches by GUID equality. A group
		// type matches if any group-info entry of the runtime screen has the group's GUID; for
		// example, group G against group info [A, G] gives true. Any other entity type gives
		// false.
		if (screen != null && !screen.getGuid().equals("UNKNOWN")) {
			if (screen.getGuid().equals("ANYSCREEN")) {
				return true;
			}
			// Assumes the descriptor's entity type is a GXScreenType; another type makes the cast
			// throw.
			GXScreenType screenType = (GXScreenType) screen.getEntityType();
			if (screenType instanceof GXSingleScreenType) {
				String currGuid = rtScreen.getGuid();
				return screen.getGuid().equals(currGuid);
			} else if (screenType instanceof GXScreenGroupType) {
				for (Iterator groupIter = rtScreen.getGroupInfo().iterator(); groupIter.hasNext();) {
					GXBasicEntityInfo info = (GXBasicEntityInfo)groupIter.next();
					if (info.getGuid().equals(screen.getGuid())) {
						return true;
					}
				}
			}
		}
		else {
			/*
			 * A missing or unknown screen matches only when the runtime screen is not identified.
			 */
			return !rtScreen.isIdentified();
		}
		return false;
	}


	/**
	 * Test expression evaluation.
	 *
	 * @see com.norsaro.util.flow.GXBooleanExpression#trueEval
	 */
	public boolean trueEval(GXIRuntimeContext context)
		throws Exception
	{
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext)context;
		// If getScreen returns null, the test is true only for an unidentified screen.
		return (testScreenImpl(pathCtxt, getScreen()));
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject()
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXTestScreenExpression(true, table);
	}

	public GXIEntityDescriptor getScreen() {
		return m_screen.getTarget();
	}

	public void setScreen(GXIEntityDescriptor screen) {
		m_screen.setEntityDescriptor(screen);
	}


	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {
		super.copyAttributes(objA, objB, table);

		((GXTestScreenExpression) objB).setScreen(((GXTestScreenExpression) objA).getScreen());
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getTextContent()
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(getMaskHtml(factory, html));
		html.add(factory.newExpression(" Screen(", html));
		// An empty reference shows "Screen()". A reference that is set but has no target shows
		// "Screen not found".
		if(!m_screen.isEmpty()){
			String screenName = (getScreen() == null ? "Screen not found" : getScreen().getName());
			html.add(factory.newExpression(screenName, html));
		}
		html.add(factory.newExpression(")", html));

		return html;
	}

	/**
	 * @see com.norsaro.util.flow.GXBooleanExpression#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
                }
                else if (obj == this) {
			return true;
                }
                else if (!(obj instanceof GXTestScreenExpression)) {
			return false;
		}
		else {
			GXTestScreenExpression other = (GXTestScreenExpression)obj;
			// Equal when the superclass check passes and both expressions resolve to equal screen
			// descriptors.
			return new EqualsBuilder().appendSuper(super.equals(obj))
                        .append(getScreen(), other.getScreen())
                        .isEquals();
		}
	}
}
