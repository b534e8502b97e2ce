/*
 * Shows a top-anchored, full-width dialog with a radio group of seven font levels. It preselects
 * the level that matches the size stored in the "FONT_SIZE" preferences, and reports a new size to
 * an OnFontChangeListener when the user picks another level. Levels map to even sizes from 14 to
 * 26, where level n gives 12 + 2n. onCreateView builds the views and sets the selection before the
 * change listener is attached, and onActivityCreated then positions the window.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.alleto.LoudiInHand.R;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

public class FontSelectDialog extends DialogFragment {
    /**
     * The activity is captured in onCreateView and read in onActivityCreated, which works because
     * the fragment lifecycle calls onCreateView first.
     */
    private Context _context;
    private RadioGroup fontLevelGroup;
    private View rootView;
    /**
     * Receives the sizes the user picks; while it is null, a selection still changes the radio
     * group but nothing is reported.
     */
    private OnFontChangeListener listener;
    private PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置样式
        setStyle(STYLE_NORMAL, R.style.FontSelectDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With TOP gravity the y attribute is an offset from the top edge, so the dialog sits
        // FormatObject.DipToPx(_context, 40) below the top; setAttributes applies that offset
        // along with the full-width, wrap-height layout.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        attributes.y = FormatObject.DipToPx(_context, 40);

        window.setAttributes(attributes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _context = this.getActivity();
        // This inflation is replaced inside initViews, so the view returned below is the one built
        // there. initConfig runs before initListener because check() fires the checked-change
        // callback, and with no listener attached yet the stored size is not reported back as a
        // user choice.
        rootView = inflater.inflate(R.layout.font_select_dialog, container);
        //初始化视图
        initViews();
        //初始化配置
        initConfig();
        //初始化监听
        initListener();
        return rootView;
    }

    private void initViews() {
        // Inflated without a parent; it overwrites rootView, so fontLevelGroup and the returned
        // view both come from this inflation.
        rootView = LayoutInflater.from(_context).inflate(R.layout.font_select_dialog, null);
        fontLevelGroup = (RadioGroup) rootView.findViewById(R.id.font_level_group);
    }

    private void initListener() {
        // Each level id maps to a size two points above the previous one, from font_level_1 giving
        // 14 to font_level_7 giving 26; any other id is ignored.
        fontLevelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    switch (checkedId) {
                        case R.id.font_level_1:
                            listener.onFontChanged(14);
                            break;
                        case R.id.font_level_2:
                            listener.onFontChanged(16);
                            break;
                        case R.id.font_level_3:
                            listener.onFontChanged(18);
                            break;
                        case R.id.font_level_4:
                            listener.onFontChanged(20);
                            break;
                        case R.id.font_level_5:
                            listener.onFontChanged(22);
                            break;
                        case R.id.font_level_6:
                            listener.onFontChanged(24);
                            break;
                        case R.id.font_level_7:
                            listener.onFontChanged(26);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    //初始化选中配置
    private void initConfig() {
        // The fallback is level 3 (18): a stored size outside 14, 16, ..., 26, such as 15, selects
        // it, while a missing preference reads as 20 and selects level 4.
        int fontSize = GetFontPreferences();
        int checkId = R.id.font_level_3;
        switch (fontSize) {
            case 14:
                checkId = R.id.font_level_1;
                break;
            case 16:
                checkId = R.id.font_level_2;
                break;
            case 18:
                checkId = R.id.font_level_3;
                break;
            case 20:
                checkId = R.id.font_level_4;
                break;
            case 22:
                checkId = R.id.font_level_5;
                break;
            case 24:
                checkId = R.id.font_level_6;
                break;
            case 26:
                checkId = R.id.font_level_7;
                break;
            default:
                checkId = R.id.font_level_3;
                break;
        }
        // Fires the checked-change callback if one is attached, which is why initListener is
        // called after this.
        fontLevelGroup.check(checkId);
    }


    /*
     * 字体变换监听接口
     * */
    public interface OnFontChangeListener {
        void onFontChanged(int fontSize);
    }

    //设置字体变换监听
    public void setOnFontChangeListener(OnFontChangeListener listener) {
        // The callback reads this field at the moment of each selection, so it can be set before
        // or after the dialog is shown.
        this.listener = listener;
    }

    /*
    * 获取本地保存的字体大小
    * */
    public int GetFontPreferences() {
        // Needs the fragment to be attached, because getActivity() is dereferenced; key
        // "font_size" is read with 20 when absent, and this dialog only reads the value, never
        // writes it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FONT_SIZE", Context.MODE_PRIVATE);
        if (sharedPreferences != null)
            return sharedPreferences.getInt("font_size", 20); // 默认字体大小
        else
            return 20;
    }
}
