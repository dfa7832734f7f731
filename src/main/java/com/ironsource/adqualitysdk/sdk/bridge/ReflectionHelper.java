/*
 * Loads classes by name with this class's loader and finds public methods by name and argument
 * types. A failed class lookup is logged and yields null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

final class ReflectionHelper {

    static Class loadClass(String name, boolean initialize) {
        try {
            // initialize decides whether the class's static initializers run when it is loaded.
            return Class.forName(name, initialize, ReflectionHelper.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            Logger.logError("ReflectionHelper", "no class " + name, e, false);
            return null;
        }
    }

    static Method findStaticMethod(Class type, String name, List<Object> args) {
        return find(type, name, args);
    }

    static Method findMethod(Object target, String name, List<Object> args) {
        return find(target.getClass(), name, args);
    }

    // The public method of that name whose parameters take the arguments.
    private static Method find(Class type, String name, List<Object> args) {
        // getMethods includes inherited public methods. The first match in its order wins, and
        // that order is not specified.
        for (Method method : type.getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            // The arity must be exact, so varargs and overloads with a different count are
            // skipped.
            if (!method.getName().equals(name) || parameters.length != args.size()) {
                continue;
            }
            boolean matches = true;
            for (int i = 0; i < parameters.length; i++) {
                // A primitive parameter takes its boxed value: the class of an element of a new array of it.
                Class<?> taken = parameters[i].isPrimitive() ? Array.get(Array.newInstance(parameters[i], 1), 0).getClass() : parameters[i];
                // isInstance is false for null, so a null argument never matches.
                matches &= taken.isInstance(args.get(i));
            }
            if (matches) {
                return method;
            }
        }
        return null;
    }
}
