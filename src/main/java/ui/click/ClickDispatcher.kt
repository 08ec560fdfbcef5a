/*
 * Routes clicks from many dialogs, fragments and one activity through a single listener. The
 * constructor fixes an integer kind and a target object. onClick casts the target to the type that
 * kind expects and performs that screen's action. Most kinds dismiss a dialog or pop the
 * navigation back stack. Others toggle video playback, switch a calendar to week mode, start a
 * qualification file download, advance a tutorial or re-post an exam page. Kind and target must be
 * paired correctly at construction, since a mismatched pair only fails with a ClassCastException
 * when the click happens.
 */
package ui.click

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.prolificinteractive.materialcalendarview.CalendarMode
import java.net.URLEncoder
import pe.com.priririo.cubicol.domain.usecase.downloadQualification.GetDownloadQualificationFileUseCase
import pe.com.priririo.cubicol.domain.usecase.login.GetSaveUserLoggedUseCase
import pe.com.priririo.cubicol.features.dialog.chooseUnit.ChooseUnitDialogFragment
import pe.com.priririo.cubicol.features.dialog.newClassNotification.NotClassBottomSheet
import pe.com.priririo.cubicol.features.ui.attendance.AttendanceFragment
import pe.com.priririo.cubicol.features.ui.calendar.MyCalendarFragment
import pe.com.priririo.cubicol.features.ui.config_not.ConfigNotFragment
import pe.com.priririo.cubicol.features.ui.courier.ComposeReplyFragment
import pe.com.priririo.cubicol.features.ui.enrollment.EnrollmentStudentFragment
import pe.com.priririo.cubicol.features.ui.fileExplorer.FileExplorerFragment
import pe.com.priririo.cubicol.features.ui.gallery.GalleryFragment
import pe.com.priririo.cubicol.features.ui.incidents.IncidenceFragment
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.medical_attention.MedicalFragment
import pe.com.priririo.cubicol.features.ui.news_novelties.NewsNoveltiesFragment
import pe.com.priririo.cubicol.features.ui.payments.PaymentFragment
import pe.com.priririo.cubicol.features.ui.publish.PublishFragment
import pe.com.priririo.cubicol.features.ui.qualificationV2.QualificationV2Fragment
import pe.com.priririo.cubicol.features.ui.school_timetable.ScheduleFragment
import pe.com.priririo.cubicol.features.ui.tutorial.TutorialActivity
import pe.com.priririo.cubicol.features.ui.videoPreview.VideoPreviewFragment
import pe.com.priririo.cubicol.features.ui.virtualExam.VirtualExamFragment
import pe.com.priririo.cubicol.features.ui.virtualExam.webViewExam.StartExamFragment
import pe.cubicol.android.nsfatima.R
import pe.com.priririo.cubicol.features.ui.e_learning.exam.ExamFragment
import option.OptionDialog
import dialog.ConfirmDialog
import config.ConfigNotDialog
import newapp.NewAppDialog
import gallery.GalleryDialog
import app.ui.preview.PreviewQualificationDialogFragment
import app.dialog.NoticeDialog
import action.ActionDialog
import qualification.FamilyDownloadCallback
import qualification.StudentDownloadCallback
import app.tutorial.TutorialStatusCallback

// Click listener shared by several screens; [kind] picks the action applied to [target].
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view is ignored by every branch except kind 25, which forwards it. Any kind not
     * listed, including values above 28, falls into the exam reload branch rather than being
     * rejected.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val h = target as ReleaseVideoHolder
                // Playback state comes from the holder's own flag, not from the video view, so the
                // flag is flipped after each call to stay in step. For example, false starts
                // playback and then becomes true.
                if (!h.isPlaying) h.binding.videoView.start() else h.binding.videoView.pause()
                h.isPlaying = !h.isPlaying
            }
            // The stored confirm callback runs first, and only then is the fragment dismissed.
            1 -> { val f = target as ExamFragment; f.onConfirm.invoke(); f.dismiss() }
            2 -> { val d = target as OptionDialog; d.dismiss() }
            3 -> {
                val d = target as ChooseUnitDialogFragment
                // Closing without choosing clears any selection made so far
                val units = d.units
                // A null or empty list skips the loop, and otherwise every unit's flag is reset in
                // place before the dialog closes.
                if (!units.isNullOrEmpty()) {
                    for (unit in units) unit.isSelected = false
                }
                d.dismiss()
            }
            4 -> { val d = target as ConfirmDialog; d.dismiss() }
            5 -> {
                val d = target as ConfigNotDialog
                // Both leading arguments are passed as null, so only the dialog's current
                // configNotifications list reaches the saver. This branch does not dismiss the
                // dialog.
                d.saver.saveConfigNotification(null, null, d.configNotifications)
            }
            6 -> { val s = target as NotClassBottomSheet; s.dismiss() }
            7 -> {
                val d = target as NewAppDialog; val url = d.pkNewUrl
                // Opens the dialog's pkNewUrl with ACTION_VIEW, and setPackage limits resolution
                // of the intent to that one package.
                val intent = Intent(Intent.ACTION_VIEW); intent.data = Uri.parse(url)
                intent.setPackage("com.android.vending"); d.startActivity(intent)
            }
            8 -> {
                val d = target as GalleryDialog
                d.dismiss()
            }
            9 -> {
                val d = target as PreviewQualificationDialogFragment
                d.dismiss()
            }
            10 -> {
                val d = target as NoticeDialog
                d.dismiss()
            }
            11 -> {
                val d = target as ActionDialog
                // onAction is optional, so when it is null only the dismiss happens.
                d.onAction?.invoke()
                d.dismiss()
            }
            12 -> { (target as AttendanceFragment).navController.popBackStack() }
            13 -> {
                val f = target as MyCalendarFragment
                // The month button is tinted white and the week button gets the user's primary
                // color, marking week as the active mode. parseColor accepts strings such as
                // "#RRGGBB" and throws IllegalArgumentException on unparsable input.
                f.getViewDataBinding().monthButton.drawable.setTint(f.resources.getColor(R.color.White))
                f.getViewDataBinding().weekButton.drawable.setTint(
                    Color.parseColor(f.preferences.getPrimaryColor()))
                // commit applies the edited state, so the calendar shows one week at a time.
                f.getViewDataBinding().calendarView.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit()
            }
            14 -> {
                val f = target as ConfigNotFragment
                f.navController.popBackStack()
            }
            // Unlike the neighbouring branches, this delegates back handling to the fragment
            // instead of popping the stack here.
            15 -> { (target as ComposeReplyFragment).handleBackNavigation() }
            // This fragment's controller is looked up through NavHostFragment rather than read
            // from a navController property.
            16 -> { NavHostFragment.findNavController(target as EnrollmentStudentFragment).popBackStack() }
            17 -> { (target as FileExplorerFragment).navController.popBackStack() }
            18 -> {
                val f = target as GalleryFragment
                f.navController.popBackStack()
            }
            // These screens return home through their hosting activity, which must be a
            // MainActivity for the cast to succeed.
            19 -> { ((target as IncidenceFragment).activity as MainActivity).redirectHome() }
            20 -> { ((target as MedicalFragment).activity as MainActivity).redirectHome() }
            21 -> { (target as NewsNoveltiesFragment).navController.popBackStack() }
            22 -> { (target as PaymentFragment).navController.popBackStack() }
            23 -> { (target as PublishFragment).navController.popBackStack() }
            24 -> {
                val f = target as QualificationV2Fragment
                val myViewModel = f.myViewModel
                val period = f.currentPeriodNum
                // The loading indicator is switched on here, and nothing in this branch switches
                // it off.
                myViewModel.showLoading(true)
                val preferences = myViewModel.preferences
                // Family accounts download the child's report, other accounts their own
                if (preferences.getUserType().equals("FAM", true)) {
                    // The two parameter sets differ only in the sixth value: the child code for
                    // family accounts, the user code otherwise. Both pass the fragment's current
                    // period number last.
                    val params = GetDownloadQualificationFileUseCase.Params(
                        preferences.getSchoolCode(), preferences.getUserName(), preferences.getToken(),
                        preferences.getUserType(), preferences.getYear(), preferences.getChildCode(), period)
                    println("### EL CODIGO DE HIJO ES: " + preferences.getChildCode())
                    // The use case runs in the view model's scope, tying the request to the view
                    // model's lifetime. The family and student callbacks each receive the view
                    // model.
                    myViewModel.downloadQualificationFileUseCase.invoke(
                        myViewModel.viewModelScope, params, FamilyDownloadCallback(myViewModel))
                } else {
                    val params = GetDownloadQualificationFileUseCase.Params(
                        preferences.getSchoolCode(), preferences.getUserName(), preferences.getToken(),
                        preferences.getUserType(), preferences.getYear(), preferences.getUserCode(), period)
                    println("### EL CODIGO DE HIJO ES: " + preferences.getChildCode())
                    myViewModel.downloadQualificationFileUseCase.invoke(
                        myViewModel.viewModelScope, params, StudentDownloadCallback(myViewModel))
                }
            }
            // Hands both the fragment and the clicked view to the fragment's static fetch helper.
            25 -> { ScheduleFragment.fetchSchoolTimetable(target as ScheduleFragment, v) }
            26 -> {
                val a = target as TutorialActivity
                val viewModel = a.viewModel
                val params = GetSaveUserLoggedUseCase.Params(viewModel.preferences.getLoggedUserId())
                // The logged-user save is issued on every tap, not only on the last page, and its
                // result goes to TutorialStatusCallback.
                viewModel.saveUserLoggedUseCase.invoke(viewModel.viewModelScope, params, TutorialStatusCallback)
                // Page 2 is the last page. A tap there starts MainActivity. On earlier pages the
                // index is incremented and the pager follows, for example currentPage 1 becomes 2
                // and the pager shows item 2.
                if (a.currentPage == 2) {
                    a.startActivity(Intent(a, MainActivity::class.java))
                } else {
                    a.currentPage += 1
                    a.getViewDataBinding().viewPager.currentItem = a.currentPage
                }
            }
            27 -> { (target as VideoPreviewFragment).navController.popBackStack() }
            28 -> { (target as VirtualExamFragment).navController.popBackStack() }
            else -> {
                val f = target as StartExamFragment
                println("##### RELOAD")
                // The token is URL-encoded into a form body, so characters such as & or = inside
                // it cannot split the key=value pair.
                val postData = "token=" + URLEncoder.encode(f.token, "UTF-8")
                f.getViewDataBinding().myWebView
                    .postUrl(f.examUrl ?: "", postData.toByteArray(Charsets.UTF_8))
            }
        }
    }
}
