package pe.com.priririo.cubicol.features.ui.news_novelties

import app.adapters.NotificationAdapter
import pe.com.priririo.cubicol.model.PushData

/** The notifications the adapter shows (its list, which the screen's ViewModel makes mutable). */
val NotificationAdapter.notifications: MutableList<PushData>
    get() = list as MutableList<PushData>
