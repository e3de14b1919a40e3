/*
 * Turns an app-name string into an Android drawable resource id for a welcome page, using one
 * static method that keeps no state. The method compares the string against a fixed chain of exact
 * matches, where several spellings can share one image. When nothing matches it falls back to a
 * default drawable, so callers always receive a usable id.
 */
package com.talvirio.android.yuexingzhe2.util;

import com.talvirio.android.yuexingzhe2.R;

/**
 * Holds only the static lookup; nothing is instantiated or cached, so each call walks the chain
 * again.
 */
public class WelcomeLogo {
	
	// Maps a dealer name to its welcome page drawable; unknown names get the default one.
	public static int getWelcomePageId(String appName) {
		
		// id is assigned in every branch below, including the final else, so the return compiles
		// without an initial value.
		int id;
		// A null name becomes the empty string so the equals calls below cannot throw; the empty
		// string matches no branch and therefore gets the default drawable.
		if (appName ==null) appName = "";
		// Matching is exact, case-sensitive String.equals, so a name with extra spaces or a
		// different spelling falls through to the default image. Branches are tested top to bottom
		// and the first match wins.
		if (appName.equals("广物宝骏")){
			id =  R.drawable.guangwubaojun;
		} else if (appName.equals("东莞宝骏")){
			id = R.drawable.dongguanbaojun;
		} else if (appName.equals("深圳骏腾")) {
			id = R.drawable.shenzhenjunteng;
		} else if (appName.equals("深圳正通达")) {
			id = R.drawable.shenzhenzhengtongda;
		} else if (appName.equals("广东羊现")||appName.equals("广物羊城现代")) {
			id = R.drawable.guangdongyangxian;
		} else if (appName.equals("广东粤现")) {
			id =  R.drawable.guangdongyuexian;
		} else if (appName.equals("东莞骏标")||appName.equals("东莞广物骏标")) {
			id = R.drawable.dongguanjunbiao;
		} else if (appName.equals("广物君豪")) {
			id = R.drawable.guangwujunhao;
		} else if (appName.equals("东莞广物君豪")||appName.equals("东莞君豪")) {
			id = R.drawable.dongguanjunhao;
		} else if (appName.equals("东莞广物正安")||appName.equals("广物正安")) {
			id = R.drawable.guangwuzhengan;
		} else if (appName.equals("广州福远")||appName.equals("广物福远")) {
			id =  R.drawable.guangwufuyuan;
		} else if (appName.equals("广物福恒")){
			id = R.drawable.guangwufuheng;
		} else if (appName.equals("广东恒远")){
			id = R.drawable.guangdonghengyuan;
		} else if (appName.equals("南海广物福恒")||appName.equals("佛山福恒")){
			id = R.drawable.foshanfuheng;
		} else if (appName.equals("江门福恒")){
			id = R.drawable.jiangmenfuheng;
		} else if (appName.equals("江门福昌")){
			id = R.drawable.jiangmenfuchang;
		} else if (appName.equals("茂名广物福恒")||appName.equals("茂名福恒")){
			id = R.drawable.maomingfuheng;
		} else if (appName.equals("湛江福昌")){
			id = R.drawable.zhanjiangfuchang;
		} else if (appName.equals("广物东本")){
			id = R.drawable.guangwudongben;
		} else if (appName.equals("广东兴锐")){
			id = R.drawable.guangdongxingrui;
		} else if (appName.equals("广物标远")){
			id = R.drawable.guangwubiaoyuan;
		} else if (appName.equals("东莞广物正远")||appName.equals("广物正远")){
			id = R.drawable.guangwuzhengyuan;
		} else if (appName.equals("广物京安")){
			id = R.drawable.guangwujingan;
		} else if (appName.equals("广物锐祥")){
			id = R.drawable.guangwuruixiang;
		} else if (appName.equals("广物雪铁龙")||appName.equals("广物东风雪铁龙")){
			id = R.drawable.guangwuxuetielong;
		} else if (appName.equals("广东恒福")){
			id = R.drawable.guangdonghengfu;
		}else if (appName.equals("南海广本")||appName.equals("广本恒兴")){
			id = R.drawable.nanhaiguangben;
		}else if (appName.equals("揭阳惠田")){
			id = R.drawable.jieyanghuitian;
		} else if (appName.equals("汕尾广本")){
			id = R.drawable.shanweiguangben;
		} else if (appName.equals("韶关远达")){
			id = R.drawable.shaoguanyuanda;
		} else if (appName.equals("广物宜达")){
			id = R.drawable.guangwuyida;
		} else if (appName.equals("南海宜达")){
			id = R.drawable.guangwuyida;
		}else if (appName.equals("惠州佳凯")){
			id = R.drawable.huizhoujiakai;
		}else if (appName.equals("揭阳恒福")){
			id = R.drawable.jieyanghengfu;
		}else if (appName.equals("广物汽销")){
			id = R.drawable.guangwuqixiao;
		}else if (appName.equals("广物华旭")){
			id = R.drawable.guangwuhuaxu;
		}else if (appName.equals("深圳龙业")){
			id = R.drawable.shenzhenlongye;
		}else if (appName.equals("佛山平海")){
			id = R.drawable.foshanpinghai;
		}else if (appName.equals("广物胜凯")){
			id = R.drawable.guangwushengkai;
		}else if (appName.equals("广物盈凯")){
			id = R.drawable.guangwuyingkai;
		}else if (appName.equals("广东粤凯")){
			id = R.drawable.guangdongyuekai;
		}else if (appName.equals("广物欧宝")){
			id = R.drawable.guangwuoubao;
		}else if (appName.equals("东莞骏宝")){
			id = R.drawable.dongguanjunbao;
		}
		else if (appName.equals("广物骏孚")){
			id = R.drawable.guangwujunfu;
		}else if (appName.equals("江门骏孚")){
			id = R.drawable.jiangmenjunfu;
		}else if (appName.equals("清远骏孚")){
			id = R.drawable.qingyuanjunfu;
		}else if (appName.equals("广物众益")){
			id = R.drawable.guangwuzhongyi;
		}else if (appName.equals("广物上联")){
			id = R.drawable.guangwushanglian;
		}
		else if (appName.equals("广物众凯")||appName.equals("南海广物众凯")){
			id = R.drawable.guangwuzhongkai;
		}else if (appName.equals("广物众盈")||appName.equals("肇庆广物美轮")){
			id = R.drawable.guangwuzhongying;
		}else if (appName.equals("广物众美")||appName.equals("肇庆广物众美")){
			id = R.drawable.guangwuzhongmei;
		}else if (appName.equals("清远众达")){
			id = R.drawable.qingyuanzhongda;
		}else if (appName.equals("清远广物众达(斯柯达)")){
			id = R.drawable.qingyuanzhongda;
		}else if (appName.equals("清远广物众达")){
			id = R.drawable.qingyuanzhongda;
		}else if (appName.equals("广物骏达")){
			id = R.drawable.guangwujunda;
		}else if (appName.equals("广物骏锐")){
			id = R.drawable.guangwujunrui;
		}else if (appName.equals("广物骏博")||appName.equals("南海广物骏博")){
			id = R.drawable.guangwujunbo;
		}else if (appName.equals("广物天联")){
			id = R.drawable.guangwutianlian;
		}else if (appName.equals("广物金通达")){
			id = R.drawable.guangwujintongda;
		}else if (appName.equals("广物德远")){
			id = R.drawable.guangwudeyuan;
		}else if (appName.equals("佛山君奥")){
			id = R.drawable.foshanjunao;
		}else if (appName.equals("佛山德冠协力")){
			id = R.drawable.foshanjunao;
		}else if (appName.equals("广东君奥")){
			id = R.drawable.guangdongjunao;
		}else if (appName.equals("广东粤奥")){
			id = R.drawable.guangdongyueao;
		}else if (appName.equals("中山君奥")){
			id = R.drawable.zhongshanjunao;
		}else if (appName.equals("物通溢众")){
			id = R.drawable.wutongyizhong;
		}else if (appName.equals("广东君乐")){
			id = R.drawable.guangdongjunle;
		}else if (appName.equals("广物君乐")){
			id = R.drawable.guangdongjunle;
		}else if (appName.equals("物通凯骏")){
			id = R.drawable.wutongkaijun;
		}else if (appName.equals("东莞捷达通")){
			id = R.drawable.dongguanjiedatong;
		}else if (appName.equals("物通驭达")){
			id = R.drawable.wutongyuda;
		}
		else {
			// Fallback for every name not listed above, including null and empty input.
			id = R.drawable.welcome;
		}
		
		// The value is a resource id from the generated R class, not an image; turning it into a
		// drawable still needs a Context or view.
		return id;
	}

}
