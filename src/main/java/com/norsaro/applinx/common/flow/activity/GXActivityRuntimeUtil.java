package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXIRuntimeContext;

/**
 * Handle the evaluation of an expression in the source or Target Runtime Screen,
 * update the runtime state.
 */
public class GXActivityRuntimeUtil {


        /**
         * Called before evaluating an expression in the previous runtime screen;
         * marks the runtime context as evaluating the previous runtime screen.
         *
         * @param context The runtime context
         * @throws Exception any exceptions when compute the expression.
         */
        public static void preEvaluatePreviousScreenExpression(GXIRuntimeContext context) throws Exception {
                // Throws ClassCastException unless the context is a GXIActivityRuntimeContext.
                GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext) context;
                activityContext.setIsEvaluatingPreviousRuntimeScreen(true);
        }

        /**
         * Post-evaluate the evaluation of expression in previous runtime screen, handle the
         * state of the flags in the runtime context.
         * @param context The runtime context
         * @throws Exception if any exception occurs during the evaluation.
         */
        public static void postEvaluatePreviousScreenExpression(GXIRuntimeContext context)
                        throws Exception {

                GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext) context;
                activityContext.setIsEvaluatingPreviousRuntimeScreen(false);
        }

        /**
         * Pre-evaluate the evaluation of expressions in the user action condition.
         * Marks the runtime context as evaluating the previous runtime screen and fills
         * its fields with the values from the Send Data.
         *
         * @param context The runtime context
         * @throws Exception if any exception occurs during the computation of the expression.
         */
        public static void preEvaluateUserActionScreenExpression(GXIRuntimeContext context) throws Exception {

                GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext) context;
                // The flag is set before the fields are filled, matching the order of the post
                // method in reverse.
                activityContext.setIsEvaluatingPreviousRuntimeScreen(true);
                activityContext.fillFieldsWithSendData();
        }

        /**
         * Post-evaluate the evaluation of the user action screen expressions.
         * Restore the original field values.
         * @param context The runtime context
         * @throws Exception if any exception occurs during the evaluation.
         */
        public static void postEvaluateUserActionScreenExpression(GXIRuntimeContext context) throws Exception {
                GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext) context;
                // Fields are restored first, while the previous-screen flag is still set, and then
                // the flag is cleared.
                activityContext.reloadOriginalSourceScreenFields();
                activityContext.setIsEvaluatingPreviousRuntimeScreen(false);
        }
}
