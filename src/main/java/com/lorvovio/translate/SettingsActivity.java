package com.lorvovio.translate;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.iflytek.autoupdate.IFlytekUpdate;
import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.translate.Translator;
import com.lanrora.wechart.xposed.translate.TranslatorFactory;

public class SettingsActivity extends BaseActivity {

    static IFlytekUpdate updManager;
    SettingsFragment mSettingsFragment;
    HotBugFragment mHotBugFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // after a restart the fragment manager has brought the settings page back
        mSettingsFragment = (SettingsFragment) getFragmentManager().findFragmentByTag("settings");
        if (mSettingsFragment == null) {
            mSettingsFragment = new SettingsFragment(this);
            getFragmentManager().beginTransaction().add(R.id.settings_container, mSettingsFragment, "settings").commit();
        }
        updManager = IFlytekUpdate.getInstance(getApplicationContext());
        updManager.autoUpdate(this, new SettingsUpdateListener(this));
    }

    //已安装微信的版本号，没有安装时为0
    static int getVersion() {
        try {
            return MyApplication.getInstance().getPackageManager().getPackageInfo("com.tencent.mm", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    boolean isHideIcon() {
        return getPackageManager().getComponentEnabledSetting(new ComponentName(this, "com.lorvovio.translate.SettingsActivityAlias"))
                == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    void checkGoogleTrans() {
        Translator translator = TranslatorFactory.createTranslator(1);
        translator.setCallback(new SettingsTranslateToastCallback(this));
        translator.translate("请支持开发者，使软件做的更好。", "auto", "en");
    }

    void checkBaiduTrans() {
        Translator translator = TranslatorFactory.createTranslator(2);
        translator.setCallback(new SettingsTranslateLongToastCallback(this));
        translator.translate("请支持开发者，使软件做的更好。", "auto", "en");
    }

    void checkIsSupport() {
        int version = getVersion();
        if (version > 0) {
            toast("已安装微信，版本号：" + version);
        } else {
            toast("没有安装微信！");
        }
    }
}
