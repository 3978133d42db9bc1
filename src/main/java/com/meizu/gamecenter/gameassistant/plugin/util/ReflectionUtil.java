/*
 * Reads fields and calls methods by name through reflection, making each member it finds
 * accessible so private ones work too. Field reads by name start at the target's runtime class and
 * climb the superclasses through findField. The overload that takes an explicit class looks only
 * in that class. Method calls look only at methods declared on the given class, and they pick the
 * no-argument method when args is null or empty.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil
{
  public static Object getField(Object target, Class<?> clazz, String fieldName)
    throws NoSuchFieldException
  {
    // Null parameters are rejected before any lookup.
    if ((target == null) || (clazz == null) || (fieldName == null)) {
      throw new IllegalArgumentException("parameter can not be null!");
    }
    try
    {
      Field field = clazz.getDeclaredField(fieldName);
      field.setAccessible(true);
      return field.get(target);
    }
    catch (Exception e)
    {
      throw new NoSuchFieldException(fieldName);
    }
  }
  
  public static Object getField(Object target, String fieldName)
    throws NoSuchFieldException
  {
    if ((target == null) || (fieldName == null)) {
      throw new IllegalArgumentException("parameter can not be null!");
    }
    return findField(target, target.getClass(), fieldName);
  }
  
  public static Object getStaticField(String className, String fieldName)
    throws NoSuchFieldException
  {
    if ((className == null) || (fieldName == null)) {
      throw new IllegalArgumentException("parameter can not be null!");
    }
    Class clazz;
    try
    {
      clazz = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class is rethrown unchecked, so callers see IllegalArgumentException rather than
      // NoSuchFieldException.
      throw new IllegalArgumentException("className not found");
    }
    // The Class object stands in as the target. Field.get ignores the target for static fields, so
    // only static fields resolve here.
    return findField(clazz, clazz, fieldName);
  }
  
  public static Object invokeMethod(Class<?> clazz, Object target, String methodName, Class<?>[] parameterTypes, Object[] args)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    if ((args == null) || (args.length == 0))
    {
      // parameterTypes is ignored on this path, so a method that takes parameters cannot be
      // reached with zero args.
      Method noArgMethod = clazz.getDeclaredMethod(methodName);
      noArgMethod.setAccessible(true);
      return noArgMethod.invoke(target);
    }
    // getDeclaredMethod does not see inherited methods. A method declared only in a superclass
    // raises NoSuchMethodException.
    Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
    method.setAccessible(true);
    return method.invoke(target, args);
  }
  
  public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object[] args)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    // target must be non-null, because its runtime class chooses where the lookup happens.
    return invokeMethod(target.getClass(), target, methodName, parameterTypes, args);
  }
  
  // Parameter types are taken from the runtime classes of the arguments.
  private static Object invokeMethodByArgs(Class<?> clazz, Object target, String methodName, Object[] args)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    if ((args == null) || (args.length == 0))
    {
      Method noArgMethod = clazz.getDeclaredMethod(methodName);
      noArgMethod.setAccessible(true);
      return noArgMethod.invoke(target);
    }
    // The match is on exact runtime classes. For example, args {Integer 5} look for m(Integer) and
    // miss m(int) or m(Number).
    Method method = clazz.getDeclaredMethod(methodName, argTypes(args));
    method.setAccessible(true);
    return method.invoke(target, args);
  }
  
  public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] args)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    Class clazz = Class.forName(className);
    // Method.invoke ignores the target for static methods, so passing the Class object is
    // harmless.
    return invokeMethod(clazz, clazz, methodName, parameterTypes, args);
  }
  
  public static Object invokeStaticMethodByArgs(String className, String methodName, Object[] args)
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    Class clazz = Class.forName(className);
    return invokeMethodByArgs(clazz, clazz, methodName, args);
  }
  
  private static Class<?>[] argTypes(Object[] args)
  {
    Class[] types = new Class[args.length];
    for (int i = 0; i < types.length; i++) {
      // A null element throws NullPointerException.
      types[i] = args[i].getClass();
    }
    return types;
  }
  
  // Walks up the class hierarchy until the field is found.
  private static Object findField(Object target, Class<?> clazz, String fieldName)
    throws NoSuchFieldException
  {
    // The loop ends after Object, whose superclass is null, and then reports the field as missing.
    while (clazz != null) {
      try
      {
        return getField(target, clazz, fieldName);
      }
      catch (NoSuchFieldException e)
      {
        try
        {
          clazz = clazz.getSuperclass();
        }
        catch (Exception e1)
        {
          clazz = null;
        }
      }
    }
    throw new NoSuchFieldException(fieldName);
  }
}
