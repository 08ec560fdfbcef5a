package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** How to read the report card, shown the first time the grades screen opens; "Entendido" closes it. */
class InfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("Libreta de notas")
            .setMessage("Aquí verás el promedio de cada curso por bimestre. Toca un curso para ver sus competencias; con el botón de descarga obtienes la libreta en PDF.")
            .setPositiveButton("Entendido") { _, _ -> dismiss() }
            .create()
}
