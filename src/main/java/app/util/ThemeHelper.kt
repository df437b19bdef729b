package app.util

/**
 * Set-up the detail screen runs before it builds its player. The player's own settings are made by
 * the player (media.player); no other setting is known, so there is nothing to do here.
 */
object ThemeHelper {
    @JvmStatic
    fun update() {
    }
}
