package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

import app.adapters.AttachFilesAdapter2
import pe.com.priririo.cubicol.model.AttachFilesView

/** The files an AttachFilesAdapter2 shows, to fill in place (the ViewModels give it an ArrayList). */
val AttachFilesAdapter2.items: MutableList<AttachFilesView>
    get() = list as MutableList<AttachFilesView>
