/*
 * Creates objects and calls their public methods by name through reflection, caching loaded
 * classes by name. Creation returns a ReflectiveInstance whose target stays null on failure, and
 * invoke2 on such an instance logs and returns null. Failures are logged; when the static
 * throwOnError flag is set, creation and invocation errors are rethrown wrapped in
 * RuntimeException.
 */
package app.service;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Map;

import ru.pelraro.mrgservice.MRGSLog;

public class ReflectionUtils
{
    public static boolean throwOnError = false;


    /**
     * Uses the declared no-argument constructor and makes it accessible, so a private constructor
     * works. A class without a no-argument constructor yields an empty instance.
     */
    public static ReflectiveInstance createInstance(String className)
    {
        ReflectiveInstance instance = new ReflectiveInstance();

        try
        {
            Class clazz = ClassCache.loadClass(className);

            Constructor targetConstructor = clazz.getDeclaredConstructor();
            targetConstructor.setAccessible(true);
            instance.target = targetConstructor.newInstance();
        }
        catch (Exception e)
        {
            MRGSLog.error(String.format("[REFLECTION] Fail to create instance of class %s via reflection", className), e);
            if (throwOnError)
                throw new RuntimeException(e);
        }

        return instance;
    }


    /**
     * Uses Class.newInstance, which needs a no-argument constructor accessible from this class.
     */
    public static ReflectiveInstance createInstanceDefault(String className)
    {
        ReflectiveInstance instance = new ReflectiveInstance();

        try
        {
            instance.target = ClassCache.loadClass(className).newInstance();
        }
        catch (Exception e)
        {
            MRGSLog.error(String.format("[REFLECTION] Fail to create instance of class %s via reflection", className), e);
            if (throwOnError)
                throw new RuntimeException(e);
        }

        return instance;
    }


    /**
     * Only ClassNotFoundException maps to false. Errors raised while linking or initializing the
     * class, which Class.forName triggers, propagate.
     */
    public static boolean classExists(String className)
    {
        try
        {
            ClassCache.loadClass(className);
            return true;
        }
        catch (ClassNotFoundException ex)
        {
            return false;
        }
    }


    public static class ReflectiveInstance
    {
        public Object target = null;


        /**
         * Parameter types must match the declaration exactly, e.g. int.class rather than
         * Integer.class. Only public methods are found, inherited ones included. A count mismatch
         * throws regardless of throwOnError. A null result can mean a void method, a method
         * returning null, a null target or a logged failure.
         */
        public Object invoke2(String methodName, Class[] paramTypes, Object... params)
        {
            if (params.length != paramTypes.length)
                throw new RuntimeException(String.format("Number of passed types (%d) does not match number of passed arguments (%d)", paramTypes.length, params.length));

            if (target == null)
            {
                MRGSLog.error(String.format("[REFLECTION] Cannot call dynamic method %s on null-object", methodName));
                return null;
            }

            try
            {
                return target
                        .getClass()
                        .getMethod(methodName, paramTypes)
                        .invoke(target, params);
            }
            catch (Exception e)
            {
                MRGSLog.error(String.format("[REFLECTION] Fail to invoke dynamic method %s.%s via reflection", target.getClass().getName(), methodName), e);
                if (throwOnError)
                    throw new RuntimeException(e);
            }

            return null;
        }
    }


    public static class ClassCache
    {
        /**
         * Failed lookups are not stored, so each retry calls Class.forName again.
         */
        public static final Map<String, Class> cache = new Hashtable<>();


        public static Class<?> loadClass(String className) throws ClassNotFoundException
        {
            if (cache.containsKey(className))
                return cache.get(className);

            Class clazz = Class.forName(className);
            cache.put(className, clazz);

            return clazz;
        }
    }
}
