package com.zenrivia.carcalculator;

public final class R {
	/**
	 * 下拉列表内容设置
	 *
	 */
	public static final class array {
		public static final int carpailiang_name = 2131492867;
		public static final int city_name = 2131492868;
	}
	/**
	 * dimen
	 */
	public static final class dimen {
		public static final int activity_horizontal_margin=2131296273;
		public static final int activity_vertical_margin=2131296274;
		
		public static final int common_layout_topbarlayout_title_height = 2131296257;
		public static final int common_layout_topbarlayout_title_size = 2131296256;
	}
	/**
	 * 颜色库
	 */
	public static final class color {
		public static final int aliceblue = 2131427503;
		public static final int antiquewhite = 2131427423;
		public static final int aqua = 2131427488;
		public static final int aquamarine = 2131427458;
		public static final int azure = 2131427425;
		public static final int beige = 2131427411;
		public static final int bisque = 2131427399;
		public static final int black = 2131427328;
		public static final int blanchedalmond = 2131427397;
		public static final int blue = 2131427467;
		public static final int blueviolet = 2131427514;
		public static final int brown = 2131427448;
		public static final int burlywood = 2131427518;
		public static final int cadetblue = 2131427477;
		public static final int chartreuse = 2131427459;
		public static final int chocolate = 2131427432;
		public static final int coral = 2131427406;
		public static final int cornflowerblue = 2131427476;
		public static final int cornsilk = 2131427393;
		public static final int crimson = 2131427519;
		public static final int cyan = 2131427489;
		public static final int darkblue = 2131427469;
		public static final int darkcyan = 2131427463;
		public static final int darkgoldenrod = 2131427440;
		public static final int darkgreen = 2131427466;
		public static final int darkgrey = 2131427447;
		public static final int darkkhaki = 2131427437;
		public static final int darkmagenta = 2131427512;
		public static final int darkolivegreen = 2131427478;
		public static final int darkorange = 2131427405;
		public static final int darkorchid = 2131427450;
		public static final int darkred = 2131427513;
		public static final int darksalmon = 2131427508;
		public static final int darkseagreen = 2131427510;
		public static final int darkslateblue = 2131427481;
		public static final int darkslategray = 2131427496;
		public static final int darkslategrey = 2131427497;
		public static final int darkturquoise = 2131427493;
		public static final int darkviolet = 2131427452;
		public static final int deeppink = 2131427416;
		public static final int deepskyblue = 2131427494;
		public static final int dimgrey = 2131427474;
		public static final int dodgerblue = 2131427501;

		public static final int firebrick = 2131427441;
		public static final int floralwhite = 2131427391;
		public static final int forestgreen = 2131427499;
		public static final int fuchsia = 2131427417;
		public static final int gainsboro = 2131427521;
		public static final int ghostwhite = 2131427408;
		public static final int gold = 2131427386;
		public static final int goldenrod = 2131427427;
		public static final int green = 2131427465;
		public static final int greenyellow = 2131427445;
		public static final int grey = 2131427330;
		public static final int honeydew = 2131427502;
		public static final int hotpink = 2131427407;
		public static final int indianred = 2131427434;
		public static final int indigo = 2131427479;
		public static final int ivory = 2131427387;
		public static final int jinhuang = 2131427460;
		public static final int khaki = 2131427504;
		public static final int lavender = 2131427516;
		public static final int lavenderblush = 2131427395;
		public static final int lawngreen = 2131427461;
		public static final int lemonchiffon = 2131427392;
		public static final int lightblue = 2131427446;
		public static final int lightcoral = 2131427505;
		public static final int lightcyan = 2131427517;
		public static final int lightgoldenrodyellow = 2131427421;
		public static final int lightgreen = 2131427509;
		public static final int lightgrey = 2131427430;
		public static final int lightpink = 2131427384;
		public static final int lightsalmon = 2131427404;
		public static final int lightseagreen = 2131427500;
		public static final int lightskyblue = 2131427515;
		public static final int lightslategrey = 2131427470;
		public static final int lightsteelblue = 2131427443;
		public static final int lightyellow = 2131427388;
		public static final int lime = 2131427491;
		public static final int limegreen = 2131427486;
		public static final int linen = 2131427422;
		public static final int magenta = 2131427418;
		public static final int maroon = 2131427457;
		public static final int mediumaquamarine = 2131427475;
		public static final int mediumblue = 2131427468;
		public static final int mediumorchid = 2131427439;
		public static final int mediumpurple = 2131427453;
		public static final int mediumseagreen = 2131427485;
		public static final int mediumslateblue = 2131427462;
		public static final int mediumspringgreen = 2131427492;
		public static final int mediumturquoise = 2131427480;
		public static final int mediumvioletred = 2131427435;
		public static final int midnightblue = 2131427487;
		public static final int mintcream = 2131427409;
		public static final int mistyrose = 2131427398;
		public static final int moccasin = 2131427400;
		public static final int navajowhite = 2131427401;
		public static final int navy = 2131427495;
		public static final int oldlace = 2131427420;
		public static final int olive = 2131427455;
		public static final int olivedrab = 2131427472;
		public static final int orange = 2131427402;
		public static final int orange2 = 2131427403;
		public static final int orangered = 2131427415;
		public static final int orchid = 2131427428;
		public static final int palegoldenrod = 2131427506;
		public static final int palegreen = 2131427451;
		public static final int paleturquoise = 2131427444;
		public static final int palevioletred = 2131427426;
		public static final int papayawhip = 2131427396;
		public static final int peachpuff = 2131427385;
		public static final int peru = 2131427433;
		public static final int pink = 2131427383;
		public static final int plum = 2131427520;
		public static final int powderblue = 2131427442;
		public static final int purple = 2131427456;
		public static final int red = 2131427419;
		public static final int rosybrown = 2131427438;
		public static final int royalblue = 2131427483;
		public static final int saddlebrown = 2131427511;
		public static final int salmon = 2131427424;
		public static final int sandybrown = 2131427413;
		public static final int seaShell = 2131427394;
		public static final int seagreen = 2131427498;
		public static final int sienna = 2131427449;
		public static final int silver = 2131427436;
		public static final int skyblue = 2131427454;
		public static final int slateblue = 2131427473;
		public static final int slategrey = 2131427471;
		public static final int snow = 2131427390;
		public static final int springgreen = 2131427490;
		public static final int steelblue = 2131427482;
		public static final int tan = 2131427431;
		public static final int teal = 2131427464;
		public static final int thistle = 2131427429;
		public static final int tomato = 2131427414;
		public static final int turquoise = 2131427484;
		public static final int violet = 2131427507;
		public static final int wheat = 2131427412;
		public static final int white = 2131427337;
		public static final int whitesmoke = 2131427410;
		public static final int yellow = 2131427389;

		public static final int color_dark_grey = 2131427358;
		public static final int color_lawngreen = 2131427360;
		public static final int color_black = 2131427359;
		public static final int color_blue = 2131427361;
		public static final int color_green = 2131427362;
		public static final int color_green_sz = 2131427363;
		public static final int color_red =2131427364;
		public static final int color_white =2131427365;
		public static final int color_gray =2131427366;
		public static final int color_grayt =2131427367;
		public static final int color_front_foot =2131427368;
		public static final int color_listview_sel =2131427369;
		public static final int color_checkstand_back =2131427370;
		public static final int color_checkstand_shuliang =2131427371;
		public static final int color_checkstand_detail_bg =2131427372;
		public static final int color_checkstand_checked =2131427373;
		public static final int color_wms_back_right =2131427374;
		public static final int color_wms_back_left =2131427375;
		public static final int color_checkstand_right_main_back =2131427376;
		public static final int color_wms_right_main_bgc =2131427377;
		public static final int color_checkstand_right_main_text =2131427378;
		public static final int color_checkstand_btn_back =2131427379;
		public static final int color_checkstand_jianpan_back =2131427380;
		public static final int color_checkstand_jiesuan_back =2131427381;
		public static final int color_checkstand_jiesuan_wenzi =2131427382;
		
		public static final int item_check =2131427354;

		public static final int line_color_bule =2131427348;
		public static final int product_item_interval =2131427349;
		public static final int tab_host_tab_color =2131427350;
		public static final int blue_text =2131427351;
		public static final int blue_title =2131427352;
		public static final int black_1 =2131427353;
		public static final int shape_line =2131427355;
		public static final int transparent =2131427356;
		public static final int btransparent =2131427357;
		public static final int default_blue =2131427524;
		public static final int default_lightblue =2131427522;
		public static final int default_darkblue =2131427523;
		public static final int blue1 =2131427525;
		public static final int blue2 =2131427526;
		
		public static final int common_widget_tab_text_color = 2131427651;

	}

	public static final class drawable {

		public static final int auth_follow_cb_chd = 2130837575;
		public static final int auth_follow_cb_unc = 2130837576;
		public static final int auth_title_back = 2130837577;
		public static final int btn_back_nor = 2130837650;
		public static final int btn_cancel_back = 2130837652;
		public static final int btn_default_a = 2130837655;
		
		public static final int button_click_1 = 2130837680;
		public static final int button_click_2 = 2130837681;
		public static final int button_click_3 = 2130837682;
		public static final int carmaster_4s_premonition_bg = 2130837731;
		public static final int carmaster_myquestion_bottom_icon = 2130837750;
		public static final int carmaster_myquestion_bottom_normal_icon = 2130837751;
		public static final int carservice_btn_blue_bg_normal = 2130837792;
		public static final int carservice_checkbox_bg = 2130837795;
		public static final int carservice_checkbox_checked = 2130837796;
		public static final int carservice_checkbox_normal = 2130837797;
		public static final int carservice_edit_bg_normal = 2130837799;
		public static final int carservice_icon_arrow_below = 2130837803;
		public static final int carservice_icon_arrow_right = 2130837804;
		public static final int carservice_icon_close = 2130837805;
		public static final int carservice_icon_edit = 2130837806;
		public static final int carservice_icon_edit_black = 2130837807;
		public static final int carservice_icon_information = 2130837808;
		public static final int carservice_icon_key_black = 2130837809;
		public static final int carservice_icon_lock = 2130837810;
		public static final int carservice_login_bg = 2130837826;
		public static final int carservice_login_header_bg = 2130837827;
		public static final int carservice_spinner_normal = 2130837837;

		public static final int carservice_radio_bg = 2130837831;
		public static final int carservice_revenue_btn_bg_white_normal = 2130837835;
		public static final int carservice_revenue_list_item_year_bg = 2130837836;
		public static final int carservice_tab_bg_checked = 2130837838;
		public static final int carservice_tab_bg_normal = 2130837839;
		public static final int checkbox_selector = 2130837846;
		public static final int checkbox_selectors = 2130837847;
		public static final int checked = 2130837848;
		public static final int checked_radio = 2130837850;
		public static final int checked_small = 2130837851;
		public static final int circle_text = 2130837868;
		public static final int common_bottom_textcolor = 2130837953;
		public static final int common_btn_blue_bg_normal = 2130837954;
		public static final int common_btn_click_effect = 2130837955;
		public static final int common_click_effect_btn = 2130837956;
		public static final int common_default_avatar = 2130837957;
		public static final int common_edit_bg_normal = 2130837958;
		public static final int common_home_btn = 2130837960;
		public static final int common_layout_topbarlayout_backbtn = 2130837961;
		public static final int common_layout_topbarlayout_topbg = 2130837962;
		public static final int common_listview_item_clickable_textview_icon = 2130837963;
		public static final int common_listview_item_clickable_textview_icon_2 = 2130837964;
		public static final int common_search_btn_bg = 2130837967;
		public static final int common_search_btn_icon = 2130837968;
		public static final int common_share_icon = 2130837969;
		public static final int common_spinner_btn_icon = 2130837970;
		public static final int common_spinner_normal = 2130837971;
		public static final int common_widget_spinner_normal = 2130837972;
		public static final int common_widget_tab = 2130837973;
		public static final int common_widget_tab_checked_bg = 2130837974;
		public static final int common_widget_tab_normal_bg = 2130837975;
		public static final int darkgray = 2130838976;
		public static final int edittext_back = 2130838062;
		public static final int gray_point = 2130838123;
		public static final int ic_launcher = 2130838219;
		public static final int icon_cityinfo_map_location_nor = 2130838295;
		public static final int icon_cityinfo_map_location_sel = 2130838296;
		public static final int icon_myquestion = 2130838324;
		public static final int img_cancel = 2130838373;
		public static final int left_back = 2130838427;
		public static final int left_back_click = 2130838428;
		public static final int lightgray = 2130838975;
		public static final int logo_qq = 2130838474;
		public static final int logo_qzone = 2130838475;
		public static final int logo_shortmessage = 2130838476;
		public static final int logo_sinaweibo = 2130838477;
		public static final int logo_wechat = 2130838478;
		public static final int logo_wechatfavorite = 2130838479;
		public static final int logo_wechatmoments = 2130838480;
		public static final int pin = 2130838585;
		public static final int radio_bg_checked = 2130838616;
		public static final int radio_bg_normal = 2130838617;
		public static final int radio_check_default = 2130838619;
		public static final int rb_blue_bg = 2130838632;
		public static final int right_btn = 2130838641;
		public static final int right_btn_click = 2130838642;
		public static final int roller = 2130838666;
		public static final int rounded_edittext = 2130838670;
		public static final int rounded_edittext_focused = 2130838671;
		public static final int rounded_edittext_states = 2130838672;
		public static final int rounded_focused = 2130838673;
		public static final int scrollbar_handle_vertical = 2130838675;
		public static final int setting_list_top = 2130838691;
		public static final int share_tb_back = 2130838707;
		public static final int share_vp_back = 2130838708;
		public static final int ssdk_auth_title_back = 2130838756;
		public static final int ssdk_back_arr = 2130838757;
		public static final int ssdk_logo = 2130838758;
		public static final int ssdk_title_div = 2130838760;
		public static final int title_back = 2130838825;
		public static final int title_shadow = 2130838828;
		public static final int toggle_btn_bg = 2130838829;
		public static final int toggle_btn_bg_error = 2130838830;
		public static final int toggle_btn_bg_ok = 2130838831;
		public static final int top_back = 2130838834;
		public static final int top_background = 2130838835;
		public static final int top_home = 2130838836;
		public static final int travel_service = 2130838849;
		public static final int travel_service_default = 2130838850;
		public static final int travel_service_press = 2130838851;
		public static final int unchecked = 2130838859;
		public static final int unchecked_radio = 2130838860;
		public static final int unchecked_small = 2130838861;
		public static final int use_manager_car = 2130838868;
		public static final int use_manager_car_default = 2130838869;
		public static final int use_manager_car_press = 2130838870;
		public static final int user_center = 2130838871;
		public static final int user_center_default = 2130838873;
		public static final int user_center_press = 2130838874;
		public static final int white_point = 2130838914;

	}
	/**
	 * 控件id
	 *
	 */
	public static final class id {
		public static final int iv_use_manager_car = 2131363036;
		public static final int lay_use_manager_car = 2131363035;
		public static final int iv_user_center = 2131363039;
		public static final int lay_user_center = 2131363038;
		public static final int textview = 2131363042;
		public static final int viewpage = 2131363030;
		public static final int tv_use_manager_car = 2131363037;
		public static final int imageview = 2131363041;
		public static final int tv_user_center = 2131363040;
		public static final int lay_travel_service = 2131363032;
		
		public static final int common_layout_topbarlayout_backbtn = 2131361808;
		public static final int viewpager = 2131361934;
		public static final int common_layout_topbarlayout_title = 2131361809;
		public static final int common_layout_topbar_home_layout_homebtn = 2131361795;
		public static final int framework_page_pagecontroller_info_tv = 2131363166;
		public static final int common_bottom_layout_llBottomMenu = 2131363031;
		public static final int iv_travel_service = 2131363033;
		public static final int tv_travel_service = 2131363034;
		
		public static final int rl_tab = 2131362457;
		public static final int vip_levelup_name_tv = 2131362452;
		public static final int carmaster_launcher_topbarlayout = 2131362449;
		
		public static final int carservice_login_dialog_iv_close = 2131362498;
		public static final int carservice_login_dialog_tv_title = 2131362488;
		public static final int carservice_login_dialog_btn_login = 2131362499;
		//insurance
		public static final int carcalculator_insurance_report_price_sp_area = 2131362444;
		public static final int carcalculator_tab_insurance_rb = 2131362442;
		public static final int carcalculator_insurance_report_price_ll_container = 2131362447;
		public static final int carcalculator_insurance_back_btn = 2131362455;
		public static final int carcalculator_insurance_report_price_et_price = 2131362445;
		public static final int carcalculator_insurance_report_price_tvPriceSuffix = 2131362446;
		public static final int carmaster_insurance_submit_btn = 2131362448;
		public static final int carcalculator_common_layout_topbar_home_layout_homebtn = 2131362456;
		
		//tab
		public static final int result = 2131362450;
		public static final int carcalculator_tab_group_rg = 2131362440;
		public static final int carcalculator_tab_maintenance_rb = 2131362441;
		public static final int carcalculator_tab_container_fl = 2131362443;
		
		//radios dialog
		public static final int carcalculator_radios_dialog_ll_container = 2131362480;
		public static final int carcalculaotr_radios_dialog_tv_title = 2131362478;
		public static final int carcalculaotr_radios_dialog_iv_close = 2131362479;
		public static final int carcalculaotr_radios_dialog_btn_cancel = 2131362482;
		public static final int carcalculaotr_radios_dialog_btn_ok = 2131362481;
		
		//member
		public static final int vip_levelup_cardNum_tv = 2131362451;
		public static final int vip_levelup_phone_tv = 2131362453;
		public static final int vip_levelup_score_tv = 2131362454;
		
		public static final int carcalculator_radiobutton_id = 2131362473;
		
		//report price 
		public static final int carmaster_maintenance_submit_btn = 2131362469;
		public static final int carcalculator_maintenance_report_price_sp_carBrand = 2131362464;
		public static final int carcalculator_maintenance_report_price_sp_carType = 2131362465;
		public static final int carcalculator_maintenance_report_price_sp_carPailiang = 2131362466;
		public static final int carcalculator_maintenance_report_price_et_distance = 2131362467;
		public static final int carcalculator_maintenance_report_price_result_ll_result = 2131362470;
		public static final int carcalculator_maintenance_report_price_result_tv_price = 2131362471;
		public static final int carcalculator_maintenance_back_btn = 2131362472;
		
		public static final int carcalculator_maintenance_report_price_tv_distanceSuffix = 2131362468;
		
		//复用id
		//btn
		public static final int btn_home = 2131362474;
		
		public static final int carcalculator_type_report_price_sp_car_part_type = 2131362485;
		public static final int carmaster_type_submit_btn = 2131362487;
		
		//list view 引用
		public static final int part_name = 2131362475;
		public static final int part_price = 2131362476;
		public static final int total_part_price = 2131362477;
		
		public static final int carcalculator_type_report_price_sp_carBrand = 2131362483;
		public static final int carcalculator_type_report_price_sp_carType = 2131362484;
		public static final int carcalculator_type_report_price_sp_carPart = 2131362486;

		public static final int btn1 = 2131363702;
		public static final int btn2 = 2131363703;
		public static final int btn3 = 2131363704;
		
		//main new 
		public static final int rl_nav = 2131362459;
	    public static final int iv_nav_indicator = 2131362461;
	    public static final int iv_nav_left = 2131362462;
	    public static final int iv_nav_right = 2131362463;
	    public static final int rg_nav_content = 2131362460;
	    public static final int mHsv = 2131362458;
	}

	/**
	 * 布局id
	 *
	 */
	public static final class layout {
		//主页面
		public static final int carcalculator_main_new = 2130903155;
		
		//保险详情
		public static final int carcalculator_insurance_report_price_activity = 2130903153;
		public static final int carcalculator_insurance_report_price_result_activity = 2130903154;
		//保养价格详情
		public static final int carcalculator_maintenance_report_price_activity = 2130903156;
		//保养价格结果
		public static final int carcalculator_maintenance_report_price_result_activity = 2130903157;
		//分组列表
		public static final int carcalculator_my_page_adapter = 2130903158;
		//工厂模式加载Tab
		public static final int carcalculator_my_tab_factory = 2130903159;
		
		//部件价格查询结果
		public static final int carcalculator_part_report_price_result_activity = 2130903161;
		//RadioButton dialog 模板
		public static final int carcalculator_radios_dialog = 2130903162;
		//项目详情
		public static final int carcalculator_type_report_price_activity = 2130903163;
		
		public static final int carcalculator_group_activity = 2130903152;
		
		public static final int framework_page_pagecontroller_view = 2130903296;
		
		//复用部分
		
		public static final int carcalculator_nav_radiogroup_item = 2130903160;
		
		public static final int carcalculator_activity_main = 2130903151;
		//通用的BottomMenu Layout
		public static final int common_bottom_layout = 2130903269;
		
		public static final int test_main = 2130903450;
		
		public static final int common_bottom_tab_layout = 2130903272;
		public static final int common_bottom_menu_layout = 2130903270;
		public static final int common_bottom_tab_item_view = 2130903271;
		
		public static final int common_test = 2130903275;		
		
		public static final int carservice_login_dialog_main = 2130903220;
		
		public static final int icon_cityinfo_map_location = 2130903310;
		
		public static final int common_layout_topbarlayout = 2130903273;
		
		public static final int common_listview_item_clickable_textview = 2130903274;
	}
	public static final class string {
		public static final int common_layout_topbarlayout_backbtn_text = 2131165188;
		public static final int common_layout_topbarlayout_title_text = 2131165189;
		public static final int app_name = 2131165251;
		public static final int app_downloading = 2131165248;
		public static final int cancel = 2131165190;
		
		public static final int douban = 2131165228;
		public static final int download_faield = 2131165247;
		public static final int dropbox = 2131165238;
		public static final int email = 2131165223;
		public static final int evernote = 2131165230;
		public static final int facebook = 2131165219;
		public static final int failed_to_start_incentive_page = 2131165246;
		public static final int finish = 2131165191;
		public static final int flickr = 2131165236;
		public static final int framework_page_pagecontroller_clickTip_string = 2131165184;
		public static final int framework_page_pagecontroller_error_string = 2131165187;
		public static final int framework_page_pagecontroller_loading_string = 2131165185;
		public static final int framework_page_pagecontroller_noMoreData_string = 2131165186;
		public static final int foursquare = 2131165233;
		public static final int google_plus_client_inavailable = 2131165208;
		public static final int googleplus = 2131165232;
		public static final int incentive_title = 2131165245;
		public static final int instagram = 2131165240;
		public static final int instagram_client_inavailable = 2131165211;
		public static final int kaixin = 2131165222;
		public static final int linkedin = 2131165231;
		public static final int list_friends = 2131165199;
		public static final int mingdao = 2131165243;
		public static final int mingdao_share_content = 2131165249;
		public static final int multi_share = 2131165195;
		public static final int neteasemicroblog = 2131165227;
		public static final int pinterest = 2131165235;
		public static final int pinterest_client_inavailable = 2131165210;
		public static final int pull_to_refresh = 2131165201;
		public static final int qq = 2131165234;
		public static final int qq_client_inavailable = 2131165209;
		public static final int qzone = 2131165215;
		public static final int refreshing = 2131165203;
		public static final int release_to_refresh = 2131165202;
		public static final int renren = 2131165221;
		public static final int select_one_plat_at_least = 2131165198;
		public static final int share = 2131165194;
		public static final int share_canceled = 2131165197;
		public static final int share_completed = 2131165196;
		public static final int share_failed = 2131165200;
		public static final int share_to = 2131165193;
		public static final int share_to_mingdao = 2131165250;
		public static final int share_to_qzone = 2131165244;
		public static final int sharing = 2131165192;
		public static final int shortmessage = 2131165224;
		public static final int sinaweibo = 2131165213;
		public static final int sohumicroblog = 2131165225;
		public static final int sohusuishenkan = 2131165226;
		public static final int tencentweibo = 2131165214;
		public static final int tumblr = 2131165237;
		public static final int twitter = 2131165220;
		public static final int vkontakte = 2131165239;
		public static final int website = 2131165205;
		public static final int wechat = 2131165216;
		public static final int wechat_client_inavailable = 2131165207;
		public static final int wechatfavorite = 2131165218;
		public static final int wechatmoments = 2131165217;
		public static final int weibo_oauth_regiseter = 2131165204;
		public static final int weibo_upload_content = 2131165206;
		public static final int yixin = 2131165241;
		public static final int yixin_client_inavailable = 2131165212;
		public static final int yixinmoments = 2131165242;
		public static final int youdao = 2131165229;
	}
	
	//styles---------------
		public final static class style {
		    public static final int carservice_btn = 2131230764;

		    public static final int carservice_checkbox = 2131230762;
		    
		    public static final int carservice_dialog_title_text = 2131230726;
		    
		    public static final int carservice_edit = 2131230765;
		    public static final int carservice_examined_login_dialog_notice_label = 2131230729;
		    public static final int carservice_examined_login_dialog_title_label = 2131230728;
		    public static final int carservice_examined_main_field_btn = 2131230725;
		    
		    
		    public static final int carservice_spinner = 2131230763;

		    public static final int common_span_view = 2131230722;
		    public static final int common_widget_tab = 2131230723;
		    public static final int conent_layout = 2131230771;
		    public static final int cut_line = 2131230774;
		    public static final int dialogByMyCar = 2131230724;
		    public static final int group_layout = 2131230772;
		    public static final int group_title = 2131230773;
		    public static final int layout_full = 2131230766;
		    public static final int layout_horizontal = 2131230768;
		    public static final int layout_horizontal_wrap = 2131230769;
		    public static final int layout_vertical = 2131230770;
		    public static final int layout_wrap = 2131230767;
		    public static final int mycheckbox = 2131230761;
		    
		    public static final int tab_item_text_style = 2131230727;
		    
		    public static final int AppBaseTheme = 2131230720;
		    public static final int AppTheme = 2131230721;
		    public static final int MyDialogStyle = 2131230730;
		}

}
