package pe.com.priririo.cubicol.data.remote

/** The school server's calls for the wall, gallery and downloads of posts. */
interface WallApi
