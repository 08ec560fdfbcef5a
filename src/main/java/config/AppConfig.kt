package config

import android.content.Context
import pe.cubicol.android.nsfatima.R

/**
 * The session and the app's settings, kept in SharedPreferences: what the login stores (the user,
 * the student, the school's colours and codes) and what the screens remember between visits. The
 * school server's address is a setting too ("baseUrl"), with the app's default in R.string.server_url.
 */
class AppConfig(private val context: Context) {
    private val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun get(key: String): String = prefs.getString(key, null) ?: ""
    fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    private fun flag(key: String) = prefs.getBoolean(key, false)
    private fun setFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** Stores what the login returned (field name to value). */
    fun saveSession(values: Map<String, String?>) {
        val editor = prefs.edit()
        values.forEach { (k, v) -> editor.putString(k, v) }
        editor.apply()
    }

    /** Forgets the session, keeping the settings that are not the user's (the server address). */
    fun clearSession() {
        val baseUrl = prefs.getString("baseUrl", null)
        prefs.edit().clear().putString("baseUrl", baseUrl).apply()
    }

    fun getBaseUrl(): String = get("baseUrl").ifEmpty { context.getString(R.string.server_url) }
    fun setBaseUrl(url: String) = put("baseUrl", url)

    // The user
    fun getToken() = get("token")
    fun getSessionToken() = get("token")
    fun getSessionId() = get("sessionId")
    fun getSessionCookie() = get("sessionCookie")
    fun getSession() = get("session")
    fun getUserId() = get("userId")
    fun getUserCode() = get("userCode")
    fun getUserName() = get("userName")
    fun getUserType() = get("userType")
    fun getProfileType() = get("userType")
    fun getProfile() = get("profile")
    fun getProfileId() = get("profileId")
    fun getRole() = get("role")
    fun getUserRole() = get("role")
    fun getUserDoc() = get("userDoc")
    fun getUserPhone() = get("userPhone")
    fun getUserAddress() = get("userAddress")
    fun getUserCity() = get("userCity")
    fun getUserDistrict() = get("userDistrict")
    fun getUserProvince() = get("userProvince")
    fun getUserDepartment() = get("userDepartment")
    fun getUserEmail() = get("userEmail")
    fun isRememberEnabled(): Boolean? = flag("remember")
    fun getLoggedUserId() = get("userId")

    // The student (a family's selected child) and the school
    fun getStudentCode() = get("studentCode")
    fun getStudentId() = get("studentCode")
    fun getChildCode() = get("childCode")
    fun getStudentName() = get("studentName")
    fun getSchoolCode() = get("schoolCode")
    fun getSchoolId() = get("schoolCode")
    fun getInstitutionId() = get("schoolCode")
    fun getBranchId() = get("branchId")
    fun getDomain() = get("domain")
    fun getYear() = get("year")
    fun getYearId() = get("year")
    fun getAcademicYear() = get("year")
    fun getPeriod() = get("period")
    fun getPeriodCode() = get("period")
    fun getPeriodId() = get("period")
    fun getPeriodNumber() = get("period")
    fun getLevel() = get("level")
    fun getGrade() = get("grade")
    fun getSection() = get("section")
    fun getCycleId() = get("cycleId")
    fun getFamilyCycleId() = get("familyCycleId")
    fun getCareerId() = get("careerId")
    fun getStreamUrl() = get("streamUrl")
    fun getStreamKey() = get("streamKey")
    fun getHeaderInfo() = get("headerInfo")

    // The school's colours
    fun getPrimaryColor() = get("priBG").ifEmpty { "#1B3F8B" }
    fun getThemeColor() = getPrimaryColor()
    fun getHeaderColor() = getPrimaryColor()
    fun getSecondaryColor() = get("secBG").ifEmpty { "#F2A900" }
    fun getAccentColor() = getSecondaryColor()

    // What the screens remember
    fun hasFeatureFlag() = flag("featureFlag")
    fun setCacheEnabled(enabled: Boolean) = setFlag("cacheEnabled", enabled)
    fun setCourseDetailOpen(open: Boolean) = setFlag("courseDetailOpen", open)
    fun setSelectedCourseId(id: String?) = put("selectedCourseId", id)
    fun setExamFinished(finished: Boolean) = setFlag("examFinished", finished)
    fun getReloadExam() = flag("examFinished")
    fun setNewPublish(isNew: Boolean) = setFlag("newPublish", isNew)
    fun getReloadVirtualClassroomJson() = get("reloadVirtualClassroom")

    fun setRememberEnabled(enabled: Boolean) = setFlag("remember", enabled)
    /** A session the login let through: a user whose contract check passed (the launcher opens the main screen). */
    fun hasSession() = getUserId().isNotEmpty() && (get("status") == "1" || get("paid") == "1") &&
        get("paymentStatus") == "1" && get("paymentStorage") == "1"
    /** The tutorial's "logged" flag: the user who has seen it. */
    fun isTutorialSeen() = getUserId().isNotEmpty() && get("logged") == getUserId()
    fun setLogged(userId: String) = put("logged", userId)
    fun setPeriodNumber(period: String) = put("period", period)
    fun setReloadVirtualClassroomJson(json: String) = put("reloadVirtualClassroom", json)
    fun getSede() = get("sede")
    fun getTurn() = get("turn")
    fun getReportCardUrl() = getBaseUrl() + "files/boleta"
    fun getLibraryLastFile() = get("libraryLastFile")
    fun getLibraryLastBook() = get("libraryLastBook")
    fun getEnrollmentUrl() = getBaseUrl() + "files/matricula.html"
}
