package pe.com.priririo.cubicol.features.ui.virtual_classroom.makeHomework

import app.adapters.HomeworkFilesAdapter
import pe.com.priririo.cubicol.model.AttachFilesView

/** The files a HomeworkFilesAdapter shows, to fill in place (the ViewModels give it an ArrayList). */
val HomeworkFilesAdapter.items: MutableList<AttachFilesView>
    get() = list as MutableList<AttachFilesView>
