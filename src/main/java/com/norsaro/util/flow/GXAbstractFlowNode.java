package com.norsaro.util.flow;

import com.norsaro.util.GXLog;
import com.norsaro.util.logging.GXFlowDebugLogger;

import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXAbstractFlowNode extends GXAbstractNode{
	private static final long serialVersionUID = 1L;

	public GXAbstractFlowNode(String name, GXFlowObjectTable table){
		super(name, table);
	}

	/**
	 * Returns the parent in which this node is searching which is of the class else 
	 * returns null
	 * @param nodeType the class type of the parent nodes we are searching
	 * @return the node that is being searched if it finds it else it will just return null
	 */
	public GXAbstractNode getParentNodeByType(Class<?> nodeType) {
		// Matches on the exact class only, so subclasses of nodeType are not found.
		GXAbstractNode parent = this.getParent();
		while (parent != null) {
			if (parent.getClass().equals(nodeType)) {//tag node found
				return parent;
			}
			parent = parent.getParent();
		}
		return null;
	}

	/**
	 * Returns root first and this node last; a root node gives an array of one.
	 */
	public GXAbstractNode[] getPathToRoot()
	 {
	  // collect the nodes from the root down to this node
	  Vector<GXAbstractNode> pathToRoot = new Vector<GXAbstractNode>();
	  GXAbstractNode parent=getParent();
	  pathToRoot.insertElementAt(this, 0);
	  while(parent!=null)
	   {
	    pathToRoot.insertElementAt(parent, 0);
	    parent=parent.getParent();
	   }
	  GXAbstractNode[]res=new GXAbstractNode[pathToRoot.size()];
	  pathToRoot.copyInto(res);
	  return res;
	 }
	 
	protected abstract void processInner(GXIRuntimeContext context) throws Exception;

	public void process(GXIRuntimeContext context) throws GXFlowException {
        boolean disabledLog = false;
		try{
            //check if we are back-checking
            if( context.isLogEnabled() && this instanceof GITerminalExpression ){
                disabledLog=true;
                context.enableLog(false);
            }
            processInner(context);
            
            // Logged only after a successful run; a failing node is not written to the debug log.
            if (context.isDebugMode())logNodeOnDebug(context);            
        }
        catch (Exception e){
            GXLog.error(this, e.toString());
        	// Every exception is logged and then rethrown as a flow exception.
        	throwFlowException(e);
        }
        finally{
            //turn off backchecking flag if we are at end of expression tree
            if( disabledLog ) context.enableLog(true);
        }		
	}

	/**
	 * Logs the node to the debug log
	 * @param context The context in which the flow nodes are processed
	 */
	private void logNodeOnDebug(GXIRuntimeContext context){
		GXText nodeText = getText(GXTextFactory.get(), GXSimpleTextProvider.get());

		String textRenderered = nodeText.render(this).toString();
		GXFlowDebugLogger.log(textRenderered);
	}
	
	public abstract String getNodeType();
	
	public boolean canHaveBreakPoint(){
		// Children of a parallel actions node and branch nodes cannot take breakpoints.
		if((getParent() != null && getParent() instanceof GXParallelActionsNode)){
			return false;
		}
		return !(this instanceof GXIBranch);
	}

	public boolean isEnabled() {
		return true;
	}	
	
	protected void copyAttributes(GXFlowObject  from, GXFlowObject  to, GXFlowObjectTable table) {
		((GXAbstractFlowNode)to).setDescription( ((GXAbstractFlowNode)from).getDescription() );
		
		// Let super copy the links etc
		super.copyAttributes(from, to, table);
	}

	/**
	 * Name and description are compared along with the inherited state.
	 */
	public boolean equals( Object obj ) {
		if(obj == null) return false;
		if( obj == this ) return true;
		if( !( obj instanceof GXAbstractFlowNode ) ) return false;
		GXAbstractFlowNode node = (GXAbstractFlowNode)obj;
		EqualsBuilder builder = new EqualsBuilder();
		builder.appendSuper(super.equals(obj));
		builder.append(getName(),node.getName());
		builder.append(getDescription(), node.getDescription());
		return builder.isEquals();
	}	
}
