/*
 * Tests an event argument against a list of triggers by comparing d.m() with each trigger's name
 * through StringsKt2.matches. With ConditionGroup triggers, a name match must also pass the
 * group's PropertyTrigger conditions, checked against d.p() under AND or OR. With plain named
 * items, the name match alone decides. getStatus always returns null.
 */
package com.cyvotia.inapp

import com.bumptech.glide.d_2
import app.model.units.StringsKt2

/**
 * kind records which constructor was used: 0 for ConditionGroup lists with conditions, 1 for plain
 * name lists. canDisplay and toString branch on it.
 */
class EventTriggerMatcher : InAppMessageState {

    internal val triggers: List<*>
    private val kind: Int

    constructor(list: ArrayList<*>) {
        this.kind = 1
        this.triggers = list
    }

    constructor(eventTriggers: List<ConditionGroup>) {
        this.kind = 0
        this.triggers = eventTriggers
    }

    override fun getStatus(): `InAppMessage$Status`? {
        return null
    }

    override fun canDisplay(d: d_2): Boolean {
        return when (kind) {
            0 -> {
                // any stops at the first trigger that matches, and an empty trigger list never
                // matches.
                triggers.any { trigger ->
                    // eventName must match
                    if (!StringsKt2.matches(d.m(), (trigger as ConditionGroup).name)) {
                        false
                    } else {
                        // The cast is unchecked, so each element is only treated as a
                        // PropertyTrigger when cond.matches is reached.
                        val conds = trigger.conditions as List<PropertyTrigger>
                        when (trigger.conditionType) {
                            ConditionType.AND -> {
                                // every condition must pass
                                conds.all { cond ->
                                    cond.matches(d.p())
                                }
                            }
                            // With conditions [a fails, b passes], OR matches and AND fails. An
                            // empty AND list also matches, because all on an empty list is true.
                            ConditionType.OR -> {
                                // if no conditions, treat as match; else at least one
                                conds.isEmpty() || conds.any { cond ->
                                    cond.matches(d.p())
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (triggers as List<NamedItem>).any { trigger ->
                    StringsKt2.matches(d.m(), trigger.name)
                }
            }
        }
    }

    /**
     * The label shows which constructor built the matcher, followed by the trigger list.
     */
    override fun toString(): String {
        return when (this.kind) {
            0 -> "ExtendedOneOfEventTrigger : $triggers "
            else -> "OneOfIamTrigger: $triggers"
        }
    }


}
