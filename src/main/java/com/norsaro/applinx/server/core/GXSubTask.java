/*
 * A named unit of work with an integer weight; start calls the subclass's run directly on the
 * calling thread instead of starting a new thread.
 */
package com.norsaro.applinx.server.core;

public abstract class GXSubTask implements Runnable{
	private String m_name;
	private int m_weight;
	
	protected GXSubTask(String name, int weight) {
		m_name = name;
		m_weight = weight;
	}
	/**
	 * @return Returns the name.
	 */
	public final String getName() {
		return m_name;
	}
	/**
	 * @return Returns the weight.
	 */
	public final int getWeight() {
		return m_weight;
	}

	public abstract void run();
	
	public final void start() {
		run();
	}	
}
