// Stand-in for the Xposed framework API (de.robv.android.xposed.XC_MethodHook): the callbacks run before
// and after a hooked method; a result set in a before-callback replaces the original call.
package de.robv.android.xposed;

public abstract class XC_MethodHook {

    public XC_MethodHook() {
    }

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static final class MethodHookParam {
        public Object thisObject;
        public Object[] args;
        private Object result;
        boolean returnEarly;

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            this.returnEarly = true;
        }
    }
}
