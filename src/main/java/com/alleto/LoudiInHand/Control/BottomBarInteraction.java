/*
 * Builds the bottom action bar shown under a content page: it inflates a layout, fetches the
 * item's favorite and comment counts, wires the back, comment, share and favorite buttons, and
 * appends the bar to the caller's container. All the work happens in the constructor, in the order
 * views, data, listeners, attach. Four caller-supplied bundles carry the inputs: one for the
 * comment dialog, one for the comment list and comment count, one for share text and links, and
 * one for the favorite record and its count. The two count requests answer asynchronously and
 * write straight into the count labels.
 */
package com.alleto.LoudiInHand.Control;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentCountResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserFavoriteCountResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.Comment.CommentCreateDialog;
import com.alleto.LoudiInHand.Gen.Comment.CommentListGen;
import com.alleto.LoudiInHand.Gen.User.UserFavoriteClass;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Site.Site;

public class BottomBarInteraction {
    private FragmentActivity _context;
    private ViewGroup _sourceView;
    private Bundle _commentCreateBundle,_commentListBundle,_shareBundle,_userFavoriteBundle;
    private View _rootView;
    private ImageView backBtnRed,commentCreateButtonLeft,commentCreateButtonRight,commentListButton,favoriteButton,shareButton;
    private TextView tvCommentCount,tv_favorite_count;
    /**
     * Reassigned both while the counts are loaded and on every confirmed favorite, so it holds
     * only the most recently built record.
     */
    private FavoriteBean _userFavorite;
    /**
     * Last favorite count returned by the server, 0 until a request succeeds; the confirm handler
     * displays this value plus one.
     */
    private int user_favorite_count=0;
    private int comment_count=0;

    /**
     * Views must be looked up before initData, because the count callbacks write into
     * tvCommentCount and tv_favorite_count, and before initListener, which attaches handlers to
     * them. The bundles must carry the keys read later: a missing int key reads as 0 and a missing
     * string as null.
     */
    public BottomBarInteraction(FragmentActivity context, ViewGroup sourceView, Bundle commentCreateBundle, Bundle commentListBundle, Bundle shareBundle, Bundle userFavoriteBundle) {
        this._context=context;
        this._sourceView=sourceView;
        this._commentCreateBundle=commentCreateBundle;
        this._commentListBundle=commentListBundle;
        this._shareBundle=shareBundle;
        this._userFavoriteBundle=userFavoriteBundle;
        initView();
        initData();
        initListener();
        showView();        
    }

    private void initView(){
        // Inflated with no parent, so the root's layout params are not applied here; the bar takes
        // the container's defaults when showView adds it.
        _rootView=LayoutInflater.from(_context).inflate(R.layout.nav_bottom_bar_interaction ,null,false);
        backBtnRed=_rootView.findViewById(R.id.back_btn_red);
        commentCreateButtonLeft=_rootView.findViewById(R.id.comment_create_btn_left);
        commentCreateButtonRight=_rootView.findViewById(R.id.comment_create_btn_right);
        commentListButton=_rootView.findViewById(R.id.comment_list_btn);
        tvCommentCount=_rootView.findViewById(R.id.tvCommentCount);
        shareButton=_rootView.findViewById(R.id.shareButton);
        favoriteButton=_rootView.findViewById(R.id.favoriteButton);
        tv_favorite_count=_rootView.findViewById(R.id.tv_favorite_count);
    }
    
    private void initData(){
        getFavoriteCount();
        getCommentCount();
    }
    
    private void initListener(){
        backBtnRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes the host activity.
                _context.finish();
            }
        });
        commentCreateButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentCreateDialog commentCreateDialog = new CommentCreateDialog();
                // Both create buttons reuse the same bundle object and overwrite this flag on each
                // click: the left button opens the dialog with is_show_emoji 0, the right button
                // with 1.
                _commentCreateBundle.putInt("is_show_emoji", 0);
                commentCreateDialog.setArguments(_commentCreateBundle);
                commentCreateDialog.show(_context.getSupportFragmentManager(),"commentCreateDialog");
            }
        });
        commentCreateButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentCreateDialog commentCreateDialog = new CommentCreateDialog();
                _commentCreateBundle.putInt("is_show_emoji", 1);
                commentCreateDialog.setArguments(_commentCreateBundle);
                commentCreateDialog.show(_context.getSupportFragmentManager(),"commentCreateDialog");
            }
        });
        commentListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_context, CommentListGen.class);
                // The comment list screen receives the same bundle whose table_id and table_type
                // also key the comment count request.
                intent.putExtras(_commentListBundle);
                _context.startActivity(intent);
            }
        });
        
        //分享
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();

                // title标题
                oks.setTitle(_shareBundle.getString("share_title"));
                // titleUrl是标题的网络链接
                oks.setTitleUrl(_shareBundle.getString("share_url"));

                // text是分享文本，无内容时使用标题
              if(!TextUtils.isEmpty(_shareBundle.getString("share_content"))){
                  oks.setText(_shareBundle.getString("share_content"));
                }else{
                  oks.setText(_shareBundle.getString("share_title"));
              }


                oks.setUrl(_shareBundle.getString("share_url"));

                // Unlike the text, the comment takes share_content as it is, even when that value
                // is empty or null.
                oks.setComment(_shareBundle.getString("share_content"));
                // site是分享此内容的网站名称
                oks.setSite(_context.getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl(_context.getString(R.string.config_share_url));
                oks.setImageUrl(_shareBundle.getString("share_pic"));
                // 启动分享GUI
                oks.show(_context);
            }
        });
        
        
        //添加到收藏
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(_context);
                builder.setMessage("确认加入收藏吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        
                        // The label changes at once to the fetched count plus one, without waiting
                        // for Create; with a fetched count of 4 it reads 5, while
                        // user_favorite_count itself keeps 4.
                        tv_favorite_count.setText(String.valueOf(user_favorite_count+1));
                        
                        // The record is built from the favorite bundle's keys and passed to
                        // UserFavoriteClass.Create; nothing here checks whether the item is
                        // already a favorite.
                        _userFavorite = new FavoriteBean();
                        _userFavorite.setTableId(_userFavoriteBundle.getInt("table_id"));
                        _userFavorite.setTableType(_userFavoriteBundle.getInt("table_type"));
                        _userFavorite.setUserFavoriteTitle(_userFavoriteBundle.getString("favorite_title"));
                        _userFavorite.setUserFavoriteUrl(_userFavoriteBundle.getString("favorite_url"));
                        _userFavorite.setUserFavoriteUploadFileId(_userFavoriteBundle.getInt("favorite_upload_file_id"));
                        _userFavorite.setUserFavoriteTag(_userFavoriteBundle.getString("favorite_tag"));
                        UserFavoriteClass userFavoriteClass = new UserFavoriteClass(_context,_userFavorite);
                        userFavoriteClass.Create();
                        
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        
                    }
                });
                builder.create().show();
            }
        });
        
    }
    
    private void showView(){
        // Runs last so the bar is attached only once its views and handlers exist; the count
        // labels can still change afterwards, when the requests return.
        _sourceView.addView(_rootView);
    }
    
    
    /**
     * Requests the favorite count for the bundle's table_id and table_type. On success the value
     * is stored and shown; on failure the label keeps its layout text and user_favorite_count
     * keeps its previous value.
     */
    private void getFavoriteCount(){
        String column = _context.getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(_context.getString(R.string.config_site_id)));
        site.setSiteUrl(column);

        _userFavorite = new FavoriteBean();
        _userFavorite.setTableId(_userFavoriteBundle.getInt("table_id"));
        _userFavorite.setTableType(_userFavoriteBundle.getInt("table_type"));
        _userFavorite.setUserFavoriteTitle(_userFavoriteBundle.getString("favorite_title"));
        _userFavorite.setUserFavoriteUrl(_userFavoriteBundle.getString("favorite_url"));
        _userFavorite.setUserFavoriteUploadFileId(_userFavoriteBundle.getInt("favorite_upload_file_id"));
        _userFavorite.setUserFavoriteTag(_userFavoriteBundle.getString("favorite_tag"));
        UserFavoriteData.getInstance().getUserFavoriteCount(_context, _userFavoriteBundle.getInt("table_id"), _userFavoriteBundle.getInt("table_type"), new MasterCallback<UserFavoriteCountResponse>() {
            @Override
            public void success(UserFavoriteCountResponse userFavoriteCountResponse) {
                user_favorite_count = userFavoriteCountResponse.getUserFavoriteCount();
                tv_favorite_count.setText(String.valueOf(user_favorite_count));
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    private void getCommentCount(){
        // Same pattern for comments, keyed by the comment list bundle's table_id and table_type; a
        // failed request leaves both the label and comment_count untouched.
        CommentData.getInstance().getCommentCount(_context, _commentListBundle.getInt("table_id"), _commentListBundle.getInt("table_type"), new MasterCallback<CommentCountResponse>() {
            @Override
            public void success(CommentCountResponse commentCountResponse) {
                comment_count=commentCountResponse.getCommentCount();
                tvCommentCount.setText(String.valueOf(comment_count));
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }
    
    
}
