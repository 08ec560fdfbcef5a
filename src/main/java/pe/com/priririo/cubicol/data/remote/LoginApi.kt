package pe.com.priririo.cubicol.data.remote

/** The school server's calls for sign-in, session, notifications, menus and settings. */
interface LoginApi
