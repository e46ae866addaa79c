package com.norsaro.applinx.common.designtime.entity.transform;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXIPattern;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXIProductDefinition;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXLog;
import com.norsaro.util.serialization.xml.GXXStreamObsoleteMembers;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Defines a transformation which consists of a <i>pattern</i> definition which points out the location of the transform data on the screen,
 * and a <i>product</i> definition which describes the data itself.
 */
@GXXStreamObsoleteMembers("m_name")
@XStreamAlias("TransformDefinition")
public class GXTransformDefinition implements GXICloneable, Serializable, GXIReferenceContainer
{
	/**
	 * Requested by serializable interface.
	 */
	private static final long serialVersionUID = 1L;

	@XStreamAlias("pattern")
	private GXIPattern m_pattern;

	@XStreamAlias("product")
	private GXIProductDefinition m_product;

	public GXTransformDefinition()
	{
		this(null, null);
	}

	/**
	 * @param pattern
	 *            The pattern.
	 * @param product
	 *            The product.
	 */
public GXTransformDefinition(final GXIPattern pattern, final GXIProductDefinition product)
{
	this.setPattern(pattern);
	this.setProductDefinition(product);
}

/**
 * Executes the transformation. Instantiates a pattern-product pair into a list of {@link com.norsaro.applinx.baseobject.transform.GXITransformData}.
 *
 * @param context
 *            The transform context. The context allows the transformation to inspect the host screen.
 * @param transformName
 *            The name of the transformation. Useful for tracing.
 * @return The list of the resulting {@link com.norsaro.applinx.baseobject.transform.GXITransformData}. An empty list is returned if the transform
 *         definition was not loaded properly.
 */
public GXAbstractTransformData[] process(final GXTransformContext context, final String transformName)
{
	// A pattern that fails syntax validation produces an empty result instead of throwing.
	if (m_pattern == null || !this.validatePattern(transformName))
	{
		return new GXAbstractTransformData[0];
	}

	final List<GXITransformData> reply = new LinkedList<GXITransformData>();

	// get first part of row starting at the top-left corner and continuing to the bottom-right corner.
	GXIScreenRowPart nextPart = context.getNextRowPartInRegion(null);

	GXScreenPosition previousPartPosition = null;

	while (nextPart != null)
	{
		// Positions must strictly increase; a context returning the same or an earlier part would
		// otherwise loop forever, so that case is logged and the loop stops.
		if (previousPartPosition == null || nextPart.getPosition().compareTo(previousPartPosition) > 0)
		{
			previousPartPosition = nextPart.getPosition();

			// try to apply the pattern to a screen part.
			final GXPatternHit hit = m_pattern.process(context, nextPart);

			if (hit != null)
			{
				if (m_product != null)
				{
					// A failing product is logged and skipped so one bad match does not stop the
					// rest of the screen from being processed.
					try
					{
						final List<GXITransformData> dataList = m_product.process(hit);
						reply.addAll(dataList);
					}
					catch (final Exception e)
					{
						// we make sure nothing crashes if something goes wrong here.
						GXLog.warning(this, "The transformation " + transformName + " failed in position " + hit.getPosition().toString() + ": " + e.getMessage());
					}

					// skip past the matched part only if a product exists
					nextPart = hit.getRowPart();
				}
				else
				{
					// Without a product the hit is dropped and iteration continues from the
					// current part, not from the end of the hit.
					GXLog.warning(this, "product is null!!");
				}
			}

			try
			{
				// Runs for hits and misses alike; after a hit with a product it advances from the
				// matched part.
				nextPart = context.getNextRowPartInRegion(nextPart);
			}
			catch (final Exception e)
			{
				GXLog.exception(this, e, "The transformation " + transformName + " failed trying to get the next row part after " + nextPart.toString());
				// A null part ends the loop, so a failing context ends processing with the data
				// collected so far.
				nextPart = null;
			}
		}
		else
		{
			GXLog.warning(this, "The transformation " + transformName + " failed in position " + nextPart.getPosition().toString() + ": entered an endless loop.");
			break;
		}
	}

	final GXAbstractTransformData[] array = new GXAbstractTransformData[reply.size()];
	return reply.toArray(array);
}

/**
 * @return The pattern.
 */
public GXIPattern getPattern()
{
	return m_pattern;
}

/**
 * @return The product definition.
 */
public GXIProductDefinition getProductDefinition()
{
	return m_product;
}

public final void setPattern(final GXIPattern pattern)
{
	m_pattern = pattern;
}

public final void setProductDefinition(final GXIProductDefinition product)
{
	m_product = product;
}

/**
 * {@inheritDoc}
 */
@Override
public void copyInto(final Object target)
{
	final GXTransformDefinition targetDefinition = (GXTransformDefinition) target;

	if (m_pattern != null)
	{
		if (targetDefinition.getPattern() == null)
		{
			try
			{
				// The target gets a fresh instance of the same pattern class, which needs a public
				// no-argument constructor; if creation fails the target pattern stays null.
				targetDefinition.setPattern(getPattern().getClass().newInstance());
			}
			catch (InstantiationException | IllegalAccessException e)
			{
			}
		}

		// Copies into the target's existing pattern object when it already has one.
		m_pattern.copyInto(targetDefinition.getPattern());
	}
	else
	{
		targetDefinition.setPattern(null);
	}

	if (m_product != null)
	{
		if (targetDefinition.getProductDefinition() == null)
		{
			try
			{
				// Same as for the pattern: the product class must be instantiable without
				// arguments.
				targetDefinition.setProductDefinition(getProductDefinition().getClass().newInstance());
			}
			catch (final Throwable e)
			{
				e.printStackTrace();
			}
		}

		m_product.copyInto(targetDefinition.getProductDefinition());
	}
	else
	{
		targetDefinition.setProductDefinition(null);
	}
}

/**
 * {@inheritDoc}
 */
@Override
public GXICloneable clone(final boolean isDeep)
{
	// The isDeep flag is ignored; the copy always goes through copyInto.
	final GXTransformDefinition reply = new GXTransformDefinition();
	this.copyInto(reply);
	return reply;
}

/**
 * @param transformName
 *            The name of the transformation. Useful for trace information.
 * @return false if pattern is syntactically wrong.
 */
public boolean validatePattern(final String transformName)
{
	try
	{
		if (this.getPattern() != null)
		{
			this.getPattern().validatePattern();
		}
	}
	catch (final PatternSyntaxException e)
	{
		String message = "The transformation ";
		message += transformName;
		message += " was not loaded correctly. Check the language parameters of the server, ";
		message += "and then delete the transformation from the DB and recreate it.\n";

		// Logged at debug level only; callers see just the false return.
		GXLog.debug(this, message);
		return false;
	}

	return true;
}

/**
 * @param obj
 *            the reference object with which to compare.
 * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
 */
@Override
public boolean equals(final Object obj)
{
	if (obj == null)
	{
		return false;
	}
	if (obj == this)
	{
		return true;
	}
	if (!(obj instanceof GXTransformDefinition))
	{
		return false;
	}
	final GXTransformDefinition other = (GXTransformDefinition) obj;
	// Two definitions are equal when both pattern and product are equal, with nulls equal to each
	// other.
	return new EqualsBuilder().append(this.getPattern(), other.getPattern()).append(this.getProductDefinition(), other.getProductDefinition()).isEquals();
}

/*
 * (non-Javadoc)
 *
 * @see com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer#getReferred()
 */
@Override
public List<? extends GXIReference> getReferred()
{
	final ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
	if (m_product != null)
	{
		// Only the product contributes references; the pattern adds none.
		refs.addAll(m_product.getReferred());
	}
	return refs;
}
}
