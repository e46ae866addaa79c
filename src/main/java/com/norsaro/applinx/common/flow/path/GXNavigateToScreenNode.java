/*
 * Flow node that navigates to a selected screen by running the application map, rather than a
 * user-chosen inner path. Each step builds a dummy map descriptor from the application context and
 * passes an empty input container. The selected screen is the destination. The result goes through
 * the inherited getOutput. The screen is held as a GUID reference that getScreenReference
 * recreates when the field is null, and collectReferred reports only that screen.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.GXMapDummyEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;

import java.util.Map;

public class GXNavigateToScreenNode extends GXInnerPathNode implements GXIReferringNode , GXIIndexable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Destination screen; read and written through getScreenReference so a null field is replaced
	 * rather than dereferenced.
	 */
	private GXIEntityReference<GXAbstractScreenEntity> m_screen = 
            new GXEntityByGuidReference<GXAbstractScreenEntity>(null,GXEntityRole.PATH_NAVIGATE_TO_SCREEN);

	public GXNavigateToScreenNode(String name, GXFlowObjectTable table) {
		super(name,table);
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXNavigateToScreenNode(getName(),table);
	}
	
	public void setScreen(GXIEntityDescriptor screen) {
        getScreenReference().setEntityDescriptor(screen);
	}
	
	public GXIEntityDescriptor getScreen() {
		return getScreenReference().getTarget();
	}
 
    public GXIEntityReference<GXAbstractScreenEntity> getScreenReference() {
        // Recreates an empty reference when the field is null, so setScreen and getScreen always
        // have a reference to work on.
        if (m_screen == null) {                       
            m_screen = 
                   new GXEntityByGuidReference<GXAbstractScreenEntity>(null,GXEntityRole.PATH_NAVIGATE_TO_SCREEN);                     
        } 
        return m_screen;
    }

	
	@Override
	public String getNodeType() {
		return "navigateToScreen";
	}
	
	
	@Override
	protected GXElement[] doStep(GXRuntimeScreen initialScreen, GXElement[] inputs, GXIPathRuntimeContext context) throws Exception {		
		
		// create path input
		GXPathIOContainer pathInput = new GXPathIOContainer();			
		
		GXIEntityDescriptor dest = getScreen();
		// A new dummy map descriptor is built on each run; the inherited inner path reference
		// plays no part in execution here.
		GXIEntityDescriptor applicationMap = new GXMapDummyEntityDescriptor(context.getApplicationContext());
		GXPathIOContainer pathOutput = context.executePath(applicationMap,pathInput,dest);
		
		String log = pathOutput.getLog();
		if (log != null) context.writeDebugLog(log);
		// The inherited output schema comes from the inner path reference. When that is unset the
		// root is an empty "Out", so no variable matches and the result has no children.
		GXElement out = getOutput(pathOutput);
		return new GXElement[] {out};
	}	
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this,provider);
		html.add(factory.newBoldKeyword("NavigateTo",html));
		html.add(factory.newExpression("(",html));		
		GXIEntityDescriptor dest = getScreen();
		if (dest != null) {
			html.add(factory.newExpression(dest.getName(),html));
		}
		else {
			// Shows a "Select screen" prompt in place of a name when no screen is chosen.
			html.add(factory.newNewExpression("Select screen",html));
		}
		
		html.add(factory.newExpression(")",html));		
		return html;
		}

	@Override
	public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced) {
		// The superclass is not called, so only the destination screen is collected and the
		// inherited inner path reference is not.
		GXReferenceUtil.addReferenceIfNotEmpty(descriptor, getScreenReference(), referenced);		
	}

}
