/*
 * Exposes the base library's resource ids as plain int constants grouped like R: layout, id and
 * style. Code can use ResourceIds where it would use R.layout, R.id or R.style and get the same
 * values. A resource that is renamed or removed breaks these initialisers at compile time. A new
 * resource has to be added by hand in the matching nested class.
 */
package com.dev.base;

/**
 * The base library's resource ids, one nested class per resource kind, in the same layout as R.
 * Each value equals the R field of the same name.
 */
public final class ResourceIds {

    /**
     * Only these three layouts are mirrored; any other layout must still be reached through R.
     */
    public static final class layout {
        public static final int dialog_common = R.layout.dialog_common;
        public static final int dialog_update = R.layout.dialog_update;
        public static final int layout_common_refresh = R.layout.layout_common_refresh;
    }

    /**
     * View ids, grouped by prefix: base_title, dialog_common, loading, update, tao_common_refresh
     * and auto_scroll_view_pager. An id missing here has to be taken from R directly.
     */
    public static final class id {
        public static final int base_title_tb_parent = R.id.base_title_tb_parent;
        public static final int base_title_img_left = R.id.base_title_img_left;
        public static final int base_title_img_center = R.id.base_title_img_center;
        public static final int base_title_img_right = R.id.base_title_img_right;
        public static final int base_title_txt_center = R.id.base_title_txt_center;
        public static final int base_title_tv_right = R.id.base_title_tv_right;
        public static final int base_title_layout_center = R.id.base_title_layout_center;
        public static final int base_title_layout_center_no_padding = R.id.base_title_layout_center_no_padding;
        public static final int base_title_view_bottom_divider = R.id.base_title_view_bottom_divider;
        public static final int dialog_common_parent = R.id.dialog_common_parent;
        public static final int dialog_common_txt_title = R.id.dialog_common_txt_title;
        public static final int dialog_common_txt_message = R.id.dialog_common_txt_message;
        public static final int dialog_common_layout_container = R.id.dialog_common_layout_container;
        public static final int dialog_common_btn_negative = R.id.dialog_common_btn_negative;
        public static final int dialog_common_btn_positive = R.id.dialog_common_btn_positive;
        public static final int dialog_common_v_bottom_divider = R.id.dialog_common_v_bottom_divider;
        public static final int dialog_common_v_middle_divider = R.id.dialog_common_v_middle_divider;
        public static final int dialog_common_layout_button_container = R.id.dialog_common_layout_button_container;
        public static final int dialog_common_progress_bar = R.id.dialog_common_progress_bar;
        public static final int dialog_common_vs_loading_layout = R.id.dialog_common_vs_loading_layout;
        public static final int loading_txt_message = R.id.loading_txt_message;
        public static final int update_tv_content = R.id.update_tv_content;
        public static final int update_tv_version = R.id.update_tv_version;
        public static final int update_btn_submit = R.id.update_btn_submit;
        public static final int update_img_close = R.id.update_img_close;
        public static final int tao_common_refresh_txt_desc = R.id.tao_common_refresh_txt_desc;
        public static final int tao_common_refresh_arrow_view = R.id.tao_common_refresh_arrow_view;
        public static final int tao_common_refresh_progress = R.id.tao_common_refresh_progress;
        public static final int auto_scroll_view_pager = R.id.auto_scroll_view_pager;
    }

    /**
     * Holds the single mirrored style; reach any other style through R.
     */
    public static final class style {
        public static final int PopupAnimation_None = R.style.PopupAnimation_None;
    }
}
