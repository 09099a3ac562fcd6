package com.fenneno.andorid.utils;

import android.text.TextUtils;

import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 全局配置. Each method starts its request on the IO thread and returns at once; the reply is
 * stored in the preferences, where the screens read it. So a screen reading right after the call
 * sees the value stored by an earlier call.
 */
public class ConfigHelper {

    /**
     * 全部配置: home config, enums and the city list; when logged in also the points and the
     * unread message count.
     */
    public static void initAll() {
        init();
        initEnum();
        initCityList();
        if (LoginHelper.isLogin()) {
            initJifen();
            initUnread();
        }
    }

    /**
     * 首页配置, the whole reply under home_init_crash (read as HomeInitEntity).
     */
    public static void init() {
        saveReply("config.init", PrefrenceKey.HOME_INIT_CRASH);
    }

    /**
     * 枚举配置, the whole reply under INIT_ENUM (read as EnumEntity).
     */
    public static void initEnum() {
        saveReply("config.enum", PrefrenceKey.INIT_ENUM);
    }

    /**
     * 城市列表, the whole reply under CITYLISTXXX (read as CityListEntity).
     */
    private static void initCityList() {
        saveReply("config.citylist", PrefrenceKey.CITYLIST);
    }

    /**
     * 积分和订单数, the whole reply under jifen (read as JiFenEntity). Only for a logged-in user.
     */
    public static void initJifen() {
        if (LoginHelper.isLogin()) {
            saveReply("member.jifen", PrefrenceKey.jifen);
        }
    }

    /**
     * 未读消息数, the int in data under unreadMeassage. Called right after a login, before the
     * login flag is set, so it needs only the stored session.
     */
    public static void initUnread() {
        request("message.unread", new Action1<String>() {
            @Override
            public void call(String json) {
                try {
                    int unread = new JSONObject(json).optInt("data");
                    PreferenceUtils.edit().putInt(PrefrenceKey.unreadMeassage, unread).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void saveReply(String method, final String prefKey) {
        request(method, new Action1<String>() {
            @Override
            public void call(String json) {
                PreferenceUtils.edit().putString(prefKey, json).apply();
            }
        });
    }

    /**
     * Calls method on the IO thread and hands a non-empty reply to onReply there. A refused or
     * failed request has already been reported by BaseProtocol; the stored value then stays.
     */
    private static void request(final String method, Action1<String> onReply) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                StringProtocol protocol = new StringProtocol(UIUtils.getContext());
                HashMap<String, String> map = protocol.getMap();
                map.put(PrefrenceKey.method, method);
                String json = protocol.load("config", map);
                if (!TextUtils.isEmpty(json)) {
                    subscriber.onNext(json);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(onReply, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("config " + method + ": " + throwable.getMessage());
            }
        });
    }
}
