package com.cyvotia.inapp

/**
 * Suspending block that runs the polling loop of [fetcher]
 */
class ConfigFetchContinuation(
    private val fetcher: InAppMessageFetcher
) {

    /**
     * Returns only when pollLoop returns.
     */
    suspend operator fun invoke() {
        fetcher.pollLoop()
    }
}
