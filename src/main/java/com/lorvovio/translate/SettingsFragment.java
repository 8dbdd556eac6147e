/*
 * Builds the main settings screen from pref_setting and gives each entry its own listener class,
 * each holding a back reference to this fragment. Switches are loaded before their listeners are
 * attached, from SettingsStore or, for the hide-icon switch, from the activity. The two
 * translation-source entries show the stored choice as their summary. updateSummaries refreshes it
 * on resume and whenever dismissListener fires.
 */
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

   /**
    * Set by the package constructor and overwritten in onCreate, so it holds the host activity
    * even after the framework recreates the fragment with the no-argument constructor.
    */
   SettingsActivity activity;
    public SettingsFragment(){
    }
    SettingsFragment(SettingsActivity settingsActivity){
        activity=settingsActivity;
    }
@Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires a SettingsActivity host; any other host throws ClassCastException
        // here.
        activity=(SettingsActivity) getActivity();
        //以全局可读方式存储SharedPreferences
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_WORLD_READABLE);

        addPreferencesFromResource(R.xml.pref_setting);
        SwitchPreference masterSwitch = (SwitchPreference) findPreference("open");
        SwitchPreference otherSwitch = (SwitchPreference) findPreference("open_other");
        SwitchPreference hideSwitch = (SwitchPreference) findPreference("open_hide");
        SwitchPreference qqSwitch= (SwitchPreference) findPreference("open_qq");
        SwitchPreference qqTransFirstSwitch= (SwitchPreference) findPreference("open_qq_trans_frist");
        qqSwitch.setChecked(SettingsStore.getInstance(getActivity()).isOpenQq());
        qqSwitch.setOnPreferenceChangeListener(new ForceStopQQChangeListener(this));
        qqTransFirstSwitch.setChecked(SettingsStore.getInstance(getActivity()).isOpenQqTransFirst());
        qqTransFirstSwitch.setOnPreferenceChangeListener(new ForceStopQQAltChangeListener(this));
        SwitchPreference hideIconSwitch= (SwitchPreference) findPreference("hide_app_icon");
        // The hide-icon state comes from the activity, not from SettingsStore as for the other
        // switches.
        if(activity.isHideIcon()){
            hideIconSwitch.setChecked(true);
        }
        else{
            hideIconSwitch.setChecked(false);
        }
        hideIconSwitch.setOnPreferenceChangeListener(new HideIconChangeListener(this));

        masterSwitch.setChecked(SettingsStore.getInstance(getActivity()).isOpen());
        // The master listener gets the other and hide switches, and each of their listeners gets
        // the master switch plus its own switch.
        masterSwitch.setOnPreferenceChangeListener(new MasterSwitchChangeListener(this,otherSwitch,hideSwitch));

        otherSwitch.setChecked(SettingsStore.getInstance(getActivity()).isOpenOther());
        otherSwitch.setOnPreferenceChangeListener(new PrimarySwitchChangeListener(this,masterSwitch,otherSwitch));

        hideSwitch.setChecked(SettingsStore.getInstance(getActivity()).isOpenHide());
        hideSwitch.setOnPreferenceChangeListener(new SecondarySwitchChangeListener(this,masterSwitch,hideSwitch));

        findPreference("author").setOnPreferenceClickListener(new BookClickListener(this));

        findPreference("checksupport").setOnPreferenceClickListener(new SupportCheckClickListener(this));
        findPreference("checkGoogle").setOnPreferenceClickListener(new CheckGoogleClickListener(this));
        findPreference("checkBaidu").setOnPreferenceClickListener(new CheckBaiduClickListener(this));
        findPreference("fankui").setOnPreferenceClickListener(new QqGroupClickListener(this));
        findPreference("download").setOnPreferenceClickListener(new DownloadClickListener(this));
        Preference hotbug = findPreference("hotbug");
        Spannable hotbugTitle = new SpannableString("热门问题");


        // An opaque ARGB color spanned from 0 to the title length, so every character is colored;
        // the other colored titles below follow the same pattern.
        hotbugTitle.setSpan(new ForegroundColorSpan(0xFFFF4444),  0, hotbugTitle.length(), 0);
        hotbug.setTitle(hotbugTitle);
        hotbug.setOnPreferenceClickListener(new HotBugClickListener(this));


        Preference wechatGroup= findPreference("wechat_group");
        Spannable wechatGroupTitle=new SpannableString("作者微信：");
        wechatGroupTitle.setSpan(new ForegroundColorSpan(0xFF66CD00),  0, wechatGroupTitle.length(), 0);
        wechatGroup.setTitle(wechatGroupTitle);

        findPreference("gengxin").setOnPreferenceClickListener(new ForceUpdateClickListener(this));

        // log is looked up while it is still on the screen, because after removePreference below
        // findPreference would not return it; the kept reference goes to the share listener.
        Preference log=findPreference("log");

        findPreference("logOpen").setOnPreferenceClickListener(new StartLogCollectListener(this));

        findPreference("logClose").setOnPreferenceClickListener(new StopLogCollectListener(this));

        findPreference("chmodso").setOnPreferenceClickListener(new RestartWeChatClickListener(this) );

        SwitchPreference qqLogSwitch= (SwitchPreference) findPreference("open_qq_log");
        qqLogSwitch.setChecked(SettingsStore.getInstance(getActivity()).isOpenQqLog());
        qqLogSwitch.setOnPreferenceChangeListener(new TransSwitchChangeListener(this));
        getPreferenceScreen().removePreference(log);

        findPreference("share").setOnPreferenceClickListener(new UnsupportedFeatureClickListener(this,log));

        Preference alipay= findPreference("alipay");
        Spannable alipayTitle = new SpannableString("支付宝(支持作者)");


        alipayTitle.setSpan(new ForegroundColorSpan(0xFFFF4444),  0, alipayTitle.length(), 0);
        alipay.setTitle(alipayTitle);
        alipay.setOnPreferenceClickListener(new AlipayDonateClickListener(this));

        Preference wechat= findPreference("wechat");
        // The wechat entry stays only when getVersion() is positive; otherwise it is removed from
        // the supp group that contains it.
        if(SettingsActivity.getVersion()>0)
        {
            Spannable wechatTitle = new SpannableString("微信 ( 打击作者 )");


            wechatTitle.setSpan(new ForegroundColorSpan(0xFFFF4444),  0, wechatTitle.length(), 0);
            wechat.setTitle(wechatTitle);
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

    /**
     * Created with the fragment and holding it, so any dialog given this listener refreshes the
     * source summaries when it closes.
     */
    DialogInterface.OnDismissListener dismissListener=new SummaryRefreshDismissListener(this);

    RateLimiter shareTapLimiter=new RateLimiter(6)
            ;
     /**
      * Reads the stored codes for slots 1 and 2 and shows their TranslatorFactory names as the
      * f_trans and t_trans summaries; the fragment must be attached, because getActivity()
      * supplies the store.
      */
     final void updateSummaries(){
        Preference firstSource= findPreference("f_trans");
         Preference secondSource= findPreference("t_trans");
        int value1= SettingsStore.getInstance(getActivity()).getTransSources(1);
         int value2= SettingsStore.getInstance(getActivity()).getTransSources(2);
        firstSource.setSummary(TranslatorFactory.getLanguageName(value1));
        secondSource.setSummary(TranslatorFactory.getLanguageName(value2));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up source changes made while this screen was hidden.
        updateSummaries();
    }
}
