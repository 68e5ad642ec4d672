package com.lordavex.who.ui.main

import androidx.annotation.StringRes
import com.lordavex.who.R

/**
 * The pages of the main screen, in the order their tabs appear in the bottom bar. Which of them
 * are shown comes from the welcome settings (see [MainViewModel.pages]).
 *
 * @property titleResId The title of the page's tab.
 */
enum class MainPage(@StringRes val titleResId: Int) {
    CALL_TAB(R.string.main_page_call_tab),
    DISCOVER(R.string.main_page_discover),
    FAVORITES(R.string.main_page_favorites),
    INBOX(R.string.main_page_inbox),
    CALL_HISTORY(R.string.main_page_call_history),
    PROFILE(R.string.main_page_profile)
}
