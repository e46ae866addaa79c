package com.norsaro.util.algorithms.graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Graph matrix implementation
 * */
public class GXGraphMatrix<E,N>{
	/**
	 * Stored in predecessor cells and returned by getNodeIndex for absent or unknown nodes.
	 */
	private static final int NONE = -1;//Represents <code>null</code> int 
	//Distances Matrix holds for cell [i,j] the shortest distance from node i to node j, and hold Integer.MAX_VALUE if no path was found
	private int[][] m_distances;
	//Predecessors Matrix holds for cell[i,j] the predecessor of j in the shortest path from i to j, and NONE if none exists.
	private int[][] m_predecessors;
	
	/**
	 * Cell [i][j] holds the data of the direct edge from i to j on a recorded shortest path, or
	 * null.
	 */
	private Object[][] m_edgeData;
	
	//Holds all node data by continuous order (sorted), the index of record is the number used to represent the node in other matrixes and algorithms
	private List<N> m_nodeData;

	private Comparator<N> m_nodeDataComparator;
	
	private int m_size;
			
	public GXGraphMatrix(GXGraph<E,N> graph, Comparator<N> nodeDataComparator) {
		// With a null or empty graph every field stays null or zero, so path queries return null
		// or false.
		if(graph==null || graph.getNodeCount()<=0){
			return;
		}
		
		m_size = graph.getNodeCount();
		//Put all nodes in the list of ids
		m_nodeData = new ArrayList<N>(m_size);
		m_nodeDataComparator = nodeDataComparator;
		
		for(GXGraphNode<E,N> node : graph.getNodes()){
			m_nodeData.add(node.getData());
		}
		//Get the list to be ordered
		Collections.sort(m_nodeData, m_nodeDataComparator);
		
		m_distances = new int[m_size][m_size];
		m_predecessors = new int[m_size][m_size];
		m_edgeData = new Object[m_size][m_size];
		
		//Initialize distances and prdecessors
		for(int i=0; i<m_size;i++){
			for(int j=0; j<m_size;j++){
				//Distance from i to j if it doesn't exist - maximal
				m_distances[i][j] = (i==j) ? 0 : Integer.MAX_VALUE;
				//Predecessor of j is none by default 
				m_predecessors[i][j] = NONE;
			}
		}
		
		//Run shortest paths query on the graph to calculate all possible sub-paths between all nodes
		GXGraphShortestPathsQuery<E,N> query = new GXGraphShortestPathsQuery<E,N>(graph);
		
		for(int i=0;i<m_size;i++) {
			// Dijkstra is run once per node, so building costs n full shortest-path runs.
			calculateShortestPaths(i, query, graph);
		}
		
	}
	
	/**
	 * Return the node at the ith place of ordered node list
	 * */
	private N getNodeByIndex(int i){
		return m_nodeData.get(i);
	}
	/**
     * Runs a shortest paths query from the node at <code>srcIndex</code> and fills the matrix cells
     * for every destination that has no known path yet, including all sub-paths along each found path.
     * */
    private void calculateShortestPaths(int srcIndex, GXGraphShortestPathsQuery<E,N> query, GXGraph<E,N> graph) {
        N sourceGuid = getNodeByIndex(srcIndex);
        GXGraphNode<E,N> source = graph.getNode(sourceGuid);
        
        if (source==null){
        	return;
        }

        query.runQuery(source);
        
        //Run on all other nodes in graph as destination
        for(int dstIndex=0; dstIndex<m_size; dstIndex++) {
            // Cells already filled as sub-paths of an earlier path are skipped; the first value
            // written to a cell is kept.
            if(m_distances[srcIndex][dstIndex] != Integer.MAX_VALUE) {//means - there is already a path between src to dst, and the src-to-dst shortest path must have been calculated.
                continue;
            }

            N destName = getNodeByIndex(dstIndex);
            GXGraphNode<E,N> dest = graph.getNode(destName);
            
            //Get shortest path from source to given node
            List<GXGraphEdge<E,N>> edges = query.getShortestPath(dest);
            if(edges.isEmpty()) {
                continue;
            }
            //Add keys by the path to the matrix
            int pathLength = edges.size();
            int[] pathNodeIdxs = new int[pathLength + 1];//The array holds the indexes for each node in the sequence
            pathNodeIdxs[0] = srcIndex;
            
            for(int i=0; i<pathLength; i++) {
            	GXGraphEdge<E,N> curr = edges.get(i);
                //Add node of the edge (curr) to path
                pathNodeIdxs[i + 1] = getNodeIndex(curr.getHead().getData());
                
                updateMatrixCellEdgeData(pathNodeIdxs[i], pathNodeIdxs[i + 1], curr.getData());
                //Update the distance from source node to any other node in the path
                for(int j=0; j<i; j++) {
                    // Sub-path from node j to node i+1 is i-j+1 hops, with node i as predecessor.
                    // Example: path a,b,c,d gives a→d = 3 and b→d = 2, both with predecessor c.
                    updateMatrixCell(pathNodeIdxs[j], pathNodeIdxs[i + 1], i-j+1,  pathNodeIdxs[i]);
                }
            }
        }
    }

    private boolean updateMatrixCellEdgeData(int src, int dst, E edgeData){
    	// Single-edge cell: distance 1 and predecessor src; the edge data is stored only if that
    	// cell was still empty.
    	boolean bcellUpdated = updateMatrixCell(src, dst, 1, src);
    	
    	if(!bcellUpdated){
    		return false;
    	}
    	else{
    		//Add edge data to cell
    		if(edgeData == null){
    			return false;
    		}
    		else{
    			m_edgeData[src][dst] = edgeData;
    			return true;
    		}
    	}
    }
    //Update the matrix cell from src() to dst() with distance and predecessor
    private boolean updateMatrixCell(int src, int dst, int distance, int predecessor) {
        	if(m_distances[src][dst] == Integer.MAX_VALUE){
    		m_distances[src][dst] = distance;
            m_predecessors[src][dst] = predecessor;
            return true;
    	}
    	else{
    		return false;
    	}
    }
    
    private int getNodeIndex(N nodeData){
    	if(m_nodeData==null || nodeData==null){
    		return NONE;
    	}
    	
    	int index =  Collections.binarySearch(m_nodeData, nodeData, m_nodeDataComparator);
    	if(index<0){
    		return NONE;
    	}
    	
    	// Binary search can land on a node whose comparator result is zero but which is not equal,
    	// so equality is checked as well.
    	if(!nodeData.equals(getNodeByIndex(index))){
    		index =  NONE;
    		
    	}
    			
		return index;
    }
    
    
    public boolean isNodeInMap(N nodeData){
    	return getNodeIndex(nodeData)>=0;
    }
    
    public boolean doesPathExist(N nodeDataA, N nodeDataB){
    	return doesPathExist(getNodeIndex(nodeDataA) , getNodeIndex(nodeDataB));
    }
    
    //Does a path exist from A to B
    private boolean doesPathExist(int indexA , int indexB){
    	boolean reply = false;
    	if(indexA<0 || indexA>= m_size || indexB<0 || indexB>=m_size){
    		reply = false;
    	}
    	else{
    		// Diagonal cells hold 0, so a node always has a path to itself.
    		reply = m_distances[indexA][indexB] < Integer.MAX_VALUE;
    	}
    	
    	return reply;
    }
    
    public List<E> getShortestPath(N sourceNodeData, N destinationNodeData){
        int[] nodeIdxs = getShortestNodeIndexSequence(sourceNodeData, destinationNodeData);
        if(nodeIdxs == null) {
            return null;
        }

        List<E> reply = new ArrayList<E>(nodeIdxs.length);
        for (int i = 0 ; i + 1 < nodeIdxs.length ; i++){
        	// One entry per hop; a path from a node to itself gives an empty list.
        	reply.add((E) m_edgeData[nodeIdxs[i]][nodeIdxs[i + 1]]);
        }

        return reply;
    }
    
    public ArrayList<N> getShortestNodeSequence(N sourceNodeData, N destinationNodeData){
        //Path indexes
    	int[] nodeIdxs = getShortestNodeIndexSequence(sourceNodeData, destinationNodeData);
        if(nodeIdxs == null) {
            return null;
        }

        ArrayList<N> reply = new ArrayList<N>(nodeIdxs.length);
        for (int nodeIdx : nodeIdxs){
        	reply.add(getNodeByIndex(nodeIdx));
        }

        return reply;
    }
    
    //Get shortest path from source to destination, by node indexes sequence 
    private int[] getShortestNodeIndexSequence(N sourceNodeData, N destinationNodeData){
    	int indexA = getNodeIndex(sourceNodeData);
    	int indexB = getNodeIndex(destinationNodeData);
    	
    	if(!doesPathExist(indexA, indexB)){
    		return null;
    	}
    	
    	int distance = m_distances[indexA][indexB];
    	
    	// Distance in hops plus one node slots. Example: distance 2 gives [A, predecessor of B,
    	// B].
    	int[] nodeIndexsSeq = new int[distance + 1];
    	
    	//Located start node index in the first place of the array
    	nodeIndexsSeq[0] = indexA;//So we put here indexA
    	nodeIndexsSeq[distance] = indexB;//The last cell holds indexB, it will not be in any other place in the array
    	for(int i=1;i<distance;i++){
    		//Walk backwards from the end: each cell holds the predecessor (on the path from indexA) of the node in the following cell
    		nodeIndexsSeq[distance -i] = m_predecessors[nodeIndexsSeq[0]][nodeIndexsSeq[distance -i+1]];
    	}

    	return nodeIndexsSeq;
    }
    
	public Set<N> getNeighborNodes(int radius, N... nodeOrNodes) {
		return getNeighborNodes(radius, Arrays.asList(nodeOrNodes));
	}
	
	public  Set<N> getNeighborNodes(int radius, Collection<N> nodes){
		Set<N> reply = new HashSet<N>();
		reply.addAll(nodes);
		if(radius==0){
			return reply;
		}
		
		List<Integer> nodeIndexs = new ArrayList<Integer>(nodes.size());
		//Get node indexes
		for(N node:nodes){
			int ind = getNodeIndex(node);
			if(ind != NONE){
				nodeIndexs.add(ind);
			}
		}
		
		int currNodeDistance;
		int nodeIndex;
		for(int i=0; i<m_size;i++){
			for(Iterator<Integer> it = nodeIndexs.iterator(); it.hasNext();){
				nodeIndex = it.next();
				currNodeDistance = m_distances[nodeIndex][i];
				// Distance 0 means the node itself; those nodes are already in reply from the
				// input set.
				if((currNodeDistance>0) && (currNodeDistance <= radius)){
					//This node is accessible from this node in radius distance
					reply.add(getNodeByIndex(i));
					// Stops once any input node reaches node i, since one is enough to include it.
					break;
				}
			}
		}
		
		return reply;
	}
}
