/*
 * Reads the folder number, then lists that folder's messages from CourierViewModel. Each new list
 * replaces the shown rows and clears the selection, because the selected positions refer to the
 * old list. The fragment keeps selection state: the adapter's selectedPositions, indexed like
 * emails, drives both the delete button and tap behaviour. Deleting, pulling to refresh and
 * loading all go through the ViewModel, which reloads the current folder and posts a one-time
 * notice.
 */
package pe.com.priririo.cubicol.features.ui.courier

import android.view.View
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EmailAdapter
import databinding.FragmentCourierBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.base.EventObserver
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.EmailView
import pe.cubicol.android.nsfatima.R

/**
 * The messages of a courier folder (argument "folder", or "menuCourier" when the compose screen
 * comes back: 0 all, 1 inbox, 2 sent, 3 drafts, 4 trash). Unread rows are tinted; a long press
 * selects rows for "Eliminar" (to the trash); a tap opens the message (a draft opens to be written
 * on). "Carpetas" opens the folders drawer.
 */
class CourierFragment : BaseFragment<FragmentCourierBinding, CourierViewModel>() {

    /**
     * Injected by Koin, and also handed to the base class through getMyViewModel.
     */
    private val viewModel: CourierViewModel by viewModel()
    /**
     * This list is shared with the adapter and filled in place on each update.
     */
    private val emails = ArrayList<EmailView>()
    private lateinit var adapter: EmailAdapter

    override fun getBindingVariable(): Int = 0
    override fun getLayoutId(): Int = R.layout.fragment_courier
    override fun getMyViewModel(): CourierViewModel = viewModel

    override fun onFragmentViewReady(view: View) {
        val args = arguments
        // The graph gives "folder" a default, so the compose screen's "menuCourier" is looked at first.
        val folder = if (args?.containsKey("menuCourier") == true) args.getInt("menuCourier") else args?.getInt("folder", 0) ?: 0
        (activity as? MainActivity)?.setToolbarTitle("Correo")
        val binding = viewDataBinding
        // An out-of-range number shows the last name: folder 7 shows "Papelera".
        binding.tvFolder.text = FOLDERS.getOrElse(folder) { FOLDERS.last() }
        // The adapter's callbacks are a tap, a long press (which toggles selection) and a menu
        // anchored on the row.
        adapter = EmailAdapter(emails, ::onEmailClick, { _, position -> toggleSelection(position) }, ::showEmailMenu)
        binding.rvEmails.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEmails.adapter = adapter
        binding.btnMenu.setOnClickListener {
            (activity as? MainActivity)?.viewDataBinding?.drawerLayout?.openDrawer(GravityCompat.START)
        }
        binding.btnCompose.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.composeReplyFragment, bundleOf("isNewMessageBundle" to true))
        }
        // Only the rows selected at the moment of the click are moved.
        binding.btnDelete.setOnClickListener { viewModel.moveToTrash(selected()) }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.emails.observe(viewLifecycleOwner) { list ->
            emails.clear()
            emails.addAll(list)
            // The selection is cleared before the redraw, so no row stays marked with a position
            // from the previous list.
            adapter.selectedPositions.clear()
            adapter.notifyDataSetChanged()
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            updateSelectionBar()
        }
        // The swipe spinner follows the ViewModel, so it stops when the load ends, whether it
        // succeeded or failed.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it == true }
        viewModel.notice.observe(viewLifecycleOwner, EventObserver { showToast(it) })
        // The load starts after the observers are attached.
        viewModel.loadFolder(folder)
    }

    /**
     * A position is selected when its entry is true: a row toggled twice is stored as false and is
     * not counted.
     */
    private fun selected() = emails.filterIndexed { i, _ -> adapter.selectedPositions.get(i, false) }

    private fun toggleSelection(position: Int) {
        // The trash (folder 4) never lets rows be selected.
        if (viewModel.folder == 4) return
        adapter.selectedPositions.put(position, !adapter.selectedPositions.get(position, false))
        adapter.activePosition = position
        adapter.notifyItemChanged(position)
        updateSelectionBar()
    }

    private fun updateSelectionBar() {
        // The delete button shows only while at least one row is selected.
        viewDataBinding.btnDelete.visibility = if (selected().isEmpty()) View.GONE else View.VISIBLE
    }

    /** A tap opens the message, or (while rows are selected) selects it. */
    private fun onEmailClick(email: EmailView, position: Int) {
        // While any row is selected, a tap changes the selection instead of opening the message.
        if (selected().isNotEmpty()) return toggleSelection(position)
        val nav = NavHostFragment.findNavController(this)
        // Label "3" marks a draft, which reopens in the compose screen; any other label opens the
        // reader.
        if (email.label == "3") nav.navigate(R.id.composeReplyFragment, bundleOf("EmailBundleKey" to email))
        else nav.navigate(R.id.courierReadFragment, bundleOf("EmailBundleKey" to email))
    }

    private fun showEmailMenu(email: EmailView, position: Int, anchor: View) {
        val popup = PopupMenu(requireContext(), anchor)
        popup.menu.add(0, 1, 0, "Abrir")
        // In the trash, the menu offers only "Abrir".
        if (viewModel.folder != 4) {
            popup.menu.add(0, 2, 1, "Seleccionar")
            popup.menu.add(0, 3, 2, "Mover a la papelera")
        }
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> onEmailClick(email, position)
                2 -> toggleSelection(position)
                3 -> viewModel.moveToTrash(listOf(email))
            }
            // Returning true marks every menu click as handled.
            true
        }
        popup.show()
    }

    companion object {
        /**
         * The index of each name is its folder number, which is how the fragment picks the title.
         */
        val FOLDERS = listOf("Todos", "Recibidos", "Enviados", "Borradores", "Papelera")
    }
}
