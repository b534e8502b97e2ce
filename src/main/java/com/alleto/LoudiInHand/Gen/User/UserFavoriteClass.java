/*
 * Saves one favorite record for the logged-in user. Create first checks UserInfoManager, and with
 * no user it opens the login activity. Otherwise it shows an in-progress toast and sends the
 * record's table id, table type, upload file id and title together with the user's account and
 * password. It then maps the returned result code to a toast message.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;

public class UserFavoriteClass {
    /**
     * The record to be saved; it is given in the constructor and read only when Create sends the
     * request.
     */
    private FavoriteBean _userFavorite;
    private UserFavoriteData userFavoriteData;
    private Context _context;
    private Button btnFavorite,btnLoginInUserFavorite;
    private TextView textTitle,textUserMobile,textUserPass;
    private ToastUtil toastObject;
    public UserFavoriteClass(Context context,FavoriteBean userFavoriteItem){
        this._context=context;
        this._userFavorite=userFavoriteItem;
    }
    public void Create(){
        UserBean userInfo= UserInfoManager.getInstance().getUserInfo();
        // A null user, or one whose id is zero or negative, counts as not logged in, so no request
        // is sent.
        if(userInfo==null||userInfo.getUserId()<=0){
            Intent intent=new Intent(_context, UserLoginGen.class);
            Bundle bundle=new Bundle();
            // Passes the fully qualified class name of the calling context under
            // "sourceClassName", for example the name of the activity that asked for the favorite.
            bundle.putString("sourceClassName",_context.getClass().getName());
            intent.putExtras(bundle);
            _context.startActivity(intent);
        }
        else {
            ToastUtil.show(_context, "正在收藏...");
            com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData.getInstance().userFavoriteCreate(_context,
                    UserInfoManager.getInstance().getUserAccount(),
                    UserInfoManager.getInstance().getUserPass(),
                    _userFavorite.getTableId(),
                    _userFavorite.getTableType(),
                    _userFavorite.getUserFavoriteUploadFileId(),
                    _userFavorite.getUserFavoriteTitle(),
                    new MasterCallback<CodeResponse>() {
                        @Override
                        public void success(CodeResponse responseData) {
                            // Result code 1 means saved, -12 means the record was already a
                            // favorite, and -11 means a wrong account or password. Codes -4, -5,
                            // -6 and -10 ask the user to contact an administrator. Any other code
                            // only prints a line to standard output.
                            switch (responseData.getResultCode()) {
                                case 1:
                                    ToastUtil.show(_context, "收藏成功");
                                    break;
                                case -4:
                                    ToastUtil.show(_context, "对应表数据错误，请联系管理员");
                                    break;
                                case -5:
                                    ToastUtil.show(_context, "数据库操作错误，请联系管理员");
                                    break;
                                case -6:
                                    ToastUtil.show(_context, "参数错误，请联系管理员");
                                    break;
                                case -10:
                                    ToastUtil.show(_context, "会员检验失败,参数错误，请联系管理员");
                                    break;
                                case -11:
                                    ToastUtil.show(_context, "会员检验失败,帐号或密码错误");
                                    break;
                                case -12:
                                    ToastUtil.show(_context, "您已经收藏过了");
                                    break;
                                default:
                                    System.out.println("nothing to do");
                                    break;
                            }
                        }

                        @Override
                        public void error(ApiException exception) {

                        }
                    });
        }


    }

}
