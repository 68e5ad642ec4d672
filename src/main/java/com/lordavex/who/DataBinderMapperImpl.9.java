package com.lordavex.who;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Data binding mapper. Its two nested lookup tables map layout tags to layout resource ids and
// binding variable ids to variable names; both are filled in static initializers.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holder class for the layout table. Java initializes a class only on first active use, so this
   * static block runs when sKeys is first read, not when the outer class loads. The JVM runs it
   * exactly once, even if several threads touch sKeys at the same moment. Every reader then sees
   * the fully filled map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps a layout key string to its layout resource id. HashMap.get returns null for a key that
     * is not present, so a lookup for an unknown key yields null rather than throwing. Callers
     * unboxing the result to int must check for null first.
     */
    static final HashMap<String, Integer> sKeys;
    static {
      // The loop below adds exactly 300 entries. HashMap rounds a requested capacity of 300 up to
      // a table of 512 buckets. With the default load factor of 0.75 the resize threshold is 512 ×
      // 0.75 = 384, so filling the map never triggers a rehash. Up to 84 more layouts can be added
      // before the first resize. Past that the map still works correctly, but it grows once while
      // being filled.
      sKeys = new HashMap<String, Integer>(300);
      // Every key follows the pattern "layout/" + layout file name + "_0", and the value is the
      // R.layout constant with that same file name. For example, "layout/activity_main_0" maps to
      // R.layout.activity_main. A renamed or removed layout makes its R.layout constant vanish, so
      // the stale line fails to compile instead of failing silently. HashMap.put replaces the
      // value on a duplicate key, so a repeated key keeps only its last value without any error.
      sKeys.put("layout/activity_apply_streamer_0", R.layout.activity_apply_streamer);
      // The keys are kept in alphabetical order, which the map does not require. Lookup is by
      // hash, so entry order has no effect on results. The order only makes it easier to spot a
      // missing or duplicated layout when editing this list.
      sKeys.put("layout/activity_blockedusers_0", R.layout.activity_blockedusers);
      sKeys.put("layout/activity_call_page_helper_profile_0", R.layout.activity_call_page_helper_profile);
      sKeys.put("layout/activity_coin_gains_0", R.layout.activity_coin_gains);
      sKeys.put("layout/activity_discover_county_selection_0", R.layout.activity_discover_county_selection);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_email_login_connect_0", R.layout.activity_email_login_connect);
      sKeys.put("layout/activity_face_filter_preview_0", R.layout.activity_face_filter_preview);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_follower_list_0", R.layout.activity_follower_list);
      sKeys.put("layout/activity_game_center_0", R.layout.activity_game_center);
      sKeys.put("layout/activity_generic_video_player_0", R.layout.activity_generic_video_player);
      sKeys.put("layout/activity_genericimageview_0", R.layout.activity_genericimageview);
      sKeys.put("layout/activity_genericwebview_0", R.layout.activity_genericwebview);
      sKeys.put("layout/activity_hybrid_game_0", R.layout.activity_hybrid_game);
      sKeys.put("layout/activity_linked_accounts_0", R.layout.activity_linked_accounts);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_penalty_0", R.layout.activity_penalty);
      sKeys.put("layout/activity_permission_request_0", R.layout.activity_permission_request);
      sKeys.put("layout/activity_phone_login_connect_0", R.layout.activity_phone_login_connect);
      sKeys.put("layout/activity_preferences_0", R.layout.activity_preferences);
      sKeys.put("layout/activity_premium_media_0", R.layout.activity_premium_media);
      sKeys.put("layout/activity_premium_media_display_0", R.layout.activity_premium_media_display);
      sKeys.put("layout/activity_private_call_video_0", R.layout.activity_private_call_video);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_profile_rating_0", R.layout.activity_profile_rating);
      sKeys.put("layout/activity_profile_selection_0", R.layout.activity_profile_selection);
      sKeys.put("layout/activity_purchase_coin_0", R.layout.activity_purchase_coin);
      sKeys.put("layout/activity_purchase_match_0", R.layout.activity_purchase_match);
      sKeys.put("layout/activity_purchase_message_0", R.layout.activity_purchase_message);
      sKeys.put("layout/activity_rating_more_info_0", R.layout.activity_rating_more_info);
      sKeys.put("layout/activity_reward_ad_option_0", R.layout.activity_reward_ad_option);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_slot_machine_0", R.layout.activity_slot_machine);
      sKeys.put("layout/activity_special_offer_0", R.layout.activity_special_offer);
      sKeys.put("layout/activity_story_photo_view_0", R.layout.activity_story_photo_view);
      sKeys.put("layout/activity_story_view_0", R.layout.activity_story_view);
      sKeys.put("layout/activity_stream_0", R.layout.activity_stream);
      sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
      sKeys.put("layout/activity_subscription_payment_error_0", R.layout.activity_subscription_payment_error);
      sKeys.put("layout/activity_subscription_three_options_0", R.layout.activity_subscription_three_options);
      sKeys.put("layout/activity_top_gifters_0", R.layout.activity_top_gifters);
      sKeys.put("layout/activity_verify_birthday_0", R.layout.activity_verify_birthday);
      sKeys.put("layout/activity_videochat_0", R.layout.activity_videochat);
      sKeys.put("layout/activity_vip_privileges_0", R.layout.activity_vip_privileges);
      sKeys.put("layout/activity_vip_status_0", R.layout.activity_vip_status);
      sKeys.put("layout/activity_watch_stream_pager_0", R.layout.activity_watch_stream_pager);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_message_0", R.layout.activity_welcome_message);
      sKeys.put("layout/adapter_item_discover_country_selection_0", R.layout.adapter_item_discover_country_selection);
      sKeys.put("layout/adapter_item_discover_country_selection_header_0", R.layout.adapter_item_discover_country_selection_header);
      // This key still gets the "layout/" prefix even though the file name itself ends in
      // "layout". The prefix and the "_0" suffix are added to every name, regardless of what the
      // name already contains.
      sKeys.put("layout/app_bar_layout_0", R.layout.app_bar_layout);
      sKeys.put("layout/bottom_sheet_apply_streamer_notification_0", R.layout.bottom_sheet_apply_streamer_notification);
      sKeys.put("layout/bottom_sheet_chat_settings_0", R.layout.bottom_sheet_chat_settings);
      sKeys.put("layout/button_send_bulk_premium_media_0", R.layout.button_send_bulk_premium_media);
      sKeys.put("layout/custom_audio_message_view_0", R.layout.custom_audio_message_view);
      sKeys.put("layout/custom_layout_native_ad_0", R.layout.custom_layout_native_ad);
      sKeys.put("layout/custom_login_edit_text_0", R.layout.custom_login_edit_text);
      sKeys.put("layout/dialog_gift_selection_0", R.layout.dialog_gift_selection);
      sKeys.put("layout/dialog_vip_unlimited_messages_info_popup_0", R.layout.dialog_vip_unlimited_messages_info_popup);
      sKeys.put("layout/filter_information_0", R.layout.filter_information);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_age_filter_bottom_sheet_dialog_0", R.layout.fragment_age_filter_bottom_sheet_dialog);
      sKeys.put("layout/fragment_age_verification_dialog_0", R.layout.fragment_age_verification_dialog);
      sKeys.put("layout/fragment_agency_info_dialog_0", R.layout.fragment_agency_info_dialog);
      sKeys.put("layout/fragment_app_rules_dialog_0", R.layout.fragment_app_rules_dialog);
      sKeys.put("layout/fragment_apply_streamer_in_review_0", R.layout.fragment_apply_streamer_in_review);
      sKeys.put("layout/fragment_apply_streamer_successful_0", R.layout.fragment_apply_streamer_successful);
      sKeys.put("layout/fragment_apply_streamer_unsuccessful_0", R.layout.fragment_apply_streamer_unsuccessful);
      sKeys.put("layout/fragment_become_streamer_0", R.layout.fragment_become_streamer);
      sKeys.put("layout/fragment_blur_consent_dialog_0", R.layout.fragment_blur_consent_dialog);
      sKeys.put("layout/fragment_bottomsheet_report_0", R.layout.fragment_bottomsheet_report);
      sKeys.put("layout/fragment_buy_coin_0", R.layout.fragment_buy_coin);
      sKeys.put("layout/fragment_call_camera_tab_0", R.layout.fragment_call_camera_tab);
      sKeys.put("layout/fragment_call_history_0", R.layout.fragment_call_history);
      sKeys.put("layout/fragment_call_popular_user_0", R.layout.fragment_call_popular_user);
      sKeys.put("layout/fragment_calltab_0", R.layout.fragment_calltab);
      sKeys.put("layout/fragment_coin_gains_0", R.layout.fragment_coin_gains);
      sKeys.put("layout/fragment_continue_popular_user_conversation_0", R.layout.fragment_continue_popular_user_conversation);
      sKeys.put("layout/fragment_crazy_sale_overlay_0", R.layout.fragment_crazy_sale_overlay);
      sKeys.put("layout/fragment_daily_award_claim_dialog_0", R.layout.fragment_daily_award_claim_dialog);
      sKeys.put("layout/fragment_daily_award_dialog_0", R.layout.fragment_daily_award_dialog);
      sKeys.put("layout/fragment_dialog_phone_verification_award_0", R.layout.fragment_dialog_phone_verification_award);
      sKeys.put("layout/fragment_discover_host_0", R.layout.fragment_discover_host);
      sKeys.put("layout/fragment_discover_leaderboard_0", R.layout.fragment_discover_leaderboard);
      sKeys.put("layout/fragment_discover_livestream_0", R.layout.fragment_discover_livestream);
      sKeys.put("layout/fragment_draw_over_permission_dialog_0", R.layout.fragment_draw_over_permission_dialog);
      sKeys.put("layout/fragment_favoriteusers_0", R.layout.fragment_favoriteusers);
      sKeys.put("layout/fragment_follow_user_options_0", R.layout.fragment_follow_user_options);
      sKeys.put("layout/fragment_game_center_promotion_dialog_0", R.layout.fragment_game_center_promotion_dialog);
      sKeys.put("layout/fragment_gender_interest_dialog_0", R.layout.fragment_gender_interest_dialog);
      sKeys.put("layout/fragment_hybrid_game_confirmation_dialog_0", R.layout.fragment_hybrid_game_confirmation_dialog);
      sKeys.put("layout/fragment_id_verification_example_0", R.layout.fragment_id_verification_example);
      sKeys.put("layout/fragment_id_verification_result_0", R.layout.fragment_id_verification_result);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_incoming_private_call_dialog_0", R.layout.fragment_incoming_private_call_dialog);
      sKeys.put("layout/fragment_leaderboard_popular_user_0", R.layout.fragment_leaderboard_popular_user);
      sKeys.put("layout/fragment_live_stream_no_coin_dialog_0", R.layout.fragment_live_stream_no_coin_dialog);
      sKeys.put("layout/fragment_livestream_profile_overlay_0", R.layout.fragment_livestream_profile_overlay);
      sKeys.put("layout/fragment_livestream_top_gifters_0", R.layout.fragment_livestream_top_gifters);
      sKeys.put("layout/fragment_login_connect_email_0", R.layout.fragment_login_connect_email);
      sKeys.put("layout/fragment_login_connect_email_forgot_password_0", R.layout.fragment_login_connect_email_forgot_password);
      sKeys.put("layout/fragment_login_connect_email_set_new_password_0", R.layout.fragment_login_connect_email_set_new_password);
      sKeys.put("layout/fragment_login_phone_enter_number_0", R.layout.fragment_login_phone_enter_number);
      sKeys.put("layout/fragment_login_phone_select_country_0", R.layout.fragment_login_phone_select_country);
      sKeys.put("layout/fragment_login_verification_code_0", R.layout.fragment_login_verification_code);
      sKeys.put("layout/fragment_logout_dialog_0", R.layout.fragment_logout_dialog);
      sKeys.put("layout/fragment_match_limitation_dialog_0", R.layout.fragment_match_limitation_dialog);
      sKeys.put("layout/fragment_media_limit_exceeded_dialog_0", R.layout.fragment_media_limit_exceeded_dialog);
      sKeys.put("layout/fragment_media_limitation_dialog_0", R.layout.fragment_media_limitation_dialog);
      sKeys.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
      sKeys.put("layout/fragment_message_tutorial_dialog_0", R.layout.fragment_message_tutorial_dialog);
      sKeys.put("layout/fragment_options_bottom_sheet_0", R.layout.fragment_options_bottom_sheet);
      sKeys.put("layout/fragment_popular_user_private_call_dialog_0", R.layout.fragment_popular_user_private_call_dialog);
      sKeys.put("layout/fragment_popular_users_tab_0", R.layout.fragment_popular_users_tab);
      sKeys.put("layout/fragment_premium_media_album_create_0", R.layout.fragment_premium_media_album_create);
      sKeys.put("layout/fragment_premium_media_cancel_dialog_0", R.layout.fragment_premium_media_cancel_dialog);
      sKeys.put("layout/fragment_premium_media_claim_dialog_0", R.layout.fragment_premium_media_claim_dialog);
      sKeys.put("layout/fragment_premium_media_display_0", R.layout.fragment_premium_media_display);
      sKeys.put("layout/fragment_premium_media_display_listing_0", R.layout.fragment_premium_media_display_listing);
      sKeys.put("layout/fragment_premium_media_event_info_dialog_0", R.layout.fragment_premium_media_event_info_dialog);
      sKeys.put("layout/fragment_premium_media_receiver_selection_0", R.layout.fragment_premium_media_receiver_selection);
      sKeys.put("layout/fragment_private_stream_refund_dialog_0", R.layout.fragment_private_stream_refund_dialog);
      sKeys.put("layout/fragment_profile_media_upload_success_0", R.layout.fragment_profile_media_upload_success);
      sKeys.put("layout/fragment_profile_overview_0", R.layout.fragment_profile_overview);
      sKeys.put("layout/fragment_rating_dialog_overlay_0", R.layout.fragment_rating_dialog_overlay);
      sKeys.put("layout/fragment_reseller_info_dialog_0", R.layout.fragment_reseller_info_dialog);
      sKeys.put("layout/fragment_restart_app_dialog_0", R.layout.fragment_restart_app_dialog);
      sKeys.put("layout/fragment_rewarded_coins_dialog_0", R.layout.fragment_rewarded_coins_dialog);
      sKeys.put("layout/fragment_safety_status_0", R.layout.fragment_safety_status);
      sKeys.put("layout/fragment_selection_gender_0", R.layout.fragment_selection_gender);
      sKeys.put("layout/fragment_selection_language_0", R.layout.fragment_selection_language);
      sKeys.put("layout/fragment_selection_name_0", R.layout.fragment_selection_name);
      sKeys.put("layout/fragment_special_offer_coin_dialog_0", R.layout.fragment_special_offer_coin_dialog);
      sKeys.put("layout/fragment_special_offer_gift_dialog_0", R.layout.fragment_special_offer_gift_dialog);
      sKeys.put("layout/fragment_special_offers_dialog_0", R.layout.fragment_special_offers_dialog);
      sKeys.put("layout/fragment_start_call_or_live_stream_dialog_0", R.layout.fragment_start_call_or_live_stream_dialog);
      sKeys.put("layout/fragment_story_display_0", R.layout.fragment_story_display);
      sKeys.put("layout/fragment_story_photo_display_0", R.layout.fragment_story_photo_display);
      sKeys.put("layout/fragment_streamer_id_verification_0", R.layout.fragment_streamer_id_verification);
      sKeys.put("layout/fragment_supporter_badge_dialog_0", R.layout.fragment_supporter_badge_dialog);
      sKeys.put("layout/fragment_switchable_feature_dialog_0", R.layout.fragment_switchable_feature_dialog);
      sKeys.put("layout/fragment_verification_required_0", R.layout.fragment_verification_required);
      sKeys.put("layout/fragment_viewer_dialog_0", R.layout.fragment_viewer_dialog);
      sKeys.put("layout/fragment_vip_upgrade_dialog_0", R.layout.fragment_vip_upgrade_dialog);
      sKeys.put("layout/fragment_warning_dialog_0", R.layout.fragment_warning_dialog);
      sKeys.put("layout/fragment_watch_performance_warning_0", R.layout.fragment_watch_performance_warning);
      sKeys.put("layout/fragment_watch_stream_0", R.layout.fragment_watch_stream);
      sKeys.put("layout/fragment_welcome_coins_dialog_0", R.layout.fragment_welcome_coins_dialog);
      sKeys.put("layout/fragment_welcome_error_dialog_0", R.layout.fragment_welcome_error_dialog);
      sKeys.put("layout/fragment_welcome_message_gift_dialog_0", R.layout.fragment_welcome_message_gift_dialog);
      sKeys.put("layout/fragment_welcome_message_tutorial_ended_dialog_0", R.layout.fragment_welcome_message_tutorial_ended_dialog);
      sKeys.put("layout/hybrid_purchase_dialog_0", R.layout.hybrid_purchase_dialog);
      sKeys.put("layout/item_call_history_page_0", R.layout.item_call_history_page);
      sKeys.put("layout/item_discover_leaderboard_first_0", R.layout.item_discover_leaderboard_first);
      sKeys.put("layout/item_discover_leaderboard_second_third_0", R.layout.item_discover_leaderboard_second_third);
      sKeys.put("layout/item_discover_leaderboard_user_0", R.layout.item_discover_leaderboard_user);
      sKeys.put("layout/item_discover_livestream_user_0", R.layout.item_discover_livestream_user);
      sKeys.put("layout/item_discover_popular_user_list_page_0", R.layout.item_discover_popular_user_list_page);
      sKeys.put("layout/item_discover_section_tab_0", R.layout.item_discover_section_tab);
      sKeys.put("layout/item_follow_user_option_0", R.layout.item_follow_user_option);
      sKeys.put("layout/item_follower_0", R.layout.item_follower);
      sKeys.put("layout/item_gift_selection_0", R.layout.item_gift_selection);
      sKeys.put("layout/item_gift_selection_page_0", R.layout.item_gift_selection_page);
      sKeys.put("layout/item_layered_media_view_0", R.layout.item_layered_media_view);
      sKeys.put("layout/item_live_stream_viewer_0", R.layout.item_live_stream_viewer);
      sKeys.put("layout/item_livestream_incoming_gifts_0", R.layout.item_livestream_incoming_gifts);
      sKeys.put("layout/item_livestream_message_follow_user_0", R.layout.item_livestream_message_follow_user);
      sKeys.put("layout/item_livestream_message_normal_user_0", R.layout.item_livestream_message_normal_user);
      sKeys.put("layout/item_livestream_message_streamer_get_gift_0", R.layout.item_livestream_message_streamer_get_gift);
      sKeys.put("layout/item_livestream_message_system_0", R.layout.item_livestream_message_system);
      sKeys.put("layout/item_livestream_top_view_0", R.layout.item_livestream_top_view);
      sKeys.put("layout/item_menu_option_0", R.layout.item_menu_option);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_old_vip_purchase_history_0", R.layout.item_old_vip_purchase_history);
      sKeys.put("layout/item_pager_banner_0", R.layout.item_pager_banner);
      sKeys.put("layout/item_phone_number_country_0", R.layout.item_phone_number_country);
      sKeys.put("layout/item_premium_media_display_0", R.layout.item_premium_media_display);
      sKeys.put("layout/item_premium_media_gift_0", R.layout.item_premium_media_gift);
      sKeys.put("layout/item_premium_media_receiver_0", R.layout.item_premium_media_receiver);
      sKeys.put("layout/item_profile_rating_info_item_0", R.layout.item_profile_rating_info_item);
      sKeys.put("layout/item_profile_rating_more_info_0", R.layout.item_profile_rating_more_info);
      sKeys.put("layout/item_progress_0", R.layout.item_progress);
      sKeys.put("layout/item_rating_more_info_item_0", R.layout.item_rating_more_info_item);
      sKeys.put("layout/item_rounded_tab_item_0", R.layout.item_rounded_tab_item);
      sKeys.put("layout/item_top_gifters_0", R.layout.item_top_gifters);
      sKeys.put("layout/item_vip_purchase_history_0", R.layout.item_vip_purchase_history);
      sKeys.put("layout/item_virtual_view_pager_0", R.layout.item_virtual_view_pager);
      sKeys.put("layout/layout_activity_message_bottom_0", R.layout.layout_activity_message_bottom);
      sKeys.put("layout/layout_agency_badge_0", R.layout.layout_agency_badge);
      sKeys.put("layout/layout_big_gift_0", R.layout.layout_big_gift);
      sKeys.put("layout/layout_card_preview_view_0", R.layout.layout_card_preview_view);
      sKeys.put("layout/layout_custom_range_slider_0", R.layout.layout_custom_range_slider);
      sKeys.put("layout/layout_discover_leaderboard_placement_user_0", R.layout.layout_discover_leaderboard_placement_user);
      sKeys.put("layout/layout_discover_popular_user_list_0", R.layout.layout_discover_popular_user_list);
      sKeys.put("layout/layout_empty_inbox_main_tab_0", R.layout.layout_empty_inbox_main_tab);
      sKeys.put("layout/layout_empty_inbox_others_tab_0", R.layout.layout_empty_inbox_others_tab);
      sKeys.put("layout/layout_enter_private_livestream_dialog_0", R.layout.layout_enter_private_livestream_dialog);
      sKeys.put("layout/layout_hybrid_web_container_0", R.layout.layout_hybrid_web_container);
      sKeys.put("layout/layout_image_view_coin_0", R.layout.layout_image_view_coin);
      sKeys.put("layout/layout_inbox_conversation_tab_0", R.layout.layout_inbox_conversation_tab);
      sKeys.put("layout/layout_livestream_bottom_view_0", R.layout.layout_livestream_bottom_view);
      sKeys.put("layout/layout_livestream_container_0", R.layout.layout_livestream_container);
      sKeys.put("layout/layout_livestream_terms_0", R.layout.layout_livestream_terms);
      sKeys.put("layout/layout_livestream_vip_user_enter_0", R.layout.layout_livestream_vip_user_enter);
      sKeys.put("layout/layout_main_profile_button_0", R.layout.layout_main_profile_button);
      sKeys.put("layout/layout_profile_follow_summary_0", R.layout.layout_profile_follow_summary);
      sKeys.put("layout/layout_refresh_button_0", R.layout.layout_refresh_button);
      sKeys.put("layout/layout_reseller_badge_0", R.layout.layout_reseller_badge);
      sKeys.put("layout/layout_stream_finished_base_0", R.layout.layout_stream_finished_base);
      sKeys.put("layout/layout_stream_finished_broadcaster_0", R.layout.layout_stream_finished_broadcaster);
      sKeys.put("layout/layout_stream_finished_summary_0", R.layout.layout_stream_finished_summary);
      sKeys.put("layout/layout_stream_finished_viewer_0", R.layout.layout_stream_finished_viewer);
      sKeys.put("layout/layout_stream_paused_overlay_0", R.layout.layout_stream_paused_overlay);
      sKeys.put("layout/layout_supervised_call_warning_safety_mode_0", R.layout.layout_supervised_call_warning_safety_mode);
      sKeys.put("layout/layout_tutorial_speech_bubble_0", R.layout.layout_tutorial_speech_bubble);
      sKeys.put("layout/layout_vip_new_unlimited_message_0", R.layout.layout_vip_new_unlimited_message);
      // The key and the R.layout constant must use the same spelling, including "privilages".
      // Changing only one side leaves a key that no longer matches its resource, or a reference
      // that fails to compile.
      sKeys.put("layout/layout_vip_privilages_0", R.layout.layout_vip_privilages);
      sKeys.put("layout/layout_virtual_view_pager_0", R.layout.layout_virtual_view_pager);
      sKeys.put("layout/list_item_agency_message_0", R.layout.list_item_agency_message);
      sKeys.put("layout/list_item_premium_media_gift_message_0", R.layout.list_item_premium_media_gift_message);
      sKeys.put("layout/listitem_blocked_user_0", R.layout.listitem_blocked_user);
      sKeys.put("layout/listitem_call_history_0", R.layout.listitem_call_history);
      sKeys.put("layout/listitem_failed_premium_media_0", R.layout.listitem_failed_premium_media);
      sKeys.put("layout/listitem_favorite_card_user_0", R.layout.listitem_favorite_card_user);
      sKeys.put("layout/listitem_favorite_user_0", R.layout.listitem_favorite_user);
      sKeys.put("layout/listitem_inbox_native_ad_0", R.layout.listitem_inbox_native_ad);
      sKeys.put("layout/listitem_inbox_native_ad_container_0", R.layout.listitem_inbox_native_ad_container);
      sKeys.put("layout/listitem_inbox_progress_0", R.layout.listitem_inbox_progress);
      sKeys.put("layout/listitem_inbox_rewarded_0", R.layout.listitem_inbox_rewarded);
      sKeys.put("layout/listitem_inbox_user_0", R.layout.listitem_inbox_user);
      sKeys.put("layout/listitem_leaderboard_ranking_0", R.layout.listitem_leaderboard_ranking);
      sKeys.put("layout/listitem_message_type_announcement_0", R.layout.listitem_message_type_announcement);
      sKeys.put("layout/listitem_message_type_date_0", R.layout.listitem_message_type_date);
      sKeys.put("layout/listitem_message_type_gift_addressee_0", R.layout.listitem_message_type_gift_addressee);
      sKeys.put("layout/listitem_message_type_gift_mine_0", R.layout.listitem_message_type_gift_mine);
      sKeys.put("layout/listitem_message_type_live_chat_gift_addressee_0", R.layout.listitem_message_type_live_chat_gift_addressee);
      sKeys.put("layout/listitem_message_type_live_chat_gift_mine_0", R.layout.listitem_message_type_live_chat_gift_mine);
      sKeys.put("layout/listitem_message_type_live_chat_text_addressee_0", R.layout.listitem_message_type_live_chat_text_addressee);
      sKeys.put("layout/listitem_message_type_live_chat_text_mine_0", R.layout.listitem_message_type_live_chat_text_mine);
      sKeys.put("layout/listitem_message_type_live_chat_warning_0", R.layout.listitem_message_type_live_chat_warning);
      sKeys.put("layout/listitem_message_type_missed_call_addressee_0", R.layout.listitem_message_type_missed_call_addressee);
      sKeys.put("layout/listitem_message_type_missed_call_mine_0", R.layout.listitem_message_type_missed_call_mine);
      sKeys.put("layout/listitem_message_type_premium_media_0", R.layout.listitem_message_type_premium_media);
      sKeys.put("layout/listitem_message_type_support_0", R.layout.listitem_message_type_support);
      sKeys.put("layout/listitem_message_type_text_addressee_0", R.layout.listitem_message_type_text_addressee);
      sKeys.put("layout/listitem_message_type_text_mine_0", R.layout.listitem_message_type_text_mine);
      sKeys.put("layout/listitem_message_type_video_and_image_addressee_0", R.layout.listitem_message_type_video_and_image_addressee);
      sKeys.put("layout/listitem_message_type_video_and_image_mine_0", R.layout.listitem_message_type_video_and_image_mine);
      sKeys.put("layout/listitem_pastconversation_liked_0", R.layout.listitem_pastconversation_liked);
      sKeys.put("layout/listitem_pastconversation_progress_0", R.layout.listitem_pastconversation_progress);
      sKeys.put("layout/listitem_pastconversation_user_0", R.layout.listitem_pastconversation_user);
      sKeys.put("layout/listitem_pastconversation_user_liked_progress_0", R.layout.listitem_pastconversation_user_liked_progress);
      sKeys.put("layout/listitem_popular_user_live_tab_0", R.layout.listitem_popular_user_live_tab);
      sKeys.put("layout/listitem_popular_user_story_tab_0", R.layout.listitem_popular_user_story_tab);
      sKeys.put("layout/listitem_popular_user_tab_0", R.layout.listitem_popular_user_tab);
      sKeys.put("layout/listitem_popular_user_tab_progress_0", R.layout.listitem_popular_user_tab_progress);
      sKeys.put("layout/listitem_popular_users_age_filter_footer_0", R.layout.listitem_popular_users_age_filter_footer);
      sKeys.put("layout/listitem_premium_media_oversize_0", R.layout.listitem_premium_media_oversize);
      sKeys.put("layout/listitem_premium_media_receiver_0", R.layout.listitem_premium_media_receiver);
      sKeys.put("layout/listitem_profile_photo_0", R.layout.listitem_profile_photo);
      sKeys.put("layout/listitem_profile_photo_add_0", R.layout.listitem_profile_photo_add);
      sKeys.put("layout/listitem_profile_story_0", R.layout.listitem_profile_story);
      sKeys.put("layout/listitem_profile_story_add_0", R.layout.listitem_profile_story_add);
      sKeys.put("layout/listitem_purchase_coin_0", R.layout.listitem_purchase_coin);
      sKeys.put("layout/listitem_purchase_match_0", R.layout.listitem_purchase_match);
      sKeys.put("layout/listitem_purchase_message_0", R.layout.listitem_purchase_message);
      sKeys.put("layout/listitem_region_selection_0", R.layout.listitem_region_selection);
      sKeys.put("layout/listitem_welcome_message_add_media_0", R.layout.listitem_welcome_message_add_media);
      sKeys.put("layout/listitem_welcome_message_media_0", R.layout.listitem_welcome_message_media);
      sKeys.put("layout/pageradapter_premium_media_gifts_0", R.layout.pageradapter_premium_media_gifts);
      sKeys.put("layout/selection_information_0", R.layout.selection_information);
      sKeys.put("layout/view_animation_supervised_call_0", R.layout.view_animation_supervised_call);
      sKeys.put("layout/view_apply_streamer_page_title_0", R.layout.view_apply_streamer_page_title);
      sKeys.put("layout/view_banner_0", R.layout.view_banner);
      sKeys.put("layout/view_circular_profile_picture_0", R.layout.view_circular_profile_picture);
      sKeys.put("layout/view_color_picker_0", R.layout.view_color_picker);
      sKeys.put("layout/view_copy_clipboard_0", R.layout.view_copy_clipboard);
      sKeys.put("layout/view_countdown_digit_0", R.layout.view_countdown_digit);
      sKeys.put("layout/view_countdown_digit_group_0", R.layout.view_countdown_digit_group);
      sKeys.put("layout/view_countdown_timer_0", R.layout.view_countdown_timer);
      sKeys.put("layout/view_country_phone_code_0", R.layout.view_country_phone_code);
      sKeys.put("layout/view_gift_selection_0", R.layout.view_gift_selection);
      sKeys.put("layout/view_in_call_notification_0", R.layout.view_in_call_notification);
      sKeys.put("layout/view_linked_account_0", R.layout.view_linked_account);
      sKeys.put("layout/view_media_thumbnail_container_0", R.layout.view_media_thumbnail_container);
      sKeys.put("layout/view_mock_watch_stream_0", R.layout.view_mock_watch_stream);
      sKeys.put("layout/view_notification_permission_banner_0", R.layout.view_notification_permission_banner);
      sKeys.put("layout/view_permission_request_row_0", R.layout.view_permission_request_row);
      sKeys.put("layout/view_png_gift_0", R.layout.view_png_gift);
      sKeys.put("layout/view_premium_media_upload_progress_0", R.layout.view_premium_media_upload_progress);
      sKeys.put("layout/view_radio_group_selection_0", R.layout.view_radio_group_selection);
      sKeys.put("layout/view_special_gift_vip_profile_image_0", R.layout.view_special_gift_vip_profile_image);
      sKeys.put("layout/view_special_offer_coin_banner_0", R.layout.view_special_offer_coin_banner);
      sKeys.put("layout/view_special_offer_crazy_sale_button_0", R.layout.view_special_offer_crazy_sale_button);
      sKeys.put("layout/view_success_password_changed_dialog_0", R.layout.view_success_password_changed_dialog);
      sKeys.put("layout/view_vertical_seek_bar_0", R.layout.view_vertical_seek_bar);
    }
  }

  /**
   * Holder class for the variable-name table. Like the layout table, it is filled once on first
   * access to sKeys, and the JVM runs that initialization once across all threads.
   */
  private static class InnerBrLookup {
    /**
     * Maps a binding variable id to its variable name. SparseArray.get returns null for an id that
     * was never put. Any id at or above 26, or any negative id, therefore yields null.
     */
    static final SparseArray<String> sKeys;
    static {
      // The capacity of 26 matches the 26 ids put below (0 through 25), so the backing arrays are
      // never reallocated. SparseArray keeps its keys sorted and binary-searches them on each put.
      // Because the ids are inserted in ascending order, every put lands at the end and no
      // elements are shifted. Inserting out of order gives the same contents, only with extra
      // array copying.
      sKeys = new SparseArray<String>(26);
      // Id 0 is bound to "_all". The remaining ids run contiguously from 1 to 25, in alphabetical
      // order of the variable names. A new name inserted into that order shifts the ids of every
      // name after it. Any id stored elsewhere against these names must then change to match.
      sKeys.put(0, "_all");
      // Each name here must be spelled exactly as the variable is declared. The table stores plain
      // strings, so a misspelling compiles fine and only shows up as a name that matches nothing.
      sKeys.put(1, "activityViewModel");
      sKeys.put(2, "countrySelectionVisibility");
      sKeys.put(3, "data");
      sKeys.put(4, "dialog");
      sKeys.put(5, "doesTranslatedTextMessageExist");
      sKeys.put(6, "fragment");
      sKeys.put(7, "genderInterest");
      sKeys.put(8, "genericWebViewType");
      sKeys.put(9, "innerCallbacks");
      sKeys.put(10, "isCurrentUserPopular");
      sKeys.put(11, "isPremiumMediaActiveAndNotProcessing");
      sKeys.put(12, "isPremiumMediaFeatureActive");
      sKeys.put(13, "isProcessingAlbum");
      sKeys.put(14, "item");
      sKeys.put(15, "mainProgress");
      sKeys.put(16, "messageType");
      sKeys.put(17, "model");
      sKeys.put(18, "paginationProgress");
      sKeys.put(19, "premiumMediaModel");
      sKeys.put(20, "sheet");
      sKeys.put(21, "state");
      sKeys.put(22, "step");
      sKeys.put(23, "streamer");
      sKeys.put(24, "textColor");
      sKeys.put(25, "viewModel");
    }
  }
}
