/*
 * A ConstraintLayout that hosts three filter controllers (makeup, beauty and esthetics) and a
 * bottom sheet that switches between them, all driving one FaceUnityFactory. setMakeupFactory must
 * run first: it stores the factory and the FragmentManager, inflates the layout, restores each
 * controller from a JSON backup string and marks the view active. The sheet reports chosen types
 * and reset requests back here, and the controllers report back presses and status changes.
 * onChangeStatus tells the factory whether any item is active, getBackupData turns the
 * controllers' state into JSON, and release tears everything down until setMakeupFactory is called
 * again.
 */
package com.garreza.lib_face_unity.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.garreza.lib_face_unity.databinding.LayoutFaceUnityViewBinding
import com.garreza.lib_face_unity.datafactory.FaceUnityFactory
import com.garreza.lib_face_unity.model.BackupModel
import com.garreza.lib_face_unity.model.enums.BottomSheetFilterButtonTypeEnum
import com.garreza.lib_face_unity.view.bottomsheet.BottomSheetFilter
import com.garreza.lib_face_unity.view.bottomsheet.BottomSheetFilterListener
import com.garreza.lib_face_unity.view.controllerview.ControllerViewListener
import com.garreza.lib_face_unity.view.dialog.FilterResetDialog
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FaceUnityView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), BottomSheetFilterListener, ControllerViewListener {

    private var faceUnityFactory: FaceUnityFactory? = null
    private var fragmentManager: FragmentManager? = null
    private var resetDialog: FilterResetDialog? = null
    /**
     * Stored by showBottomSheetFilter, so reopening the sheet from onClickedBackButton reports
     * dismissal to the same caller.
     */
    private var callBackDismiss: ((isOpen: Boolean) -> Unit)? = null
    /**
     * Set by release and cleared by setMakeupFactory; showBottomSheetFilter refuses to open the
     * sheet while it is true.
     */
    private var isReleased =  false
    /**
     * One sheet per view, reused for every show; setMakeupFactory sets its listener.
     */
    private val bottomSheetFilter = BottomSheetFilter()
    /**
     * Null until setMakeupFactory inflates the layout and null again after release, so most
     * methods quietly do nothing in those states.
     */
    private var binding: LayoutFaceUnityViewBinding? = null
    /**
     * True between setMakeupFactory and release; goneControllerView and hasActivatedView check it.
     */
    var isActivatedFaceUnity = false
    /**
     * Tracks whether the sheet is showing and is updated from the sheet's dismiss callback.
     */
    var isOpenBottomSheet = false

    /**
     * Inflates and attaches the layout, then gives each controller its part of the decoded backup,
     * which is null when decoding fails. The binding field is assigned before onChangeStatus
     * because that method reads it.
     */
    private fun initView(faceUnityFactory: FaceUnityFactory, backupData: String = ""): LayoutFaceUnityViewBinding {
        val binding = LayoutFaceUnityViewBinding.inflate(LayoutInflater.from(context), this, true)
        val backupDataModel = getBackupModel(backupData)
        binding.makeupControllerView.apply {
            initController(faceUnityFactory, backupDataModel?.makeupDataModel)
            setListener(this@FaceUnityView)
        }

        binding.beautyControllerView.apply {
            initController(faceUnityFactory, backupDataModel?.beautyDataModel)
            setListener(this@FaceUnityView)
        }

        binding.estheticsControllerView.apply {
            initController(faceUnityFactory, backupDataModel?.estheticsDataModel)
            setListener(this@FaceUnityView)
        }
        this.binding = binding
        onChangeStatus()
        return binding
    }

    /**
     * Any decoding failure is logged and yields null, so the controllers start without restored
     * data.
     */
    private fun getBackupModel(encodeStr: String): BackupModel? {
        return try {
            Json.decodeFromString<BackupModel>(encodeStr)
        } catch (e: Exception) {
            Log.e("FaceUnityView", e.stackTraceToString())
            null
        }
    }

    /**
     * Handles a back press and returns true when it used it. A visible beauty or esthetics
     * controller reopens the sheet, and a visible makeup controller runs its own back step.
     * Otherwise it only reports whether the sheet is open, without closing it.
     */
    fun backView(): Boolean {
        val binding = binding ?: return false
        val isShowBeautyView = binding.beautyControllerView.isVisible
        val isShowEstheticsView = binding.estheticsControllerView.isVisible
        val isShowMakeupView = binding.makeupControllerView.isVisible
        return when {
            isShowBeautyView || isShowEstheticsView -> {
                onClickedBackButton()
                true
            }
            isShowMakeupView -> {
                binding.makeupControllerView.backView()
                true
            }
            else -> isOpenBottomSheet
        }
    }

    /**
     * Only acts while something is showing: it hides the controllers and dismisses the sheet.
     */
    fun close() {
        if (hasActivatedView()) {
            goneControllerView()
            isOpenBottomSheet = false
            bottomSheetFilter.dismiss()
        }
    }

    private fun goneControllerView() {
        if (isActivatedFaceUnity) {
            binding?.makeupControllerView?.isGone = true
            binding?.beautyControllerView?.isGone = true
            binding?.estheticsControllerView?.isGone = true
        }
    }

    /**
     * Returns null if the view is not set up, if any controller gives no backup data, or if
     * encoding fails; each inner return null exits the whole method.
     */
    fun getBackupData(): String? {
        val backupModel = binding?.let {
            BackupModel(
                makeupDataModel = it.makeupControllerView.getBackupData() ?: return null,
                beautyDataModel = it.beautyControllerView.getBackupData() ?: return null,
                estheticsDataModel = it.estheticsControllerView.getBackupData() ?: return null
            )
        } ?: return null

        return try {
            Json.encodeToString(backupModel)
        } catch (e: Exception) {
            Log.e("FaceUnityView", e.stackTraceToString())
            null
        }
    }

    /**
     * True only while the view is active and either the sheet is open or a controller is visible.
     */
    fun hasActivatedView(): Boolean {
        binding?.let {
            if (!isActivatedFaceUnity) {
                return false
            }
            if (isOpenBottomSheet) {
                return true
            }
            return it.beautyControllerView.isVisible || it.estheticsControllerView.isVisible ||
                    it.makeupControllerView.isVisible
        } ?: run {
            return false
        }
    }

    /**
     * Tells the factory whether at least one item in any of the three controllers is active; it
     * does nothing before the factory is set.
     */
    override fun onChangeStatus() {
        binding?.let {
            val hasEstheticsActivatedItem = it.estheticsControllerView.hasActivatedItem()
            val hasBeautyActivatedItem = it.beautyControllerView.hasActivatedItem()
            val hasMakeupActivatedItem = it.makeupControllerView.hasActivatedItem()
            val hasActivatedItem = hasEstheticsActivatedItem || hasBeautyActivatedItem || hasMakeupActivatedItem
            faceUnityFactory?.setHasActivatedItem(hasActivatedItem)
        }
    }

    /**
     * Hides every controller and shows the sheet again, reusing the stored callBackDismiss; it
     * does nothing when the FragmentManager is destroyed.
     */
    override fun onClickedBackButton() {
        goneControllerView()
        fragmentManager?.let {
            if (!it.isDestroyed) {
                isOpenBottomSheet = true
                bottomSheetFilter.show(it) {
                    // Here it is the sheet's open flag, which shadows the outer FragmentManager
                    // it.
                    isOpenBottomSheet = it
                    callBackDismiss?.invoke(it)
                }
            }
        }
    }

    /**
     * Shows the controller that matches the tapped type and hides the other two.
     */
    override fun onClickedTypes(type: BottomSheetFilterButtonTypeEnum) {
        binding?.let {
            it.makeupControllerView.isVisible = type == BottomSheetFilterButtonTypeEnum.MAKEUP
            it.beautyControllerView.isVisible = type == BottomSheetFilterButtonTypeEnum.BEAUTY
            it.estheticsControllerView.isVisible = type == BottomSheetFilterButtonTypeEnum.ESTHETICS
        }
    }

    override fun onResetButton(type: BottomSheetFilterButtonTypeEnum) {
        // The dialog is created on first use and reused for later resets; release drops it.
        resetDialog = resetDialog ?: FilterResetDialog()
        val fm = fragmentManager ?: return
        // The reset runs only inside the dialog's callback, and the active state is then computed
        // again so the factory sees the cleared controller.
        resetDialog?.show(fm) {
            binding?.let {
                when (type) {
                    BottomSheetFilterButtonTypeEnum.BEAUTY -> it.beautyControllerView.reset()
                    BottomSheetFilterButtonTypeEnum.MAKEUP -> it.makeupControllerView.reset()
                    BottomSheetFilterButtonTypeEnum.ESTHETICS -> it.estheticsControllerView.reset()
                }
                onChangeStatus()
            }
        }
    }

    /**
     * A second call does nothing. It hides and releases each controller, clears and dismisses the
     * reset dialog and drops the binding, but keeps the factory and FragmentManager references.
     */
    fun release() {
        if (isReleased) {
            return
        }
        binding?.let {
            it.makeupControllerView.isGone = true
            it.makeupControllerView.release()
            it.estheticsControllerView.isGone = true
            it.estheticsControllerView.release()
            it.beautyControllerView.isGone = true
            it.beautyControllerView.release()
        }
        resetDialog?.apply {
            clear()
            dismissAllowingStateLoss()
        }
        resetDialog = null
        binding = null
        isReleased = true
        isActivatedFaceUnity = false
    }

    /**
     * A null factory or a destroyed FragmentManager leaves the view unchanged.
     */
    fun setMakeupFactory(faceUnityFactory: FaceUnityFactory?, fragmentManager: FragmentManager,
                         backupData: String = "") {
        faceUnityFactory?.let {
            if (!fragmentManager.isDestroyed) {
                this.faceUnityFactory = faceUnityFactory
                this.fragmentManager = fragmentManager
                binding = initView(faceUnityFactory, backupData)
                bottomSheetFilter.setListener(this)
                isActivatedFaceUnity = true
                isReleased = false
            }
        }
    }

    /**
     * Opens the sheet only after setMakeupFactory and before release. On dismissal the callback
     * gets the sheet's open state after isOpenBottomSheet has been updated.
     */
    fun showBottomSheetFilter(callBackDismiss: (Boolean) -> Unit) {
        fragmentManager?.let {
            if (!it.isDestroyed && !isReleased) {
                this.callBackDismiss = callBackDismiss
                isOpenBottomSheet = true
                bottomSheetFilter.show(it) { isOpen ->
                    isOpenBottomSheet = isOpen
                    callBackDismiss(isOpen)
                }
            }
        }
    }
}
