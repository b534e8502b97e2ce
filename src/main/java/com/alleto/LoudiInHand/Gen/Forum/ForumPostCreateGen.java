/*
 * Screen for writing a reply to a forum topic, with photos taken by the camera or picked from the
 * gallery. onCreate sends users without a positive logged-in id to the login screen and finishes;
 * otherwise it builds the views, wires the listeners and reads the current topic from SPUtil. Each
 * photo returned to onActivityResult is decoded twice: a small version for a removable preview row
 * and a larger rotated copy written to external storage, whose path is appended to
 * picImgArrayList. Submitting checks the title and content, builds a ForumPostBean, and passes it
 * with the picture list to ForumPostData. The results come back through ForumPostCreateHandler.
 */
package com.alleto.LoudiInHand.Gen.Forum;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsTopBar;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostBean;
import sense.support.v1.DataProvider.Forum.ForumPostData;
import sense.support.v1.DataProvider.Forum.ForumPostDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.Tools.FileObject;
import sense.support.v1.Tools.ImageObject;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class ForumPostCreateGen extends BaseGen {
    //region 成员变量

    // 从相机获取照片标识
    private int loadImageByCamera = 1;
    // 从相册获取照片标识
    private int loadImageByGallery = 2;
    // 用户登录标识
    private int userLogin = 3;
    // 现在处理第几张照片
    private int nowPhotoNumber = 0;
    // 图片，不管是添加还是删除，都在此list中处理操作
    private List<List> picImgArrayList = new ArrayList<List>();

    /**
     * Read from shared preferences only on the logged-in path; supplies the post's user id and is
     * also handed to ForumPostData.
     */
    private User user;
    /**
     * Filled by LoadData under the key forum_topic_list, falling back to a new ForumTopicBean;
     * submit reads both its forum id and topic id.
     */
    private ForumTopicBean forumTopic;
    private TextView titleTxt;
    private ImageView backBtn ;
    //endregion

    //region 方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // The login check uses UserInfoManager, while the User sent with the post is read
        // separately through UserData from shared preferences.
        if (userInfo != null && userInfo.getUserId() > 0) {
            user = new UserData(null).GetUserFromSharedPreferences(this);
            // Order matters: the frame must exist before initView fills its bars and looks up
            // views, and initListener needs those views.
            setFrameMainContentView();
            initView();
            initListener();
            initParamData();
            LoadData();
        } else {
            // The login screen is told the list screen is the source, and this activity finishes
            // instead of waiting for a result.
            Intent gotoUserLogin = new Intent(ForumPostCreateGen.this, UserLoginGen.class);
            Bundle bundle = new Bundle();
            bundle.putString("sourceClassName", "com.alleto.LoudiInHand.Gen.Forum.ForumPostListGen");
            gotoUserLogin.putExtras(bundle);
            startActivity(gotoUserLogin);
            finish();
        }
    }

    private TextView txtForumPostTitle;
    private TextView txtForumPostContent;
    private TextView txtForumPostCreate;
    private Button btnTakeNewPhoto;
    private LinearLayout llSelectedPics;
    private Button btnSelectPicFromGallery;
    /**
     * r 初始化窗体资源
     */
    private void initView() {
        topBarLayout.addView(new DocumentNewsTopBar(this, null));
        // The layout is inflated with a null parent, and the findViewById calls below only find
        // its views once it has been added to bodyLayout.
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.forum_post_create, null));
        bottomBarLayout.setVisibility(View.GONE);

        txtForumPostTitle = (TextView)findViewById(R.id.txtForumPostTitle);
        txtForumPostContent = (TextView)findViewById(R.id.txtForumPostContent);
        txtForumPostCreate = (TextView)findViewById(R.id.txtForumPostCreate);
        btnTakeNewPhoto = (Button)findViewById(R.id.btnTakeNewPhoto);
        llSelectedPics=(LinearLayout)findViewById(R.id.llSelectedPics);
        btnSelectPicFromGallery=(Button)findViewById(R.id.btnSelectPicFromGallery);
        titleTxt = (TextView) findViewById(R.id.title_txt) ;
        titleTxt.setText("回复内容");
        backBtn = (ImageView) findViewById(R.id.back_btn);

    }

    /**
     * r 初始化窗体监听器
     */
    private void initListener() {
        // 确认创建事件
        txtForumPostCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoadData runs in onCreate before any click can be delivered, so forumTopic is
                // set by the time this reads it.
                int forumTopicId = forumTopic.getForumTopicId();
                // A topic id of zero or less makes the click do nothing, with no message shown.
                if (forumTopicId > 0) {
                    ConfirmToCreateForumPost(forumTopicId);
                }
            }
        });

        // 使用拍照获得新照片事件
        btnTakeNewPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The camera writes straight to a file on external storage, so capture is refused
                // without it.
                if (CheckExternalStorage()) {
                    // 获得照片的Path
                    Uri imageUri = Uri.fromFile( FileObject.Create(Environment.getExternalStorageDirectory().getPath() + getString(R.string.config_forum_post_upload_pic_file_path) , getString(R.string.config_forum_post_upload_pic_source_file_name) + Integer.toString(nowPhotoNumber) + "." + getString(R.string.config_forum_post_upload_pic_file_extensions) ) );
                    // 调用相机
                    Intent LoadImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name includes nowPhotoNumber, and onActivityResult rebuilds the
                    // same name from the same strings, so the counter must not change between the
                    // click and the result.
                    LoadImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    //获取拍摄的原图
                    startActivityForResult(LoadImageByCamera, loadImageByCamera);
                }
                else {
                    Toast.makeText(ForumPostCreateGen.this, "没有检查到存储卡，不能拍摄照片", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // 从相册选取照片事件
        btnSelectPicFromGallery=(Button)findViewById(R.id.btnSelectPicFromGallery);
        btnSelectPicFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick returns a content URI, which onActivityResult resolves to a file path
                // through the DATA column.
                Intent LoadImageByGallery = new  Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(LoadImageByGallery, loadImageByGallery);
            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * r 导入数据
     */
    private void LoadData() {
        // Runs once in onCreate; a later change in SPUtil is not seen by this screen.
        forumTopic = (ForumTopicBean) SPUtil.get("forum_topic_list", new ForumTopicBean());
    }

    private void initParamData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and the login request code are skipped; a request code other than
        // camera or gallery leaves picPath empty, so nothing is processed.
        if (resultCode == RESULT_OK && requestCode != userLogin) {
            // Directory and name match those the camera click used; with nowPhotoNumber 0 the name
            // is the source name, then "0", ".", and the extension.
            String ImagePath = Environment.getExternalStorageDirectory()  + getString(R.string.config_forum_post_upload_pic_file_path);
            String ImageName = getString(R.string.config_forum_post_upload_pic_source_file_name) + Integer.toString(nowPhotoNumber) + "." + getString(R.string.config_forum_post_upload_pic_file_extensions);
            String picPath = "";
            if (requestCode == loadImageByCamera) {
                // For a camera shot, the path is the very file the camera wrote through
                // EXTRA_OUTPUT.
                picPath = ImagePath + ImageName;
            }
            else if (requestCode == loadImageByGallery) {
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Only the DATA column is requested, and its value is the file path of the
                    // chosen image.
                    Cursor cursor = cr.query(uri, proj, null, null, null);
                    cursor.moveToFirst();//重要，一定要加这一句，否则找不到
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    // A gallery original is only read; the larger copy below is written under
                    // ImageName in the app's folder, not over the picked file.
                    picPath = cursor.getString(columnIndex);
                    cursor.close();
                }
            }

            // 获得图片并存入SD卡
            if (!ImageName.equals("") && picPath != null && !picPath.equals("")) {

                // 获得缩略图
                BitmapFactory.Options o3 = new BitmapFactory.Options();
                // The first pass reads only the dimensions, so the sample size can be worked out
                // before the real decode.
                o3.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, no bitmap is returned, so sourcePic stays null
                // until the 800 decode below.
                sourcePic = BitmapFactory.decodeFile(picPath, o3);
                o3.inSampleSize = ImageObject.CalculateInSampleSize(o3, 150);
                o3.inJustDecodeBounds = false;

                thumbPic = BitmapFactory.decodeFile(picPath, o3);
                // Turned by the angle ImageObject.GetDegree reports for the file, so the preview
                // has the same orientation as the stored copy.
                thumbPic = ImageObject.Rotate(ImageObject.GetDegree(picPath),thumbPic);
                // This name differs from ImageName, so the camera original at ImagePath + ImageName
                // is still intact for the 800-sized decode below. The thumbnail itself stays in
                // thumbPic for the preview.
                File file2 = FileObject.Create(ImagePath,"thumb_" + getString(R.string.config_forum_post_upload_pic_source_file_name) + Integer.toString(nowPhotoNumber) + "." + getString(R.string.config_forum_post_upload_pic_file_extensions));
                FileOutputStream o2;
                try {
                    o2 = new FileOutputStream(file2);
                    if (thumbPic.compress(Bitmap.CompressFormat.JPEG, 100, o2)) {
                        o2.flush();
                        o2.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 获得原图
                BitmapFactory.Options o1 = new BitmapFactory.Options();
                // o1 is a fresh Options object, so the bounds are read again before its sample
                // size is computed for the 800 target.
                o1.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picPath, o1);
                o1.inSampleSize = ImageObject.CalculateInSampleSize(o1, 800);
                o1.inJustDecodeBounds = false;

                // For a camera shot, picPath equals ImagePath + ImageName, so the original is
                // decoded here and then overwritten below with the downsized, rotated copy.
                sourcePic = BitmapFactory.decodeFile(picPath, o1);
                sourcePic = ImageObject.Rotate(ImageObject.GetDegree(picPath),sourcePic);
                File file1 = FileObject.Create(ImagePath, ImageName);
                try {
                    o2 = new FileOutputStream(file1);
                    // The picture is recorded only when this compress succeeds; on failure or an
                    // exception the counter stays the same, and the next photo reuses the same
                    // file names.
                    if (sourcePic.compress(Bitmap.CompressFormat.JPEG, 100, o2)) {
                        o2.flush();
                        o2.close();

                        // Each entry is a two-item list: index 0 holds "img" plus the number and
                        // index 1 the saved path, which the cancel button matches on.
                        List picImg = new ArrayList();
                        picImg.add(0, "img" + nowPhotoNumber);
                        picImg.add(1, ImagePath + ImageName);
                        picImgArrayList.add(picImg);
                        // The preview shows the current thumbPic, so this must run before another
                        // result replaces that field.
                        AddToHorizontalScrollView(ImagePath + ImageName);
                        // Incremented last, so the next capture and thumbnail get new names; after
                        // two photos the next is number 2.
                        nowPhotoNumber++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * r 添加图片到HorizontalScrollView
     * @param PicPath 图片路径
     */
    private void AddToHorizontalScrollView(final String PicPath) {
        LayoutInflater nLayoutInflater = LayoutInflater.from(ForumPostCreateGen.this);
        View nView = nLayoutInflater.inflate(R.layout.forum_post_create_pic_list_item, null, false);
        ImageView ivPicTag = (ImageView) nView.findViewById(R.id.ivPic);
        // The image comes from the thumbPic field, not from PicPath, which serves only as the key
        // for removal.
        ivPicTag.setImageBitmap(thumbPic);

        Button btnCancel = (Button) nView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the view two levels above the button, cast to LinearLayout, as the
                // preview item.
                llSelectedPics.removeView((LinearLayout)v.getParent().getParent());
                // Only the first entry whose saved path matches is removed; the files on external
                // storage are not deleted.
                for (int i = 0; i < picImgArrayList.size(); i++) {
                    if (PicPath.equals(picImgArrayList.get(i).get(1))) {
                        picImgArrayList.remove(i);
                        break;
                    }
                }
            }
        });

        llSelectedPics.addView(nView);//添加到容器中
    }

    /**
     * r 页面销毁的时候调用，释放图片
     */
    @Override
    protected void onDestroy() {

        // 释放图片
        ImageObject.DestoryBitmap(sourcePic);
        // Only the most recently decoded pair is referenced here; earlier thumbnails remain
        // referenced by their preview ImageViews.
        ImageObject.DestoryBitmap(thumbPic);

        super.onDestroy();
    }
    /**
     * Both fields are reassigned on each picture result, and thumbPic is read by
     * AddToHorizontalScrollView right after it is set.
     */
    Bitmap sourcePic;
    Bitmap thumbPic;
    /**
     * r 确认给某话题创建一个回复帖子
     * @param forumTopicId 要回复的话题Id
     */
    private void ConfirmToCreateForumPost(int forumTopicId)
    {
        // The title is trimmed, so a whitespace-only title is rejected; the content below is not
        // trimmed, so whitespace-only content passes.
        String title= txtForumPostTitle.getText().toString().trim();
        if (title == null || title.equals("")) {
            new ToastUtil(ForumPostCreateGen.this, "请输入标题");
            return;
        }

        String content=txtForumPostContent.getText().toString();
        if (content.equals("")) {
            new ToastUtil(ForumPostCreateGen.this, "请输入内容");
            return;
        }

        String siteUrl = getString(R.string.config_site_url);
        Site site = new Site() ;
        // parseInt throws NumberFormatException if config_site_id is not a plain integer string.
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);
        // 创建用于操作网络的句柄
        ForumPostCreateHandler handler = new ForumPostCreateHandler();

        // The handler is built on the UI thread inside a click, so its messages are delivered on
        // the UI thread, where the toasts and finish calls are allowed.
        ForumPostData forumPostData = new ForumPostData(handler) ;
        forumPostData.setSite(site);
        forumPostData.setUser(user);

        ForumPostBean forumPost = new ForumPostBean() ;
        forumPost.setSiteId( site.getSiteId());
        forumPost.setUserId(user.getUserId());
        forumPost.setForumId(forumTopic.getForumId());
        forumPost.setForumTopicId(forumTopicId);
        forumPost.setForumPostTitle(title);
        forumPost.setForumPostContent(content);
        forumPostData.setForumPost(forumPost);
        // Entries go over in the order the photos were added, minus any cancelled in the preview
        // row.
        forumPostData.setPicImgArrayList(picImgArrayList);

        // 开始提交操作
        forumPostData.GetDataFromHttp(ForumPostDataOperateType.Create);
    }

    //endregion

    //region ForumPostCreateHandler

    /**
     * r 帖子创建的Handler
     */
    private class ForumPostCreateHandler extends Handler {
        /**
         * r 处理消息
         */
        @Override
        public void dispatchMessage(Message msg) {
            // 消息代号
            int code = msg.what;

            // 会员检验失败
            if (code == -11)
            {
                // Overriding dispatchMessage rather than handleMessage bypasses message callbacks,
                // so every message goes through this code check; -11 means the user check failed.
                new ToastUtil(ForumPostCreateGen.this, "会员检验失败,帐号或密码错误");
            }
            // 参数错误
            else if (code == -10)
            {
                new ToastUtil(ForumPostCreateGen.this, "会员检验失败,参数错误");
            }
            // 处理成功
            else if (code == 1)
            {
                new ToastUtil(ForumPostCreateGen.this, "提交成功");
                // Result code 1 tells the caller that a post was created; every other code only
                // shows a toast and keeps the form open for another try.
                setResult(1);
                finish();
            }
            // 处理出错
            else if (code == -5)
            {
                new ToastUtil(ForumPostCreateGen.this, "出错，返回");
            }
            // 编号出错
            else if (code == -4)
            {
                new ToastUtil(ForumPostCreateGen.this, "编号出错");
            }
            else
            {
                // Codes with no branch, including 0, are only printed.
                System.out.println("nothing to do");
            }
            return;
        }
    }

    //endregion
}
