package com.talvirio.android.yuexingzhe2;

public final class R {
	public static final class string {
		public static final int get_current_version_failed=2131165295;
		public static final int line_plan=2131165296, nearby_hw=2131165297, nearby_node=2131165298;
		public static final int no_result=2131165300;
		public static final int search_toast=2131165299;
		public static final int tips=2131165293,load_tips=2131165282;
		public static final int starting_point=2131165285;
		public static final int search=2131165287,input_search_keyword=2131165288;
		public static final int  nohightwayhint=2131165291;
			
		public static final int reservation_apply_content=2131165284;
				
		public static final int member_mobile=2131165312;
		public static final int member_name=2131165310;
		public static final int member_cart=2131165311;
		public static final int member_cheno=2131165313;
		public static final int member_4sno=2131165314;
		public static final int member_carbrands=2131165315;
		public static final int member_cartype=2131165316;
		public static final int member_previous=2131165317;
		public static final int member_next=2131165318;
		public static final int member_carshop=2131165319;
		
		public static final int status_fault=2131165265;
		public static final int status_position=2131165266;
		public static final int status_engine=2131165267;
		public static final int status_car_body=2131165268;
		public static final int status_chassis=2131165269;
		public static final int status_network=2131165270;
		public static final int status_behavior=2131165264;
		public static final int status_scan_descript=2131165271;

		public static final int hello=2131165253;
		public static final int title_status=2131165254;
		public static final int title_basic=2131165255;
		public static final int title_fault=2131165256;
		public static final int title_locate=2131165257;
		public static final int title_behavior=2131165258;
		public static final int validat_code=2131165261;


		public static final int reset=2131165663;
		public static final int header_title_name=2131165263;

		public static final int pk_brag_dialog_tittle=2131165323;
		public static final int story_dialog_tittle=2131165322;
		public static final int invite_dialog_tittle=2131165321;
		public static final int title_activity_main=2131165320;
		public static final int title_activity_return=2131165368;
		public static final int title_activity_auth=2131165369;

		public static final int mile_alter=2131165644;
		public static final int vip_id=2131165645;
		public static final int useful_time=2131165648;
		public static final int user_name=2131165647;
		public static final int member_vip=2131165667;
		public static final int upgrade_member=2131165665;
		public static final int one_week=2131165649;
		public static final int no_vip=2131165650;
		public static final int is_not_vip=2131165651;
		public static final int is_member_car_number=2131165652;
		public static final int year_alter=2131165653;
		public static final int yxz_member=2131165666;
		public static final int member_hint=2131165669;


		public static final int text_tts_source=2131165671;
		public static final int text_isr_abnf_hint=2131165672;
		public static final int text_understand_hint=2131165673;
		public static final int text_begin=2131165674;
		public static final int text_upload_contacts=2131165675;
		public static final int text_upload_userwords=2131165676;
		public static final int text_upload_success=2131165677;
		public static final int text_userword_empty=2131165678;
		public static final int text_download_success=2131165679;
		public static final int pref_title_iat_show=2131165681;


		public static final int  tts_toast_format=2131165682;
		public static final int  superman_ok=2131165683;
		public static final int pref_key_iat_show = 2131165680;
		public static final int superman_cancel = 2131165684;
		public static final int superman_title = 2131165685;
		public static final int superman_content = 2131165686;
		public static final int input_carno_hint = 2131165695;


		public static final int input_cartype_hint = 2131165696;
		public static final int input_cartcolor_hint = 2131165697;
		public static final int input_cartxz_hint = 2131165698;
		public static final int input_cartqdfs_hint = 2131165699;
		public static final int input_carry_hint = 2131165700;
		public static final int tips_exam = 2131165701;
		public static final int tips_vip = 2131165702;
		public static final int not_mobil_num = 2131165703;
		public static final int not_yd_mobil_num	 = 2131165704;
		public static final int get_captcha = 2131165706;
		public static final int login_jdw_error=2131165707;
		public static final int str=2131165708;
		public static final int request_fail=2131165709;
		public static final int tv_autho_bank=2131165711;
		public static final int tv_autho_bank1=2131165710;
		public static final int tv_autho_bank_2=2131165712;
		public static final int tv_bank_wfjkqk=2131165713;
		public static final int tv_bank_wfjkqk_2=2131165714;
		public static final int illegal_car_message = 2131165715;

		public static final int tv_sqwts=2131165716;
		public static final int tv_wtfksqs=2131165717;

		public static final int setting_about_version=2131165718;
		public static final int obd_hint=2131165719;
		public static final  int  reservation_apply_content1=2131165720;
		public static final  int  reservation_apply_content2=2131165721;
		public static final  int  reservation_apply_content3=2131165722;
		public static final  int  reservation_apply_content4=2131165723;
		public static final int voilate_marking=2131165724;
		public static final int voilate_pay=2131165725;
		public static final int marking=2131165726;
		public static final int pay=2131165727;
		public static final int license_examined_countdown=2131165728;
		
		public static final int obd_notice_description=2131165731;
		public static final int  price_table=2131165733;

		public static final int login_text=2131165656;
		public static final int login_phone_num=2131165655;
		public static final int login_alert_text=2131165657;
		public static final int map_guide=2131165658;
		public static final int map_guide_title=2131165659;
		public static final int phone_num=2131165660;
		public static final int phone_num_content=2131165661;
		public static final int user_info_hint_content=2131165662;

		public static final int message = 2131165453;
		public static final int share_message=2131165452;
		public static final int not_simple_Image = 2131165451;
		public static final int network_error = 2131165450;
		public static final int time_out=2131165442;
		public static final int load_error=2131165441;
		public static final int loading=2131165530;
		public static final int two_letter_white_space=2131165531;
		public static final int mycollection_roadchannle=2131165527;
		public static final int mycollection_selfdriving=2131165528;
		public static final int mycollection_lovecarhelper=2131165529;
		public static final int loading_user_info_failed=2131165551;
		public static final int invalid_tel_no=2131165541;
		public static final int saving_user_info=2131165535;
		public static final int saving_user_info_success=2131165537;
		public static final int loading_user_info_progress_title=2131165548;
		public static final int loading_user_info_progress_message=2131165549;
		public static final int new_version_found=2131165539;
		public static final int saving_user_info_failed=2131165536;
		public static final int obtain_phone_num_failed_message=2131165572;
		public static final int obtain_phone_num_failed_title=2131165571;
		public static final int login_dialog_message=2131165544;
		public static final int login_dialog_title=2131165543;
		public static final int login_failed=2131165545;
		public static final int login_failed_desc=2131165546;
		public static final int no_more_data=2131165553;
		public static final int network_invalid = 2131165552;
		public static final int phone_number_empty = 2131165550;
		public static final int update_now= 2131165617;
		public static final int update_title= 2131165619;
		public static final int jump= 2131165618;
		public static final int  insert_sdcard= 2131165620;
		public static final int  installing_mozhi= 2131165624;
		public static final int  mozhi_update= 2131165640;
		public static final int  invalid_apk_path=2131165638;
		public static final int  ss4sd=2131165635;
		public static final int  the_rules_text=2131165642;
		public static final int  later=2131165630;
		public static final int  save_user_4s_info_remind=2131165631;
		public static final int verify_password_null_tip = 2131165388;
		
		public static final int  xzld=2131165616;
		public static final int  violate_hepler=2131165611;
		public static final int  violate_car_number=2131165612;
		public static final int  violate_car_type=2131165613;
		public static final int  sorry_no_data=2131165576;
		public static final int  regist_toast=2131165573;
		public static final int  hint_blank=2131165570;
		public static final int  list_devider=2131165569;
		public static final int  loading_data=2131165554;
		public static final int  input_lius_hint =2131165694;
		public static final int  input_mno_hint =2131165692;
		public static final int  login_tel=2131165259;
		public static final int  login_validat=2131165260;
		public static final int input_idcartno_hint = 2131165693;


		public static final int  login=2131165262;
		public static final int  input_yue_hint=2131165691;
		public static final int  input_yue=2131165690;

		public static final int  input_inspectionstation=2131165689;
		public static final int input_examined_info = 2131165688;

		public static final int input_count = 2131165459;

		public static final int  four_s_name=2131165627;

		public static final int  setting_message_manage=2131165520;
		public static final int  setting_version_update=2131165521;
		public static final int  setting_about=2131165522;
		public static final int  setting_about_content=2131165523;
		public static final int  setting_about_number=2131165524;

		public static final int  my_information=2131165482;
		public static final int  setting=2131165483;
		public static final int  setting_manager_infomation=2131165484;

		public static final int information_header=2131165514;
		public static final int information_hint_name=2131165501;
		public static final int information_name=2131165495;
		public static final int information_gender=2131165496;
		public static final int information_car_no=2131165497;
		public static final int information_car_skeleton_no=2131165498;
		public static final int information_car_skeleton_no_digits=2131165499;
		public static final int information_car_engine_no=2131165500;
		public static final int information_hint_car_no=2131165502;
		public static final int information_hint_car_no_digits=2131165503;
		public static final int information_hint_car_skeleton_no=2131165504;
		public static final int information_hint_car_engine_no=2131165505;
		public static final int information_modify=2131165506;
		public static final int information_submit=2131165507;
		public static final int  male=2131165508;


		public static final int information_alert_dialog_title=2131165510;
		public static final int information_alert_dialog_message=2131165511;
		public static final int information_alert_dialog_yes=2131165512;
		public static final int information_alert_dialog_no=2131165513;
		public static final int information_name_null=2131165515;
		public static final int information_car_no_null=2131165516;
		public static final int information_car_skeleton_null=2131165517;
		public static final int information_car_engine_null=2131165518;
		public static final int information_save_success=2131165519;

		public static final int  use_default=2131165332;

		public static final int  options=2131165338;
		public static final int  options1=2131165339;
		public static final int  options2=2131165340;


		public static final int  img=2131165353;
		public static final int  img_hint=2131165354;
		public static final int  msg=2131165355;
		public static final int  msg_hint=2131165356;
		public static final int  summary=2131165357;
		public static final int  summary_hint=2131165358;
		public static final int  type=2131165359;
		public static final int  type_hint=2131165360;
		public static final int  url=2131165361;
		public static final int  url_hint=2131165362;
		public static final int  playurl=2131165363;
		public static final int  playurl_hint=2131165364;
		public static final int  openid=2131165366;
		public static final int  openid_hint=2131165365;


		public static final int  pics=2131165347;
		public static final int  pics_hint=2131165348;
		public static final int  title=2131165349;
		public static final int  title_hint=2131165350;

		public static final int  source=2131165325;
		public static final int  source_hint=2131165326;
		public static final int  picurl=2131165327;
		public static final int  picurl_hint=2131165328;

		public static final int fmt_longdate=2131165390;
		public static final int fmt_patime=2131165392;
		public static final int fmt_longtime=2131165393;
		public static final int fmt_justnow=2131165395;
		public static final int fmt_morning=2131165397;
		public static final int fmt_noon=2131165398;
		public static final int fmt_pre_yesterday=2131165401;

		public static final int framework_page_pagecontroller_clickTip_string=2131165184;
		public static final int framework_page_pagecontroller_loading_string=2131165185;
		public static final int framework_page_pagecontroller_noMoreData_string=2131165186;
		public static final int framework_page_pagecontroller_error_string=2131165187;

		public static final int wechat_client_inavailable=2131165207;
	
		public static final int pull_to_refresh=2131165201;
		public static final int release_to_refresh=2131165202;
		public static final int refreshing=2131165203;
		public static final int weibo_oauth_regiseter=2131165204;
		public static final int website=2131165205;
		public static final int google_plus_client_inavailable=2131165208;
		public static final int get_from_wx_title =2131165410;

		public static final int reg =2131165405;
		public static final int goto_send =2131165406;
		public static final int launch_wx =2131165407;
		public static final int send_to_wx_title=2131165409;
		public static final int from_web =2131165494;
		public static final int show_from_wx_tip=2131165438;
		public static final int show_from_wx_title=2131165411;
		public static final int yixin_client_inavailable=2131165212,
		tencentweibo=2131165214,
		sinaweibo=2131165213,
		qzone=2131165215,
		renren=2131165221,
		kaixin=2131165222,
		neteasemicroblog=2131165227,
		sohumicroblog=2131165225,
		sohusuishenkan=2131165226,
		mingdao=2131165243,
		wechat =2131165216,
		wechatmoments=2131165217,
		wechatfavorite=2131165218,
		twitter=2131165220,
		qq=2131165234,
		yixin=2131165241,
		yixinmoments=2131165242,
		linkedin=2131165231,
		instagram=2131165240,
		tumblr=2131165237,
		shortmessage=2131165224,
		vkontakte=2131165239,
		googleplus=2131165232,
		pinterest=2131165235,
		qq_client_inavailable=2131165209,
		instagram_client_inavailable=2131165211,
		weibo_upload_content=2131165206,
		list_friends=2131165199,
		multi_share=2131165195,
		pinterest_client_inavailable=2131165210,
		select_one_plat_at_least=2131165198,
		share_canceled=2131165197,
		share_completed=2131165196,
		share=2131165194,
		share_failed=2131165200,
		share_to=2131165193, 
		sharing=2131165192,
		foursquare=2131165233,
		youdao=2131165229;
		public static final int share_to_qzone=2131165244, 
		incentive_title=2131165245, 
		mingdao_share_content=2131165249,
		share_to_mingdao=2131165250;

		public static final int send_text_default =2131165419;
		public static final int send_text =2131165418;
		public static final int send_img =2131165420;

		public static final int send_img_file_not_exist=2131165421;
		public static final int send_pic =2131165422;
		public static final int send_music =2131165423;
		public static final int send_video =2131165424;
		public static final int send_webpage =2131165425;
		public static final int send_appdata =2131165426;
		public static final int send_emoji =2131165427;
		public static final int share_text_to_weixin =2131165428;
		public static final int share_text_default =2131165429;
		public static final int share_url_to_weixin =2131165430;
		public static final int share_pic_to_weixin =2131165431;
		public static final int share_music_to_weixin =2131165432;
		public static final int share_video_to_weixin =2131165433;
		public static final int share_appdata_to_weixin =2131165434;
		public static final int register_as_weixin_app_sender =2131165435;
		public static final int get_token_from_weixin =2131165436;
		public static final int unregister_from_weixin =2131165437;
		public static final int hello_world =2131165439;
		public static final int menu_settings =2131165440;
	

		
		public static final int receive =2131165416;
		public static final int is_timeline =2131165417;
		public static final int notice_gg =2131165479;
		public static final int title_name =2131165478;
		public static final int search_gg =2131165480;
		public static final int nearby_search =2131165486;
		public static final int video_alter =2131165487;
		public static final int video_load_title =2131165488;
		public static final int video_load_content =2131165489;
		public static final int title_exit =2131165492;
		public static final int no =2131165491;
		public static final int yes =2131165490;
		public static final int message_exit =2131165493;
		public static final int main_menu        =2131165481;

		public static final int mms_package =2131165454;
		public static final int no_mms_package =2131165455;
		public static final int share_circle =2131165462;
		public static final int share_email =2131165463;
		public static final int no_email =2131165465;
		public static final int share_weixin =2131165466;
		public static final int mm_package =2131165467;
		public static final int no_weixin =2131165468;
		public static final int mobileqq_package =2131165469;
		public static final int no_qq =2131165470;
		public static final int share_sina =2131165471;
		public static final int sina_weibo_package =2131165472;
		public static final int no_sina_weibo =2131165473;
		public static final int share_sina_tt =2131165474;
		public static final int to_ =2131165475;
		public static final int share_mcircle =2131165476;

		public static final int send =2131165460;
		public static final int send_content =2131165461;
		public static final int share_content =2131165458;
		public static final int msg_search_hint =2131165456;
		public static final int msg_search_bt =2131165457;
	}
	

	public static final class xml {
		public static final int iat_setting=2131034112;
		public static final int tts_setting=2131034113;
		public static final int understand_setting=2131034114;
	}

	public static final class styleable {
		public static final int[] RoundProgressBar = { 
			2130771968,
			2130771969,
			2130771970, 
			2130771971,
			2130771972,
			2130771973,
			2130771974,
			2130771975,
			2130771976,
			2130771977
		};
		public static final int RoundProgressBar_roundColor = 0;
	    public static final int RoundProgressBar_roundProgressColor = 1;
	    public static final int RoundProgressBar_roundWidth = 2;
	    public static final int RoundProgressBar_text = 3;
	    public static final int RoundProgressBar_textColor = 4;
	    public static final int RoundProgressBar_textSize = 5;
	    public static final int RoundProgressBar_max = 6;
	    public static final int RoundProgressBar_textIsDisplayable = 7;
	    public static final int RoundProgressBar_style = 8;
	    public static final int RoundProgressBar_beginDegree = 9;
	}


	public static final class style
	{
		public static final int AppBaseTheme=2131230720;
		public static final int AppTheme=2131230721;
		public static final int common_span_view=2131230722;
		public static final int common_widget_tab=2131230723;
		public static final int dialogByMyCar = 2131230724;
		public static final int carservice_examined_main_field_btn= 2131230725;		
		public static final int carservice_dialog_title_text = 2131230726;
		public static final int tab_item_text_style = 2131230727;
		public static final int carservice_examined_login_dialog_title_label= 2131230728;
		public static final int carservice_examined_login_dialog_notice_label= 2131230729;
		public static final int MyDialogStyle = 2131230730;
		public static final int  activity_default_style=2131230731;
		public static final int wrap_content_style = 2131230732;
		public static final int fill_parent_style = 2131230733;
		public static final int fill_wrap_style = 2131230734;
		public static final int left_middle_style = 2131230735;
		public static final int right_middle_style = 2131230736;
		public static final int status_box_dotted_line = 2131230737;
		public static final int status_menu_list=2131230738;
		public static final int status_round=2131230739;
		public static final int status_menu_text=2131230740;
		public static final int status_menu_name=2131230741;
		public static final int status_direct_icon=2131230742;
		public static final int status_box_top_bg=2131230743;
		public static final int status_box_mid_bg=2131230744;
		public static final int status_box_bottom_bg=2131230745;
		public static final int status_box_list=2131230746;
		public static final int status_box_wrap_middle=2131230747;
		public static final int bind_car_label=2131230748;
		public static final int bind_car_editor=2131230749;
		public static final int behavior_linear=2131230750;
		public static final int behavior_text=2131230751;
		public static final int behavior_level=2131230752;
		public static final int economy_useoil_label=2131230753;
		public static final int economy_useoil_progress=2131230754;
		public static final int economy_useoil_val=2131230755;
		public static final int behavior_arrow=2131230756;
		public static final int fault_scan_btn=2131230757;
		public static final int fault_scan_relative=2131230758;
		public static final int fault_status_icon=2131230759;
		public static final int fault_fault_list=2131230760;
		public static final int mycheckbox=2131230761;
		public static final int carservice_checkbox=2131230762;
		public static final int carservice_spinner=2131230763;
		public static final int carservice_btn=2131230764;
		public static final int carservice_edit=2131230765;
		public static final int layout_full = 2131230766;
		public static final int layout_wrap = 2131230767;
		public static final int layout_horizontal=2131230768;
		public static final int layout_horizontal_wrap=2131230769;
		public static final int layout_vertical=2131230770;
		public static final int conent_layout=2131230771;
		public static final int group_layout=2131230772;
		public static final int group_title=2131230773;
		public static final int cut_line=2131230774;
		public static final int carservice_examined_main_btn_compound_p=2131230775;
		public static final int carservice_examined_main_btn_compound_c=2131230776;
		public static final int carservice_examined_main_btn=2131230777;
		public static final int carservice_examined_main_field_label=2131230778;
		public static final int carservice_examined_main_field_edit=2131230779;
		public static final int carservice_examined_sms_field_btn=2131230780;
		public static final int carservice_tab_radio=2131230781;
		public static final int myRatingBar=2131230782;

		public static final int carmaster_dialog_title_text = 2131230783;
		public static final int MyDialog = 2131230784;
		public static final int car4s_details_page_text_style = 2131230785;
		public static final int car4s_details_page_bg_style = 2131230786;

		public static final int popwin_anim_style = 2131230787;
		public static final int client_push_checkbox=2131230788;
		public static final int rescue_item_style=2131230789;
		public static final int traffic_information_institutions_item_style=2131230790;
		public static final int traffic_information_institutions_item_tel_style=2131230791;
		public static final int mystyle=2131230792;
		public static final int dialog=2131230793;
		public static final int dialog2=2131230794;
		public static final int yhzx_iv=2131230795;
		public static final int yhzx_tv=2131230796;
		public static final int yhzx_item_line=2131230797;
		public static final int MMButton=2131230798;
		public static final int NavPage=2131230799;
		public static final int MMLineButton=2131230800;
		public static final int MMLineActionButton=2131230801;
		public static final int dialog_fullscreen=2131230802;
		public static final int  Dot=2131230803;
		public static final int  AnimationPreview=2131230804;
		public static final int navigation_bottom_radio=2131230805;
		public static final int My_Theme=2131230806;
		public static final int traffic_textview_style=2131230807;
		public static final int traffic_business_title_tv_style=2131230808;
		public static final int user_info_bind_btn=2131230809;
		public static final int traffic_btn_style_up=2131230810;
		public static final int traffic_btn_style_down=2131230811;

		public static final int MainAppTheme = 2131230812;
		public static final int textview_style = 2131230813;
		public static final int yuexingzhe3_favourable_main_field_edit = 2131230814;

		public static final int number_change_style = 2131230815;
	}
	
}
