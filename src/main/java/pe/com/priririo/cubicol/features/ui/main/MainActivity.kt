package pe.com.priririo.cubicol.features.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import databinding.ActivityMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseActivity
import pe.cubicol.android.nsfatima.R

/**
 * The main screen: the action bar (title and school colour), the navigation host with the bottom
 * navigation, the user menu drawer (END) and the courier folders drawer (START).
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    private val viewModel: MainViewModel by viewModel()

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun getGetBindingVariable() = 0

    override fun getGetLayoutId() = R.layout.activity_main

    override fun getMyViewModel() = viewModel

    override fun validateExpired() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        setupToolbar()
    }

    /** The graph in the host, and the bottom navigation following it. */
    fun setupNavigation() {
        val controller = navController
        if (controller.graph.id == 0) controller.setGraph(R.navigation.nav_graph)
        viewDataBinding.bottomNavigation.setOnItemSelectedListener { item ->
            controller.navigate(item.itemId)
            true
        }
    }

    fun setupToolbar() {
        showToolbar()
        setToolbarColor(viewModel.appConfig.getPrimaryColor())
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
    }

    fun setToolbarColor(hexColor: String?) {
        if (hexColor.isNullOrEmpty()) return
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(hexColor)))
        changeStatusBarColor(hexColor)
    }

    fun applyHexColor(hexColor: String?) = setToolbarColor(hexColor)

    fun changeStatusBarColor(hexColor: String?) {
        if (!hexColor.isNullOrEmpty()) window.statusBarColor = Color.parseColor(hexColor)
    }

    fun showNavigation() = showBottomNav()

    fun showBottomNav() {
        viewDataBinding.bottomNavigation.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        viewDataBinding.bottomNavigation.visibility = View.GONE
    }

    /** The user menu. */
    fun openMenu() {
        viewDataBinding.drawerLayout.openDrawer(GravityCompat.END)
    }

    fun openMainMenu() = openMenu()

    /** Back to the home screen, the notifications. */
    fun redirectHome() {
        navController.popBackStack(R.id.newsNoveltiesFragment, false)
    }

    fun updateSessionToken(token: String?) {
        viewModel.appConfig.put("token", token)
    }

    fun onCourseDetailReady() {
        hideBottomNavigation()
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
