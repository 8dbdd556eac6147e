// Stand-in for the Xposed framework API (de.robv.android.xposed.XposedHelpers): the reflection helpers do
// real reflection; a hook is only recorded, and the host runs a hooked member through invokeHooked
// (before-callbacks, the original unless a result was set, after-callbacks), in place of the framework's
// native method replacement.
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hooks live in a static map from member to callback list, which invokeHooked copies and runs;
 * unlike Xposed, a missing class throws NoClassDefFoundError, and string parameter types go
 * through Class.forName with the hooked class's loader, so names like int fail.
 */
public final class XposedHelpers {
    private static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<Member, List<XC_MethodHook>>();

    private XposedHelpers() {
    }

    public static Class<?> findClass(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError(className);
            error.initCause(e);
            throw error;
        }
    }

    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object... parameterTypesAndCallback) {
        findAndHookMethod(findClass(className, classLoader), methodName, parameterTypesAndCallback);
    }

    public static void findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes(clazz, parameterTypesAndCallback));
            hook(method, parameterTypesAndCallback);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName);
        }
    }

    public static void findAndHookConstructor(Class<?> clazz, Object... parameterTypesAndCallback) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes(clazz, parameterTypesAndCallback));
            hook(constructor, parameterTypesAndCallback);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#<init>");
        }
    }

    private static Class<?>[] parameterTypes(Class<?> clazz, Object[] parameterTypesAndCallback) {
        Class<?>[] types = new Class<?>[parameterTypesAndCallback.length - 1];
        for (int i = 0; i < types.length; i++) {
            Object type = parameterTypesAndCallback[i];
            types[i] = type instanceof String ? findClass((String) type, clazz.getClassLoader()) : (Class<?>) type;
        }
        return types;
    }

    private static synchronized void hook(Member member, Object[] parameterTypesAndCallback) {
        // A last argument that is no XC_MethodHook fails here with ClassCastException, where
        // Xposed throws IllegalArgumentException; a callback added twice runs twice.
        XC_MethodHook callback = (XC_MethodHook) parameterTypesAndCallback[parameterTypesAndCallback.length - 1];
        List<XC_MethodHook> callbacks = hooks.get(member);
        if (callbacks == null) {
            callbacks = new ArrayList<XC_MethodHook>();
            hooks.put(member, callbacks);
        }
        callbacks.add(callback);
    }

    /** The host's part: runs a method (or constructor) as if it were called in the hooked app. */
    public static Object invokeHooked(Member member, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks;
        synchronized (XposedHelpers.class) {
            callbacks = hooks.containsKey(member) ? new ArrayList<XC_MethodHook>(hooks.get(member)) : new ArrayList<XC_MethodHook>();
        }
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = member instanceof Constructor ? null : thisObject;
        param.args = args;
        for (XC_MethodHook callback : callbacks) {
            callback.beforeHookedMethod(param);
        }
        if (!param.returnEarly) {
            try {
                if (member instanceof Constructor) {
                    ((Constructor<?>) member).setAccessible(true);
                    param.thisObject = ((Constructor<?>) member).newInstance(param.args);
                    param.setResult(param.thisObject);
                } else {
                    ((Method) member).setAccessible(true);
                    param.setResult(((Method) member).invoke(param.thisObject, param.args));
                }
            } catch (InvocationTargetException e) {
                // The original's exception is rethrown before after-callbacks run; Xposed stores
                // it in the param and still runs them.
                throw e.getCause();
            }
        }
        // Same order as the before-callbacks; Xposed runs these in reverse.
        for (XC_MethodHook callback : callbacks) {
            callback.afterHookedMethod(param);
        }
        return param.getResult();
    }

    public static Method[] findMethodsByExactParameters(Class<?> clazz, Class<?> returnType, Class<?>... parameterTypes) {
        List<Method> result = new ArrayList<Method>();
        for (Method method : clazz.getDeclaredMethods()) {
            if (returnType != null && returnType != method.getReturnType()) {
                continue;
            }
            if (Arrays.equals(method.getParameterTypes(), parameterTypes)) {
                method.setAccessible(true);
                result.add(method);
            }
        }
        return result.toArray(new Method[result.size()]);
    }

    public static Object callMethod(Object obj, String methodName, Object... args) {
        Method method = findMethodBestMatch(obj.getClass(), methodName, args);
        try {
            return method.invoke(obj, args);
        } catch (InvocationTargetException e) {
            throw new Error(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        Method method = findMethodBestMatch(clazz, methodName, args);
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new Error(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    private static Method findMethodBestMatch(Class<?> clazz, String methodName, Object[] args) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodError(clazz.getName() + "#" + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // The first fitting declared method wins, and an argument must be the exact wrapper,
            // so an Integer never fits a long; Xposed allows widening.
            if (args[i] == null ? types[i].isPrimitive() : !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        Class<?>[][] pairs = {{boolean.class, Boolean.class}, {byte.class, Byte.class}, {char.class, Character.class},
                {short.class, Short.class}, {int.class, Integer.class}, {long.class, Long.class},
                {float.class, Float.class}, {double.class, Double.class}};
        for (Class<?>[] pair : pairs) {
            if (pair[0] == type) {
                return pair[1];
            }
        }
        return type;
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldError(clazz.getName() + "#" + fieldName);
    }

    public static Object getObjectField(Object obj, String fieldName) {
        try {
            return findField(obj.getClass(), fieldName).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static void setObjectField(Object obj, String fieldName, Object value) {
        try {
            findField(obj.getClass(), fieldName).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static Field findFirstFieldByExactType(Class<?> clazz, Class<?> type) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new NoSuchFieldError("Field of type " + type.getName() + " in class " + clazz.getName());
    }
}
