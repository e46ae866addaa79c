/*
 * Lists four activity condition kinds: START, PARTICIPANT, ABORT and END. Each constant overrides
 * getCorrespondingRuleType to return the GXActivityRuleTypes constant of the same name, so a
 * condition kind maps to its rule type without a switch.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.flow.activity.GXActivityRuleTypes;

public enum GXActivityConditionTypes 
{
	START 
	{
		public GXActivityRuleTypes getCorrespondingRuleType()
		{
			return GXActivityRuleTypes.START;
		}
	},
	PARTICIPANT 
	{
		public GXActivityRuleTypes getCorrespondingRuleType()
		{
			return GXActivityRuleTypes.PARTICIPANT;
		}
	},
	ABORT 
	{
		public GXActivityRuleTypes getCorrespondingRuleType()
		{
			return GXActivityRuleTypes.ABORT;
		}
	},
	END 
	{
		public GXActivityRuleTypes getCorrespondingRuleType()
		{
			return GXActivityRuleTypes.END;
		}
	};
	
	public abstract GXActivityRuleTypes getCorrespondingRuleType();
}
