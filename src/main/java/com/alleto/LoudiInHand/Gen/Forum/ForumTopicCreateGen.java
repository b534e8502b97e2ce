/*
 * Creates a forum topic together with its first post and optional pictures, and is usable only by
 * a logged-in user. Each picture, whether from the camera or the gallery, is processed in
 * onActivityResult into a small thumbnail file and a larger image file, both numbered by
 * nowPhotoNumber. The large file's path is recorded in picImgArrayList, and a preview with a
 * cancel button is added to llSelectedPics. Submitting first creates the topic through
 * ForumTopicData. ForumTopicCreateHandler then creates the post through ForumPostData with the
 * same title, content and picture list once a positive topic id comes back. ForumPostCreateHandler
 * finishes with result code 1 on success.
 */
package com.alleto.LoudiInHand.Gen.Forum;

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

import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sense.support.v1.DataProvider.Forum.Forum;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostBean;
import sense.support.v1.DataProvider.Forum.ForumPostData;
import sense.support.v1.DataProvider.Forum.ForumPostDataOperateType;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import sense.support.v1.DataProvider.Forum.ForumTopicData;
import sense.support.v1.DataProvider.Forum.ForumTopicDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.Tools.FileObject;
import sense.support.v1.Tools.ImageObject;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

/**
 * 创建论坛主题演示
 *
 */
public class ForumTopicCreateGen extends BaseGen {
    private User user;
    private TextView txtForumTopicTitle;
    private TextView txtForumTopicContent;
    private Forum forum;
    private TextView txtForumTopicCreate;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera, the gallery and
     * the login flow apart by these values.
     */
    private int loadImageByCamera = 1;//调用手机相机 拍得的图片
    private int loadImageByGallery = 2;//调用手机相册 选取的图片
    private int userLogin = 3;//用户登录
    private Button btnTakeNewPhoto;
    /**
     * Latest large image; sourcePic and thumbPic are reassigned for each picture, and only the
     * last ones are released in onDestroy.
     */
    Bitmap sourcePic;
    /**
     * Thumbnail of the picture being processed; AddToHorizontalScrollView reads this field, so it
     * must be set before that call.
     */
    Bitmap thumbPic;
    private LinearLayout llSelectedPics;//用于放置 拖动 查看选中的图片的ScrollView控件
    /**
     * Goes into every file name and rises only after a large image is saved. A failed attempt
     * therefore reuses the number and overwrites its files; for example, the first success writes
     * prefix0 and prefix_thumb0, and the next uses 1.
     */
    private int nowPhotoNumber = 0;//当前拍得的照片序号
    /**
     * Each entry is a two-item list: index 0 holds the key "img" plus the number, and index 1
     * holds the full path of the large file; the whole list is later handed to ForumPostData.
     */
    private List<List> picImgArrayList = new ArrayList<>();
    private Button btnSelectPicFromGallery;
    private TextView titleTxt;
    private ImageView backBtn;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserData(null).GetUserFromSharedPreferences(this);
        // A stored user counts as logged in only when its id is positive.
        if ( user != null && user.getUserId() > 0)  {
            setContentView(R.layout.forum_topic_create);
            initView();
            initListener();
            initParamData();
            LoadData();
        }
        else {
            Intent i = new Intent(this, UserLoginGen.class);
            Bundle bundle = new Bundle();
            // The login screen receives the topic list class name under the key sourceClassName.
            bundle.putString("sourceClassName","com.alleto.LoudiInHand.Gen.Forum.ForumTopicListGen");
            i.putExtras(bundle);
            startActivity(i);
            // In this branch no layout or listeners were set up, so the activity closes at once.
            finish();
        }
    }

    private void initView() {
        txtForumTopicTitle = (TextView)findViewById(R.id.txtForumTopicTitle);
        txtForumTopicContent = (TextView)findViewById(R.id.txtForumTopicContent);

        txtForumTopicCreate = (TextView)findViewById(R.id.txtForumTopicCreate);

        btnTakeNewPhoto = (Button)findViewById(R.id.btnTakeNewPhoto);
        llSelectedPics = (LinearLayout)findViewById(R.id.llSelectedPics);
        btnSelectPicFromGallery = (Button)findViewById(R.id.btnSelectPicFromGallery);
        titleTxt = (TextView)findViewById(R.id.title_txt);
        backBtn = (ImageView)findViewById(R.id.back_btn);
    }

    private void initListener() {
        txtForumTopicCreate.setOnClickListener(
            new TextView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmToCreateForumTopic();
                }
            }
        );

        btnTakeNewPhoto.setOnClickListener(
            new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera output file lives on external storage, so without it no photo is
                    // taken.
                    if (CheckExternalStorage() == false) {
                        Toast.makeText(ForumTopicCreateGen.this,"没有检查到存储卡，不能拍摄照片",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        /**
                         * 启动Android手机相机
                         */
                        File fileUri = FileObject.Create(Environment.getExternalStorageDirectory().getPath() + getString(R.string.config_forum_post_upload_pic_file_path) ,
                            getString(R.string.config_forum_post_upload_pic_source_file_name) + Integer.toString(nowPhotoNumber) + "." + getString(R.string.config_forum_post_upload_pic_file_extensions));
                        Uri imageUri = Uri.fromFile(fileUri);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, loadImageByCamera);//启动 Activity 并传递值 requestCode 作为本次 Activity 请求的唯一标识
                    }
                }
            }
        );

        btnSelectPicFromGallery = (Button)findViewById(R.id.btnSelectPicFromGallery);
        btnSelectPicFromGallery.setOnClickListener(
            new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 启动Android手机相册
                     */
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, loadImageByGallery);//启动 Activity 并传递值 requestCode 作为本次 Activity 请求的唯一标识
                }
            }
        );

        backBtn.setOnClickListener(
            new ImageView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }
        );
    }

    private void initParamData() {

    }

    private void LoadData() {
        // The forum comes from the application object, and its id is placed on both the topic and
        // the post.
        forum = ((AppApplication)getApplicationContext()).getCurrentForum();
    }

    /**
     * 响应 启动手机相机（或相册）返回的结果
     * */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the camera or gallery are processed; cancelled results and
        // the login request code do nothing.
        if (resultCode == ForumTopicCreateGen.RESULT_OK && requestCode != userLogin) {
            //保存照片到手机
            String savePicFolder = Environment.getExternalStorageDirectory() + getString(R.string.config_forum_post_upload_pic_file_path);
            String savePicFileNameWithExt = getString(R.string.config_forum_post_upload_pic_source_file_name) + Integer.toString(nowPhotoNumber) + "." + getString(R.string.config_forum_post_upload_pic_file_extensions);
            String picPath = "";

            // For the camera the source is the very file the capture intent was told to write.
            if (requestCode == loadImageByCamera) {//调用相机 得到的结果
                picPath = savePicFolder + savePicFileNameWithExt;
            } else if (requestCode==loadImageByGallery) {//调用相册 得到的结果
                if (data!=null) {
                    // The picked content URI is turned into a file path through the MediaStore
                    // DATA column of its first row.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = { MediaStore.Images.Media.DATA };
                    Cursor c = getContentResolver().query(selectedImage,filePathColumns,null,null,null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);

                    picPath = c.getString(columnIndex);
                    c.close();
                }
            }

            // Processing goes on only when a path was resolved; a gallery result without data
            // leaves picPath empty and is skipped.
            if (!savePicFileNameWithExt.equals("") && picPath!=null && !picPath.equals("")) {
                //---生成缩略图
                BitmapFactory.Options thumbnailOption = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without loading pixels, so
                // sourcePic is null at this point.
                thumbnailOption.inJustDecodeBounds = true;
                sourcePic = BitmapFactory.decodeFile(picPath, thumbnailOption);
                //采样率
                int scale = ImageObject.CalculateInSampleSize(thumbnailOption, 150);
                //使用获取到的inSampleSize再次解析图片
                thumbnailOption.inSampleSize = scale;
                thumbnailOption.inJustDecodeBounds = false;
                thumbPic = BitmapFactory.decodeFile(picPath, thumbnailOption);
                // Rotated by the angle ImageObject.GetDegree reads from the source file.
                thumbPic = ImageObject.Rotate(ImageObject.GetDegree(picPath), thumbPic);
                // The thumbnail name puts _thumb before the number, so it does not collide with
                // the large file.
                File file = FileObject.Create(savePicFolder , getString(R.string.config_forum_post_upload_pic_source_file_name) + "_thumb" + Integer.toString(nowPhotoNumber) + "." + getString(R.string.config_forum_post_upload_pic_file_extensions));
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 100; the size reduction comes only from sampling.
                    if(thumbPic.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        out.flush();
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //---生成高分辨率的 大图
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(picPath, option);
                //采样率
                scale = ImageObject.CalculateInSampleSize(option, 800);
                //使用获取到的inSampleSize再次解析图片
                option.inSampleSize = scale;
                option.inJustDecodeBounds = false;
                sourcePic = BitmapFactory.decodeFile(picPath, option);
                sourcePic = ImageObject.Rotate(ImageObject.GetDegree(picPath), sourcePic);
                // Same folder and name as the camera output path, so for a camera shot the
                // processed image replaces the captured file.
                file = FileObject.Create(savePicFolder , savePicFileNameWithExt);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    if(sourcePic.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        out.flush();
                        out.close();
                        // The picture is recorded and shown only after its large file has been
                        // written.
                        List newImg = new ArrayList();
                        newImg.add(0, "img" + nowPhotoNumber);
                        newImg.add(1, savePicFolder + savePicFileNameWithExt);
                        picImgArrayList.add(newImg);
                        // Uses the thumbnail field set just above for the preview.
                        AddToHorizontalScrollView(savePicFolder + savePicFileNameWithExt);//将手机拍得的图片添加到ScrollView中


                        // Moves to the next number so the next picture gets new file names.
                        nowPhotoNumber++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 将手机拍得的图片添加到ScrollView中的方法
     * @param filePathFileName 手机拍得的图片的被压缩后保存的文件全路径和文件名
     */
    private void AddToHorizontalScrollView(final String filePathFileName) {
        View layoutView = LayoutInflater.from(this).inflate(R.layout.forum_topic_create_pic_list_item, null, false);
        ImageView imgView = (ImageView)layoutView.findViewById(R.id.ivPic);
        // The preview shows the thumbPic current at the moment of this call.
        imgView.setImageBitmap(thumbPic);

        //---当用户点击了某一张已经选中的图片后取消它的选中状态
        Button btnCancel = (Button)layoutView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(
            new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's grandparent must be the item's root LinearLayout. The preview
                    // and its entry in picImgArrayList are removed.
                    llSelectedPics.removeView((LinearLayout) v.getParent().getParent());
                    // Entries are matched by full path; each path carries a different number, so
                    // the break stops after the one matching entry.
                    for (int i = 0; i < picImgArrayList.size(); i++) {
                        if (filePathFileName.equals(picImgArrayList.get(i).get(1))) {
                            picImgArrayList.remove(i);
                            break;
                        }
                    }
                }
            }
        );

        llSelectedPics.addView(layoutView);
    }

    @Override
    protected void onDestroy() {
        // Releases the last processed bitmaps before the base class tears down the activity.
        ImageObject.DestoryBitmap(sourcePic);
        ImageObject.DestoryBitmap(thumbPic);
        super.onDestroy();
    }

    /**
     * 确认创建论坛主题
     */
    private void ConfirmToCreateForumTopic() {
        // The title is trimmed, while the content below is checked untrimmed, so only a completely
        // empty content field is rejected.
        String forumTopicTitle = this.txtForumTopicTitle.getText().toString().trim();
        if (forumTopicTitle==null || forumTopicTitle.equals("") ) {
            new ToastUtil(this,"请输入标题");
        }
        else if (this.txtForumTopicContent.getText().toString().equals("")) {
            new ToastUtil(this,"请输入内容");
        }
        else {
            String siteUrl = getString(R.string.config_site_url);
            Site site = new Site();
            // The site id comes from a string resource, and parseInt throws if it is not numeric.
            site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
            site.setSiteUrl(siteUrl);

            // Created on the UI thread by the click handler, so its dispatchMessage runs on the
            // main looper.
            ForumTopicCreateHandler handler = new ForumTopicCreateHandler();
            ForumTopicData forumTopicData = new ForumTopicData(handler);
            forumTopicData.setSite(site);
            forumTopicData.setUser(user);

            ForumTopicBean forumTopic = new ForumTopicBean();
            forumTopic.setSiteId(site.getSiteId());
            forumTopic.setUserId(user.getUserId());
            forumTopic.setForumId(forum.getForumId());
            forumTopic.setForumTopicTitle(forumTopicTitle);

            forumTopicData.setForumTopic(forumTopic);
            // The result comes back through the handler as msg.what, with the created topic in
            // msg.obj on success.
            forumTopicData.GetDataFromHttp(ForumTopicDataOperateType.Create);
        }

    }

    /**
     * 创建论坛主题的 Handler 对象
     */
    private class ForumTopicCreateHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // 1 means success; the listed negative codes show a toast, and any other code only
            // prints a line.
            switch (msg.what) {
                case 1:
                    ForumTopicBean returnForumTopic = (ForumTopicBean) msg.obj;
                    int forumTopicId = returnForumTopic.getForumTopicId();
                    // A topic id of 0 or less stops the flow silently, with no post created and no
                    // toast.
                    if (forumTopicId > 0) {
                        //---创建 论坛帖子：仅当 论坛主题成功创建之后才可以创建 帖子
                        CreateForumPost(forumTopicId);
                    }
                    break;
                case -11:
                    new ToastUtil(ForumTopicCreateGen.this,"会员检验失败,帐号或密码错误");
                    break;
                case -5:
                    new ToastUtil(ForumTopicCreateGen.this,"出错，返回");
                    break;
                case -10:
                    new ToastUtil(ForumTopicCreateGen.this,"会员检验失败,参数错误");
                    break;
                case -4:
                    new ToastUtil(ForumTopicCreateGen.this,"编号出错");
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }

    /**
     * 创建论坛帖子
     */
    private void CreateForumPost(int forumTopicId) {
        // Fields are read again here, so edits made while the topic request was running go into
        // the post.
        String forumPostTitle = this.txtForumTopicTitle.getText().toString().trim();
        if (forumPostTitle == null || forumPostTitle.equals("") ) {
            new ToastUtil(this,"请输入标题");
        }
        else {
            String forumPostContent = this.txtForumTopicContent.getText().toString();
            if (forumPostContent.equals("")) {
                new ToastUtil(this,"请输入内容");
            }
            else {
                String siteUrl = getString(R.string.config_site_url);
                Site site = new Site();
                site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
                site.setSiteUrl(siteUrl);

                ForumPostCreateHandler handler = new ForumPostCreateHandler();
                ForumPostData forumPostData = new ForumPostData(handler);
                forumPostData.setSite(site);
                forumPostData.setUser(user);

                ForumPostBean forumPost = new ForumPostBean();
                forumPost.setSiteId(site.getSiteId());
                forumPost.setUserId(user.getUserId());
                forumPost.setForumId(forum.getForumId());
                // Links the post to the topic just created.
                forumPost.setForumTopicId(forumTopicId);
                forumPost.setForumPostTitle(forumPostTitle);
                forumPost.setForumPostContent(forumPostContent);

                forumPostData.setForumPost(forumPost);
                // Hands over the picture entries collected so far, as key and path pairs.
                forumPostData.setPicImgArrayList(picImgArrayList);
                forumPostData.GetDataFromHttp(ForumPostDataOperateType.Create);
            }
        }

    }

    /**
     * 创建论坛帖子的 Handler 对象
     */
    private class ForumPostCreateHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    new ToastUtil(ForumTopicCreateGen.this,"提交成功");
                    // Result code 1 tells the launching activity that the topic and post were
                    // created.
                    setResult(1);
                    finish();
                    break;
                // Same error codes and messages as the topic handler.
                case -11:
                    new ToastUtil(ForumTopicCreateGen.this,"会员检验失败,帐号或密码错误");
                    break;
                case -5:
                    new ToastUtil(ForumTopicCreateGen.this,"出错，返回");
                    break;
                case -10:
                    new ToastUtil(ForumTopicCreateGen.this,"会员检验失败,参数错误");
                    break;
                case -4:
                    new ToastUtil(ForumTopicCreateGen.this,"编号出错");
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }
}
