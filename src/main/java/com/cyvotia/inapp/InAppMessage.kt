/*
 * Holds one in-app message: its id, trigger, content model and policy flag, plus a mutable status.
 */
package com.cyvotia.inapp

import com.cyvotia.inapp.`InAppMessage$Status` as Status

data class InAppMessage(val messageId:String, val trigger:InAppMessageState, val model:AnalyticsReport, val ignoreTouchpointPolicy:Boolean) {
    /**
     * Starts from the trigger's status, or Pending if that is null; because it is declared in the
     * body, equals, hashCode and copy ignore it.
     */
    var status:Status = trigger.status ?: Status.Pending
    override fun toString(): String  {
        return "InAppMessage(id=$messageId, trigger=$trigger, model=$model, ignoreTouchpointPolicy=$ignoreTouchpointPolicy)"
    }
}
