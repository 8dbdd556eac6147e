package com.lanrora.wechart.xposed;

import com.lorvovio.translate.aidl.ITranslateService;

/**
 * Holds the translate service of this process once it has been bound here, so that a client in
 * the same process can use it without binding.
 */
public class TranslateServiceHolder {

    private static ITranslateService service;

    public static ITranslateService getService() {
        return service;
    }

    public static void setService(ITranslateService translateService) {
        service = translateService;
    }
}
