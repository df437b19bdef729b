/*
 * Maps Android layout resource ids to generated ViewDataBinding classes for the data binding
 * runtime, and maps layout tag strings and binding-variable ids to names. getDataBinder first
 * turns a resource id into a dense internal id (1 to 88) through layoutIdMap. It then checks that
 * the inflated root view carries a tag, and sends the internal id to one of two factory methods,
 * split at 50. Each factory case checks the tag against an expected string before constructing the
 * binding class. getLayoutId does the reverse lookup from tag string to resource id.
 * collectDependencies and convertBrIdToString supply the library mappers and the variable-name
 * table the runtime also consults. Every string table and expected tag is stored encoded and
 * passed through StringDecoder.decode at run time.
 */
package com.calnonex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActionbarBackBinding;
import app.ui.binding.AdContainerLayoutBinding;
import app.ui.binding.AdSplashBinding;
import app.ui.binding.CategoryFragmentBinding;
import app.ui.binding.ChannelFilterCommonItemBinding;
import app.ui.binding.ChannelFilterItemBinding;
import app.ui.binding.ChannelFragmentBinding;
import app.ui.binding.ChannelLookFragmentBinding;
import app.ui.binding.ChannelSearchResultItemBinding;
import app.ui.binding.ClassifyFragmentBinding;
import app.ui.binding.CollectionBinding;
import app.ui.binding.CollectionListBinding;
import app.ui.binding.CollectionSpecialBinding;
import app.ui.binding.DetailFragmentBinding2;
import app.ui.binding.DetailRecommendFragmentBinding;
import app.ui.binding.DownloadBinding;
import app.ui.binding.DownloadCompleteFragmentBinding;
import app.ui.binding.DownloadCompleteSecondBinding;
import app.ui.binding.DownloadCompleteSecondItemBinding;
import app.ui.binding.DownloadCompleteVideoItemBinding;
import app.ui.binding.DownloadVideoBinding;
import app.ui.binding.DownloadVideoPlayBinding;
import app.ui.binding.DownloadingVideoItemBinding;
import app.ui.binding.ExtensionRecordBinding;
import app.ui.binding.ExtensionRecordItemBinding;
import app.ui.binding.FeedbackListBinding;
import app.ui.binding.FooterBottomLineBinding;
import app.ui.binding.HistoryBinding;
import app.ui.binding.HomeContentSearchListFragmentBinding;
import app.ui.binding.HomeSearchComicItemBinding;
import app.ui.binding.HomeSearchHotSearchItemBinding;
import app.ui.binding.HomeSearchMovieItemBinding;
import app.ui.binding.HomeSearchRecommendListItemBinding;
import app.ui.binding.HomeSearchTvItemBinding;
import app.ui.binding.HomeSearchVarietyItemBinding;
import app.ui.binding.InviteCodeBinding;
import app.ui.binding.LeLinkWebBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.LookChannelFilterCommonItemBinding;
import app.ui.binding.LookChannelFilterItemBinding;
import app.ui.binding.LookChannelSearchResultItemBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.Mine2FragmentBinding;
import app.ui.binding.MineCollectionItemBinding;
import app.ui.binding.MineCollectionSpecialItemBinding;
import app.ui.binding.MineFragmentBinding;
import app.ui.binding.MineHistoryItemBinding;
import app.ui.binding.MyUploadVideoBinding;
import app.ui.binding.NoNetBinding;
import app.ui.binding.PopLandTvSetNumItemBinding;
import app.ui.binding.PopTvSetNumDownloadItemBinding;
import app.ui.binding.PopTvSetNumItemBinding;
import app.ui.binding.RankContentListFragmentBinding;
import app.ui.binding.RankContentMultipleFirstItemBinding;
import app.ui.binding.RankContentMultipleNextItemBinding;
import app.ui.binding.RankNewFragmentBinding;
import app.ui.binding.RegisterBinding;
import app.ui.binding.SearchCacheClearDialogBinding;
import app.ui.binding.SearchExtendListItemBinding;
import app.ui.binding.SearchHistoryClearDialogBinding;
import app.ui.binding.SearchTvSetNumItemBinding;
import app.ui.binding.SearchVideoBinding;
import app.ui.binding.SelectorAgeBinding;
import app.ui.binding.SelectorAgeItemBinding;
import app.ui.binding.SelectorSexBinding;
import app.ui.binding.SettingBinding;
import app.ui.binding.ShareBinding;
import app.ui.binding.ShareScanBinding;
import app.ui.binding.SpecialContentItemBinding;
import app.ui.binding.SpecialDetailBinding;
import app.ui.binding.SpecialDetailNewBinding;
import app.ui.binding.SpecialDetailNewItemResultBinding;
import app.ui.binding.SpecialDetailResultItemBinding;
import app.ui.binding.SpecialFragmentBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.TestItemBinding;
import app.ui.binding.UpdateHeadBinding;
import app.ui.binding.UpdateHeadItemBinding;
import app.ui.binding.UploadVideoBinding;
import app.ui.binding.UploadVideoItemBinding;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.VideoDeleteDialogBinding;
import app.ui.binding.VideoMoreListBinding;
import app.ui.binding.VideoMoreListItemBinding;
import app.ui.binding.VideoPlayDetailBinding;
import app.ui.binding.VideoPlayTvSetNumItemBinding;
import app.ui.binding.VideoPlayVarietySetNumItemBinding;
import app.ui.binding.VideoThreeDetailBinding;

import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Resource layout id to internal id, the single source for which layouts this mapper handles.
     * Internal ids run contiguously from 1 to 88, and 0 is never stored, because
     * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as unknown. The
     * initial capacity of 88 matches the number of entries, so the static block fills it without
     * growing the backing arrays.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(88);

    static {
        // Internal ids are assigned in the order of these puts, and the number chosen here also
        // picks the factory method. Ids 1 to 50 are handled by createFirstGroupBinding and 51 to
        // 88 by createSecondGroupBinding. Renumbering an entry means moving its case to the
        // matching switch.
        layoutIdMap.put(R.layout.acitivity_splash, 1);
        layoutIdMap.put(R.layout.actionbar_back, 2);
        layoutIdMap.put(R.layout.activity_ad_splash, 3);
        layoutIdMap.put(R.layout.activity_collection, 4);
        layoutIdMap.put(R.layout.activity_collection_list, 5);
        layoutIdMap.put(R.layout.activity_collection_special, 6);
        layoutIdMap.put(R.layout.activity_download, 7);
        layoutIdMap.put(R.layout.activity_download_complete_second, 8);
        layoutIdMap.put(R.layout.activity_download_video, 9);
        layoutIdMap.put(R.layout.activity_download_video_play, 10);
        layoutIdMap.put(R.layout.activity_extension_record, 11);
        layoutIdMap.put(R.layout.activity_history, 12);
        layoutIdMap.put(R.layout.activity_le_link_web, 13);
        layoutIdMap.put(R.layout.activity_login, 14);
        layoutIdMap.put(R.layout.activity_main, 15);
        layoutIdMap.put(R.layout.activity_my_upload_video, 16);
        layoutIdMap.put(R.layout.activity_register, 17);
        layoutIdMap.put(R.layout.activity_search_video, 18);
        layoutIdMap.put(R.layout.activity_selector_age, 19);
        layoutIdMap.put(R.layout.activity_selector_sex, 20);
        layoutIdMap.put(R.layout.activity_setting, 21);
        layoutIdMap.put(R.layout.activity_share, 22);
        layoutIdMap.put(R.layout.activity_share_scan, 23);
        layoutIdMap.put(R.layout.activity_special_detail, 24);
        layoutIdMap.put(R.layout.activity_special_detail_new, 25);
        layoutIdMap.put(R.layout.activity_update_head, 26);
        layoutIdMap.put(R.layout.activity_upload_video, 27);
        layoutIdMap.put(R.layout.activity_video_more_list, 28);
        layoutIdMap.put(R.layout.activity_video_play_detail, 29);
        layoutIdMap.put(R.layout.at_feedbacklist, 30);
        layoutIdMap.put(R.layout.at_invite_code, 31);
        layoutIdMap.put(R.layout.at_userinfo, 32);
        layoutIdMap.put(R.layout.dialog_search_cache_clear, 33);
        layoutIdMap.put(R.layout.dialog_search_history_clear, 34);
        layoutIdMap.put(R.layout.dialog_video_delete, 35);
        layoutIdMap.put(R.layout.fg_classify, 36);
        layoutIdMap.put(R.layout.fg_detail, 37);
        layoutIdMap.put(R.layout.fg_detail_recommend, 38);
        layoutIdMap.put(R.layout.fragment_category, 39);
        layoutIdMap.put(R.layout.fragment_channel, 40);
        layoutIdMap.put(R.layout.fragment_channel_look, 41);
        layoutIdMap.put(R.layout.fragment_download_complete, 42);
        layoutIdMap.put(R.layout.fragment_home_content_search_list, 43);
        layoutIdMap.put(R.layout.fragment_mine, 44);
        layoutIdMap.put(R.layout.fragment_mine2, 45);
        layoutIdMap.put(R.layout.fragment_rank_content_list, 46);
        layoutIdMap.put(R.layout.fragment_rank_new, 47);
        layoutIdMap.put(R.layout.fragment_special, 48);
        layoutIdMap.put(R.layout.it_video_three_detail, 49);
        // Id 50 is the last one handled by the first factory group, since (50 - 1) / 50 = 0.
        layoutIdMap.put(R.layout.item_channnel_filter, 50);
        // Id 51 is the first one handled by the second factory group, since (51 - 1) / 50 = 1.
        layoutIdMap.put(R.layout.item_channnel_filter_common, 51);
        layoutIdMap.put(R.layout.item_channnel_search_result, 52);
        layoutIdMap.put(R.layout.item_download_complete_second, 53);
        layoutIdMap.put(R.layout.item_downnload_complete_video, 54);
        layoutIdMap.put(R.layout.item_downnloading_video, 55);
        layoutIdMap.put(R.layout.item_extension_record, 56);
        layoutIdMap.put(R.layout.item_home_content_search_comic, 57);
        layoutIdMap.put(R.layout.item_home_content_search_movie, 58);
        layoutIdMap.put(R.layout.item_home_content_search_recommend_list, 59);
        layoutIdMap.put(R.layout.item_home_content_search_tv, 60);
        layoutIdMap.put(R.layout.item_home_content_search_variety, 61);
        layoutIdMap.put(R.layout.item_home_search_hot_search, 62);
        layoutIdMap.put(R.layout.item_look_channnel_filter, 63);
        layoutIdMap.put(R.layout.item_look_channnel_filter_common, 64);
        layoutIdMap.put(R.layout.item_look_channnel_search_result, 65);
        layoutIdMap.put(R.layout.item_mine_collection, 66);
        layoutIdMap.put(R.layout.item_mine_collection_special, 67);
        layoutIdMap.put(R.layout.item_mine_history, 68);
        layoutIdMap.put(R.layout.item_pop_land_tv_set_num, 69);
        layoutIdMap.put(R.layout.item_pop_tv_set_num, 70);
        layoutIdMap.put(R.layout.item_pop_tv_set_num_download, 71);
        layoutIdMap.put(R.layout.item_rank_content_multiple_first, 72);
        layoutIdMap.put(R.layout.item_rank_content_multiple_next, 73);
        layoutIdMap.put(R.layout.item_search_extend_list, 74);
        layoutIdMap.put(R.layout.item_search_tv_set_num, 75);
        layoutIdMap.put(R.layout.item_selector_age, 76);
        layoutIdMap.put(R.layout.item_special_content, 77);
        layoutIdMap.put(R.layout.item_special_detail_new_item_result, 78);
        layoutIdMap.put(R.layout.item_special_detail_result, 79);
        layoutIdMap.put(R.layout.item_test, 80);
        layoutIdMap.put(R.layout.item_update_head, 81);
        layoutIdMap.put(R.layout.item_upload_video, 82);
        layoutIdMap.put(R.layout.item_video_more_list, 83);
        layoutIdMap.put(R.layout.item_video_play_tv_set_num, 84);
        layoutIdMap.put(R.layout.item_video_play_variety_set_num, 85);
        layoutIdMap.put(R.layout.layout_ad_container, 86);
        layoutIdMap.put(R.layout.vw_footer_bottomline, 87);
        // Highest internal id. A new layout added as 89 still falls in the second group ((89 - 1)
        // / 50 = 1) and needs a case there. Id 101 would give group 2, which getDataBinder does
        // not dispatch, so that layout would get null.
        layoutIdMap.put(R.layout.vw_no_net, 88);
    }

    /**
     * Holds no instance state; all lookups go through the static tables, so any number of
     * instances behave identically.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Holder for the binding-variable name table. As a nested class with its own static
     * initializer, it is loaded on first access, so its strings are only decoded when
     * convertBrIdToString is first called.
     */
    public static class BrIdNames {
        /**
         * Variable id to name; keys are 0 through 10, eleven entries, matching the initial
         * capacity.
         */
        public static final SparseArray<String> brIdToName = new SparseArray<>(11);

        static {
            // Each name is produced by decoding a literal once, during class initialization; later
            // lookups return the already decoded String.
            brIdToName.put(0, StringDecoder.decode("PgANDQ"));
            brIdToName.put(1, StringDecoder.decode("AAUAERUEEw"));
            brIdToName.put(2, StringDecoder.decode("AhQTEzEOEggVCA4P"));
            brIdToName.put(3, StringDecoder.decode("BwgNBC8ADAQ"));
            brIdToName.put(4, StringDecoder.decode("ERMOBhMEEhI"));
            brIdToName.put(5, StringDecoder.decode("EhUAFRQS"));
            brIdToName.put(6, StringDecoder.decode("FQ4ODQMAEzcIBBYsDgUEDQ"));
            brIdToName.put(7, StringDecoder.decode("FRcgDwUiDgwIAiAFABEVBBM"));
            brIdToName.put(8, StringDecoder.decode("FRgRBCAFABEVBBM"));
            brIdToName.put(9, StringDecoder.decode("FwATCAQVGCAFABEVBBM"));
            brIdToName.put(10, StringDecoder.decode("FwgEFiwOBQQN"));
        }
    }

    /**
     * Holder for the reverse table used by getLayoutId. Like BrIdNames, it is initialized on first
     * access, so its 88 decode calls run only when a tag is first looked up, not when
     * DataBinderMapperImpl loads.
     */
    public static class LayoutNameIds {
        /**
         * Decoded tag string to layout resource id. A HashMap built with 88 rounds its table up to
         * 128 buckets, giving a resize threshold of 96 at the default 0.75 load factor. The 88
         * entries below therefore fit without rehashing.
         */
        public static final HashMap<String, Integer> layoutNameToId = new HashMap<>(88);

        static {
            // The encoded literal used as the key here is the same literal that case 1 of
            // createFirstGroupBinding compares the view tag against. A layout's entry in this map
            // and its factory case must therefore be edited together.
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACCBUIFwgVGD4SEQ0AEgk-UQ"), R.layout.acitivity_splash);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgODwMAEz4DAAIKPlE"), R.layout.actionbar_back);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgAFPhIRDQASCT5R"), R.layout.activity_ad_splash);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgIODQ0EAhUIDg8-UQ"), R.layout.activity_collection);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgIODQ0EAhUIDg8-DQgSFT5R"), R.layout.activity_collection_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgIODQ0EAhUIDg8-EhEEAggADT5R"), R.layout.activity_collection_special);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPlE"), R.layout.activity_download);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPgIODBENBBUEPhIEAg4PBT5R"), R.layout.activity_download_complete_second);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPhcIBQQOPlE"), R.layout.activity_download_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPhcIBQQOPhENABg-UQ"), R.layout.activity_download_video_play);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgQZFQQPEggODz4TBAIOEwU-UQ"), R.layout.activity_extension_record);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgkIEhUOExg-UQ"), R.layout.activity_history);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPg0EPg0IDwo-FgQDPlE"), R.layout.activity_le_link_web);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPg0OBggPPlE"), R.layout.activity_login);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgwACA8-UQ"), R.layout.activity_main);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgwYPhQRDQ4ABT4XCAUEDj5R"), R.layout.activity_my_upload_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhMEBggSFQQTPlE"), R.layout.activity_register);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEABMCCT4XCAUEDj5R"), R.layout.activity_search_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEDQQCFQ4TPgAGBD5R"), R.layout.activity_selector_age);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEDQQCFQ4TPhIEGT5R"), R.layout.activity_selector_sex);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEFRUIDwY-UQ"), R.layout.activity_setting);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIJABMEPlE"), R.layout.activity_share);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIJABMEPhICAA8-UQ"), R.layout.activity_share_scan);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIRBAIIAA0-BQQVAAgNPlE"), R.layout.activity_special_detail);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIRBAIIAA0-BQQVAAgNPg8EFj5R"), R.layout.activity_special_detail_new);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhQRBQAVBD4JBAAFPlE"), R.layout.activity_update_head);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhQRDQ4ABT4XCAUEDj5R"), R.layout.activity_upload_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhcIBQQOPgwOEwQ-DQgSFT5R"), R.layout.activity_video_more_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhcIBQQOPhENABg-BQQVAAgNPlE"), R.layout.activity_video_play_detail);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgAVPgcEBAUDAAIKDQgSFT5R"), R.layout.at_feedbacklist);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgAVPggPFwgVBD4CDgUEPlE"), R.layout.at_invite_code);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgAVPhQSBBMIDwcOPlE"), R.layout.at_userinfo);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgUIAA0OBj4SBAATAgk-AgACCQQ-Ag0EABM-UQ"), R.layout.dialog_search_cache_clear);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgUIAA0OBj4SBAATAgk-CQgSFQ4TGD4CDQQAEz5R"), R.layout.dialog_search_history_clear);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgUIAA0OBj4XCAUEDj4FBA0EFQQ-UQ"), R.layout.dialog_video_delete);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcGPgINABISCAcYPlE"), R.layout.fg_classify);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcGPgUEFQAIDT5R"), R.layout.fg_detail);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcGPgUEFQAIDT4TBAIODAwEDwU-UQ"), R.layout.fg_detail_recommend);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgIAFQQGDhMYPlE"), R.layout.fragment_category);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgIJAA8PBA0-UQ"), R.layout.fragment_channel);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgIJAA8PBA0-DQ4OCj5R"), R.layout.fragment_channel_look);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgUOFg8NDgAFPgIODBENBBUEPlE"), R.layout.fragment_download_complete);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgkODAQ-Ag4PFQQPFT4SBAATAgk-DQgSFT5R"), R.layout.fragment_home_content_search_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgwIDwQ-UQ"), R.layout.fragment_mine);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgwIDwRTPlE"), R.layout.fragment_mine2);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPhMADwo-Ag4PFQQPFT4NCBIVPlE"), R.layout.fragment_rank_content_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPhMADwo-DwQWPlE"), R.layout.fragment_rank_new);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPhIRBAIIAA0-UQ"), R.layout.fragment_special);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVPhcIBQQOPhUJEwQEPgUEFQAIDT5R"), R.layout.it_video_three_detail);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-AgkADw8PBA0-BwgNFQQTPlE"), R.layout.item_channnel_filter);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-AgkADw8PBA0-BwgNFQQTPgIODAwODz5R"), R.layout.item_channnel_filter_common);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-AgkADw8PBA0-EgQAEwIJPhMEEhQNFT5R"), R.layout.item_channnel_search_result);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-BQ4WDw0OAAU-Ag4MEQ0EFQQ-EgQCDg8FPlE"), R.layout.item_download_complete_second);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-BQ4WDw8NDgAFPgIODBENBBUEPhcIBQQOPlE"), R.layout.item_downnload_complete_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-BQ4WDw8NDgAFCA8GPhcIBQQOPlE"), R.layout.item_downnloading_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-BBkVBA8SCA4PPhMEAg4TBT5R"), R.layout.item_extension_record);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4CDgwIAj5R"), R.layout.item_home_content_search_comic);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4MDhcIBD5R"), R.layout.item_home_content_search_movie);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4TBAIODAwEDwU-DQgSFT5R"), R.layout.item_home_content_search_recommend_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4VFz5R"), R.layout.item_home_content_search_tv);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4XABMIBBUYPlE"), R.layout.item_home_content_search_variety);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4SBAATAgk-CQ4VPhIEABMCCT5R"), R.layout.item_home_search_hot_search);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-DQ4OCj4CCQAPDw8EDT4HCA0VBBM-UQ"), R.layout.item_look_channnel_filter);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-DQ4OCj4CCQAPDw8EDT4HCA0VBBM-Ag4MDA4PPlE"), R.layout.item_look_channnel_filter_common);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-DQ4OCj4CCQAPDw8EDT4SBAATAgk-EwQSFA0VPlE"), R.layout.item_look_channnel_search_result);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-DAgPBD4CDg0NBAIVCA4PPlE"), R.layout.item_mine_collection);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-DAgPBD4CDg0NBAIVCA4PPhIRBAIIAA0-UQ"), R.layout.item_mine_collection_special);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-DAgPBD4JCBIVDhMYPlE"), R.layout.item_mine_history);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EQ4RPg0ADwU-FRc-EgQVPg8UDD5R"), R.layout.item_pop_land_tv_set_num);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EQ4RPhUXPhIEFT4PFAw-UQ"), R.layout.item_pop_tv_set_num);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EQ4RPhUXPhIEFT4PFAw-BQ4WDw0OAAU-UQ"), R.layout.item_pop_tv_set_num_download);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EwAPCj4CDg8VBA8VPgwUDRUIEQ0EPgcIExIVPlE"), R.layout.item_rank_content_multiple_first);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EwAPCj4CDg8VBA8VPgwUDRUIEQ0EPg8EGRU-UQ"), R.layout.item_rank_content_multiple_next);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EgQAEwIJPgQZFQQPBT4NCBIVPlE"), R.layout.item_search_extend_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EgQAEwIJPhUXPhIEFT4PFAw-UQ"), R.layout.item_search_tv_set_num);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EgQNBAIVDhM-AAYEPlE"), R.layout.item_selector_age);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EhEEAggADT4CDg8VBA8VPlE"), R.layout.item_special_content);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EhEEAggADT4FBBUACA0-DwQWPggVBAw-EwQSFA0VPlE"), R.layout.item_special_detail_new_item_result);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-EhEEAggADT4FBBUACA0-EwQSFA0VPlE"), R.layout.item_special_detail_result);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-FQQSFT5R"), R.layout.item_test);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-FBEFABUEPgkEAAU-UQ"), R.layout.item_update_head);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-FBENDgAFPhcIBQQOPlE"), R.layout.item_upload_video);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-FwgFBA4-DA4TBD4NCBIVPlE"), R.layout.item_video_more_list);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-FwgFBA4-EQ0AGD4VFz4SBBU-DxQMPlE"), R.layout.item_video_play_tv_set_num);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTggVBAw-FwgFBA4-EQ0AGD4XABMIBBUYPhIEFT4PFAw-UQ"), R.layout.item_video_play_variety_set_num);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVTg0AGA4UFT4ABT4CDg8VAAgPBBM-UQ"), R.layout.layout_ad_container);
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVThcWPgcODhUEEz4DDhUVDgwNCA8EPlE"), R.layout.vw_footer_bottomline);
            // Last of the 88 keys; each R.layout constant used as a value here also appears as a
            // key in layoutIdMap.
            layoutNameToId.put(StringDecoder.decode("DQAYDhQVThcWPg8OPg8EFT5R"), R.layout.vw_no_net);
        }
    }

    /**
     * Builds the binding for internal ids 1 through 50. getDataBinder only calls it after
     * confirming the tag is non-null and the id is in range. Each case constructs exactly one
     * binding class from the component and root view, and only when the tag matches the layout's
     * expected string. A matching tag returns a new binding; a mismatched tag throws; an id with
     * no case here returns null.
     */
    public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View v, int internalId, Object tag) {
        // Switch on the dense internal id, not on R.layout values. The resource ids themselves can
        // change between builds, while these small numbers are fixed in layoutIdMap.
        switch (internalId) {
            // Internal id 1 comes from layoutIdMap's entry for R.layout.acitivity_splash.
            case 1:
                // The decoded expected tag is the receiver of equals, so the call is made on a
                // known non-null String. A tag that is any other type, or a String with different
                // text, compares false and leads to the exception below.
                if (StringDecoder.decode("DQAYDhQVTgACCBUIFwgVGD4SEQ0AEgk-UQ").equals(tag)) {
                    // The binding is built around the already inflated view; this method does no
                    // inflation itself.
                    return new SplashBinding(component, v);
                }
                // The message is the decoded prefix with the actual tag appended through string
                // concatenation. The tag that failed the check therefore appears in the exception
                // text for diagnosis.
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIIFQgXCBUYPhIRDQASCUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 2:
                if (StringDecoder.decode("DQAYDhQVTgACFQgODwMAEz4DAAIKPlE").equals(tag)) {
                    return new ActionbarBackBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCA4PAwATPgMAAgpBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 3:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgAFPhIRDQASCT5R").equals(tag)) {
                    return new AdSplashBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-AAU-EhENABIJQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 4:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgIODQ0EAhUIDg8-UQ").equals(tag)) {
                    return new CollectionBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-Ag4NDQQCFQgOD0EIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 5:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgIODQ0EAhUIDg8-DQgSFT5R").equals(tag)) {
                    return new CollectionListBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-Ag4NDQQCFQgODz4NCBIVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 6:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgIODQ0EAhUIDg8-EhEEAggADT5R").equals(tag)) {
                    return new CollectionSpecialBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-Ag4NDQQCFQgODz4SEQQCCAANQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 7:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPlE").equals(tag)) {
                    return new DownloadBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-BQ4WDw0OAAVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 8:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPgIODBENBBUEPhIEAg4PBT5R").equals(tag)) {
                    return new DownloadCompleteSecondBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-BQ4WDw0OAAU-Ag4MEQ0EFQQ-EgQCDg8FQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 9:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPhcIBQQOPlE").equals(tag)) {
                    return new DownloadVideoBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-BQ4WDw0OAAU-FwgFBA5BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 10:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgUOFg8NDgAFPhcIBQQOPhENABg-UQ").equals(tag)) {
                    return new DownloadVideoPlayBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-BQ4WDw0OAAU-FwgFBA4-EQ0AGEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 11:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgQZFQQPEggODz4TBAIOEwU-UQ").equals(tag)) {
                    return new ExtensionRecordBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-BBkVBA8SCA4PPhMEAg4TBUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 12:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgkIEhUOExg-UQ").equals(tag)) {
                    return new HistoryBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-CQgSFQ4TGEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 13:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPg0EPg0IDwo-FgQDPlE").equals(tag)) {
                    return new LeLinkWebBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-DQQ-DQgPCj4WBANBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 14:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPg0OBggPPlE").equals(tag)) {
                    return new LoginBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-DQ4GCA9BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 15:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgwACA8-UQ").equals(tag)) {
                    return new MainBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-DAAID0EIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 16:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPgwYPhQRDQ4ABT4XCAUEDj5R").equals(tag)) {
                    return new MyUploadVideoBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-DBg-FBENDgAFPhcIBQQOQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 17:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhMEBggSFQQTPlE").equals(tag)) {
                    return new RegisterBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EwQGCBIVBBNBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 18:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEABMCCT4XCAUEDj5R").equals(tag)) {
                    return new SearchVideoBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EgQAEwIJPhcIBQQOQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 19:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEDQQCFQ4TPgAGBD5R").equals(tag)) {
                    return new SelectorAgeBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EgQNBAIVDhM-AAYEQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 20:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEDQQCFQ4TPhIEGT5R").equals(tag)) {
                    return new SelectorSexBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EgQNBAIVDhM-EgQZQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 21:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIEFRUIDwY-UQ").equals(tag)) {
                    return new SettingBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EgQVFQgPBkEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 22:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIJABMEPlE").equals(tag)) {
                    return new ShareBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EgkAEwRBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 23:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIJABMEPhICAA8-UQ").equals(tag)) {
                    return new ShareScanBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EgkAEwQ-EgIAD0EIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 24:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIRBAIIAA0-BQQVAAgNPlE").equals(tag)) {
                    return new SpecialDetailBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EhEEAggADT4FBBUACA1BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 25:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhIRBAIIAA0-BQQVAAgNPg8EFj5R").equals(tag)) {
                    return new SpecialDetailNewBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-EhEEAggADT4FBBUACA0-DwQWQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 26:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhQRBQAVBD4JBAAFPlE").equals(tag)) {
                    return new UpdateHeadBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-FBEFABUEPgkEAAVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 27:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhQRDQ4ABT4XCAUEDj5R").equals(tag)) {
                    return new UploadVideoBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-FBENDgAFPhcIBQQOQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 28:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhcIBQQOPgwOEwQ-DQgSFT5R").equals(tag)) {
                    return new VideoMoreListBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-FwgFBA4-DA4TBD4NCBIVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 29:
                if (StringDecoder.decode("DQAYDhQVTgACFQgXCBUYPhcIBQQOPhENABg-BQQVAAgNPlE").equals(tag)) {
                    return new VideoPlayDetailBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBAAIVCBcIFRg-FwgFBA4-EQ0AGD4FBBUACA1BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 30:
                if (StringDecoder.decode("DQAYDhQVTgAVPgcEBAUDAAIKDQgSFT5R").equals(tag)) {
                    return new FeedbackListBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBABU-BwQEBQMAAgoNCBIVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 31:
                if (StringDecoder.decode("DQAYDhQVTgAVPggPFwgVBD4CDgUEPlE").equals(tag)) {
                    return new InviteCodeBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBABU-CA8XCBUEPgIOBQRBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 32:
                if (StringDecoder.decode("DQAYDhQVTgAVPhQSBBMIDwcOPlE").equals(tag)) {
                    return new UserInfoBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBABU-FBIEEwgPBw5BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 33:
                if (StringDecoder.decode("DQAYDhQVTgUIAA0OBj4SBAATAgk-AgACCQQ-Ag0EABM-UQ").equals(tag)) {
                    return new SearchCacheClearDialogBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBQgADQ4GPhIEABMCCT4CAAIJBD4CDQQAE0EIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 34:
                if (StringDecoder.decode("DQAYDhQVTgUIAA0OBj4SBAATAgk-CQgSFQ4TGD4CDQQAEz5R").equals(tag)) {
                    return new SearchHistoryClearDialogBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBQgADQ4GPhIEABMCCT4JCBIVDhMYPgINBAATQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 35:
                if (StringDecoder.decode("DQAYDhQVTgUIAA0OBj4XCAUEDj4FBA0EFQQ-UQ").equals(tag)) {
                    return new VideoDeleteDialogBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBQgADQ4GPhcIBQQOPgUEDQQVBEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 36:
                if (StringDecoder.decode("DQAYDhQVTgcGPgINABISCAcYPlE").equals(tag)) {
                    return new ClassifyFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBwY-Ag0AEhIIBxhBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 37:
                if (StringDecoder.decode("DQAYDhQVTgcGPgUEFQAIDT5R").equals(tag)) {
                    // Internal id 37 builds DetailFragmentBinding2. The expected tag is the same
                    // literal keyed to R.layout.fg_detail in LayoutNameIds.
                    return new DetailFragmentBinding2(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBwY-BQQVAAgNQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 38:
                if (StringDecoder.decode("DQAYDhQVTgcGPgUEFQAIDT4TBAIODAwEDwU-UQ").equals(tag)) {
                    return new DetailRecommendFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBwY-BQQVAAgNPhMEAg4MDAQPBUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 39:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgIAFQQGDhMYPlE").equals(tag)) {
                    return new CategoryFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-AgAVBAYOExhBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 40:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgIJAA8PBA0-UQ").equals(tag)) {
                    return new ChannelFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-AgkADw8EDUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 41:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgIJAA8PBA0-DQ4OCj5R").equals(tag)) {
                    return new ChannelLookFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-AgkADw8EDT4NDg4KQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 42:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgUOFg8NDgAFPgIODBENBBUEPlE").equals(tag)) {
                    return new DownloadCompleteFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-BQ4WDw0OAAU-Ag4MEQ0EFQRBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 43:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgkODAQ-Ag4PFQQPFT4SBAATAgk-DQgSFT5R").equals(tag)) {
                    return new HomeContentSearchListFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-CQ4MBD4CDg8VBA8VPhIEABMCCT4NCBIVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 44:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgwIDwQ-UQ").equals(tag)) {
                    return new MineFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-DAgPBEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 45:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPgwIDwRTPlE").equals(tag)) {
                    return new Mine2FragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-DAgPBFNBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 46:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPhMADwo-Ag4PFQQPFT4NCBIVPlE").equals(tag)) {
                    return new RankContentListFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-EwAPCj4CDg8VBA8VPg0IEhVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 47:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPhMADwo-DwQWPlE").equals(tag)) {
                    return new RankNewFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-EwAPCj4PBBZBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 48:
                if (StringDecoder.decode("DQAYDhQVTgcTAAYMBA8VPhIRBAIIAA0-UQ").equals(tag)) {
                    return new SpecialFragmentBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBBxMABgwEDxU-EhEEAggADUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 49:
                if (StringDecoder.decode("DQAYDhQVTggVPhcIBQQOPhUJEwQEPgUEFQAIDT5R").equals(tag)) {
                    return new VideoThreeDetailBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBU-FwgFBA4-FQkTBAQ-BQQVAAgNQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            // Last case of this group; id 50 is the upper bound that getDataBinder's (id - 1) / 50
            // split sends here.
            case 50:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-AgkADw8PBA0-BwgNFQQTPlE").equals(tag)) {
                    return new ChannelFilterItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4CCQAPDw8EDT4HCA0VBBNBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
        }
        // Reached only when internalId matches no case above. From getDataBinder that cannot
        // happen while layoutIdMap's values stay within 1 to 50 for this group. A direct call with
        // another id simply yields null rather than throwing.
        return null;
    }

    /**
     * Builds the binding for internal ids 51 through 88 with the same pattern as the first group.
     * A matching tag returns a new binding, a mismatched tag throws IllegalArgumentException
     * naming the tag, and an id without a case returns null. The split keeps each switch method
     * smaller.
     */
    public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View v, int internalId, Object tag) {
        switch (internalId) {
            // Internal id 51 is the first id reaching this method, because (51 - 1) / 50 = 1 in
            // getDataBinder.
            case 51:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-AgkADw8PBA0-BwgNFQQTPgIODAwODz5R").equals(tag)) {
                    return new ChannelFilterCommonItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4CCQAPDw8EDT4HCA0VBBM-Ag4MDA4PQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 52:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-AgkADw8PBA0-EgQAEwIJPhMEEhQNFT5R").equals(tag)) {
                    return new ChannelSearchResultItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4CCQAPDw8EDT4SBAATAgk-EwQSFA0VQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 53:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-BQ4WDw0OAAU-Ag4MEQ0EFQQ-EgQCDg8FPlE").equals(tag)) {
                    return new DownloadCompleteSecondItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4FDhYPDQ4ABT4CDgwRDQQVBD4SBAIODwVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 54:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-BQ4WDw8NDgAFPgIODBENBBUEPhcIBQQOPlE").equals(tag)) {
                    return new DownloadCompleteVideoItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4FDhYPDw0OAAU-Ag4MEQ0EFQQ-FwgFBA5BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 55:
                // The expected tag here is the same encoded literal stored in LayoutNameIds for
                // R.layout.item_downnloading_video, internal id 55.
                if (StringDecoder.decode("DQAYDhQVTggVBAw-BQ4WDw8NDgAFCA8GPhcIBQQOPlE").equals(tag)) {
                    return new DownloadingVideoItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4FDhYPDw0OAAUIDwY-FwgFBA5BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 56:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-BBkVBA8SCA4PPhMEAg4TBT5R").equals(tag)) {
                    return new ExtensionRecordItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4EGRUEDxIIDg8-EwQCDhMFQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 57:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4CDgwIAj5R").equals(tag)) {
                    return new HomeSearchComicItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4JDgwEPgIODxUEDxU-EgQAEwIJPgIODAgCQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 58:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4MDhcIBD5R").equals(tag)) {
                    return new HomeSearchMovieItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4JDgwEPgIODxUEDxU-EgQAEwIJPgwOFwgEQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 59:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4TBAIODAwEDwU-DQgSFT5R").equals(tag)) {
                    return new HomeSearchRecommendListItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4JDgwEPgIODxUEDxU-EgQAEwIJPhMEAg4MDAQPBT4NCBIVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 60:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4VFz5R").equals(tag)) {
                    return new HomeSearchTvItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4JDgwEPgIODxUEDxU-EgQAEwIJPhUXQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 61:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4CDg8VBA8VPhIEABMCCT4XABMIBBUYPlE").equals(tag)) {
                    return new HomeSearchVarietyItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4JDgwEPgIODxUEDxU-EgQAEwIJPhcAEwgEFRhBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 62:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-CQ4MBD4SBAATAgk-CQ4VPhIEABMCCT5R").equals(tag)) {
                    return new HomeSearchHotSearchItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4JDgwEPhIEABMCCT4JDhU-EgQAEwIJQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 63:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-DQ4OCj4CCQAPDw8EDT4HCA0VBBM-UQ").equals(tag)) {
                    return new LookChannelFilterItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4NDg4KPgIJAA8PDwQNPgcIDRUEE0EIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 64:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-DQ4OCj4CCQAPDw8EDT4HCA0VBBM-Ag4MDA4PPlE").equals(tag)) {
                    return new LookChannelFilterCommonItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4NDg4KPgIJAA8PDwQNPgcIDRUEEz4CDgwMDg9BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 65:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-DQ4OCj4CCQAPDw8EDT4SBAATAgk-EwQSFA0VPlE").equals(tag)) {
                    return new LookChannelSearchResultItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4NDg4KPgIJAA8PDwQNPhIEABMCCT4TBBIUDRVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 66:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-DAgPBD4CDg0NBAIVCA4PPlE").equals(tag)) {
                    return new MineCollectionItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4MCA8EPgIODQ0EAhUIDg9BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 67:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-DAgPBD4CDg0NBAIVCA4PPhIRBAIIAA0-UQ").equals(tag)) {
                    return new MineCollectionSpecialItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4MCA8EPgIODQ0EAhUIDg8-EhEEAggADUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 68:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-DAgPBD4JCBIVDhMYPlE").equals(tag)) {
                    return new MineHistoryItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4MCA8EPgkIEhUOExhBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 69:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EQ4RPg0ADwU-FRc-EgQVPg8UDD5R").equals(tag)) {
                    return new PopLandTvSetNumItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4RDhE-DQAPBT4VFz4SBBU-DxQMQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 70:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EQ4RPhUXPhIEFT4PFAw-UQ").equals(tag)) {
                    return new PopTvSetNumItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4RDhE-FRc-EgQVPg8UDEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 71:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EQ4RPhUXPhIEFT4PFAw-BQ4WDw0OAAU-UQ").equals(tag)) {
                    return new PopTvSetNumDownloadItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4RDhE-FRc-EgQVPg8UDD4FDhYPDQ4ABUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 72:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EwAPCj4CDg8VBA8VPgwUDRUIEQ0EPgcIExIVPlE").equals(tag)) {
                    return new RankContentMultipleFirstItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4TAA8KPgIODxUEDxU-DBQNFQgRDQQ-BwgTEhVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 73:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EwAPCj4CDg8VBA8VPgwUDRUIEQ0EPg8EGRU-UQ").equals(tag)) {
                    return new RankContentMultipleNextItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4TAA8KPgIODxUEDxU-DBQNFQgRDQQ-DwQZFUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 74:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EgQAEwIJPgQZFQQPBT4NCBIVPlE").equals(tag)) {
                    return new SearchExtendListItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4SBAATAgk-BBkVBA8FPg0IEhVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 75:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EgQAEwIJPhUXPhIEFT4PFAw-UQ").equals(tag)) {
                    return new SearchTvSetNumItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4SBAATAgk-FRc-EgQVPg8UDEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 76:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EgQNBAIVDhM-AAYEPlE").equals(tag)) {
                    return new SelectorAgeItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4SBA0EAhUOEz4ABgRBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 77:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EhEEAggADT4CDg8VBA8VPlE").equals(tag)) {
                    return new SpecialContentItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4SEQQCCAANPgIODxUEDxVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 78:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EhEEAggADT4FBBUACA0-DwQWPggVBAw-EwQSFA0VPlE").equals(tag)) {
                    return new SpecialDetailNewItemResultBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4SEQQCCAANPgUEFQAIDT4PBBY-CBUEDD4TBBIUDRVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 79:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-EhEEAggADT4FBBUACA0-EwQSFA0VPlE").equals(tag)) {
                    return new SpecialDetailResultItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4SEQQCCAANPgUEFQAIDT4TBBIUDRVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 80:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-FQQSFT5R").equals(tag)) {
                    return new TestItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4VBBIVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
            case 81:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-FBEFABUEPgkEAAU-UQ").equals(tag)) {
                    return new UpdateHeadItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4UEQUAFQQ-CQQABUEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 82:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-FBENDgAFPhcIBQQOPlE").equals(tag)) {
                    return new UploadVideoItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4UEQ0OAAU-FwgFBA5BCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 83:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-FwgFBA4-DA4TBD4NCBIVPlE").equals(tag)) {
                    return new VideoMoreListItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4XCAUEDj4MDhMEPg0IEhVBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 84:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-FwgFBA4-EQ0AGD4VFz4SBBU-DxQMPlE").equals(tag)) {
                    return new VideoPlayTvSetNumItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4XCAUEDj4RDQAYPhUXPhIEFT4PFAxBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            case 85:
                if (StringDecoder.decode("DQAYDhQVTggVBAw-FwgFBA4-EQ0AGD4XABMIBBUYPhIEFT4PFAw-UQ").equals(tag)) {
                    return new VideoPlayVarietySetNumItemBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBCBUEDD4XCAUEDj4RDQAYPhcAEwgEFRg-EgQVPg8UDEEIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 86:
                if (StringDecoder.decode("DQAYDhQVTg0AGA4UFT4ABT4CDg8VAAgPBBM-UQ").equals(tag)) {
                    return new AdContainerLayoutBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBDQAYDhQVPgAFPgIODxUACA8EE0EIEkEIDxcADQgFT0EzBAIECBcEBVtB") + tag);
            case 87:
                if (StringDecoder.decode("DQAYDhQVThcWPgcODhUEEz4DDhUVDgwNCA8EPlE").equals(tag)) {
                    return new FooterBottomLineBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBFxY-Bw4OFQQTPgMOFRUODA0IDwRBCBJBCA8XAA0IBU9BMwQCBAgXBAVbQQ") + tag);
            // Internal id 88, the highest in layoutIdMap, handled by this group because (88 - 1) /
            // 50 = 1.
            case 88:
                if (StringDecoder.decode("DQAYDhQVThcWPg8OPg8EFT5R").equals(tag)) {
                    // Constructed only after the tag equality check above succeeds.
                    return new NoNetBinding(component, v);
                }
                throw new IllegalArgumentException(StringDecoder.decode("NQkEQRUABkEHDhNBFxY-Dw4-DwQVQQgSQQgPFwANCAVPQTMEAgQIFwQFW0E") + tag);
        }
        // Same fallback as the first group: only ids outside 51 to 88 get here, and the caller
        // receives null.
        return null;
    }

    /**
     * Entry point for a layout inflated with a single root view. It translates the resource id,
     * requires a non-null root tag, and delegates to one of the two factory methods. Unknown
     * resource ids yield null, while a known layout with a missing tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 when layoutId is not a key. Because stored values start at
        // 1, 0 reliably means the layout does not belong to this mapper.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Unknown layouts skip all tag checks and fall through to the null at the end. The runtime
        // can then try the mappers returned by collectDependencies.
        if (localizedLayoutId > 0) {
            // The root tag is read once and passed down, so each factory case compares the same
            // object it would report in its exception.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag cannot be verified against its expected
                // string, so this fails immediately instead of building a binding for an unchecked
                // view.
                throw new RuntimeException(StringDecoder.decode("FwgEFkEMFBIVQQkAFwRBAEEVAAY"));
            } else {
                // internal ids are split into groups of 50, one factory method per group
                int modVal = (localizedLayoutId - 1) / 50;
                // Worked split: internal id 15 gives (15 - 1) / 50 = 0 and goes to the first
                // group; id 72 gives 71 / 50 = 1 and goes to the second. Values come only from
                // layoutIdMap (1 to 88), so only groups 0 and 1 occur. Any other group would leave
                // the switch and return null.
                switch (modVal) {
                    case 0:
                        // The localized id, not the resource id, is passed on, since the factory
                        // switches are keyed on internal ids.
                        return this.createFirstGroupBinding(component, view, localizedLayoutId, tag);
                    case 1:
                        // Second group covers ids 51 to 88; the tag has already been checked for
                        // null above.
                        return this.createSecondGroupBinding(component, view, localizedLayoutId, tag);
                }
            }
        }

        // Returned for resource ids absent from layoutIdMap, and for any group number other than 0
        // or 1.
        return null;
    }

    /**
     * Reverse lookup from a layout tag string to its resource id. It returns 0 when the tag is
     * null or not one of the 88 keys, so 0 is the not-found value callers must check. The first
     * call triggers LayoutNameIds initialization and its decoding.
     */
    @Override
    public int getLayoutId(String tag) {
        // Checked first so a null tag never reaches the map lookup and simply yields 0.
        if (tag == null) {
            return 0;
        } else {
            // Lookup is by exact String equality on the decoded key; a tag differing in case or
            // suffix finds nothing.
            Integer tmpVal = LayoutNameIds.layoutNameToId.get(tag);
            // Explicit null check before unboxing; unboxing a null Integer would throw
            // NullPointerException, so a missing key maps to 0 instead.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    /**
     * Variant for layouts inflated with several root views. It only validates: a known layout
     * whose first view lacks a tag throws. On every path that does not throw, the result is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips all checks and returns null, so views[0] is never read when
        // the array has no elements.
        if (views != null && views.length != 0) {
            // Only views[0] is inspected for a tag. The layout must also be present in layoutIdMap
            // (a value above 0) before a missing tag counts as an error.
            if (layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException(StringDecoder.decode("FwgEFkEMFBIVQQkAFwRBAEEVAAY"));
            }
            // Reached for unknown layouts and for known ones whose first view has a tag; no
            // binding is constructed here.
            return null;
        } else {
            // Null or empty input gives null without throwing.
            return null;
        }
    }

    /**
     * Returns the library mappers the data binding runtime also consults, so layouts and bindings
     * defined in those libraries resolve alongside this mapper's own. A new list and new mapper
     * instances are created on each call. The capacity of 3 matches the three adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        // Mapper from the androidx data binding base adapters library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mapper from the bindingcollectionadapter2 library core module.
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        // Mapper from the bindingcollectionadapter2 RecyclerView module; it is listed separately
        // from the core module's mapper.
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a binding-variable id to its name via BrIdNames. The first call initializes that holder
     * and decodes its eleven names.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so ids outside 0 to 10 give null rather
        // than an exception.
        return BrIdNames.brIdToName.get(localId);
    }
}
