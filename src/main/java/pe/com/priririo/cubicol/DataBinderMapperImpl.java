/*
 * Turns an inflated view into its typed binding object for one of 122 layouts, and turns a root
 * tag string back into a layout resource id. A binding request first maps the resource id to an
 * internal number from 1 to 122 through layoutIds. Numbers 1 to 100 are handled by the switch in
 * getDataBinder, and numbers 101 to 122 by bindPublishLayouts, which is chosen by integer
 * arithmetic on that number. Every branch compares the view's tag with the exact string for its
 * layout and throws if they differ, so a binding is built only for a view carrying the tag its
 * class expects. InnerLayoutIdLookup.sKeys holds the reverse map that getLayoutId reads, and
 * collectDependencies hands the runtime one further mapper. All tables are static and filled once
 * in static initialisers, so instances hold no state of their own.
 */
package pe.com.priririo.cubicol;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pe.cubicol.android.nsfatima.R;

import databinding.ActivityLoginBinding;
import databinding.ActivityMainBinding;
import databinding.ActivitySplashBinding;
import databinding.ActivityTutorialBindingImpl;
import databinding.BottomSheetAttachInvoiceBinding;
import databinding.BottomSheetNotClassBinding;
import databinding.BottomSheetStartExamBinding;
import databinding.DialogFragmentAdvertisingBinding;
import databinding.DialogFragmentChooseUnitBinding;
import databinding.DialogFragmentCloseBinding;
import databinding.DialogFragmentConfigNotBinding;
import databinding.DialogFragmentPhotoBinding;
import databinding.DialogFragmentPreviewBookLibraryBinding;
import databinding.DialogFragmentPreviewFileBinding;
import databinding.DialogFragmentPreviewQualificationBinding;
import databinding.DialogFragmentPreviewVideoBinding;
import databinding.DialogFragmentSessionExpiredBinding;
import databinding.DialogFragmentShowAnswerExamBinding;
import databinding.DialogFragmentShowCommentsBinding;
import databinding.DialogFragmentSummaryQualBinding;
import databinding.DialogImageDetailBinding;
import databinding.DialogNewAppBinding;
import databinding.DialogShowHomeworkCalificationBinding;
import databinding.FragmentAttendanceBinding;
import databinding.FragmentCalendarBinding;
import databinding.FragmentClassroomBindingImpl;
import databinding.FragmentComposeReplyBinding;
import databinding.FragmentConfigNotBinding;
import databinding.FragmentCourierBinding;
import databinding.FragmentCourierReadBinding;
import databinding.FragmentCourseDetailBinding;
import databinding.FragmentEnrollmentStudentBinding;
import databinding.FragmentExerciseDetailBinding;
import databinding.FragmentFileExplorerBinding;
import databinding.FragmentFinishBinding;
import databinding.FragmentGalleryBinding;
import databinding.FragmentIncidenceBinding;
import databinding.FragmentLibraryBinding;
import databinding.FragmentLibraryDetailBinding;
import databinding.FragmentMakeHomeworkBinding;
import databinding.FragmentMedicalBinding;
import databinding.FragmentMenuBinding;
import databinding.FragmentMenuCourierBinding;
import databinding.FragmentMyCalendarBinding;
import databinding.FragmentMyCalendarEventBinding;
import databinding.FragmentNewsNoveltiesBinding;
import databinding.FragmentPaymentBinding;
import databinding.FragmentPublishBinding;
import databinding.FragmentQualificationBinding;
import databinding.FragmentQualificationV2Binding;
import databinding.FragmentReviewHomeworkBinding;
import databinding.FragmentReviewTeacherAnswerBinding;
import databinding.FragmentScheduleBinding;
import databinding.FragmentStartExamBindingImpl;
import databinding.FragmentTeacherBinding;
import databinding.FragmentTeacherDetailBinding;
import databinding.FragmentTeacherSummaryBinding;
import databinding.FragmentVideoPreviewBindingImpl;
import databinding.FragmentVirtualExamBindingImpl;
import databinding.FragmentWebViewBinding;
import databinding.ItemActivitiesBindingImpl;
import databinding.ItemActivityCalendarBinding;
import databinding.ItemAlbumBinding;
import databinding.ItemAttachFilesBinding;
import databinding.ItemAttachFilesHomeworkBinding;
import databinding.ItemAttachReadCourierBinding;
import databinding.ItemAttendanceBindingImpl;
import databinding.ItemAttendanceNoteBindingImpl;
import databinding.ItemAttendanceTypeBindingImpl;
import databinding.ItemBookBindingImpl;
import databinding.ItemCalendarFilterBindingImpl;
import databinding.ItemCategoryBindingImpl;
import databinding.ItemChildBindingImpl;
import databinding.ItemClassroomRecordBindingImpl;
import databinding.ItemCompetencyBinding;
import databinding.ItemConductNoteBinding;
import databinding.ItemConfigNotBinding;
import databinding.ItemCourseNoteBindingImpl;
import databinding.ItemCourseNoteDetailBinding;
import databinding.ItemCoursesBinding;
import databinding.ItemCustomAutocompleteBindingImpl;
import databinding.ItemDownloadAttachShowHwBinding;
import databinding.ItemEmailBindingImpl;
import databinding.ItemExerciseBindingImpl;
import databinding.ItemExerciseVideoBindingImpl;
import databinding.ItemFilesBinding;
import databinding.ItemForumCommentBinding;
import databinding.ItemForumSubCommentBinding;
import databinding.ItemGeneralTopBinding;
import databinding.ItemHomeworkAnswersDetailBinding;
import databinding.ItemIncidentsBindingImpl;
import databinding.ItemInternalMenuRightBindingImpl;
import databinding.ItemMedicalBindingImpl;
import databinding.ItemMenuCourierBindingImpl;
import databinding.ItemMenuOptionBinding;
import databinding.ItemMenuRightOptionBindingImpl;
import databinding.ItemNotificationBinding;
import databinding.ItemPaymentBindingImpl;
import databinding.ItemPeriodBindingImpl;
import databinding.ItemPhotoBinding;
import databinding.ItemPublishAlbumGalleryBindingImpl;
import databinding.ItemPublishEventBinding;
import databinding.ItemPublishGalleryBinding;
import databinding.ItemPublishGalleryInnerBindingImpl;
import databinding.ItemPublishNewsBinding;
import databinding.ItemPublishOnlineClassBinding;
import databinding.ItemPublishReleaseAttachBinding;
import databinding.ItemPublishReleaseBinding;
import databinding.ItemPublishReleasePdfBinding;
import databinding.ItemPublishReleaseVideoBinding;
import databinding.ItemPublishVideoBinding;
import databinding.ItemReadAttachFilesBindingImpl;
import databinding.ItemStatisticsNoteBindingImpl;
import databinding.ItemTeacherAnswerBindingImpl;
import databinding.ItemTeacherCourseBindingImpl;
import databinding.ItemTypeLibraryBinding;
import databinding.ItemUnitBindingImpl;
import databinding.ItemVirtualExamBinding;
import databinding.ItemVirtualExamFirstAttemptBinding;
import databinding.ItemVirtualExamMultipleAttemptBindingImpl;
import databinding.ItemWorksNewBinding;
import databinding.ItemWorksReviewNewBinding;

/**
 * Extends the runtime's DataBinderMapper, so the data binding runtime calls its overridden methods
 * to create bindings. It keeps three tables in step. layoutIds maps a resource id to an internal
 * number. The case labels in getDataBinder and bindPublishLayouts map that number to a tag and a
 * binding class. sKeys maps the tag back to the resource id. A new layout needs an entry in all
 * three under the same name, and an internal number whose range sends it to the method that holds
 * its case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to internal ids 1..122.
  public static final SparseIntArray layoutIds = new SparseIntArray(122);

  static {
    // Each put pairs an R.layout resource id with a dense internal number, and no number is used
    // twice. SparseIntArray.get returns 0 for a key that was never put, and getDataBinder reads 0
    // as "not one of these layouts", so 0 must never be given to a real layout here.
    layoutIds.put(R.layout.activity_login, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_splash, 3);
    // The table does not care which binding class a number leads to. Number 4 leads to a class
    // named with an Impl suffix and number 3 does not, and both are looked up the same way.
    layoutIds.put(R.layout.activity_tutorial, 4);
    layoutIds.put(R.layout.bottom_sheet_attach_invoice, 5);
    layoutIds.put(R.layout.bottom_sheet_not_class, 6);
    layoutIds.put(R.layout.bottom_sheet_start_exam, 7);
    // The numbers follow the alphabetical order of the layout names, as here where the dialog_
    // layouts start at 8 after the bottom_sheet_ ones. Keeping that order when a layout is
    // inserted in the middle means renumbering every later entry and its case label together.
    layoutIds.put(R.layout.dialog_fragment_advertising, 8);
    layoutIds.put(R.layout.dialog_fragment_choose_unit, 9);
    layoutIds.put(R.layout.dialog_fragment_close, 10);
    layoutIds.put(R.layout.dialog_fragment_config_not, 11);
    layoutIds.put(R.layout.dialog_fragment_photo, 12);
    layoutIds.put(R.layout.dialog_fragment_preview_book_library, 13);
    layoutIds.put(R.layout.dialog_fragment_preview_file, 14);
    layoutIds.put(R.layout.dialog_fragment_preview_qualification, 15);
    layoutIds.put(R.layout.dialog_fragment_preview_video, 16);
    layoutIds.put(R.layout.dialog_fragment_session_expired, 17);
    layoutIds.put(R.layout.dialog_fragment_show_answer_exam, 18);
    layoutIds.put(R.layout.dialog_fragment_show_comments, 19);
    layoutIds.put(R.layout.dialog_fragment_summary_qual, 20);
    layoutIds.put(R.layout.dialog_image_detail, 21);
    layoutIds.put(R.layout.dialog_new_app, 22);
    layoutIds.put(R.layout.dialog_show_homework_calification, 23);
    // The fragment_ layouts take numbers 24 to 60. They all sit below 101, so their cases must
    // stay in getDataBinder's own switch.
    layoutIds.put(R.layout.fragment_attendance, 24);
    layoutIds.put(R.layout.fragment_calendar, 25);
    layoutIds.put(R.layout.fragment_classroom, 26);
    layoutIds.put(R.layout.fragment_compose_reply, 27);
    layoutIds.put(R.layout.fragment_config_not, 28);
    layoutIds.put(R.layout.fragment_courier, 29);
    layoutIds.put(R.layout.fragment_courier_read, 30);
    layoutIds.put(R.layout.fragment_course_detail, 31);
    layoutIds.put(R.layout.fragment_enrollment_student, 32);
    layoutIds.put(R.layout.fragment_exercise_detail, 33);
    layoutIds.put(R.layout.fragment_file_explorer, 34);
    layoutIds.put(R.layout.fragment_finish, 35);
    layoutIds.put(R.layout.fragment_gallery, 36);
    layoutIds.put(R.layout.fragment_incidence, 37);
    layoutIds.put(R.layout.fragment_library, 38);
    layoutIds.put(R.layout.fragment_library_detail, 39);
    layoutIds.put(R.layout.fragment_make_homework, 40);
    layoutIds.put(R.layout.fragment_medical, 41);
    layoutIds.put(R.layout.fragment_menu, 42);
    layoutIds.put(R.layout.fragment_menu_courier, 43);
    layoutIds.put(R.layout.fragment_my_calendar, 44);
    layoutIds.put(R.layout.fragment_my_calendar_event, 45);
    layoutIds.put(R.layout.fragment_news_novelties, 46);
    layoutIds.put(R.layout.fragment_payment, 47);
    layoutIds.put(R.layout.fragment_publish, 48);
    layoutIds.put(R.layout.fragment_qualification, 49);
    // fragment_qualification_v2 is a layout of its own, with its own number, 50, and its own tag.
    // A view from fragment_qualification (49) never satisfies case 50's tag check.
    layoutIds.put(R.layout.fragment_qualification_v2, 50);
    layoutIds.put(R.layout.fragment_review_homework, 51);
    layoutIds.put(R.layout.fragment_review_teacher_answer, 52);
    layoutIds.put(R.layout.fragment_schedule, 53);
    layoutIds.put(R.layout.fragment_start_exam, 54);
    layoutIds.put(R.layout.fragment_teacher, 55);
    layoutIds.put(R.layout.fragment_teacher_detail, 56);
    layoutIds.put(R.layout.fragment_teacher_summary, 57);
    layoutIds.put(R.layout.fragment_video_preview, 58);
    layoutIds.put(R.layout.fragment_virtual_exam, 59);
    layoutIds.put(R.layout.fragment_web_view, 60);
    // The item_ layouts start at 61 and run to the end of the table. They straddle the 100
    // boundary, so they are split between the two binding methods.
    layoutIds.put(R.layout.item_activities, 61);
    layoutIds.put(R.layout.item_activity_calendar, 62);
    layoutIds.put(R.layout.item_album, 63);
    layoutIds.put(R.layout.item_attach_files, 64);
    layoutIds.put(R.layout.item_attach_files_homework, 65);
    layoutIds.put(R.layout.item_attach_read_courier, 66);
    layoutIds.put(R.layout.item_attendance, 67);
    layoutIds.put(R.layout.item_attendance_note, 68);
    layoutIds.put(R.layout.item_attendance_type, 69);
    layoutIds.put(R.layout.item_book, 70);
    layoutIds.put(R.layout.item_calendar_filter, 71);
    layoutIds.put(R.layout.item_category, 72);
    layoutIds.put(R.layout.item_child, 73);
    layoutIds.put(R.layout.item_classroom_record, 74);
    layoutIds.put(R.layout.item_competency, 75);
    layoutIds.put(R.layout.item_conduct_note, 76);
    layoutIds.put(R.layout.item_config_not, 77);
    layoutIds.put(R.layout.item_course_note, 78);
    layoutIds.put(R.layout.item_course_note_detail, 79);
    layoutIds.put(R.layout.item_courses, 80);
    layoutIds.put(R.layout.item_custom_autocomplete, 81);
    layoutIds.put(R.layout.item_download_attach_show_hw, 82);
    layoutIds.put(R.layout.item_email, 83);
    layoutIds.put(R.layout.item_exercise, 84);
    layoutIds.put(R.layout.item_exercise_video, 85);
    layoutIds.put(R.layout.item_files, 86);
    layoutIds.put(R.layout.item_forum_comment, 87);
    layoutIds.put(R.layout.item_forum_sub_comment, 88);
    layoutIds.put(R.layout.item_general_top, 89);
    layoutIds.put(R.layout.item_homework_answers_detail, 90);
    layoutIds.put(R.layout.item_incidents, 91);
    layoutIds.put(R.layout.item_internal_menu_right, 92);
    layoutIds.put(R.layout.item_medical, 93);
    layoutIds.put(R.layout.item_menu_courier, 94);
    layoutIds.put(R.layout.item_menu_option, 95);
    layoutIds.put(R.layout.item_menu_right_option, 96);
    layoutIds.put(R.layout.item_notification, 97);
    layoutIds.put(R.layout.item_payment, 98);
    layoutIds.put(R.layout.item_period, 99);
    // 100 is the last number with a case in getDataBinder's own switch. For it, (100 - 1) / 50 is
    // 1, so even without that case a view with this number would not be forwarded to
    // bindPublishLayouts.
    layoutIds.put(R.layout.item_photo, 100);
    // 101 is the first number handled by bindPublishLayouts, because (101 - 1) / 50 = 2 passes the
    // range test in getDataBinder. Every later number up to 150 would be forwarded the same way.
    layoutIds.put(R.layout.item_publish_album_gallery, 101);
    layoutIds.put(R.layout.item_publish_event, 102);
    layoutIds.put(R.layout.item_publish_gallery, 103);
    layoutIds.put(R.layout.item_publish_gallery_inner, 104);
    layoutIds.put(R.layout.item_publish_news, 105);
    layoutIds.put(R.layout.item_publish_online_class, 106);
    layoutIds.put(R.layout.item_publish_release, 107);
    layoutIds.put(R.layout.item_publish_release_attach, 108);
    layoutIds.put(R.layout.item_publish_release_pdf, 109);
    layoutIds.put(R.layout.item_publish_release_video, 110);
    layoutIds.put(R.layout.item_publish_video, 111);
    layoutIds.put(R.layout.item_read_attach_files, 112);
    layoutIds.put(R.layout.item_statistics_note, 113);
    layoutIds.put(R.layout.item_teacher_answer, 114);
    layoutIds.put(R.layout.item_teacher_course, 115);
    layoutIds.put(R.layout.item_type_library, 116);
    layoutIds.put(R.layout.item_unit, 117);
    layoutIds.put(R.layout.item_virtual_exam, 118);
    layoutIds.put(R.layout.item_virtual_exam_first_attempt, 119);
    layoutIds.put(R.layout.item_virtual_exam_multiple_attempt, 120);
    layoutIds.put(R.layout.item_works_new, 121);
    // 122 is the highest number in use, and it equals the initial capacities given to layoutIds
    // and sKeys. Those capacities are starting sizes, not limits.
    layoutIds.put(R.layout.item_works_review_new, 122);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when
   * layoutId is absent from layoutIds, or when the internal number has no case in either method.
   * It throws RuntimeException for an untagged view, and IllegalArgumentException when the tag is
   * not the exact string for that layout. Example: R.layout.fragment_menu gives 42, and a view
   * tagged "layout/fragment_menu_0" gets a new FragmentMenuBinding. Passing the same view with
   * R.layout.fragment_payment (47) throws, because case 47 expects "layout/fragment_payment_0".
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The internal number is 0 when layoutId is not one of this mapper's layouts, since 0 is
    // SparseIntArray's default for an absent key.
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unknown layout skips the tag check entirely and ends at the final return null, so a view
    // from such a layout is never required to carry a tag here.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, because every case and bindPublishLayouts compare
      // against it.
      final Object tag = view.getTag();
      // A missing tag is reported before any layout-specific check. An untagged view therefore
      // fails the same way for every known layout, with RuntimeException rather than the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 100 each either return a new binding or throw, and none falls through. Control
      // reaches the code after the switch only for internal numbers above 100.
      switch(localizedLayoutId) {
        // Calling equals on the string literal returns false, instead of throwing, for a tag of
        // any other type. A view tagged with a non-String object therefore gets the
        // IllegalArgumentException below.
        case  1:{
          if ("layout/activity_login_0".equals(tag)) {
            // The component and view go straight to the binding's constructor. The mapper keeps no
            // reference to the object it returns, so each call yields a new binding.
            return new ActivityLoginBinding(component, view);
          }
          // The message names the layout this number belongs to and the tag actually found. For
          // example, a view tagged "layout/activity_main_0" but passed with activity_login's id
          // reports that activity_main tag.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  2:{
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3:{
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  4:{
          if ("layout/activity_tutorial_0".equals(tag)) {
            // The mapper relies only on each class being a ViewDataBinding with a (component,
            // view) constructor. Whether the class name ends in Impl makes no difference to the
            // dispatch.
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  5:{
          if ("layout/bottom_sheet_attach_invoice_0".equals(tag)) {
            return new BottomSheetAttachInvoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_attach_invoice is invalid. Received: " + tag);
        }
        case  6:{
          if ("layout/bottom_sheet_not_class_0".equals(tag)) {
            return new BottomSheetNotClassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_not_class is invalid. Received: " + tag);
        }
        case  7:{
          if ("layout/bottom_sheet_start_exam_0".equals(tag)) {
            return new BottomSheetStartExamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_start_exam is invalid. Received: " + tag);
        }
        case  8:{
          if ("layout/dialog_fragment_advertising_0".equals(tag)) {
            return new DialogFragmentAdvertisingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_advertising is invalid. Received: " + tag);
        }
        case  9:{
          if ("layout/dialog_fragment_choose_unit_0".equals(tag)) {
            return new DialogFragmentChooseUnitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_choose_unit is invalid. Received: " + tag);
        }
        // Two-digit case labels follow the same pattern as the others: the literal is "layout/"
        // plus the layout name plus "_0", and it must match the string stored in sKeys for that
        // layout.
        case  10:{
          if ("layout/dialog_fragment_close_0".equals(tag)) {
            return new DialogFragmentCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_close is invalid. Received: " + tag);
        }
        case  11:{
          if ("layout/dialog_fragment_config_not_0".equals(tag)) {
            return new DialogFragmentConfigNotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_config_not is invalid. Received: " + tag);
        }
        case  12:{
          if ("layout/dialog_fragment_photo_0".equals(tag)) {
            return new DialogFragmentPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_photo is invalid. Received: " + tag);
        }
        case  13:{
          if ("layout/dialog_fragment_preview_book_library_0".equals(tag)) {
            return new DialogFragmentPreviewBookLibraryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_preview_book_library is invalid. Received: " + tag);
        }
        case  14:{
          if ("layout/dialog_fragment_preview_file_0".equals(tag)) {
            return new DialogFragmentPreviewFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_preview_file is invalid. Received: " + tag);
        }
        case  15:{
          if ("layout/dialog_fragment_preview_qualification_0".equals(tag)) {
            return new DialogFragmentPreviewQualificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_preview_qualification is invalid. Received: " + tag);
        }
        case  16:{
          if ("layout/dialog_fragment_preview_video_0".equals(tag)) {
            return new DialogFragmentPreviewVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_preview_video is invalid. Received: " + tag);
        }
        case  17:{
          if ("layout/dialog_fragment_session_expired_0".equals(tag)) {
            return new DialogFragmentSessionExpiredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_session_expired is invalid. Received: " + tag);
        }
        case  18:{
          if ("layout/dialog_fragment_show_answer_exam_0".equals(tag)) {
            return new DialogFragmentShowAnswerExamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_show_answer_exam is invalid. Received: " + tag);
        }
        case  19:{
          if ("layout/dialog_fragment_show_comments_0".equals(tag)) {
            return new DialogFragmentShowCommentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_show_comments is invalid. Received: " + tag);
        }
        case  20:{
          if ("layout/dialog_fragment_summary_qual_0".equals(tag)) {
            return new DialogFragmentSummaryQualBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_summary_qual is invalid. Received: " + tag);
        }
        case  21:{
          if ("layout/dialog_image_detail_0".equals(tag)) {
            return new DialogImageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_detail is invalid. Received: " + tag);
        }
        case  22:{
          if ("layout/dialog_new_app_0".equals(tag)) {
            return new DialogNewAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_app is invalid. Received: " + tag);
        }
        case  23:{
          if ("layout/dialog_show_homework_calification_0".equals(tag)) {
            return new DialogShowHomeworkCalificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_homework_calification is invalid. Received: " + tag);
        }
        // Case 24 begins the fragment_ layouts. Its tag literal and binding class must agree with
        // the layoutIds entry for R.layout.fragment_attendance, or views from that layout would
        // throw here.
        case  24:{
          if ("layout/fragment_attendance_0".equals(tag)) {
            return new FragmentAttendanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attendance is invalid. Received: " + tag);
        }
        case  25:{
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  26:{
          if ("layout/fragment_classroom_0".equals(tag)) {
            return new FragmentClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classroom is invalid. Received: " + tag);
        }
        case  27:{
          if ("layout/fragment_compose_reply_0".equals(tag)) {
            return new FragmentComposeReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compose_reply is invalid. Received: " + tag);
        }
        case  28:{
          if ("layout/fragment_config_not_0".equals(tag)) {
            return new FragmentConfigNotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config_not is invalid. Received: " + tag);
        }
        case  29:{
          if ("layout/fragment_courier_0".equals(tag)) {
            return new FragmentCourierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_courier is invalid. Received: " + tag);
        }
        case  30:{
          if ("layout/fragment_courier_read_0".equals(tag)) {
            return new FragmentCourierReadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_courier_read is invalid. Received: " + tag);
        }
        case  31:{
          if ("layout/fragment_course_detail_0".equals(tag)) {
            return new FragmentCourseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
        }
        case  32:{
          if ("layout/fragment_enrollment_student_0".equals(tag)) {
            return new FragmentEnrollmentStudentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enrollment_student is invalid. Received: " + tag);
        }
        case  33:{
          if ("layout/fragment_exercise_detail_0".equals(tag)) {
            return new FragmentExerciseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exercise_detail is invalid. Received: " + tag);
        }
        case  34:{
          if ("layout/fragment_file_explorer_0".equals(tag)) {
            return new FragmentFileExplorerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_explorer is invalid. Received: " + tag);
        }
        case  35:{
          if ("layout/fragment_finish_0".equals(tag)) {
            return new FragmentFinishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_finish is invalid. Received: " + tag);
        }
        case  36:{
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  37:{
          if ("layout/fragment_incidence_0".equals(tag)) {
            return new FragmentIncidenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_incidence is invalid. Received: " + tag);
        }
        case  38:{
          if ("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  39:{
          if ("layout/fragment_library_detail_0".equals(tag)) {
            return new FragmentLibraryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_detail is invalid. Received: " + tag);
        }
        case  40:{
          if ("layout/fragment_make_homework_0".equals(tag)) {
            return new FragmentMakeHomeworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_make_homework is invalid. Received: " + tag);
        }
        case  41:{
          if ("layout/fragment_medical_0".equals(tag)) {
            return new FragmentMedicalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medical is invalid. Received: " + tag);
        }
        case  42:{
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  43:{
          if ("layout/fragment_menu_courier_0".equals(tag)) {
            return new FragmentMenuCourierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_courier is invalid. Received: " + tag);
        }
        case  44:{
          if ("layout/fragment_my_calendar_0".equals(tag)) {
            return new FragmentMyCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_calendar is invalid. Received: " + tag);
        }
        case  45:{
          if ("layout/fragment_my_calendar_event_0".equals(tag)) {
            return new FragmentMyCalendarEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_calendar_event is invalid. Received: " + tag);
        }
        case  46:{
          if ("layout/fragment_news_novelties_0".equals(tag)) {
            return new FragmentNewsNoveltiesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_novelties is invalid. Received: " + tag);
        }
        case  47:{
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  48:{
          if ("layout/fragment_publish_0".equals(tag)) {
            return new FragmentPublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish is invalid. Received: " + tag);
        }
        case  49:{
          if ("layout/fragment_qualification_0".equals(tag)) {
            return new FragmentQualificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qualification is invalid. Received: " + tag);
        }
        // A view inflated from fragment_qualification but passed with fragment_qualification_v2's
        // id reaches this case. It throws, because its tag names the other layout.
        case  50:{
          if ("layout/fragment_qualification_v2_0".equals(tag)) {
            return new FragmentQualificationV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qualification_v2 is invalid. Received: " + tag);
        }
        case  51:{
          if ("layout/fragment_review_homework_0".equals(tag)) {
            return new FragmentReviewHomeworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_homework is invalid. Received: " + tag);
        }
        case  52:{
          if ("layout/fragment_review_teacher_answer_0".equals(tag)) {
            return new FragmentReviewTeacherAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_review_teacher_answer is invalid. Received: " + tag);
        }
        case  53:{
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  54:{
          if ("layout/fragment_start_exam_0".equals(tag)) {
            return new FragmentStartExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_exam is invalid. Received: " + tag);
        }
        case  55:{
          if ("layout/fragment_teacher_0".equals(tag)) {
            return new FragmentTeacherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher is invalid. Received: " + tag);
        }
        case  56:{
          if ("layout/fragment_teacher_detail_0".equals(tag)) {
            return new FragmentTeacherDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_detail is invalid. Received: " + tag);
        }
        case  57:{
          if ("layout/fragment_teacher_summary_0".equals(tag)) {
            return new FragmentTeacherSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_summary is invalid. Received: " + tag);
        }
        case  58:{
          if ("layout/fragment_video_preview_0".equals(tag)) {
            return new FragmentVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
        }
        case  59:{
          if ("layout/fragment_virtual_exam_0".equals(tag)) {
            return new FragmentVirtualExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_exam is invalid. Received: " + tag);
        }
        case  60:{
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // Case 61 begins the item_ layouts, which continue in this switch up to 100 and then in
        // bindPublishLayouts.
        case  61:{
          if ("layout/item_activities_0".equals(tag)) {
            return new ItemActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activities is invalid. Received: " + tag);
        }
        case  62:{
          if ("layout/item_activity_calendar_0".equals(tag)) {
            return new ItemActivityCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_calendar is invalid. Received: " + tag);
        }
        case  63:{
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  64:{
          if ("layout/item_attach_files_0".equals(tag)) {
            return new ItemAttachFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attach_files is invalid. Received: " + tag);
        }
        case  65:{
          if ("layout/item_attach_files_homework_0".equals(tag)) {
            return new ItemAttachFilesHomeworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attach_files_homework is invalid. Received: " + tag);
        }
        case  66:{
          if ("layout/item_attach_read_courier_0".equals(tag)) {
            return new ItemAttachReadCourierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attach_read_courier is invalid. Received: " + tag);
        }
        case  67:{
          if ("layout/item_attendance_0".equals(tag)) {
            return new ItemAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance is invalid. Received: " + tag);
        }
        case  68:{
          if ("layout/item_attendance_note_0".equals(tag)) {
            return new ItemAttendanceNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_note is invalid. Received: " + tag);
        }
        case  69:{
          if ("layout/item_attendance_type_0".equals(tag)) {
            return new ItemAttendanceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendance_type is invalid. Received: " + tag);
        }
        case  70:{
          if ("layout/item_book_0".equals(tag)) {
            return new ItemBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book is invalid. Received: " + tag);
        }
        case  71:{
          if ("layout/item_calendar_filter_0".equals(tag)) {
            return new ItemCalendarFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_filter is invalid. Received: " + tag);
        }
        case  72:{
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  73:{
          if ("layout/item_child_0".equals(tag)) {
            return new ItemChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child is invalid. Received: " + tag);
        }
        case  74:{
          if ("layout/item_classroom_record_0".equals(tag)) {
            return new ItemClassroomRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classroom_record is invalid. Received: " + tag);
        }
        case  75:{
          if ("layout/item_competency_0".equals(tag)) {
            return new ItemCompetencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_competency is invalid. Received: " + tag);
        }
        case  76:{
          if ("layout/item_conduct_note_0".equals(tag)) {
            return new ItemConductNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conduct_note is invalid. Received: " + tag);
        }
        case  77:{
          if ("layout/item_config_not_0".equals(tag)) {
            return new ItemConfigNotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_config_not is invalid. Received: " + tag);
        }
        case  78:{
          if ("layout/item_course_note_0".equals(tag)) {
            return new ItemCourseNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_note is invalid. Received: " + tag);
        }
        case  79:{
          if ("layout/item_course_note_detail_0".equals(tag)) {
            return new ItemCourseNoteDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_note_detail is invalid. Received: " + tag);
        }
        case  80:{
          if ("layout/item_courses_0".equals(tag)) {
            return new ItemCoursesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_courses is invalid. Received: " + tag);
        }
        case  81:{
          if ("layout/item_custom_autocomplete_0".equals(tag)) {
            return new ItemCustomAutocompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_autocomplete is invalid. Received: " + tag);
        }
        case  82:{
          if ("layout/item_download_attach_show_hw_0".equals(tag)) {
            return new ItemDownloadAttachShowHwBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_attach_show_hw is invalid. Received: " + tag);
        }
        case  83:{
          if ("layout/item_email_0".equals(tag)) {
            return new ItemEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_email is invalid. Received: " + tag);
        }
        case  84:{
          if ("layout/item_exercise_0".equals(tag)) {
            return new ItemExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise is invalid. Received: " + tag);
        }
        case  85:{
          if ("layout/item_exercise_video_0".equals(tag)) {
            return new ItemExerciseVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exercise_video is invalid. Received: " + tag);
        }
        case  86:{
          if ("layout/item_files_0".equals(tag)) {
            return new ItemFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_files is invalid. Received: " + tag);
        }
        case  87:{
          if ("layout/item_forum_comment_0".equals(tag)) {
            return new ItemForumCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forum_comment is invalid. Received: " + tag);
        }
        case  88:{
          if ("layout/item_forum_sub_comment_0".equals(tag)) {
            return new ItemForumSubCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forum_sub_comment is invalid. Received: " + tag);
        }
        case  89:{
          if ("layout/item_general_top_0".equals(tag)) {
            return new ItemGeneralTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_general_top is invalid. Received: " + tag);
        }
        case  90:{
          if ("layout/item_homework_answers_detail_0".equals(tag)) {
            return new ItemHomeworkAnswersDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homework_answers_detail is invalid. Received: " + tag);
        }
        case  91:{
          if ("layout/item_incidents_0".equals(tag)) {
            return new ItemIncidentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_incidents is invalid. Received: " + tag);
        }
        case  92:{
          if ("layout/item_internal_menu_right_0".equals(tag)) {
            return new ItemInternalMenuRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_internal_menu_right is invalid. Received: " + tag);
        }
        case  93:{
          if ("layout/item_medical_0".equals(tag)) {
            return new ItemMedicalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medical is invalid. Received: " + tag);
        }
        case  94:{
          if ("layout/item_menu_courier_0".equals(tag)) {
            return new ItemMenuCourierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_courier is invalid. Received: " + tag);
        }
        case  95:{
          if ("layout/item_menu_option_0".equals(tag)) {
            return new ItemMenuOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_option is invalid. Received: " + tag);
        }
        case  96:{
          if ("layout/item_menu_right_option_0".equals(tag)) {
            return new ItemMenuRightOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_right_option is invalid. Received: " + tag);
        }
        case  97:{
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  98:{
          if ("layout/item_payment_0".equals(tag)) {
            return new ItemPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment is invalid. Received: " + tag);
        }
        case  99:{
          if ("layout/item_period_0".equals(tag)) {
            return new ItemPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_period is invalid. Received: " + tag);
        }
        // Last case in this switch. A number one higher, 101, finds no label here and drops out to
        // the range test after the switch.
        case  100:{
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
      }
      // Internal ids 101..150 are bound by a separate method.
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Reached only for internal numbers above 100. Integer division keeps the range check
        // cheap: for 117, (117 - 1) / 50 = 116 / 50 = 2, so it is forwarded; for 151, 150 / 50 =
        // 3, so it is not. The tag already read and null-checked above is passed on, so the view
        // is not asked again.
        return bindPublishLayouts(component, view, localizedLayoutId, tag);
      }
    }
    // The shared null result covers three cases: ids absent from layoutIds, internal numbers above
    // 150, and numbers from 101 to 150 that bindPublishLayouts has no case for.
    return null;
  }

  /**
   * Form of the request that takes several root views for one layout. An empty array returns null
   * before any lookup. For a known layout it still requires a tag on the first view and throws
   * RuntimeException without one. None of the layouts here has a case for this form, so every call
   * that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come first, because reading views[0] from an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same resource-id-to-internal-number lookup as the single-view form. A result of 0 means the
    // layout is unknown, and no tag is read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id. For example, "layout/item_unit_0"
   * gives R.layout.item_unit. The result is 0 for a null tag and for any string not stored exactly
   * in sKeys, including one that names a real layout but has a different suffix.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map returns null for an unknown tag, so the Integer is tested before it is returned as
    // an int. Returning it unboxed directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id for the runtime's messages. The layouts' variables are known by number
   * alone, so only BR._all (0) has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: convertBrIdToString(0) gives "_all", while convertBrIdToString(3), or any other
    // nonzero id, gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holds the tag-to-resource-id table in a nested static class. Its initialiser runs the first
   * time sKeys is touched, which getLayoutId does, rather than when the outer class is loaded.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tag strings that the binding switches compare against, and values
     * are R.layout ids. Each of the 122 keys maps to a different layout, so the lookup never has
     * to choose between entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(122);

    static {
      // Entries follow the same alphabetical order as layoutIds, one per layout. Each key must
      // equal the literal in that layout's case, or getLayoutId would resolve a tag that
      // getDataBinder then rejects, or the reverse.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/bottom_sheet_attach_invoice_0", R.layout.bottom_sheet_attach_invoice);
      sKeys.put("layout/bottom_sheet_not_class_0", R.layout.bottom_sheet_not_class);
      sKeys.put("layout/bottom_sheet_start_exam_0", R.layout.bottom_sheet_start_exam);
      sKeys.put("layout/dialog_fragment_advertising_0", R.layout.dialog_fragment_advertising);
      sKeys.put("layout/dialog_fragment_choose_unit_0", R.layout.dialog_fragment_choose_unit);
      sKeys.put("layout/dialog_fragment_close_0", R.layout.dialog_fragment_close);
      sKeys.put("layout/dialog_fragment_config_not_0", R.layout.dialog_fragment_config_not);
      sKeys.put("layout/dialog_fragment_photo_0", R.layout.dialog_fragment_photo);
      sKeys.put("layout/dialog_fragment_preview_book_library_0", R.layout.dialog_fragment_preview_book_library);
      sKeys.put("layout/dialog_fragment_preview_file_0", R.layout.dialog_fragment_preview_file);
      sKeys.put("layout/dialog_fragment_preview_qualification_0", R.layout.dialog_fragment_preview_qualification);
      sKeys.put("layout/dialog_fragment_preview_video_0", R.layout.dialog_fragment_preview_video);
      sKeys.put("layout/dialog_fragment_session_expired_0", R.layout.dialog_fragment_session_expired);
      sKeys.put("layout/dialog_fragment_show_answer_exam_0", R.layout.dialog_fragment_show_answer_exam);
      sKeys.put("layout/dialog_fragment_show_comments_0", R.layout.dialog_fragment_show_comments);
      sKeys.put("layout/dialog_fragment_summary_qual_0", R.layout.dialog_fragment_summary_qual);
      sKeys.put("layout/dialog_image_detail_0", R.layout.dialog_image_detail);
      sKeys.put("layout/dialog_new_app_0", R.layout.dialog_new_app);
      sKeys.put("layout/dialog_show_homework_calification_0", R.layout.dialog_show_homework_calification);
      sKeys.put("layout/fragment_attendance_0", R.layout.fragment_attendance);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_classroom_0", R.layout.fragment_classroom);
      sKeys.put("layout/fragment_compose_reply_0", R.layout.fragment_compose_reply);
      sKeys.put("layout/fragment_config_not_0", R.layout.fragment_config_not);
      sKeys.put("layout/fragment_courier_0", R.layout.fragment_courier);
      sKeys.put("layout/fragment_courier_read_0", R.layout.fragment_courier_read);
      sKeys.put("layout/fragment_course_detail_0", R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_enrollment_student_0", R.layout.fragment_enrollment_student);
      sKeys.put("layout/fragment_exercise_detail_0", R.layout.fragment_exercise_detail);
      sKeys.put("layout/fragment_file_explorer_0", R.layout.fragment_file_explorer);
      sKeys.put("layout/fragment_finish_0", R.layout.fragment_finish);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_incidence_0", R.layout.fragment_incidence);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_library_detail_0", R.layout.fragment_library_detail);
      sKeys.put("layout/fragment_make_homework_0", R.layout.fragment_make_homework);
      sKeys.put("layout/fragment_medical_0", R.layout.fragment_medical);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_menu_courier_0", R.layout.fragment_menu_courier);
      sKeys.put("layout/fragment_my_calendar_0", R.layout.fragment_my_calendar);
      sKeys.put("layout/fragment_my_calendar_event_0", R.layout.fragment_my_calendar_event);
      sKeys.put("layout/fragment_news_novelties_0", R.layout.fragment_news_novelties);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_publish_0", R.layout.fragment_publish);
      sKeys.put("layout/fragment_qualification_0", R.layout.fragment_qualification);
      sKeys.put("layout/fragment_qualification_v2_0", R.layout.fragment_qualification_v2);
      sKeys.put("layout/fragment_review_homework_0", R.layout.fragment_review_homework);
      sKeys.put("layout/fragment_review_teacher_answer_0", R.layout.fragment_review_teacher_answer);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_start_exam_0", R.layout.fragment_start_exam);
      sKeys.put("layout/fragment_teacher_0", R.layout.fragment_teacher);
      sKeys.put("layout/fragment_teacher_detail_0", R.layout.fragment_teacher_detail);
      sKeys.put("layout/fragment_teacher_summary_0", R.layout.fragment_teacher_summary);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/fragment_virtual_exam_0", R.layout.fragment_virtual_exam);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/item_activities_0", R.layout.item_activities);
      sKeys.put("layout/item_activity_calendar_0", R.layout.item_activity_calendar);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_attach_files_0", R.layout.item_attach_files);
      sKeys.put("layout/item_attach_files_homework_0", R.layout.item_attach_files_homework);
      sKeys.put("layout/item_attach_read_courier_0", R.layout.item_attach_read_courier);
      sKeys.put("layout/item_attendance_0", R.layout.item_attendance);
      sKeys.put("layout/item_attendance_note_0", R.layout.item_attendance_note);
      sKeys.put("layout/item_attendance_type_0", R.layout.item_attendance_type);
      sKeys.put("layout/item_book_0", R.layout.item_book);
      sKeys.put("layout/item_calendar_filter_0", R.layout.item_calendar_filter);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_child_0", R.layout.item_child);
      sKeys.put("layout/item_classroom_record_0", R.layout.item_classroom_record);
      sKeys.put("layout/item_competency_0", R.layout.item_competency);
      sKeys.put("layout/item_conduct_note_0", R.layout.item_conduct_note);
      sKeys.put("layout/item_config_not_0", R.layout.item_config_not);
      sKeys.put("layout/item_course_note_0", R.layout.item_course_note);
      sKeys.put("layout/item_course_note_detail_0", R.layout.item_course_note_detail);
      sKeys.put("layout/item_courses_0", R.layout.item_courses);
      sKeys.put("layout/item_custom_autocomplete_0", R.layout.item_custom_autocomplete);
      sKeys.put("layout/item_download_attach_show_hw_0", R.layout.item_download_attach_show_hw);
      sKeys.put("layout/item_email_0", R.layout.item_email);
      sKeys.put("layout/item_exercise_0", R.layout.item_exercise);
      sKeys.put("layout/item_exercise_video_0", R.layout.item_exercise_video);
      sKeys.put("layout/item_files_0", R.layout.item_files);
      sKeys.put("layout/item_forum_comment_0", R.layout.item_forum_comment);
      sKeys.put("layout/item_forum_sub_comment_0", R.layout.item_forum_sub_comment);
      sKeys.put("layout/item_general_top_0", R.layout.item_general_top);
      sKeys.put("layout/item_homework_answers_detail_0", R.layout.item_homework_answers_detail);
      sKeys.put("layout/item_incidents_0", R.layout.item_incidents);
      sKeys.put("layout/item_internal_menu_right_0", R.layout.item_internal_menu_right);
      sKeys.put("layout/item_medical_0", R.layout.item_medical);
      sKeys.put("layout/item_menu_courier_0", R.layout.item_menu_courier);
      sKeys.put("layout/item_menu_option_0", R.layout.item_menu_option);
      sKeys.put("layout/item_menu_right_option_0", R.layout.item_menu_right_option);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_payment_0", R.layout.item_payment);
      sKeys.put("layout/item_period_0", R.layout.item_period);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      // From here on the entries belong to layouts whose bindings come from bindPublishLayouts.
      // This table makes no such split; it maps every tag the same way.
      sKeys.put("layout/item_publish_album_gallery_0", R.layout.item_publish_album_gallery);
      sKeys.put("layout/item_publish_event_0", R.layout.item_publish_event);
      sKeys.put("layout/item_publish_gallery_0", R.layout.item_publish_gallery);
      sKeys.put("layout/item_publish_gallery_inner_0", R.layout.item_publish_gallery_inner);
      sKeys.put("layout/item_publish_news_0", R.layout.item_publish_news);
      sKeys.put("layout/item_publish_online_class_0", R.layout.item_publish_online_class);
      sKeys.put("layout/item_publish_release_0", R.layout.item_publish_release);
      sKeys.put("layout/item_publish_release_attach_0", R.layout.item_publish_release_attach);
      sKeys.put("layout/item_publish_release_pdf_0", R.layout.item_publish_release_pdf);
      sKeys.put("layout/item_publish_release_video_0", R.layout.item_publish_release_video);
      sKeys.put("layout/item_publish_video_0", R.layout.item_publish_video);
      sKeys.put("layout/item_read_attach_files_0", R.layout.item_read_attach_files);
      sKeys.put("layout/item_statistics_note_0", R.layout.item_statistics_note);
      sKeys.put("layout/item_teacher_answer_0", R.layout.item_teacher_answer);
      sKeys.put("layout/item_teacher_course_0", R.layout.item_teacher_course);
      sKeys.put("layout/item_type_library_0", R.layout.item_type_library);
      sKeys.put("layout/item_unit_0", R.layout.item_unit);
      sKeys.put("layout/item_virtual_exam_0", R.layout.item_virtual_exam);
      sKeys.put("layout/item_virtual_exam_first_attempt_0", R.layout.item_virtual_exam_first_attempt);
      sKeys.put("layout/item_virtual_exam_multiple_attempt_0", R.layout.item_virtual_exam_multiple_attempt);
      sKeys.put("layout/item_works_new_0", R.layout.item_works_new);
      // Last entry, for the layout with internal number 122. Its key must match the literal in
      // case 122 of bindPublishLayouts.
      sKeys.put("layout/item_works_review_new_0", R.layout.item_works_review_new);
    }
  }

  /**
   * Second half of the single-view dispatch. It covers internal numbers 101 to 122 with the same
   * rule: an exact tag match returns a new binding, and any other tag throws
   * IllegalArgumentException. It takes the tag that getDataBinder already read and null-checked,
   * and does not read the view's tag itself. A direct call with a null tag and a valid number
   * reaches that case's throw, with "Received: null" in the message.
   */
  public static ViewDataBinding bindPublishLayouts(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Numbers 1 to 100 have no case here. For example, 42 returns null rather than a fragment_menu
    // binding, so a caller must route by range the way getDataBinder does.
    switch(internalId) {
      // Case 101 pairs with the layoutIds entry for R.layout.item_publish_album_gallery. Both
      // sides must use the same number for that layout to bind.
      case 101: {
        if ("layout/item_publish_album_gallery_0".equals(tag)) {
          return new ItemPublishAlbumGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_album_gallery is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/item_publish_event_0".equals(tag)) {
          return new ItemPublishEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_event is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/item_publish_gallery_0".equals(tag)) {
          return new ItemPublishGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_gallery is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/item_publish_gallery_inner_0".equals(tag)) {
          return new ItemPublishGalleryInnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_gallery_inner is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/item_publish_news_0".equals(tag)) {
          return new ItemPublishNewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_news is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/item_publish_online_class_0".equals(tag)) {
          return new ItemPublishOnlineClassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_online_class is invalid. Received: " + tag);
      }
      // Cases 107 to 110 are four separate layouts, each with its own tag. A view from the pdf
      // variant passed with the number for the plain release layout throws here, because the tag
      // names the pdf layout.
      case 107: {
        if ("layout/item_publish_release_0".equals(tag)) {
          return new ItemPublishReleaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_release is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/item_publish_release_attach_0".equals(tag)) {
          return new ItemPublishReleaseAttachBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_release_attach is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/item_publish_release_pdf_0".equals(tag)) {
          return new ItemPublishReleasePdfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_release_pdf is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/item_publish_release_video_0".equals(tag)) {
          return new ItemPublishReleaseVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_release_video is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_publish_video_0".equals(tag)) {
          return new ItemPublishVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_video is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_read_attach_files_0".equals(tag)) {
          return new ItemReadAttachFilesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_read_attach_files is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_statistics_note_0".equals(tag)) {
          return new ItemStatisticsNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_statistics_note is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_teacher_answer_0".equals(tag)) {
          return new ItemTeacherAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_answer is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/item_teacher_course_0".equals(tag)) {
          return new ItemTeacherCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_course is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/item_type_library_0".equals(tag)) {
          return new ItemTypeLibraryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_type_library is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/item_unit_0".equals(tag)) {
          return new ItemUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unit is invalid. Received: " + tag);
      }
      // Cases 118 to 120 likewise each demand their own tag, so the first-attempt and
      // multiple-attempt layouts cannot be bound as the plain virtual exam layout.
      case 118: {
        if ("layout/item_virtual_exam_0".equals(tag)) {
          return new ItemVirtualExamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_virtual_exam is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/item_virtual_exam_first_attempt_0".equals(tag)) {
          return new ItemVirtualExamFirstAttemptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_virtual_exam_first_attempt is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/item_virtual_exam_multiple_attempt_0".equals(tag)) {
          return new ItemVirtualExamMultipleAttemptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_virtual_exam_multiple_attempt is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/item_works_new_0".equals(tag)) {
          return new ItemWorksNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_works_new is invalid. Received: " + tag);
      }
      // 122 is the highest internal number in use. A layout given 123 would pass the range test in
      // getDataBinder, since (123 - 1) / 50 = 2, but would get null here until it has a case.
      case 122: {
        if ("layout/item_works_review_new_0".equals(tag)) {
          return new ItemWorksReviewNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_works_review_new is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case above, such as 1 to 100 or 123 to 150. The caller then
    // returns this null as its own result.
    return null;
  }
    /**
     * Lists other mappers for the runtime to consult as well as this one. Each call builds a new
     * list holding a single new instance of the base adapters mapper from the androidx data
     * binding library. The list is sized for that one entry.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The name is fully qualified because its simple name is the same as this class's, and an
        // import would clash.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
