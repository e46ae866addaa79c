/*
 * Collects single-element results into one multiple result. addResult appends them in call order,
 * and getResultList exposes a read-only view of that same list.
 */
package com.zallador.applinx.web.api.results;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * GXMultipleWebElementResult.java <br>
 * Generic result for multiple element selection<br>
 */
public class GXMultipleWebElementResult implements GXIWebOperationResult<Object> {

    private List<GXAbstractSingleWebElementResult> m_resultList;

    public GXMultipleWebElementResult() {
        this.m_resultList = new ArrayList<>();
    }

    @Override
    public boolean isMultiple() {
        return true;
    }

    /**
     * Concatenates each element's attribute set into one list, so an attribute shared by several
     * elements repeats; with two BUTTON results the list holds CAPTION twice. The list is empty
     * when no result was added.
     */
    public Collection<GXWebElementAttribute> getAvailableAttributeNames() {
        return this.m_resultList.stream()
                .flatMap(res -> res.getAvailableAttributeNames().stream())
                .collect(Collectors.toList());
    }

    public void addResult(GXAbstractSingleWebElementResult result) {
        this.m_resultList.add(result);
    }

    public List<GXAbstractSingleWebElementResult> getResultList() {
        return Collections.unmodifiableList(m_resultList);
    }
}
