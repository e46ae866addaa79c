/*
 * Decides whether an entity descriptor passes a blacklist, then a whitelist, then a visibility
 * rule, and notifies registered listeners when either list is replaced. Subclasses can override
 * the list tests or the whole isValid check. The static filter helper applies a separate simple
 * filter to a list of entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.util.listeners.GXListenersContainer;

import java.util.LinkedList;
import java.util.List;

public class GXEntityFilter implements GXIEntitiesFilter
{

	/**
	 * A null blacklist excludes nothing, and a null whitelist admits everything; isValid skips
	 * each test when its list is null.
	 */
	private List<GXIEntityDescriptor> m_blackListed;
	private List<GXIEntityDescriptor> m_whiteListed;
	private boolean m_filterPrivateEntities = true;
	/**
	 * Listener proxy taken from the container; a call on it is passed on to the registered
	 * listeners.
	 */
	private GXIFilterListener m_proxy;
	private GXListenersContainer<GXIFilterListener> m_listeners = new GXListenersContainer<GXIFilterListener>(GXIFilterListener.class);

	public GXEntityFilter(List<GXIEntityDescriptor> blackListed, List<GXIEntityDescriptor> whiteListed)
	{
		// The proxy is fetched once here, so raiseFilterChangedEvent always reaches whatever
		// listeners are registered when it runs.
		m_proxy = m_listeners.getProxy();
		m_blackListed = blackListed;
		m_whiteListed = whiteListed;
	}

	protected boolean isBlackListed(GXIEntityDescriptor descriptor)
	{
		return m_blackListed.contains(descriptor);
	}

	protected boolean isWhiteListed(GXIEntityDescriptor descritpor)
	{
		return m_whiteListed.contains(descritpor);
	}

	public List<GXIEntityDescriptor> getBlackListed()
	{
		return m_blackListed;
	}

	/**
	 * The list is stored by reference, and listeners are notified after the new list is in place.
	 */
	public void setBlackListed(List<GXIEntityDescriptor> blackListed)
	{
		m_blackListed = blackListed;
		raiseFilterChangedEvent();
	}

	public List<GXIEntityDescriptor> getWhiteListed()
	{
		return m_whiteListed;
	}

	public void setWhiteListed(List<GXIEntityDescriptor> whiteListed)
	{
		m_whiteListed = whiteListed;
		raiseFilterChangedEvent();
	}

	/**
	 * Unlike the list setters, this setter fires no filterChanged event.
	 */
	public void setFilterPrivateEntities(boolean filter)
	{
		m_filterPrivateEntities = filter;
	}

	public boolean isFilterPrivateEntities()
	{
		return m_filterPrivateEntities;
	}

	public void raiseFilterChangedEvent()
	{
		m_proxy.filterChanged();
	}

	public void addFilterListener(GXIFilterListener listener)
	{
		m_listeners.addListener(listener);
	}

	public void removeFilterListener(GXIFilterListener listener)
	{
		m_listeners.removeListener(listener);
	}

	/**
	 * The order of checks matters. A blacklisted descriptor is rejected even if it is whitelisted.
	 * When a whitelist exists, anything not on it is rejected. A descriptor that passes both lists
	 * can still be rejected by isVisible.
	 */
	public boolean isValid(GXIEntityDescriptor descriptor)
	{
		if (m_blackListed != null)
		{
			if (isBlackListed(descriptor))
			{
				return false;
			}
		}

		if (m_whiteListed != null)
		{
			if (!isWhiteListed(descriptor))
			{
				return false;
			}
		}

		return isVisible(descriptor);
	}

	public boolean isVisible(GXIEntityDescriptor descriptor)
	{
		// Private descriptors are hidden only while private filtering is on, which is the default.
		if (isFilterPrivateEntities() && descriptor.getVisibility() == GXEntityVisibility.PRIVATE)
		{
			return false;
		}

		return true;
	}

	/**
	 * Builds a new list, in input order, of the entities the given filter does not mark as
	 * filtered; the input list is left unchanged.
	 */
	public static List<GXIEntity> filter(List<GXIEntity> entities, GXISimpleEntitiesFilter filter)
	{
		List<GXIEntity> filteredEntities = new LinkedList<GXIEntity>();

		for (GXIEntity entity : entities)
		{
			if (!filter.isFiltered(entity))
			{
				filteredEntities.add(entity);
			}
		}
		return filteredEntities;
	}

	/**
	 * The base filter claims no entity types; GXEntityTypesFilter overrides this.
	 */
	public boolean isFilteredByType(GXIEntityType type)
	{
		return false;
	}

}
