package com.lorvovio.translate;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.SwitchPreference;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lorvovio.translatf.R;
import com.lanrora.wechart.xposed.support.RateLimiter;
import com.lanrora.wechart.xposed.support.SettingsStore;
import com.lanrora.wechart.xposed.translate.TranslatorFactory;

public class SettingsFragment extends PreferenceFragment {

   SettingsActivity activity;
    public SettingsFragment(){
    }
    SettingsFragment(SettingsActivity settingsActivity1){
        activity=settingsActivity1;
    }
@Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity=(SettingsActivity) getActivity();
        //以全局可读方式存储SharedPreferences
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_WORLD_READABLE);

        addPreferencesFromResource(R.xml.pref_setting);
        SwitchPreference sp1 = (SwitchPreference) findPreference("open");
        SwitchPreference sp2 = (SwitchPreference) findPreference("open_other");
        SwitchPreference sp3 = (SwitchPreference) findPreference("open_hide");
        SwitchPreference sp4= (SwitchPreference) findPreference("open_qq");
        SwitchPreference sp5= (SwitchPreference) findPreference("open_qq_trans_frist");
        sp4.setChecked(SettingsStore.getInstance(getActivity()).isOpenQq());
        sp4.setOnPreferenceChangeListener(new ForceStopQQChangeListener(this));
        sp5.setChecked(SettingsStore.getInstance(getActivity()).isOpenQqTransFirst());
        sp5.setOnPreferenceChangeListener(new ForceStopQQAltChangeListener(this));
        SwitchPreference sp6= (SwitchPreference) findPreference("hide_app_icon");
        if(activity.isHideIcon()){
            sp6.setChecked(true);
        }
        else{
            sp6.setChecked(false);
        }
        sp6.setOnPreferenceChangeListener(new HideIconChangeListener(this));

        sp1.setChecked(SettingsStore.getInstance(getActivity()).isOpen());
        sp1.setOnPreferenceChangeListener(new MasterSwitchChangeListener(this,sp2,sp3));

        sp2.setChecked(SettingsStore.getInstance(getActivity()).isOpenOther());
        sp2.setOnPreferenceChangeListener(new PrimarySwitchChangeListener(this,sp1,sp2));

        sp3.setChecked(SettingsStore.getInstance(getActivity()).isOpenHide());
        sp3.setOnPreferenceChangeListener(new SecondarySwitchChangeListener(this,sp1,sp3));

        findPreference("author").setOnPreferenceClickListener(new BookClickListener(this));

        findPreference("checksupport").setOnPreferenceClickListener(new SupportCheckClickListener(this));
        findPreference("checkGoogle").setOnPreferenceClickListener(new CheckGoogleClickListener(this));
        findPreference("checkBaidu").setOnPreferenceClickListener(new CheckBaiduClickListener(this));
        findPreference("fankui").setOnPreferenceClickListener(new QqGroupClickListener(this));
        findPreference("download").setOnPreferenceClickListener(new DownloadClickListener(this));
        Preference pref = (Preference)findPreference("hotbug");
        Spannable span1 = new SpannableString("热门问题");


        span1.setSpan(new ForegroundColorSpan(0xFFFF4444),  0, span1.length(), 0);
        pref.setTitle(span1);
        pref.setOnPreferenceClickListener(new HotBugClickListener(this));


        Preference pref2= (Preference)findPreference("wechat_group");
        Spannable span12=new SpannableString("作者微信：");
        span12.setSpan(new ForegroundColorSpan(0xFF66CD00),  0, span12.length(), 0);
        pref2.setTitle(span12);

        findPreference("gengxin").setOnPreferenceClickListener(new ForceUpdateClickListener(this));

        Preference log=findPreference("log");

        findPreference("logOpen").setOnPreferenceClickListener(new StartLogCollectListener(this));

        findPreference("logClose").setOnPreferenceClickListener(new StopLogCollectListener(this));

        findPreference("chmodso").setOnPreferenceClickListener(new RestartWeChatClickListener(this) );

        SwitchPreference sp7= (SwitchPreference) findPreference("open_qq_log");
        sp7.setChecked(SettingsStore.getInstance(getActivity()).isOpenQqLog());
        sp7.setOnPreferenceChangeListener(new TransSwitchChangeListener(this));
        getPreferenceScreen().removePreference(log);

        findPreference("share").setOnPreferenceClickListener(new UnsupportedFeatureClickListener(this,log));

        Preference alipay= (Preference)findPreference("alipay");
        Spannable span2 = new SpannableString("支付宝(支持作者)");


        span2.setSpan(new ForegroundColorSpan(0xFFFF4444),  0, span2.length(), 0);
        alipay.setTitle(span2);
        alipay.setOnPreferenceClickListener(new AlipayDonateClickListener(this));

        Preference wechat= (Preference)findPreference("wechat");
        if(SettingsActivity.getVersion()>0)
        {
            Spannable span3 = new SpannableString("微信 ( 打击作者 )");


            span3.setSpan(new ForegroundColorSpan(0xFFFF4444),  0, span3.length(), 0);
            wechat.setTitle(span3);
            wechat.setOnPreferenceClickListener(new WeChatDonateClickListener(this));
        }
        else{
            PreferenceGroup supp=(PreferenceGroup) findPreference("supp");
            supp.removePreference(wechat);
        }
        findPreference("f_trans").setOnPreferenceClickListener(new FanyiDialogClickListener(this));
        findPreference("t_trans").setOnPreferenceClickListener(new TransDialogClickListener(this));
        findPreference("baidu_key").setOnPreferenceClickListener(new BaiduSetClickListener(this));

    }

    DialogInterface.OnDismissListener dismissListener=new SummaryRefreshDismissListener(this);

    RateLimiter cache=new RateLimiter(6)
            ;
     final void updateSummaries(){
        Preference sp5= findPreference("f_trans");
         Preference sp6= findPreference("t_trans");
        int value1= SettingsStore.getInstance(getActivity()).getTransSources(1);
         int value2= SettingsStore.getInstance(getActivity()).getTransSources(2);
        sp5.setSummary(TranslatorFactory.getLanguageName(value1));
        sp6.setSummary(TranslatorFactory.getLanguageName(value2));

    }

    @Override
    public void onResume() {
        super.onResume();
        updateSummaries();
    }
}
