/*
 * Maps each web operation type to the executor that performs it, through a single shared registry.
 * A static table keyed by the operation type's name is filled once when the class loads, with one
 * executor instance per type. getExecutor looks the type up in that table. Callers reach the
 * registry through getRegistry, and the same executor objects are handed to every caller.
 */
package com.zallador.applinx.web.impl;

import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXIWebOperation;
import com.zallador.applinx.web.api.operations.GXIWebOperationExecutorRegistry;
import com.zallador.applinx.web.api.operations.GXWebOperationType;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitClickExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitClickRadioExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitCreateSessionExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitEndSessionExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitEnterValueExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGetByXpathExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGetCurrentPageDomExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGetCurrentUrlExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGetMultipleValueExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGetSingleByXpathExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGetValueExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitGoToURLExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitImmediateGetValueExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitResolveXPathExecutor;
import com.zallador.applinx.web.impl.executors.GXHTMLUnitSelectExecutor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GXHTMLUnitWebOperationExecutorRegistry implements GXIWebOperationExecutorRegistry {

    /**
     * This is built before m_registry is assigned, which does no harm because the constructor
     * touches no static state; the map is static, so every lookup goes through this one table.
     */
    private static final GXHTMLUnitWebOperationExecutorRegistry m_instance = new GXHTMLUnitWebOperationExecutorRegistry();
    /**
     * Keys are GXWebOperationType names rather than the enum values, so getExecutor must convert
     * with name() the same way the static block does.
     */
    private static Map<String, GXIWebExecutor<?, ? extends GXIWebOperation, ? extends GXIWebOperationResult<?>>> m_registry = new ConcurrentHashMap<String, GXIWebExecutor<?, ? extends GXIWebOperation, ? extends GXIWebOperationResult<?>>>();

    static {
        // Fifteen operation types get an executor here. A type not listed has no entry, and
        // getExecutor returns null for it because ConcurrentHashMap.get yields null for a missing
        // key.
        m_registry.put(GXWebOperationType.NAVIGATE.name(), new GXHTMLUnitGoToURLExecutor());
        m_registry.put(GXWebOperationType.CLICK.name(), new GXHTMLUnitClickExecutor());
        m_registry.put(GXWebOperationType.CLICK_RADIO.name(), new GXHTMLUnitClickRadioExecutor());
        m_registry.put(GXWebOperationType.GET_VALUE.name(), new GXHTMLUnitGetValueExecutor());
        m_registry.put(GXWebOperationType.GET_MULTIPLE_VALUE.name(), new GXHTMLUnitGetMultipleValueExecutor());
        m_registry.put(GXWebOperationType.ENTER_VALUE.name(), new GXHTMLUnitEnterValueExecutor());
        m_registry.put(GXWebOperationType.CREATE_SESSION.name(), new GXHTMLUnitCreateSessionExecutor());
        m_registry.put(GXWebOperationType.END_SESSION.name(), new GXHTMLUnitEndSessionExecutor());
        m_registry.put(GXWebOperationType.GET_IMMEDIATE_VALUE.name(), new GXHTMLUnitImmediateGetValueExecutor());
        m_registry.put(GXWebOperationType.GET_SINGLE_BY_XPATH.name(), new GXHTMLUnitGetSingleByXpathExecutor());
        m_registry.put(GXWebOperationType.GET_BY_XPATH.name(), new GXHTMLUnitGetByXpathExecutor());
        m_registry.put(GXWebOperationType.SELECT.name(), new GXHTMLUnitSelectExecutor());
        m_registry.put(GXWebOperationType.RESOLVE_XPATH_LIST.name(), new GXHTMLUnitResolveXPathExecutor());
        m_registry.put(GXWebOperationType.GET_CURRENT_URL.name(), new GXHTMLUnitGetCurrentUrlExecutor());
        m_registry.put(GXWebOperationType.GET_CURRENT_PAGE_DOM.name(), new GXHTMLUnitGetCurrentPageDomExecutor());
    }

    /**
     * Private so that the instance returned by getRegistry is the only one.
     */
    private GXHTMLUnitWebOperationExecutorRegistry() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, W extends GXIWebOperation, R extends GXIWebOperationResult<?>> GXIWebExecutor<T, W, R> getExecutor(GXWebOperationType webOperationType) {
        // The cast is unchecked: the caller's choice of T, W and R is not verified here, so a
        // mismatch surfaces as a ClassCastException where the caller uses the executor. A null
        // webOperationType fails on name() with a NullPointerException.
        return (GXIWebExecutor<T, W, R>) m_registry.get(webOperationType.name());
    }

    public static GXHTMLUnitWebOperationExecutorRegistry getRegistry() {
        return m_instance;
    }
}
