package app.button.style

import app.network.ApiError

/**
 * EventRule outcome holding the ApiError of a failed call.
 */
class ErrorResult(val error: ApiError) : EventRule()
