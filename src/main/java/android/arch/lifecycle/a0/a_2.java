/*
 * Holds only static final int constants and int arrays, split across eleven nested classes. Each
 * nested class has a private constructor, as does the outer one, so no instance is ever made. In
 * each of the first ten nested classes, every value shares one upper 16-bit half, from 0x7f04 in
 * a_3 up to 0x7f11 in j_2. Within each class, values rise in the same order as the field names.
 * The last class, k_2, ties the rest together: its arrays reuse values from a_3, and its index
 * constants are positions inside those arrays, so the three must change together.
 */
package android.arch.lifecycle.a0;

/**
 * Every int field here is a compile-time constant, so code that reads one gets the number copied
 * in when it is compiled. A changed value only reaches callers that are recompiled.
 */
public final class a_2 {
    /**
     * All members are static, so the outer class and each nested class need no instance.
     */
    private a_2() {}

    /**
     * The values in k_2.FontFamily are these six fontProvider values, in the same order.
     * k_2.FontFamilyFont also holds the values of font, fontStyle and fontWeight. Changing a
     * number here without changing those arrays breaks the match.
     */
    public static final class a_3 {
        private a_3() {}

        public static final int font = 0x7f040132;

        public static final int fontProviderAuthority = 0x7f040134;

        public static final int fontProviderCerts = 0x7f040135;

        public static final int fontProviderFetchStrategy = 0x7f040136;

        public static final int fontProviderFetchTimeout = 0x7f040137;

        public static final int fontProviderPackage = 0x7f040138;

        public static final int fontProviderQuery = 0x7f040139;

        public static final int fontStyle = 0x7f04013a;

        public static final int fontWeight = 0x7f04013c;
    }

    /**
     * A group with a single constant, the only value in this file with the 0x7f05 upper half.
     */
    public static final class b_2 {
        private b_2() {}

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    /**
     * The two notification values are adjacent (0x7f060181, 0x7f060182), while the other two sit
     * higher at 0x7f0601b7 and 0x7f0601c1.
     */
    public static final class c_2 {
        private c_2() {}

        public static final int notification_action_color_filter = 0x7f060181;

        public static final int notification_icon_bg_color = 0x7f060182;

        public static final int ripple_material_light = 0x7f0601b7;

        public static final int secondary_text_default_material_light = 0x7f0601c1;
    }

    /**
     * Values are not a dense range: 0x7f07007f jumps to 0x7f070163, and 0x7f070174 skips to
     * 0x7f070176. A member cannot be found by adding an offset to another; use the named field.
     */
    public static final class d_2 {
        private d_2() {}

        public static final int compat_button_inset_horizontal_material = 0x7f07007b;

        public static final int compat_button_inset_vertical_material = 0x7f07007c;

        public static final int compat_button_padding_horizontal_material = 0x7f07007d;

        public static final int compat_button_padding_vertical_material = 0x7f07007e;

        public static final int compat_control_corner_material = 0x7f07007f;

        public static final int notification_action_icon_size = 0x7f070163;

        public static final int notification_action_text_size = 0x7f070164;

        public static final int notification_big_circle_margin = 0x7f070165;

        public static final int notification_content_margin_start = 0x7f07016b;

        public static final int notification_large_icon_height = 0x7f07016c;

        public static final int notification_large_icon_width = 0x7f07016d;

        public static final int notification_main_column_padding_top = 0x7f07016e;

        public static final int notification_media_narrow_margin = 0x7f07016f;

        public static final int notification_right_icon_size = 0x7f070170;

        public static final int notification_right_side_padding_top = 0x7f070171;

        public static final int notification_small_icon_background_padding = 0x7f070172;

        public static final int notification_small_icon_size_as_large = 0x7f070173;

        public static final int notification_subtext_size = 0x7f070174;

        public static final int notification_top_pad = 0x7f070176;

        public static final int notification_top_pad_large_text = 0x7f070177;
    }

    /**
     * All values share 0x7f08, and the list has a gap, since 0x7f0805c5 is followed by 0x7f0805c7.
     */
    public static final class e_2 {
        private e_2() {}

        public static final int notification_action_background = 0x7f0805bb;

        public static final int notification_bg = 0x7f0805bc;

        public static final int notification_bg_low = 0x7f0805bd;

        public static final int notification_bg_low_normal = 0x7f0805be;

        public static final int notification_bg_low_pressed = 0x7f0805bf;

        public static final int notification_bg_normal = 0x7f0805c0;

        public static final int notification_bg_normal_pressed = 0x7f0805c1;

        public static final int notification_icon_background = 0x7f0805c2;

        public static final int notification_template_icon_bg = 0x7f0805c3;

        public static final int notification_template_icon_low_bg = 0x7f0805c4;

        public static final int notification_tile_bg = 0x7f0805c5;

        public static final int notify_panel_notification_icon_bg = 0x7f0805c7;
    }

    /**
     * The most widely spread group, running from 0x7f090030 to 0x7f0904c2. Some neighbours are
     * consecutive (icon 0x7f0901fc, icon_group 0x7f0901fd), and others are far apart.
     */
    public static final class f_2 {
        private f_2() {}

        public static final int action_container = 0x7f090030;

        public static final int action_divider = 0x7f090032;

        public static final int action_image = 0x7f090033;

        public static final int action_text = 0x7f09003b;

        public static final int actions = 0x7f09003c;

        public static final int async = 0x7f090050;

        public static final int blocking = 0x7f09005c;

        public static final int chronometer = 0x7f0900f0;

        public static final int forever = 0x7f09018f;

        public static final int icon = 0x7f0901fc;

        public static final int icon_group = 0x7f0901fd;

        public static final int info = 0x7f090219;

        public static final int italic = 0x7f09021e;

        public static final int line1 = 0x7f0902d2;

        public static final int line3 = 0x7f0902d3;

        public static final int normal = 0x7f090375;

        public static final int notification_background = 0x7f09037f;

        public static final int notification_main_column = 0x7f090380;

        public static final int notification_main_column_container = 0x7f090381;

        public static final int right_icon = 0x7f0903d9;

        public static final int right_side = 0x7f0903da;

        public static final int text = 0x7f0904a3;

        public static final int text2 = 0x7f0904a4;

        public static final int time = 0x7f0904b9;

        public static final int title = 0x7f0904c2;
    }

    /**
     * A group with a single constant in the 0x7f0a upper half.
     */
    public static final class g_2 {
        private g_2() {}

        public static final int status_bar_notification_info_maxnum = 0x7f0a000f;
    }

    /**
     * The 0x7f0c values form two runs: 0x7f0c012b–0x7f0c012c and 0x7f0c0134–0x7f0c013a, with two
     * values skipped inside the second run.
     */
    public static final class h_2 {
        private h_2() {}

        public static final int notification_action = 0x7f0c012b;

        public static final int notification_action_tombstone = 0x7f0c012c;

        public static final int notification_template_custom_big = 0x7f0c0134;

        public static final int notification_template_icon_group = 0x7f0c0135;

        public static final int notification_template_part_chronometer = 0x7f0c0139;

        public static final int notification_template_part_time = 0x7f0c013a;
    }

    /**
     * A group with a single constant in the 0x7f10 upper half.
     */
    public static final class i_2 {
        private i_2() {}

        public static final int status_bar_notification_info_overflow = 0x7f100265;
    }

    /**
     * The field names keep their mixed case and underscores; the values all share the 0x7f11 upper
     * half.
     */
    public static final class j_2 {
        private j_2() {}

        public static final int TextAppearance_Compat_Notification = 0x7f11013d;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f11013e;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110140;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f110143;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f110145;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101f5;

        public static final int Widget_Compat_NotificationActionText = 0x7f1101f6;
    }

    /**
     * Holds two int arrays plus index constants for positions in them. The prefix FontFamily_ or
     * FontFamilyFont_ tells which array an index belongs to.
     */
    public static final class k_2 {
        private k_2() {}

        /**
         * Six entries, each equal to an a_3 value in a_3's own order. For example,
         * FontFamily_fontProviderQuery = 5 picks 0x7f040139, the same number as
         * a_3.fontProviderQuery.
         */
        public static final int[] FontFamily = { 0x7f040134, 0x7f040135, 0x7f040136, 0x7f040137, 0x7f040138, 0x7f040139 };

        /**
         * Ten entries. Positions 0–4 hold 0x0101… values and are named by the
         * FontFamilyFont_android_ indices; positions 5–9 hold 0x7f04… values and are named by the
         * plain indices. For example, FontFamilyFont_fontStyle = 6 selects 0x7f04013a, which
         * equals a_3.fontStyle.
         */
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040132, 0x7f04013a, 0x7f04013b, 0x7f04013c, 0x7f040339 };

        /**
         * These indices are declared in name order, not index order. android_font is 0, but
         * android_fontWeight, declared fourth, is 1, so go by each value rather than by its place
         * in the list.
         */
        public static final int FontFamilyFont_android_font = 0x00000000;

        public static final int FontFamilyFont_android_fontStyle = 0x00000002;

        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;

        public static final int FontFamilyFont_android_fontWeight = 0x00000001;

        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;

        /**
         * The plain indices run 5 to 9, directly after the five android_ indices, and each points
         * at a 0x7f04… entry.
         */
        public static final int FontFamilyFont_font = 0x00000005;

        public static final int FontFamilyFont_fontStyle = 0x00000006;

        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;

        public static final int FontFamilyFont_fontWeight = 0x00000008;

        public static final int FontFamilyFont_ttcIndex = 0x00000009;

        /**
         * The six FontFamily_ indices cover 0 to 5 once each, and the ten FontFamilyFont_ indices
         * cover 0 to 9 once each, matching the array lengths. Any index must stay below its
         * array's length, or reading that array throws ArrayIndexOutOfBoundsException.
         */
        public static final int FontFamily_fontProviderAuthority = 0x00000000;

        public static final int FontFamily_fontProviderCerts = 0x00000001;

        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;

        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;

        public static final int FontFamily_fontProviderPackage = 0x00000004;

        public static final int FontFamily_fontProviderQuery = 0x00000005;
    }
}
