package login

/**
 * The account the school's server answers for a Google e-mail: the user, the school and the student
 * the session keeps, and the contract flags the login checks (1 = in order).
 */
data class LoginAccount(
    val id: String = "",
    val code: String? = null,
    val name: String? = null,
    val doc: String? = null,
    val phone: String? = null,
    val address: String? = null,
    val city: String? = null,
    val district: String? = null,
    val province: String? = null,
    val department: String? = null,
    val email: String? = null,
    val userType: String? = null,
    val token: String? = null,
    val schoolCode: String? = null,
    val year: String? = null,
    val period: String? = null,
    val studentCode: String? = null,
    val studentName: String? = null,
    val level: String? = null,
    val grade: String? = null,
    val section: String? = null,
    val priBG: String? = null,
    val secBG: String? = null,
    val status: Int = 0,
    val paid: Int = 0,
    val paymentStatus: Int = 0,
    val paymentStorage: Int = 0
) {
    /** What the session stores (AppConfig keys). */
    fun toSession(): Map<String, String?> = mapOf(
        "userId" to id, "userCode" to code, "userName" to name, "userDoc" to doc, "userPhone" to phone,
        "userAddress" to address, "userCity" to city, "userDistrict" to district, "userProvince" to province,
        "userDepartment" to department, "userEmail" to email, "userType" to userType, "token" to token,
        "schoolCode" to schoolCode, "year" to year, "period" to period, "studentCode" to studentCode,
        "studentName" to studentName, "childCode" to studentCode, "level" to level, "grade" to grade, "section" to section,
        "priBG" to priBG, "secBG" to secBG, "status" to status.toString(), "paid" to paid.toString(),
        "paymentStatus" to paymentStatus.toString(), "paymentStorage" to paymentStorage.toString()
    )
}
