/*
 * Builds the check-in dialog entirely in code: a row of seven equal-width day cells above one
 * button, all stacked in a vertical layout. CheckinManager reads and updates the check-in state
 * through the app's private shared preferences. The button starts disabled when checkTime returns
 * true. A click checks in, disables the button, re-marks the cells and passes ten coins per
 * counted check-in to the listener.
 */
package com.welrorex.sharp.vpn.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.android.utils.CheckinManager
import com.welrorex.sharp.vpn.setBackGroundCheckin

/**
 * The daily check-in: seven day cells, the done ones marked. The n-th check-in gives n x 10 coins;
 * once today's is done, it gives nothing.
 */
class CheckinDialog(context: Context, private val listener: OnCheckinCoinListener) : Dialog(context) {
    init {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val manager = CheckinManager(context)
        val cells = (1..7).map { day ->
            TextView(context).apply {
                text = "Day $day"
                gravity = Gravity.CENTER
            }
        }
        val days = LinearLayout(context)
        cells.forEach { days.addView(it, LinearLayout.LayoutParams(0, 120, 1f)) }
        // Cells before index count are marked done; a count of 3 marks Day 1 to Day 3 and leaves
        // the other four unmarked.
        fun mark() {
            val count = manager.getCount(prefs)
            cells.forEachIndexed { i, cell -> cell.setBackGroundCheckin(i < count) }
        }
        mark()

        val button = Button(context)
        button.text = "Check-in"
        button.isEnabled = !manager.checkTime(prefs)
        button.setOnClickListener {
            val count = manager.checkin(prefs)
            button.isEnabled = false
            // A count of zero or less leaves the cells as they are and sends no coins.
            if (count > 0) {
                mark()
                listener.onCoinReceive(count * 10)
            }
        }

        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(days)
        content.addView(button)
        setContentView(content)
    }
}
