/*
 * Base for activity flow nodes that checks during validation that the output schemas PROCESS_ID,
 * STEP_ID and STEP_TYPE are each mapped by at least one link node. validate gets the link nodes,
 * then for each name reportMissingSchema finds the schema by recursive search in the object
 * table's output. It then asks isAnyAttributeMapped, which asks each node whether its own mapper
 * holds a link to that schema. For each name with no mapping, the quoted schema name is sent to
 * the message provider.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.util.GXIMessageProvider;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Arrays;
import java.util.List;

public abstract class GXAbstractActivityNode extends GXAbstractNode
{

    private static final long serialVersionUID = 1L;

    public GXAbstractActivityNode( String name, GXFlowObjectTable table )
    {
        super( name, table );
    }

    public void validate( GXIMessageProvider provider )
    {
        List< ? extends GXAbstractActivityNode > linkNodes = getLinkNodes();

        reportMissingSchema( linkNodes, "PROCESS_ID", provider );
        reportMissingSchema( linkNodes, "STEP_ID", provider );
        reportMissingSchema( linkNodes, "STEP_TYPE", provider );
    }

    /**
     * By default only this node is checked; subclasses can return a wider list of nodes to search.
     */
    protected List< ? extends GXAbstractActivityNode > getLinkNodes()
    {
        return Arrays.asList( new GXAbstractActivityNode[] { this } );
    }

    protected void reportMissingSchema( List< ? extends GXAbstractActivityNode > conditionNodes, String schemaName,
        GXIMessageProvider provider )
    {
        GXSchemaElement schema = getObjectTable().getOutput().findByNameRecursive( schemaName );

        if ( !isAnyAttributeMapped( conditionNodes, schema ) )
        {
            provider.addMessage( GXStringUtil.quotes( schemaName ), 2 );
        }
    }

    protected boolean isAnyAttributeMapped( List< ? extends GXAbstractActivityNode > conditionNodes,
        GXSchemaElement... attributes )
    {
        for ( GXAbstractActivityNode conditionNode : conditionNodes )
        {
            if ( conditionNode.isAnyAttributeMappedInNode( attributes ) )
            {
                return true;
            }

        }

        return false;
    }

    protected boolean isAnyAttributeMappedInNode( GXSchemaElement... attributes )
    {
        // A node that is not a mapper container has no mapper, so it counts as mapping nothing.
        if ( !( this instanceof GXIMapperContainer ) )
        {
            return false;
        }

        for ( GXSchemaElement schema : attributes )
        {
            // One non-null link is enough: with attributes A and B, a link for B alone returns
            // true.
            if ( ( (GXIMapperContainer) this ).getMapper().getLink( schema ) != null )
            {
                return true;
            }
        }

        return false;
    }
}
