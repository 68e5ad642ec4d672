/*
 * Shows a full-screen, cancelable tutorial dialog whose view is inflated through view binding in
 * onCreateView and released in onDestroyView. Once the view exists, the accept button and the
 * close image both run the same exit path. A coroutine on the view lifecycle reads the injected
 * key-value storage, records the tutorial as shown if it was not, then dismisses the dialog.
 * Dismissal allows state loss, so it does not throw if state has already been saved.
 */
package com.lordavex.who.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentMessageTutorialDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessageTutorialDialogFragment : Hilt_MessageTutorialDialogFragment() {

    private var binding: FragmentMessageTutorialDialogBinding? = null

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    init {
        isCancelable = true
    }

    private fun setExitButtonOnClickListener() {
        // Binding is null outside the view lifecycle, so the safe calls skip wiring instead of
        // throwing.
        with(binding) {
            this?.acceptButton?.setOnClickListener {
                checkStatusAndExit()
            }
            this?.cancelImageview?.setOnClickListener {
                checkStatusAndExit()
            }
        }
    }

    private fun checkStatusAndExit() {
        // Scoped to the view lifecycle, so the storage write and dismissal are cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val shown = keyValueStorage.isMessageTutorialShown()
            // Remember that the tutorial was seen so it is not shown again
            if (!shown) {
                keyValueStorage.setMessageTutorialShown(true)
            }
            closeDialog()
        }
    }

    private fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MessageTutorialFullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMessageTutorialDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared when the view is destroyed, so views from an old view lifecycle are not
        // kept referenced.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExitButtonOnClickListener()
    }

    companion object
}
