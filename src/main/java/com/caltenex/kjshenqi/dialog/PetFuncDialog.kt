/*
 * Shows a pet's abilities in a dialog and lets the user pick how long an ability lasts, stored in
 * milliseconds in the pet's animalAbilityTime. All setup runs in init, so the content view is
 * built at construction. When the pet has abilities, the duration spinner is preselected from the
 * stored value. Picking a new entry writes the new value back into the same PetEntity and calls
 * closeEffect(true). The ability list gets the pet, its abilities and a callback that dismisses
 * the dialog, and show() puts the window into an overlay type so it can appear above other apps.
 */
package com.caltenex.kjshenqi.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.caltenex.kjshenqi.R
import com.caltenex.kjshenqi.adapter.PetSkillFuncAdapter
import com.caltenex.kjshenqi.base.MyApplication
import com.caltenex.kjshenqi.entity.PetEntity

class PetFuncDialog(context: Context, private val pet: PetEntity) :
    Dialog(context, R.style.Dialog) {

    /**
     * Spinner labels in index order. Positions 0 to 5 stand for 10 000, 30 000, 60 000, 180 000
     * and 300 000 ms, with -1 for the last entry, so both the preselection chain and
     * onItemSelected must keep this order.
     */
    private val times = arrayOf("10秒", "30秒", "1分钟", "3分钟", "5分钟", "永久")
    private var timeAdapter: ArrayAdapter<String>? = null

    init {
        setContentView(View.inflate(context, R.layout.dialog_float_pet_func, null))
        // With a null or empty ability list the spinner section stays hidden, and no adapter or
        // listener is attached to the spinner.
        if (pet.animalAbilities.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.petSkillLayout)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.petSkillLayout)?.visibility = View.VISIBLE
            timeAdapter = ArrayAdapter<String>(
                context, R.layout.layout_skill_spinner_pink,
                times
            )
            timeAdapter?.setDropDownViewResource(R.layout.layout_skill_spinner_pink_item)

            val spSkillTime = findViewById<AppCompatSpinner>(R.id.spSkillTime)
            spSkillTime?.adapter = timeAdapter

            // Maps the stored duration to a spinner index, for example 3*60*1000 = 180 000 selects
            // index 3. Any value not in the table, including 10 000, falls through to index 0.
            if (pet.animalAbilityTime == (30 * 1000).toLong()) {
                findViewById<AppCompatSpinner>(R.id.spSkillTime)?.setSelection(1)
            } else if (pet.animalAbilityTime == (1 * 60 * 1000).toLong()) {
                findViewById<AppCompatSpinner>(R.id.spSkillTime)?.setSelection(2)
            } else if (pet.animalAbilityTime == (3 * 60 * 1000).toLong()) {
                findViewById<AppCompatSpinner>(R.id.spSkillTime)?.setSelection(3)
            } else if (pet.animalAbilityTime == (5 * 60 * 1000).toLong()) {
                findViewById<AppCompatSpinner>(R.id.spSkillTime)?.setSelection(4)
            } else if (pet.animalAbilityTime == (-1).toLong()) {
                findViewById<AppCompatSpinner>(R.id.spSkillTime)?.setSelection(5)
            } else {
                findViewById<AppCompatSpinner>(R.id.spSkillTime)?.setSelection(0)
            }
            findViewById<AppCompatSpinner>(R.id.spSkillTime)?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    // Captured after the preselection above, so a callback that reports the
                    // already-selected position does nothing.
                    private var lastPosition = spSkillTime?.selectedItemPosition

                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Reselecting the current position neither rewrites the duration nor
                        // closes the effect.
                        if (position == lastPosition) {
                            return
                        }
                        lastPosition = position
                        var time: Long = 0
                        if (position == 0) {
                            time = (10 * 1000).toLong()
                        } else if (position == 1) {
                            time = (30 * 1000).toLong()
                        } else if (position == 2) {
                            time = (1 * 60 * 1000).toLong()
                        } else if (position == 3) {
                            time = (3 * 60 * 1000).toLong()
                        } else if (position == 4) {
                            time = (5 * 60 * 1000).toLong()
                        } else {
                            time = (-1).toLong()
                        }
                        // Mutates the PetEntity passed into the constructor, so the caller's
                        // object holds the new duration.
                        pet.animalAbilityTime = time
                        // Runs only after the new time is stored. The safe call skips it when
                        // showAnimalUtils is null.
                        MyApplication.showAnimalUtils?.closeEffect(true)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }
        }

        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }

        // Uses the same emptiness test as the spinner section, so the placeholder and the list are
        // never both visible.
        if (pet.animalAbilities.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llEmpty)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvContent)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llEmpty)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvContent)?.visibility = View.VISIBLE
            // The !! cannot see null here, because this branch needs a non-empty list. Choosing an
            // item in the adapter closes the dialog through the trailing lambda.
            findViewById<RecyclerView>(R.id.rvContent)?.adapter =
                PetSkillFuncAdapter(
                    pet,
                    pet.animalAbilities!!
                ) {
                    dismiss()
                }
        }
    }

    override fun show() {
        // TYPE_APPLICATION_OVERLAY exists only from Android O. Older versions use
        // TYPE_SYSTEM_ALERT, and either type needs the app to hold the overlay permission.
        window?.setType(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.show()
    }
}
