/*
 * Shows face-filter categories in a swipe-disabled ViewPager2 paired with a TabLayout, next to a
 * strip of side options whose first entry asks for confirmation before resetting all effects.
 * Subclasses supply the view model, the adapter listener and the effect callbacks. The view
 * model's UI config builds the pager and tabs, its notify events are forwarded to the category
 * adapter, and its render signal redraws every tab. Tab taps and side-option taps both go through
 * switchTabs, which swaps the pager and the side-option container and records the selected
 * category id on the view model. Effects are applied through the shared FaceFilterManager, whose
 * effect-loaded listener is registered in onCreate and removed on dismiss.
 */
package com.lordavex.who.ui.facefilter.base

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentBaseFaceFilterBottomSheetBinding
import com.lordavex.who.databinding.ViewFaceFilterTabLayoutBinding
import com.lordavex.who.facefilter.FaceFilterManager
import com.lordavex.who.ui.facefilter.adapter.FaceFilterCategoryAdapter
import com.lordavex.who.ui.facefilter.model.FaceFilterCategory
import com.lordavex.who.ui.facefilter.model.FaceFilterUiConfig
import com.lordavex.who.ui.facefilter.model.FaceFilterViewRenderConfig.SideOption
import com.lordavex.who.ui.facefilter.model.FaceFilterViewRenderConfig.TabContent
import com.lordavex.who.ui.facefilter.model.FaceFilterViewRenderConfig.TopContent
import com.lordavex.who.ui.facefilter.util.load
import com.lordavex.who.ui.warningdialog.WarningDialogFragment
import com.lordavex.who.ui.warningdialog.WarningDialogParams
import com.lordavex.who.utilities.BottomSheetDismissListener
import com.lordavex.who.utilities.extension.getContextColor
import com.lordavex.who.utilities.extension.getContextColorStateList
import com.lordavex.who.utilities.extension.setupBottomSheet
import kotlin.math.abs

/**
 * Subclasses must provide viewModel, listener, onEffectLoaded, resetAppliedEffects and
 * onCategoriesInitialized, and the same manager instance serves the sheet for its whole life
 * (none when the system makes the sheet anew; it then closes).
 */
abstract class BaseFaceFilterBottomSheet(private val faceFilterManager: FaceFilterManager?) : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBaseFaceFilterBottomSheetBinding
    /**
     * Assigned only in initCategories, so notifyModel events must not be handled before the first
     * UI config has been observed.
     */
    private lateinit var categoryAdapter: FaceFilterCategoryAdapter

    private var dismissListener: BottomSheetDismissListener? = null

    /**
     * Set in onDismiss and never cleared, so loadEffect ignores every request after the sheet
     * closes.
     */
    private var isBottomSheetDismissed: Boolean = false

    /**
     * Decides the dialog theme, whether Save is shown, and whether the toggle button hides the
     * content or closes the sheet.
     */
    protected open val previewEnabled: Boolean = false

    protected abstract val listener: BaseFaceFilterAdapterListener

    protected val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    /**
     * Keyed by category id, so renderTabItem reuses one binding per category and switchTabs can
     * recolour the tab for the stored selected id.
     */
    private val categoryTabViews: HashMap<String, ViewFaceFilterTabLayoutBinding> = HashMap()

    // Set when a tab is reselected programmatically so the resulting callback is skipped once
    private var ignoreTabReselectionOnce: Boolean = false

    private var categoryTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (previewEnabled) {
            // setStyle has to run here, before the dialog is created in onCreateDialog, or the
            // theme would not apply.
            setStyle(STYLE_NORMAL, R.style.FaceFilterBottomSheetTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.FullscreenBottomSheetDialogTheme)
        }
        // A sheet the system made anew (after a configuration change) has no manager: the screen
        // made a new one, which the sheet cannot reach, so the sheet closes.
        if (faceFilterManager == null) dismissAllowingStateLoss()
        // Paired with removeOnEffectLoadedListener in onDismiss, so onEffectLoaded is not called
        // after the sheet is gone.
        faceFilterManager?.setOnEffectLoadedListener { onEffectLoaded() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setupBottomSheet()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.setCanceledOnTouchOutside(true)
        binding = FragmentBaseFaceFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        observeViewModel()
        setContentHeightChangeListener()
        initClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Flagged before the listener and manager are told, so any loadEffect triggered by those
        // calls is already ignored.
        isBottomSheetDismissed = true
        dismissListener?.onDismissed()
        faceFilterManager?.removeOnEffectLoadedListener()
    }

    fun setDismissListener(listener: BottomSheetDismissListener) {
        this.dismissListener = listener
    }

    protected abstract val viewModel: BaseFaceFilterViewModel

    private fun initUi() = with(binding) {
        tvSave.visibility = if (previewEnabled) View.VISIBLE else View.GONE
    }

    protected fun setOnSaveClickListener(onClick: () -> Unit) {
        binding.tvSave.setOnClickListener { onClick() }
    }

    private fun observeViewModel() {
        // Every new config builds a new adapter and new tabs, replacing the previous ones.
        viewModel.faceFilterUiConfig.observe(viewLifecycleOwner) { uiConfig ->
            initCategories(uiConfig)
        }
        viewModel.notifyModel.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let(categoryAdapter::notifySubAdapters)
        }
        viewModel.renderCategoryTabs.observe(viewLifecycleOwner) { item ->
            viewModel.categoryList.forEach(::renderTabItem)
        }
    }

    private fun initCategories(uiConfig: FaceFilterUiConfig) {
        setViewPagerHeight(uiConfig)
        categoryAdapter =
            FaceFilterCategoryAdapter(categories = uiConfig.categories, listener = listener)
        binding.viewPager.adapter = categoryAdapter
        // With swiping off, pages change only through tab selection, which keeps the pager and the
        // tab colours in step.
        binding.viewPager.isUserInputEnabled = false

        categoryTabSelectedListener?.let(binding.tabLayoutCategories::removeOnTabSelectedListener)
        binding.tabLayoutCategories.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                switchTabs(position = tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            // A real reselect, such as tapping the current tab while a side option is open, brings
            // the category page back. The reselect that switchTabs(null) triggers itself is
            // skipped here.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (ignoreTabReselectionOnce) {
                    ignoreTabReselectionOnce = false
                    return
                }
                switchTabs(position = tab.position)
            }
        }.also { categoryTabSelectedListener = it })

        initTabMediator(uiConfig.categories)

        onCategoriesInitialized()
    }

    // A null position means a side option is shown instead of a category tab
    private fun switchTabs(position: Int?) {
        // For position 2, the pager is shown, the old tab is greyed, the tab of categoryList[2]
        // turns white and its id is stored. For null, the side content is shown and the indicator
        // is dimmed.
        val isTabsHidden = position == null

        binding.viewPager.visibility =
            if (isTabsHidden) View.INVISIBLE else View.VISIBLE
        binding.layoutSideOptionContent.visibility =
            if (isTabsHidden) View.VISIBLE else View.INVISIBLE

        // Deselecting first means that when the new id equals the old one, select below leaves the
        // tab white.
        categoryTabViews[viewModel.selectedCategoryId]?.deselect()
        val context = requireContext()

        if (position != null) {
            // With an empty list the method returns after the visibility swap and the previous tab
            // is already greyed, so no tab looks selected. A non-null position must lie inside
            // categoryList.
            val categoryList = viewModel.categoryList.takeIf { it.isNotEmpty() } ?: return
            val id = categoryList[position].id
            categoryTabViews[id]?.select()
            binding.tabLayoutCategories.setSelectedTabIndicatorColor(
                context.getContextColor(R.color.white)
            )
            // Only one strip shows an indicator at a time: the category tabs here, the side
            // options otherwise.
            binding.layoutTabSideOptions.clearIndicator()
            viewModel.selectedCategoryId = id
        } else {
            binding.tabLayoutCategories.setSelectedTabIndicatorColor(
                context.getContextColor(R.color.black_alpha_90)
            )
            // selectTab on the already selected tab fires onTabReselected, and this flag stops
            // that callback from calling switchTabs back to the category.
            ignoreTabReselectionOnce = true
            binding.tabLayoutCategories.selectTab(
                binding.tabLayoutCategories.getTabAt(binding.tabLayoutCategories.selectedTabPosition),
                true
            )
        }
    }

    private fun initTabMediator(categories: List<FaceFilterCategory>) {
        categoryTabViews.clear()
        // The mediator makes one tab per pager page. A page with no matching category keeps a tab
        // without a custom view.
        TabLayoutMediator(
            binding.tabLayoutCategories,
            binding.viewPager
        ) { tab, position ->
            categories.getOrNull(position)?.let { category ->
                tab.customView = renderTabItem(category).root
            }
        }.attach()
    }

    private fun ViewFaceFilterTabLayoutBinding.deselect() {
        val context = root.context
        val color = context.getContextColor(R.color.philippine_gray)
        val colorStateList = context.getContextColorStateList(R.color.philippine_gray)
        tvTitle.setTextColor(color)
        ivIcon.imageTintList = colorStateList
    }

    private fun renderTabItem(category: FaceFilterCategory): ViewFaceFilterTabLayoutBinding {
        val tabBinding = categoryTabViews[category.id] ?: ViewFaceFilterTabLayoutBinding.inflate(
            LayoutInflater.from(binding.tabLayoutCategories.context), binding.tabLayoutCategories, false
        )

        // While side-option content is visible, the binding is returned unchanged. A newly
        // inflated one is not cached in that case.
        if (binding.layoutSideOptionContent.visibility == View.VISIBLE) {
            return tabBinding
        }

        tabBinding.run {
            tvTitle.text = category.title
            ivIcon.load(url = category.iconUrl)
            viewIndicatorEffectApplied.visibility = if (category.isApplied) View.VISIBLE else View.INVISIBLE

            // Colours follow viewModel.selectedCategoryId, so a redraw keeps the current selection
            // highlighted.
            if (category.id == viewModel.selectedCategoryId) {
                tabBinding.select()
            } else {
                tabBinding.deselect()
            }
        }

        categoryTabViews[category.id] = tabBinding
        return tabBinding
    }

    private fun ViewFaceFilterTabLayoutBinding.select() {
        val context = root.context
        val color = context.getContextColor(R.color.white)
        val colorStateList = context.getContextColorStateList(R.color.white)
        tvTitle.setTextColor(color)
        ivIcon.imageTintList = colorStateList
    }

    private fun setViewPagerHeight(uiConfig: FaceFilterUiConfig) {
        if (isDetached || context == null) {
            return
        }
        // Posting waits for a layout pass, so frameLayoutBottomSheet has a real height. For
        // example, measured 600 with a 900 container and a 120 tab bar gives 600, and with a 700
        // container it gives 580.
        binding.root.post {
            val measuredHeight = uiConfig.measureHeight(requireContext())
            val tabLayoutHeight = resources.getDimensionPixelSize(uiConfig.tabLayoutHeight)
            val horizontalOptionsHeight =
                binding.frameLayoutBottomSheet.height - tabLayoutHeight
            binding.viewPager.updateLayoutParams {
                height = measuredHeight.coerceAtMost(horizontalOptionsHeight)
            }
        }
    }

    private fun togglePreview() = with(binding) {
        // All three containers follow the content's current state, so they are always shown or
        // hidden together.
        val isContentVisible = layoutBottomSheetContent.visibility == View.VISIBLE
        val contentVisibility = if (isContentVisible) View.GONE else View.VISIBLE
        layoutBottomSheetContent.visibility = contentVisibility
        flBottomHorizontal.visibility = contentVisibility
        flRightVertical.visibility = contentVisibility
    }

    protected fun initTabSideOptions(configs: List<SideOption> = emptyList()) {
        binding.layoutSideOptionContent.removeAllViews()
        binding.layoutTabSideOptions.run {
            // The disable option is always first, so the reset entry is present even with no extra
            // options. The separator appears only when extra options exist.
            initOptions(listOf(createDisableEffectConfig()) + configs)
            onRenderContent = ::renderSideOptionContent
        }
        binding.viewSeparator.visibility = if (configs.isEmpty()) View.GONE else View.VISIBLE
    }

    protected abstract fun onEffectLoaded()

    protected abstract fun resetAppliedEffects()

    private fun createDisableEffectConfig() = SideOption(
        R.drawable.ic_none_effect,
        ::onDisableClicked,
    )

    protected fun loadMakeupEffect() {
        faceFilterManager?.setMakeupEffect()
    }

    protected fun loadEffect(uri: Uri?) {
        // After dismissal the manager is left untouched, and a null uri is passed on as it is.
        if (isBottomSheetDismissed) {
            return
        }
        faceFilterManager?.changeEffect(uri)
    }

    protected fun renderTabContent(config: TabContent) {
    }

    private fun restoreAppliedEffects() {
        faceFilterManager?.restoreAppliedEffects()
    }

    // Keeps the bottom horizontal container above the content whenever the content height changes
    private fun setContentHeightChangeListener() {
        binding.layoutBottomSheetContent.addOnLayoutChangeListener { view, _, _, _, _, _, oldTop, _, oldBottom ->
            if (abs(oldTop - oldBottom) != view.height) {
                binding.flBottomHorizontal.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(leftMargin, topMargin, rightMargin, view.height)
                }
            }
        }
    }

    protected abstract fun onCategoriesInitialized()

    protected fun renderTopContent(config: TopContent) {
        // The when is exhaustive over the two TopContent kinds. The target is emptied first, so it
        // holds only config.view, and that view must not already have a parent or addView throws.
        val viewTarget = when (config) {
            is TopContent.RightVertical -> binding.flRightVertical
            is TopContent.BottomHorizontal -> binding.flBottomHorizontal
        }
        viewTarget.run {
            removeAllViews()
            addView(config.view)
        }
    }

    private fun initClickListeners() {
        // In preview mode this button only hides or shows the panels. Otherwise it closes the
        // sheet.
        binding.flTogglePreview.setOnClickListener {
            if (previewEnabled) {
                togglePreview()
            } else {
                dismiss()
            }
        }
    }

    private fun onDisableClicked() {
        val warningDialogRes = WarningDialogParams.Res(
            titleResId = R.string.who_face_filter_confirmation,
            descriptionResId = R.string.who_face_filter_confirmation_text,
            confirmTextResId = R.string.who_face_filter_reset
        )
        // Effects are reset only when the dialog's action button is pressed. Cancelling leaves
        // them as they are.
        WarningDialogFragment.show(requireFragmentManager(), warningDialogRes, confirmClickListener = {
            resetAppliedEffects()
        })
    }

    private fun renderSideOptionContent(config: SideOption) = with(binding) {
        // Options without content change nothing here and do not switch away from the tabs.
        val content = config.content ?: return@with
        var isNewContent = true
        // Each content view carries its option's id. Tapping A then B hides A and adds B, and
        // tapping A again only shows A without creating it anew.
        layoutSideOptionContent.children.forEach {
            it.visibility = if (it.id == config.id) View.VISIBLE else View.GONE
            if (it.id == config.id) {
                isNewContent = false
            }
        }
        if (isNewContent) {
            val view = content(layoutSideOptionContent.context)
            view.id = config.id
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutSideOptionContent.addView(view)
        }
        // Always ends in side-option mode: the pager is hidden, the category indicator is dimmed,
        // and the current tab is reselected quietly.
        switchTabs(position = null)
    }

    /**
     * `and` does not short-circuit, so both lookups always run. A sheet added under any other tag
     * is not detected.
     */
    companion object {

        // True when neither face filter bottom sheet is currently added
        fun canShow(fragmentManager: FragmentManager): Boolean =
            (fragmentManager.findFragmentByTag("FaceFilterBeautyBottomSheetTag") == null) and
                (fragmentManager.findFragmentByTag("FaceFilterAssetBottomSheetTag") == null)
    }
}
