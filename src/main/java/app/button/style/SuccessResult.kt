/*
 * EventRule outcome holding the non-null data of a successful call.
 */
package app.button.style

class SuccessResult<T : Any>(val data: T) : EventRule()
