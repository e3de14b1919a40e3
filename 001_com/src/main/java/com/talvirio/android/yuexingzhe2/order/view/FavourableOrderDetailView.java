/*
 * Shows one service package: its name, current and struck-through old price, a star rating, an
 * image, and a list of favourable item rows. The constructor inflates the header layout and binds
 * its views. setValue fills those views from a ServiceSetDetails. The remark text is then parsed
 * into title and price pairs, and addItem appends one row for each pair under the list container.
 * Rows are only ever added, so each call to setValue appends its rows after any that are already
 * there.
 */
package com.talvirio.android.yuexingzhe2.order.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.order.model.FavourableItem;
import com.talvirio.android.yuexingzhe2.order.model.ServiceSetDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Display Server Product Details
 */
public class FavourableOrderDetailView extends LinearLayout {

	private ImageView imSmallImage;	
	private ImageView imYou;
	private ImageView imLevelStar1;
	private ImageView imLevelStar2;
	private ImageView imLevelStar3;
	private ImageView imLevelStar4;
	private ImageView imLevelStar5;
	
	private TextView tvFavourableItemTitle;
	private TextView tvFavourableItemPrice;
 	private TextView tvGoodsName;
 	private TextView tvNewPrice;
 	private TextView tvOldPrice;
	
	/**
	 * Created once per view and used by setValue to load the product image.
	 */
	private BitmapUtils bitmapUtils = null;
	
	/**
	 * Container for the rows built by addItem.
	 */
	private ViewGroup itemRoot;
	

	public FavourableOrderDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmapUtils = new BitmapUtils(context);	
		bindViews();
	}

	private void bindViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.activity_page_header_common, this);		
		imSmallImage=(ImageView)findViewById(R.id.favourable_common_product_im);
				
		tvGoodsName=(TextView)findViewById(R.id.favourable_common_product_name_tv);		
		imLevelStar1 = (ImageView) findViewById(R.id.favourable_common_star1_im);
		imLevelStar2 = (ImageView) findViewById(R.id.favourable_common_star2_im);
		imLevelStar3 = (ImageView) findViewById(R.id.favourable_common_star3_im);
		imLevelStar4 = (ImageView) findViewById(R.id.favourable_common_star4_im);
		imLevelStar5 = (ImageView) findViewById(R.id.favourable_common_star5_im);
		
		tvNewPrice = (TextView) findViewById(R.id.favourable_common_new_price_tv);
		tvOldPrice = (TextView) findViewById(R.id.favourable_common_old_price_tv);
		// Only the old price gets a strike-through, which sets it apart from the current price.
		tvOldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
		
		imYou=(ImageView)findViewById(R.id.favourable_common_product_you_im); 
			
		itemRoot = (ViewGroup) findViewById(R.id.favourable_common_list);
	}

	public void setValue(ServiceSetDetails model) {
		if (model != null) {
				
				tvGoodsName.setText(model.getGoodsName() == null ? "" : model.getGoodsName());
				
				// A null or empty new price hides its text. Otherwise the text gets a ￥ prefix and
				// the imYou marker is shown.
				if(model.getNewPrice()==null||"".equals(model.getNewPrice())){
					tvNewPrice.setVisibility(View.GONE);				
				}else{
					tvNewPrice.setText(model.getNewPrice() == null ? "" : "￥"+model.getNewPrice());
					imYou.setVisibility(View.VISIBLE);
				}
				
				tvOldPrice.setText(model.getOldPrice() == null ? "" : "￥"+model.getOldPrice());
				
				
				// The rating defaults to "5" when the level is null. Any value other than "0" to
				// "4" also falls through to five stars, and "0" shows none. For example, "3" turns
				// on the first three stars.
				String levelStr = model.getLevel()==null?"5":model.getLevel();
				if(!"0".equals(levelStr)){
					// Stars are only set to VISIBLE here and never hidden.
					if ("1".equals(levelStr))
						imLevelStar1.setVisibility(View.VISIBLE);
					else if ("2".equals(levelStr)) {
						imLevelStar1.setVisibility(View.VISIBLE);
						imLevelStar2.setVisibility(View.VISIBLE);
					} else if ("3".equals(levelStr)) {
						imLevelStar1.setVisibility(View.VISIBLE);
						imLevelStar2.setVisibility(View.VISIBLE);
						imLevelStar3.setVisibility(View.VISIBLE);
					} else if ("4".equals(levelStr)) {
						imLevelStar1.setVisibility(View.VISIBLE);
						imLevelStar2.setVisibility(View.VISIBLE);
						imLevelStar3.setVisibility(View.VISIBLE);
						imLevelStar4.setVisibility(View.VISIBLE);
					} else {
						imLevelStar1.setVisibility(View.VISIBLE);
						imLevelStar2.setVisibility(View.VISIBLE);
						imLevelStar3.setVisibility(View.VISIBLE);
						imLevelStar4.setVisibility(View.VISIBLE);
						imLevelStar5.setVisibility(View.VISIBLE);
					}
				}
				
				// The image path from the model is appended to a fixed base address.
				bitmapUtils.display(imSmallImage,
						"http://media.example/" + model.getSmallImage());
				
				List<FavourableItem> favourableItemList = null;
				// With no remark, or one that fails to parse, the list stays null and addItems
				// adds nothing.
				if(model.getRemark()==null||"".equals(model.getRemark())){
					favourableItemList = null;
				}else{
					try {
						favourableItemList = covertRemarkToList(model.getRemark());
					} catch (Exception e) {
						System.out.println("备注字段格式有问题：fix me easy");
					}
				}
				
				addItems(favourableItemList);	
			
		}
	}
	
	/**
	 * Turns a remark into numbered items. For example, the remark Wash|30\nWax|50 gives
	 * "1、Wash"/"30" and "2、Wax"/"50".
	 */
	private List<FavourableItem> covertRemarkToList(String remarks){
		List<FavourableItem> favourableItemList = new ArrayList<FavourableItem>();
		// The regex matches a backslash followed by the letter n, written as two characters, not a
		// real newline. Entries must be separated by that literal sequence.
		String[] favourableItemArray =  remarks.split("\\\\n");
		for(int i=0;i<favourableItemArray.length;i++){
			String[] favourable = favourableItemArray[i].split("\\|");
			// Entries without a "|" are skipped, and any fields after the second are ignored.
			if (favourable.length < 2) {
				continue;
			}
			// The number comes from the current list size, so skipped entries leave no gaps in the
			// numbering.
			FavourableItem favourableItem = new FavourableItem((favourableItemList.size()+1)+"、"+favourable[0], favourable[1]); 
		    favourableItemList.add(favourableItem);
		}
		return favourableItemList;
	}

	private void addItems(List<FavourableItem> remark) {
		if (remark != null && remark.size() != 0) {
			for (FavourableItem item : remark) {
				addItem(item);
			}
		}
	}

	private void addItem(FavourableItem item) {

		// Each row is inflated without a parent and attached to itemRoot at the end.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.activity_page_list_item, null);
		// These fields are overwritten for every row, so afterwards they refer to the last row
		// added.
		tvFavourableItemTitle = (TextView) view
				.findViewById(R.id.favourable_list_title_tv);
		tvFavourableItemPrice = (TextView) view
				.findViewById(R.id.favourable_list_price_tv);
		if (item.getFavourableItemtitle() != null) {
			tvFavourableItemTitle.setText(item.getFavourableItemtitle());
		}
		
		// The price always gets the ￥ prefix, even when the title was left unset.
		tvFavourableItemPrice.setText("￥"+item.getFavourableItemPrice());

		itemRoot.addView(view);
	}

}
