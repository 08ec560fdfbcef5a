package pe.com.priririo.cubicol.data.remote

/** The school server's calls for mail (courier) and forum. */
interface CourierApi
