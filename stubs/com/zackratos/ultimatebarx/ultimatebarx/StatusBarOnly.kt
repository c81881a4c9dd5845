// Stand-in for the UltimateBarX status bar helper (com.zackratos.ultimatebarx.ultimatebarx): makes
// the status bar transparent, with dark icons when light, drawing content behind it unless
// fitWindow.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

/** Settings for [statusBarOnly]. */
class BarConfig {
    /** true: content is laid out below the status bar; false: content is drawn behind it. */
    var fitWindow: Boolean = false
    /** true: a light bar, so its icons are drawn dark (API 23+). */
    var light: Boolean = false
}

@Suppress("DEPRECATION")
fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit = {}) {
    val config = BarConfig().apply(block)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return

    val window = window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT

    val decorView = window.decorView
    var flags = decorView.systemUiVisibility
    val behind = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    flags = if (config.fitWindow) flags and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv() else flags or behind
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        flags = if (config.light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    decorView.systemUiVisibility = flags

    // With fitWindow the content root takes the status bar inset as padding.
    val contentRoot = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    if (contentRoot != null) {
        contentRoot.fitsSystemWindows = config.fitWindow
        contentRoot.requestApplyInsets()
    }
}
