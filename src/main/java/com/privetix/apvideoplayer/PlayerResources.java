/*
 * Fixed resource IDs for the player's layouts, views, drawables and strings, used with inflate and
 * findViewById in place of a generated R class. These values have to match the resource table of
 * the app that hosts the player; nothing here checks that, so a mismatch shows up only when a
 * lookup or an inflate fails at run time.
 */
package com.privetix.apvideoplayer;

/***************************************************************************************************
 * 播放器中使用的资源
 *
 */
public final class PlayerResources {

	/**
	 * Holds only constants, so it is never instantiated.
	 */
	private PlayerResources() {
	}
	
    /**
     * activity_video_player is inflated by TextureVideoPlayer and
     * activity_video_player_no_rotation by the surface players.
     */
    public static final class Layout {
    	public static final int activity_video_player = 2131492953;
    	public static final int activity_video_player_no_rotation = 2131492954;
    	public static final int player_control_bar = 2131493184;
    	public static final int subtitle_layout = 2131493195;
        private Layout() {}
    }
    
	
    public static final class Dimen {
    	public static final int padding_textview = 2131165570;
    	private Dimen() {}
    }

	
    /**
     * BaseVideoPlayer looks up root_layout, infoMsg, imgTogglePlay, loadingView, fullScreenBtn,
     * progressBar and subtitle_layout; video_surface_view and video_view hold the surfaces of the
     * two player families.
     */
    public static final class Id {
    	public static final int tvDuration = 2131297517;
    	public static final int tvHeadTime = 2131297518;
    	public static final int infoMsg = 2131296795;
    	public static final int skbProgress = 2131297362;
    	public static final int progressBar = 2131297194;
    	public static final int loadingView = 2131297101;
    	public static final int imgTogglePlay = 2131296774;
    	public static final int root_layout = 2131297295;
    	public static final int fullScreenBtn = 2131296665;
    	public static final int subtitleView = 2131297418;
    	public static final int subtitle_layout = 2131297422;
    	public static final int video_surface_view = 2131297828;
    	public static final int video_view = 2131297829;
    	
        private Id() {}
    }

	
    public static final class Drawable2 {
    	public static final int edit_story_play = 2131231234;
    	public static final int edit_video_exitfullscreen = 2131231236;
    	public static final int edit_video_fullscreen = 2131231237;
    	public static final int nav_player_btn_fullscreen = 2131232184;
    	public static final int video_player_pause_center = 2131232548;
    	public static final int video_player_play_center = 2131232549;
    	public static final int video_player_seekbar_style = 2131232550;
    	public static final int video_player_thumb = 2131232551;
    	public static final int video_seekbar_bg = 2131232552;
    	public static final int video_seekbar_progress = 2131232553;
    	public static final int video_seekbar_secondaryprogress = 2131232554;

    	private Drawable2() {}
    }

    public static final class StringRes2 {
    	public static final int cannot_play_video = 2131755121;
    	public static final int app_name = 2131755089;
    	public static final int load_error_msg = 2131755339;

    	private StringRes2() {}
    }
}
