package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * A stacker to support the MFS stack scenarios, holding all the lines,
 * including the regions and delimiters. Supports MFS Multiple Input stacking.
 * 
 */
public class GXMfsStacker {

	/**
	 * The "invalid stack name" error message.
	 */
	private static final String INVALID_STACK_NAME = "Invalid stack name, no stack by the name \"{0}\" exists.";

	/**
	 * The "second stack with no name" error message.
	 */
	private static final String SECOND_STACK_WITH_NO_NAME = "There's already a stack with no name, can't create another one.";

	/**
	 * The stack lines by stack.
	 */
	private Map<String, GXMfsStack<String>> m_stacks;

	/**
	 * The current stack lines.
	 */
	private GXMfsStack<String> m_currStackLines;

	/**
	 * The current stack name.
	 */
	private String m_currStackName;

	/**
	 * The default stack name, used when no stack name is given.
	 */
	private static final String DEFAULT_STACK_NAME = "";

	/**
	 * Creates a new mfs stacker.
	 */
	public GXMfsStacker() {
		// Stacks are keyed by name. The empty string is used for the single unnamed stack.
		m_stacks = new HashMap<String, GXMfsStack<String>>();
		m_currStackLines = null;
		m_currStackName = null;
	}

	/**
	 * init stack with the given stack name.
	 * 
	 * @param stackName
	 *            The stack name.
	 * @throws GXMfsStackException
	 *             When we have difficulty dealing with MFS stacks.
	 */
	public void initStack(String stackName) throws GXMfsStackException {

		// Only one unnamed stack may exist. A named stack that already exists is silently replaced
		// by a new empty one.
		if (GXStringUtil.isStringEmpty(stackName)) {
			if (m_stacks.containsKey(DEFAULT_STACK_NAME)) {
				throw new GXMfsStackException(SECOND_STACK_WITH_NO_NAME);
			}

			stackName = DEFAULT_STACK_NAME;
		}

		m_stacks.put(stackName, new GXMfsStack<String>());
		// The new stack becomes current straight away, so it cannot fail the existence check.
		setCurrentStack(stackName);
	}

	/**
	 * Set given stack to be the current stack.
	 * 
	 * @param stackName
	 *            The stack name to set as current stack.
	 * @throws GXMfsStackException
	 *             The stack with the given name doesn't exist.
	 */
	public void setCurrentStack(String stackName) throws GXMfsStackException {

		// An empty or null name selects the unnamed stack. It still must have been created through
		// initStack first.
		if (GXStringUtil.isStringEmpty(stackName)) {
			stackName = DEFAULT_STACK_NAME;
		}

		if (!m_stacks.containsKey(stackName)) {
			throw new GXMfsStackException(MessageFormat.format(
					INVALID_STACK_NAME, stackName));
		}

		m_currStackName = stackName;
		m_currStackLines = m_stacks.get(stackName);
	}

	/**
	 * Delete the current stack.
	 * 
	 * @throws GXNoCurrentMfsStackException
	 *             When we try to do MFS stacking actions without a current MFS
	 *             stack.
	 */
	public void deleteCurrStack() throws GXNoCurrentMfsStackException {

		if (m_currStackName == null) {
			throw new GXNoCurrentMfsStackException();
		}

		// After deletion no stack is current, so line operations throw until setCurrentStack or
		// initStack is called.
		m_stacks.remove(m_currStackName);
		m_currStackLines = null;
		m_currStackName = null;
	}

	/**
	 * Returns a line (or part of line) from the stack. The array begins with
	 * index 0.
	 * 
	 * @param index
	 *            The requested index.
	 * @return String The line in the index.
	 * @throws GXNoCurrentMfsStackException
	 *             When we try to do MFS stacking actions without a current MFS
	 *             stack.
	 */
	public String getStackLine(int index) throws GXNoCurrentMfsStackException {

		if (m_currStackLines == null) {
			throw new GXNoCurrentMfsStackException();
		}

		return m_currStackLines.get(index);
	}

	/**
	 * Is the current stack is empty.
	 * 
	 * @return True when the stack is empty.
	 */
	public boolean isStackEmpty() {
		return ((m_currStackLines == null) || (m_currStackLines.size() == 0));
	}

	/**
	 * Get the size of the current stack.
	 * 
	 * @return The size.
	 */
	public int getStackSize() {
		// Unlike the other line methods, this throws NullPointerException when there is no current
		// stack, not GXNoCurrentMfsStackException.
		return m_currStackLines.size();
	}

	/**
	 * Removes last line from the current stack.
	 * 
	 * @throws GXNoCurrentMfsStackException
	 *             When we try to do MFS stacking actions without a current MFS
	 *             stack.
	 */
	public void removeLastLine() throws GXNoCurrentMfsStackException {

		if (m_currStackLines == null) {
			throw new GXNoCurrentMfsStackException();
		}

		int lastLineIndex = m_currStackLines.size() - 1;
		// Removing from an empty stack is a no-op.
		if (lastLineIndex >= 0) {
			m_currStackLines.remove(lastLineIndex);
		}
	}

	/**
	 * Adds a line to the current stack.
	 * 
	 * @param line
	 *            The line to add.
	 * @throws GXNoCurrentMfsStackException
	 *             When we try to do MFS stacking actions without a current MFS
	 *             stack.
	 */
	public void addLine(String line) throws GXNoCurrentMfsStackException {

		if (m_currStackLines == null) {
			throw new GXNoCurrentMfsStackException();
		}

		m_currStackLines.add(line);
	}
}
