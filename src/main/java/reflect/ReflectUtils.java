/*
 * Finds a method declared on a class loaded by name, and invokes a method after temporarily
 * lifting access checks, restoring the flag once the call returns.
 */
package reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final public class ReflectUtils {
	
	/**
	 * 使用反射调用方法
	 * 
	 * @param method
	 * 				类方法
	 * @param obj
	 * 				对象实例
	 * @param args
	 * 				参数列表
	 * @return
	 * 				返回结果
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * 
	 */
	public static Object invoke( final Method method, final Object obj, final Object... args ) throws IllegalAccessException,
		InvocationTargetException{
		if( method != null ){
			final boolean accessible = method.isAccessible();
			if( accessible == false ){
				method.setAccessible( true );
			}
			
			// A static method takes null for obj; an exception thrown by the target arrives
			// wrapped in InvocationTargetException.
			final Object result = method.invoke( obj, args );
			
			if( accessible == false ){
				method.setAccessible( false );
			}
			return result;
		}
		
		// A null method yields null, the same result as a method returning null.
		return null;
	}
	
	public static Method findMethod( final ClassLoader classLoader, final String className, final String methodName, final Class<?>[] parameterTypes )
		throws ClassNotFoundException, NoSuchMethodException{
		// Passing false keeps the class's static initializers from running during lookup.
		final Class<?> clazz = Class.forName( className, false, classLoader );
		
		if( clazz != null ){
			// Finds private methods too, but only those declared on this class, not inherited
			// ones.
			return clazz.getDeclaredMethod( methodName, parameterTypes );
		}
		
		return null;
	}
}
