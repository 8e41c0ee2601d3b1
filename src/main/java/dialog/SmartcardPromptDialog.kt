/*
 * Builds a dialog in code with a number field and a child checkbox. OK sends a card result holding
 * both values, and Cancel sends a result with no card. The result goes to the first fragment in
 * the same fragment manager that implements ElviRiaCallbacks; if none does, it is dropped.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.firsttranspennineexpress.R
import elviria.ElviRiaCallbacks
import selection.SelectionResult

/** Asks for the smartcard number (and whether it is a child's card) and hands it to the delivery screen beside it. */
class SmartcardPromptDialog : DialogFragment() {

    companion object {
        fun show(manager: FragmentManager) = SmartcardPromptDialog().show(manager, "smartcard_prompt")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With ids set, the platform can save and restore the entered number and the check state
        // when the dialog is recreated.
        val number = EditText(requireContext()).apply { id = R.id.smartcard_number; setHint(R.string.smartcard_number_hint) }
        val child = CheckBox(requireContext()).apply { id = R.id.smartcard_child; setText(R.string.smartcard_child) }
        val form = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; addView(number); addView(child) }
        return AlertDialog.Builder(requireContext()).setTitle(R.string.smartcard_prompt_title).setView(form)
            .setPositiveButton(R.string.ok) { _, _ ->
                answer(SelectionResult(SelectionResult.Card(child.isChecked, number.text.toString())))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(SelectionResult(null)) }
            .create()
    }

    private fun answer(result: SelectionResult) {
        // parentFragmentManager is the manager the dialog was shown with, so the receiving
        // delivery fragment must be registered in that same manager.
        parentFragmentManager.fragments.firstNotNullOfOrNull { it as? ElviRiaCallbacks }?.onSmartcardSelectionResult(result)
    }
}
