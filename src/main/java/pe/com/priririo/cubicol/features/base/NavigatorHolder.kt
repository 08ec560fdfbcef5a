package pe.com.priririo.cubicol.features.base

/** A screen that listens to its ViewModel as its navigator. */
interface NavigatorHolder
