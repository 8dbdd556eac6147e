package com.lorvovio.translate;

class TransDialogClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    TransDialogClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        ChooseSourceDialogFragment dialog = ChooseSourceDialogFragment.newInstance(2);
        dialog.setOnDismissListener(fragment.dismissListener);
        dialog.show(fragment.activity.getSupportFragmentManager(), "t_trans");
        return true;
    }
}
