package pe.com.priririo.cubicol.data.remote

/** The school server's calls for calendars, attendance, medical care, incidents, payments and enrollment. */
interface SchoolLifeApi
