/*
 * Hosts the app's navigation. It sets the graph on the nav host, wires the bottom navigation to
 * it, colours the action bar and the status bar, and fills two drawers from the ViewModel's
 * LiveData. The user menu, the children and the courier folders are each given a new adapter every
 * time their LiveData emits. Taps navigate through navController and close the drawers. Picking a
 * child saves it to the session through the ViewModel and shows its name as the action bar
 * subtitle.
 */
package pe.com.priririo.cubicol.features.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ChildAdapter
import app.adapters.MenuOptionAdapter
import app.adapters.RightMenuAdapter
import databinding.ActivityMainBinding
import databinding.FragmentMenuBinding
import databinding.FragmentMenuCourierBinding
import pe.com.priririo.cubicol.model.LoginSonView
import pe.com.priririo.cubicol.model.MenuOptionView
import pe.com.priririo.cubicol.model.RightUserMenuView
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseActivity
import pe.cubicol.android.nsfatima.R

/**
 * The main screen: the action bar (title and school colour), the navigation host with the bottom
 * navigation, the user menu drawer (END) and the courier folders drawer (START).
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {
    private val viewModel: MainViewModel by viewModel()
    private lateinit var menuBinding: FragmentMenuBinding
    private lateinit var courierMenuBinding: FragmentMenuCourierBinding

    /**
     * This is read anew from the host fragment on every access. The cast fails unless the content
     * view already holds a fragment with that id.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun getBindingVariable() = 0

    override fun getLayoutId() = R.layout.activity_main

    override fun getMyViewModel() = viewModel

    override fun validateExpired() {
    }

    /**
     * setupNavigation runs before setupMenus. The destination listener added there is called at
     * once for the current destination when a graph is already set, so the drawer locks are
     * correct from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        setupToolbar()
        setupMenus()
        viewModel.loadMenus()
    }

    /** The two drawers: END the user menu (fragment_menu), START the courier folders (fragment_menu_courier). */
    private fun setupMenus() {
        // Passing true attaches each menu layout inside its drawer container; the bindings are
        // kept for the show functions below.
        menuBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_menu, viewDataBinding.userMenuContainer, true)
        courierMenuBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_menu_courier, viewDataBinding.courierMenuContainer, true)
        menuBinding.userName.text = viewModel.appConfig.getUserName()
        menuBinding.userEmail.text = viewModel.appConfig.getUserEmail()
        menuBinding.rvMenu.layoutManager = LinearLayoutManager(this)
        menuBinding.rvChildren.layoutManager = LinearLayoutManager(this)
        courierMenuBinding.rvFolders.layoutManager = LinearLayoutManager(this)
        viewModel.menu.observe(this) { showUserMenu(it) }
        viewModel.children.observe(this) { showChildren(it) }
        viewModel.folders.observe(this) { showFolders(it) }
        // Only a true value shows the toast; false is ignored.
        viewModel.hasError.observe(this) { if (it) Toast.makeText(this, "No se pudo cargar el menú", Toast.LENGTH_SHORT).show() }
        // The courier folders drawer belongs to the courier screen, which also locks the user menu.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val courier = destination.id == R.id.courierFragment2
            // START can be opened only on the courier screen and is locked shut everywhere else.
            // On other screens END is unlocked again, while on the courier screen END's mode is
            // left as it was.
            viewDataBinding.drawerLayout.setDrawerLockMode(
                if (courier) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
            if (!courier) viewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
        }
    }

    private fun showUserMenu(entries: List<RightUserMenuView>) {
        // The adapter is declared before it is built so that the click lambdas, which run only
        // later, can reach it.
        lateinit var adapter: RightMenuAdapter
        adapter = RightMenuAdapter(entries, { position, item ->
            if (item.subMenu.isNullOrEmpty()) {
                // The identity check marks the row as selected only if the given position really
                // holds the tapped item; otherwise the selection stays as it was.
                if (entries.getOrNull(position) === item) adapter.selectedPosition = position
                openDestination(item.id)
            } else {
                // Entries with sub-entries open or close instead of navigating; the full redraw
                // below shows both the new selection and the new expanded state.
                item.isExpanded = !item.isExpanded
            }
            adapter.notifyDataSetChanged()
        }, { position, item ->
            item.isExpanded = !item.isExpanded
            // The second callback toggles one row and redraws only that row.
            adapter.notifyItemChanged(position)
        })
        menuBinding.rvMenu.adapter = adapter
    }

    /** A menu entry's id is the id of its screen in the navigation graph. */
    private fun openDestination(name: String?) {
        // getIdentifier returns 0 when no id resource has that name; for example the entry id
        // "courierFragment2" resolves to R.id.courierFragment2. A null name returns before the
        // drawers are closed.
        val id = resources.getIdentifier(name ?: return, "id", packageName)
        // Only ids that are nodes of the graph navigate; any other entry just closes the drawers.
        if (id != 0 && navController.graph.findNode(id) != null) navController.navigate(id)
        viewDataBinding.drawerLayout.closeDrawers()
    }

    private fun showChildren(children: List<LoginSonView>) {
        // An empty list hides the children's title and list.
        val visibility = if (children.isEmpty()) View.GONE else View.VISIBLE
        menuBinding.childrenTitle.visibility = visibility
        menuBinding.rvChildren.visibility = visibility
        lateinit var adapter: ChildAdapter
        adapter = ChildAdapter(children.toMutableList(), { son, position ->
            adapter.selectedPosition = position
            selectChild(son)
        }, { position ->
            // The default child is followed until the family picks another.
            if (viewModel.appConfig.getChildCode().isEmpty()) selectChild(children[position])
        })
        // The selection is the child whose code matches the stored childCode, else the first whose
        // isDefault is "S" in any case, else -1. With -1, getOrNull leaves the subtitle alone. For
        // example, with no stored match and isDefault values [N, S], position 1 is chosen.
        adapter.selectedPosition = children.indexOfFirst { it.code == viewModel.appConfig.getChildCode() }
            .takeIf { it >= 0 } ?: children.indexOfFirst { it.isDefault.equals("S", true) }
        children.getOrNull(adapter.selectedPosition)?.let { supportActionBar?.subtitle = it.name }
        menuBinding.rvChildren.adapter = adapter
    }

    private fun selectChild(son: LoginSonView) {
        viewModel.selectChild(son)
        supportActionBar?.subtitle = son.name
    }

    private fun showFolders(folders: List<MenuOptionView>) {
        courierMenuBinding.rvFolders.adapter = MenuOptionAdapter(folders, { folder ->
            viewDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
            navController.navigate(R.id.courierFragment2, bundleOf("folder" to folder.id))
        }, { position ->
            folders.forEachIndexed { index, folder -> folder.isSelected = index == position }
            courierMenuBinding.rvFolders.adapter?.notifyDataSetChanged()
        })
    }

    /** The graph in the host, and the bottom navigation following it. */
    fun setupNavigation() {
        val controller = navController
        // The graph and the bottom menu are set only while no destination is current; otherwise
        // neither is set again.
        if (controller.currentDestination == null) {
            controller.setGraph(R.navigation.nav_graph)
            viewDataBinding.bottomNavigation.inflateMenu(R.menu.menu_bottom_navigation)
        }
        // Each bottom item's id is used as a destination id, and returning true shows the item as
        // selected.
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
        // A null or empty value keeps the current colour. Color.parseColor throws
        // IllegalArgumentException for a string it cannot read, such as a hex value without its
        // leading #.
        if (hexColor.isNullOrEmpty()) return
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(hexColor)))
        changeStatusBarColor(hexColor)
    }

    fun changeStatusBarColor(hexColor: String?) {
        if (!hexColor.isNullOrEmpty()) window.statusBarColor = Color.parseColor(hexColor)
    }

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

    /** Back to the home screen, the notifications. */
    fun redirectHome() {
        // Pops back to the notifications screen and keeps it (inclusive is false); if that screen
        // is not on the back stack, nothing is popped.
        navController.popBackStack(R.id.newsNoveltiesFragment, false)
    }

    fun updateSessionToken(token: String?) {
        // Stores the value under "token" in the session config, passing null along as given.
        viewModel.appConfig.put("token", token)
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
