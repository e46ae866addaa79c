package com.norsaro.util.algorithms.graph;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Graph node(vertex) implementation.
 * */
public class GXGraphNode<E, N> {
	private GXGraphNode<E,N> m_predecessor;
	private GXGraphEdge<E,N> m_predecessorEdge;
	private Vector<GXGraphEdge<E,N>> m_edges;
	private N m_data;
	//Color
	//White - not discovered yet
	//Gray - discovered but still have unvisited neighbors
	//Black - fully explored
	private int m_color;
	//Discovering value
	private int m_discovered;
	//Visiting finish value
	private int m_finished;
	
	private static int COLOR_WHITE = 0;
	private static int COLOR_GRAY = 1;
	private static int COLOR_BLACK = 2;
	
	//Reverse properties
	private boolean m_isReversed;
	/**
	 * Holds the set of edges not currently in use: the incoming ones while not reversed, the
	 * original outgoing ones while reversed.
	 */
	private Vector<GXGraphEdge<E,N>> m_reversedEdges;
	
	private double m_estimate;
	
	/**
	 * Construct a node.
	 * @param data node data.
	 * */
	protected GXGraphNode(N data){
		m_edges = new Vector<GXGraphEdge<E,N>>();
		m_reversedEdges = new Vector<GXGraphEdge<E,N>>();
		m_isReversed = false;
		m_data = data;
		m_estimate = Double.POSITIVE_INFINITY;
		// Starts white with zero times, so a new node is undiscovered in the next DFS.
		initForDFS();
	}
	
	
	public N getData(){
		return m_data;
	}
	
	protected Enumeration<GXGraphEdge<E,N>> edges(){
		return m_edges.elements();
	}
	
	protected void initForDFS(){
		//Reset predecessor to be <code>null</code>
		m_predecessor = null;
		//Reset color to be white
		m_color = GXGraphNode.COLOR_WHITE;
		//Not Discovered time ...
		m_discovered = 0;
		//Not Finished visit time ...
		m_finished = 0;
		
	}
	
	protected void initSingleSource(){
		m_predecessor = null;
		m_predecessorEdge = null;
		m_estimate = Double.POSITIVE_INFINITY;
	}
	
	protected void setEstimate(double estimate){
		m_estimate = estimate;
	}
	
	protected double getEstimate(){
		return m_estimate;
	}
	
	/**
	 * Add new outgoing edge from this node to <code>head<code> with the given <code>weight<code>
	 * @return the new edge
	 * */
	protected GXGraphEdge<E,N> addEdge(GXGraphNode<E,N> head, double weight, E data){
		GXGraphEdge<E, N> edge = new GXGraphEdge<E, N>(weight, this, head, data);
		// When the graph is currently reversed, the new edge goes in the stored original list and
		// the head gets the mirrored edge, so the active view stays transposed.
		if(m_isReversed){
			m_reversedEdges.addElement(edge);
			head.addReversedEdge(this, weight, data);
		}
		else{
			m_edges.addElement(edge);
		}
		
		return edge;
	}
	
	protected void reverse(boolean isReverse){
		if(m_isReversed != isReverse){
			m_isReversed = isReverse;
			Vector<GXGraphEdge<E,N>> temp = m_reversedEdges;
			m_reversedEdges = m_edges;
			m_edges = temp;
			
			// The reversed edges are rebuilt each time from the current outgoing edges, with
			// weight 0 and no data.
			if(m_isReversed){
				if(m_reversedEdges != null && m_reversedEdges.size()>0){
					for(int i=0; i<m_reversedEdges.size();i++){
						(m_reversedEdges.elementAt(i)).getHead().addReversedEdge(this, 0, null);
					}
				}
			}
			else{
				// When switching back, the temporary reversed edges are dropped, so the next
				// reverse rebuilds them from scratch.
				m_reversedEdges.removeAllElements();
			}
		}
	}
	
	private void addReversedEdge(GXGraphNode<E,N> neighbour, double weight, E data){
		GXGraphEdge<E,N> edge = new GXGraphEdge<E,N>(weight, this, neighbour, data);
		if(m_isReversed){
			m_edges.addElement(edge);
		}
		else{
			m_reversedEdges.addElement(edge);
		}
	}
	
	protected boolean isWhite(){
		return m_color == COLOR_WHITE;
	}
	
	protected void setDiscovered(int time){
		this.m_color = COLOR_GRAY;
		this.m_discovered = time;
	}
	
	protected void setFinished(int time){
		this.m_color = COLOR_BLACK;
		this.m_finished = time;
	}
	
	
	protected int getDiscovered(){
		return this.m_discovered;
	}
	
	protected int getFinished(){
		return this.m_finished;
	}
	
	protected void setPredecessor(GXGraphNode<E,N> predecessor){
		this.m_predecessor = predecessor;
	}
	
	protected void setPredecessor(GXGraphEdge<E,N> predecessorEdge){
		// Keeps the node and edge predecessors consistent; a null edge also clears the node
		// predecessor.
		this.m_predecessor = predecessorEdge==null ? null : predecessorEdge.getTail();
		this.m_predecessorEdge = predecessorEdge;
	}
	
	protected GXGraphEdge<E,N> getPredecessorEdge(){
		return m_predecessorEdge;
	}
	
	/**
	 * Return edge from this node to <code>neighbour</code> if neighbour is accessible from this node, return null if it not.
	 * */
	protected GXGraphEdge<E,N> getEdge(GXGraphNode<E,N> neighbor){
		// Linear scan of the active edge list only, so while reversed it finds transposed edges.
		GXGraphEdge<E,N> reply = null;
		if(neighbor != null){
			for(int i=0; i<m_edges.size(); i++){
				reply = m_edges.elementAt(i);
				if(reply.getHead().equals(neighbor)){
					return reply;
				}
				else{
					reply = null;
				}
			}
		}
		
		return reply;
	}
	
	public String toString(){
		StringBuffer retVal = new StringBuffer();
		
		retVal.append("Node [").append(m_data).append("] ");
		retVal.append("Pred:[");
		if(m_predecessor!=null){
			retVal.append(m_predecessor.getData());
		}
		retVal.append("] Est:").append(m_estimate);
		
		return retVal.toString();
	}
	
}
