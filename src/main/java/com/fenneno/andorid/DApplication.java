package com.fenneno.andorid;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.fenneno.andorid.utils.LoginHelper;
import com.telrilor.lyfframework.base.BaseApplication;

/**
 * 应用的Application: starts Fresco and restores the login, and holds the app-wide change flags and
 * the checkout fields that the order, invoice and pay screens share through UIUtils.getContext().
 */
public class DApplication extends BaseApplication {

    private static boolean cityChange;// 首页选择的城市是否改变
    private static boolean carNumberChange;// 购物车数量是否改变
    private static boolean mineChange;// 我的页面数据是否改变

    //============================================下单信息========================================
    public String buyerType;// personal / company
    public String payMethod;// 支付方式 alipay / wxpay / deposit
    public String payMethodName;// 支付方式名称
    public String name;
    public String mobile;
    public String identityCard;
    public String company;
    public String certType;// split / merge
    public String creditCodeNO;
    public String businessLicenceNo;
    public String organizationCodeNO;
    public String taxCertificateNO;
    //============================================发票信息========================================
    public boolean isInvoice;// 是否开发票
    public String invoiceType;
    public String invoiceTitle;
    public String remark;

    @Override
    public void onCreate() {
        // BaseApplication stores the instance first; PreferenceUtils and UIUtils read it.
        super.onCreate();
        Fresco.initialize(this);
        // Stetho（用于抓包）只在调试版本启动
        if (BuildConfig.DEBUG) {
            Stetho.initializeWithDefaults(this);
        }
        // 恢复登录的用户信息
        LoginHelper.init();
    }

    public static void setCityChange(boolean change) {
        cityChange = change;
    }

    public static boolean isCityChange() {
        return cityChange;
    }

    public static void setCarNumberChange(boolean change) {
        carNumberChange = change;
    }

    public static boolean isCarNumberChange() {
        return carNumberChange;
    }

    public static void setMineChange(boolean change) {
        mineChange = change;
    }
}
