/*
 * Two ways of joining conditions: AND or OR.
 */
package com.cyvotia.inapp

enum class ConditionType { AND, OR }
