package uk.co.weldevan.estimoteunityandroidplugin;

public final class R {
	private R() {
	}

	public static final class style {
		public static final int Theme_Transparent = 0x7f0c000b;

		private style() {
		}
	}

	public static final class string {
		public static final int app_name = 0x7f0b0005;
		public static final int error_no_bluetooth_enabled = 0x7f0b0019;
		public static final int error_no_bluetooth_le = 0x7f0b001a;
		public static final int error_no_location_permission = 0x7f0b001b;
		public static final int requesting_location_access = 0x7f0b0025;
		public static final int requesting_location_access_cancel = 0x7f0b0026;
		public static final int requesting_location_access_ok = 0x7f0b0027;
		public static final int requesting_location_access_rationale = 0x7f0b0028;
		public static final int requesting_location_permission = 0x7f0b0029;
		public static final int requesting_location_permission_rationale = 0x7f0b002a;
		public static final int status_bar_notification_info_overflow = 0x7f0b002b;

		private string() {
		}
	}

	public static final class layout {
		public static final int notification_action = 0x7f080001;
		public static final int notification_action_tombstone = 0x7f080002;
		public static final int notification_media_action = 0x7f080003;
		public static final int notification_media_cancel_action = 0x7f080004;
		public static final int notification_template_big_media = 0x7f080005;
		public static final int notification_template_big_media_custom = 0x7f080006;
		public static final int notification_template_big_media_narrow = 0x7f080007;
		public static final int notification_template_big_media_narrow_custom = 0x7f080008;
		public static final int notification_template_custom_big = 0x7f080009;
		public static final int notification_template_icon_group = 0x7f08000a;
		public static final int notification_template_lines_media = 0x7f08000b;
		public static final int notification_template_media = 0x7f08000c;
		public static final int notification_template_media_custom = 0x7f08000d;
		public static final int notification_template_part_chronometer = 0x7f08000e;
		public static final int notification_template_part_time = 0x7f08000f;

		private layout() {
		}
	}

	public static final class integer {
		public static final int cancel_button_image_alpha = 0x7f070000;
		public static final int status_bar_notification_info_maxnum = 0x7f070002;

		private integer() {
		}
	}

	public static final class id {
		public static final int action0 = 0x7f060003;
		public static final int action_container = 0x7f060004;
		public static final int action_divider = 0x7f060005;
		public static final int action_image = 0x7f060006;
		public static final int action_text = 0x7f060007;
		public static final int actions = 0x7f060008;
		public static final int cancel_action = 0x7f06000e;
		public static final int chronometer = 0x7f06000f;
		public static final int end_padder = 0x7f060011;
		public static final int icon = 0x7f060013;
		public static final int icon_group = 0x7f060014;
		public static final int info = 0x7f060016;
		public static final int line1 = 0x7f060019;
		public static final int line3 = 0x7f06001a;
		public static final int media_actions = 0x7f06001b;
		public static final int none = 0x7f06001c;
		public static final int normal = 0x7f06001d;
		public static final int notification_background = 0x7f06001e;
		public static final int notification_main_column = 0x7f06001f;
		public static final int notification_main_column_container = 0x7f060020;
		public static final int right_icon = 0x7f060021;
		public static final int right_side = 0x7f060022;
		public static final int status_bar_latest_event_content = 0x7f060024;
		public static final int text = 0x7f060025;
		public static final int text2 = 0x7f060026;
		public static final int time = 0x7f060027;
		public static final int title = 0x7f060028;

		private id() {
		}
	}

	public static final class drawable {
		public static final int notification_action_background = 0x7f050015;
		public static final int notification_bg = 0x7f050016;
		public static final int notification_bg_low = 0x7f050017;
		public static final int notification_bg_low_normal = 0x7f050018;
		public static final int notification_bg_low_pressed = 0x7f050019;
		public static final int notification_bg_normal = 0x7f05001a;
		public static final int notification_bg_normal_pressed = 0x7f05001b;
		public static final int notification_icon_background = 0x7f05001d;
		public static final int notification_template_icon_bg = 0x7f05001e;
		public static final int notification_template_icon_low_bg = 0x7f05001f;
		public static final int notification_tile_bg = 0x7f050020;
		public static final int notify_panel_notification_icon_bg = 0x7f050021;

		private drawable() {
		}
	}

	public static final class dimen {
		public static final int notification_action_icon_size = 0x7f040005;
		public static final int notification_action_text_size = 0x7f040006;
		public static final int notification_big_circle_margin = 0x7f040007;
		public static final int notification_content_margin_start = 0x7f040008;
		public static final int notification_large_icon_height = 0x7f040009;
		public static final int notification_large_icon_width = 0x7f04000a;
		public static final int notification_main_column_padding_top = 0x7f04000b;
		public static final int notification_media_narrow_margin = 0x7f04000c;
		public static final int notification_right_icon_size = 0x7f04000d;
		public static final int notification_right_side_padding_top = 0x7f04000e;
		public static final int notification_small_icon_background_padding = 0x7f04000f;
		public static final int notification_small_icon_size_as_large = 0x7f040010;
		public static final int notification_subtext_size = 0x7f040011;
		public static final int notification_top_pad = 0x7f040012;
		public static final int notification_top_pad_large_text = 0x7f040013;

		private dimen() {
		}
	}

	public static final class color {
		public static final int notification_action_color_filter = 0x7f03000b;
		public static final int notification_icon_bg_color = 0x7f03000c;
		public static final int notification_material_background_media_default_color = 0x7f03000d;
		public static final int primary_text_default_material_dark = 0x7f03000e;
		public static final int ripple_material_light = 0x7f03000f;
		public static final int secondary_text_default_material_dark = 0x7f030010;
		public static final int secondary_text_default_material_light = 0x7f030011;

		private color() {
		}
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 0x7f020000;

		private bool() {
		}
	}

}
