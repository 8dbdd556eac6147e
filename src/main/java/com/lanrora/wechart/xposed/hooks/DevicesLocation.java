package com.lanrora.wechart.xposed.hooks;

import android.util.Log;

import com.lanrora.wechart.xposed.support.Logger;

public class DevicesLocation {
    public static final String SOLOCATION = "/data/data/com.lorvovio.translate/lib/liblocation.so";
    private static boolean  mIsLoadSuccess = false;
    private static DevicesLocation singleton = null;
    private ClassLoader mClassLoader    = null;

    private DevicesLocation() {
    }

    public native int getDevicesUUID(String location);

    static {
        try {
            System.load(SOLOCATION);
            mIsLoadSuccess = true;
        }catch (Throwable throwable) {
            mIsLoadSuccess = false;
            try{
                System.loadLibrary("location");
                mIsLoadSuccess = true;
            }catch (Throwable e){
            }
            Log.e("xyh", "load ERROR ", throwable);
        }
    }

    public static DevicesLocation getSingleton() {
        if (singleton == null) {
            synchronized (DevicesLocation.class) {
                if(singleton == null) {
                    singleton = new DevicesLocation();
                }
            }
        }
        return singleton;
    }

    /*
     * @fn          int
     * @brief       init devices location
     * @return      result of the native call, -100 if the library failed to load
     */
    public int init(ClassLoader classLoader, String name, String version) {
        int ret = -100;
        if (mIsLoadSuccess) {
            mClassLoader = classLoader;
            ret = getDevicesUUID(version);
        } else {
            Logger.logError("load location.so error");
        }

        return ret;
    }

    /*
     * @fn          Object
     * @brief       get class loader
     * @param[in]   className class name
     * @return      class loader Object
     * @addtogroup  XPOSED
     * @ingroup     XPOSED
     */
    public Object getClassLoader(String className) {
        return mClassLoader;
    }

    public Object getOP() {
        return AppHooks.getInstance().buildClearHook();
    }

    public Object getOS() {
        return AppHooks.getInstance().buildTranslatorHook();
    }


    /*
     * @fn          Object
     * @brief       get set field hook
     * @param[in]   key field name
     * @param[in]   value field value
     * @return      hook arguments
     * @addtogroup  XPOSED
     * @ingroup     XPOSED
     */
    public Object getEk(String key, String value) {
        return AppHooks.getInstance().buildSetFieldHook(key, value);
    }
    /*
     * @fn          Object
     * @brief       get text view touch hook
     * @param[in]   key gesture detector field name
     * @return      hook arguments
     * @addtogroup  XPOSED
     * @ingroup     XPOSED
     */
    public Object getTh(String key) {
        return AppHooks.getInstance().buildTextTouchHook(key);
    }

    public Object getPx() {
        return AppHooks.getInstance().buildStringHook();
    }

    /*
     * @fn          Object
     * @brief       get layout text touch hook
     * @return      hook arguments
     * @addtogroup  XPOSED
     * @ingroup     XPOSED
     */
    public Object getThN(String mName, String mLeftPadding, String mTopPadding, String mCurLayout, String mPaint, String mLines, String mTexts, String mBound, String mText) {
        return AppHooks.getInstance().buildTextViewHook(mName, mLeftPadding, mTopPadding, mCurLayout, mPaint, mLines, mTexts, mBound, mText);
    }

    public Object getAo(String window, String uiHandler, String launcher, String uiFactory, String uiInterface, String pager, String itemCount, String itemClick, String baseAdapter, String adapterItem, String adapterFactory) {
        return AppHooks.getInstance().buildLoaderHook(window, uiHandler, launcher, uiFactory, uiInterface, pager, itemCount, itemClick, baseAdapter, adapterItem, adapterFactory);
    }
}
