package androidx.cardview;

public final class R {
	private R() {
	}
	public static final class attr {
		private attr() {
		}
		public static int cardBackgroundColor = 2130968730;
		public static int cardCornerRadius = 2130968731;
		public static int cardElevation = 2130968732;
		public static int cardMaxElevation = 2130968734;
		public static int cardPreventCornerOverlap = 2130968735;
		public static int cardUseCompatPadding = 2130968736;
		public static int cardViewStyle = 2130968737;
		public static int contentPadding = 2130968896;
		public static int contentPaddingBottom = 2130968897;
		public static int contentPaddingLeft = 2130968899;
		public static int contentPaddingRight = 2130968900;
		public static int contentPaddingTop = 2130968902;
	}
	public static final class color {
		private color() {
		}
		public static int cardview_dark_background = 2131099695;
		public static int cardview_light_background = 2131099696;
		public static int cardview_shadow_end_color = 2131099697;
		public static int cardview_shadow_start_color = 2131099698;
	}
	public static final class dimen {
		private dimen() {
		}
		public static int cardview_compat_inset_shadow = 2131165266;
		public static int cardview_default_elevation = 2131165267;
		public static int cardview_default_radius = 2131165268;
	}
	public static final class style {
		private style() {
		}
		public static int Base_CardView = 2131951632;
		public static int CardView = 2131951904;
		public static int CardView_Dark = 2131951905;
		public static int CardView_Light = 2131951906;
	}
	public static final class styleable {
		private styleable() {
		}
		public static int[] CardView = new int[] {16843071, 16843072, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130968896, 2130968897, 2130968899, 2130968900, 2130968902, };
		public static int CardView_android_minHeight = 1;
		public static int CardView_android_minWidth = 0;
		public static int CardView_cardBackgroundColor = 2;
		public static int CardView_cardCornerRadius = 3;
		public static int CardView_cardElevation = 4;
		public static int CardView_cardMaxElevation = 5;
		public static int CardView_cardPreventCornerOverlap = 6;
		public static int CardView_cardUseCompatPadding = 7;
		public static int CardView_contentPadding = 8;
		public static int CardView_contentPaddingBottom = 9;
		public static int CardView_contentPaddingLeft = 10;
		public static int CardView_contentPaddingRight = 11;
		public static int CardView_contentPaddingTop = 12;
	}
}
