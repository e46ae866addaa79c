package com.norsaro.util.algorithms.graph;

import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXAbstractSorter;
import com.norsaro.util.sort.GXSortFactory;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Graph implementation
 * */
public class GXGraph<E,N> {
	private Vector<GXGraphNode<E,N>> m_nodes = new Vector<GXGraphNode<E,N>>();
	//Number of edges on this graph
	private int m_edgeCount = 0;
	//Time Counter
	private int m_time;
	/**
	 * Tracks whether transpose() has currently swapped every node's edge lists, so a second call
	 * swaps them back.
	 */
	private boolean m_isReversed = false;
	//A map nodes by their data objects to avoid duplications
	private Hashtable<N,GXGraphNode<E,N>> m_nodesTable;
	//A map edges by their data objects
	private Hashtable<E,GXGraphEdge<E,N>> m_edgesTable;
	
	/**
	 * Bumped on node and edge additions and on component search, so callers can tell that the
	 * graph changed.
	 */
	private int m_version = 0;
	
	/**
	 * Constructing empty graph.
	 * */
	public GXGraph(){
		m_nodesTable = new Hashtable<N,GXGraphNode<E,N>>();
		m_edgesTable = new Hashtable<E,GXGraphEdge<E,N>>();
	}
	
	/**
	 * Add node to graph.
	 * @return new node.
	 * @throws NullPointerException if given <code>data</code> is <code>null</code>.
	 * */
	private GXGraphNode<E, N> addNode(N data){
		GXGraphNode<E,N> newNode = new GXGraphNode<E,N>(data);
		m_nodes.addElement(newNode);
		m_nodesTable.put(data, newNode);
		++m_version;
		
		return newNode;
	}
	
	/**
	 * Add a new node with the given guid, to the graph <br>
	 * In case a node with the same data, already exists, this method does nothing.
	 * @return if there was no node with the input data, the node added will be returned. If not, the node with the input data will be returned.
	 * <code>null</code> if given <code>data</code> is <code>null</code>.
	 * 
	 * */
	public GXGraphNode<E,N> addNodeIfNew(N data){
		if(data == null){
			return null;
		}
		
		// Nodes are keyed by data through equals/hashCode, so equal data never creates a second
		// node.
		if(m_nodesTable.containsKey(data)){
			return getNode(data);
		}
		else{
			return addNode(data);
		}
	}
	
	/**
	 * Add the given nodes and edge to the graph<br> If the nodes are already connected then no edge is added.
	 * Does nothing if <code>tailData</code> or <code>headData</code> is <code>null</code>.
	 * */ 
	public void addAndConnectNodes(N tailData, N headData, double weight, E edgeData){
		GXGraphNode<E,N> tail = addNodeIfNew(tailData);
		GXGraphNode<E,N> head = addNodeIfNew(headData);
		
		if(tail==null || head==null){
			return;
		}
		
		// At most one edge is kept from tail to head; a later edge with other weight or data is
		// ignored.
		if(!isConnected(tail, head)){
			connect(tail, head, weight, edgeData);
		}
	}
	
	/**
	 * Connect two nodes.
	 * @return the new edge.
	 * */
	private GXGraphEdge<E, N> connect(GXGraphNode<E,N> tail, GXGraphNode<E,N> head, double weight, E data){
		GXGraphEdge<E,N> newEdge = tail.addEdge(head, weight, data);
		// Edges are keyed by data; an edge with null data is not entered in the table,
		// and a duplicate data replaces the earlier entry.
		if(data != null){
			m_edgesTable.put(data, newEdge);
		}
		++m_edgeCount;
		++m_version;
		
		return newEdge;
	}
	
	/**
	 *  Verify if the given tail and head are connected.
	 *  @return true if they are connected, false otherwise (also when a node is <code>null</code> or both are the same node).
	 * */
	private boolean isConnected(GXGraphNode<E,N> tail, GXGraphNode<E,N> head){
		// A self-loop is never reported as connected, so each addAndConnectNodes call on the same
		// node adds another loop edge.
		return !(tail==null || head==null || tail.equals(head)) && tail.getEdge(head)!=null;
	}
	
	/**
	 * @return the number of nodes in the graph
	 * */
	protected int getNodeCount(){
		return m_nodes.size();
	}
	
	/**
	 * @return the number of edges/links is the graph
	 * */
	protected int getEdgeCount(){
		return m_edgeCount;
	}
	
	/**
	 * @return a count which increments for each change in the graph
	 * */
	protected int getVersion(){
		return m_version;
	}
	
	protected Vector<GXGraphNode<E,N>> getNodes(){
		return m_nodes;
	}
	
	/**
	 * Two-pass component search: DFS for finish times, transpose, visit nodes in decreasing finish
	 * order, then transpose back so the edges end as they began.
	 */
	protected void findStronglyConnectedComponents() {
		runDFS();
		transpose();
		GXAbstractSorter sorter = GXSortFactory.instance();
		// This reorders m_nodes itself, so node order after the call differs from insertion order.
		sorter.sort(m_nodes, new GXNodeComperatorForDFS());
		runDFS();
		transpose();
		
		++m_version;
	}
	
	private class GXNodeComperatorForDFS implements GXIComparator{
		public int compare(Object o1, Object o2) {
			int n1 = ((GXGraphNode<E,N>)o1).getFinished();
		    int n2 = ((GXGraphNode<E,N>)o2).getFinished();
			if ( n1 < n2 )
				return 1;
			else if ( n1 > n2 )
				return -1;
			else
				return 0;
		}
	}
	/**
	 * Orders by estimate, then by node data, which must be Comparable; without the tie-break the
	 * TreeSet would treat nodes with equal estimates as duplicates and drop them.
	 */
	private static final Comparator<GXGraphNode> NODE_ESTIMATE_COMPARATOR = new Comparator<GXGraphNode>() {
        @Override
        public int compare(GXGraphNode node1, GXGraphNode node2) {
            if (node1.getEstimate() == node2.getEstimate()) {
                return ((Comparable) node1.getData()).compareTo(node2.getData());
            } else {
                return node1.getEstimate() > node2.getEstimate() ? 1 : -1;
            }
        }
    };
	
	protected void runDijkstra(GXGraphNode<E,N> source) {
		initializeSingleSource(source);
		SortedSet<GXGraphNode<E,N>> sortedSet = new TreeSet<GXGraphNode<E,N>>(NODE_ESTIMATE_COMPARATOR);
        // The set is filled once with all nodes, including unreachable ones at infinity; those are
        // polled last and relax nothing.
        sortedSet.addAll(m_nodes);
        while(!sortedSet.isEmpty()) {
            GXGraphNode<E,N> node = sortedSet.first();
            sortedSet.remove(node);
            for(Enumeration<GXGraphEdge<E,N>> edges = node.edges();edges.hasMoreElements();){
                GXGraphEdge<E,N> adjEdge = edges.nextElement();
                // Correct only for non-negative weights, since a polled node is never revisited.
                double estimateLimit = node.getEstimate() + adjEdge.getWeight();
                GXGraphNode<E,N> head = adjEdge.getHead();
                if (head.getEstimate() > estimateLimit) {
                    //Remove before changing the estimate, so the sorted set stays consistent
                    sortedSet.remove(head);
                    head.setEstimate(estimateLimit);
                    head.setPredecessor(adjEdge);
                    sortedSet.add(head);
                }
            }
        }
    }
	
	private void runDFS(){
		//Initializing ...
		int n = m_nodes.size();
		int i;
		for(i=0; i<n;++i){
			m_nodes.elementAt(i).initForDFS();
		}
		
		m_time = 0; //0 is the origin of time
		
		for(i=0; i<n; ++i){
			GXGraphNode<E,N> curr = m_nodes.elementAt(i);
			if(curr.isWhite()){
				visitDFS(curr);
			}
		}
	}
	
	private void visitDFS(GXGraphNode<E,N> node){
		// Timestamps start at 1, so 0 in a node means not yet visited.
		node.setDiscovered(++m_time);
		
		for(Enumeration<GXGraphEdge<E,N>> adj = node.edges();adj.hasMoreElements();){
			GXGraphNode<E,N> curr = adj.nextElement().getHead();
			if(curr.isWhite()){
				curr.setPredecessor(node);
				// Recursive, so a very deep graph can overflow the stack.
				visitDFS(curr);
			}
		}
		
		node.setFinished(++m_time);
	}
	
	private void transpose(){
		m_isReversed = !m_isReversed;
		for(int i=0; i<m_nodes.size();++i){
			m_nodes.elementAt(i).reverse(m_isReversed);
		}
	}
	
	/**
	 * Resets every node's estimate and predecessor, so results from an earlier query never leak
	 * into this one.
	 */
	private void initializeSingleSource(GXGraphNode<E,N> source){
		for(int i=0; i<m_nodes.size();++i){
			m_nodes.elementAt(i).initSingleSource();
		}
		
		source.setEstimate(0.0);
	}
	
	/**
	 * @return graph in string ...
	 * */
	public String toString(){
		StringBuffer retStr = new StringBuffer();
		retStr.append("Graph:\n");
		for(int i=0; i<m_nodes.size(); ++i){
			retStr.append(m_nodes.elementAt(i)).append("\n");
		}
		
		return retStr.toString();
	}
	
	protected GXGraphNode<E,N> getNode(N data){
		return m_nodesTable.get(data);
	}
	
	public GXGraphEdge<E,N> getEdge(E data){
		return m_edgesTable.get(data);
	}
}
