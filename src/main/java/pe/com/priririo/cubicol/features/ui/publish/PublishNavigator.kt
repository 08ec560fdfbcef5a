package pe.com.priririo.cubicol.features.ui.publish

import okhttp3.ResponseBody

/** What the wall's ViewModel and listeners ask of the wall screen. */
interface PublishNavigator {
    fun setIncludeVisible(value: Boolean)
    fun navigateToNovelties()
    fun openUrl(url: String?)
    fun showMainMenu()
    fun onAttachDownload(streamResponse: ResponseBody)
}
