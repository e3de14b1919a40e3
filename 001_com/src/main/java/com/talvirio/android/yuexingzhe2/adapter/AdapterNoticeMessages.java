/*
 * Shows a list of notice records as rows that expand and collapse. Tapping a row toggles its
 * detail section. If the notice is unread, the tap also marks it read in the database and on the
 * model, and then redraws that row in place through its ViewHolder. A long press passes the
 * position, the shared list and the row to the DeleteInfo callback. The share icon stores the
 * notice's topic and text in the title and mContent fields and opens a dialog of share targets,
 * which read those fields when tapped. Text targets go through ShareAppUtils; the QQ targets first
 * check for an SD card and then collect parameters in a separate dialog.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.function.FunctionFile;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.widget.GetShareToQQParamsDialog;

import java.util.List;

public class AdapterNoticeMessages extends BaseAdapter{
	/**
	 * The list is shared with the caller and the DeleteInfo callback; this adapter changes the
	 * show and read flags of its items.
	 */
	private List<ModelNotice> orderList;
	private LayoutInflater inflater;
	private Context mContext;
    private AlertDialog dialogDelete;
    private String currentStartStationName;
    private String currentEndStationName;
	private AdapterViolateOrdersItem itemAdapter;
	/**
	 * Receives long presses together with the list, so the implementer can remove items.
	 */
	DeleteInfo dlf;
	/**
	 * The share dialog currently open; a new prompt dismisses it before creating another, so at
	 * most one stays tracked.
	 */
	private AlertDialog alertMemeber;
	private ShareAppUtils shareApp;
    /** 分享的标题 */
    private String title; 

    /**
     * Added to the end of every shared text; its length counts against the Weibo and SMS limits.
     */
    String tail = "【信息来自广州T行者，可访问http://portal.example/wirelesscity3G/SJindex.action查询更多信息。】";
	/**
	 * The topic followed by the notice text, set when the share icon is tapped.
	 */
	private String mContent ;

	public AdapterNoticeMessages(Context context,List<ModelNotice> list,DeleteInfo d){
		this.orderList = list;
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		
		this.dlf = d;
		shareApp = new ShareAppUtils(mContext);
	}


	/**
	 * Logs the count on every call, then returns the size of the shared list.
	 */
	public int getCount() {
		Log.i("", " 消息条数"+orderList.size());
		return orderList.size();
	}

	public ModelNotice getItem(int position) {
		return orderList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
    private boolean isShare = false;
	/**
	 * Views are recycled through a ViewHolder kept in the row's tag; data and listeners are bound
	 * again on every call.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.notice_manager_item, null);
			holder.agencyCheck = (ImageView) convertView.findViewById(R.id.agency_check);
			holder.title = (TextView) convertView.findViewById(R.id.agency_value);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			
			holder.createDate = (TextView) convertView.findViewById(R.id.create_date);
			holder.noticeTopic = (TextView) convertView.findViewById(R.id.notice_topic);
			holder.noticeContent = (TextView) convertView.findViewById(R.id.notice_content);
			holder.noticeType = (TextView) convertView.findViewById(R.id.notice_type);
			holder.violateDetail = (LinearLayout) convertView.findViewById(R.id.violate_detail);
			holder.agency_item_list_j = (ImageView) convertView.findViewById(R.id.agency_item_list_j);
			holder.share = (ImageView) convertView.findViewById(R.id.share);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		// A null entry leaves the holder's views as they were.
		if(orderList.get(position)==null){
		}else{
			String myTitle = orderList.get(position).getNotcieTime()+orderList.get(position).getNoticeTopic();
			holder.title.setText(myTitle);
			holder.createDate.setText(orderList.get(position).getNotcieTime());
			holder.noticeTopic.setText(orderList.get(position).getNoticeTopic());
			// Literal backslash-n sequences in the stored text become real line breaks, so "a\\nb"
			// shows on two lines.
			holder.noticeContent.setText(orderList.get(position).getNoticeContent().replace("\\n", "\n"));
			holder.noticeType.setText(orderList.get(position).getNoticeType());
			// Visibility is set both ways because a recycled row may still carry the previous
			// notice's state.
			holder.share.setVisibility("1".equals(orderList.get(position).getNoticeType()) ? View.GONE : View.VISIBLE);
			// isShow picks the expanded state: arrow_d with the detail section visible, or
			// arrow_up with it hidden.
			if(orderList.get(position).isShow()){
				holder.arrow.setBackgroundResource(R.drawable.arrow_d);
				holder.violateDetail.setVisibility(View.VISIBLE);
				holder.agency_item_list_j.setVisibility(View.VISIBLE);
			}else{
				holder.arrow.setBackgroundResource(R.drawable.arrow_up);
				holder.violateDetail.setVisibility(View.GONE);
				holder.agency_item_list_j.setVisibility(View.GONE);
			}
			
			//显示是否已读
			if(orderList.get(position).isNew()==0){//没读显示新消息图标
				// Notices of type "1" use the wz icons and all other types use the yh icons; the
				// new or plain variant follows the read flag.
				if("1".equals(orderList.get(position).getNoticeType())){
					holder.agencyCheck.setBackgroundResource(R.drawable.wz_icon_new);
				}else{
					holder.agencyCheck.setBackgroundResource(R.drawable.yh_icon_new);
				}
			}else{//已读
				if("1".equals(orderList.get(position).getNoticeType())){
					holder.agencyCheck.setBackgroundResource(R.drawable.wz_icon);
				}else{
					holder.agencyCheck.setBackgroundResource(R.drawable.yh_icon);
				}
				
			}
			
		}
		// Listeners are replaced on each bind so they capture this call's position, not the
		// position the recycled view first held.
		holder.share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog opens first, but its buttons read title and mContent only when
				// tapped, and the lines below set them before that.
				sharePrompt(1);
				title = orderList.get(position).getNoticeTopic();
				String s = orderList.get(position).getNoticeContent().replace("\\n", "\n");;
				mContent = title + s;
				Log.d("share", "------mContent=" + mContent);
			}
		});
		// The toggle changes only the model; the same view is then redrawn from it below.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("", " 点击了消息");
				if(orderList.get(position).isShow()){
					orderList.get(position).setShow(false);
				}else{
					orderList.get(position).setShow(true);
				}
		
				// Only unread notices touch the database: changeNew writes 1 for this id, and the
				// model is updated to match so the icon switches to read.
				if(orderList.get(position).isNew()==0){
					DAONotice notice = new DAONotice(mContext);
					notice.changeNew(orderList.get(position).getNoticeId(), 1);
					orderList.get(position).setNew(1);
				}
				
				// v is the row itself, whose tag is the ViewHolder, so the row is refreshed
				// without notifyDataSetChanged.
				ViewHolder holder = (ViewHolder) v.getTag();
				if(orderList.get(position)==null){
				}else{
					String myTitle = orderList.get(position).getNotcieTime()+orderList.get(position).getNoticeTopic();
					holder.title.setText(myTitle);
					
					holder.createDate.setText(orderList.get(position).getNotcieTime());
					holder.noticeTopic.setText(orderList.get(position).getNoticeTopic());
					holder.noticeContent.setText(orderList.get(position).getNoticeContent().replace("\\n", "\n"));
					holder.noticeType.setText(orderList.get(position).getNoticeType());
					if(orderList.get(position).isShow()){
						holder.arrow.setBackgroundResource(R.drawable.arrow_d);
						holder.violateDetail.setVisibility(View.VISIBLE);
						holder.agency_item_list_j.setVisibility(View.VISIBLE);
					}else{
						holder.arrow.setBackgroundResource(R.drawable.arrow_up);
						holder.violateDetail.setVisibility(View.GONE);
						holder.agency_item_list_j.setVisibility(View.GONE);
					}
					
					// Type "1" notices have no share icon.
					if("1".equals(orderList.get(position).getNoticeType())){
						holder.share.setVisibility(View.GONE);
					}
					//显示是否已读
					if(orderList.get(position).isNew()==0){//没读显示新消息图标
						if("1".equals(orderList.get(position).getNoticeType())){
							holder.agencyCheck.setBackgroundResource(R.drawable.wz_icon_new);
						}else{
							holder.agencyCheck.setBackgroundResource(R.drawable.yh_icon_new);
						}
					}else{//已读
						if("1".equals(orderList.get(position).getNoticeType())){
							holder.agencyCheck.setBackgroundResource(R.drawable.wz_icon);
						}else{
							holder.agencyCheck.setBackgroundResource(R.drawable.yh_icon);
						}
						
					}
					
					
					
					
				}
			}
		});
		// Returning true consumes the long press, so the tap listener does not also fire.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Log.i("", " 长按了消息");
				dlf.showDeleteinfo(position,orderList,v);
				return true;
			}
		});
		return convertView;
	}

	private class ViewHolder{
		private TextView title;
		private ImageView arrow;
		private ImageView agencyCheck;
		
		private TextView createDate;
		private TextView noticeTopic;
		private TextView noticeContent;
		private TextView noticeType;
		
		private LinearLayout violateDetail;
		private ImageView agency_item_list_j;
		private ImageView share;
	}


	/**
	 * Implemented by the owner of the list, which gets the position, the whole list and the
	 * pressed row.
	 */
	public interface DeleteInfo{
		public void showDeleteinfo(int position,List<ModelNotice> orderList,View v);
	}
	
    /**
     * Filled by the QQ parameter dialog just before shareThread starts, and read by it on that
     * thread.
     */
    Bundle shareParams = null;
    /**
     * Runs the QQ share off the UI thread with whatever shareParams holds when it runs.
     */
    Runnable shareThread = new Runnable() {
        @Override
        public void run() {
            shareApp.doShareToQQ(shareParams);
        }
    };

    PopupWindow updateWindow = null;


    /**
     * 获取文本的有效长度
     * @param content 内容
     * @return
     */
    public int getContentLen(String content) {
        // Null or empty text counts as 0; otherwise the trimmed length, so "  ab " gives 2.
        return TextUtils.isEmpty(content) ? 0:content.trim().length();
    }
    /**
     * Builds the share dialog; any earlier instance is dismissed first so dialogs do not pile up.
     */
    public void sharePrompt(final int timeTag) {
        if (alertMemeber != null) {
            alertMemeber.dismiss();
        }

        alertMemeber = new AlertDialog.Builder(mContext).create();
        alertMemeber.show();

        alertMemeber.setTitle("好友分享");

        // The layout is set after show(), and the findViewById calls below search this layout.
        alertMemeber.setContentView(R.layout.show_share_dialog);

        ImageView share_weixin = (ImageView) alertMemeber.findViewById(R.id.share_weixin);
        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The WeChat text has no length limit: title, newline, mContent and tail.
                share(null, title+"\n" + mContent + tail, R.string.mm_package, R.string.no_weixin);
            }
        });

        ImageView share_weibo = (ImageView) alertMemeber.findViewById(R.id.share_weibo);
        share_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Weibo text is capped at 140 chars. The budget for content is 140 minus the tail,
                // the trimmed title and 1 for the newline. Example: tail 60 and title 20 give len
                // 59, so content is cut to 56 chars plus "...". If len is below 3, nothing is
                // shared.
                if (getContentLen(mContent) + tail.length() + title.trim().length()+1 > 140) {
                    int len =(140-(tail.length() + title.trim().length()+1));
                    if (len>=3) {
                        String tem = mContent.substring(0, len-3);
                        tem =title +"\n" + tem + "..." + tail;
                        share(null, tem, R.string.sina_weibo_package, R.string.no_sina_weibo);
                    }
                } else {
                	share(null, title+"\n" + mContent + tail, R.string.sina_weibo_package, R.string.no_sina_weibo);
                }
            }
        });

        ImageView share_qq = (ImageView) alertMemeber.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Without an SD card, a toast is shown and nothing is shared; otherwise the joined
            	// text goes into the url argument.
            	FunctionFile hasSD = new FunctionFile();
            	if (!hasSD.hasSDCard()) {
            		Toast.makeText(mContext, "SD卡不存在，不能分享", Toast.LENGTH_SHORT).show();
            	}else {
            		onClickShareToQQ(title+":" + mContent + tail);
				}
            }
        });

        ImageView share_duanxin = (ImageView) alertMemeber.findViewById(R.id.share_duanxin);
        share_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same trimming as Weibo with a 160-character limit. Example: tail 60 and title 20
                // leave len 79, so mContent is cut to 76 characters plus "...". If len is below 3,
                // nothing is sent.
                if (getContentLen(mContent) + tail.length() + title.trim().length()+1 > 160) {
                    int len =(160-(tail.length() + title.trim().length()+1));
                    if (len>=3) {
                        String tem = mContent.substring(0, len-3);
                        tem = title +"\n" + tem +  "..." + tail;
                        share(null, tem, R.string.mms_package, R.string.no_mms_package);
                    }
                } else {
                	share(null, title+"\n" + mContent + tail, R.string.mms_package, R.string.no_mms_package);
                }
            }
        });


        // Shares to QQ with a null url, so the dialog works only from title and mContent.
        ImageView share_qq_kj = (ImageView) alertMemeber.findViewById(R.id.share_qq_kj);
        share_qq_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	FunctionFile hasSD = new FunctionFile();
            	if (!hasSD.hasSDCard()) {
            		Toast.makeText(mContext, "SD卡不存在，不能分享", Toast.LENGTH_SHORT).show();
            	}else {
            		onClickShareToQQ(null);
				}
            }
        });
    }


    /**
     * The dialog gets the title, mContent and url; when it completes, the parameters are stored
     * and a new thread runs shareThread.
     */
    private void onClickShareToQQ(String url){
        new GetShareToQQParamsDialog(mContext,new GetShareToQQParamsDialog.ShareToQQParamsListener(){
            @Override
            public void onComplete(Bundle params){
            
                shareParams = params;
                Thread thread = new Thread(shareThread);
                thread.start();
            }     
        }, title,mContent,url).show();
    }

    /**
     * share 信息分享
     * @param url 分享地址
     * @param content 分享内容
     * @param packageName 分享到的客户端包名
     * @param tip 提示
     */
    public void share(String url , String content,int packageName,int tip) {
        // The target package name comes from a string resource. If no app resolves, the tip
        // resource is shown as a toast; otherwise the text is sent to that app.
        ResolveInfo info = shareApp.getResolveInfo(mContext.getString(packageName));
        if (info == null) {
            Toast.makeText(mContext, mContext.getResources().getString(tip)+"", Toast.LENGTH_SHORT).show();
        } else {
            shareApp.sendMultiple(info, url,content);
        }
    }
}
