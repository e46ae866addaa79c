/*
 * Keeps a table of mapping links, at most one per target schema element, and uses it to copy
 * values from a source element tree into a target element tree. Links are added through the
 * addLink overloads and removed singly, by source, or recursively over schema subtrees;
 * xmlSerialize writes them out. transform walks the target schema depth-first, orders each level's
 * children, and finds the source elements for each linked child. It then picks or creates target
 * elements by index and append rules, sets leaf values and recurses. fixLink and
 * fixConvertedPathLinks rewrite the stored links after schema ids change.
 */
package com.norsaro.util.mappings;

import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXIRuntimeContext;

import java.io.PrintWriter;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public class GXMapper implements  Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Keyed by the link's target schema element; Hashtable rejects null keys and values, so a link
	 * with a null target throws NullPointerException when stored or looked up.
	 */
	private final Hashtable<GXSchemaElement, GXMapperLink> m_mapping = new Hashtable<GXSchemaElement, GXMapperLink>();
	/**
	 * Overwritten by every setValueAndTransform call that maps a non-null value to a named target,
	 * so it holds only the last one; the empty string means nothing was recorded.
	 */
	private String m_mappingResult = "";

	/**
	 * The link and its parent are set up before the duplicate check, so a rejected link is built
	 * but never stored; parent is only attached when it is a GXAbstractFlowNode.
	 */
	public boolean addLink(GXFlowObject parent,
			GXSchemaElement target,
			GXSchemaElement source, 
			GXExpressionWrapper targetIndex, 
			GXExpressionWrapper sourceIndex,
			GXExpressionWrapper sourceCount,
			boolean append)
	{
		GXMapperLink link = new GXMapperLink(source, target);
		link.setTargetIndex(targetIndex);
		link.setSourceIndex(sourceIndex);
		link.setSourceCount(sourceCount);
		link.setIsAppend(append);
		if (parent instanceof GXAbstractFlowNode)
			link.setParent((GXAbstractFlowNode) parent);
		return addLink(link);
	}
	
	public boolean addLink(GXFlowObject parent, GXMapperLink link)
	{
		if (parent instanceof GXAbstractFlowNode)
			link.setParent((GXAbstractFlowNode) parent);
		return addLink(link);
	}
	
	public int getLinkCount()
	{
		return m_mapping.size();
	}
	
	/**
	 * First link wins: if the target already has a link, the new one is dropped and false is
	 * returned, and the existing entry is not replaced.
	 */
	public boolean addLink(GXMapperLink link)
	{
		if (m_mapping.get(link.getTarget()) == null)
		{
			m_mapping.put(link.getTarget(), link);
			return true;
		}
		return false;
	}
	
	public void removeLink(GXSchemaElement target)
	{
		removeLink(target, true);
	}
	
	public Object[] getLinks()
	{
		return m_mapping.values().toArray();
	}
	
	/**
	 * The one-argument removeLink passes true, so its callers also strip the link's indexes before
	 * the entry is dropped.
	 */
	public void removeLink(GXSchemaElement target, boolean removeIndexes)
	{
		GXMapperLink link = m_mapping.get(target);
		if (link != null) 
		{
			if (removeIndexes)
				link.removeIndexes();
			m_mapping.remove(target);					
		}	
	}
		
	/**
	 * Unlike hasLinkRecursive, the target itself is never checked, only its descendants; all
	 * direct children are tried before any recursion.
	 */
	public boolean hasLinkedChild(GXSchemaElement target)
	{
		for (int i = 0; i < target.getChildCount(); i++)
		{
			GXSchemaElement child = target.getElementAt(i);
			GXMapperLink link = m_mapping.get(child);
			if (link != null) return true;
		}
		for (int i = 0; i < target.getChildCount(); i++)
		{
			GXSchemaElement child = target.getElementAt(i);	
			if (hasLinkedChild(child))
				return true;
		}
		return false;
	}

	public void removeLinksBySources(GXSchemaElement[] sources)
	{
		for (GXSchemaElement source : sources)
		{
			removeLinksBySource(source);
		}
	}
	
	/**
	 * Children are cleared first, then every stored link is scanned. Sources are matched by id
	 * rather than by equals, so a distinct schema object with the same id also counts.
	 */
	public void removeLinksBySource(GXSchemaElement source)
	{
		for (int i = 0; i < source.getChildCount(); i++)
		{
			removeLinksBySource(source.getElementAt(i));
		}
		Enumeration<GXSchemaElement> keys = m_mapping.keys();
		while (keys.hasMoreElements())
		{
			GXSchemaElement target = keys.nextElement();
			GXMapperLink link = m_mapping.get(target);
			GXSchemaElement tmpSource = link.getSource();
			if (tmpSource.getId().equals(source.getId()))
			{
				removeLink(target);
			}
		}		
	}
	
	/**
	 * Null-safe and removes descendants before the element itself; removeAllLinks below does
	 * parent first and throws on a null target, because Hashtable.get rejects null.
	 */
	public void removeLinks(GXSchemaElement target)
	{
		if (target == null) return;
		
		for (int i = 0; i < target.getChildCount(); i++)
		{
			removeLinks(target.getElementAt(i));
		}
		removeLink(target);
	}

	public void removeAllLinks(GXSchemaElement target)
	{
		removeLink(target);
		for (int i = 0; i < target.getChildCount(); i++)
		{
			GXSchemaElement child = target.getElementAt(i);
			removeAllLinks(child);
		}
	}
		
	/**
	 * Compares sources with equals, unlike removeLinksBySource, which compares ids.
	 */
	public boolean isSourceLinked(GXSchemaElement source)
	{
		Collection<GXMapperLink> links = m_mapping.values();
		for (GXMapperLink link : links)
		{
			if (link.getSource().equals(source))
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasLinkRecursive(GXSchemaElement target)
	{
		if (m_mapping.get(target) != null) return true;
		for (int i = 0; i < target.getChildCount(); i++)
		{
			GXSchemaElement child = target.getElementAt(i);
			if (hasLinkRecursive(child))
				return true;
		}
		return false;
	}
	
	/**
	 * A deleted target schema yields null even when a link is still stored for it, so transform,
	 * xmlSerialize and clear all skip such links.
	 */
	public GXMapperLink getLink(GXSchemaElement target)
	{
		if (target == null || target.isDeleted()) return null;
		return m_mapping.get(target);
	}
	
	public Enumeration<GXSchemaElement> getLinkTargets()
	{
		return m_mapping.keys();
	}

	/**
	 * Optional index attributes are written only when their expression wrapper and its id are both
	 * non-null; append is always written.
	 */
	public void xmlSerialize(PrintWriter out)
	{		
		out.println("<Mapper>");
		Enumeration<GXSchemaElement> targets = getLinkTargets();
		while(targets.hasMoreElements())
		{
			GXSchemaElement target = targets.nextElement();
			GXMapperLink link = getLink(target);
			if (link != null && link.getTarget() != null && link.getSource() != null)
			{
				out.print("<Link target=\"" + target.getId() + "\" source=\"" + link.getSource().getId() + "\"");
				String targetIndexRef = link.getTargetIndex() != null ? link.getTargetIndex().getId() : null;
				if (targetIndexRef != null)
				{
					out.print(" targetindexref=\"" + targetIndexRef + "\"");					
				}
				String sourceIndexRef = link.getSourceIndex() != null ? link.getSourceIndex().getId() : null;
				if (sourceIndexRef != null)
				{
					out.print(" sourceindexref=\"" + sourceIndexRef + "\"");					
				}
				String sourceCountRef = link.getSourceCount() != null ? link.getSourceCount().getId() : null;
				if (sourceCountRef != null)
				{
					out.print(" sourcecountref=\"" + sourceCountRef + "\"");					
				}
				out.print(" append=\"" + link.isAppend() + "\"");
				out.println("/>");
			}	
		}		
		out.println("</Mapper>");
	}
	
	/**
	 * Only strips indexes from each link; the entries stay in the table, so isCleared still
	 * returns false unless the table was already empty.
	 */
	public void clear()
	{
		Enumeration<GXSchemaElement> targets = getLinkTargets();
		while(targets.hasMoreElements())
		{
			GXMapperLink link = getLink(targets.nextElement());
			if (link != null)
				link.removeIndexes();
		}		
	}
	
	public boolean isCleared()
	{
		return !getLinkTargets().hasMoreElements();
	}


	/**
	 * Orders a schema's children into three groups: unlinked, linked from an array source, then
	 * linked from a single source, keeping schema order within each group. Example: children A (no
	 * link), B (single source), C (array source) give A, C, B. A deleted child counts as unlinked
	 * because getLink returns null for it.
	 */
	private List<GXSchemaElement> createSortedSchemaList(GXSchemaElement schema)
	{
		List<GXSchemaElement> result = new LinkedList<GXSchemaElement>();
		List<GXSchemaElement> noLink =  new LinkedList<GXSchemaElement>();
		List<GXSchemaElement> fromArrayElement = new LinkedList<GXSchemaElement>();
		List<GXSchemaElement>  fromSingle = new LinkedList<GXSchemaElement>();
		for (int i = 0; i < schema.getChildCount(); i++)
		{
			GXSchemaElement child = schema.getElementAt(i);
			GXMapperLink link = getLink(child);
			if (link == null)
			{
				noLink.add(child);
			}
			else if (link.getSource().isArray())
			{
				fromArrayElement.add(child);
			}
			else
			{
				fromSingle.add(child);
			}
		}
		result.addAll(noLink);
		result.addAll(fromArrayElement);
		result.addAll(fromSingle);
		return result;
	}
	
	/**
	 * Builds a fresh target root from the schema; at the top level the current source and the
	 * source root are the same element.
	 */
	public GXElement transform(GXElement source, GXSchemaElement targetSchema,GXIRuntimeContext context)
	{
		GXElement target  = targetSchema.createElement();
		transform(source, source, target, targetSchema, context);
		return target;
	}
	
	/**
	 * Does nothing when the table holds no links, so the target stays untouched.
	 */
	public void transform(GXElement source, GXElement target, GXIRuntimeContext context)
	{
		if (hasLinks())
		{
			transform(source, source, target, target.getDefinition(), context);
		}
	}
	
	public boolean hasLinks()
	{
		return getLinkCount() > 0;
	}	

	
	/**
	 * An unlinked child schema recurses with the same source and target and only descends the
	 * target schema. For a linked child, an index or count below zero is treated as unset.
	 */
	protected void transform(GXElement sourceRoot, GXElement source, GXElement target, GXSchemaElement schema, GXIRuntimeContext context)
	{
		List<GXSchemaElement> sortedSchemas = createSortedSchemaList(schema);
		for (int i = 0; i < sortedSchemas.size(); i++)
		{
			GXSchemaElement targetChildSchema = sortedSchemas.get(i);
			GXMapperLink link = getLink(targetChildSchema);
			
			if (link == null)
			{
				transform(sourceRoot, source, target, targetChildSchema, context);
			}
			else
			{
				int targetIndex = link.getNumericTargetIndex(context);
				int sourceIndex = link.getNumericSourceIndex(context);
				int sourceCount = link.getNumericSourceCount(context);
				
				// Searches anywhere under the current source element, not only its direct
				// children.
				List<GXElement> sourceElements = source.getChildrenByTypeRecursive(link.getSource());
				// Falls back to the whole source root only when the link's source schema is not a
				// direct child of the current source's definition; a direct child with no
				// instances maps nothing.
				if (sourceElements == null || sourceElements.size() <= 0) // source not found, look it up from the root
				{
					boolean isSchemaComplete = true;
					for (int sourceChildIndex = 0, sourceChildsCount = source.getDefinition().getChildCount(); sourceChildIndex < sourceChildsCount && isSchemaComplete; sourceChildIndex ++)
					{
						if (source.getDefinition().getElementAt(sourceChildIndex).equals(link.getSource()))
						{
							isSchemaComplete = false;
							break;
						}
					}
					if(isSchemaComplete)
					{
						sourceElements = sourceRoot.getChildrenByTypeRecursive(link.getSource());
					}
				}
				if(sourceElements != null)
				{
					// Cuts a window out of the found elements. Example: 5 elements, sourceIndex 1,
					// sourceCount 10 gives tmpIndex 1 and tmpCount min(10, 4) = 4, so elements 1
					// to 4. A sourceIndex past the end makes tmpCount negative and leaves an empty
					// list.
					if (link.isSourceArrayRecursive())
					{
						int sourceSize = sourceElements.size();
						int tmpIndex = sourceIndex > -1 ? sourceIndex : 0;
						int tmpCount = sourceCount > -1 ? sourceCount : sourceSize;
						tmpCount = ( (sourceSize - tmpIndex) >= tmpCount ) ? tmpCount : (sourceSize - tmpIndex); 
						List<GXElement> tmpSources = new LinkedList<>();
						for (int j = 0; j < tmpCount; j++)
						{
							tmpSources.add(sourceElements.get(j + tmpIndex));
						}
						sourceElements = tmpSources;
					}
					if (sourceElements.size() > 0)
					{
						GXElement sourceChild = null, targetChild = null;
						List<GXElement> targetElements = target.getChildrenByTypeRecursive(targetChildSchema);
						if (targetElements == null)
							targetElements = new LinkedList<GXElement>();
						
						// Array target with an array source: each source element goes to a newly
						// appended element when append is set and no target index is given.
						// Otherwise it goes to consecutive positions from targetIndex (index 2
						// with 3 sources gives 2, 3, 4), or else to the last existing element,
						// which each later source overwrites.
						if (link.getTarget().isArray())
						{
							if (link.isSourceArrayRecursive())
							{
								for (int j = 0; j < sourceElements.size(); j++)
								{
									sourceChild = sourceElements.get(j);
									if (link.isAppend() && targetIndex == -1)
									{
										targetChild = createNewTargetElement(target,	targetChildSchema,targetElements);
									}
									else if (targetIndex > -1)
									{
										targetChild = getTargetElementByIndex(targetElements, target,targetChildSchema, (targetIndex + j));
									}
									else
									{
										targetChild = getTargetLastElement(targetElements, target,targetChildSchema);										
									}
									setValueAndTransform(sourceRoot, sourceChild, targetChild,targetChildSchema, context);
								}
								sourceChild = null;
								targetChild = null;
							}
							else
							{
								// A single source feeding an array target uses only the first
								// found element.
								sourceChild = getSourceZeroElement(sourceElements);

								if (link.isAppend() && targetIndex == -1)
								{
									targetChild = createNewTargetElement(target,targetChildSchema,targetElements);
								}
								else if (targetIndex > -1)
								{
									targetChild = getTargetElementByIndex(targetElements,target, targetChildSchema, targetIndex);
								}
								else
								{
									targetChild = getTargetLastElement(targetElements, target, targetChildSchema);
								}
							}
						}
						else
						{
							// Non-array target: target element 0 is used and is created if none
							// exists.
							sourceChild = getSourceZeroElement(sourceElements);
							targetChild = getTargetZeroElement(targetElements, target,targetChildSchema);
							// With an array source and no source index wrapper, leaf values are
							// concatenated and structure elements are transformed into the same
							// target child. The concatenation is set even when every element was a
							// structure, giving an empty string.
							if (link.isSourceArrayRecursive()&& link.getSourceIndex() == null)
							{
								StringBuilder appendedValue = new StringBuilder();
								for (GXElement element : sourceElements)
								{
									if (element.getDefinition().isStructure())
									{
										transform(element, targetChild, context);
									}
									else
									{
										appendedValue.append(element.getValue());
									}
								}
								targetChild.setValue(appendedValue.toString());
								sourceChild = null;
								targetChild = null;
							}
						}

						// The branches that already wrote values null both children above, so only
						// the single-element cases reach this step.
						if (sourceChild != null && targetChild != null)
						{
							setValueAndTransform(sourceRoot, sourceChild,targetChild, targetChildSchema, context);
						}
					}
				}
			}
		}		
	}

	private GXElement getSourceZeroElement(List<GXElement> sourceElements)
	{
		return sourceElements.get(0);
	}

	private GXElement createNewTargetElement(GXElement target,GXSchemaElement targetChildSchema, List<GXElement> targetElements)
	{
		GXElement element = targetChildSchema.createElement();
		target.addChildRecursive(element);
		targetElements.add(element);
		return element;
	}

	private GXElement getTargetZeroElement(List<GXElement> targetElements,GXElement target, GXSchemaElement targetChildSchema)
	{
		return getTargetElementByIndex(targetElements, target, targetChildSchema,0);
	}
	
	private GXElement getTargetLastElement(List<GXElement> targetElements, GXElement target, GXSchemaElement targetChildSchema)
	{
		// An empty list gives index 0, so getTargetElementByIndex creates one element.
		int index = targetElements.size() > 0 ? targetElements.size() - 1 : 0;
		return getTargetElementByIndex(targetElements, target, targetChildSchema, index);
	}

	/**
	 * Past the end, creates index - size + 1 elements and returns the last, which lands at
	 * position targetIndex. Example: size 2, index 4 creates positions 2, 3 and 4 and returns
	 * position 4.
	 */
	private GXElement getTargetElementByIndex(List<GXElement> targetElements,GXElement target, GXSchemaElement targetChildSchema, int targetIndex)
	{
		GXElement targetChild = null;
		if (targetIndex < targetElements.size())
		{
			targetChild = targetElements.get(targetIndex);
		}
		else
		{
			int targetElementsSize = targetElements.size();
			for (int j = 0; j <= (targetIndex - targetElementsSize); j++)
			{
				targetChild = createNewTargetElement(target,targetChildSchema,targetElements);
			}
		}
		return targetChild;
	}

	/**
	 * The value is copied only into leaf targets and only when it is not a GXElementList.
	 * Recursion always follows, so links nested under this target schema are applied relative to
	 * this source and target pair.
	 */
	private void setValueAndTransform(GXElement sourceRoot,GXElement source, GXElement target, GXSchemaElement targetSchema, GXIRuntimeContext context)
	{
		Object value = source.getValue();
		if (!(value instanceof GXElementList) && !targetSchema.isStructure())
		{
			String targetSchemaName = target.getDefinition().getName();
			if (value != null && targetSchemaName != null)
			{
				logMappingData(source, targetSchemaName, context, value);
				m_mappingResult =GXAnalysisLogUtils.logAnalysisPrepareMappingResult( GXLog4jLevel.DEBUG, context, source, targetSchema, value) ;
			}
			target.setValue(value);
		}
		transform(sourceRoot, source, target, targetSchema, context);
	}

	/**
	 * Drops the first dot-separated segment of the canonical name: "Root.Order.Id" becomes
	 * "Order.Id". A name without a dot stays whole, since indexOf returns -1 and substring(0)
	 * keeps everything.
	 */
	protected void logMappingData(GXElement source, String targetSchema, GXIRuntimeContext context, Object value)
	{
		String sourceSchemaName = source.getDefinition().getCanonialName(".");
		sourceSchemaName = sourceSchemaName.substring(sourceSchemaName.indexOf(".") + 1);
		String pattern = "Mapping data: {0} -> {1} value: {2}";
		String message = MessageFormat.format(pattern, sourceSchemaName, targetSchema, value);
		context.logMappingData(message);
	}

	/**
	 * Links are first copied into a list, so the loop is unaffected when fixMapperLink changes
	 * this mapper's table. oldTargetId is read once, so each link's adjusted id is derived from
	 * the original value.
	 */
	public void fixLink(GXAbstractFixLinkOperation fixLinkOperation, boolean setTarget)
	{
		Enumeration<GXSchemaElement> targets = getLinkTargets();
		if (targets != null)
		{
			List<GXMapperLink> links = getLinks(targets);
			String oldTargetId = fixLinkOperation.getOldTargetId();
			for (int i = 0; i < links.size(); i++)
			{
				GXMapperLink link = links.get(i);
				if (setTarget && link != null)
				{
					fixLinkOperation.setOldTargetId(setOldTargetId(oldTargetId, link));
				}
				if (link != null)
				{
					fixLinkOperation.setLink(link);
					fixLinkOperation.fixMapperLink(this);
				}
			}
		}
	}

	/**
	 * Target and source ids are matched by substring. Only the first link whose id changes is
	 * re-keyed, and true is returned at once, so callers must call again to fix further links.
	 */
	public boolean fixConvertedPathLinks(String schemaId, String parentId, boolean isTarget)
	{
		Enumeration<GXSchemaElement> targets = getLinkTargets();
		if (targets != null)
		{
			List<GXMapperLink> links = getLinks(targets);
			for (int i = 0; i < links.size(); i++)
			{
				GXMapperLink link = links.get(i);
				if (link == null)
					continue;
				GXSchemaElement target = link.getTarget();
				GXSchemaElement source = link.getSource();
				GXSchemaElement newTarget = target;
				GXSchemaElement newSource = source;
				if (target.getId().contains(schemaId) || source.getId().contains(schemaId))
				{
					if (isTarget)
					{
						// fixSchema is given the target's whole current id as the text to replace.
						// The new target is stored on the link only during the re-keying step
						// below.
						if (target.getParent() != null && ("GXExecuteProcedureInput".equals(target.getParent().getGuiType())))
						{
							newTarget = fixSchema(target, target.getId(), schemaId + parentId);
							newTarget.setParent(target.getParent());
						}
					}
					else
					{
						if (source.getParent() != null && ("GXExecuteProcedureOutput".equals(source.getParent().getGuiType())))
						{
							newSource = fixSchema(source, source.getId(), schemaId + parentId);
							newSource.setParent(source.getParent());

							// The new source goes onto the link at once; the table is keyed by
							// target, so the key itself does not change.
							link.setSource(newSource);
						}
					}
					if (!target.getId().equals(newTarget.getId()) || !source.getId().equals(newSource.getId()))
					{
						// When only the source changed, newTarget is the same object as target, so
						// the link is put back under the same key.
						m_mapping.remove(target);
						link.setTarget(newTarget);
						m_mapping.put(newTarget, link);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Example: oldId "Calc" with target id "Calc_Param_In" returns "Calc_In"; an oldId already
	 * ending in "_In" is returned unchanged.
	 */
	private String setOldTargetId(String oldId, GXMapperLink link)
	{
		if ((link.getTarget().getId().endsWith("_In")) && !oldId.endsWith("_In") && link.getTarget().getId().contains(oldId))
		{
			return oldId + "_In";
		}
		return oldId;
	}

	/**
	 * Can hold nulls for deleted targets, because getLink returns null for them; both callers skip
	 * null entries.
	 */
	private List<GXMapperLink> getLinks(Enumeration<GXSchemaElement> targets)
	{
		List<GXMapperLink> links = new LinkedList<GXMapperLink>();
		while (targets.hasMoreElements())
		{
			links.add(getLink(targets.nextElement()));
		}
		return links;
	}

	/**
	 * Only the copy's id changes; the copy's parent is not set here, so callers set it afterwards.
	 */
	public static GXSchemaElement fixSchema(GXSchemaElement schema, String oldId, String newId)
	{
		GXSchemaElement newSchema = schema.copyDeep();
		newSchema.setId(GXStringUtil.replaceAll(schema.getId(), oldId, newId));
		return newSchema;
	}
	
	/**
	 * Both null and the empty string give null, so callers can tell that no value has been mapped
	 * yet.
	 */
	public String getMappingResultAsString() 
	{
		if(m_mappingResult == null || m_mappingResult.equals(""))
			return null;
		else
			return m_mappingResult;
	}
	
}
