/*
 * The states of an in-app message: Pending, Ready or Evicted.
 */
package com.cyvotia.inapp

enum class `InAppMessage$Status` { Pending, Ready, Evicted }
