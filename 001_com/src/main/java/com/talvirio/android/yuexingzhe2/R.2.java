package com.talvirio.android.yuexingzhe2;

/**
 * This class provides access to resource IDs defined in
 * your project.
 * <p/>
 * Each resource type has its own subclass inside this class.
 * Each resource is represented as a static final integer.
 */
public final class R {
    /**
     * This class provides the resource IDs for each
     * drawable resource defined.
     */
    public static final class drawable {
        /**
         * Resource ID for drawable/abieketongyongbieke
         */
        public final static int abieketongyongbieke = 2130837511;
        /**
         * Resource ID for drawable/about_txingzhe_logo
         */
        public final static int about_txingzhe_logo = 2130837512;
        /**
         * Resource ID for drawable/activity_banner_sub_title
         */
        public final static int activity_banner_sub_title = 2130837513;
        /**
         * Resource ID for drawable/activity_home_chewuzixun
         */
        public final static int activity_home_chewuzixun = 2130837514;
        /**
         * Resource ID for drawable/activity_home_chewuzixun_bg
         */
        public final static int activity_home_chewuzixun_bg = 2130837515;
        /**
         * Resource ID for drawable/activity_home_icon_information
         */
        public final static int activity_home_icon_information = 2130837516;
        /**
         * Resource ID for drawable/activity_home_icon_setting
         */
        public final static int activity_home_icon_setting = 2130837517;
        /**
         * Resource ID for drawable/activity_home_kaichemoshi
         */
        public final static int activity_home_kaichemoshi = 2130837518;
        /**
         * Resource ID for drawable/activity_home_kaichemoshi_bg
         */
        public final static int activity_home_kaichemoshi_bg = 2130837519;
        /**
         * Resource ID for drawable/activity_home_lukuangshipin
         */
        public final static int activity_home_lukuangshipin = 2130837520;
        /**
         * Resource ID for drawable/activity_home_lukuangshipin_bg
         */
        public final static int activity_home_lukuangshipin_bg = 2130837521;
        /**
         * Resource ID for drawable/activity_home_weizhangzhushou
         */
        public final static int activity_home_weizhangzhushou = 2130837522;
        /**
         * Resource ID for drawable/activity_home_weizhangzhushou_bg
         */
        public final static int activity_home_weizhangzhushou_bg = 2130837523;
        /**
         * Resource ID for drawable/activity_home_zhoubiansousuo
         */
        public final static int activity_home_zhoubiansousuo = 2130837524;
        /**
         * Resource ID for drawable/activity_home_zhoubiansousuo_bg
         */
        public final static int activity_home_zhoubiansousuo_bg = 2130837525;
        /**
         * Resource ID for drawable/activity_main_new_tab
         */
        public final static int activity_main_new_tab = 2130837526;
        /**
         * Resource ID for drawable/activity_main_new_tab_curr
         */
        public final static int activity_main_new_tab_curr = 2130837527;
        /**
         * Resource ID for drawable/ada
         */
        public final static int ada = 2130837528;
        /**
         * Resource ID for drawable/adatong
         */
        public final static int adatong = 2130837529;
        /**
         * Resource ID for drawable/adazhongshanghaidazhong
         */
        public final static int adazhongshanghaidazhong = 2130837530;
        /**
         * Resource ID for drawable/adazhongyiqidazhong
         */
        public final static int adazhongyiqidazhong = 2130837531;
        /**
         * Resource ID for drawable/add_camera
         */
        public final static int add_camera = 2130837532;
        /**
         * Resource ID for drawable/address_search_company
         */
        public final static int address_search_company = 2130837533;
        /**
         * Resource ID for drawable/address_search_home
         */
        public final static int address_search_home = 2130837534;
        /**
         * Resource ID for drawable/address_search_home_history
         */
        public final static int address_search_home_history = 2130837535;
        /**
         * Resource ID for drawable/address_search_result
         */
        public final static int address_search_result = 2130837536;
        /**
         * Resource ID for drawable/adongfengbiaozhi
         */
        public final static int adongfengbiaozhi = 2130837537;
        /**
         * Resource ID for drawable/adongfengrichan
         */
        public final static int adongfengrichan = 2130837538;
        /**
         * Resource ID for drawable/adongfengxuelong
         */
        public final static int adongfengxuelong = 2130837539;
        /**
         * Resource ID for drawable/adongfengxuetielong
         */
        public final static int adongfengxuetielong = 2130837540;
        /**
         * Resource ID for drawable/advertising_bg
         */
        public final static int advertising_bg = 2130837541;
        /**
         * Resource ID for drawable/advertising_icon
         */
        public final static int advertising_icon = 2130837542;
        /**
         * Resource ID for drawable/afengtianguangqifengtian
         */
        public final static int afengtianguangqifengtian = 2130837543;
        /**
         * Resource ID for drawable/afutechanganfute
         */
        public final static int afutechanganfute = 2130837544;
        /**
         * Resource ID for drawable/ahuachengjiebao
         */
        public final static int ahuachengjiebao = 2130837545;
        /**
         * Resource ID for drawable/ahuachenjinbei
         */
        public final static int ahuachenjinbei = 2130837546;
        /**
         * Resource ID for drawable/ahuachenzhonghua
         */
        public final static int ahuachenzhonghua = 2130837547;
        /**
         * Resource ID for drawable/akaidilake
         */
        public final static int akaidilake = 2130837548;
        /**
         * Resource ID for drawable/alarm_icon
         */
        public final static int alarm_icon = 2130837549;
        /**
         * Resource ID for drawable/alter_pp_bg
         */
        public final static int alter_pp_bg = 2130837550;
        /**
         * Resource ID for drawable/alter_pp_bg_01
         */
        public final static int alter_pp_bg_01 = 2130837551;
        /**
         * Resource ID for drawable/alter_pp_bg_02
         */
        public final static int alter_pp_bg_02 = 2130837552;
        /**
         * Resource ID for drawable/amazida
         */
        public final static int amazida = 2130837553;
        /**
         * Resource ID for drawable/amazidayiqimazida
         */
        public final static int amazidayiqimazida = 2130837554;
        /**
         * Resource ID for drawable/ambitus_arrowhead
         */
        public final static int ambitus_arrowhead = 2130837555;
        /**
         * Resource ID for drawable/ambitus_arrowhead_pre
         */
        public final static int ambitus_arrowhead_pre = 2130837556;
        /**
         * Resource ID for drawable/ambitus_divider
         */
        public final static int ambitus_divider = 2130837557;
        /**
         * Resource ID for drawable/android_sina_icon
         */
        public final static int android_sina_icon = 2130837558;
        /**
         * Resource ID for drawable/android_wx_icon
         */
        public final static int android_wx_icon = 2130837559;
        /**
         * Resource ID for drawable/aodi2
         */
        public final static int aodi2 = 2130837560;
        /**
         * Resource ID for drawable/aodiyiqidazhong
         */
        public final static int aodiyiqidazhong = 2130837561;
        /**
         * Resource ID for drawable/aoubao
         */
        public final static int aoubao = 2130837562;
        /**
         * Resource ID for drawable/apply2_contentbg
         */
        public final static int apply2_contentbg = 2130837563;
        /**
         * Resource ID for drawable/area
         */
        public final static int area = 2130837564;
        /**
         * Resource ID for drawable/arichandongfengrichan
         */
        public final static int arichandongfengrichan = 2130837565;
        /**
         * Resource ID for drawable/arongwei
         */
        public final static int arongwei = 2130837566;
        /**
         * Resource ID for drawable/arongweishangqi
         */
        public final static int arongweishangqi = 2130837567;
        /**
         * Resource ID for drawable/arrow
         */
        public final static int arrow = 2130837568;
        /**
         * Resource ID for drawable/arrow_d
         */
        public final static int arrow_d = 2130837569;
        /**
         * Resource ID for drawable/arrow_up
         */
        public final static int arrow_up = 2130837570;
        /**
         * Resource ID for drawable/ashanghaidazhong
         */
        public final static int ashanghaidazhong = 2130837571;
        /**
         * Resource ID for drawable/asikeda
         */
        public final static int asikeda = 2130837572;
        /**
         * Resource ID for drawable/asikedashanghaidazhong
         */
        public final static int asikedashanghaidazhong = 2130837573;
        /**
         * Resource ID for drawable/atianjinyiqi
         */
        public final static int atianjinyiqi = 2130837574;
        /**
         * Resource ID for drawable/auth_follow_cb_chd
         */
        public final static int auth_follow_cb_chd = 2130837575;
        /**
         * Resource ID for drawable/auth_follow_cb_unc
         */
        public final static int auth_follow_cb_unc = 2130837576;
        /**
         * Resource ID for drawable/auth_title_back
         */
        public final static int auth_title_back = 2130837577;
        /**
         * Resource ID for drawable/axiandaibeijingxiandai
         */
        public final static int axiandaibeijingxiandai = 2130837578;
        /**
         * Resource ID for drawable/axiandaijinkouxiandai
         */
        public final static int axiandaijinkouxiandai = 2130837579;
        /**
         * Resource ID for drawable/axuefolan
         */
        public final static int axuefolan = 2130837580;
        /**
         * Resource ID for drawable/axuetielong
         */
        public final static int axuetielong = 2130837581;
        /**
         * Resource ID for drawable/ayiqidazhong
         */
        public final static int ayiqidazhong = 2130837582;
        /**
         * Resource ID for drawable/b
         */
        public final static int b = 2130837583;
        /**
         * Resource ID for drawable/back_to_main
         */
        public final static int back_to_main = 2130837584;
        /**
         * Resource ID for drawable/banner
         */
        public final static int banner = 2130837585;
        /**
         * Resource ID for drawable/banner1
         */
        public final static int banner1 = 2130837586;
        /**
         * Resource ID for drawable/banner1_abandon
         */
        public final static int banner1_abandon = 2130837587;
        /**
         * Resource ID for drawable/banner_bg
         */
        public final static int banner_bg = 2130837588;
        /**
         * Resource ID for drawable/banner_bottom
         */
        public final static int banner_bottom = 2130837589;
        /**
         * Resource ID for drawable/baojun
         */
        public final static int baojun = 2130837590;
        /**
         * Resource ID for drawable/baoliao_dialog
         */
        public final static int baoliao_dialog = 2130837591;
        /**
         * Resource ID for drawable/baoliao_dialog_btn
         */
        public final static int baoliao_dialog_btn = 2130837592;
        /**
         * Resource ID for drawable/baoliao_dialog_title
         */
        public final static int baoliao_dialog_title = 2130837593;
        /**
         * Resource ID for drawable/baoliao_diaolog_bg
         */
        public final static int baoliao_diaolog_bg = 2130837594;
        /**
         * Resource ID for drawable/baoliao_left
         */
        public final static int baoliao_left = 2130837595;
        /**
         * Resource ID for drawable/baoliao_right
         */
        public final static int baoliao_right = 2130837596;
        /**
         * Resource ID for drawable/behavior_acc_icon
         */
        public final static int behavior_acc_icon = 2130837597;
        /**
         * Resource ID for drawable/behavior_arrow
         */
        public final static int behavior_arrow = 2130837598;
        /**
         * Resource ID for drawable/behavior_brakes_icon
         */
        public final static int behavior_brakes_icon = 2130837599;
        /**
         * Resource ID for drawable/behavior_cozy_icon
         */
        public final static int behavior_cozy_icon = 2130837600;
        /**
         * Resource ID for drawable/behavior_date_picker
         */
        public final static int behavior_date_picker = 2130837601;
        /**
         * Resource ID for drawable/behavior_error
         */
        public final static int behavior_error = 2130837602;
        /**
         * Resource ID for drawable/behavior_error_bg
         */
        public final static int behavior_error_bg = 2130837603;
        /**
         * Resource ID for drawable/behavior_general
         */
        public final static int behavior_general = 2130837604;
        /**
         * Resource ID for drawable/behavior_general_bg
         */
        public final static int behavior_general_bg = 2130837605;
        /**
         * Resource ID for drawable/behavior_slowdown_icon
         */
        public final static int behavior_slowdown_icon = 2130837606;
        /**
         * Resource ID for drawable/behavior_turn_icon
         */
        public final static int behavior_turn_icon = 2130837607;
        /**
         * Resource ID for drawable/behavior_wear_icon
         */
        public final static int behavior_wear_icon = 2130837608;
        /**
         * Resource ID for drawable/behavior_well
         */
        public final static int behavior_well = 2130837609;
        /**
         * Resource ID for drawable/behavior_well_bg
         */
        public final static int behavior_well_bg = 2130837610;
        /**
         * Resource ID for drawable/beijingxiandai
         */
        public final static int beijingxiandai = 2130837611;
        /**
         * Resource ID for drawable/bentian
         */
        public final static int bentian = 2130837612;
        /**
         * Resource ID for drawable/bentiandongfengbentian
         */
        public final static int bentiandongfengbentian = 2130837613;
        /**
         * Resource ID for drawable/bentianguangqibentian
         */
        public final static int bentianguangqibentian = 2130837614;
        /**
         * Resource ID for drawable/bg
         */
        public final static int bg = 2130837615;
        /**
         * Resource ID for drawable/bg1
         */
        public final static int bg1 = 2130837616;
        /**
         * Resource ID for drawable/bg_changcity_simpleimage
         */
        public final static int bg_changcity_simpleimage = 2130837617;
        /**
         * Resource ID for drawable/bg_dialog_body_green
         */
        public final static int bg_dialog_body_green = 2130837618;
        /**
         * Resource ID for drawable/bg_dialog_body_red
         */
        public final static int bg_dialog_body_red = 2130837619;
        /**
         * Resource ID for drawable/bg_dialog_body_yellow
         */
        public final static int bg_dialog_body_yellow = 2130837620;
        /**
         * Resource ID for drawable/bg_edittext_information
         */
        public final static int bg_edittext_information = 2130837621;
        /**
         * Resource ID for drawable/bg_fill_information
         */
        public final static int bg_fill_information = 2130837622;
        /**
         * Resource ID for drawable/bg_group_1
         */
        public final static int bg_group_1 = 2130837623;
        /**
         * Resource ID for drawable/bg_group_2
         */
        public final static int bg_group_2 = 2130837624;
        /**
         * Resource ID for drawable/bg_group_3
         */
        public final static int bg_group_3 = 2130837625;
        /**
         * Resource ID for drawable/bg_head_eye
         */
        public final static int bg_head_eye = 2130837626;
        /**
         * Resource ID for drawable/bg_map_lukuang
         */
        public final static int bg_map_lukuang = 2130837627;
        /**
         * Resource ID for drawable/bg_payonline
         */
        public final static int bg_payonline = 2130837628;
        /**
         * Resource ID for drawable/bg_road_pic_border
         */
        public final static int bg_road_pic_border = 2130837629;
        /**
         * Resource ID for drawable/bg_service_area
         */
        public final static int bg_service_area = 2130837630;
        /**
         * Resource ID for drawable/bg_service_area_hightway_lib
         */
        public final static int bg_service_area_hightway_lib = 2130837631;
        /**
         * Resource ID for drawable/bg_shiqu_lib
         */
        public final static int bg_shiqu_lib = 2130837632;
        /**
         * Resource ID for drawable/bg_title_for_all_banner
         */
        public final static int bg_title_for_all_banner = 2130837633;
        /**
         * Resource ID for drawable/bg_user_center
         */
        public final static int bg_user_center = 2130837634;
        /**
         * Resource ID for drawable/bg_white1
         */
        public final static int bg_white1 = 2130837635;
        /**
         * Resource ID for drawable/bg_yellow
         */
        public final static int bg_yellow = 2130837636;
        /**
         * Resource ID for drawable/biaozhi
         */
        public final static int biaozhi = 2130837637;
        /**
         * Resource ID for drawable/biaozhidongfengbiaozhi
         */
        public final static int biaozhidongfengbiaozhi = 2130837638;
        /**
         * Resource ID for drawable/biaozhijinkou
         */
        public final static int biaozhijinkou = 2130837639;
        /**
         * Resource ID for drawable/bieketongyongbieke
         */
        public final static int bieketongyongbieke = 2130837640;
        /**
         * Resource ID for drawable/bitian
         */
        public final static int bitian = 2130837641;
        /**
         * Resource ID for drawable/blank_white_image
         */
        public final static int blank_white_image = 2130837642;
        /**
         * Resource ID for drawable/bottom_examined_icon
         */
        public final static int bottom_examined_icon = 2130837643;
        /**
         * Resource ID for drawable/bottom_icon_repair
         */
        public final static int bottom_icon_repair = 2130837644;
        /**
         * Resource ID for drawable/bottom_information_icon
         */
        public final static int bottom_information_icon = 2130837645;
        /**
         * Resource ID for drawable/bottom_peccancy_icon
         */
        public final static int bottom_peccancy_icon = 2130837646;
        /**
         * Resource ID for drawable/bottom_revenue_icon
         */
        public final static int bottom_revenue_icon = 2130837647;
        /**
         * Resource ID for drawable/box_dotted_line
         */
        public final static int box_dotted_line = 2130837648;
        /**
         * Resource ID for drawable/btn_back
         */
        public final static int btn_back = 2130837649;
        /**
         * Resource ID for drawable/btn_back_nor
         */
        public final static int btn_back_nor = 2130837650;
        /**
         * Resource ID for drawable/btn_cancel
         */
        public final static int btn_cancel = 2130837651;
        /**
         * Resource ID for drawable/btn_cancel_back
         */
        public final static int btn_cancel_back = 2130837652;
        /**
         * Resource ID for drawable/btn_chengjigaosu_search
         */
        public final static int btn_chengjigaosu_search = 2130837653;
        /**
         * Resource ID for drawable/btn_clean_bg
         */
        public final static int btn_clean_bg = 2130837654;
        /**
         * Resource ID for drawable/btn_default_a
         */
        public final static int btn_default_a = 2130837655;
        /**
         * Resource ID for drawable/btn_dialog_cancel
         */
        public final static int btn_dialog_cancel = 2130837656;
        /**
         * Resource ID for drawable/btn_edit
         */
        public final static int btn_edit = 2130837657;
        /**
         * Resource ID for drawable/btn_edit_down
         */
        public final static int btn_edit_down = 2130837658;
        /**
         * Resource ID for drawable/btn_getcode
         */
        public final static int btn_getcode = 2130837659;
        /**
         * Resource ID for drawable/btn_login
         */
        public final static int btn_login = 2130837660;
        /**
         * Resource ID for drawable/btn_login_short
         */
        public final static int btn_login_short = 2130837661;
        /**
         * Resource ID for drawable/btn_more
         */
        public final static int btn_more = 2130837662;
        /**
         * Resource ID for drawable/btn_more_a_bg
         */
        public final static int btn_more_a_bg = 2130837663;
        /**
         * Resource ID for drawable/btn_more_b_bg
         */
        public final static int btn_more_b_bg = 2130837664;
        /**
         * Resource ID for drawable/btn_more_c_bg
         */
        public final static int btn_more_c_bg = 2130837665;
        /**
         * Resource ID for drawable/btn_more_road_plan
         */
        public final static int btn_more_road_plan = 2130837666;
        /**
         * Resource ID for drawable/btn_more_zhoubian
         */
        public final static int btn_more_zhoubian = 2130837667;
        /**
         * Resource ID for drawable/btn_save_car_info
         */
        public final static int btn_save_car_info = 2130837668;
        /**
         * Resource ID for drawable/btn_search_bg
         */
        public final static int btn_search_bg = 2130837669;
        /**
         * Resource ID for drawable/btn_simpleimage_more
         */
        public final static int btn_simpleimage_more = 2130837670;
        /**
         * Resource ID for drawable/btn_style_one
         */
        public final static int btn_style_one = 2130837671;
        /**
         * Resource ID for drawable/btn_style_one_disabled
         */
        public final static int btn_style_one_disabled = 2130837672;
        /**
         * Resource ID for drawable/btn_style_one_focused
         */
        public final static int btn_style_one_focused = 2130837673;
        /**
         * Resource ID for drawable/btn_style_one_normal
         */
        public final static int btn_style_one_normal = 2130837674;
        /**
         * Resource ID for drawable/btn_style_one_pressed
         */
        public final static int btn_style_one_pressed = 2130837675;
        /**
         * Resource ID for drawable/btn_style_one_shiqu_lib
         */
        public final static int btn_style_one_shiqu_lib = 2130837676;
        /**
         * Resource ID for drawable/btnbackgroun
         */
        public final static int btnbackgroun = 2130837677;
        /**
         * Resource ID for drawable/buleh_header_indicator
         */
        public final static int buleh_header_indicator = 2130837678;
        /**
         * Resource ID for drawable/button_bg
         */
        public final static int button_bg = 2130837679;
        /**
         * Resource ID for drawable/button_click_1
         */
        public final static int button_click_1 = 2130837680;
        /**
         * Resource ID for drawable/button_click_2
         */
        public final static int button_click_2 = 2130837681;
        /**
         * Resource ID for drawable/button_click_3
         */
        public final static int button_click_3 = 2130837682;
        /**
         * Resource ID for drawable/button_order_bg
         */
        public final static int button_order_bg = 2130837683;
        /**
         * Resource ID for drawable/c
         */
        public final static int c = 2130837684;
        /**
         * Resource ID for drawable/call
         */
        public final static int call = 2130837685;
        /**
         * Resource ID for drawable/call_bg
         */
        public final static int call_bg = 2130837686;
        /**
         * Resource ID for drawable/call_phone
         */
        public final static int call_phone = 2130837687;
        /**
         * Resource ID for drawable/camera
         */
        public final static int camera = 2130837688;
        /**
         * Resource ID for drawable/camera_left
         */
        public final static int camera_left = 2130837689;
        /**
         * Resource ID for drawable/camera_right
         */
        public final static int camera_right = 2130837690;
        /**
         * Resource ID for drawable/cancel_top
         */
        public final static int cancel_top = 2130837691;
        /**
         * Resource ID for drawable/canceldownload
         */
        public final static int canceldownload = 2130837692;
        /**
         * Resource ID for drawable/cancle
         */
        public final static int cancle = 2130837693;
        /**
         * Resource ID for drawable/cannotlocation
         */
        public final static int cannotlocation = 2130837694;
        /**
         * Resource ID for drawable/caption_icon
         */
        public final static int caption_icon = 2130837695;
        /**
         * Resource ID for drawable/car4s_btn_white_bg_normal
         */
        public final static int car4s_btn_white_bg_normal = 2130837696;
        /**
         * Resource ID for drawable/car4s_continue_insurance_appointment_im
         */
        public final static int car4s_continue_insurance_appointment_im = 2130837697;
        /**
         * Resource ID for drawable/car4s_continue_insurance_appointment_image
         */
        public final static int car4s_continue_insurance_appointment_image = 2130837698;
        /**
         * Resource ID for drawable/car4s_locate_icon
         */
        public final static int car4s_locate_icon = 2130837699;
        /**
         * Resource ID for drawable/car4s_maintain_btn_commit
         */
        public final static int car4s_maintain_btn_commit = 2130837700;
        /**
         * Resource ID for drawable/car4s_maintain_insurance_appointment_im
         */
        public final static int car4s_maintain_insurance_appointment_im = 2130837701;
        /**
         * Resource ID for drawable/car4s_maintain_insurance_appointment_image
         */
        public final static int car4s_maintain_insurance_appointment_image = 2130837702;
        /**
         * Resource ID for drawable/car_green
         */
        public final static int car_green = 2130837703;
        /**
         * Resource ID for drawable/car_green_left
         */
        public final static int car_green_left = 2130837704;
        /**
         * Resource ID for drawable/car_green_right
         */
        public final static int car_green_right = 2130837705;
        /**
         * Resource ID for drawable/car_icon
         */
        public final static int car_icon = 2130837706;
        /**
         * Resource ID for drawable/car_life_more_draw_right
         */
        public final static int car_life_more_draw_right = 2130837707;
        /**
         * Resource ID for drawable/car_logo_shdz
         */
        public final static int car_logo_shdz = 2130837708;
        /**
         * Resource ID for drawable/car_red
         */
        public final static int car_red = 2130837709;
        /**
         * Resource ID for drawable/car_red_left
         */
        public final static int car_red_left = 2130837710;
        /**
         * Resource ID for drawable/car_red_right
         */
        public final static int car_red_right = 2130837711;
        /**
         * Resource ID for drawable/car_service_information
         */
        public final static int car_service_information = 2130837712;
        /**
         * Resource ID for drawable/car_ship_bg
         */
        public final static int car_ship_bg = 2130837713;
        /**
         * Resource ID for drawable/car_ship_icon
         */
        public final static int car_ship_icon = 2130837714;
        /**
         * Resource ID for drawable/car_yellow
         */
        public final static int car_yellow = 2130837715;
        /**
         * Resource ID for drawable/car_yellow_left
         */
        public final static int car_yellow_left = 2130837716;
        /**
         * Resource ID for drawable/car_yellow_right
         */
        public final static int car_yellow_right = 2130837717;
        /**
         * Resource ID for drawable/cara
         */
        public final static int cara = 2130837718;
        /**
         * Resource ID for drawable/carb
         */
        public final static int carb = 2130837719;
        /**
         * Resource ID for drawable/carc
         */
        public final static int carc = 2130837720;
        /**
         * Resource ID for drawable/card
         */
        public final static int card = 2130837721;
        /**
         * Resource ID for drawable/care
         */
        public final static int care = 2130837722;
        /**
         * Resource ID for drawable/carf
         */
        public final static int carf = 2130837723;
        /**
         * Resource ID for drawable/carg
         */
        public final static int carg = 2130837724;
        /**
         * Resource ID for drawable/carh
         */
        public final static int carh = 2130837725;
        /**
         * Resource ID for drawable/cari
         */
        public final static int cari = 2130837726;
        /**
         * Resource ID for drawable/carj
         */
        public final static int carj = 2130837727;
        /**
         * Resource ID for drawable/cark
         */
        public final static int cark = 2130837728;
        /**
         * Resource ID for drawable/carl
         */
        public final static int carl = 2130837729;
        /**
         * Resource ID for drawable/carm
         */
        public final static int carm = 2130837730;
        /**
         * Resource ID for drawable/carmaster_4s_premonition_bg
         */
        public final static int carmaster_4s_premonition_bg = 2130837731;
        /**
         * Resource ID for drawable/carmaster_bottom_bg
         */
        public final static int carmaster_bottom_bg = 2130837732;
        /**
         * Resource ID for drawable/carmaster_choosepicture_bg
         */
        public final static int carmaster_choosepicture_bg = 2130837733;
        /**
         * Resource ID for drawable/carmaster_choosepicture_btn_bg
         */
        public final static int carmaster_choosepicture_btn_bg = 2130837734;
        /**
         * Resource ID for drawable/carmaster_choosepicture_header_bg
         */
        public final static int carmaster_choosepicture_header_bg = 2130837735;
        /**
         * Resource ID for drawable/carmaster_icon_close
         */
        public final static int carmaster_icon_close = 2130837736;
        /**
         * Resource ID for drawable/carmaster_launcher_4sshop_bg
         */
        public final static int carmaster_launcher_4sshop_bg = 2130837737;
        /**
         * Resource ID for drawable/carmaster_launcher_4sshop_icon
         */
        public final static int carmaster_launcher_4sshop_icon = 2130837738;
        /**
         * Resource ID for drawable/carmaster_launcher_background
         */
        public final static int carmaster_launcher_background = 2130837739;
        /**
         * Resource ID for drawable/carmaster_launcher_bg
         */
        public final static int carmaster_launcher_bg = 2130837740;
        /**
         * Resource ID for drawable/carmaster_launcher_bg1
         */
        public final static int carmaster_launcher_bg1 = 2130837741;
        /**
         * Resource ID for drawable/carmaster_launcher_bg2
         */
        public final static int carmaster_launcher_bg2 = 2130837742;
        /**
         * Resource ID for drawable/carmaster_launcher_online_bg
         */
        public final static int carmaster_launcher_online_bg = 2130837743;
        /**
         * Resource ID for drawable/carmaster_launcher_online_icon
         */
        public final static int carmaster_launcher_online_icon = 2130837744;
        /**
         * Resource ID for drawable/carmaster_launcher_repair_bg
         */
        public final static int carmaster_launcher_repair_bg = 2130837745;
        /**
         * Resource ID for drawable/carmaster_launcher_repair_icon
         */
        public final static int carmaster_launcher_repair_icon = 2130837746;
        /**
         * Resource ID for drawable/carmaster_launcher_video_bg
         */
        public final static int carmaster_launcher_video_bg = 2130837747;
        /**
         * Resource ID for drawable/carmaster_launcher_video_icon
         */
        public final static int carmaster_launcher_video_icon = 2130837748;
        /**
         * Resource ID for drawable/carmaster_launcher_video_icon1
         */
        public final static int carmaster_launcher_video_icon1 = 2130837749;
        /**
         * Resource ID for drawable/carmaster_myquestion_bottom_icon
         */
        public final static int carmaster_myquestion_bottom_icon = 2130837750;
        /**
         * Resource ID for drawable/carmaster_myquestion_bottom_normal_icon
         */
        public final static int carmaster_myquestion_bottom_normal_icon = 2130837751;
        /**
         * Resource ID for drawable/carmaster_online_bad_answer_icon
         */
        public final static int carmaster_online_bad_answer_icon = 2130837752;
        /**
         * Resource ID for drawable/carmaster_online_bottom_icon
         */
        public final static int carmaster_online_bottom_icon = 2130837753;
        /**
         * Resource ID for drawable/carmaster_online_bottom_normal_icon
         */
        public final static int carmaster_online_bottom_normal_icon = 2130837754;
        /**
         * Resource ID for drawable/carmaster_online_getanswer_icon
         */
        public final static int carmaster_online_getanswer_icon = 2130837755;
        /**
         * Resource ID for drawable/carmaster_online_good_answer_icon
         */
        public final static int carmaster_online_good_answer_icon = 2130837756;
        /**
         * Resource ID for drawable/carmaster_online_hasanswer_icon
         */
        public final static int carmaster_online_hasanswer_icon = 2130837757;
        /**
         * Resource ID for drawable/carmaster_online_hasanswer_icon1
         */
        public final static int carmaster_online_hasanswer_icon1 = 2130837758;
        /**
         * Resource ID for drawable/carmaster_online_master_phone_icon
         */
        public final static int carmaster_online_master_phone_icon = 2130837759;
        /**
         * Resource ID for drawable/carmaster_online_master_question_icon
         */
        public final static int carmaster_online_master_question_icon = 2130837760;
        /**
         * Resource ID for drawable/carmaster_online_noanswer_icon
         */
        public final static int carmaster_online_noanswer_icon = 2130837761;
        /**
         * Resource ID for drawable/carmaster_online_question_avatar_icon
         */
        public final static int carmaster_online_question_avatar_icon = 2130837762;
        /**
         * Resource ID for drawable/carmaster_online_question_avatar_small_icon
         */
        public final static int carmaster_online_question_avatar_small_icon = 2130837763;
        /**
         * Resource ID for drawable/carmaster_online_question_bottom_icon
         */
        public final static int carmaster_online_question_bottom_icon = 2130837764;
        /**
         * Resource ID for drawable/carmaster_online_question_bottom_normal_icon
         */
        public final static int carmaster_online_question_bottom_normal_icon = 2130837765;
        /**
         * Resource ID for drawable/carmaster_online_question_camera
         */
        public final static int carmaster_online_question_camera = 2130837766;
        /**
         * Resource ID for drawable/carmaster_online_question_camera_bg
         */
        public final static int carmaster_online_question_camera_bg = 2130837767;
        /**
         * Resource ID for drawable/carmaster_online_question_camera_white_bg
         */
        public final static int carmaster_online_question_camera_white_bg = 2130837768;
        /**
         * Resource ID for drawable/carmaster_online_question_getmyanswer_bg
         */
        public final static int carmaster_online_question_getmyanswer_bg = 2130837769;
        /**
         * Resource ID for drawable/carmaster_online_question_icon
         */
        public final static int carmaster_online_question_icon = 2130837770;
        /**
         * Resource ID for drawable/carmaster_online_question_icon1
         */
        public final static int carmaster_online_question_icon1 = 2130837771;
        /**
         * Resource ID for drawable/carmaster_online_question_interlocution_bg
         */
        public final static int carmaster_online_question_interlocution_bg = 2130837772;
        /**
         * Resource ID for drawable/carmaster_online_question_interlocution_button_bg
         */
        public final static int carmaster_online_question_interlocution_button_bg = 2130837773;
        /**
         * Resource ID for drawable/carmaster_online_question_interlocution_dialog_left_bg
         */
        public final static int carmaster_online_question_interlocution_dialog_left_bg = 2130837774;
        /**
         * Resource ID for drawable/carmaster_online_question_interlocution_dialog_right_bg
         */
        public final static int carmaster_online_question_interlocution_dialog_right_bg = 2130837775;
        /**
         * Resource ID for drawable/carmaster_online_question_replay_icon
         */
        public final static int carmaster_online_question_replay_icon = 2130837776;
        /**
         * Resource ID for drawable/carmaster_online_share_icon
         */
        public final static int carmaster_online_share_icon = 2130837777;
        /**
         * Resource ID for drawable/carmaster_repair_bottom_icon
         */
        public final static int carmaster_repair_bottom_icon = 2130837778;
        /**
         * Resource ID for drawable/carmaster_repair_bottom_normal_icon
         */
        public final static int carmaster_repair_bottom_normal_icon = 2130837779;
        /**
         * Resource ID for drawable/carmaster_repair_nopic_icon
         */
        public final static int carmaster_repair_nopic_icon = 2130837780;
        /**
         * Resource ID for drawable/carmaster_repair_serviceshops_distance_icon
         */
        public final static int carmaster_repair_serviceshops_distance_icon = 2130837781;
        /**
         * Resource ID for drawable/carmaster_shop4s_default
         */
        public final static int carmaster_shop4s_default = 2130837782;
        /**
         * Resource ID for drawable/carmaster_shop4s_default1
         */
        public final static int carmaster_shop4s_default1 = 2130837783;
        /**
         * Resource ID for drawable/carmaster_shop4s_default_logo
         */
        public final static int carmaster_shop4s_default_logo = 2130837784;
        /**
         * Resource ID for drawable/carmaster_shop4s_default_logo1
         */
        public final static int carmaster_shop4s_default_logo1 = 2130837785;
        /**
         * Resource ID for drawable/carmaster_video_videoshot
         */
        public final static int carmaster_video_videoshot = 2130837786;
        /**
         * Resource ID for drawable/carmaster_video_videostart
         */
        public final static int carmaster_video_videostart = 2130837787;
        /**
         * Resource ID for drawable/carn
         */
        public final static int carn = 2130837788;
        /**
         * Resource ID for drawable/carnum_bg
         */
        public final static int carnum_bg = 2130837789;
        /**
         * Resource ID for drawable/caro
         */
        public final static int caro = 2130837790;
        /**
         * Resource ID for drawable/carp
         */
        public final static int carp = 2130837791;
        /**
         * Resource ID for drawable/carservice_btn_blue_bg_normal
         */
        public final static int carservice_btn_blue_bg_normal = 2130837792;
        /**
         * Resource ID for drawable/carservice_btn_white_bg
         */
        public final static int carservice_btn_white_bg = 2130837793;
        /**
         * Resource ID for drawable/carservice_btn_white_bg_normal
         */
        public final static int carservice_btn_white_bg_normal = 2130837794;
        /**
         * Resource ID for drawable/carservice_checkbox_bg
         */
        public final static int carservice_checkbox_bg = 2130837795;
        /**
         * Resource ID for drawable/carservice_checkbox_checked
         */
        public final static int carservice_checkbox_checked = 2130837796;
        /**
         * Resource ID for drawable/carservice_checkbox_normal
         */
        public final static int carservice_checkbox_normal = 2130837797;
        /**
         * Resource ID for drawable/carservice_edit_bg
         */
        public final static int carservice_edit_bg = 2130837798;
        /**
         * Resource ID for drawable/carservice_edit_bg_normal
         */
        public final static int carservice_edit_bg_normal = 2130837799;
        /**
         * Resource ID for drawable/carservice_examined_agreement_content_bg
         */
        public final static int carservice_examined_agreement_content_bg = 2130837800;
        /**
         * Resource ID for drawable/carservice_examined_bottom_icon
         */
        public final static int carservice_examined_bottom_icon = 2130837801;
        /**
         * Resource ID for drawable/carservice_examined_bottom_normal_icon
         */
        public final static int carservice_examined_bottom_normal_icon = 2130837802;
        /**
         * Resource ID for drawable/carservice_icon_arrow_below
         */
        public final static int carservice_icon_arrow_below = 2130837803;
        /**
         * Resource ID for drawable/carservice_icon_arrow_right
         */
        public final static int carservice_icon_arrow_right = 2130837804;
        /**
         * Resource ID for drawable/carservice_icon_close
         */
        public final static int carservice_icon_close = 2130837805;
        /**
         * Resource ID for drawable/carservice_icon_edit
         */
        public final static int carservice_icon_edit = 2130837806;
        /**
         * Resource ID for drawable/carservice_icon_edit_black
         */
        public final static int carservice_icon_edit_black = 2130837807;
        /**
         * Resource ID for drawable/carservice_icon_information
         */
        public final static int carservice_icon_information = 2130837808;
        /**
         * Resource ID for drawable/carservice_icon_key_black
         */
        public final static int carservice_icon_key_black = 2130837809;
        /**
         * Resource ID for drawable/carservice_icon_lock
         */
        public final static int carservice_icon_lock = 2130837810;
        /**
         * Resource ID for drawable/carservice_information_bottom_icon
         */
        public final static int carservice_information_bottom_icon = 2130837811;
        /**
         * Resource ID for drawable/carservice_information_bottom_normal_icon
         */
        public final static int carservice_information_bottom_normal_icon = 2130837812;
        /**
         * Resource ID for drawable/carservice_launcher_background
         */
        public final static int carservice_launcher_background = 2130837813;
        /**
         * Resource ID for drawable/carservice_launcher_examined
         */
        public final static int carservice_launcher_examined = 2130837814;
        /**
         * Resource ID for drawable/carservice_launcher_examined1
         */
        public final static int carservice_launcher_examined1 = 2130837815;
        /**
         * Resource ID for drawable/carservice_launcher_examined_bg
         */
        public final static int carservice_launcher_examined_bg = 2130837816;
        /**
         * Resource ID for drawable/carservice_launcher_information
         */
        public final static int carservice_launcher_information = 2130837817;
        /**
         * Resource ID for drawable/carservice_launcher_information1
         */
        public final static int carservice_launcher_information1 = 2130837818;
        /**
         * Resource ID for drawable/carservice_launcher_information_bg
         */
        public final static int carservice_launcher_information_bg = 2130837819;
        /**
         * Resource ID for drawable/carservice_launcher_peccancy
         */
        public final static int carservice_launcher_peccancy = 2130837820;
        /**
         * Resource ID for drawable/carservice_launcher_peccancy1
         */
        public final static int carservice_launcher_peccancy1 = 2130837821;
        /**
         * Resource ID for drawable/carservice_launcher_peccancy_bg
         */
        public final static int carservice_launcher_peccancy_bg = 2130837822;
        /**
         * Resource ID for drawable/carservice_launcher_revenue
         */
        public final static int carservice_launcher_revenue = 2130837823;
        /**
         * Resource ID for drawable/carservice_launcher_revenue1
         */
        public final static int carservice_launcher_revenue1 = 2130837824;
        /**
         * Resource ID for drawable/carservice_launcher_revenue_bg
         */
        public final static int carservice_launcher_revenue_bg = 2130837825;
        /**
         * Resource ID for drawable/carservice_login_bg
         */
        public final static int carservice_login_bg = 2130837826;
        /**
         * Resource ID for drawable/carservice_login_header_bg
         */
        public final static int carservice_login_header_bg = 2130837827;
        /**
         * Resource ID for drawable/carservice_peccancy_bottom_click_icon
         */
        public final static int carservice_peccancy_bottom_click_icon = 2130837828;
        /**
         * Resource ID for drawable/carservice_peccancy_bottom_icon
         */
        public final static int carservice_peccancy_bottom_icon = 2130837829;
        /**
         * Resource ID for drawable/carservice_peccancy_bottom_normal_icon
         */
        public final static int carservice_peccancy_bottom_normal_icon = 2130837830;
        /**
         * Resource ID for drawable/carservice_radio_bg
         */
        public final static int carservice_radio_bg = 2130837831;
        /**
         * Resource ID for drawable/carservice_revenue_bottom_click_icon
         */
        public final static int carservice_revenue_bottom_click_icon = 2130837832;
        /**
         * Resource ID for drawable/carservice_revenue_bottom_icon
         */
        public final static int carservice_revenue_bottom_icon = 2130837833;
        /**
         * Resource ID for drawable/carservice_revenue_bottom_normal_icon
         */
        public final static int carservice_revenue_bottom_normal_icon = 2130837834;
        /**
         * Resource ID for drawable/carservice_revenue_btn_bg_white_normal
         */
        public final static int carservice_revenue_btn_bg_white_normal = 2130837835;
        /**
         * Resource ID for drawable/carservice_revenue_list_item_year_bg
         */
        public final static int carservice_revenue_list_item_year_bg = 2130837836;
        /**
         * Resource ID for drawable/carservice_spinner_normal
         */
        public final static int carservice_spinner_normal = 2130837837;
        /**
         * Resource ID for drawable/carservice_tab_bg_checked
         */
        public final static int carservice_tab_bg_checked = 2130837838;
        /**
         * Resource ID for drawable/carservice_tab_bg_normal
         */
        public final static int carservice_tab_bg_normal = 2130837839;
        /**
         * Resource ID for drawable/carservice_tab_checked_bg
         */
        public final static int carservice_tab_checked_bg = 2130837840;
        /**
         * Resource ID for drawable/carservice_tab_normal_bg
         */
        public final static int carservice_tab_normal_bg = 2130837841;
        /**
         * Resource ID for drawable/cfwss_bg
         */
        public final static int cfwss_bg = 2130837842;
        /**
         * Resource ID for drawable/cgfwss_icon
         */
        public final static int cgfwss_icon = 2130837843;
        /**
         * Resource ID for drawable/char_hint_bg
         */
        public final static int char_hint_bg = 2130837844;
        /**
         * Resource ID for drawable/check
         */
        public final static int check = 2130837845;
        /**
         * Resource ID for drawable/checkbox_selector
         */
        public final static int checkbox_selector = 2130837846;
        /**
         * Resource ID for drawable/checkbox_selectors
         */
        public final static int checkbox_selectors = 2130837847;
        /**
         * Resource ID for drawable/checked
         */
        public final static int checked = 2130837848;
        /**
         * Resource ID for drawable/checked_not
         */
        public final static int checked_not = 2130837849;
        /**
         * Resource ID for drawable/checked_radio
         */
        public final static int checked_radio = 2130837850;
        /**
         * Resource ID for drawable/checked_small
         */
        public final static int checked_small = 2130837851;
        /**
         * Resource ID for drawable/checknull
         */
        public final static int checknull = 2130837852;
        /**
         * Resource ID for drawable/chekuang
         */
        public final static int chekuang = 2130837853;
        /**
         * Resource ID for drawable/chengji_gonggao_bg
         */
        public final static int chengji_gonggao_bg = 2130837854;
        /**
         * Resource ID for drawable/chengji_line_press
         */
        public final static int chengji_line_press = 2130837855;
        /**
         * Resource ID for drawable/chenji_button
         */
        public final static int chenji_button = 2130837856;
        /**
         * Resource ID for drawable/chenji_gonggao
         */
        public final static int chenji_gonggao = 2130837857;
        /**
         * Resource ID for drawable/chenji_line
         */
        public final static int chenji_line = 2130837858;
        /**
         * Resource ID for drawable/chenji_title_bg
         */
        public final static int chenji_title_bg = 2130837859;
        /**
         * Resource ID for drawable/cheshifu
         */
        public final static int cheshifu = 2130837860;
        /**
         * Resource ID for drawable/chesuanpan
         */
        public final static int chesuanpan = 2130837861;
        /**
         * Resource ID for drawable/chewuguanjia
         */
        public final static int chewuguanjia = 2130837862;
        /**
         * Resource ID for drawable/chewuzixun_bg
         */
        public final static int chewuzixun_bg = 2130837863;
        /**
         * Resource ID for drawable/chewuzixun_icon
         */
        public final static int chewuzixun_icon = 2130837864;
        /**
         * Resource ID for drawable/chewuzixun_icon_s
         */
        public final static int chewuzixun_icon_s = 2130837865;
        /**
         * Resource ID for drawable/circle_error
         */
        public final static int circle_error = 2130837866;
        /**
         * Resource ID for drawable/circle_general
         */
        public final static int circle_general = 2130837867;
        /**
         * Resource ID for drawable/circle_text
         */
        public final static int circle_text = 2130837868;
        /**
         * Resource ID for drawable/circle_well
         */
        public final static int circle_well = 2130837869;
        /**
         * Resource ID for drawable/city_traffic_accid
         */
        public final static int city_traffic_accid = 2130837870;
        /**
         * Resource ID for drawable/city_traffic_accid_share
         */
        public final static int city_traffic_accid_share = 2130837871;
        /**
         * Resource ID for drawable/city_traffic_accident_normal_shiqu_lib
         */
        public final static int city_traffic_accident_normal_shiqu_lib = 2130837872;
        /**
         * Resource ID for drawable/city_traffic_accident_pressed_shiqu_lib
         */
        public final static int city_traffic_accident_pressed_shiqu_lib = 2130837873;
        /**
         * Resource ID for drawable/city_traffic_accident_shiqu_lib
         */
        public final static int city_traffic_accident_shiqu_lib = 2130837874;
        /**
         * Resource ID for drawable/city_traffic_camera_normal_shiqu_lib
         */
        public final static int city_traffic_camera_normal_shiqu_lib = 2130837875;
        /**
         * Resource ID for drawable/city_traffic_camera_pressed_shiqu_lib
         */
        public final static int city_traffic_camera_pressed_shiqu_lib = 2130837876;
        /**
         * Resource ID for drawable/city_traffic_camera_shiqu_lib
         */
        public final static int city_traffic_camera_shiqu_lib = 2130837877;
        /**
         * Resource ID for drawable/city_traffic_elec_eye_shiqu_lib
         */
        public final static int city_traffic_elec_eye_shiqu_lib = 2130837878;
        /**
         * Resource ID for drawable/city_traffic_eleceye_normal_shiqu_lib
         */
        public final static int city_traffic_eleceye_normal_shiqu_lib = 2130837879;
        /**
         * Resource ID for drawable/city_traffic_eleceye_pressed_shiqu_lib
         */
        public final static int city_traffic_eleceye_pressed_shiqu_lib = 2130837880;
        /**
         * Resource ID for drawable/city_traffic_eleceye_shiqu_lib
         */
        public final static int city_traffic_eleceye_shiqu_lib = 2130837881;
        /**
         * Resource ID for drawable/city_traffic_event_normal_shiqu_lib
         */
        public final static int city_traffic_event_normal_shiqu_lib = 2130837882;
        /**
         * Resource ID for drawable/city_traffic_event_shiqu_lib
         */
        public final static int city_traffic_event_shiqu_lib = 2130837883;
        /**
         * Resource ID for drawable/city_traffic_fixed_shiqu_lib
         */
        public final static int city_traffic_fixed_shiqu_lib = 2130837884;
        /**
         * Resource ID for drawable/city_traffic_light_normal_shiqu_lib
         */
        public final static int city_traffic_light_normal_shiqu_lib = 2130837885;
        /**
         * Resource ID for drawable/city_traffic_light_pressed_shiqu_lib
         */
        public final static int city_traffic_light_pressed_shiqu_lib = 2130837886;
        /**
         * Resource ID for drawable/city_traffic_light_shiqu_lib
         */
        public final static int city_traffic_light_shiqu_lib = 2130837887;
        /**
         * Resource ID for drawable/city_traffic_loc
         */
        public final static int city_traffic_loc = 2130837888;
        /**
         * Resource ID for drawable/city_traffic_loc_normal
         */
        public final static int city_traffic_loc_normal = 2130837889;
        /**
         * Resource ID for drawable/city_traffic_loc_normal_shiqu_lib
         */
        public final static int city_traffic_loc_normal_shiqu_lib = 2130837890;
        /**
         * Resource ID for drawable/city_traffic_loc_pressed
         */
        public final static int city_traffic_loc_pressed = 2130837891;
        /**
         * Resource ID for drawable/city_traffic_loc_pressed_shiqu_lib
         */
        public final static int city_traffic_loc_pressed_shiqu_lib = 2130837892;
        /**
         * Resource ID for drawable/city_traffic_loc_shiqu_lib
         */
        public final static int city_traffic_loc_shiqu_lib = 2130837893;
        /**
         * Resource ID for drawable/city_traffic_pic
         */
        public final static int city_traffic_pic = 2130837894;
        /**
         * Resource ID for drawable/city_traffic_road_normal
         */
        public final static int city_traffic_road_normal = 2130837895;
        /**
         * Resource ID for drawable/city_traffic_road_pressed
         */
        public final static int city_traffic_road_pressed = 2130837896;
        /**
         * Resource ID for drawable/city_traffic_road_shiqu_lib
         */
        public final static int city_traffic_road_shiqu_lib = 2130837897;
        /**
         * Resource ID for drawable/city_traffic_take
         */
        public final static int city_traffic_take = 2130837898;
        /**
         * Resource ID for drawable/city_traffic_top_log00
         */
        public final static int city_traffic_top_log00 = 2130837899;
        /**
         * Resource ID for drawable/city_traffic_top_logo01
         */
        public final static int city_traffic_top_logo01 = 2130837900;
        /**
         * Resource ID for drawable/city_traffic_xiulu
         */
        public final static int city_traffic_xiulu = 2130837901;
        /**
         * Resource ID for drawable/cityinfo_btn_blue_bg_normal
         */
        public final static int cityinfo_btn_blue_bg_normal = 2130837902;
        /**
         * Resource ID for drawable/cityinfo_homeset_bg_shape_conner
         */
        public final static int cityinfo_homeset_bg_shape_conner = 2130837903;
        /**
         * Resource ID for drawable/cityinfo_icon_close
         */
        public final static int cityinfo_icon_close = 2130837904;
        /**
         * Resource ID for drawable/cityinfo_icon_information
         */
        public final static int cityinfo_icon_information = 2130837905;
        /**
         * Resource ID for drawable/cityinfo_line_box_header_down1
         */
        public final static int cityinfo_line_box_header_down1 = 2130837906;
        /**
         * Resource ID for drawable/cityinfo_line_box_header_down2
         */
        public final static int cityinfo_line_box_header_down2 = 2130837907;
        /**
         * Resource ID for drawable/cityinfo_line_box_header_up1
         */
        public final static int cityinfo_line_box_header_up1 = 2130837908;
        /**
         * Resource ID for drawable/cityinfo_line_box_header_up2
         */
        public final static int cityinfo_line_box_header_up2 = 2130837909;
        /**
         * Resource ID for drawable/cityinfo_login_bg
         */
        public final static int cityinfo_login_bg = 2130837910;
        /**
         * Resource ID for drawable/cityinfo_login_header_bg
         */
        public final static int cityinfo_login_header_bg = 2130837911;
        /**
         * Resource ID for drawable/cityinfo_map_city_sel_bg
         */
        public final static int cityinfo_map_city_sel_bg = 2130837912;
        /**
         * Resource ID for drawable/cityinfo_map_eventbid_publish
         */
        public final static int cityinfo_map_eventbid_publish = 2130837913;
        /**
         * Resource ID for drawable/cityinfo_map_fastmenu_iv_down
         */
        public final static int cityinfo_map_fastmenu_iv_down = 2130837914;
        /**
         * Resource ID for drawable/cityinfo_map_fastmenu_iv_up
         */
        public final static int cityinfo_map_fastmenu_iv_up = 2130837915;
        /**
         * Resource ID for drawable/cityinfo_map_pop_4s
         */
        public final static int cityinfo_map_pop_4s = 2130837916;
        /**
         * Resource ID for drawable/cityinfo_map_pop_4s_new
         */
        public final static int cityinfo_map_pop_4s_new = 2130837917;
    }
}
