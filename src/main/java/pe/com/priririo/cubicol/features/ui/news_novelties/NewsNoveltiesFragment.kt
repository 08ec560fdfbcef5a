/*
 * Shows the news feed and turns a selected push notification into a jump to the matching screen.
 * onFragmentViewReady registers the fragment as the view model's navigator, seeds state from the
 * repository, shows loading and starts the news load, and its listLiveData observer then replaces
 * the adapter's items. onViewCreated looks up the NavController and hooks up system back, the
 * classroom and profile buttons, and the event stream. onPushSelected packs the push as JSON and
 * picks a deep-link destination from its type and from which of its publication, label and course
 * fields are set.
 */
package pe.com.priririo.cubicol.features.ui.news_novelties

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.Navigation
import databinding.FragmentNewsNoveltiesBinding
import com.google.gson.Gson
import news.LoadNewsCallback
import news.NewsBackCallback
import news.NewsNavigator
import news.NewsNoveltiesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.PushData
import pe.cubicol.android.nsfatima.R

class NewsNoveltiesFragment : BaseFragment<FragmentNewsNoveltiesBinding, NewsNoveltiesViewModel>(),
    NewsNavigator {
    /**
     * Koin-provided view model; the rest of the file reaches it through getMyViewModel, which
     * returns this same instance.
     */
    private val viewModel: NewsNoveltiesViewModel by viewModel()

    /**
     * Assigned in onViewCreated; the button listeners and the LoadNews event navigate with it.
     */
    lateinit var navController: NavController

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    override fun onFragmentViewReady(view: View) {
        // Makes this fragment the navigator, so its onPushSelected below is what handles a chosen
        // push.
        getMyViewModel().setNavigator(this)
        getMyViewModel().stateLiveData.value = getMyViewModel().repository.getData()
        // Loading is switched on before loadAction starts the job in viewModelScope, with
        // LoadNewsCallback wrapping this same view model.
        getMyViewModel().showLoading(true)
        getMyViewModel().loadAction(
            scope = getMyViewModel().viewModelScope,
            params = Any(),
            callback = LoadNewsCallback(getMyViewModel())
        )
        getMyViewModel().listLiveData.observe(viewLifecycleOwner, { list ->
            if (list != null) {
                getMyViewModel().apply {
                    setRefreshing(false)
                    shouldShowEmptyView(list.isEmpty())
                    showErrorCause(false)
                    notificationAdapter.apply {
                        notifications.clear()
                        notifications.addAll(list)
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        val newsBackCallback: OnBackPressedCallback = NewsBackCallback(navigator = this)
        // Tied to viewLifecycleOwner, so the back callback goes away with the view instead of
        // piling up on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            newsBackCallback
        )
        getMyViewModel().eventLiveData.observe(viewLifecycleOwner, Observer { event ->
            LoggingInstance.e("event: $event")
            // Message events are shown as messages; LoadNews opens the publish screen through the
            // nav graph action.
            when (event) {
                is NewsEvent.Message -> getMyViewModel().showMessage(event.message)
                is NewsEvent.LoadNews -> {
                    navController.navigate(
                        R.id.action_newNovelties_to_publishFragment
                    )
                }
            }
        })
        viewDataBinding.classroomButton.setOnClickListener {
            navController.navigate(
                R.id.action_newNovelties_to_classroomFragment
            )
        }
        viewDataBinding.profileButton.setOnClickListener {
            navController.navigate(
                R.id.action_newNovelties_to_profileFragment
            )
        }
    }

    /**
     * Every branch hands the same bundle to its destination and launches MainActivity there
     * through a PendingIntent built by NavDeepLinkBuilder. A type that matches no branch, or a
     * branch whose field checks fail, does nothing.
     */
    override fun onPushSelected(push: PushData) {

        println("## EL PUSH SELECCIONADO ES: $push")

        // The whole push goes along as JSON under notifyBundle, so each destination receives every
        // field rather than just the one that chose it.
        val pushData: String = Gson().toJson(push)

        val bundle = Bundle()
        bundle.putString("notifyBundle", pushData)

        // Reassigned in each branch; only the branches that pass their checks ever build one.
        var deepLinkBuilder: NavDeepLinkBuilder
        val uid: String? = push.publication
        val uidMessage: String? = push.label
        val typeNotify: String? = push.type
        val course: String? = push.course

        // Unlike the other types, M is compared case-sensitively, and a null type matches nothing
        // because the nullable equals returns false.
        if (typeNotify.equals("M")) {
            println("### LA NOTIFICACION ES DEL TIP0 : M")
            // Needs both publication and label to be non-null to open courierReadFragment; this is
            // the only path that sends with REQUEST_CODE_NONE, while the rest send 1.
            if (uid != null) {
                println("### EXISTE UN ID DE PUBLICACION")
                if (uidMessage != null) {
                    println("## IR A FRAGMENT MENSAJE ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.courierReadFragment)
                    // createPendingIntent builds a back stack from the graph down to the
                    // destination, and send fires it at once rather than handing it to a
                    // notification.
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(REQUEST_CODE_NONE)
                }
            }
            // Checked on its own, not as an else: an M push with publication p, label l and course
            // c fires both intents, first to courierReadFragment and then to classroomFragment.
            if (!course.isNullOrEmpty()) {
                println("## IR A FRAGMENT CLASSROOM ")
                deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                    .setGraph(R.navigation.nav_graph)
                    .setComponentName(MainActivity::class.java)
                    .setArguments(bundle)
                    .setDestination(R.id.classroomFragment)
                val pendingIntent = deepLinkBuilder.createPendingIntent()
                pendingIntent.send(1)
            }
        }
        else if (push.type.equals("C", ignoreCase = true)) {
            println("### LA NOTIFICACION ES DEL TIPO : C")
            // C opens publishFragment only when a publication is present (non-null, possibly
            // empty) and the label is null or empty.
            if (uid != null) {
                println("### EXISTE UN ID DE PUBLICACION")
                if (uidMessage.isNullOrEmpty()) {
                    //IR A MURO
                    println("## IR A FRAGMENT MURO ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.publishFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }

            }
        }
        else if (push.type.equals("L", ignoreCase = true)) {

            println("### LA NOTIFICACION ES DEL TIPO : L")

            // L and the following 1 and G types all require both publication and label to be null
            // or empty, and differ only in destination: library, incidence and gallery.
            if (uid.isNullOrEmpty()) {
                println("### NO EXISTE UN ID DE PUBLICACION")
                if (uidMessage.isNullOrEmpty()) {
                    //IR A BIBLIOTECA
                    println("## IR A FRAGMENT LIBROS ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.libraryFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
        else if (push.type.equals("1", ignoreCase = true)){

            println("### LA NOTIFICACION ES DEL TIPO : 1 - INCIDENCIA")

            if (uid.isNullOrEmpty()) {
                println("### NO EXISTE UN ID DE PUBLICACION")
                if (uidMessage.isNullOrEmpty()) {
                    println("## IR A FRAGMENT INCIDENCIA ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.incidenceFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
        else if (push.type.equals("G", ignoreCase = true)){

            println("### LA NOTIFICACION ES DEL TIPO : G")

            if (uid.isNullOrEmpty()) {
                println("### NO EXISTE UN ID DE PUBLICACION")
                if (uidMessage.isNullOrEmpty()) {
                    println("## IR A FRAGMENT MURO ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.galleryFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
        else if (push.type.equals("V", ignoreCase = true)) {

            println("### LA NOTIFICACION ES DEL TIPO : V")

            // V uses the same test as C, publication non-null and label null or empty, and also
            // opens publishFragment.
            if (uid != null) {
                println("### EXISTE UN ID DE PUBLICACION")
                if (uidMessage.isNullOrEmpty()) {
                    //IR A MURO
                    println("## IR A FRAGMENT MURO ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.publishFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
        else if (push.type.equals("T", ignoreCase = true)){

            println("### LA NOTIFICACION ES DEL TIPO : CL")

            // T needs no publication and a non-null course; unlike M's check, an empty course
            // string still passes.
            if (uid.isNullOrEmpty()) {
                println("### NO EXISTE UN ID DE PUBLICACION")
                if (course != null) {
                    //IR A CLASSROOM
                    println("## IR A FRAGMENT CLASSROOM ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.classroomFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
        else if (push.type.equals("P", ignoreCase = true)){

            println("### LA NOTIFICACION ES DEL TIPO : P  EVENTO - PUBLISH")

            //IR A EVENTO
            println("## IR A FRAGMENT PUBLISH ")
            // P has no field checks, so any P push opens publishFragment.
            deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                .setGraph(R.navigation.nav_graph)
                .setComponentName(MainActivity::class.java)
                .setArguments(bundle)
                .setDestination(R.id.publishFragment)
            val pendingIntent = deepLinkBuilder.createPendingIntent()
            pendingIntent.send(1)
        }
        else if (push.type.equals("W", ignoreCase = true)){

            println("### LA NOTIFICACION ES DEL TIPO : W ATENCIONES MEDICAS")

            // W and H both require publication and course to be null or empty, and lead to the
            // medical and attendance screens respectively.
            if (uid.isNullOrEmpty()) {
                println("### NO EXISTE UN ID DE PUBLICACION")
                if (course.isNullOrEmpty()) {
                    println("## IR A FRAGMENT MEDICAL ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.medicalFragment)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
        else if (push.type.equals("H", ignoreCase = true)){

            println("### LA NOTIFICACION ES DEL TIPO : H ASISTENCIA")

            if (uid.isNullOrEmpty()) {
                println("### NO EXISTE UN ID DE PUBLICACION")
                if (course.isNullOrEmpty()) {
                    println("## IR A FRAGMENT ATTENDANCE ")
                    deepLinkBuilder = NavDeepLinkBuilder(requireContext())
                        .setGraph(R.navigation.nav_graph)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .setDestination(R.id.attendanceFragment2)
                    val pendingIntent = deepLinkBuilder.createPendingIntent()
                    pendingIntent.send(1)
                }
            }
        }
    }

    // data binding variable id
    override fun getBindingVariable(): Int
        = 82
    override fun getLayoutId(): Int
        = R.layout.fragment_news_novelties
    override fun getMyViewModel(): NewsNoveltiesViewModel = viewModel

    override fun setLoadingVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the loading layout stops taking up space when hidden.
        viewDataBinding.loadingLayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
