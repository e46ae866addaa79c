/*
 * A loop node that keeps its iteration counter as an element in the runtime context and opens a
 * fresh scope for each pass. Subclasses decide whether to continue through evaluateCondition and
 * call iterate for each pass. The first call starts the counter at 0 and records a start time;
 * later calls close the previous scope, check how long the loop has run and add one to the
 * counter.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXAbstractIteratorNode extends GXFlowNodeContainer implements GXISchemaElementsContainer, GXIScopeSchemesContainer {
	private static final long serialVersionUID = 1L;

	protected GXSchemaElement m_counterSchema;

	private static final int EXECUTION_TIME_WARNING_LIMIT = 30000; // a half minute
	
	public GXAbstractIteratorNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

/**
 * isTarget is ignored, so both directions see the single counter schema.
 */
public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		return getScopeSchemes();
	}
	
	/**
	 * @see com.norsaro.util.flow.GXIScopeSchemesContainer#getScopeSchemes()
	 */
	public GXSchemaElement[] getScopeSchemes() {
		return getSchemes();
	}

	public GXSchemaElement[] getSchemes() {
		GXSchemaElement[] retVal = new GXSchemaElement[1];
		retVal[0] = getCounterSchema();
		return retVal;
	}
	
	protected GXSchemaElement getCounterSchema(){
		// A new schema object is built on every call, named after the node plus "_Counter" and
		// tied to the node id.
		String name = getName()+"_Counter";
		return new GXLoopCounterSchemaElement(this.getId(),name);
	}
	
	protected GXElement createCounterElement(){
		return getCounterSchema().createElement();
	}

	protected abstract boolean evaluateCondition(GXIRuntimeContext context) throws Exception;

	/**
	 *warn user on infinite loops (and other causes) for long running subflows
	 * @param context
	 */
	private void logExecution(GXIRuntimeContext context) {
		long startTime = context.getRegisteredStartTime(this);
		long currentTime = 0;
		// Only a positive start time is checked; once more than 30000 ms have passed, the warning
		// names 30 seconds and the start time is unregistered.
		if(startTime > 0) {
		    currentTime = System.currentTimeMillis();
			if( currentTime-startTime > EXECUTION_TIME_WARNING_LIMIT ) {
				String message = "Executing [" + getName() + "] node in procedure [" + 
				context.getFlowName(this.getObjectTable().getRootFlow()) + "] took more than " + EXECUTION_TIME_WARNING_LIMIT /1000 + " seconds.";
				GXTraceNode.log(message, 1);
				//reset start registered time
                context.unRegisterStartTime(this);
			}
		}
	}

	protected void iterate(GXIRuntimeContext context){
		if (m_counterSchema == null){
			m_counterSchema = getCounterSchema();
		}
		GXElement counter = context.getStructure(m_counterSchema);
		if (counter == null){
			// the loop did not start yet from the outside
		    context.registerStartTime(this);
			counter = createCounterElement();
			counter.setValue(new Integer(0));
		}
		else{
			// the loop was running
			context.endScope();
			// The previous pass's scope is ended before the timing check and increment, and a new
			// scope is opened below; a counter holding 2 becomes 3 here.
			logExecution(context);
			int value = counter.getInt();
			counter.setValue(new Integer(value + 1));
		}
		
		// scope the after that.
		context.beginScope(this);
        // this will REPLACE the currently stored counter
		context.setStructure(counter);
	}

	public String getSetterName() {
		return "setCondition";
	}

	public String getRemoverName() {
		return "removeCondition";
	}

	public boolean equals( Object obj ) {
		if(obj == null) return false;
		if( obj == this ) return true;
		if( !( obj instanceof GXAbstractIteratorNode ) ) return false;
		EqualsBuilder builder = new EqualsBuilder();
		builder.appendSuper(super.equals(obj));
		return builder.isEquals();
	}
}
