package my.game.input

/**
 * One game of the more-games list, as the list's JSON names its fields.
 */
class GameItem(val applicationName: String?, val applicationCover: String?, val applicationId: String?)
