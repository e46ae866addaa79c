/*
 * Carries a failure raised while processing flow objects, remembering the object where it started
 * and each further object it passed through. getErrorPath builds a readable report from the origin
 * object, the collected path and the message. toString adds the cause and its stack trace. The
 * printStackTrace flag is only stored here for callers to read.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringConsts;

import java.util.LinkedList;
import java.util.List;

public class GXFlowException extends Exception {
    private final GXFlowObject m_flowObject;
    private List<GXFlowObject> m_stack;
    private boolean m_printStackTrace;


    public GXFlowException(String message, GXFlowObject flowObject) {
        super(message);
        m_flowObject = flowObject;
    }

    public GXFlowException(Exception exception, GXFlowObject flowObject, boolean printStackTrace) {
        super(exception);
        m_flowObject = flowObject;
        m_printStackTrace = printStackTrace;
    }

    public GXFlowObject getFlowObject() {
        return m_flowObject;
    }

    /**
     * Adds an object to the path unless it is the origin object or is already recorded, compared
     * by identity; the list is created on first use. For example, if child C throws and its
     * parents P then G each call throwFlowException, the stack becomes [P, G] and the path prints
     * as /P/G.
     */
    public void addFlowObjectToStack(GXFlowObject object) {
        if (notInStack(object)) {
            if (m_stack == null) {
                m_stack = new LinkedList<GXFlowObject>();
            }

            m_stack.add(object);
        }
    }

    private GXFlowObject[] getStack() {
        GXFlowObject[] retVal = new GXFlowObject[m_stack == null ? 0 : m_stack.size()];
        if (m_stack != null) {
            m_stack.toArray(retVal);
        }

        return retVal;
    }

    private boolean notInStack(GXFlowObject object) {
        if (getFlowObject() == object) return false;

        if (m_stack != null) {
            for (GXFlowObject flowObject : m_stack) {
                if (flowObject == object) return false;
            }
        }

        return true;
    }

    /**
     * If rendering an object with toString throws, the rest of the location and path is skipped
     * and the report still ends with the message.
     */
    public String getErrorPath() {
        StringBuilder message = new StringBuilder("Flow exception occurred");

        try {
            if (getFlowObject() != null) {
                message.append(" on [").append(getFlowObject().toString()).append("]");
            }

            GXFlowObject[] stack = getStack();

            if (stack.length > 0) {
                StringBuilder path = new StringBuilder();
                for (GXFlowObject parent : stack) {
                    path.append("/").append(parent.toString());
                }

                message.append(GXStringConsts.NEW_LINE).append("Path: [").append(path).append("]");
            }
        } catch (Exception e) {
        }

        if (getMessage() != null) {
            message.append(GXStringConsts.NEW_LINE);
            message.append("Message: ").append(getMessage());
        }

        return message.toString();
    }

    public boolean isPrintStackTrace() {
        return m_printStackTrace;
    }

    public String toString() {
        String message = getErrorPath();
        if (getCause() != null && getCause() != this) {
            message += GXStringConsts.NEW_LINE + "Original Exception: " + getCause();
            message += GXStringConsts.NEW_LINE + GXLog4J.getStackTrace(getCause());
        }

        return message;
    }
}
