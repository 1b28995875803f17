package ixbevio

/**
 * Asks for one saved quick-input record by its numeric id (the KEY_DATA extra of the screen).
 */
class VoiceQuickRequest {
    var id: Int = 0
}
