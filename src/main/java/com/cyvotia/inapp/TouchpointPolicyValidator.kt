package com.cyvotia.inapp

/**
 * Class that verifies that at least [coolDownTime] seconds passed since the last triggered message
 */
open class TouchpointPolicyValidator(private var coolDownTime: Int) : TriggerCondition {
    @Volatile
    private var lastMessageTriggered = 0

    override fun isSatisfied(): Boolean {
            // Uses epoch seconds. While lastMessageTriggered is 0 the check passes. For example,
            // with coolDownTime 60 and a reset at t, it passes again from t+60.
            val now = (System.currentTimeMillis() / 1000L).toInt()
            return (now - lastMessageTriggered) >= coolDownTime
        }

    /**
     * This keeps this instance and its last-trigger time but adopts the new cooldown. Any other
     * condition type replaces this one.
     */
    override fun combineWith(newTouchpointPolicyValidator: TriggerCondition): TriggerCondition {
        return if (newTouchpointPolicyValidator is TouchpointPolicyValidator) {
            coolDownTime = newTouchpointPolicyValidator.coolDownTime
            this
        } else {
            newTouchpointPolicyValidator
        }
    }

    override fun reset() {
        // Set to current time
        lastMessageTriggered = (System.currentTimeMillis() / 1000L).toInt()
    }
}
