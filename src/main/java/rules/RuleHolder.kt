package rules

/** Holds the rule that a posted task triggers. */
class RuleHolder(val rule: EventRule)
