package com.norsaro.util.algorithms.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class GXGraphShortestPathsQuery<E,N>
{
    private GXGraph<E,N> m_graph;

    protected GXGraphShortestPathsQuery(GXGraph<E,N> g){
        m_graph = g;
    }

    protected void runQuery(GXGraphNode<E,N> source){
        m_graph.runDijkstra(source);
    }

    protected List<GXGraphEdge<E,N>> getShortestPath(GXGraphNode<E,N> destination){
        //The path is collected from the given destination back to the source (which was given to runQuery)
        //by following the predecessor edges set by the runQuery() method, then reversed.
    	List<GXGraphEdge<E,N>> reply = new ArrayList<GXGraphEdge<E,N>>();

        GXGraphEdge<E,N> curr = destination.getPredecessorEdge();
        // A path ends at the source, whose predecessor edge is null. Stopping when the walk
        // returns to the destination prevents endless looping on a cycle.
        while(curr != null && !curr.getTail().equals(destination)){
            reply.add(curr);
            curr = curr.getTail().getPredecessorEdge();
        }

        Collections.reverse(reply);

        return reply;
    }
}
