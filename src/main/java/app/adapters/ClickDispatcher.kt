/*
 * Routes clicks from many screens through one View.OnClickListener. The integer kind picks a
 * branch of the when expression, and target is cast to the class that branch expects. Branches
 * toggle or hide views, dismiss dialogs, open the main drawer, navigate with a bundle, launch
 * intents, or start use-case calls on a view model's scope. Kind and target must be paired
 * correctly at construction, because a mismatched target throws ClassCastException only when the
 * click happens. Any kind outside 0 to 28 falls to the last branch, which treats target as the
 * tutorial activity.
 */
package app.adapters

import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import com.prolificinteractive.materialcalendarview.CalendarMode
import java.io.File
import pe.com.priririo.cubicol.domain.usecase.downloadQualification.GetDownloadQualificationFileUseCase
import pe.com.priririo.cubicol.domain.usecase.login.GetSaveUserLoggedUseCase
import pe.com.priririo.cubicol.features.dialog.newClassNotification.NotClassBottomSheet
import pe.com.priririo.cubicol.features.ui.attendance.AttendanceFragment
import pe.com.priririo.cubicol.features.ui.calendar.MyCalendarEventFragment
import pe.com.priririo.cubicol.features.ui.calendar.MyCalendarFragment
import pe.com.priririo.cubicol.features.ui.config_not.ConfigNotFragment
import pe.com.priririo.cubicol.features.ui.courier.ComposeReplyFragment
import pe.com.priririo.cubicol.features.ui.courier.CourierFragment
import pe.com.priririo.cubicol.features.ui.e_learning.exam.ExamFragment
import pe.com.priririo.cubicol.features.ui.enrollment.EnrollmentStudentFragment
import pe.com.priririo.cubicol.features.ui.fileExplorer.FileExplorerFragment
import pe.com.priririo.cubicol.features.ui.gallery.GalleryFragment
import pe.com.priririo.cubicol.features.ui.incidents.IncidenceFragment
import pe.com.priririo.cubicol.features.ui.login.LoginActivity
import pe.com.priririo.cubicol.features.ui.main.MainActivity
import pe.com.priririo.cubicol.features.ui.medical_attention.MedicalFragment
import pe.com.priririo.cubicol.features.ui.news_novelties.NewsNoveltiesFragment
import pe.com.priririo.cubicol.features.ui.payments.PaymentFragment
import pe.com.priririo.cubicol.features.ui.qualification.QualificationFragment
import pe.com.priririo.cubicol.features.ui.school_timetable.ScheduleFragment
import pe.com.priririo.cubicol.features.ui.tutorial.TutorialActivity
import pe.cubicol.android.nsfatima.R
import dialog.ConfirmDialog
import app.dialog.DismissibleDialog
import app.dialog.InfoDialog
import app.dialog.NoticeDialog
import app.forum.ShowCommentsDialogFragment
import app.qualification.FamilyQualificationCallback
import app.qualification.StudentQualificationCallback
import app.tutorial.TutorialStatusCallback
import app.ui.preview.PreviewQualificationDialogFragment
import gallery.GalleryDialog
import imagedetail.ImageDetailDialog
import ui.click.ReleaseAttachHolder

/**
 * Shared click listener: `kind` selects which screen's handler runs and
 * `target` is the object that handler acts on.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Only kind 28 passes the clicked view on; every other branch ignores it and works on target
     * alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as PaymentAdapter).onAttach.invoke()
            // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE, and VISIBLE
            // becomes GONE, so a collapsed row takes no space.
            1 -> (target as RubricAdapter.RubricHolder).itemBinding.let { b -> b.lyHomeworkAnswerDetail.visibility = if (b.lyHomeworkAnswerDetail.visibility != View.VISIBLE) View.VISIBLE else View.GONE }
            // Nothing in this listener makes the notice visible again, so it stays hidden until
            // other code resets it.
            2 -> (target as ReleaseAttachHolder).binding.noticeLayout.visibility = View.GONE
            3 -> (target as ExamFragment).apply {
                println("#### CLIC EXAMEN")
                // Navigation happens only with a non-empty URL; an empty one shows a toast
                // instead, so the exam screen never receives a blank address.
                if (url.isNotEmpty()) {
                    // The bundle key is a plain string, so the destination must read exactly the
                    // same key.
                    val bundle = bundleOf("BUNDLE_URL_EXAM" to url)
                    navController.navigate(R.id.startExamFragment, bundle)
                } else showToast("No hay una url para el examen")
            }
            4 -> (target as DismissibleDialog).dismiss()
            // The confirm callback runs before dismiss, so the action fires while the dialog is
            // still attached.
            5 -> (target as ConfirmDialog).apply { onConfirm.invoke(); dismiss() }
            // Resets the reply state: the targeted comment position and id are cleared, the reply
            // text is emptied and its container hidden, then clearReplyInput runs.
            6 -> (target as ShowCommentsDialogFragment).apply { commentPosition = null; replyCommentId = null; binding.replyText.setText(""); binding.replyContainer.visibility = View.GONE; clearReplyInput() }
            7 -> (target as ImageDetailDialog).dismiss()
            // The bundle carries the push data, period and course. Navigation runs before dismiss,
            // so the sheet's navController and fields are still in use when the new screen is
            // requested.
            8 -> (target as NotClassBottomSheet).apply {
                val bundle = bundleOf(
                    "notifyBundle" to pushData,
                    "PeriodKey" to period,
                    "courseDataBundle" to course
                )
                navController.navigate(R.id.courseDetailFragment, bundle)
                dismiss()
            }
            9 -> (target as GalleryDialog).showPopupMenu()
            // Shares the file at pathArg.value through the app's FileProvider.
            10 -> (target as PreviewQualificationDialogFragment).apply {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "*/*"
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(Intent.EXTRA_SUBJECT, "")
                    putExtra(Intent.EXTRA_TEXT, "")
                    // The authority is the package name plus ".fileprovider". The provider must be
                    // declared with that authority and a path that covers the file, or
                    // getUriForFile throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".fileprovider",
                        File(pathArg.value)
                    )
                    // EXTRA_STREAM carries the content URI, not the raw file path.
                    putExtra(Intent.EXTRA_STREAM, uri)
                }
                startActivity(intent)
            }
            11 -> (target as InfoDialog).dismiss()
            12 -> (target as NoticeDialog).dismiss()
            // Kinds 13, 16, 19, 20, 21, 25 and 26 all open the main menu. They require the
            // fragment to be hosted in MainActivity, or the cast throws.
            13 -> (target as AttendanceFragment).apply {
                (activity as MainActivity).openMenu()
            }
            // Switches to month view: the week button is tinted white and the month button takes
            // the theme color. Color.parseColor throws IllegalArgumentException if the stored
            // color string is malformed. Unlike kind 15, this branch also enables cached calendar
            // position before committing.
            14 -> (target as MyCalendarEventFragment).apply {
                viewDataBinding.weekButton.drawable.setTint(resources.getColor(R.color.White))
                viewDataBinding.monthButton.drawable.setTint(Color.parseColor(session.getThemeColor()))
                viewDataBinding.calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).isCacheCalendarPositionEnabled(true).commit()
            }
            15 -> (target as MyCalendarFragment).apply {
                viewDataBinding.weekButton.drawable.setTint(resources.getColor(R.color.White))
                viewDataBinding.monthButton.drawable.setTint(Color.parseColor(preferences.getThemeColor()))
                viewDataBinding.calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit()
            }
            16 -> (target as ConfigNotFragment).apply {
                (activity as MainActivity).openMenu()
            }
            // canSave is cleared before the picker opens.
            17 -> (target as ComposeReplyFragment).apply {
                canSave = false
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                )
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                )
                filePickerLauncher.launch(
                            Intent()
                                .setType("*/*")
                                .setAction(Intent.ACTION_GET_CONTENT)
                        )
            }
            // Opens the start drawer and locks the end drawer closed so it cannot be swiped open.
            18 -> (target as CourierFragment).apply {
                (activity as MainActivity).viewDataBinding.drawerLayout.openDrawer(Gravity.START)
                (activity as MainActivity).viewDataBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END)
            }
            19 -> (target as EnrollmentStudentFragment).apply {
                (activity as MainActivity).openMenu()
            }
            20 -> (target as FileExplorerFragment).apply {
                (activity as MainActivity).openMenu()
            }
            21 -> (target as GalleryFragment).apply {
                (activity as MainActivity).openMenu()
            }
            // Back navigation pops this screen off the navigation stack.
            22 -> (target as IncidenceFragment).apply {
                navController.popBackStack()
            }
            // Signing out first clears the cached Google account, so the sign-in intent shows the
            // account chooser again. The result comes back to LoginActivity under RC_SIGN_IN.
            23 -> (target as LoginActivity).apply {
                googleSignInClient.signOut()
                startActivityForResult(googleSignInClient.signInIntent, LoginActivity.RC_SIGN_IN)
            }
            24 -> (target as MedicalFragment).apply {
                navController.popBackStack()
            }
            25 -> (target as NewsNoveltiesFragment).apply {
                (activity as MainActivity).openMenu()
            }
            26 -> (target as PaymentFragment).apply {
                (activity as MainActivity).openMenu()
            }
            // Loading is shown before the download starts; the callback passed here receives the
            // download's result.
            27 -> (target as QualificationFragment).apply {
                myViewModel.showLoading(true)
                val preferences = myViewModel.preferences
                // Parameter order is school, year, user, user type, period, the child or student
                // code, and an empty last value.
                when {
                    // The match ignores case, so "fam" also takes the family path. That path sends
                    // the child code and a FamilyQualificationCallback; every other user type
                    // sends the student code with a StudentQualificationCallback.
                    preferences.getUserType().equals("FAM", true) -> {
                        val params = GetDownloadQualificationFileUseCase.Params(
                            preferences.getSchoolCode(),
                            preferences.getYear(),
                            preferences.getUserCode(),
                            preferences.getUserType(),
                            preferences.getPeriodCode(),
                            preferences.getChildCode(),
                            ""
                        )
                        println("### EL CODIGO DE HIJO ES: " + preferences.getChildCode())
                        // Running on viewModelScope ties the download to the view model's lifetime
                        // rather than the fragment's.
                        myViewModel.downloadUseCase.invoke(myViewModel.viewModelScope, params, FamilyQualificationCallback(myViewModel))
                    }
                    else -> {
                        val params = GetDownloadQualificationFileUseCase.Params(
                            preferences.getSchoolCode(),
                            preferences.getYear(),
                            preferences.getUserCode(),
                            preferences.getUserType(),
                            preferences.getPeriodCode(),
                            preferences.getStudentCode(),
                            ""
                        )
                        println("### EL CODIGO DE HIJO ES: " + preferences.getChildCode())
                        myViewModel.downloadUseCase.invoke(myViewModel.viewModelScope, params, StudentQualificationCallback(myViewModel))
                    }
                }
            }
            // This branch passes the clicked view to onScheduleClick, so the handler receives the
            // tapped view along with the fragment.
            28 -> ScheduleFragment.onScheduleClick(target as ScheduleFragment, view)
            else -> (target as TutorialActivity).apply {
                // The logged user id is saved on viewModelScope, and MainActivity starts right
                // away without waiting for that save to finish.
                val params = GetSaveUserLoggedUseCase.Params(viewModel.preferences.getLoggedUserId())
                viewModel.saveUserLoggedUseCase.invoke(viewModel.viewModelScope, params, TutorialStatusCallback)
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

}
