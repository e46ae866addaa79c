/*
 * Builds combo box results for select elements and answers only SELECTED. It hands the first
 * selected option to whichever creator the resolver holds for option elements, then returns that
 * result's value for its default attribute; other attributes fall out of the switch and yield
 * null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebComboBoxElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.creator.GXAbstractWebResultCreator;
import com.zallador.applinx.web.impl.results.GXWebResultResolver;

import java.util.List;

public class GXWebSelectResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlSelect>
{
    @Override
    public Object getValueForAttributeName(HtmlSelect browserElement,  GXWebElementAttribute attributeName)
    {
        switch (attributeName)
        {
			case SELECTED:
				List<HtmlOption> selectedOptions = browserElement.getSelectedOptions();
				// The cast is unchecked and holds only because the resolver registers the option
				// creator under HtmlOption.class.
				GXAbstractWebResultCreator<HtmlOption> webResultCreator = (GXAbstractWebResultCreator<HtmlOption>) GXWebResultResolver.getWebResultCreator(HtmlOption.class);

				// With no selected options the case breaks and null is returned. In a multi-select
				// only the first selected option counts, so if options A and C are selected, the
				// answer comes from A.
				if(selectedOptions != null && selectedOptions.size() > 0)
				{
					GXAbstractSingleWebElementResult webElementResult = webResultCreator.createWebElementResult(selectedOptions.get(0));
					return webElementResult.getAttributeValue(webElementResult.getDefaultAttributeName());
				}
				break;
       	}

		return null;
    }

    @Override
    public GXAbstractSingleWebElementResult createWebElement()
    {
        return new GXWebComboBoxElementResult();
    }
}
