package com.norsaro.util.algorithms.graph;

import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXAbstractSorter;
import com.norsaro.util.sort.GXSortFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class is responsible for holding the mapping between a graph node and
 *  all of its Strongly Connected Components.
 * 
 * 
 *   A->B
 *   B->A   C->D ==> (A,B) , (C) , (D)
 *   
 *  
 *  2nd Example:
 * 
 *   A->C
 *   C->A   B->A ==> (A,C) , (B)
 * 
 */
public class GXGraphStronglyConnectedQuery<E,N>
{
	@SuppressWarnings("unused")
	private  GXGraph<E,N> m_graph;
	private  int            m_lastVersion;
	private Hashtable<GXGraphNode<E, N>,List<GXGraphNode<E, N>>> m_table;
	
	/**
	 * Constructor
	 * @param g - the graph to perform the query on.
	 */
	public GXGraphStronglyConnectedQuery(GXGraph<E, N> g) 
	{
		m_graph = g;
		m_lastVersion = -1;
	}

	/**
	 * runs the query on the current graph.
	 */
	public List<GXGraphNode<E,N>> runQuery()
	{
		List<GXGraphNode<E,N>> reply = new ArrayList<GXGraphNode<E,N>>();
		if (!isLatestVersion())
		{
			// Components are recomputed only when the graph version has changed since the last
			// run, so repeated calls on an unchanged graph skip this block.
			m_graph.findStronglyConnectedComponents(); //need to update the graph with the components discovery.
			
			//allocate the table for the models
			m_table = new Hashtable<GXGraphNode<E,N>,List<GXGraphNode<E,N>>>(m_graph.getNodeCount());
			
			Vector<GXGraphNode<E,N>> nodes = m_graph.getNodes();
			
			//sort the nodes according to their discovery time.
			GXAbstractSorter sorter = GXSortFactory.instance();
			// Sorting by discovery time keeps nodes of one component next to each other, since the
			// grouping below relies on the finish values read from the graph.
			sorter.sort(nodes, new GXNodeComperatorForSCC());

			//run on all the nodes and populate the table and the reply
			int currFinish = 0;
			List<GXGraphNode<E, N>> currList = null;
			for (int i = 0 ; i < nodes.size(); i++)
			{
				GXGraphNode<E,N> currNode = nodes.elementAt(i);
				// A new component starts whenever a node's finish value exceeds the current
				// group's, and that node becomes the group's representative in the reply.
				if (currList == null || currNode.getFinished() > currFinish)
				{
					currList = new ArrayList<GXGraphNode<E, N>>();
					currFinish = currNode.getFinished();
					reply.add(currNode);
				}
				
				currList.add(currNode);
				// Every node of a group maps to the same shared list, so later nodes appended to
				// the group are visible through earlier nodes' entries.
				m_table.put(currNode, currList);
			}
			
			// The version is stored only after the table is complete.
			m_lastVersion = m_graph.getVersion();
		}	
		
		// When the graph is unchanged this returns an empty list, not the previous
		// representatives; the table from the last run is kept.
		return reply;
	}
	
	/**
	 * return the strongly connected components for the node
	 * @param node  - the node to retrieve the SCC for.
	 * @return the list of the nodes which are in the same strongly connected component.
	 * will return null if the node does not exists or no strongly connected component
	 * was found which contains it.
	 */
	public List<GXGraphNode<E, N>> getStronglyConenctedComponents(GXGraphNode<E, N> node)
	{
		// Null before the first run, and null for a node absent from the last run.
		return m_table == null ? null : m_table.get(node);
	}

	
	/**
	 * determine whether the graph was modified since the last time the query has been executed
	 * @return true if the last query execution was performed after the last graph modification,
	 * false otherwise.
	 */
	private boolean isLatestVersion() 
	{
		return m_lastVersion == m_graph.getVersion();
	}

	/**
	 *  this class will help to sort the nodes according to their discovery
	 *  time.
	 */
	private class GXNodeComperatorForSCC implements GXIComparator
	{
		@Override
		public int compare(Object first, Object second)
		{
			int na = ((GXGraphNode<E, N>) first).getDiscovered();
			int nb = ((GXGraphNode<E, N>) second).getDiscovered();
			if (na > nb)
			{
				return 1;
			}
			else if (na < nb) 
			{
				return -1;
			}
			else
			{
				return 0;
			}
		}
	}


}
