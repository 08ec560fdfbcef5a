package pe.com.priririo.cubicol.features.ui.gallery

import android.annotation.SuppressLint
import app.adapters.AlbumAdapter
import app.adapters.PhotoAdapter

/** Redraws the album list after its items changed. */
@SuppressLint("NotifyDataSetChanged")
fun AlbumAdapter.refresh() = notifyDataSetChanged()

/** Redraws the photo grid after its photos changed. */
@SuppressLint("NotifyDataSetChanged")
fun PhotoAdapter.refresh() = notifyDataSetChanged()
