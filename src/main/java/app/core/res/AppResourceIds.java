/*
 * Holds fixed int identifiers under one name each, sorted into nested holder classes by kind:
 * attr, drawable, layout, id, string, dimen, color, style and styleable. Callers reach a value as
 * AppResourceIds.kind.name, for example AppResourceIds.string.timeout. Every class here is final
 * with a private constructor, so none is instantiated and none holds state. The styleable class
 * pairs int arrays with index constants that pick positions inside those arrays.
 */
package app.core.res;

/**
 * 资源id常量表
 *
 */
public final class AppResourceIds  {

	/**
	 * The private constructor blocks instances, so the outer class serves only as a namespace for
	 * the nested holders.
	 */
	private AppResourceIds(){
		
	}
	
	/**
	 * The attr names reappear as suffixes of the styleable index constants, such as
	 * HeaderScrollView_header_duration.
	 */
	public static final class attr {
		private attr(){
			
		}
		public static final int header_duration = 2130968900;
		public static final int header_max_height = 2130968901;
		public static final int header_min_height = 2130968902;
		public static final int imageChecked = 2130968932;
		public static final int isChecked = 2130968949;
		public static final int progress_drawable = 2130969115;
	}
	
	/**
	 * All values are literal ints, so any entry added or renamed here needs its own literal, since
	 * nothing in this class derives them.
	 */
	public static final class drawable {
		private drawable(){
			
		}
		/**
		 * The light icons and the dark icons below use the same eight suffixes: edit, exit, info,
		 * redo, refresh, save, share and undo. Code that picks a theme can swap the prefix and
		 * keep the suffix.
		 */
		public static final int icon_light_edit = 2131231681;
		public static final int icon_light_exit = 2131231682;
		public static final int icon_light_info = 2131231683;
		public static final int icon_light_redo = 2131231684;
		public static final int icon_light_refresh = 2131231685;
		public static final int icon_light_save = 2131231686;
		public static final int icon_light_share = 2131231687;
		public static final int icon_light_undo = 2131231688;
		
		public static final int icon_dark_edit = 2131231475;
		public static final int icon_dark_exit = 2131231476;
		public static final int icon_dark_info = 2131231477;
		public static final int icon_dark_redo = 2131231478;
		public static final int icon_dark_refresh = 2131231479;
		public static final int icon_dark_save = 2131231480;
		public static final int icon_dark_share = 2131231481;
		public static final int icon_dark_undo = 2131231482;
		
		public static final int notify_icon = 2131232198;
		/**
		 * The toast constants come as a red and green pair.
		 */
		public static final int aplib_toast_red = 2131230837;
        public static final int aplib_toast_green = 2131230836;
		/**
		 * There are three undo-button selectors: plain, kitkat and kitkat_square.
		 */
		public static final int selector_undobutton = 2131232334;
		public static final int selector_kitkat_undobutton = 2131232323;
		
		/**
		 * The undo-bar shapes come in focused and selected pairs for kitkat_square, kitkat and the
		 * plain style.
		 */
		public static final int shape_kitkat_square_undobarfocused = 2131232346;
		public static final int shape_kitkat_square_undobarselected = 2131232347;
		public static final int shape_kitkat_undobarfocused = 2131232348;
		public static final int shape_kitkat_undobarselected = 2131232349;
		
		public static final int shape_undobarfocused = 2131232361;
		public static final int shape_undobarselected = 2131232362;
		
		public static final int selector_kitkat_square_undobutton =  2131232322;

		/**
		 * The standard and kitkat backgrounds cover the same eight colours, black, blue, gray,
		 * green, orange, purple, red and white, so the two sets can be swapped name for name.
		 */
		public static final int background_standard_black =  2131230853;
		public static final int background_standard_blue =  2131230854;
		public static final int background_standard_gray =  2131230855;
		public static final int background_standard_green =  2131230856;
		public static final int background_standard_orange =  2131230857;
		public static final int background_standard_purple =  2131230858;
		public static final int background_standard_red =  2131230859;
		public static final int background_standard_white =  2131230860;
		
		public static final int background_kitkat_black =  2131230845;
		public static final int background_kitkat_blue =  2131230846;
		public static final int background_kitkat_gray =  2131230847;
		public static final int background_kitkat_green =  2131230848;
		public static final int background_kitkat_orange =  2131230849;
		public static final int background_kitkat_purple =  2131230850;
		public static final int background_kitkat_red =  2131230851;
		public static final int background_kitkat_white =  2131230852;
	}

	/**
	 * The layout constants include a set of supertoast, supercardtoast and superactivitytoast
	 * entries with button, progresscircle and progresshorizontal variants.
	 */
	public static final class layout {
		private layout(){	
			
		}
		
		public static final int component_top_message = 2131492988;
		public static final int dummy_layout = 2131493010;
		public static final int privetix_msgalert = 2131492971;
		public static final int privetix_viewalert = 2131492972;

		public static final int superactivitytoast_button = 2131493196;
		public static final int superactivitytoast_progresscircle = 2131493197;

		public static final int superactivitytoast_progresshorizontal = 2131493198;
		public static final int supercardtoast = 2131493199;
		public static final int supercardtoast_button = 2131493200;
		public static final int supercardtoast_progresscircle = 2131493201;

		public static final int supercardtoast_progresshorizontal = 2131493202;
		public static final int supertoast = 2131493203;
	}
	 

	/**
	 * Under id, btn_yes, btn_no and btn_cancel sit beside the message, title, container and
	 * progress entries.
	 */
	public static final class id {

		private id(){
			
		}
		
		public static final int message_textview = 2131297114;
		public static final int messageLabel = 2131297113;
		public static final int btn_yes = 2131296461;
		public static final int container = 2131296542;
		public static final int btn_cancel = 2131296394;
		public static final int btn_no =2131296426;
		public static final int txt_title = 2131297775;
		public static final int txt_message = 2131297770;
		public static final int button = 2131296467;
		public static final int divider = 2131296578;
		public static final int progress_bar = 2131297197;
		public static final int card_container = 2131296477;
		public static final int root_layout = 2131297295;
		public static final int view_content = 2131297833;
		public static final int view_foot = 2131297834;
		
	}

	/**
	 * These string constants are looked up by name. They cover download states, server connection
	 * failure, timeout, page-not-found and the app name.
	 */
	public static final class string {

		private string(){
			
		}

		public static final int downloading = 2131755222;
		
		public static final int app_name = 2131755089;
		
		public static final int page_not_found = 2131755444;

		public static final int pending_donwload = 2131755460;

		public static final int download_fail = 2131755217;

		public static final int download_cancel = 2131755216;

		public static final int download_success = 2131755220;

		public static final int connect_server_fail = 2131755197;

		public static final int timeout = 2131755709;

	}


	/**
	 * The dimen constants hold padding, margin and hover entries for the toast and button-toast
	 * names.
	 */
	public static final class dimen {

		private dimen(){
			
		}
		
		public static final int privetix_height_padding = 2131165263;

		public static final int cardtoast_margin =  2131165280;

		public static final int buttontoast_hover =  2131165278;

		public static final int buttontoast_x_padding =  2131165279;

		public static final int toast_hover =  2131165609;

	}


	/**
	 * There are six color constants, two of which are meant for top-message tips and errors.
	 */
	public static final class color {

		private color(){
			
		}
		
		public static final int white = 2131100266;

		public static final int top_message_tip = 2131100187;

		public static final int top_message_error = 2131100186;

		public static final int black = 2131099709;

		public static final int dark_gray = 2131099872;
		
		public static final int light_gray = 2131099969;
	}


	/**
	 * Style names keep their mixed case and underscores, such as
	 * SuperActivityToast_Button_TextView, and callers must spell them exactly that way.
	 */
	public static final class style {

		private style(){
			
		}
		
		public static final int AppTheme = 2131820554;
		public static final int AppBaseTheme = 2131820553;
		
		public static final int popDialog = 2131821131;
		
		public static final int SuperActivityToast_ProgressHorizontal_RootLayout = 2131820806;

		public static final int SuperCardToast_Button_RootLayout = 2131820810;

		public static final int SuperActivityToast_ProgressHorizontal_TextView = 2131820807;

		public static final int SuperActivityToast_ProgressHorizontal_ProgressBar = 2131820805;

		public static final int SuperActivityToast_Progress_TextView = 2131820809;

		public static final int SuperActivityToast_Button_Divider = 2131820802;

		public static final int SuperActivityToast_Button_TextView = 2131820804;

		public static final int SuperActivityToast_Button_RootLayout = 2131820803;

		public static final int SuperActivityToast_Progress_ProgressBar = 2131820808;

		public static final int SuperActivityToast_Button_Button = 2131820801;

		
	}

 	/**
 	 * Each int array is matched by index constants named Array_attr, whose values are positions in
 	 * that array, not identifiers.
 	 */
 	public static final class styleable {
 		 
 		private styleable(){
			
		}
 		
 		public static final int[] HeaderScrollView = { 0x7f040144, 0x7f040145, 0x7f040146 };
 		public static final int[] SimpleProgressBar = {0x7f04021b};
 		/**
 		 * These indexes must follow the array order: HeaderScrollView_header_min_height = 2
 		 * selects the third of the three HeaderScrollView entries. Reordering the array without
 		 * renumbering these would point at the wrong entry.
 		 */
 		public static final int HeaderScrollView_header_duration = 0;
 		public static final int HeaderScrollView_header_max_height = 1;
 		public static final int HeaderScrollView_header_min_height = 2;
 		/**
 		 * SimpleProgressBar has a single entry, so index 0 is its only valid index.
 		 */
 		public static final int SimpleProgressBar_progress_drawable = 0;
 		
 		public static final int[] GravityButton = {0x7f040164, 0x7f040175};
 		/**
 		 * GravityButton_isChecked = 1 picks the second of GravityButton's two entries.
 		 */
 		public static final int GravityButton_imageChecked = 0;
 		public static final int GravityButton_isChecked = 1;
 		
 	}

}
