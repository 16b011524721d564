/*
 * Shows a text that follows a LiveData of the VPN state, plus a button that closes the screen.
 * start() stores the LiveData in the companion before launching, so the state must be handed over
 * through start(). The layout is built in code rather than inflated.
 */
package com.dorrolio.tool.vpn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.dorrolio.tool.R
import lib.vpn.core.api.Vpn

/** Shows the live VPN state, with a button back. */
class ConnectionActivity : AppCompatActivity() {

    companion object {
        /**
         * Static and shared by every instance. If the activity is recreated without start(), it
         * may be null, and the text then stays empty.
         */
        var state: LiveData<Vpn.State>? = null

        fun start(activity: Activity, state: LiveData<Vpn.State>) {
            this.state = state
            activity.startActivity(Intent(activity, ConnectionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = TextView(this).apply { gravity = Gravity.CENTER }
        val back = Button(this).apply { setText(R.string.ok); setOnClickListener { finish() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(status)
            addView(back)
        })
        // Observing with the activity as owner delivers the current value at once and stops when
        // the activity is destroyed.
        state?.observe(this) {
            status.setText(when (it) {
                Vpn.State.CONNECTED -> R.string.connected
                Vpn.State.CONNECTING -> R.string.connecting
                else -> R.string.connect
            })
        }
    }
}
