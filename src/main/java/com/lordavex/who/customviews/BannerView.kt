/*
 * Self-rotating banner carousel: a ViewPager with a page indicator that moves to the next banner
 * every BANNER_CHANGE_DURATION ms and wraps back to the first. A CountDownTimer drives the
 * rotation and records the time left in remainingTime, so a pause on touch or drag and the resume
 * that follows continue the same countdown. Page, scroll and touch events all go into one callback
 * that cancels, resumes or restarts the timer. Only showBanners installs that callback, so events
 * that arrive before it do nothing. Clicks on a page go to the listener passed to showBanners.
 */
package com.lordavex.who.customviews

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.lordavex.who.R
import com.lordavex.who.api.APIBannerItem
import com.lordavex.who.api.APIBannerLinkType
import com.lordavex.who.common.pager.BasePagerViewHolder
import com.lordavex.who.common.pager.BaseViewPagerAdapter
import com.lordavex.who.core.extension.loadRoundedPictureWithPlaceholder
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ItemPagerBannerBinding
import com.lordavex.who.databinding.ViewBannerBinding
import com.lordavex.who.utilities.BannerViewPagerEvent

class BannerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private val binding = ViewBannerBinding.inflate(LayoutInflater.from(context), this, true)

	private var timer: CountDownTimer? = null

	/**
	 * Time left in the current cycle. It is updated on each tick, reset to the full duration when
	 * a cycle ends, and used by resumeTimer as its start value.
	 */
	private var remainingTime = BANNER_CHANGE_DURATION

	private val bannerViewPagerAdapter by lazy {
		BannerViewPagerAdapter()
	}

	private val currentBannerItem: APIBannerItem?
		get() {
			return bannerViewPagerAdapter.getItem(currentBannerPosition)
		}

	private val currentBannerPosition: Int
		get() {
			return binding.viewPagerBanner.currentItem
		}

	private var onItemClickListener: OnBannerItemClickListener? = null

	private var onBannerViewPagerEventChanged: ((BannerViewPagerEvent) -> Unit)? = null


	init {
		val bannerSpace = resources.getDimensionPixelSize(R.dimen.banner_space)

		// Turning off clipping and adding equal side padding lets neighbouring pages show at the
		// edges, with pageMargin as the gap between them.
		binding.viewPagerBanner.apply {
			clipToPadding = false
			setPadding(bannerSpace, 0, bannerSpace, 0)
			pageMargin = bannerSpace
			adapter = bannerViewPagerAdapter
		}

		binding.pageIndicatorBanner.setViewPager(binding.viewPagerBanner)

		initViewPagerPageChangeListener()
		setViewVisibilities(empty = true)
	}

	private fun initViewPagerPageChangeListener() {
		binding.viewPagerBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
				// No Operation
			}

			override fun onPageSelected(position: Int) {
				onBannerViewPagerEventChanged?.invoke(BannerViewPagerEvent.PageSelected)
			}

			override fun onPageScrollStateChanged(state: Int) {
				when (state) {
					ViewPager.SCROLL_STATE_DRAGGING -> {
						onBannerViewPagerEventChanged?.invoke(BannerViewPagerEvent.ScrollStarted)
					}
					ViewPager.SCROLL_STATE_IDLE -> {
						onBannerViewPagerEventChanged?.invoke(BannerViewPagerEvent.ScrollEnded)
					}
					else -> {
						// No Operation
					}
				}
			}
		})
	}

	private fun setBannerPosition(position: Int) {
		binding.viewPagerBanner.currentItem = position
	}

	private fun setBanners(banners: List<APIBannerItem>?) {
		bannerViewPagerAdapter.setItems(banners)

		// For example, one banner shows the pager but hides the indicator, and a null or empty
		// list hides both.
		setViewVisibilities(banners.isNullOrEmpty(), (banners?.size ?: 0) > 1)
	}

	private fun setNextBanner() {
		val nextBannerIndex = currentBannerPosition + 1
		// This wraps around: with 3 items at position 2, the next index 3 is not below count 3, so
		// the pager goes back to 0.
		val isAtLastPosition = nextBannerIndex >= bannerViewPagerAdapter.count

		setBannerPosition(if (isAtLastPosition) 0 else nextBannerIndex)
	}

	private fun setViewVisibilities(empty: Boolean, hasMultipleBanners: Boolean = false) {
		binding.viewPagerBanner.isVisible = !empty
		binding.pageIndicatorBanner.isVisible = !empty && hasMultipleBanners
	}

	private fun startTimer(durationInMillis: Long = BANNER_CHANGE_DURATION) {
		cancelTimer()

		// The timer ticks once a second, so remainingTime can trail the real time left by up to
		// about a second.
		timer = object : CountDownTimer(durationInMillis, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				remainingTime = millisUntilFinished
			}

			// The remaining time is reset before advancing, so the next cycle runs the full
			// duration on the fresh timer started below.
			override fun onFinish() {
				remainingTime = BANNER_CHANGE_DURATION

				setNextBanner()

				startTimer()
				cancel()
			}
		}.apply { start() }
	}

	fun cancelTimer() {
		timer?.cancel()
		timer = null
	}

	fun resumeTimer() {
		startTimer(remainingTime)
	}

	fun showBanners(
		banners: List<APIBannerItem>,
		onBannerItemClickListener: OnBannerItemClickListener
	) {
		show()

		setBanners(banners)

		// The timer continues from remainingTime instead of the full duration, so showing banners
		// again after a pause keeps the partly elapsed cycle.
		startTimer(remainingTime)

		onItemClickListener = onBannerItemClickListener
		onBannerViewPagerEventChanged = {
			when (it) {
				// A touch or drag pauses the timer, and lifting the finger or the pager going idle
				// resumes it from the time left. Any newly selected page, whether manual or
				// automatic, restarts the full cycle.
				BannerViewPagerEvent.ScrollStarted, BannerViewPagerEvent.PageTouchStarted -> {
					cancelTimer()
				}
				BannerViewPagerEvent.ScrollEnded, BannerViewPagerEvent.PageTouchEnded -> {
					resumeTimer()
				}
				BannerViewPagerEvent.PageSelected -> {
					startTimer()
				}
			}
		}
	}

	fun updateBanners(
		banners: List<APIBannerItem>,
		onBannerItemClickListener: OnBannerItemClickListener
	) {
		// This keeps the user on the same banner across an update. The current banner's id is
		// looked up in the new list; if it moved from index 2 to 0, for example, the pager is set
		// to 0. If the banner is missing or nothing was shown, the position is left as it is.
		val position = currentBannerItem?.let { currentBannerItem ->
			banners.indexOfFirst { it.id == currentBannerItem.id }
		} ?: -1

		showBanners(banners, onBannerItemClickListener)

		if (position != -1) {
			setBannerPosition(position)
		}
	}

	override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
		// This sees touches before the children handle them, so a press anywhere on the view,
		// including on a page, pauses rotation; the event is always passed on.
		when (event?.action) {
			MotionEvent.ACTION_DOWN -> {
				onBannerViewPagerEventChanged?.invoke(BannerViewPagerEvent.PageTouchStarted)
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				onBannerViewPagerEventChanged?.invoke(BannerViewPagerEvent.PageTouchEnded)
			}
		}
		return super.dispatchTouchEvent(event)
	}

	inner class BannerViewPagerAdapter(
		items: List<APIBannerItem>? = null
	) : BaseViewPagerAdapter<APIBannerItem>(items) {
		override fun createNewViewHolder(parent: ViewGroup): BasePagerViewHolder<*> {
			val view = ItemPagerBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

			return BannerPagerViewHolder(view)
		}
	}

	inner class BannerPagerViewHolder(
		private val binding: ItemPagerBannerBinding
	) : BasePagerViewHolder<APIBannerItem>(binding.root) {

		override fun bind(item: APIBannerItem) {
			binding.imageViewBanner.loadRoundedPictureWithPlaceholder(
				item.imageUrl,
				16,
				R.drawable.placeholder_banner
			)

			// The listener is read at click time, so the one from the latest showBanners call is
			// used even for pages bound earlier.
			itemView.setOnClickListener { view ->
				handleItemClick(
					bannerView = this@BannerView,
					item = item,
					view = view
				)
			}
		}

		private fun handleItemClick(bannerView: BannerView, item: APIBannerItem, view: View) {
			// A null link URL is passed as an empty string.
			bannerView.onItemClickListener?.onBannerClick(url = item.linkUrl.orEmpty(), linkType = item.linkType)
		}
	}

	interface OnBannerItemClickListener {
		fun onBannerClick(
			url: String,
			linkType: APIBannerLinkType
		)
	}

	companion object {
		const val BANNER_CHANGE_DURATION = 6000L // ms
	}
}
