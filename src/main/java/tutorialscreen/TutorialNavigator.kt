package tutorialscreen

/** What the tutorial screen does for its ViewModel. */
interface TutorialNavigator {
    fun navigateToMain()
}
