package pe.com.priririo.cubicol.features.base

/** Ties a screen to the navigation it serves (the screen is its own navigator). */
class NavigatorBinder(val holder: NavigatorHolder)
