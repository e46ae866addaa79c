/*
 * Path built from a path-type element. The constructor copies the element's id and uses it to look
 * up the Path_Element in the application resources. From that element it builds, in order, one
 * step definition per step. toXmlElement looks the element up again by the same id rather than
 * keeping it.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;

import java.util.Vector;

public class GXPathOldImpl extends GXPath {
	
	private Vector m_steps;
	
	public GXPathOldImpl(GXAppl appl, GXIMainLogicElement path){
		super(appl, path);
		setId(path.getId());
		
		m_steps = translateSteps(appl, path.getId());
	}
	
	
	private static Vector translateSteps(GXAppl application, int pathId) {
		GXApplicationResource applRes = application.getAppResources();
		
		Path_Element pathElement = applRes.getPath(pathId);
		
		int stepCount = pathElement.getStepCount();
		Vector steps = new Vector(stepCount);
		for (int i = 0; i < stepCount; i++) {
			Step_Element stepElement = pathElement.getStepAt(i);
			
			GXPathStepDefinition stepDef = null;
			// Only type 1 gets the inner-path definition. Every other type, including unknown
			// ones, falls to the plain definition, so the vector always has exactly stepCount
			// entries.
			switch (stepElement.getType()) {
				case 1:
					// inner path step
					stepDef = new GXInnerPathStepDefinition(application, stepElement);
					break;
						
				default:
					stepDef = new GXPathStepDefinition(application, stepElement);
			}

			steps.addElement(stepDef);
		}

		return steps;
	}
	
	public GXICoreElement toXmlElement(){
		return getAppResource().getPath(getId());
	}
}
