/*
 * Sends activity-participant requests on a pool thread and reports each outcome to an Android
 * Handler. The caller sets the site, user, activity and paging through the setters, then calls
 * GetDataFromHttp with an operation type. That call stores the type and hands this object to
 * ThreadPoolUtils, whose thread runs run(), which branches on the type. A list reply arrives as an
 * ActivityUserCollections with what set to the FINISH_GET ordinal. Create and delete replies
 * arrive as result codes in msg.what, which the nested enums decode with valueOf(int).
 */
package sense.support.v1.DataProvider.Activity;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.Tools.DeviceInfoHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 活动参加者相关操作
 *
 */
public class ActivityUserData extends BaseData implements Runnable {
    public void setSite(Site site) {
        Site = site;
    }

    public void setUser(User user) {
        User = user;
    }

    public void setActivity(Activity activity) {
        Activity = activity;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * run() reads these fields on the pool thread, so they must be set through the setters before
     * GetDataFromHttp is called.
     */
    private Site Site;
    private User User;
    private Activity Activity;
    private int PageIndex;
    private int PageSize;

    /**
     * 从http请求中获得数据的Handler
     **/
    private Handler MyHandler;
    /**
     * http操作类型
     **/
    private ActivityUserDataOperateType MyOperateType;

    /**
     * 此处可以多放几个构造回调handler的构造函数，以处理不同的情况
     *
     * @param myHandler 数据获取完成后的回调handler
     */
    public ActivityUserData(Handler myHandler) {
        // Replies from run() are posted to this handler through obtainMessage and sendMessage, so
        // they are handled on the handler's own thread.
        MyHandler = myHandler;
    }

    /***************************
     * 方法
     ***************************/
    /**
     * 发起活动参加者相关http请求
     *
     * @param myOperateType 操作类型
     */
    public void GetDataFromHttp(ActivityUserDataOperateType myOperateType) {
        // run() reads the type from this field rather than taking it as an argument, so one
        // instance carries one pending request.
        MyOperateType = myOperateType;
        ThreadPoolUtils.execute(this);
    }

    @Override
    public void run() {
        Map<String, Object> parameterList = new HashMap<String, Object>();
        // DeviceInfoHelper adds its shared entries to the map first. Create and delete then add
        // their own keys, and the map is passed to RunPost with the URL.
        DeviceInfoHelper.getInstance().attachForPublic(parameterList);

        if (MyOperateType == ActivityUserDataOperateType.GetList) {
            // A list needs a site URL and an activity id above 0. Otherwise run() returns without
            // posting any message. The paging values are not checked.
            if (Site.getSiteUrl() == null || Activity.getActivityId() <= 0)
                return;
            // With activity id 7, PageIndex 2 and PageSize 10, the query ends in
            // activity_id=7&p=2&ps=10. List parameters travel in the URL, while parameterList
            // holds only the shared entries.
            String httpUrl = Site.getSiteUrl()
                    + "/default.php?client=android&mod=activity_user&f=list&activity_id="
                    + Activity.getActivityId() + "&p=" + PageIndex + "&ps="
                    + PageSize;
            LogUtil.e("url", httpUrl);
            String resultJson = null;
            try {
                resultJson = RunPost(httpUrl, MyHandler, parameterList, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A null reply, including one after the encoding exception above, ends the task with
            // no message to the handler.
            if(resultJson==null) return;
            // Any exception while parsing or posting is turned into ERROR_GET, sent as its
            // ordinal.
            try {
                ActivityUserCollections resultCollections = new ActivityUserCollections();
                resultCollections.ParseJson(resultJson);

                Message msg = MyHandler.obtainMessage();
                // what holds an enum ordinal, so the handler has to compare it with
                // HttpClientStatus ordinal() values. obj holds the parsed collection.
                msg.what = HttpClientStatus.FINISH_GET.ordinal();
                msg.obj = resultCollections;
                MyHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                MyHandler
                        .sendEmptyMessage(HttpClientStatus.ERROR_GET.ordinal());
            }
        } else if (MyOperateType == ActivityUserDataOperateType.Create) {
            // Create requires a user id of 0 or more, a non-empty site URL and an activity id of 1
            // or more. Failing any check posts -15 and stops.
            if (User == null || User.getUserId() < 0 ||
                    Site == null || Site.getSiteUrl().length() < 1 ||
                    Activity == null || Activity.getActivityId() < 1) {
                MyHandler.sendEmptyMessage(ActivityUserCreateResultCode.ERROR_PARAMETER.value());
                return;
            }

            // Unlike the list call, create sends the activity id, account and password in
            // parameterList rather than in the URL.
            parameterList.put("activity_id", Activity.getActivityId());
            parameterList.put("UserAccount", User.getUserAccount());
            parameterList.put("UserPass", User.getUserPass());

            String httpUrl = Site.getSiteUrl()
                    + "/default.php?client=android&mod=activity_user&f=create";
            String result = null;
            try {
                result = RunPost(httpUrl, MyHandler, parameterList, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if(result==null) return;
            try {
                ActivityUser resultModel = new ActivityUser();
                // The int returned by ParseJsonForOne becomes msg.what for lookup with
                // ActivityUserCreateResultCode.valueOf. obj keeps the raw reply text.
                int resultCode = resultModel.ParseJsonForOne(result);
                Message msg = MyHandler.obtainMessage();
                msg.what = resultCode;
                msg.obj = result;
                MyHandler.sendMessage(msg);
            } catch (Exception e) {
                // An exception here is only logged, and the handler gets no message.
                e.printStackTrace();
            }
        } else if (MyOperateType == ActivityUserDataOperateType.Delete) {
            if (User == null || User.getUserId() < 0 ||
                    Site == null || Site.getSiteUrl().length() < 1 ||
                    Activity == null || Activity.getActivityId() < 1) {
                // The delete branch reuses the create enum's ERROR_PARAMETER, so a parameter
                // failure arrives as -15, not the -6 that ActivityUserDeleteResultCode defines.
                MyHandler.sendEmptyMessage(ActivityUserCreateResultCode.ERROR_PARAMETER.value());
                return;
            }
            parameterList.put("activity_id", Activity.getActivityId());
            parameterList.put("UserAccount", User.getUserAccount());
            parameterList.put("UserPass", User.getUserPass());

            String httpUrl = Site.getSiteUrl()
                    + "/default.php?client=android&mod=activity_user&f=delete";

            String result = null;
            try {
                result = RunPost(httpUrl, MyHandler, parameterList, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Unlike the other branches, an encoding failure here returns at once.
                return;
            }
            if(result==null) return;
            // resultCode starts at 0, so a reply whose result_code cannot be read is still posted,
            // as what 0, for which ActivityUserDeleteResultCode.valueOf returns null.
            int resultCode =0;
            try {
                JSONObject json=new JSONObject(result);
                resultCode = json.getInt("result_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // SUCCESS.value() is also 1, so every code is posted with its value unchanged. Delete
            // messages carry no obj.
            if(resultCode==1) resultCode=ActivityUserDeleteResultCode.SUCCESS.value();
            Message msg = MyHandler.obtainMessage();
            msg.what = resultCode;
            MyHandler.sendMessage(msg);
        }
    }

    /**
     * 创建参加者时，获得的result_code定义
     */
    public enum ActivityUserCreateResultCode {
        /**
         * 成功
         */
        SUCCESS {
            // Each constant overrides the abstract value() with its fixed result_code.
            // valueOf(int) below must list the same numbers, or that code maps to null.
            public int value() {
                return 1;
            }
        },
        /**
         * 表不存在
         */
        ERROR_TABLE {
            public int value() {
                return -4;
            }
        },
        /**
         * 数据库保存出错
         */
        ERROR_FAIL_DATABASE {
            public int value() {
                return -5;
            }
        },
        /**
         * 当前用户参数未找到
         */
        ERROR_USER_PARAMETER {
            public int value() {
                return -10;
            }
        },
        /**
         * 用户不合法
         */
        ERROR_USER_LOGIN {
            public int value() {
                return -11;
            }
        },
        /**
         * 重复申请
         */
        ERROR_REPEAT {
            public int value() {
                return -12;
            }
        },
        /**
         * 参数错误
         */
        ERROR_PARAMETER {
            public int value() {
                return -15;
            }
        };

        /**
         * 根据result_code值获得对应定义，未定义时返回null
         */
        public static ActivityUserCreateResultCode valueOf(int value) {
            // This overloads the generated valueOf(String) and maps a number by switch: -12 gives
            // ERROR_REPEAT, and an unlisted value such as 0 gives null.
            switch (value) {
                case 1:
                    return SUCCESS;
                case -4:
                    return ERROR_TABLE;
                case -5:
                    return ERROR_FAIL_DATABASE;
                case -10:
                    return ERROR_USER_PARAMETER;
                case -11:
                    return ERROR_USER_LOGIN;
                case -12:
                    return ERROR_REPEAT;
                case -15:
                    return ERROR_PARAMETER;
                default:
                    return null;
            }
        }

        /**
         * 获取定义的result_code值
         */
        public abstract int value();
    }

    /**
     * ActivityUserDeleteResultCode定义
     */
    public enum ActivityUserDeleteResultCode {
        /**
         * 成功
         */
        SUCCESS {
            // Delete codes match the create codes except ERROR_PARAMETER, which is -6 here. The
            // delete enum has no ERROR_TABLE or ERROR_REPEAT.
            public int value() {
                return 1;
            }
        },
        /**
         * 数据库保存出错
         */
        ERROR_FAIL_DATABASE {
            public int value() {
                return -5;
            }
        },
        /**
         * 当前用户参数未找到
         */
        ERROR_USER_PARAMETER   {
            public int value() {
                return -10;
            }
        },
        /**
         * 用户不合法
         */
        ERROR_USER_LOGIN  {
            public int value() {
                return -11;
            }
        },
        /**
         * 参数错误
         */
        ERROR_PARAMETER {
            public int value() {
                return -6;
            }
        };

        /**
         * 根据result_code值获得对应定义，未定义时返回null
         */
        public static ActivityUserDeleteResultCode valueOf(int value) {
            // 1 gives SUCCESS and -6 gives ERROR_PARAMETER. Any unlisted value, including -15 or
            // 0, gives null.
            switch (value) {
                case 1:
                    return SUCCESS;
                case -5:
                    return ERROR_FAIL_DATABASE;
                case -6:
                    return ERROR_PARAMETER;
                case -10:
                    return ERROR_USER_PARAMETER;
                case -11:
                    return ERROR_USER_LOGIN;
                default:
                    return null;
            }
        }

        /**
         * 获取定义的result_code值
         */
        public abstract int value();
    }

}
