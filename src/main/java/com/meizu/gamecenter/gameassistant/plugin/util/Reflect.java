package com.meizu.gamecenter.gameassistant.plugin.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Methods are looked up with getDeclaredMethod only, so inherited methods are not found.
 */
public class Reflect {
    /**
     * Invokes a method of a class. If the returned object is of a primitive type,
     * it will automatically be wrapped in the appropriate wrapper class.
     *
     * @param clazz 方法的定义类型
     * @param instance instance对象（static方法即为clazz，非static则为其instance对象）
     * @param methodName a String used to determine which method to invoke
     * @param params the args to pass to the method
     * @return the returned value of the method
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    private static Object invokeDeclaredMethod(Class<?> clazz, Object instance, String methodName, Object[] params)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // With no params the zero-argument overload is used; otherwise the parameter types come
        // from typesOf(params).
        if (params == null || params.length == 0) {
            Method declaredMethod = clazz
                    .getDeclaredMethod(methodName);

            // setAccessible lets private and protected methods be invoked too.
            declaredMethod.setAccessible(true);

            return  declaredMethod.invoke(instance);
        } else {
            Method declaredMethod = clazz
                    .getDeclaredMethod(methodName, typesOf(params));

            declaredMethod.setAccessible(true);

            return declaredMethod.invoke(instance, params);
        }

    }

    /**
     * The Class object is passed as the receiver, which Method.invoke ignores for static methods.
     */
    public static Object invokeStaticMethod(String className, String methodName,Object[] params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class<?> type = Class.forName(className);
        return invokeDeclaredMethod(type,type,methodName,params);
    }

    public static Object invokeMethod(Object instance, String methodName, Class<?>[] paramTypes, Object[] params)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class<?> type = instance.getClass();
        return invokeDeclaredMethodWithTypes(type, instance, methodName, paramTypes, params);
    }



    public static Object invokeDeclaredMethodWithTypes(Class<?> clazz, Object instance, String methodName, Class<?>[] paramTypes,Object[] params)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // paramTypes is ignored when params is null or empty, so a no-argument method is assumed.
        // getDeviceId2 relies on this by passing null, null.
        if (params == null || params.length == 0) {
            Method declaredMethod = clazz
                    .getDeclaredMethod(methodName);

            declaredMethod.setAccessible(true);

            return  declaredMethod.invoke(instance);
        } else {
            Method declaredMethod = clazz
                    .getDeclaredMethod(methodName, paramTypes);

            declaredMethod.setAccessible(true);

            return declaredMethod.invoke(instance, params);
        }

    }

    public static Object invokeStaticMethodWithTypes(String className, String methodName, Class<?>[] paramTypes,Object[] params) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class<?> type = Class.forName(className);
        return invokeDeclaredMethodWithTypes(type,type,methodName,paramTypes,params);
    }



    /**
     * Every element must be non-null. Types are the runtime classes, so an Integer argument
     * resolves a parameter declared as Integer, not int.
     */
    private static Class<?>[] typesOf(Object[] params) {
        Class<?>[] result = new Class<?>[params.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = params[i].getClass();
        }
        return result;
    }

    /**
     * Get field's value with the field's name by a instance.
     * Field maybe private, public, protected.
     * @param obj instance of clazz.
     * @param type clazz of field.
     * @param fieldName the name of field.
     * @return field's value.
     * @throws NoSuchFieldException field not found
     */
    public static Object getDeclaredFieldValue(Object obj, Class<?> type,
                                               String fieldName) throws NoSuchFieldException {
        // Any failure to read, including a receiver of the wrong type or an absent field, is
        // reported as NoSuchFieldException.
        if (obj == null || type == null || fieldName == null) {
            throw new IllegalArgumentException("parameter can not be null!");
        }
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);

            return field.get(obj);
        } catch (Exception ex) {
            // may be wrong type.
        }
        throw new NoSuchFieldException(fieldName);
    }

    public static Object getFieldValue(Object obj, String fieldName) throws NoSuchFieldException{
        if (obj == null || fieldName == null) {
            throw new IllegalArgumentException("parameter can not be null!");
        }
        return getFieldInHierarchy(obj, obj.getClass(), fieldName);
    }

    /**
     * Walks from clazz up through its superclasses and returns the first declared field with this
     * name. Throws once the chain ends.
     */
    private static Object getFieldInHierarchy(Object obj,Class<?> clazz, String fieldName) throws NoSuchFieldException{
        Class<?> tmpClazz = clazz;
        while (tmpClazz != null)
        {
            try {
                return getDeclaredFieldValue(obj,tmpClazz,fieldName);
            } catch (NoSuchFieldException e) {
            }
            try {
                tmpClazz = tmpClazz.getSuperclass();
            } catch (Exception e) {
                tmpClazz = null;
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    /**
     * A missing class becomes IllegalArgumentException, not NoSuchFieldException. The Class object
     * is the receiver, so only static fields can be read; an instance field with this name ends in
     * NoSuchFieldException.
     */
    public static Object getStaticFieldValue(String clssName, String filedName) throws NoSuchFieldException {

        if (clssName == null || filedName == null) {
            throw new IllegalArgumentException("parameter can not be null!");
        }

        Class<?> type = null;

        try {
            type = Class.forName(clssName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("className not found");
        }

        return getFieldInHierarchy(type,type, filedName);
    }
}
