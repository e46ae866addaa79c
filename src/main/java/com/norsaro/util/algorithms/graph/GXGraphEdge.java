package com.norsaro.util.algorithms.graph;

/**
 * Graph edge implementation
 * */
public class GXGraphEdge<E,N> {
	private GXGraphNode<E,N> m_tail;
	private GXGraphNode<E,N> m_head;
	private double m_weight;
	private E m_data;

	/**
	 * Construct an edge.
	 * @param weight edge's weight
	 * @param tail edge's start node
	 * @param head edge's end node
	 * */
	protected GXGraphEdge(double weight, GXGraphNode<E,N> tail, GXGraphNode<E,N> head, E data){
		m_tail = tail;
		m_head = head;
		m_weight = weight;
		m_data = data;
	}
	
	
	public E getData(){
		return m_data;
	}
	
	protected GXGraphNode<E,N> getHead(){
		return m_head;
	}
	/**
	 * @return edge's tail.
	 */
	protected GXGraphNode<E,N> getTail(){
		return m_tail;
	}
	
	protected double getWeight(){
		return m_weight;
	}
	
	
	/**
	 * Prints the node data at each end, not the whole node, so printing cannot recurse through
	 * neighbours.
	 */
	public String toString(){
		StringBuffer retVal = new StringBuffer();
		
		retVal.append("Edge [").append(m_data).append("]");
		retVal.append(": [");
		// Null-checked because toString must work on any edge, whichever way the ends are set.
		if(m_tail != null){
			retVal.append(m_tail.getData());
		}
		retVal.append("]->[");
		if(m_head != null){
			retVal.append(m_head.getData());
		}
		retVal.append("]");
		
		return retVal.toString();
	}
	
	
}
