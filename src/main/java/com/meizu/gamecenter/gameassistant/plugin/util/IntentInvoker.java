/*
 * Wraps an object so that on(x).call(name, args) runs a method found by its name and argument
 * types, then returns a new wrapper around the result. Calls can chain this way until get()
 * unwraps the last value.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.lang.reflect.Method;

/**
 * Calls a method by name on an object through reflection, for methods that only some system
 * builds have (for example Intent.setWindowMode). Any failure, a missing method included, is
 * thrown as ReflectException.
 */
public class IntentInvoker {
    private final Object target;

    private IntentInvoker(Object target) {
        this.target = target;
    }

    public static IntentInvoker on(Object target) {
        return new IntentInvoker(target);
    }

    /**
     * Invokes the public or declared method of that name whose parameters accept the arguments,
     * and wraps its result for a further call or get().
     */
    public IntentInvoker call(String name, Object... args) {
        // Walks the runtime class and its superclasses, but not interfaces, so a subclass's
        // matching method wins. Among overloads in one class, the first one getDeclaredMethods
        // yields is taken.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        // A void method yields a wrapper around null, so only get() applies after
                        // it. Any exception, the invoked method's own included, becomes a
                        // ReflectException.
                        return on(method.invoke(target, args));
                    } catch (Exception e) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(target.getClass().getName() + "." + name));
    }

    public Object get() {
        return target;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument matches any parameter type. Other arguments must be instances of the
            // boxed type, so an Integer fits int but not long.
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        // Only char is left at this point, since void cannot be a parameter type.
        return Character.class;
    }
}
