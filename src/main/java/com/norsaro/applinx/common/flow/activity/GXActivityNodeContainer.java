/*
 * Base for activity nodes that own an ordered list of child flow objects. Processing runs each
 * child's process in list order, so every child must be a GXAbstractFlowNode. Adding and inserting
 * set the child's parent to this container, and removal can also take the child out of its object
 * table.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIFlowNodeContainer;
import com.norsaro.util.flow.GXIRuntimeContext;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public abstract class GXActivityNodeContainer extends GXAbstractActivityNode implements GXIFlowNodeContainer, GXIEvaluatableActivityNode
{

    private static final long serialVersionUID = 1L;
    private Vector< GXFlowObject > m_children = new Vector< GXFlowObject >();

    public GXActivityNodeContainer( String name, GXFlowObjectTable table )
    {
        super( name, table );
    }

    protected void processInner( GXIRuntimeContext context ) throws Exception
    {
        // Size is read on each pass, so children added while processing also run.
        for ( int i = 0; i < m_children.size(); i++ )
        {
            GXAbstractFlowNode activityNode = (GXAbstractFlowNode) m_children.elementAt( i );
            activityNode.process( context );
        }

    }
    
    /**
     * Returns the live vector, so changes made through it skip the parent bookkeeping.
     */
    public Vector< GXFlowObject > getChildren()
    {
        return m_children;
    }

    public void addChild( GXFlowObject node )
    {
        m_children.addElement( node );
        ( (GXAbstractNode) node ).setParent( this );
    }

    public void insertChildAt( GXFlowObject obj, int i )
    {
        // An index at or past the end appends through addChild, so the same parent is set twice on
        // that path.
        if ( i < m_children.size() )
            m_children.insertElementAt( obj, i );
        else
            addChild( obj );

        ( (GXAbstractNode) obj ).setParent( this );
    }

    public void removeChild( GXFlowObject node )
    {
        removeChild( node, true );
    }
    
    /**
     * Passing false only drops the node from the list; it stays in its object table and keeps its
     * parent reference.
     */
    public void removeChild( GXFlowObject node, boolean removeFromObjectTable )
    {
        m_children.removeElement( node );
        if ( removeFromObjectTable )
            node.removeObjectFromTable();
    }

    public void removeAllChildren()
    {
        // Each child is detached and removed from its table before the list is cleared and
        // replaced. Code still holding the old vector from getChildren sees it emptied.
        for ( int i = 0; i < getChildCount(); i++ )
        {
            GXFlowObject child = getChildAt( i );
            ( (GXAbstractNode) child ).setParent( null );
            child.removeObjectFromTable();
        }

        m_children.removeAllElements();
        m_children = new Vector< GXFlowObject >();
    }

    public void addChildren( List< GXFlowObject > objects )
    {
        for ( Iterator< GXFlowObject > iter = objects.iterator(); iter.hasNext(); )
        {
            GXFlowObject flowObject = ( iter.next() );
            addChild( flowObject );
        }
    }

    public void insertChildrenAt( List< GXFlowObject > objects, int i )
    {
        // Reversing and then inserting each node at the same index keeps the given order: A, B
        // inserted at 1 into [X, Y] gives [X, A, B, Y]. The caller's list is left reversed.
        Collections.reverse( objects );
        for ( Iterator< GXFlowObject > iter = objects.iterator(); iter.hasNext(); )
        {
            GXFlowObject flowObject = ( iter.next() );
            insertChildAt( flowObject, i );
        }
    }

    public GXFlowObject getChildAt( int i )
    {
        return m_children.elementAt( i );
    }

    public int getChildIndex( GXFlowObject obj )
    {
        return m_children.indexOf( obj );
    }

    public int getChildCount()
    {
        return m_children.size();
    }

}
