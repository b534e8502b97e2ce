/*
 * Collects a comment from the user in a bottom-anchored dialog and submits it for the item named
 * in the fragment arguments. onCreate loads the signed-in User from shared preferences and fetches
 * the input-method service. onCreateView then reads the arguments, finds the views and wires the
 * listeners, in that order, because the view setup depends on isShowEmoji and the listeners depend
 * on the views. An emoji panel in emoji_frame and the soft keyboard take turns: showing one hides
 * the other. Submitting builds a Site and a Comment, hands them to CommentData with a
 * CommentCreateHandler, and closes the dialog at once; the handler later turns the result code
 * into a message.
 */
package com.alleto.LoudiInHand.Gen.Comment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alleto.LoudiInHand.Gen.Emotion.fragment.EmotionMainFragment;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Comment.Comment;
import sense.support.v1.DataProvider.Comment.CommentData;
import sense.support.v1.DataProvider.Comment.CommentDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class CommentCreateDialog extends DialogFragment {

    private View rootView;
    private TextView btnCommentCreate;
    private TextView btnCommentCancel;
    private TextView txtCommentContent;
    private FrameLayout emojiFrame;
    private LinearLayout layout;
    private ImageView emojiBtn;//表情按键
    /**
     * Host activity, captured in onCreate; it also receives the result code after a successful
     * submit.
     */
    private FragmentActivity _context;
    private User user;
    /**
     * Argument flag: 0, the default when absent, hides the emoji panel and opens the keyboard; any
     * other value leaves the panel's visibility as the layout sets it.
     */
    private int isShowEmoji = 0;
    private EmotionMainFragment emotionMainFragment;//表情布局
    private InputMethodManager mInputManager;//软键盘管理类

    /**
     * 评论内容
     **/
    private int tableId;
    /**
     * Identifies the target item; both tableId and tableType must be above 0, or the submit button
     * closes the dialog without sending.
     */
    private int tableType;
    private int channelId;
    /**
     * commentType defaults to 1 when the arguments lack comment_type; channelId defaults to 0.
     */
    private int commentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this.getActivity();
        UserData userData = new UserData(null);
        user = userData.GetUserFromSharedPreferences(_context);
        // setStyle has to run before DialogFragment creates its dialog, which is why it sits in
        // onCreate and not in the view callbacks.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentCreateDialogStyle);
        // 获取输入法管理器
        mInputManager = (InputMethodManager) _context.getSystemService(_context.INPUT_METHOD_SERVICE);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog is built, so it is set up here: pinned to the
        // bottom, full width and as tall as its content, with the dialog's own animation.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CommentCreateDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comment_create, container);
        initParams();
        initViews();
        initListener();
        return rootView;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tableId = bundle.getInt("table_id");
            tableType = bundle.getInt("table_type");
            commentType = bundle.getInt("comment_type", 1);
            channelId = bundle.getInt("channel_id");
            isShowEmoji = bundle.getInt("is_show_emoji");
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        layout = (LinearLayout) rootView.findViewById(R.id.comment_create_layout);
        btnCommentCreate = (TextView) rootView.findViewById(R.id.btnCommentCreate);
        txtCommentContent = (TextView) rootView.findViewById(R.id.txtCommentContent);
        emojiFrame = (FrameLayout) rootView.findViewById(R.id.emoji_frame);
        emojiBtn = (ImageView) rootView.findViewById(R.id.emoji_btn);
        if (isShowEmoji == 0) {
            emojiFrame.setVisibility(View.GONE);
            txtCommentContent.setFocusable(true);
            txtCommentContent.setFocusableInTouchMode(true);
            // The short delay lets the field reach the window and take focus before the keyboard
            // is requested; showSoftInput on a view that is not yet attached tends to do nothing.
            txtCommentContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mInputManager != null) {
                        txtCommentContent.requestFocus();
                        mInputManager.showSoftInput(txtCommentContent, 0);
                    }
                }
            }, 100);
        }

        initEmotionMainFragment();
    }


    /**
     * Embeds the emoji picker in emoji_frame through the child fragment manager and binds it to
     * the text field, so picked emoji land in that field. It runs whatever isShowEmoji is; only
     * the frame's visibility decides whether the picker shows.
     */
    public void initEmotionMainFragment() {
        // 构建传递参数
        Bundle bundle = new Bundle();
        // 创建表情实例
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // 绑定主内容编辑框
        emotionMainFragment.bindToContentView(txtCommentContent);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.emoji_frame, emotionMainFragment);
        // 加入回退栈
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Clicks inside the panel only show a hint; closing is left to touches outside the window.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(_context, "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
            }
        });
        emojiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputManager != null) {
                    // Toggle: an open panel gives way to the keyboard, and a closed panel opens
                    // while the keyboard is hidden, with focus kept on the field either way.
                    if (emojiFrame.isShown()) {
                        //如果开始是显示表情则隐藏
                        emojiFrame.setVisibility(View.GONE);
                        txtCommentContent.requestFocus();
                        mInputManager.showSoftInput(txtCommentContent, 0);
                    } else {
                        //如果开始是隐藏表情则显示，并隐藏软键盘
                        emojiFrame.setVisibility(View.VISIBLE);
                        txtCommentContent.requestFocus();
                        mInputManager.hideSoftInputFromWindow(txtCommentContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // Tapping the field while the panel is open swaps back to the keyboard; returning false
        // lets the field still handle the touch itself, such as placing the cursor.
        txtCommentContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiFrame.isShown()) {
                        //改为软件盘显示时关闭表情
                        emojiFrame.setVisibility(View.GONE);
                        txtCommentContent.requestFocus();
                        mInputManager.showSoftInput(txtCommentContent, 0);
                    }
                }
                return false;
            }
        });

        btnCommentCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: table_id 12 with table_type 0 fails this check, so the dialog closes
                // and nothing is sent.
                if (tableId > 0 && tableType > 0) {
                    ConfirmToCreateComment();
                } else {
                    dismiss();
                    ToastUtil toast = new ToastUtil(_context.getApplicationContext(), "参数错误");
                    dismiss();
                }
            }
        });
    }

    /**
     * 确认提交评论(创建)
     */
    private void ConfirmToCreateComment() {

        // Only exactly empty text is refused; content made only of spaces passes and is sent.
        if (txtCommentContent.getText().toString().equals("")) {
            ToastUtil toast = new ToastUtil(_context, "请输入内容");
            return;
        }
        ToastUtil toast = new ToastUtil(_context.getApplicationContext(), "提交评论中...");
        // This first CommentData has no handler and serves only to clear the cache; the request
        // below uses a second instance that carries the handler.
        CommentData cData = new CommentData(null);
        cData.clearDirCache();
        // 取得当前网站信息 站点地址
        String siteUrl = getString(R.string.config_site_url);
        Site site = new Site();
        // The site id comes from a string resource; a value that is not a whole number throws
        // NumberFormatException here.
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        CommentCreateHandler commentCreateHandler = new CommentCreateHandler();
        cData = new CommentData(commentCreateHandler);
        cData.setSite(site);
        cData.setUser(user);
        Comment comment = new Comment();
        comment.setSiteId(site.getSiteId());
        comment.setChannelId(channelId);

        // Guest name, guest email and subject are sent as empty strings; the author is identified
        // through the User set on cData.
        comment.setGuestName("");
        comment.setGuestEmail("");

        comment.setTableType(tableType);
        comment.setTableId(tableId);
        comment.setCommentType(commentType);
        comment.setSubject("");
        comment.setContent(txtCommentContent.getText().toString());

        cData.setComment(comment);
        // The request is sent and the dialog closed without waiting; the outcome arrives later on
        // CommentCreateHandler.
        cData.GetDataFromHttp(CommentDataOperateType.Create);
        dismiss();
    }

    /**
     * Overrides dispatchMessage, so every message goes straight to this switch rather than through
     * handleMessage or any Runnable posted to it. Code 1 means success and sets the activity
     * result to 1; -6, -10 and -11 map to the error texts below; any other code only prints a
     * line.
     */
    private class CommentCreateHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //提交成功
                    ToastUtil tshow = new ToastUtil(_context.getApplicationContext(), "提交成功");
                    _context.setResult(1);
                    break;
                case -6:
                    //出错，返回
                    ToastUtil toast = new ToastUtil(_context, "出错，返回");
                    break;

                case -10:
                    //会员检验失败,参数错误
                    ToastUtil eShow = new ToastUtil(_context, "会员检验失败,参数错误");
                    break;
                case -11:
                    //会员检验失败,帐号或密码错误
                    ToastUtil pShow = new ToastUtil(_context, "会员检验失败,帐号或密码错误");
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }


        }
    }

}
