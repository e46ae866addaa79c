package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

import java.util.List;

/**
 * 
 * public interface for the Path Interpretor node.
 * 
 */
public interface GXIStepNode {

	/**
	 * 
	 * @return max number of times this PathNode can be repeated
	 */
	public int getRepeatLimit();

	/**
	 * 
	 * @param n
	 *            max number of times this PathNode can be repeated
	 */
	public void setRepeatLimit(int n);

	/**
	 * 
	 * @return the name of this node
	 */
	public String getName();

	/**
	 * 
	 * @return the list of source entities for which this PathNode is a valid
	 *         start
	 */
	public List<GXIEntityDescriptor> getSourceScreens();

	/**
	 * 
	 * @return the list of target entities for this PathNode
	 */
	public List<GXIEntityDescriptor> getTargetScreens();

}
