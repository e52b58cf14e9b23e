package app.button.style

import errors.DebuggableError

/**
 * EventRule outcome holding the error kind of a failed call.
 */
class ErrorResult(val error: DebuggableError) : EventRule()
