package com.talvirio.cityinfo;

public final class R {
	public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int common_span_view=0x7f080002;
        public static final int common_widget_tab=0x7f080003;
        public static final int dialog =0x7f080049;
        public static final int dialog2=0x7f08004a;
		public static final int dialogByMyCar = 0x7f080004;
		public static final int carservice_dialog_title_text = 0x7f080006;
		public static final int carservice_examined_main_field_btn = 0x7f080005;
		public static final int tab_item_text_style = 0x7f080007;
		public static final int carservice_examined_login_dialog_notice_label = 0x7f080009;
		public static final int carservice_examined_login_dialog_title_label = 0x7f080008;
		public static final int MyDialogStyle = 0x7f08000a;
		public static final int status_box_dotted_line = 0x7f080011;
		public static final int carservice_examined_main_field_label = 0x7f08003a;
		public static final int carmaster_dialog_title_text = 0x7f08003f;
		public static final int MyDialog = 0x7f080040;
		public static final int car4s_details_page_text_style = 0x7f080041;
		public static final int car4s_details_page_bg_style = 0x7f080042;
		public static final int popwin_anim_style = 0x7f080043;
		public static final int client_push_checkbox  = 0x7f080044;
		public static final int rescue_item_style = 0x7f080045; 
		public static final int traffic_information_institutions_item_style = 0x7f080046;
		public static final int traffic_information_institutions_item_tel_style = 0x7f080047;
		public static final int mystyle= 0x7f080048;
		public static final int yhzx_iv= 0x7f08004b;
		public static final int yhzx_tv= 0x7f08004c;
		public static final int yhzx_item_line= 0x7f08004d;
		public static final int MMButton = 0x7f08004e;
		public static final int NavPage = 0x7f08004f;
		public static final int MMLineButton = 0x7f080050;
		public static final int MMLineActionButton = 0x7f080051;
		public static final int dialog_fullscreen = 0x7f080052;
		public static final int Dot = 0x7f080053;
		public static final int AnimationPreview = 0x7f080054;
		public static final int navigation_bottom_radio = 0x7f080055;
	}
	public static final class xml {
		public static final int iat_setting = 0x7f050000;
		public static final int tts_setting = 0x7f050001;//语音合成参数配置
		public static final int understand_setting = 0x7f050002;//语音语义理解参数配置
	}
}
