/*
 * Shows a no-new-version toast; it reaches the host activity through the listener chain, so that
 * activity must be a BaseActivity.
 */
package com.lorvovio.translate;

class NoUpdateToastRunnable implements Runnable{
    final ForceUpdateListener listener;
    NoUpdateToastRunnable(ForceUpdateListener forceUpdateListener){
        this.listener=forceUpdateListener;
    }
    @Override
    public void run() {
        ((BaseActivity)listener.clickListener.fragment.getActivity()).toast("没有发现新版本！");
    }
}
