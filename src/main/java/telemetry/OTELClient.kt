package telemetry

/**
 * The SDK's telemetry client, handed to the SDK's managers at creation. Nothing is sent through it
 * yet.
 */
class OTELClient
