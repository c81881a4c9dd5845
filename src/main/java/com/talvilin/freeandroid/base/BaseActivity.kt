/*
 * Gives each subclass the same setup order on creation: inflate its binding, create its view
 * model, show the binding's root, then run the initViews and initData hooks. It also records in
 * isPaused whether the screen is between onPause and onResume, and subclasses check this before
 * acting on callbacks.
 */
package com.talvilin.freeandroid.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly

abstract class BaseActivity<M: ViewModel, V: ViewBinding> : AppCompatActivity() {
    lateinit var binding: V
    var viewModel: M? = null
    /**
     * Starts true, so the screen counts as paused until its first onResume.
     */
    var isPaused = true

    private fun initBase(savedInstanceState: Bundle?) {
        binding = getViewBinding()
        viewModel = getViewModes()
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBase(savedInstanceState)
    }

    open fun initViews() {
        statusBarOnly {
            fitWindow = false
            light = true
        }
    }

    open fun initData() {}

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    abstract fun getViewBinding(): V

    abstract fun getViewModes(): M
}
