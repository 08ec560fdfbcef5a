/*
 * Shows one course's sessions and exercises, and routes taps on them to detail, review, web and
 * online-class screens. The course, teacher, period and unit come from the fragment arguments or a
 * push payload. They are copied into the view model's LiveData, and observers on units, sessions,
 * exercises and errors refill the view model's exercise adapter and switch between list, empty and
 * error states. The fragment registers itself as the view model's navigator in onCreate, so
 * session selection, exercise clicks and online-class links call back into its overrides. Two
 * fields link the screens: suppressReloadFromSpinner is raised on each navigation and skips the
 * next spinner-driven reload, and reloadOnReturn comes from persisted JSON and is consumed once in
 * reloadOnResume.
 */
package pe.com.priririo.cubicol.features.ui.virtual_classroom.publishCourseExercise

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation

import config.AppConfig

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pe.com.priririo.cubicol.features.base.BaseFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.model.CategoryView
import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.PushData
import pe.com.priririo.cubicol.model.ReloadVirtualClassroomView
import pe.com.priririo.cubicol.model.UnitView
import pe.cubicol.android.nsfatima.R

import classroom.CourseDetailBackCallback
import classroom.CourseDetailNavigator
import classroom.CourseDetailViewModel
import classroom.SessionComparator

import databinding.FragmentCourseDetailBinding

import app.adapters.UnitSpinnerAdapter

/**
 * Must be registered as the navigator (onCreate) before any load, and navController must be
 * assigned (onFragmentViewReady) before the navigation overrides run.
 */
class CourseDetailFragment : BaseFragment<FragmentCourseDetailBinding, CourseDetailViewModel>(), CourseDetailNavigator {

    lateinit var navController: NavController
    private var course: CourseView? = null
    private var period: PeriodView? = null
    private var unit: UnitView? = null
    /**
     * Counts pending navigations. Each exercise click adds one, and the next spinner selection
     * callback resets it to 0 instead of reloading sessions, so returning to this screen does not
     * reset the session list.
     */
    private var suppressReloadFromSpinner = 0
    /**
     * Zero means no session has been tapped since the last unit change, which gates the
     * session-list post-processing in the sessions observer.
     */
    private var getSelectedSessionFromclick = 0
    /**
     * Adapter position of the last session reported by onSessionPositionChanged, replayed as a
     * click on the first resume.
     */
    private var sessionPosition: Int? = DEFAULT_POSITION
    private var getHexColor: String = ""
    private var getCourseId: String = ""
    private var getPeriod: String = ""
    private var getGroup: String? = null
    private var getUnit: String? = null
    /**
     * Set from the persisted reload model and cleared after the one reload it triggers in
     * reloadOnResume.
     */
    private var reloadOnReturn = false
    private var savedControllerForBack: ReloadVirtualClassroomView? = null
    private var getCourseName: String? = null
    private val config: AppConfig by inject()
    /**
     * Read from the session each time, so a rebuilt view hands on a refreshed token.
     */
    private val sesionToken get() = config.getSessionToken()
    private val lista = ArrayList<String>()
    /**
     * Units offered by the spinner. It is filled from the period's units or from unitsLive and
     * cleared each time the view is rebuilt.
     */
    private val listaUnidades = ArrayList<UnitView>()
    private var firstTime = true


    companion object {
        private const val DEFAULT_POSITION = 0

    }

    private val TEXT_POSITIVE_BUTTON = ""
    private val TEXT_NEGATIVE_BUTTON = ""

    private val viewModel: CourseDetailViewModel by viewModel()


    override fun getMyViewModel() = viewModel

    override fun getBindingVariable() = 23

    override fun getLayoutId() = R.layout.fragment_course_detail


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        println("###### ON CREATE COURSEDETAIL")
        myViewModel.setNavigator(this)

        // Inside apply, config is the view model's own config
        myViewModel.apply {
            sessionTokenLive.value = config.getSessionToken()
            userIdLive.value = config.getUserId()
            userRoleLive.value = config.getUserRole()
        }

        config.setCourseDetailOpen(true)


        // A push payload opens the screen directly on a course's exercises with every other filter
        // null. A payload without a course loads with an empty id.
        if (arguments?.get("notifyBundle") != null) {
            val pushItem = requireArguments().get("notifyBundle") as PushData
            myViewModel.loadExercises(pushItem.course ?: "", null, null, null, null)
        }


    }


    override fun onFragmentViewReady(view: View) {


        (activity as MainActivity).updateSessionToken(sesionToken)


        // Gson returns null for a null or empty stored string, which leaves reloadOnReturn false
        // and the saved model unset.
        val confi = config.getReloadVirtualClassroomJson()
        val myActualModel: ReloadVirtualClassroomView? =
            com.google.gson.Gson().fromJson(confi, ReloadVirtualClassroomView::class.java)
        if (myActualModel != null) {
            savedControllerForBack = myActualModel

            reloadOnReturn = myActualModel.isBackFromMakeHomework
        }
        println("## EL MODELO A CONSTRUIR ${if (myActualModel == null) "ES NULL" else "NO ES NULL"}")

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)


        val callback = CourseDetailBackCallback(this)


        // Tied to viewLifecycleOwner, so the back callback is removed with the view and is not
        // stacked again when the view is rebuilt.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        myViewModel.unitsLive.observe(
            viewLifecycleOwner,
            Observer<List<UnitView>?> { units ->
                if (!units.isNullOrEmpty()) {
                    // An empty or null emission is ignored, so the previously loaded units stay in
                    // the spinner.
                    listaUnidades.clear()
                    listaUnidades.addAll(units)
                }
            })

        // Any non-null value means a refresh finished with no data, so the empty view is shown in
        // place of the error view.
        myViewModel.refreshLive.observe(viewLifecycleOwner, Observer<Any?> { empty ->
            if (empty != null) {
                myViewModel.showErrorCause(false)
                myViewModel.shouldShowEmptyView(true)
                myViewModel.setRefreshing(false)
            } else {
                println("no hay datos")
            }
        })

        myViewModel.errorLive.observe(
            viewLifecycleOwner,
            Observer<Any?> { error ->
                myViewModel.setRefreshing(false)
                if (error != null) {
                    myViewModel.showErrorCause(true)
                    myViewModel.shouldShowEmptyView(false)
                } else {
                    myViewModel.showErrorCause(false)
                    myViewModel.shouldShowEmptyView(true)

                }
            })

        myViewModel.teacherLive.observe(
            viewLifecycleOwner,
            Observer<Any?> { })

        myViewModel.exercisesLive.observe(
            viewLifecycleOwner,
            Observer<List<ExerciseView>?> { exercisesList ->
                myViewModel.setRefreshing(false)

                if (exercisesList != null) {
                    // An empty list shows the empty view; the adapter is still cleared, so stale
                    // exercises do not remain visible.
                    myViewModel.shouldShowEmptyView(exercisesList.isEmpty())
                    myViewModel.showErrorCause(false)


                    val exerciseAdapter = myViewModel.exerciseAdapter

                    exerciseAdapter.getExercises().clear()
                    exerciseAdapter.getExercises().addAll(exercisesList)
                    exerciseAdapter.notifyDataSetChanged()
                }
            })


        // Cleared before the arguments are read, so a rebuilt view does not append the period's
        // units a second time.
        listaUnidades.clear()
        println("###### COURSE DETAIL FRAGMENT READY")

        val courseViewData = arguments?.get("courseDataBundle") as CourseView?
        if (courseViewData != null) {
            println("### CONFIG VIEW DESDE CUROS")
            course = courseViewData
            // The name is built as "last, first" and shown by showTeacherInfo with a "Prof: "
            // prefix. A missing part prints as null.
            val getTeacherName = "${course?.lastNameTeacher}, ${course?.nameTeacher}"
            getCourseName = course?.name
            println("### NOM CURSO FOR RUBRIC : $getCourseName")
            val cName = course?.name ?: ""
            showTeacherInfo(teacherName = getTeacherName, name = cName)
        }


        // Only this bundle sets the course id, group and colour used by loadSessions. If both
        // bundles are present, this one overrides the course taken from courseDataBundle.
        val teacherData = arguments?.get("teacherBundle") as CourseView?
        if (teacherData != null) {
            println("### CONFIG VIEW DESDE TEACHER PROFILE")
            course = teacherData
            getHexColor = teacherData.hexColor ?: ""
            getCourseName = course?.name
            println("### NOM CURSO FOR RUBRIC : $getCourseName")
            showTeacherInfo(course?.teacher_name ?: "", name = course?.name ?: "")
            course?.apply {
                getCourseId = courseId ?: ""
                getGroup = group
            }
        }

        val periodData = arguments?.get("PeriodKey") as PeriodView?
        if (periodData != null) {
            period = periodData
            getPeriod = periodData.periodNum ?: ""
        }

        if (arguments?.get("UnitKey") != null) {

            myViewModel.unitSpinnerVisible.value = true

            unit = requireArguments().get("UnitKey") as UnitView
            getUnit = unit?.id
            listaUnidades.addAll(period?.units ?: ArrayList())

            // Matches by unit name, not id; gives -1 when no period unit has that name.
            val spinnerPos = listaUnidades.indexOfFirst { element -> element.name == unit?.name }
            println("## LA POSICION DEL SPINNER A ESTABLECER ES: $spinnerPos")

            // With no period units there is nothing for the spinner to select, so sessions are
            // loaded directly with the argument unit id.
            if (listaUnidades.isEmpty()) {
                myViewModel.loadSessions(getCourseId, getPeriod, getGroup, getUnit)
            }

            val adapterUnit = UnitSpinnerAdapter(requireContext(), listaUnidades)
            viewDataBinding.spUnits.adapter = adapterUnit
            viewDataBinding.spUnits.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    println("### LA UNIDAD SELECCIONADO ES :${parent?.getItemAtPosition(position)}")
                    // The string form of the selected item becomes the unit filter for session and
                    // exercise loads.
                    getUnit = "${parent?.getItemAtPosition(position)}"

                    // Also runs for the selection made by setSelection below, so a fresh view
                    // loads sessions through this path unless a navigation is pending.
                    if (suppressReloadFromSpinner <= 0) {
                        getSelectedSessionFromclick = 0
                        println("## SE LIMPIA SESSION")
                        lista.clear() // LIMPIA EL ARRAY LIST DE SESIONES

                        println("## EJECUTANDO MURO CURSOS DESDE SPINNER")
                        getUnit = "${parent?.getItemAtPosition(position)}"
                        myViewModel.loadSessions(getCourseId, getPeriod, getGroup, getUnit)

                    } else {
                        // Consumes the pending count in one step, so several navigations are all
                        // cancelled by a single selection event.
                        suppressReloadFromSpinner = 0
                        println("## INDEX VALIDATOR MAYOR  A 0")
                    }


                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }

            viewDataBinding.spUnits.setSelection(spinnerPos)
        } else {
            // Without a unit argument the spinner stays hidden unless a navigation is pending, in
            // which case its previous visibility is kept.
            if (suppressReloadFromSpinner <= 0) {
                println("### EXECUTE MURO CURSOS SIN SPINNER")
                myViewModel.unitSpinnerVisible.value = false
            }

        }
        myViewModel.sessionsLive.observe(viewLifecycleOwner, Observer<List<ExerciseView>?> { sessionList ->
            sessionList?.let { segments ->
                myViewModel.setRefreshing(false)
                myViewModel.shouldShowEmptyView(segments.isEmpty())
                myViewModel.showErrorCause(false)


                val exerciseAdapter = myViewModel.exerciseAdapter

                // Sessions and exercises share one adapter, so session results replace any
                // exercises on display.
                exerciseAdapter.getExercises().clear()

                exerciseAdapter.apply {
                    getExercises().addAll(segments)
                    notifyDataSetChanged()
                }
                if (getSelectedSessionFromclick <= 0) {

                    segments.map { }


                    println("## SE LLENA ADAPTER SESSION ")
                    // toSet removes duplicate session names before SessionComparator orders them.
                    val sessionListWithoutRepeat =
                        lista.toSet().toList().sortedWith(SessionComparator())
                    println("## LA LISTA SESS : $sessionListWithoutRepeat")
                }
            }
        })

        // Also covers the branch without a unit argument, where listaUnidades stays empty, so
        // sessions load with the unit still null.
        if (listaUnidades.isEmpty()) {
            println("## CARGANDO SESIONES CUANDO NO EXISTEN UNIDADES")
            myViewModel.loadSessions(getCourseId, getPeriod, getGroup, getUnit)
        }

        (activity as MainActivity).hideBottomNavigation()

        //CLICK HANDLERS
        viewDataBinding.btnBack.setOnClickListener { myViewModel.onBackTapped.value = Unit }
        viewDataBinding.btnWebLink.setOnClickListener {
            openWebView("http://school.example/")
        }

        navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("IsForumAnswerArgs")
            ?.observe(
                viewLifecycleOwner,
                Observer<Boolean> { })


        myViewModel.apply {
            // Without a period, both labels are set to empty strings.
            romanNumberLive.value = period?.romanNumber ?: ""
            numberLetterLive.value = period?.numberLetter ?: ""
        }

        myViewModel.loadingLive.observe(viewLifecycleOwner, Observer<Any?> { })

    }

    /**
     * Kept on the fragment instance, so it is not reset when only the view is rebuilt.
     */
    private var onResumeCount = 0 // Variable de conteo de pasos en onResume

    override fun reloadOnResume() {
        onResumeCount++ // Incrementar el contador de pasos en onResume

        if (onResumeCount <= 1) {
            // Replays the click on the remembered session row only on the first resume, and only
            // if that row's view holder is currently laid out.
            viewDataBinding.rvSessions.findViewHolderForAdapterPosition(sessionPosition ?: 0)?.itemView?.performClick()
        }

        if (reloadOnReturn) {
            println("### RECARGANDO MURO AL REGRESAR DESDE MAKEHOMEWORK")
            val teacherController = savedControllerForBack
            if (teacherController != null) {
                // Restores the filters saved before leaving for the homework screen, so the list
                // reflects any submission.
                myViewModel.loadExercises(
                    teacherController.course,
                    teacherController.group,
                    teacherController.period,
                    teacherController.unit,
                    teacherController.session
                )
                reloadOnReturn = false
            }
        }
    }

    /**
     * Resets the spinner suppression and records that a session was tapped before loading its
     * exercises.
     */
    override fun onSessionSelected(session: CategoryView) {
        firstTime = false
        suppressReloadFromSpinner = 0
        getSelectedSessionFromclick++
        println("###EL PERIODO ES : $session")
        println("###SESION IS SELECT CLICK")
        myViewModel.loadExercises(
            courseId = session.course
                ?: "",
            group = if (session.group.equals(
                    "000",
                    false
                ) || course?.group.equals("000", false)
            ) {
                null
            } else {
                if ((course?.group).isNullOrEmpty()) {
                    null
                } else session.group ?: course?.group
            },
            period = period?.periodNum,
            unitId = getUnit,
            session = session.session
        )

    }

    override fun onEmptySessions() {
        println("## NO EXISTEN SESIONES, SE EJECUTA MURO CURSOS")
        println("## LA UNIDAD A USAR ES: $getUnit")
        // With no sessions, the course's exercises load unfiltered by session, using the course's
        // own group as is.
        myViewModel.loadExercises(
            courseId = course?.courseId
                ?: "", course?.group, period?.periodNum, getUnit, null
        )
    }

    override fun onExerciseClick(exercise: ExerciseView) {

        // Type "E" carries its URL in text and opens in the in-app web view; like every branch it
        // bumps the suppression counter before leaving.
        if (exercise.type == "E") {
            suppressReloadFromSpinner += 1
            val webViewNavigate = bundleOf("urlInterest" to exercise.text)
            navController.navigate(R.id.webViewFragment, webViewNavigate)
        } else {
            val exerciseBundle: Bundle
            val destination: Int
            // answered == true treats a null answered as not answered, so such exercises fall
            // through to the final branch.
            if (exercise.type.equals(
                    "R",
                    ignoreCase = true
                ) && exercise.answer.equals("S", ignoreCase = true) && exercise.answered == true
            ) {
                suppressReloadFromSpinner += 1
                destination = R.id.exerciseDetailFragment
                // Only this branch adds BUNDLE_FORUM_ANSWERED, for an answered "R" exercise whose
                // answer flag is "S".
                exerciseBundle = bundleOf(
                    "exerciseBundle" to exercise,
                    "RUBRIC_BUNDLE_KEY" to exercise.rubrics,
                    "RUBRIC_PERIOD_BUNDLE_KEY" to period,
                    "RUBRIC_NAME_BUNDLE_KEY" to getCourseName,
                    "BUNDLE_FORUM_ANSWERED" to true
                )
            } else if ((exercise.type.equals(
                    "A",
                    ignoreCase = true
                ) || exercise.type.equals(
                    "RR",
                    ignoreCase = true
                )) && exercise.answer.equals("S", ignoreCase = true) && exercise.answered == true
            ) {
                println("## MOSTRAR FRAGMENT CON RESPUESTA ##")
                suppressReloadFromSpinner += 1
                // Answered "A" or "RR" exercises, compared case-insensitively, go to the review
                // screen without rubrics; "rr", "s", true lands here.
                destination = R.id.reviewHomeworkFragment
                exerciseBundle = bundleOf(
                    "exerciseBundle" to exercise,
                    "RUBRIC_PERIOD_BUNDLE_KEY" to period,
                    "RUBRIC_NAME_BUNDLE_KEY" to getCourseName
                )
            } else if (((exercise.type.equals(
                    "A",
                    ignoreCase = true
                ) || exercise.type.equals(
                    "R",
                    ignoreCase = true
                )
                        ) && exercise.answer.equals("S", ignoreCase = true) && exercise.answered == false)
            ) {
                println("## MOSTRAR CUADRO CON FECHA RESTANTE PARA ENVIAR TAREA")
                suppressReloadFromSpinner += 1
                // An unanswered "A" or "R" exercise gets the same destination and bundle as the
                // default branch below.
                destination = R.id.exerciseDetailFragment
                exerciseBundle = bundleOf(
                    "exerciseBundle" to exercise,
                    "RUBRIC_BUNDLE_KEY" to exercise.rubrics,
                    "RUBRIC_PERIOD_BUNDLE_KEY" to period,
                    "RUBRIC_NAME_BUNDLE_KEY" to getCourseName
                )
            } else {
                suppressReloadFromSpinner += 1
                destination = R.id.exerciseDetailFragment
                exerciseBundle = bundleOf(
                    "exerciseBundle" to exercise,
                    "RUBRIC_BUNDLE_KEY" to exercise.rubrics,
                    "RUBRIC_PERIOD_BUNDLE_KEY" to period,
                    "RUBRIC_NAME_BUNDLE_KEY" to getCourseName
                )
            }
            navController.navigate(destination, exerciseBundle)
        }
    }

    override fun onSessionPositionChanged(category: CategoryView, position: Int) {
        sessionPosition = position
    }

    override fun onToastMessage(message: String?) {
        showToast(message)
    }

    override fun openOnlineClass(link: String?, typeOnlineClass: String) {
        println("### CURSO : $link")
        val storeLink: String
        val appPackage: String

        // Codes "1", "2" and "3" select a store link and package from string resources; any other
        // code leaves both empty, and the method then does nothing.
        when (typeOnlineClass) {
            "1" -> {
                storeLink = getString(R.string.download_zoom)
                appPackage = getString(R.string.package_zoom)
            }

            "2" -> {
                storeLink = getString(R.string.download_meet)
                appPackage = getString(R.string.package_meet)
            }

            "3" -> {
                storeLink = getString(R.string.download_teams)
                appPackage = getString(R.string.package_teams)
            }

            else -> {
                storeLink = ""
                appPackage = ""
            }
        }

        if (appPackage.isNotEmpty()) {
            val intent =
                requireActivity().packageManager.getLaunchIntentForPackage(appPackage)
            // A launch intent for the package means the app is installed, so the meeting link is
            // opened with ACTION_VIEW, but only if some activity resolves it.
            if (intent != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                }
            } else {
                // If the app is not installed, its store link opens instead.
                if (storeLink.isNotEmpty()) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(storeLink)
                        )
                    )
                }
            }
        }
    }

    override fun openWebView(link: String?) {
        // A null link is ignored rather than passing a null URL to the web view.
        if (link != null) {
            val tuto = bundleOf("urlInterest" to link)
            navController.navigate(R.id.webViewFragment, tuto)
        }
    }

    fun showTeacherInfo(teacherName: String, name: String?) {
        // The teacher name is shown with a "Prof: " prefix.
        myViewModel.teacherNameLive.value = "Prof: $teacherName"
        myViewModel.courseNameLive.value = name
    }

}
