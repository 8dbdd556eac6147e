/*
 * Shows the source chooser dialog under the tag f_trans, first giving it the settings fragment's
 * dismissListener so the fragment hears when the dialog closes; returns true to consume the click.
 */
package com.lorvovio.translate;

class FanyiDialogClickListener implements android.preference.Preference.OnPreferenceClickListener{
    final SettingsFragment fragment;
    FanyiDialogClickListener(SettingsFragment settingsFragment){
        fragment=settingsFragment;
    }
    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        ChooseSourceDialogFragment dialog = ChooseSourceDialogFragment.newInstance(1);
        dialog.setOnDismissListener(fragment.dismissListener);
        dialog.show(fragment.activity.getSupportFragmentManager(), "f_trans");
        return true;
    }
}
