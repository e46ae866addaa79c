/*
 * Saves a string-replace expression as a ReplaceStringExpr element and restores it.
 * writeXmlProperties stores the three operand expressions as id-reference attributes, plus a
 * replaceAll flag. relateFlowObject later reads those ids, resolves them through the flow object
 * table, puts the operands back and parses the flag. newFlowObject only builds an empty expression
 * bound to the table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXReplaceStringExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXReplaceStringExpressionXmlHandler extends
		GXFlowObjectXmlHandler
{
	/**
	 * The writer and the reader both use each attribute name, so renaming one changes the XML
	 * format.
	 */
	private static final String TAG_NAME = "ReplaceStringExpr";
	private static final String STRING_REF_TAG = "string";
	private static final String TO_REPLACE_REF_TAG = "patternToReplace";
	private static final String REPLACEMENT_REF_TAG = "replacement";
	private static final String REPLACE_ALL_TAG = "replaceAll";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Writes all attributes used by the GXReplaceStringExpression.
	 * 
	 * <br>
	 * Overrides {@link GXFlowObjectXmlHandler#writeXmlProperties(PrintWriter,GXFlowObject)}
	 * 
	 * @param out the output writer
	 * @param flowObject the object whose attributes must be written
	 */
	public void writeXmlProperties(
			PrintWriter out,
			GXFlowObject flowObject
			)
	{
		// The base attributes are written first, and the operand references follow them.
		super.writeXmlProperties(out, flowObject);
		GXReplaceStringExpression exp = (GXReplaceStringExpression) flowObject;
		// Null operands are left out, so the matching attribute can be absent when the element is
		// read back.
		this.addFlowObjectRefIfNotNull(out, STRING_REF_TAG, exp.getString());
		this.addFlowObjectRefIfNotNull(out, TO_REPLACE_REF_TAG, exp.getPatternToReplace());
		this.addFlowObjectRefIfNotNull(out, REPLACEMENT_REF_TAG, exp.getReplacement());
		this.addXmlProperty(out, REPLACE_ALL_TAG, exp.isReplaceAll());
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXReplaceStringExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXReplaceStringExpression(fotable);
	}

	public void relateFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structTbl,
			GXFlowObject stepObject,
			Element stepElement,
			GXIXmlBuilderContext context
			)
	{
		// The base handler relates its own parts before the operands are set.
		super.relateFlowObject(fotable, structTbl, stepObject, stepElement, context);
		GXReplaceStringExpression exp = (GXReplaceStringExpression) stepObject;
		//set the source string expression
		String strId = stepElement.getAttribute(STRING_REF_TAG);
		if(strId != null)
		{
			// The id is looked up in fotable, so the referenced expression must already be
			// registered there.
			exp.setString(this.getFlowObject(fotable, strId));
		}

		//set the pattern to replace expression
		String patternToReplaceId = stepElement.getAttribute(TO_REPLACE_REF_TAG);
		if(patternToReplaceId != null)
		{
			exp.setPatternToReplace(this.getFlowObject(fotable, patternToReplaceId));
		}

		//set the replacement expression
		String replacementId = stepElement.getAttribute(REPLACEMENT_REF_TAG);
		if(replacementId != null)
		{
			exp.setReplacement(this.getFlowObject(fotable, replacementId));
		}

		String replaceAllattribute = stepElement.getAttribute(REPLACE_ALL_TAG);
		// When the attribute is empty, the expression keeps its current replaceAll setting.
		if(!GXStringUtil.isStringEmpty(replaceAllattribute))
		{
			// Boolean.valueOf gives true only for "true" in any letter case; "TRUE" gives true,
			// and "1" or "yes" gives false.
			exp.setReplaceAll(Boolean.valueOf(replaceAllattribute));
		}
	}
}
