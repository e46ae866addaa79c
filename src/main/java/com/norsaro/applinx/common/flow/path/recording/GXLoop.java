/*
 * Wraps one recorded step in a while node whose condition tests for text at a screen position,
 * optionally capped by an iteration count. The provider supplies text, row, column, the stop flag
 * and the limit; the step builds the loop body in the same object table.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.create.GXFlowBuilderUtil;
import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.applinx.common.flow.path.GXPositionArea;
import com.norsaro.util.GXPosition;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXBinaryComparison;
import com.norsaro.util.flow.GXBooleanExpression;
import com.norsaro.util.flow.GXBooleanExpressionContainer;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXWhileNode;

public class GXLoop implements GXINodeCreator
{
	private GXINodeCreator m_step;
	private GXILoopConditionProvider m_provider;

	public GXLoop(GXINodeCreator step, GXILoopConditionProvider provider)
	{
		m_step = step;
		m_provider = provider;
	}

	public GXAbstractFlowNode createNode(GXFlowObjectTable table)
	{
		// Without a step no node is built, and GXRecordedPath skips such null nodes.
		if (m_step == null) return null;

		GXWhileNode node = new GXWhileNode("While", table);

		// Without a provider the while node gets no condition here.
		if (m_provider != null)
		{
			// The flag passed is the negation of isStopCondition, so stop and continue conditions
			// build opposite text tests.
			GXIsTextInScreenExpression textCondition = new GXIsTextInScreenExpression(!m_provider.isStopCondition(), table);
			textCondition.setTextValue(m_provider.getText());
			GXPositionArea position = new GXPositionArea(table, false);
			position.setStartPositionValue(new GXPosition(m_provider.getRow(), m_provider.getColumn()));
			textCondition.setArea(position);
			GXBooleanExpression condition = textCondition;

			int limit = m_provider.getIterationsLimit();
			// A limit of -1 leaves the text test as the whole condition.
			if (limit != -1)
			{
				condition = appendLoopRepeatLimit(table, node, textCondition, limit);
			}
			node.setCondition(condition);
		}
		node.addChild(m_step.createNode(table));
		return node;
	}

	/**
	 * Compares the while node's counter with the limit written as free text, then puts the text
	 * test and this check together in one container, which becomes the loop condition.
	 */
	private GXBooleanExpression appendLoopRepeatLimit(GXFlowObjectTable table, GXWhileNode node, GXIsTextInScreenExpression textCondition, int limit)
	{
		GXBinaryComparison repeatLimitCheck = new GXBinaryComparison(true, table);
		repeatLimitCheck.setObjectA(GXFlowBuilderUtil.getWhileCounterExpr(node, table));
		GXFreeTextExpression limitExpr = new GXFreeTextExpression(table);
		limitExpr.setFreeText(Integer.valueOf(limit).toString());
		repeatLimitCheck.setObjectB(limitExpr);
		repeatLimitCheck.setOperator(2);
		GXBooleanExpressionContainer conditionContaier =
				new GXBooleanExpressionContainer(true, 0, table);
		conditionContaier.addChild(textCondition);
		conditionContaier.addChild(repeatLimitCheck);
		return conditionContaier;
	}
}
