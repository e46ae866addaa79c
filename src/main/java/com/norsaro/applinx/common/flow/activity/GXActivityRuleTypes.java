/*
 * Enumerates the four activity rule kinds and gives each one a short display name, a long root
 * name, the matching rule root on a GXActivityRootNode and the matching condition type. Each
 * constant overrides the two abstract methods, so code can go from a rule kind to its node or
 * condition type without a switch.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.activity.xml.GXActivityConditionTypes;

public enum GXActivityRuleTypes {

        /**
         * The first argument is the short name used for rule-root names and keywords, for example
         * END gives Complete in GXEndActivityRootNode; getLongName returns the second.
         */
        START("Start", "Start Activity Root") {
                @Override
                public GXAbstractActivityRuleRootNode getRuleRootNode(GXActivityRootNode activityRoot) {
                        return activityRoot.getStartRootActivity();
                }

                @Override
                public GXActivityConditionTypes getCorrespondingConditionType() {
                        return GXActivityConditionTypes.START;
                }
        },
        PARTICIPANT("Participating", "Participating Activity Root") {
                @Override
                public GXAbstractActivityRuleRootNode getRuleRootNode(GXActivityRootNode activityRoot) {
                        return activityRoot.getParticipantRootActivity();
                }

                @Override
                public GXActivityConditionTypes getCorrespondingConditionType() {
                        return GXActivityConditionTypes.PARTICIPANT;
                }
        },
        ABORT("Abort", "Abort Activity Root") {
                @Override
                public GXAbstractActivityRuleRootNode getRuleRootNode(GXActivityRootNode activityRoot) {
                        return activityRoot.getAbortRootActivity();
                }

                @Override
                public GXActivityConditionTypes getCorrespondingConditionType() {
                        return GXActivityConditionTypes.ABORT;
                }
        },
        /**
         * END is shown as Complete and maps to getEndRootActivity and
         * GXActivityConditionTypes.END.
         */
        END("Complete", "Complete Activity Root") {
                @Override
                public GXAbstractActivityRuleRootNode getRuleRootNode(GXActivityRootNode activityRoot) {
                        return activityRoot.getEndRootActivity();
                }

                @Override
                public GXActivityConditionTypes getCorrespondingConditionType() {
                        return GXActivityConditionTypes.END;
                }
        };

        /**
         * m_rootName stores the longName constructor argument and is what getLongName returns.
         */
        private final String m_name;
        private final String m_rootName;

        private GXActivityRuleTypes(String name, String longName) {
                m_name = name;
                m_rootName = longName;
        }

        public String getName() {
                return m_name;
        }

        public String getLongName() {
                return m_rootName;
        }

        /**
         * Returns the condition type corresponding to this activity rule type.
         */
        public abstract GXActivityConditionTypes getCorrespondingConditionType();

        /**
         * Return the root activity rule object.
         * Each rule node describes one of the start, participating, abort or complete rules.
         * @param activityRoot the activity root node to retrieve this rule node from.
         */
        public abstract GXAbstractActivityRuleRootNode getRuleRootNode(GXActivityRootNode activityRoot);
}
