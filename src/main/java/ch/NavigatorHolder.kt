package ch

/** A screen that listens to its ViewModel as its navigator. */
interface NavigatorHolder
